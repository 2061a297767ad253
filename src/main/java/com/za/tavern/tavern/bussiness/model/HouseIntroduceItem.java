/*
 * A reply bean for a house's introduction: a title, body text, a free-text extra requirement and a
 * list of preset requirements. Each preset has a text and an int checkedStatus. The title, text,
 * extra requirement and each checkedStatus have setters, so an edit screen can write the user's
 * input back into the same objects. The preset texts are read-only.
 */
package com.za.tavern.tavern.bussiness.model;

import java.util.List;

public class HouseIntroduceItem extends BBaseModel {
    private int code;
    private DataBean data;

    public int getCode() { return code; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String title;
        private String text;
        private String otherRequirement;
        private List<RequirementsBean> requirements;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public String getOtherRequirement() { return otherRequirement; }
        public void setOtherRequirement(String otherRequirement) { this.otherRequirement = otherRequirement; }
        public List<RequirementsBean> getRequirements() { return requirements; }

        public static class RequirementsBean {
            private String text;
            /**
             * An int flag rather than a boolean. Its values are only stored and returned here.
             */
            private int checkedStatus;

            public String getText() { return text; }
            public int getCheckedStatus() { return checkedStatus; }
            public void setCheckedStatus(int checkedStatus) { this.checkedStatus = checkedStatus; }
        }
    }
}
