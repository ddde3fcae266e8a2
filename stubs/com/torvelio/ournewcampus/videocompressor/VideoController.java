package com.torvelio.ournewcampus.videocompressor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the video transcoder that VideoCompressor calls (real compression needs the device's
 * codecs, which can't run here): the video is copied as it is, reporting progress from 0 to 100.
 */
public class VideoController {

    private static final VideoController INSTANCE = new VideoController();

    public static VideoController getInstance() {
        return INSTANCE;
    }

    /** quality is the re-encoder's level; a plain copy keeps the source quality. */
    public boolean compressVideo(String inputPath, String outputPath, int quality, CompressProgressListener listener) {
        File in = new File(inputPath);
        if (!in.isFile()) {
            return false;
        }
        long total = Math.max(in.length(), 1);
        long done = 0;
        int lastPercent = 0;
        File out = new File(outputPath);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        report(listener, 0);
        try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = is.read(buffer)) != -1) {
                os.write(buffer, 0, n);
                done += n;
                int percent = (int) (done * 100 / total);
                if (percent != lastPercent) {
                    lastPercent = percent;
                    report(listener, percent);
                }
            }
            if (lastPercent != 100) {
                report(listener, 100);
            }
            return true;
        } catch (Exception e) {
            out.delete();
            return false;
        }
    }

    private static void report(CompressProgressListener listener, float percent) {
        if (listener != null) {
            listener.onProgress(percent);
        }
    }

    public interface CompressProgressListener {
        void onProgress(float percent);
    }
}
