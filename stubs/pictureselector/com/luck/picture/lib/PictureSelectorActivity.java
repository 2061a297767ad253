// Stand-in for PictureSelector's picking screen. In place of the device's gallery it takes files from
// the folder named by the system property "tavern.gallery": the files of the asked kind, sorted by
// name, the first maxSelectNum of them (1 in single mode). Images over minimumCompressSize KB are
// compressed to JPEG when compress(true) was asked for. Returns them as the result and finishes;
// with no folder or too few files the result is RESULT_CANCELED.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class PictureSelectorActivity extends Activity {
    static final String TYPE = "type", SINGLE = "single", MAX = "max", MIN = "min", GIF = "gif",
            COMPRESS = "compress", MIN_COMPRESS_KB = "minCompressKb";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        int type = in.getIntExtra(TYPE, PictureConfig.TYPE_ALL);
        int max = in.getBooleanExtra(SINGLE, false) ? 1 : in.getIntExtra(MAX, 9);
        String dir = System.getProperty("tavern.gallery");
        File[] files = dir == null ? null : new File(dir).listFiles();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String mime = mimeOf(file.getName());
                boolean image = mime != null && mime.startsWith("image");
                boolean video = mime != null && mime.startsWith("video");
                if (picked.size() >= max || !file.isFile()
                        || !(type == PictureConfig.TYPE_IMAGE ? image : type == PictureConfig.TYPE_VIDEO ? video : image || video)
                        || (mime.equals("image/gif") && !in.getBooleanExtra(GIF, true))) {
                    continue;
                }
                String compressed = null;
                if (image && in.getBooleanExtra(COMPRESS, false)) {
                    compressed = compress(file, in.getIntExtra(MIN_COMPRESS_KB, 100));
                }
                picked.add(new LocalMedia(file.getAbsolutePath(), mime, compressed));
            }
        }
        if (picked.isEmpty() || picked.size() < in.getIntExtra(MIN, 0)) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, picked));
        }
        finish();
    }

    private static String mimeOf(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": case "gif": case "webp": case "bmp": return "image/" + ext;
            case "mp4": case "webm": return "video/" + ext;
            case "3gp": return "video/3gpp";
            case "mkv": return "video/x-matroska";
            case "mov": return "video/quicktime";
            default: return null;
        }
    }

    /** The file itself when small enough (or not decodable), else a JPEG copy at most 1280 px on its long side. */
    private String compress(File file, int minKb) {
        if (file.length() <= minKb * 1024L || file.getName().toLowerCase(Locale.ROOT).endsWith(".gif")) {
            return file.getAbsolutePath();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file.getAbsolutePath();
        }
        File out = new File(getCacheDir(), "picture_compress/" + file.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getAbsolutePath();
        } catch (Exception e) {
            return file.getAbsolutePath();
        } finally {
            bitmap.recycle();
        }
    }
}
