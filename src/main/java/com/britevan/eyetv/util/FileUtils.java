package com.britevan.eyetv.util;

import com.britevan.eyetv.ServerReporter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    public static String readStream(InputStream is) throws IOException {
        String result = "";
        // Returns "" for a null stream or when available() reports nothing.
        if (is != null && is.available() > 0) {
            byte[] bytes = new byte[is.available()];
            // Reads once, sized by available() at call time; data arriving later is not included.
            // Bytes are decoded with the platform default charset.
            is.read(bytes, 0, is.available());
            result = new String(bytes);
        }
        return result;
    }
    
    /** The whole file as UTF-8 text. */
    public static String readFile(File file) throws IOException {
        byte[] data = new byte[(int) file.length()];
        FileInputStream in = new FileInputStream(file);
        try {
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
        } finally {
            in.close();
        }
        return new String(data, "UTF-8");
    }

    /**
     * Deletes the given file or directory together with all files and subdirectories under it.
     * If a deletion fails, the method stops attempting to delete and returns false.
     * 
     * @return true if all deletions were successful. If a deletion fails, the method stops
     *         attempting to delete and returns false.
     */
    public static boolean deleteRecursive(File dir) {
        boolean allDeleted = true;
        if (dir.isDirectory()) { // For directory, we recursively delete all the members first,
                                  // then we delete the directory itself
            File[] members = dir.listFiles();
            if (members == null) {
                return false;
            }
            for (File memberFile : members) {
                allDeleted = deleteRecursive(memberFile);
                // Stops at the first failure; members deleted before it stay deleted.
                if (!allDeleted) {
                    break;
                }
            }
        }
        // We always attempt to delete the file/directory unless one of the member deletions
        // fails.
        if (allDeleted) {
            // For a path that does not exist, delete returns false.
            allDeleted = dir.delete();
        }
        return allDeleted;
    }
    
    public static boolean fileExists(String path) {
        return (new File(path)).exists();
    }
    
    public static boolean fileContains(String fileName, String keyword) {
        boolean result = false;
        try {
            BufferedReader reader = new BufferedReader(new FileReader(fileName));
            try {
            // Matching is per line, so a keyword spanning a line break is not found.
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    result = false;
                    break;
                }
                if (line.contains(keyword)) {
                    result = true;
                    break;
                }
            }
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            // Any exception, such as a missing file, is logged and reported as not found.
            ServerReporter.logException("FileUtils", e);
        }
        return result;
    }
    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Removes a whole directory tree when the path is a directory.
        return deleteRecursive(file);
    }
}
