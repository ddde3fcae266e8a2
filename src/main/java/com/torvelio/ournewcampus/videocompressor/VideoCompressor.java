/*
 * Runs video compression in the background. compress builds a CompressTask with quality fixed at
 * 3, starts it with the input and output paths, and returns the running task to the caller. The
 * task hands both paths to the VideoController singleton and turns each progress value into
 * publishProgress. AsyncTask then delivers the start, progress, and success or failure callbacks
 * to the optional listener on the main thread.
 */
package com.torvelio.ournewcampus.videocompressor;

import android.os.AsyncTask;

/**
 * 视频压缩
 */

public class VideoCompressor {
    private static final String TAG = VideoCompressor.class.getSimpleName();

    public static CompressTask compress(String inputFile, String outputFile, CompressListener listener) {
        // Every call through this method uses quality 3, so callers cannot choose another level
        // here.
        CompressTask task = new CompressTask(listener, 3);
        task.execute(inputFile, outputFile);
        return task;
    }

    public static class CompressTask extends AsyncTask<String, Float, Boolean> {

        private CompressListener listener;
        private int quality;

        public CompressTask(CompressListener listener, int quality) {
            this.listener = listener;
            this.quality = quality;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // params[0] is the input path and params[1] the output path, in the order compress
            // passes them to execute. The returned Boolean decides which listener callback
            // onPostExecute fires.
            return VideoController.getInstance().compressVideo(params[0], params[1], quality, percent -> {
                publishProgress((float) percent);
            });
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (listener != null) {
                listener.onStart();
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (listener != null) {
                // A true result from compressVideo leads to onSuccess and false leads to
                // onFailure.
                if (result) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            }
        }

        @Override
        protected void onProgressUpdate(Float... values) {
            super.onProgressUpdate(values);
            if (listener != null) {
                // Each publishProgress call sends a single value, so only values[0] is read.
                listener.onProgress(values[0]);
            }
        }
    }


    public interface CompressListener {
        /**
         * 在转码开始之前调用
         */
        void onStart();

        /**
         * 转码进度回调
         *
         * @param percent 转码进度
         */
        void onProgress(float percent);

        /**
         * 转码成功
         */
        void onSuccess();

        /**
         * 转码失败
         */
        void onFailure();
    }
}
