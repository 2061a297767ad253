/*
 * Holds the response for one goods item's attribute data: a code and message envelope around a
 * DataEntity. The DataEntity carries class, SKU, image, stock and two prices, plus a tree of
 * attribute keys. Each AttrKeyEntity lists its ChildValueEntity options, and each option has a
 * checked flag that a screen can toggle after loading. Every nested type is a non-static inner
 * class, so each instance belongs to an instance of the class that encloses it.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.io.Serializable;
import java.util.List;

public class ShopAttrBean extends BBaseModel {

    /**
     * code defaults to 0 and message to null until they are set, so read them together with data,
     * which stays null if it is never set.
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

    /**
     * It is Serializable so it can be passed wherever a Serializable value is required, and so can
     * each nested type below.
     */
    public class DataEntity implements Serializable {

        /**
         * goodsClassId and goodsSkuId are longs that read 0 when unset, so an unset id cannot be
         * told apart from a real id of 0.
         */
        private long goodsClassId;
        private String goodsClassName;
        private long goodsSkuId;
        private String image;
        /**
         * stock is an int that defaults to 0, so an entity that was never filled looks the same as
         * one with nothing in stock.
         */
        private int stock;
        /**
         * Both prices are float, so a value such as 19.9 is held approximately, as about
         * 19.899999. Format them to a fixed number of decimals before showing them.
         */
        private float unMemberPrice;
        private float memberPrice;
        /**
         * attrKey is null until it is set, so check it before iterating. Each entry's childValue
         * is a further list that follows the same rule.
         */
        private List<AttrKeyEntity> attrKey;

        public String getGoodsClassName() {
            return goodsClassName;
        }

        public void setGoodsClassName(String goodsClassName) {
            this.goodsClassName = goodsClassName;
        }

        public long getGoodsClassId() {
            return goodsClassId;
        }

        public void setGoodsClassId(long goodsClassId) {
            this.goodsClassId = goodsClassId;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setMemberPrice(float memberPrice) {
            this.memberPrice = memberPrice;
        }

        public void setAttrKey(List<AttrKeyEntity> attrKey) {
            this.attrKey = attrKey;
        }

        public void setGoodsSkuId(long goodsSkuId) {
            this.goodsSkuId = goodsSkuId;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setUnMemberPrice(float unMemberPrice) {
            this.unMemberPrice = unMemberPrice;
        }

        public String getImage() {
            return image;
        }

        public float getMemberPrice() {
            return memberPrice;
        }

        public List<AttrKeyEntity> getAttrKey() {
            return attrKey;
        }

        public long getGoodsSkuId() {
            return goodsSkuId;
        }

        public int getStock() {
            return stock;
        }

        public float getUnMemberPrice() {
            return unMemberPrice;
        }

        /**
         * One attribute key with its display value and its list of options; key, value and
         * childValue are all null until set.
         */
        public class AttrKeyEntity implements Serializable {

            private String value;
            private String key;
            private List<ChildValueEntity> childValue;

            public void setChildValue(List<ChildValueEntity> childValue) {
                this.childValue = childValue;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public List<ChildValueEntity> getChildValue() {
                return childValue;
            }

            public String getValue() {
                return value;
            }

            public String getKey() {
                return key;
            }

            public class ChildValueEntity implements Serializable {

                private String attrSeq;
                private String attrValue;
                /**
                 * This is the only boolean in the tree. It is false until setChecked is called, so
                 * a freshly built option starts unselected.
                 */
                private boolean checked;

                public void setAttrSeq(String attrSeq) {
                    this.attrSeq = attrSeq;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }

                public void setAttrValue(String attrValue) {
                    this.attrValue = attrValue;
                }

                public String getAttrSeq() {
                    return attrSeq;
                }

                public boolean isChecked() {
                    return checked;
                }

                public String getAttrValue() {
                    return attrValue;
                }
            }
        }
    }
}
