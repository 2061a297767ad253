/*
 * Holds a single tracking result rather than a list: the outer code, message and data wrap one
 * DataEntity. That entity carries a list of DataBean entries, each a context text with a time
 * text, and a list of PossibleExpList name pairs. A caller reaches the data through two levels:
 * getData on the bean, then getData or getPossibleExpList on the entity. All members are plain
 * field accessors, and both inner lists start as null.
 */
package com.za.tavern.tavern.user.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

import java.util.List;

public class LogisticsBean extends BBaseModel {

    private int code;
    /**
     * Unlike the list in the sibling beans, this is a single object. It is null until setData
     * runs, so getData().getData() throws NullPointerException on a fresh bean.
     */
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

    public class DataEntity {

        private String mailNo;
        private String expTextName;
        /**
         * update is a long and updateStr is a String. Each has its own setter, and nothing keeps
         * the two in step.
         */
        private long update;
        private String updateStr;
        private String tel;
        private int status;
        /**
         * flag is read through isFlag, the JavaBeans form for a boolean getter, and reads false
         * until set.
         */
        private boolean flag;
        /**
         * dataSize is a long stored separately from data, so it does not change when the list
         * does. An empty list alongside a dataSize of 3 is possible.
         */
        private long dataSize;
        private String msg;
        private int queryTimes;
        /**
         * ret_code keeps its underscore in setRet_code and getRet_code, and it is separate from
         * the outer code. Both read 0 by default.
         */
        private int ret_code;
        private List<DataBean> data;
        private String expSpellName;
        private List<PossibleExpList> possibleExpList;

        public void setExpSpellName(String expSpellName) {
            this.expSpellName = expSpellName;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public void setQueryTimes(int queryTimes) {
            this.queryTimes = queryTimes;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setExpTextName(String expTextName) {
            this.expTextName = expTextName;
        }

        public void setDataSize(long dataSize) {
            this.dataSize = dataSize;
        }

        public void setUpdate(long update) {
            this.update = update;
        }

        public void setMailNo(String mailNo) {
            this.mailNo = mailNo;
        }

        public void setUpdateStr(String updateStr) {
            this.updateStr = updateStr;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setRet_code(int ret_code) {
            this.ret_code = ret_code;
        }

        public void setPossibleExpList(List<PossibleExpList> possibleExpList) {
            this.possibleExpList = possibleExpList;
        }

        public List<PossibleExpList> getPossibleExpList() {
            return possibleExpList;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getExpSpellName() {
            return expSpellName;
        }

        public String getMsg() {
            return msg;
        }

        public boolean isFlag() {
            return flag;
        }

        public int getQueryTimes() {
            return queryTimes;
        }

        public List<DataBean> getData() {
            return data;
        }

        public String getExpTextName() {
            return expTextName;
        }

        public long getDataSize() {
            return dataSize;
        }

        public long getUpdate() {
            return update;
        }

        public String getMailNo() {
            return mailNo;
        }

        public String getUpdateStr() {
            return updateStr;
        }

        public String getTel() {
            return tel;
        }

        public int getRet_code() {
            return ret_code;
        }

        public int getStatus() {
            return status;
        }

        /**
         * This is a non-static inner class of DataEntity, so an instance needs a DataEntity, which
         * in turn needs a LogisticsBean: three objects linked by hidden references.
         */
        public class DataBean {

            private String context;
            private String time;

            public void setContext(String context) {
                this.context = context;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getContext() {
                return context;
            }

            public String getTime() {
                return time;
            }
        }

        /**
         * Another inner class of DataEntity. Its two strings are set independently, and either may
         * be null.
         */
        public class PossibleExpList {

            private String expName;
            private String simpleName;

            public void setExpName(String expName) {
                this.expName = expName;
            }

            public void setSimpleName(String simpleName) {
                this.simpleName = simpleName;
            }

            public String getExpName() {
                return expName;
            }

            public String getSimpleName() {
                return simpleName;
            }
        }
    }
}
