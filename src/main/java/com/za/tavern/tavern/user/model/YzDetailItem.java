/*
 * Models a detail response: a shareUrl and userCollectionId, room info, merchant, a comment,
 * facilities grouped into five lists, images, custom projects, two string lists and recommended
 * rooms. The top-level class does not implement Serializable, but DataBean and every nested type
 * under it do, so the payload can be serialized apart from the code and message wrapper.
 * RecommendWrapper uses RecommendBean and UpYzListInfoItem uses CustomProjectBean, so changing
 * either type also changes those classes.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.io.Serializable;
import java.util.List;

public class YzDetailItem extends BBaseModel {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public DataBean getData() { return data; }

    /**
     * Serializing a DataBean walks every reachable field. The nested types here all implement
     * Serializable and the lists hold them or Strings, so a new non-transient field of a
     * non-serializable type would make it throw NotSerializableException. With no serialVersionUID
     * declared, the JVM derives one from the class shape, so changing fields stops instances
     * serialized before the change from reading back.
     */
    public static class DataBean implements Serializable {
        private String shareUrl;
        private long userCollectionId;
        private PostRoomInfoBean postRoomInfo;
        private MerchantBean merchant;
        private CommentBean comment;
        private FacilitiesBean facilities;
        private List<ImageBean> images;
        private List<CustomProjectBean> customProject;
        private List<String> roomMatter;
        /**
         * roomMatter and refundRemark are plain string lists read as given, and each is null when
         * not set.
         */
        private List<String> refundRemark;
        private List<RecommendBean> recommend;

        public String getShareUrl() { return shareUrl; }
        public long getUserCollectionId() { return userCollectionId; }
        /**
         * userCollectionId is the only DataBean field with a setter, so it can be updated in place
         * after loading while the rest stay as loaded.
         */
        public void setUserCollectionId(long userCollectionId) { this.userCollectionId = userCollectionId; }
        public PostRoomInfoBean getPostRoomInfo() { return postRoomInfo; }
        public MerchantBean getMerchant() { return merchant; }
        public CommentBean getComment() { return comment; }
        public FacilitiesBean getFacilities() { return facilities; }
        public List<ImageBean> getImages() { return images; }
        public List<CustomProjectBean> getCustomProject() { return customProject; }
        public List<String> getRoomMatter() { return roomMatter; }
        public List<String> getRefundRemark() { return refundRemark; }
        public List<RecommendBean> getRecommend() { return recommend; }

        /**
         * roomQuantity and livePerson are Strings here, while RecommendBean and the search and
         * collection room types hold them as ints, so values cannot be copied across without
         * conversion.
         */
        public static class PostRoomInfoBean implements Serializable {
            private long id;
            private long merchantId;
            private long feeScaleId;
            private String title;
            private String text;
            private String roomQuantity;
            private String livePerson;
            private String toiletAndKitchen;
            private String bedModelName;
            private int customStatus;
            private float memberPrice;
            private float unMemberPrice;
            private String detailAddress;
            /**
             * latitude and longitude are doubles, unlike the string coordinates in
             * UpYzListInfoItem, and they read 0.0 when unset.
             */
            private double latitude;
            private double longitude;

            public long getId() { return id; }
            public long getMerchantId() { return merchantId; }
            public long getFeeScaleId() { return feeScaleId; }
            public String getTitle() { return title; }
            public String getText() { return text; }
            public String getRoomQuantity() { return roomQuantity; }
            public String getLivePerson() { return livePerson; }
            public String getToiletAndKitchen() { return toiletAndKitchen; }
            public String getBedModelName() { return bedModelName; }
            public int getCustomStatus() { return customStatus; }
            public float getMemberPrice() { return memberPrice; }
            public float getUnMemberPrice() { return unMemberPrice; }
            public String getDetailAddress() { return detailAddress; }
            public double getLatitude() { return latitude; }
            public double getLongitude() { return longitude; }
        }

        /**
         * Carries two floats, total and totalScore, plus an int merchantRecommendIndexSize; this
         * class does not define how they relate.
         */
        public static class MerchantBean implements Serializable {
            private long id;
            private String postName;
            private String postHeadImage;
            private float total;
            private float totalScore;
            private int merchantRecommendIndexSize;

            public long getId() { return id; }
            public String getPostName() { return postName; }
            public String getPostHeadImage() { return postHeadImage; }
            public float getTotal() { return total; }
            public float getTotalScore() { return totalScore; }
            public int getMerchantRecommendIndexSize() { return merchantRecommendIndexSize; }
        }

        /**
         * Holds one nickName, headImage, commentDate, commentText and images list beside
         * totalScore and size; the string and list fields are null when nothing sets them.
         */
        public static class CommentBean implements Serializable {
            private float totalScore;
            private int size;
            private String nickName;
            private String headImage;
            private String commentDate;
            private String commentText;
            private List<String> images;

            public float getTotalScore() { return totalScore; }
            public int getSize() { return size; }
            public String getNickName() { return nickName; }
            public String getHeadImage() { return headImage; }
            public String getCommentDate() { return commentDate; }
            public String getCommentText() { return commentText; }
            public List<String> getImages() { return images; }
        }

        /**
         * Five separate lists with the same shape, a name plus an int flag, each with its own
         * element type. A list that is never set reads null, so each one needs its own check.
         */
        public static class FacilitiesBean implements Serializable {
            private List<BasicBean> basic;
            private List<ToiletBean> toilet;
            private List<KitchenBean> kitchen;
            private List<ElectricBean> electric;
            private List<RoomServiceBean> roomService;

            public List<BasicBean> getBasic() { return basic; }
            public List<ToiletBean> getToilet() { return toilet; }
            public List<KitchenBean> getKitchen() { return kitchen; }
            public List<ElectricBean> getElectric() { return electric; }
            public List<RoomServiceBean> getRoomService() { return roomService; }

            /**
             * flag is an int whose values this class does not define; it reads 0 when unset.
             */
            public static class BasicBean implements Serializable {
                private String name;
                private int flag;

                public String getName() { return name; }
                public int getFlag() { return flag; }
            }

            /**
             * Has the same shape as BasicBean but is a distinct type, so a BasicBean list cannot
             * be assigned to this field without converting. The same holds for the three types
             * below.
             */
            public static class ToiletBean implements Serializable {
                private String name;
                private int flag;

                public String getName() { return name; }
                public int getFlag() { return flag; }
            }

            public static class KitchenBean implements Serializable {
                private String name;
                private int flag;

                public String getName() { return name; }
                public int getFlag() { return flag; }
            }

            public static class ElectricBean implements Serializable {
                private String name;
                private int flag;

                public String getName() { return name; }
                public int getFlag() { return flag; }
            }

            public static class RoomServiceBean implements Serializable {
                private String name;
                private int flag;

                public String getName() { return name; }
                public int getFlag() { return flag; }
            }
        }

        /**
         * Each image carries an int type beside imagePath and coverImage; this class does not
         * define what each type selects or which path applies.
         */
        public static class ImageBean implements Serializable {
            private int type;
            private String imagePath;
            private String coverImage;

            public int getType() { return type; }
            public String getImagePath() { return imagePath; }
            public String getCoverImage() { return coverImage; }
        }

        /**
         * UpYzListInfoItem, which is Serializable, keeps a list of these, so removing this
         * interface would make serializing that object throw once the list holds an entry.
         */
        public static class CustomProjectBean implements Serializable {
            private long id;
            private String title;
            private String imagePath;
            private float price;

            public long getId() { return id; }
            public String getTitle() { return title; }
            public String getImagePath() { return imagePath; }
            public float getPrice() { return price; }
        }

        /**
         * Also the element type of RecommendWrapper's list, so a field change here changes that
         * response too. Compared with SearchListItem's PostRoomBean, it adds feeScaleId and
         * roomNumber.
         */
        public static class RecommendBean implements Serializable {
            private long id;
            private long feeScaleId;
            private int roomNumber;
            private String title;
            private String imagePath;
            private String detailAddress;
            private int roomQuantity;
            private int livePerson;
            private int customStatus;
            private float score;
            private float memberPrice;
            private float unMemberPrice;

            public long getId() { return id; }
            public long getFeeScaleId() { return feeScaleId; }
            public int getRoomNumber() { return roomNumber; }
            public String getTitle() { return title; }
            public String getImagePath() { return imagePath; }
            public String getDetailAddress() { return detailAddress; }
            public int getRoomQuantity() { return roomQuantity; }
            public int getLivePerson() { return livePerson; }
            public int getCustomStatus() { return customStatus; }
            public float getScore() { return score; }
            public float getMemberPrice() { return memberPrice; }
            public float getUnMemberPrice() { return unMemberPrice; }
        }
    }
}
