/*
 * Streams a URL into app-private storage with HttpURLConnection and reports progress, success or
 * error through the listener on the same thread. The call blocks for the whole transfer, so it has
 * to run off the main thread. An earlier file of that name is overwritten.
 */
package app.core;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update APK to the app file "elroVan.apk" on the calling thread.
 */
public class ApkDownloader {

    public interface DownloadListener {
        /**
         * totalBytes is -1 when the server sends no Content-Length.
         */
        void onProgress(int downloadedBytes, int totalBytes);

        void onSuccess();

        void onDownloadError();
    }

    private final Context context;

    public ApkDownloader(Context context) {
        this.context = context;
    }

    public void downloadApk(String url, DownloadListener listener) {
        File file = context.getFileStreamPath("elroVan.apk");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status other than 200 reports an error before the file is opened, so no partial
            // file is written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                listener.onDownloadError();
                return;
            }
            int total = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int downloaded = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    downloaded += n;
                    listener.onProgress(downloaded, total);
                }
            }
            listener.onSuccess();
        } catch (IOException e) {
            // An I/O failure removes whatever part of the file was already written before
            // reporting the error.
            file.delete();
            listener.onDownloadError();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
