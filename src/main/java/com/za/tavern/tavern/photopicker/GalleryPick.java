package com.za.tavern.tavern.photopicker;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks pictures for the configured callback. The gallery is the folder named by the system
 * property "tavern.gallery" on this machine: the pick keeps the earlier choice (pathList) and
 * fills up to the allowed number with the folder's pictures in name order. The callback hears
 * back on the main thread after open returns, as from a picker screen.
 */
public class GalleryPick {
    private static GalleryPick instance;
    private GalleryConfig galleryConfig;

    public static GalleryPick getInstance() {
        if (instance == null) {
            instance = new GalleryPick();
        }
        return instance;
    }

    public GalleryPick setGalleryConfig(GalleryConfig galleryConfig) {
        this.galleryConfig = galleryConfig;
        return this;
    }

    public void open(Activity activity) {
        final GalleryConfig config = galleryConfig;
        final IHandlerCallBack callBack = config.getIHandlerCallBack();
        callBack.onStart();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String folder = System.getProperty("tavern.gallery");
                File[] files = folder == null ? null : new File(folder).listFiles();
                if (files == null) {
                    callBack.onError();
                    callBack.onFinish();
                    return;
                }
                Arrays.sort(files);
                List<String> chosen = new ArrayList<>();
                if (config.getPathList() != null) {
                    for (String path : config.getPathList()) {
                        if (chosen.size() < config.getMaxCount() && new File(path).isFile() && !chosen.contains(path)) {
                            chosen.add(path);
                        }
                    }
                }
                for (File file : files) {
                    String name = file.getName().toLowerCase();
                    boolean picture = name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                            || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp");
                    if (chosen.size() < config.getMaxCount() && file.isFile() && picture && !chosen.contains(file.getPath())) {
                        chosen.add(file.getPath());
                    }
                }
                if (chosen.isEmpty()) {
                    callBack.onCancel();
                } else {
                    callBack.onSuccess(chosen);
                }
                callBack.onFinish();
            }
        });
    }
}
