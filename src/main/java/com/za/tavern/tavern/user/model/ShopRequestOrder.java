/*
 * Assembles a goods order request: user and merchant ids, delivery fields, coupon ids, a total
 * price and a list of ordered lines. Like RequestOrder it has only setters, so it is filled in
 * code and read back only by something that reads private fields. Apart from the line list it is
 * flat rather than split into sub-objects.
 */
package com.za.tavern.tavern.user.model;

import java.util.List;

public class ShopRequestOrder {
    private String userId;
    private long merchantId;
    private long feeScaleId;
    /**
     * Both receiveAddressId and the address text are stored, and nothing here keeps the two
     * consistent.
     */
    private long receiveAddressId;
    private String address;
    private String contactsName;
    private String mobile;
    private String memo;
    /**
     * The coupon ids are longs, so an unused coupon reads 0, not null.
     */
    private long merchantCouponId;
    private long platformCouponId;
    /**
     * totalPrice is stored as given; it is not computed from the lines' quantity and price.
     */
    private float totalPrice;
    private List<DetailOrderList> detailOrderList;

    public void setUserId(String userId) { this.userId = userId; }
    public void setMerchantId(long merchantId) { this.merchantId = merchantId; }
    public void setFeeScaleId(long feeScaleId) { this.feeScaleId = feeScaleId; }
    public void setReceiveAddressId(long receiveAddressId) { this.receiveAddressId = receiveAddressId; }
    public void setAddress(String address) { this.address = address; }
    public void setContactsName(String contactsName) { this.contactsName = contactsName; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public void setMemo(String memo) { this.memo = memo; }
    public void setMerchantCouponId(long merchantCouponId) { this.merchantCouponId = merchantCouponId; }
    public void setPlatformCouponId(long platformCouponId) { this.platformCouponId = platformCouponId; }
    public void setTotalPrice(float totalPrice) { this.totalPrice = totalPrice; }
    public void setDetailOrderList(List<DetailOrderList> detailOrderList) { this.detailOrderList = detailOrderList; }

    /**
     * One entry per ordered item, with quantity and price stored separately and no product of the
     * two kept.
     */
    public static class DetailOrderList {
        private long goodsSkuId;
        private long goodsClassId;
        private String goodsClassName;
        private String goodsName;
        private String goodsImagePath;
        private int quantity;
        private float price;

        public void setGoodsSkuId(long goodsSkuId) { this.goodsSkuId = goodsSkuId; }
        public void setGoodsClassId(long goodsClassId) { this.goodsClassId = goodsClassId; }
        public void setGoodsClassName(String goodsClassName) { this.goodsClassName = goodsClassName; }
        public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
        public void setGoodsImagePath(String goodsImagePath) { this.goodsImagePath = goodsImagePath; }
        public void setQuantity(int quantity) { this.quantity = quantity; }
        public void setPrice(float price) { this.price = price; }
    }
}
