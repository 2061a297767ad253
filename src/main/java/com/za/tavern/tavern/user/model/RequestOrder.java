/*
 * Assembles an order request from four parts: a room order with booking and contact fields, a
 * detail order for the room, a list of custom items and a list of live-in persons. Every class
 * here has setters and no getters, so the object is filled in code and its values leave it only
 * through something that reads private fields directly. None of it extends BBaseModel, unlike the
 * response classes of this package. Parts that are never set stay null, and primitive fields
 * default to 0.
 */
package com.za.tavern.tavern.user.model;

import java.util.List;

public class RequestOrder {
    private RoomOrderBean roomOrder;
    private DetailOrderBean detailOrder;
    /**
     * Both lists are null unless set; an empty list and null are different states to anything
     * reading these fields.
     */
    private List<CustomOrderListBean> customOrderList;
    private List<LiveInfoOrderListBean> liveInfoOrderList;

    public void setRoomOrder(RoomOrderBean roomOrder) { this.roomOrder = roomOrder; }
    public void setDetailOrder(DetailOrderBean detailOrder) { this.detailOrder = detailOrder; }
    public void setCustomOrderList(List<CustomOrderListBean> customOrderList) { this.customOrderList = customOrderList; }
    public void setLiveInfoOrderList(List<LiveInfoOrderListBean> liveInfoOrderList) { this.liveInfoOrderList = liveInfoOrderList; }

    /**
     * userId is a String while merchantId, postRoomId and feeScaleId are longs, so an id that is
     * never set reads null for userId but 0 for the others.
     */
    public static class RoomOrderBean {
        private String userId;
        private long merchantId;
        private long postRoomId;
        private long feeScaleId;
        private String contactPerson;
        private String contactPhone;
        private long emergencyContactId;
        private String emergencyContactPerson;
        private String emergencyContactPhone;
        private String leaveMessage;
        /**
         * Both dates are plain strings; nothing here checks their format or that the start comes
         * before the end.
         */
        private String liveStartDate;
        private String liveEndDate;
        private int livePersonNumber;
        /**
         * totalPrice is stored as given; nothing in this class sums the detail and custom prices
         * into it.
         */
        private float totalPrice;
        /**
         * The coupon ids are Strings here, so an unused coupon can stay null; ShopRequestOrder
         * holds its coupon ids as longs that default to 0 instead.
         */
        private String merchantCouponId;
        private String platformCouponId;

        public void setUserId(String userId) { this.userId = userId; }
        public void setMerchantId(long merchantId) { this.merchantId = merchantId; }
        public void setPostRoomId(long postRoomId) { this.postRoomId = postRoomId; }
        public void setFeeScaleId(long feeScaleId) { this.feeScaleId = feeScaleId; }
        public void setContactPerson(String contactPerson) { this.contactPerson = contactPerson; }
        public void setContactPhone(String contactPhone) { this.contactPhone = contactPhone; }
        public void setEmergencyContactId(long emergencyContactId) { this.emergencyContactId = emergencyContactId; }
        public void setEmergencyContactPerson(String emergencyContactPerson) { this.emergencyContactPerson = emergencyContactPerson; }
        public void setEmergencyContactPhone(String emergencyContactPhone) { this.emergencyContactPhone = emergencyContactPhone; }
        public void setLeaveMessage(String leaveMessage) { this.leaveMessage = leaveMessage; }
        public void setLiveStartDate(String liveStartDate) { this.liveStartDate = liveStartDate; }
        public void setLiveEndDate(String liveEndDate) { this.liveEndDate = liveEndDate; }
        public void setLivePersonNumber(int livePersonNumber) { this.livePersonNumber = livePersonNumber; }
        public void setTotalPrice(float totalPrice) { this.totalPrice = totalPrice; }
        public void setMerchantCouponId(String merchantCouponId) { this.merchantCouponId = merchantCouponId; }
        public void setPlatformCouponId(String platformCouponId) { this.platformCouponId = platformCouponId; }
    }

    public static class DetailOrderBean {
        private long postRoomId;
        private String postRoomName;
        private String imagePath;
        private float price;

        public void setPostRoomId(long postRoomId) { this.postRoomId = postRoomId; }
        public void setPostRoomName(String postRoomName) { this.postRoomName = postRoomName; }
        public void setImagePath(String imagePath) { this.imagePath = imagePath; }
        public void setPrice(float price) { this.price = price; }
    }

    public static class CustomOrderListBean {
        private long roomCustomProjectId;
        private String name;
        private String imagePath;
        /**
         * number and price are stored separately, and no line total is computed here.
         */
        private int number;
        private float price;

        public void setRoomCustomProjectId(long roomCustomProjectId) { this.roomCustomProjectId = roomCustomProjectId; }
        public void setName(String name) { this.name = name; }
        public void setImagePath(String imagePath) { this.imagePath = imagePath; }
        public void setNumber(int number) { this.number = number; }
        public void setPrice(float price) { this.price = price; }
    }

    public static class LiveInfoOrderListBean {
        private long travellersId;
        private String name;
        private String idCard;

        public void setTravellersId(long travellersId) { this.travellersId = travellersId; }
        public void setName(String name) { this.name = name; }
        public void setIdCard(String idCard) { this.idCard = idCard; }
    }
}
