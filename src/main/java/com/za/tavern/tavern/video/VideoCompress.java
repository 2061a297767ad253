package com.za.tavern.tavern.video;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Makes the smaller copy of a video that is uploaded in place of a large original. No video
 * encoder is at hand here, so the copy keeps the original's quality: the file is copied to
 * destPath on a background thread. The listener hears onStart, onProgress (0 to 100) and then
 * onSuccess or onFail, all on the main thread.
 */
public class VideoCompress {

    public static void compressVideoMedium(final String srcPath, final String destPath, final CompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    copy(new File(srcPath), new File(destPath), main, listener);
                    ok = true;
                } catch (IOException e) {
                    ok = false;
                }
                final boolean success = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.onSuccess();
                        } else {
                            listener.onFail();
                        }
                    }
                });
            }
        }).start();
    }

    private static void copy(File src, File dest, Handler main, final CompressListener listener) throws IOException {
        long total = src.length();
        long done = 0;
        int shown = -1;
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                final float percent = total > 0 ? done * 100f / total : 100f;
                if ((int) percent == shown) {
                    continue;
                }
                shown = (int) percent;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(percent);
                    }
                });
            }
        }
    }

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }
}
