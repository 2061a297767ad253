/*
 * Holds a search response whose data groups results into four independent lists: merchants, rooms,
 * goods and travels. Each list has its own element type with its own id field, and a group that is
 * never set reads as null rather than empty. Everything is read-only through getters.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class SearchListItem extends BBaseModel {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<MerchantBean> merchant;
        private List<PostRoomBean> postRoom;
        private List<GoodsBean> goods;
        private List<TravelsBean> travels;

        public List<MerchantBean> getMerchant() { return merchant; }
        public List<PostRoomBean> getPostRoom() { return postRoom; }
        public List<GoodsBean> getGoods() { return goods; }
        public List<TravelsBean> getTravels() { return travels; }

        public static class MerchantBean {
            private long id;
            private String postName;
            private String postHeadImage;

            public long getId() { return id; }
            public String getPostName() { return postName; }
            public String getPostHeadImage() { return postHeadImage; }
        }

        /**
         * Carries the same id, title, image, address, price, count, score and customStatus fields
         * as YzDetailItem.DataBean.RecommendBean, which adds feeScaleId and roomNumber. The two
         * are separate types, and neither converts into the other.
         */
        public static class PostRoomBean {
            private long id;
            private String title;
            private String imagePath;
            private String detailAddress;
            private float memberPrice;
            private float unMemberPrice;
            private int roomQuantity;
            private int livePerson;
            private float score;
            /**
             * customStatus is an int whose values this class does not define; it stays 0 when
             * unset.
             */
            private int customStatus;

            public long getId() { return id; }
            public String getTitle() { return title; }
            public String getImagePath() { return imagePath; }
            public String getDetailAddress() { return detailAddress; }
            public float getMemberPrice() { return memberPrice; }
            public float getUnMemberPrice() { return unMemberPrice; }
            public int getRoomQuantity() { return roomQuantity; }
            public int getLivePerson() { return livePerson; }
            public float getScore() { return score; }
            public int getCustomStatus() { return customStatus; }
        }

        /**
         * The image field here is imageUrl, not imagePath as in the room types, so code that
         * gathers images from several groups must call each type's own getter.
         */
        public static class GoodsBean {
            private long id;
            private long merchantId;
            private String title;
            private String imageUrl;
            private float memberPrice;
            private float unMemberPrice;

            public long getId() { return id; }
            public long getMerchantId() { return merchantId; }
            public String getTitle() { return title; }
            public String getImageUrl() { return imageUrl; }
            public float getMemberPrice() { return memberPrice; }
            public float getUnMemberPrice() { return unMemberPrice; }
        }

        /**
         * Carries a nickName and a headImage beside its title and cover image, unlike
         * QueryMineTravels entries, which carry dates and counts instead.
         */
        public static class TravelsBean {
            private long travelsId;
            private String title;
            private String nickName;
            private String headImage;
            private String coverImage;

            public long getTravelsId() { return travelsId; }
            public String getTitle() { return title; }
            public String getNickName() { return nickName; }
            public String getHeadImage() { return headImage; }
            public String getCoverImage() { return coverImage; }
        }
    }
}
