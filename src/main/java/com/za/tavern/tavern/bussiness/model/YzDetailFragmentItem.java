/*
 * A reply bean for one listing's detail: the title, text, bed model name, guest limit, workday
 * price as text, one cancellation note as text, an int status, the room layout, the facilities,
 * the house rules and the pictures. It has only getters. Compared with HouseBaseInfoItem and
 * HouseOrdertem, the same ideas appear here in a flattened, display-ready shape: a single chosen
 * bed model name instead of a list, and one note string instead of a selectable list.
 */
package com.za.tavern.tavern.bussiness.model;

import java.util.List;

public class YzDetailFragmentItem extends BBaseModel {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String title;
        private String text;
        private String bedModelName;
        private int housePersonNumber;
        private String workPrice;
        /**
         * One string, unlike HouseOrdertem's list of selectable notes.
         */
        private String unsubscribeComment;
        private int status;
        /**
         * A single object, not a list. Its camelCase layout has no office count, unlike
         * HouseBaseInfoItem's underscore version.
         */
        private ApartmentInfoBean apartmentInfo;
        /**
         * Nested like HouseBaseInfoItem's facilities: get(i).getFacilities().get(j). Each entry's
         * isSelected is read-only here.
         */
        private List<FacilitiesInfoBean> facilitiesInfo;
        private List<MattersInfoBean> mattersInfo;
        private List<ImageInfoBean> imageInfo;

        public String getTitle() { return title; }
        public String getText() { return text; }
        public String getBedModelName() { return bedModelName; }
        public int getHousePersonNumber() { return housePersonNumber; }
        public String getWorkPrice() { return workPrice; }
        public String getUnsubscribeComment() { return unsubscribeComment; }
        public int getStatus() { return status; }
        public ApartmentInfoBean getApartmentInfo() { return apartmentInfo; }
        public List<FacilitiesInfoBean> getFacilitiesInfo() { return facilitiesInfo; }
        public List<MattersInfoBean> getMattersInfo() { return mattersInfo; }
        public List<ImageInfoBean> getImageInfo() { return imageInfo; }

        public static class ApartmentInfoBean {
            private int roomQuantity;
            private int kitchenQuantity;
            private int toiletQuantity;

            public int getRoomQuantity() { return roomQuantity; }
            public int getKitchenQuantity() { return kitchenQuantity; }
            public int getToiletQuantity() { return toiletQuantity; }
        }

        public static class FacilitiesInfoBean {
            private List<FacilitiesBean> facilities;

            public List<FacilitiesBean> getFacilities() { return facilities; }

            public static class FacilitiesBean {
                private String name;
                private int isSelected;

                public String getName() { return name; }
                public int getIsSelected() { return isSelected; }
            }
        }

        public static class MattersInfoBean {
            private String text;
            /**
             * This field's name keeps its underscore, while HouseIntroduceItem calls the matching
             * flag checkedStatus.
             */
            private int checked_status;

            public String getText() { return text; }
            public int getChecked_status() { return checked_status; }
        }

        /**
         * Each picture is an object with a URL. Collect the getUrl() values to build an image list
         * of strings.
         */
        public static class ImageInfoBean {
            private String url;

            public String getUrl() { return url; }
        }
    }
}
