/*
 * A reply bean for a house's base settings: the address, house number, toilet and kitchen status
 * flags, and five option lists (room types, apartment layout, bed models, facilities, custom
 * projects). Most option entries carry an int isSelected with a setter, so a form can flip a
 * choice on the parsed object itself instead of copying it. The house number, the two status
 * flags, the layout counts and the custom project fields also have setters. The address and the
 * option names are read-only.
 */
package com.za.tavern.tavern.bussiness.model;

import java.util.List;

public class HouseBaseInfoItem extends BBaseModel {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String detailAddress;
        private String houseNumber;
        /**
         * Plain int flags. The bean stores them and lets setters change them, but gives no meaning
         * to any value.
         */
        private int toiletStatus;
        private int kitchenStatus;
        /**
         * Gson leaves any list missing from the reply as null, so check each getter's result
         * before iterating.
         */
        private List<RoomTypeInfoBean> roomTypeInfo;
        private List<ApartmentInfoBean> apartmentInfo;
        private List<BedModelInfoBean> bedModelInfo;
        private List<FacilitiesInfoBean> facilitiesInfo;
        private List<CustomProjectInfoBean> customProjectInfo;

        public String getDetailAddress() { return detailAddress; }
        public String getHouseNumber() { return houseNumber; }
        public void setHouseNumber(String houseNumber) { this.houseNumber = houseNumber; }
        public int getToiletStatus() { return toiletStatus; }
        public void setToiletStatus(int toiletStatus) { this.toiletStatus = toiletStatus; }
        public int getKitchenStatus() { return kitchenStatus; }
        public void setKitchenStatus(int kitchenStatus) { this.kitchenStatus = kitchenStatus; }
        public List<RoomTypeInfoBean> getRoomTypeInfo() { return roomTypeInfo; }
        public List<ApartmentInfoBean> getApartmentInfo() { return apartmentInfo; }
        public List<BedModelInfoBean> getBedModelInfo() { return bedModelInfo; }
        public List<FacilitiesInfoBean> getFacilitiesInfo() { return facilitiesInfo; }
        public List<CustomProjectInfoBean> getCustomProjectInfo() { return customProjectInfo; }

        public static class RoomTypeInfoBean {
            private String name;
            /**
             * An int, not a boolean. Which values count as chosen is decided by the code that
             * reads and writes it, not here.
             */
            private int isSelected;

            public String getName() { return name; }
            public int getIsSelected() { return isSelected; }
            public void setIsSelected(int isSelected) { this.isSelected = isSelected; }
        }

        public static class ApartmentInfoBean {
            /**
             * All four counts are ints with setters, so they read as 0 when the reply omits them.
             * Unlike YzDetailFragmentItem's layout, this one includes an office count.
             */
            private int room_quantity;
            private int office_quantity;
            private int kitchen_quantity;
            private int toilet_quantity;

            public int getRoom_quantity() { return room_quantity; }
            public void setRoom_quantity(int room_quantity) { this.room_quantity = room_quantity; }
            public int getOffice_quantity() { return office_quantity; }
            public void setOffice_quantity(int office_quantity) { this.office_quantity = office_quantity; }
            public int getKitchen_quantity() { return kitchen_quantity; }
            public void setKitchen_quantity(int kitchen_quantity) { this.kitchen_quantity = kitchen_quantity; }
            public int getToilet_quantity() { return toilet_quantity; }
            public void setToilet_quantity(int toilet_quantity) { this.toilet_quantity = toilet_quantity; }
        }

        public static class BedModelInfoBean {
            private String name;
            /**
             * An extra text line shown with the bed model's name.
             */
            private String remark;
            private int isSelected;

            public String getName() { return name; }
            public String getRemark() { return remark; }
            public int getIsSelected() { return isSelected; }
            public void setIsSelected(int isSelected) { this.isSelected = isSelected; }
        }

        /**
         * Facilities are nested one level deeper than the other options. Each FacilitiesInfoBean
         * wraps its own list, so an item is reached as
         * getFacilitiesInfo().get(i).getFacilities().get(j).
         */
        public static class FacilitiesInfoBean {
            private List<FacilitiesBean> facilities;

            public List<FacilitiesBean> getFacilities() { return facilities; }

            public static class FacilitiesBean {
                private String name;
                private int isSelected;

                public String getName() { return name; }
                public int getIsSelected() { return isSelected; }
                public void setIsSelected(int isSelected) { this.isSelected = isSelected; }
            }
        }

        public static class CustomProjectInfoBean {
            private long id;
            private String title;
            /**
             * A whole-number price, while the other beans here use float or String prices, so
             * convert before comparing them.
             */
            private int price;
            private String image_path;

            public void setId(long id) { this.id = id; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public int getPrice() { return price; }
            public void setPrice(int price) { this.price = price; }
            public String getImage_path() { return image_path; }
            public void setImage_path(String image_path) { this.image_path = image_path; }
        }
    }
}
