/*
 * Loads share images and downloads share files over HTTP(S) GET, or from a local file path, on a
 * small background pool; every answer is posted to the main looper.
 */
package app.optional.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.ttgame.module.share.api.callback.OnTTDownloadListener;
import com.bytedance.ttgame.module.share.api.callback.TTGetImageCallback;

import app.main.UrlUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DefaultImageLoader {
    private static final int TIMEOUT_MILLIS = 15000;
    private static final Executor EXECUTOR = Executors.newFixedThreadPool(2);

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Any exception from opening or decoding, or a null bitmap from data that cannot be decoded,
     * ends in onFailed; either answer runs on the main looper.
     */
    public void loadImage(final String url, final TTGetImageCallback callback) {
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try (Source source = open(url)) {
                bitmap = BitmapFactory.decodeStream(source.stream);
            } catch (Exception e) {
                // answered below as a failure
            }
            // Copied into a final local because the posted lambda may only capture effectively
            // final values.
            final Bitmap result = bitmap;
            mMainHandler.post(() -> {
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed();
                }
            });
        });
    }

    /**
     * Streams url into dirPath/fileName, reporting progress in percent when the length is known.
     * A partly written file is removed on failure.
     */
    public void downloadFile(final String url, final String dirPath, final String fileName,
                             final OnTTDownloadListener listener) {
        // Posted before the work is queued, so on the main looper onStart always comes before any
        // progress, success or failure that the pool thread posts later.
        mMainHandler.post(listener::onStart);
        EXECUTOR.execute(() -> {
            File file = new File(dirPath, fileName);
            try (Source source = open(url)) {
                // A directory that cannot be made is not checked here; FileOutputStream then
                // throws and the catch below reports the failure.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastProgress = -1;
                    int read;
                    while ((read = source.stream.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        // An unknown (-1) or zero length sends no progress, only start and the
                        // final answer.
                        if (source.length > 0) {
                            // Multiplying first in long keeps precision: with length 200000 and
                            // done 24576, 24576*100/200000 gives 12 percent.
                            final int progress = (int) (done * 100 / source.length);
                            // Only a changed percentage is posted, so a large file sends at most
                            // about 101 updates however many buffers it takes.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                mMainHandler.post(() -> listener.onProgress(progress));
                            }
                        }
                    }
                }
                // Posted after the output stream has been closed, so the file is complete when
                // success arrives.
                mMainHandler.post(listener::onSuccessed);
            } catch (final Exception e) {
                // Also runs when open fails before the file exists; deleting a missing file just
                // returns false.
                file.delete();
                mMainHandler.post(() -> listener.onFailed(e));
            }
        });
    }

    /**
     * A url that is not http(s) is read as a local file path, with the file's size as its length.
     */
    private static Source open(String url) throws IOException {
        if (!UrlUtils.isHttpUrl(url)) {
            File file = new File(url);
            return new Source(new FileInputStream(file), file.length(), null);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        int code = connection.getResponseCode();
        // Any status other than 200, such as 206 or 404, is turned into an IOException so that
        // callers take their failure path.
        if (code != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " for " + url);
        }
        // getContentLength gives -1 when the server sends no length, which turns off progress in
        // downloadFile.
        return new Source(connection.getInputStream(), connection.getContentLength(), connection);
    }

    /**
     * An opened stream with its length (-1 when unknown) and the connection to close with it.
     */
    private static final class Source implements AutoCloseable {
        final InputStream stream;
        final long length;
        final HttpURLConnection connection;

        Source(InputStream stream, long length, HttpURLConnection connection) {
            this.stream = stream;
            this.length = length;
            this.connection = connection;
        }

        @Override
        public void close() throws IOException {
            // The stream is closed before the connection is released; connection is null for a
            // local file.
            stream.close();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
