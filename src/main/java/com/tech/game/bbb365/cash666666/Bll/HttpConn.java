package com.tech.game.bbb365.cash666666.Bll;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import hh.comlib.Com;

/**
 * Talks to the app's server, whose address is the application meta-data "api_url".
 */
public class HttpConn {

    /**
     * Posts paramData (JSON) to api_url + method and returns the answer body. A failed connection
     * or a status other than 2xx throws.
     */
    public String GetApi(String method, String paramData, Context context) throws IOException {
        URL url = new URL(Com.getAppMetaData(context, "api_url") + method);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(paramData.getBytes(StandardCharsets.UTF_8));
            out.close();
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException(method + ": HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return Com.byteToString(body.toByteArray());
        } finally {
            conn.disconnect();
        }
    }

    /** A toast in the middle of the screen with its text in color. */
    public void midToast(Context context, String text, int duration, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setBackgroundColor(0xFFEEEEEE);
        view.setPadding(32, 24, 32, 24);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
