/*
 * Reads a text file from the app's assets into a string decoded as UTF-8, and names the directory
 * on external storage where images are kept.
 */
package com.selsalor.jzgx.patients.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 文件
 */
public class FileUtil {

    /** 保存图片的目录 */
    public static final String ImageCachePath = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "gxy" + File.separator + "image";

    /**
     * The text of a file in assets, "" when it cannot be read.
     */
    public static String getFromAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in chunks of up to 4096 bytes until read returns -1 at the end of the stream;
            // only the count actually read is written, so a short last chunk adds no stale bytes.
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
