/*
 * A reply bean for a house's pictures: the data holds an int operate and a list of image groups,
 * each with its own list of items. Each item holds an int type and a URL. The items have setters
 * for both, so entries can be built or changed in place. The pictures are reached as
 * getImagesInfo().get(i).getImageItems().
 */
package com.za.tavern.tavern.bussiness.model;

import java.util.List;

public class HouseImgsItem extends BBaseModel {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int operate;
        private List<ImagesInfoBean> imagesInfo;

        public void setOperate(int operate) { this.operate = operate; }
        public List<ImagesInfoBean> getImagesInfo() { return imagesInfo; }

        /**
         * One group of pictures. A group adds a nesting level but no fields of its own.
         */
        public static class ImagesInfoBean {
            private List<ImageItemsBean> imageItems;

            public List<ImageItemsBean> getImageItems() { return imageItems; }

            public static class ImageItemsBean {
                private int type;
                private String url;

                public void setType(int type) { this.type = type; }
                public String getUrl() { return url; }
                public void setUrl(String url) { this.url = url; }
            }
        }
    }
}
