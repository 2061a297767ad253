package com.za.tavern.tavern.photopicker;

import java.util.List;

/**
 * Settings of one picking session, made with the Builder. Only the callback, the earlier choice
 * (pathList) and the number of pictures change what the folder picker returns; the camera, crop
 * and storage settings belong to a device camera, which the picker does not offer.
 */
public class GalleryConfig {
    private IHandlerCallBack iHandlerCallBack;
    private List<String> pathList;
    private boolean multiSelect;
    private int maxSize = 9;

    IHandlerCallBack getIHandlerCallBack() {
        return iHandlerCallBack;
    }

    List<String> getPathList() {
        return pathList;
    }

    /** How many pictures one pick returns at most: maxSize when multi-select is on, else 1. */
    int getMaxCount() {
        return multiSelect ? maxSize : 1;
    }

    public static class Builder {
        private final GalleryConfig config = new GalleryConfig();

        public Builder imageLoader(GlideImageLoader imageLoader) {
            return this;
        }

        public Builder iHandlerCallBack(IHandlerCallBack iHandlerCallBack) {
            config.iHandlerCallBack = iHandlerCallBack;
            return this;
        }

        public Builder provider(String provider) {
            return this;
        }

        /** Pictures chosen before; they stay chosen, first in the result. */
        public Builder pathList(List<String> pathList) {
            config.pathList = pathList;
            return this;
        }

        public Builder multiSelect(boolean multiSelect) {
            config.multiSelect = multiSelect;
            return this;
        }

        public Builder multiSelect(boolean multiSelect, int maxSize) {
            config.multiSelect = multiSelect;
            config.maxSize = maxSize;
            return this;
        }

        public Builder maxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder crop(boolean crop) {
            return this;
        }

        public Builder crop(boolean crop, float aspectRatioX, float aspectRatioY, int maxWidth, int maxHeight) {
            return this;
        }

        public Builder isShowCamera(boolean isShowCamera) {
            return this;
        }

        public Builder filePath(String filePath) {
            return this;
        }

        public GalleryConfig build() {
            return config;
        }
    }
}
