// Stand-in for the outside library hh.comlib, which no registry serves: only what this app calls.
package hh.comlib;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs url on a background thread as soon as it is made, then calls back on the main thread:
 * DataSuccess after a 2xx answer, ServerError after any other status, NetworkError when the
 * connection fails.
 */
public abstract class HhConnHelper {
    private byte[] dataBytes;

    public HhConnHelper(final String url) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Runnable result;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                int code = conn.getResponseCode();
                if (code / 100 == 2) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    InputStream in = conn.getInputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    dataBytes = out.toByteArray();
                    result = this::DataSuccess;
                } else {
                    result = this::ServerError;
                }
                conn.disconnect();
            } catch (Exception e) {
                result = this::NetworkError;
            }
            main.post(result);
        }).start();
    }

    public byte[] getDataBytes() {
        return dataBytes;
    }

    public abstract void DataSuccess();

    public abstract void NetworkError();

    public abstract void ServerError();
}
