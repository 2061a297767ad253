/*
 * Holds a code and a message, plus a data field typed Object. Alongside it sits a nested
 * DataEntity with Integer totals, date strings and a list of RecommendMemberListEntity rows of
 * three strings each. getData returns whatever was stored, as an Object, and no member here
 * converts it into a DataEntity.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class MyPartnerPlanBean extends BBaseModel {

    private int code;
    /**
     * Because this is typed Object, any value can be stored in it. A caller must check and cast it
     * before using it as a DataEntity, or a ClassCastException follows.
     */
    private Object data;
    private String message;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
    /**
     * This is an inner class, not a static one, so creating one needs a MyPartnerPlanBean
     * instance: plan.new DataEntity().
     */
    public class DataEntity {

        /**
         * These fields are Integer, but most setters take int and most getters return int.
         * getTotalBonus, getTotalRecommendNumber and getRecommendNumber return 0
         * while their field is still null, as on a fresh instance.
         */
        private Integer totalBonus;
        private String startDate;
        private String endDate;
        private Integer totalRecommendNumber;
        /**
         * recommendReward is the only field that takes and returns Integer. It can be set back to
         * null, and getRecommendReward then returns null.
         */
        private Integer recommendReward;
        private Integer recommendNumber;
        private List<RecommendMemberListEntity> recommendMemberList;

        /**
         * setTotalBonus boxes its int argument, so once this setter has been called the field
         * cannot be null. A fresh entity and one after setTotalBonus(0) both read 0 from
         * getTotalBonus.
         */
        public void setTotalBonus(int totalBonus) {
            this.totalBonus = totalBonus;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setTotalRecommendNumber(int totalRecommendNumber) {
            this.totalRecommendNumber = totalRecommendNumber;
        }

        public void setRecommendMemberList(List<RecommendMemberListEntity> recommendMemberList) {
            this.recommendMemberList = recommendMemberList;
        }

        public void setRecommendReward(Integer recommendReward) {
            this.recommendReward = recommendReward;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setRecommendNumber(int recommendNumber) {
            this.recommendNumber = recommendNumber;
        }

        public int getTotalBonus() {
            return totalBonus == null ? 0 : totalBonus;
        }

        public String getEndDate() {
            return endDate;
        }

        public int getTotalRecommendNumber() {
            return totalRecommendNumber == null ? 0 : totalRecommendNumber;
        }

        public List<RecommendMemberListEntity> getRecommendMemberList() {
            return recommendMemberList;
        }

        public Integer getRecommendReward() {
            return recommendReward;
        }

        public String getStartDate() {
            return startDate;
        }

        /**
         * Without this check, unboxing a null would throw NullPointerException. With it, a fresh
         * entity reads the same 0 as one after setRecommendNumber(0).
         */
        public int getRecommendNumber() {
            return recommendNumber == null ? 0 : recommendNumber;
        }

        /**
         * An inner class of DataEntity whose three strings are set independently and start as
         * null.
         */
        public class RecommendMemberListEntity {

            private String nickName;
            private String headImage;
            private String account;

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getNickName() {
                return nickName;
            }

            public String getHeadImage() {
                return headImage;
            }

            public String getAccount() {
                return account;
            }
        }
    }


}
