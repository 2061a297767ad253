/*
 * A reply bean listing room orders. Each order has a long id, the customer's name, a contact
 * phone, the stay's start and end dates as text, and the room title. It has only getters.
 */
package com.za.tavern.tavern.bussiness.model;

import java.util.List;

public class OrderBussinessOrderYzBean extends BBaseModel {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<OrderListBean> orderList;

        public List<OrderListBean> getOrderList() { return orderList; }

        public static class OrderListBean {
            private long orderId;
            private String customName;
            private String contactPhone;
            /**
             * The dates are raw strings. Parse them before comparing, or order only by a format
             * known to sort as text.
             */
            private String liveStartDate;
            private String liveEndDate;
            private String roomTitle;

            public long getOrderId() { return orderId; }
            public String getCustomName() { return customName; }
            public String getContactPhone() { return contactPhone; }
            public String getLiveStartDate() { return liveStartDate; }
            public String getLiveEndDate() { return liveEndDate; }
            public String getRoomTitle() { return roomTitle; }
        }
    }
}
