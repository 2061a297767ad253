// Stand-in for PictureSelector's LocalMedia: one picked file, its MIME type ("image/png", "video/mp4")
// and the path of its compressed copy.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    private final String pictureType;
    private final String compressPath;

    public LocalMedia(String path, String pictureType, String compressPath) {
        this.path = path;
        this.pictureType = pictureType;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }

    /** The compressed file when compress(true) was asked for, else null. */
    public String getCompressPath() {
        return compressPath;
    }
}
