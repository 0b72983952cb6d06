/*
 * Wraps a list of super-topic labels. Each label is a nested bean with an add time, an int id and
 * a name, all set and read through plain accessors.
 */
package com.dt.kinfelive.vo;

import java.util.List;

/**
 * 超话标签的Vo 类
 */
public class LabelVo {

    /**
     * Null until setSuperTalkLabelList is called; the setter stores the caller's list reference
     * itself.
     */
    private  List<SuperTalkLabelListBean>superTalkLabelList;

    public List<SuperTalkLabelListBean> getSuperTalkLabelList() {
        return superTalkLabelList;
    }

    public void setSuperTalkLabelList(List<SuperTalkLabelListBean> superTalkLabelList) {
        this.superTalkLabelList = superTalkLabelList;
    }

    /**
     * Static nested class, so a label bean can be created without an outer LabelVo instance.
     */
    public static class SuperTalkLabelListBean {
        private  String superTalkLabelAddTime;
        /**
         * Primitive int, so a label without an id reads 0 rather than null.
         */
        private  int   superTalkLabelId;
        private  String superTalkLabelName;

        public String getSuperTalkLabelAddTime() {
            return superTalkLabelAddTime;
        }

        public void setSuperTalkLabelAddTime(String superTalkLabelAddTime) {
            this.superTalkLabelAddTime = superTalkLabelAddTime;
        }

        public int getSuperTalkLabelId() {
            return superTalkLabelId;
        }

        public void setSuperTalkLabelId(int superTalkLabelId) {
            this.superTalkLabelId = superTalkLabelId;
        }

        public String getSuperTalkLabelName() {
            return superTalkLabelName;
        }

        public void setSuperTalkLabelName(String superTalkLabelName) {
            this.superTalkLabelName = superTalkLabelName;
        }
    }
}
