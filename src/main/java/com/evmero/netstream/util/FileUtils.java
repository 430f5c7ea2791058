/*
 * Stream and file helpers: readStringFromStream drains an InputStream into a String and is used by
 * the HTTP helpers for response bodies, while writeStringToFile replaces a file's contents with a
 * string.
 */
package com.evmero.netstream.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {


    /**
     * Reads in 1024-byte chunks until read returns -1 and decodes all the bytes with the platform
     * default charset. An empty stream gives "", and the caller keeps the stream and must close
     * it.
     */
    public static String readStringFromStream(InputStream inStream) throws IOException {
        Logger.info(Logger.defaultTag, "FileUtil--getStringFromInputStream");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = inStream.read(buffer)) !=  -1) {
            bytes.write(buffer, 0, len);
        }
        return bytes.toString();
    }
    /**
     * Creates missing parent directories, then overwrites (not appends) the file with the
     * default-charset bytes of content. Any exception is logged and returns false, and the stream
     * is closed in every case.
     */
    public static boolean writeStringToFile(String filePath, String content) {
        Logger.info(Logger.defaultTag, "FileUtil--writeStringToFile filePath="+filePath+",content="+content);
        File file = new File(filePath);
        FileOutputStream fout = null;
        try {
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            fout = new FileOutputStream(file);
            fout.write(content.getBytes());
            return true;
        } catch (Exception e) {
            Logger.error(Logger.defaultTag, "FileUtil--writeStringToFile", e);
            return false;
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
