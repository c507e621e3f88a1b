/*
 * Converts images between forms: one method shrinks a Bitmap to a size limit and encodes it as
 * Base64 text, and the other fetches an image over HTTP and decodes it.
 */
package com.peldevia.withdraw.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtil {

    /**
     * 将图片压缩为 JPEG 并转成 Base64 字符串（不换行）。
     *
     * @param maxSizeMb 压缩后的最大体积（MB），超出时逐步降低 JPEG 质量
     */
    public static String bitmapToBase64String(Bitmap bitmap, int maxSizeMb) {
        // The long multipliers keep the product from overflowing int; 2 MB becomes 2097152 bytes.
        long maxBytes = maxSizeMb * 1024L * 1024L;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps down 100, 90 and so on to 10 and then stops, so a picture still above the
        // limit at quality 10 is returned at that size.
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 同步下载网络图片，失败时返回 null；不可在主线程调用
     */
    public static Bitmap downloadBitmap(String imageUrl) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.connect();
            // Any status other than 200 yields null without reading the body; decodeStream also
            // returns null when the bytes are not an image.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
