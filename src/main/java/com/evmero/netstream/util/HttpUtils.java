/*
 * Blocking HTTP helpers: two multipart POST uploads, one reading an app asset and one a file path,
 * plus a GET through Apache HttpClient. Each upload writes a hand-built multipart body with a
 * fixed boundary, declares its exact byte length, adds Basic auth when both credentials are given,
 * and reads the reply with FileUtils.readStringFromStream. All three report HTTP 401 as the string
 * "authorizationFail". The uploads turn any failure into null, while httpGet lets an IOException
 * escape.
 */
package com.evmero.netstream.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.util.Base64;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import com.evmero.netstream.model.RalinkClientBase;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpUtils {


    /**
     * Posts one asset as a single form-data part named file. Returns the response body,
     * "authorizationFail" on 401, or null on any exception.
     */
    public static String uploadFileFromAssets(Context context, String strUrl, String fileName, String name, String pwd) {

        String res = null;
        HttpURLConnection urlConnection = null;

        AssetFileDescriptor assetFileDescriptor = null;
        InputStream fileStream = null;
        Logger.info(Logger.defaultTag, "HttpNetUtil--sendFileToServier filename=" + fileName + ",urlStr=" + strUrl);
        try {
            StringBuffer stringBuffer;
            String endInfoString;

            byte[] strBufByteArray;
            byte[] endInfoStringByte;
            assetFileDescriptor = context.getAssets().openFd(fileName);

            // Taken before anything is sent because it feeds the Content-Length header.
            long fileSize = assetFileDescriptor.getLength();

            stringBuffer = new StringBuffer();
            // The opening delimiter is "--" plus the same boundary named in the Content-Type
            // header, and the part headers end with a blank line before the raw bytes.
            stringBuffer.append("--").append("-----------------WebKitFormBoundaryqDCqkFT05goTYelB").append("\r\n");
            stringBuffer.append("Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"\r\n");
            stringBuffer.append("Content-Type:application/octet-stream" + "\r\n\r\n");

            // Closing delimiter: CRLF, "--", the boundary, then a trailing "--" that marks the
            // last part.
            endInfoString = "\r\n--" + "-----------------WebKitFormBoundaryqDCqkFT05goTYelB" + "--\r\n";

            Logger.info(Logger.defaultTag, "HttpNetUtil--sendFileToServier strBuf:" + stringBuffer + ",endInfoString=" + endInfoString);

            // Encoded once, so the same byte arrays are both counted and written, keeping the
            // length exact even for a non-ASCII fileName.
            strBufByteArray = stringBuffer.toString().getBytes("UTF-8");
            endInfoStringByte = endInfoString.getBytes("UTF-8");

            // The preamble is 103 + B + n bytes and the trailer 8 + B, where B is the boundary
            // length and n the UTF-8 size of fileName. For example, a 1000-byte asset named a.bin
            // declares 1116 + 2B.
            String contentLength = String.valueOf(fileSize + strBufByteArray.length + endInfoStringByte.length);

            Logger.info(Logger.defaultTag, "HttpNetUtil--sendFileToServier uplodadFileSize=" + contentLength);


            URL url = new URL(strUrl);
            urlConnection = (HttpURLConnection) url.openConnection();

            // Connect timeout of 600 s; a read timeout of 0 waits for the response without limit.
            urlConnection.setConnectTimeout(600 * 1000);
            urlConnection.setReadTimeout(0);

            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);

            urlConnection.setRequestMethod("POST");

            // Added only when both name and pwd are non-null; NO_WRAP keeps the Base64 text free
            // of line breaks, which a header value cannot contain.
            if (name != null && pwd != null) {

                String nameAndPwd = name + ":" + pwd;
                byte[] nameAndPwdBytes = nameAndPwd.getBytes();
                String nameAndPwdEncodeStr = new String(Base64.encode(nameAndPwdBytes, Base64.NO_WRAP), "UTF-8");
                urlConnection.setRequestProperty("Authorization", "Basic " + nameAndPwdEncodeStr);
            }

            urlConnection.setRequestProperty("Content-Length", contentLength);
            urlConnection.setRequestProperty("Accept-Encoding", "gzip, deflate");
            urlConnection.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");

            urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/45.0.2454.93 Safari/537.36");
            urlConnection.setRequestProperty("Upgrade-Insecure-Requests", "1");
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Cache-Control", "max-age=0");

            urlConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + "-----------------WebKitFormBoundaryqDCqkFT05goTYelB");

            // The body goes out in order: preamble, file bytes, trailer. The stream is flushed and
            // closed before getResponseCode so the whole body is sent first.
            OutputStream outputStream = new BufferedOutputStream(urlConnection.getOutputStream());

            outputStream.write(strBufByteArray);

            //读取文件流,写入到远程服务器
            fileStream = assetFileDescriptor.createInputStream();
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1024-byte chunks until read returns -1.
            while ((len = fileStream.read(buf)) > -1) {
                outputStream.write(buf, 0, len);
            }
            fileStream.close();
            assetFileDescriptor.close();

            //加结尾分隔符
            outputStream.write(endInfoStringByte);
            outputStream.flush();
            outputStream.close();

            // Any status other than 401 reads the body; for other error codes getInputStream
            // throws, so the catch turns them into null.
            int responseCode = urlConnection.getResponseCode();
            Logger.info(Logger.defaultTag, "HttpNetUtil--sendFileToServier responseCode=" + responseCode);
            if (responseCode == 401) {
                res = "authorizationFail";
            } else {
                InputStream inputStream = urlConnection.getInputStream();
                res = FileUtils.readStringFromStream(inputStream);
                if (inputStream != null) {
                    inputStream.close();
                }
            }

        } catch (Exception e) {
            // Every failure, whether a missing asset or a refused connection, ends as null, so the
            // return value cannot tell causes apart.
            res = null;
            Logger.error(Logger.defaultTag, "NetStreamRalinkClient--sendFileToServier", e);
        } finally {
            // Runs on success too, when the streams may already be closed; each close error is
            // caught and only logged.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            try {
                if (fileStream != null) {
                    fileStream.close();
                }
            } catch (IOException e) {
                Logger.error(Logger.defaultTag, "NetStreamRalinkClient--sendFileToServier", e);
            }
            try {
                if (assetFileDescriptor != null) {
                    assetFileDescriptor.close();
                }
            } catch (IOException e) {
                Logger.error(Logger.defaultTag, "NetStreamRalinkClient--sendFileToServier", e);
            }
        }
        Logger.info(Logger.defaultTag, "HttpNetUtil--sendFileToServier res:" + res);
        return res;

    }

    /**
     * Same multipart upload as uploadFileFromAssets but read from filePath, with fileName used
     * only as the part's filename and a 300 s connect timeout.
     */
    public static String uploadFile(String strUrl, String fileName, String filePath, String name, String pwd) {

        String res = null;
        HttpURLConnection urlConnection = null;

        InputStream fileStream = null;
        Logger.info(RalinkClientBase.logTag, "HttpNetUtil--sendFileToServier filename=" + fileName);
        try {
            StringBuffer stringBuffer;
            String endInfoString;

            byte[] strBufByteArray;
            byte[] endInfoStringByte;
            File file = new File(filePath);

            stringBuffer = new StringBuffer();
            stringBuffer.append("--").append("-----------------WebKitFormBoundaryqDCqkFT05goTYelB").append("\r\n");
            stringBuffer.append("Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"\r\n");
            stringBuffer.append("Content-Type:application/octet-stream" + "\r\n\r\n");

            endInfoString = "\r\n--" + "-----------------WebKitFormBoundaryqDCqkFT05goTYelB" + "--\r\n";

            Logger.info(RalinkClientBase.logTag, "HttpNetUtil--sendFileToServier strBuf:" + stringBuffer + ",endInfoString=" + endInfoString);

            strBufByteArray = stringBuffer.toString().getBytes("UTF-8");
            endInfoStringByte = endInfoString.getBytes("UTF-8");

            // file.length() is 0 for a missing file, but FileInputStream then throws after the
            // preamble is written, and the method returns null.
            String contentLength = String.valueOf(strBufByteArray.length + file.length() + endInfoStringByte.length);

            Logger.info(RalinkClientBase.logTag, "HttpNetUtil--sendFileToServier uplodadFileSize=" + contentLength);


            URL url = new URL(strUrl);
            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setConnectTimeout(300 * 1000);
            urlConnection.setReadTimeout(0);

            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);

            urlConnection.setRequestMethod("POST");

            if (name != null && pwd != null) {

                String nameAndPwd = name + ":" + pwd;
                byte[] nameAndPwdBytes = nameAndPwd.getBytes();
                String nameAndPwdEncodeStr = new String(Base64.encode(nameAndPwdBytes, Base64.NO_WRAP), "UTF-8");
                urlConnection.setRequestProperty("Authorization", "Basic " + nameAndPwdEncodeStr);
            }

            urlConnection.setRequestProperty("Content-Length", contentLength);
            urlConnection.setRequestProperty("Accept-Encoding", "gzip, deflate");
            urlConnection.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");

            urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/45.0.2454.93 Safari/537.36");
            urlConnection.setRequestProperty("Upgrade-Insecure-Requests", "1");
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Cache-Control", "max-age=0");

            urlConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + "-----------------WebKitFormBoundaryqDCqkFT05goTYelB");

            OutputStream outputStream = new BufferedOutputStream(urlConnection.getOutputStream());

            outputStream.write(strBufByteArray);

            fileStream = new FileInputStream(filePath);
            byte[] buf = new byte[1024];
            int len;
            while ((len = fileStream.read(buf)) > -1) {
                outputStream.write(buf, 0, len);
            }
            fileStream.close();

            //加结尾分隔符
            outputStream.write(endInfoStringByte);
            outputStream.flush();
            outputStream.close();

            // 401 gives "authorizationFail"; other error statuses make getInputStream throw and
            // end as null.
            int responseCode = urlConnection.getResponseCode();
            Logger.info(RalinkClientBase.logTag, "HttpNetUtil--sendFileToServier responseCode=" + responseCode);
            if (responseCode == 401) {
                res = "authorizationFail";
            } else {
                InputStream inputStream = urlConnection.getInputStream();
                res = FileUtils.readStringFromStream(inputStream);
                if (inputStream != null) {
                    inputStream.close();
                }
                Logger.info(RalinkClientBase.logTag, "HttpNetUtil--uploadFirmwareFile res:" + res);
            }

        } catch (Exception e) {
            // Failures are printed rather than sent through Logger, and the method returns null.
            res = null;
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (fileStream != null) {
                try {
                    fileStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Logger.info(RalinkClientBase.logTag, "RalinkTestActivity--HttpUtil.sendFileToServier result " + res);
        return res;

    }

    /**
     * Sends a GET and returns the body, or "authorizationFail" on 401. An IOException is rethrown
     * unchanged.
     */
    public static String httpGet(String strUrl, Map hashMap) throws IOException {
        Logger.info(Logger.defaultTag, "HttpUtil--httpGet strUrl=" + strUrl);

        HttpGet httpGet = new HttpGet(strUrl);

        // Only the first entry the map's iterator yields becomes a header; any further entries are
        // ignored, a null or empty map adds none, and a non-String key or value throws
        // ClassCastException.
        if (hashMap != null) {
            Set set = hashMap.entrySet();
            Iterator iter = set.iterator();
            if (iter.hasNext()) {
                Entry<String, String> userInfo = (Entry<String, String>) iter.next();
                httpGet.addHeader(userInfo.getKey(), userInfo.getValue());
            }

        }

        // A new client on each call, with a 5000 ms connect timeout and no read timeout set here.
        // Its connection manager is shut down in finally, so no connection is reused between
        // calls.
        HttpClient httpClient = new DefaultHttpClient();
        httpClient.getParams().setParameter("http.connection.timeout", 5000);
        String res;
        try {
            HttpResponse httpResponse = httpClient.execute(httpGet);
            int statusCode = httpResponse.getStatusLine().getStatusCode();

            Logger.info(Logger.defaultTag, "HttpNetUtil--httpGet statusCode=" + statusCode);
            if (statusCode == 401) {
                res = "authorizationFail";
            } else {
                // The body is read fully into a String before finally shuts the client down.
                InputStream inputStream = httpResponse.getEntity().getContent();
                res = FileUtils.readStringFromStream(inputStream);
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        } catch (IOException e) {
            // sneakyThrow never returns; the throw in front keeps the compiler from treating res
            // as possibly unassigned.
            throw HttpUtils.<RuntimeException>sneakyThrow(e);
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return res;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
