/*
 * Models a merchant page reply as one DataBean. It holds a description, a share URL, and int
 * counts of coupons, rooms, goods and comments. It also holds a MerchantBasicInfoBean with an id,
 * name, head image and two float scores, and a list of ImagesBean entries, each giving an int
 * type, a cover path and an image path.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class MerchantBean extends BBaseModel {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String description;
        private String shareUrl;
        private int couponNumber;
        private int roomNumber;
        private int goodsNumber;
        /**
         * comment holds an int here, not comment objects.
         */
        private int comment;
        /**
         * A single nested object, not a list; it stays null unless filled, so check it before
         * reading id or postName.
         */
        private MerchantBasicInfoBean merchantBasicInfo;
        private List<ImagesBean> images;

        public String getDescription() { return description; }
        public String getShareUrl() { return shareUrl; }
        public int getCouponNumber() { return couponNumber; }
        public int getRoomNumber() { return roomNumber; }
        public int getGoodsNumber() { return goodsNumber; }
        public int getComment() { return comment; }
        public MerchantBasicInfoBean getMerchantBasicInfo() { return merchantBasicInfo; }
        public List<ImagesBean> getImages() { return images; }

        public static class MerchantBasicInfoBean {
            private long id;
            private String postName;
            private String postHeadImage;
            private float total;
            private float totalScore;

            public long getId() { return id; }
            public String getPostName() { return postName; }
            public String getPostHeadImage() { return postHeadImage; }
            public float getTotal() { return total; }
            public float getTotalScore() { return totalScore; }
        }

        /**
         * Each image carries both coverPath and imagePath alongside an int type; which path
         * applies is left to the caller.
         */
        public static class ImagesBean {
            private int type;
            private String coverPath;
            private String imagePath;

            public int getType() { return type; }
            public String getCoverPath() { return coverPath; }
            public String getImagePath() { return imagePath; }
        }
    }
}
