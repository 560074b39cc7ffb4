// Stand-in for the Tiny picture compressor: decodes a picture, scales it down and writes a smaller JPEG into the cache dir.
package com.zxy.tiny;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Tiny {
    private static final Tiny INSTANCE = new Tiny();
    private Application application;

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public FileSource source(String path) {
        return new FileSource(path);
    }

    /** Limits of the output: the longer side in pixels and the JPEG quality. */
    public static class FileCompressOptions {
        public int maxSide = 1280;
        public int quality = 76;
    }

    public class FileSource {
        private final String path;

        FileSource(String path) {
            this.path = path;
        }

        public FileCompressEngine asFile() {
            return new FileCompressEngine(path);
        }
    }

    public class FileCompressEngine {
        private final String path;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompressEngine(String path) {
            this.path = path;
        }

        public FileCompressEngine withOptions(FileCompressOptions options) {
            if (options != null) this.options = options;
            return this;
        }

        /** Compresses on a worker thread; the callback runs on the main thread. */
        public void compress(FileCallback callback) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    String out = compressNow(path, options);
                    main.post(() -> callback.callback(true, out, null));
                } catch (IOException | RuntimeException e) {
                    main.post(() -> callback.callback(false, null, e));
                }
            }).start();
        }
    }

    private String compressNow(String path, FileCompressOptions options) throws IOException {
        if (application == null) throw new IllegalStateException("Tiny is not initialised");
        if (path == null || !new File(path).isFile()) throw new IOException("no picture: " + path);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("not a picture: " + path);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (longer / (decode.inSampleSize * 2) >= options.maxSide) decode.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
        if (bitmap == null) throw new IOException("cannot decode " + path);
        float scale = Math.min(1f, options.maxSide / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File dir = new File(application.getCacheDir(), "tiny");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = File.createTempFile("tiny_", ".jpg", dir);
        try (OutputStream stream = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, stream)) throw new IOException("cannot write " + out);
        } finally {
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
