/*
 * Models the response for one goods order's detail: a code and message envelope around a
 * DataEntity keyed by orderId. DataEntity groups single objects for the merchant, the goods order
 * with its line items, a refund and a coupon, plus lists of trade records and logistics entries.
 * Every nested type is a non-static, Serializable inner class of the one around it. Read it top
 * down, from data to goodsOrder to detailOrderList, with a null check at each step, since any
 * object or list left unset stays null.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.io.Serializable;
import java.util.List;

public class ShopOrderDetailBean extends BBaseModel {

    /**
     * code defaults to 0 and message to null until they are set.
     */
    private int code;
    private DataEntity data;
    private String message;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public class DataEntity implements Serializable {

        /**
         * orderId here and Refund.orderId are separate fields, and nothing in this class keeps
         * them equal.
         */
        private long orderId;
        private MerchantEntity merchant;
        private GoodsOrderEntity goodsOrder;
        /**
         * refund and coupon are null until set, so check them before reading their fields. The
         * primitive fields inside them read 0 when never set.
         */
        private Refund refund;
        private Coupon coupon;
        /**
         * Both lists are null until set and keep whatever order the setter received; nothing here
         * sorts them.
         */
        private List<TradeEntity> trade;
        private List<LogisticsInfoEntity> logisticsInfo;

        public Coupon getCoupon() {
            return coupon;
        }

        public void setCoupon(Coupon coupon) {
            this.coupon = coupon;
        }

        public Refund getRefund() {
            return refund;
        }

        public void setRefund(Refund refund) {
            this.refund = refund;
        }

        public void setTrade(List<TradeEntity> trade) {
            this.trade = trade;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public void setMerchant(MerchantEntity merchant) {
            this.merchant = merchant;
        }

        public void setLogisticsInfo(List<LogisticsInfoEntity> logisticsInfo) {
            this.logisticsInfo = logisticsInfo;
        }

        public void setGoodsOrder(GoodsOrderEntity goodsOrder) {
            this.goodsOrder = goodsOrder;
        }

        public List<TradeEntity> getTrade() {
            return trade;
        }

        public long getOrderId() {
            return orderId;
        }

        public MerchantEntity getMerchant() {
            return merchant;
        }

        public List<LogisticsInfoEntity> getLogisticsInfo() {
            return logisticsInfo;
        }

        public GoodsOrderEntity getGoodsOrder() {
            return goodsOrder;
        }

        /**
         * In this merchant summary, type is a String, while TradeEntity.status and
         * Refund.orderType are ints, so compare each one against a constant of the matching kind.
         */
        public class MerchantEntity implements Serializable {

            private String postHeadImage;
            /**
             * This id is a long, and GoodsOrderEntity.merchantId is a separate long; no link is
             * kept between the two.
             */
            private long id;
            private String postName;
            private String type;

            public void setPostHeadImage(String postHeadImage) {
                this.postHeadImage = postHeadImage;
            }

            public void setPostName(String postName) {
                this.postName = postName;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getPostHeadImage() {
                return postHeadImage;
            }

            public String getPostName() {
                return postName;
            }

            public long getId() {
                return id;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * In this trade record, createTime is kept as the raw String given to the setter and is
         * never parsed here. Refund.refundDate, by contrast, is held as a long.
         */
        public class TradeEntity implements Serializable {

            private String createTime;
            private long id;
            /**
             * status is an int that defaults to 0, so a record left unset cannot be told apart
             * from one whose status is 0.
             */
            private int status;

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCreateTime() {
                return createTime;
            }

            public long getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }
        }

        public class GoodsOrderEntity implements Serializable {

            private String address;
            /**
             * totalPrice is stored exactly as given. Nothing here adds up detailOrderList or
             * subtracts the coupon amount, so it can differ from the lines. For example, lines of
             * 10.0 × 2 and 5.0 × 1 add up to 25.0, yet totalPrice keeps whatever value was set.
             */
            private float totalPrice;
            private long merchantId;
            /**
             * The contact fields are plain Strings with no format checks, and any of them may be
             * null.
             */
            private String mobile;
            private String memo;
            private String contactsName;
            /**
             * userId and merchantId read 0 when unset, so 0 cannot be told apart from a real id of
             * 0.
             */
            private long userId;
            private List<DetailOrderListEntity> detailOrderList;

            public void setAddress(String address) {
                this.address = address;
            }

            public void setTotalPrice(float totalPrice) {
                this.totalPrice = totalPrice;
            }

            public void setMerchantId(long merchantId) {
                this.merchantId = merchantId;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public void setContactsName(String contactsName) {
                this.contactsName = contactsName;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public void setDetailOrderList(List<DetailOrderListEntity> detailOrderList) {
                this.detailOrderList = detailOrderList;
            }

            public String getAddress() {
                return address;
            }

            public float getTotalPrice() {
                return totalPrice;
            }

            public long getMerchantId() {
                return merchantId;
            }

            public String getMobile() {
                return mobile;
            }

            public String getMemo() {
                return memo;
            }

            public String getContactsName() {
                return contactsName;
            }

            public long getUserId() {
                return userId;
            }

            public List<DetailOrderListEntity> getDetailOrderList() {
                return detailOrderList;
            }

            /**
             * Each element is one line of the order. The list is null until setDetailOrderList is
             * called and keeps the order it was given.
             */
            public class DetailOrderListEntity implements Serializable {

                /**
                 * goodsId and goodsClassId are longs, but goodsSkuId is a String here, while
                 * ShopAttrBean.DataEntity keeps goodsSkuId as a long. Moving a value between them
                 * needs Long.parseLong or String.valueOf, and Long.parseLong throws
                 * NumberFormatException on text that is not a number.
                 */
                private long goodsId;
                /**
                 * quantity is an int and price a float for each line. No method here multiplies
                 * them, so a caller that wants a line total must compute it, for example 12.5f × 3
                 * = 37.5f. Float rounding can show up in larger sums.
                 */
                private int quantity;
                private String goodsImagePath;
                private float price;
                private String goodsSkuId;
                private long goodsClassId;
                private String goodsClassName;
                private String goodsName;

                public long getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(long goodsId) {
                    this.goodsId = goodsId;
                }

                public void setQuantity(int quantity) {
                    this.quantity = quantity;
                }

                public void setGoodsImagePath(String goodsImagePath) {
                    this.goodsImagePath = goodsImagePath;
                }

                public void setPrice(float price) {
                    this.price = price;
                }

                public void setGoodsSkuId(String goodsSkuId) {
                    this.goodsSkuId = goodsSkuId;
                }

                public void setGoodsClassId(long goodsClassId) {
                    this.goodsClassId = goodsClassId;
                }

                public void setGoodsClassName(String goodsClassName) {
                    this.goodsClassName = goodsClassName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public int getQuantity() {
                    return quantity;
                }

                public String getGoodsImagePath() {
                    return goodsImagePath;
                }

                public float getPrice() {
                    return price;
                }

                public String getGoodsSkuId() {
                    return goodsSkuId;
                }

                public long getGoodsClassId() {
                    return goodsClassId;
                }

                public String getGoodsClassName() {
                    return goodsClassName;
                }

                public String getGoodsName() {
                    return goodsName;
                }
            }
        }

        /**
         * One shipment entry; the enclosing list can hold several, and tracking number and company
         * name are Strings that may be null.
         */
        public class LogisticsInfoEntity implements Serializable {

            private String trackingNum;
            private String companyName;

            public void setTrackingNum(String trackingNum) {
                this.trackingNum = trackingNum;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getTrackingNum() {
                return trackingNum;
            }

            public String getCompanyName() {
                return companyName;
            }
        }

        public class Refund implements Serializable {

            /**
             * orderType is an int code and refundDate a long, and both read 0 when unset.
             * refundReson and refuseReson are separate Strings, and either may be null.
             */
            private int orderType;
            private String refundReson;
            private String refuseReson;
            private long orderId;
            private long refundDate;

            public void setOrderType(int orderType) {
                this.orderType = orderType;
            }

            public void setRefundReson(String refundReson) {
                this.refundReson = refundReson;
            }

            public void setRefuseReson(String refuseReson) {
                this.refuseReson = refuseReson;
            }

            public void setOrderId(long orderId) {
                this.orderId = orderId;
            }

            public void setRefundDate(long refundDate) {
                this.refundDate = refundDate;
            }

            public int getOrderType() {
                return orderType;
            }

            public String getRefundReson() {
                return refundReson;
            }

            public String getRefuseReson() {
                return refuseReson;
            }

            public long getOrderId() {
                return orderId;
            }

            public long getRefundDate() {
                return refundDate;
            }
        }

        /**
         * amount is a float and flagType an int code, and both read 0 when unset. Reading amount
         * alone cannot tell a coupon of 0 from one left unfilled.
         */
        public class Coupon implements Serializable {

            private long id;
            private float amount;
            private int flagType;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public float getAmount() {
                return amount;
            }

            public void setAmount(float amount) {
                this.amount = amount;
            }

            public int getFlagType() {
                return flagType;
            }

            public void setFlagType(int flagType) {
                this.flagType = flagType;
            }
        }
    }
}
