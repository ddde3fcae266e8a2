/*
 * Writes the first bitmap passed to execute as a JPEG on a background thread. Then, on the main
 * thread, it turns off the image view's drawing cache and toasts either the saved path or a
 * failure. The background result is the file's absolute path, or null for every kind of failure.
 */
package com.torvelio.base.widgets;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.ImageView;

import com.torvelio.base.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a bitmap as a JPEG into the app's external pictures folder and toasts the path.
 */
public class SaveBitmapTask extends AsyncTask<Bitmap, Void, String> {

    private final Activity activity;
    private final ImageView imageView;

    public SaveBitmapTask(Activity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    protected String doInBackground(Bitmap... bitmaps) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // A missing bitmap, no external files folder, or a folder that neither exists nor can be
        // created all return null, which onPostExecute reports as a failure.
        if (bitmaps.length == 0 || bitmaps[0] == null || dir == null || !dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        // Names the file IMG_ followed by the current time in milliseconds.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG quality. A false result from compress also gives
            // null, and try-with-resources closes the stream either way.
            return bitmaps[0].compress(Bitmap.CompressFormat.JPEG, 100, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        // Runs whatever the outcome, before the toast.
        imageView.setDrawingCacheEnabled(false);
        ToastUtils.show(activity, path == null ? "图片保存失败" : "图片已保存至" + path);
    }
}
