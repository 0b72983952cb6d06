/*
 * Page of discussion topics: a total count plus a list of HypertextBean entries. Each entry holds
 * an id, a title, a body, an image, a creation time as text, an author id and two counters. All
 * members are plain getters and setters.
 */
package com.dt.medical.entity;

import java.util.List;

public class SuperTalkBean {

    /**
     * total : 1
     * hypertext : [{"hypertextParticipants":2,"hypertextId":3,"hypertextVisitors":3,"hypertextName":"111","hypertextText":"222","hypertextCreatetime":"2020年02月18日","hypertextUserid":5}]
     */

    private int total;
    /**
     * Null until setHypertext assigns a list. Callers iterating it should expect null as well as
     * an empty list.
     */
    private List<HypertextBean> hypertext;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<HypertextBean> getHypertext() {
        return hypertext;
    }

    public void setHypertext(List<HypertextBean> hypertext) {
        this.hypertext = hypertext;
    }

    public static class HypertextBean {
        /**
         * hypertextParticipants : 2
         * hypertextId : 3
         * hypertextVisitors : 3
         * hypertextName : 111
         * hypertextText : 222
         * hypertextCreatetime : 2020年02月18日
         * hypertextUserid : 5
         */

        private int hypertextId;
        private String hypertextName;
        private String hypertextText;
        /**
         * Not present in the sample entry above, so it stays null unless it is set explicitly.
         */
        private String hypertextImg;
        /**
         * Creation time is stored as display text, as the sample shows, so ordering topics by time
         * requires parsing it first.
         */
        private String hypertextCreatetime;
        private int hypertextUserid;
        /**
         * The visitor and participant counters are separate ints. Nothing here keeps them in any
         * relation to each other.
         */
        private int hypertextVisitors;
        private int hypertextParticipants;

        public int getHypertextId() {
            return hypertextId;
        }

        public void setHypertextId(int hypertextId) {
            this.hypertextId = hypertextId;
        }

        public String getHypertextName() {
            return hypertextName;
        }

        public void setHypertextName(String hypertextName) {
            this.hypertextName = hypertextName;
        }

        public String getHypertextText() {
            return hypertextText;
        }

        public void setHypertextText(String hypertextText) {
            this.hypertextText = hypertextText;
        }

        public String getHypertextImg() {
            return hypertextImg;
        }

        public void setHypertextImg(String hypertextImg) {
            this.hypertextImg = hypertextImg;
        }

        public String getHypertextCreatetime() {
            return hypertextCreatetime;
        }

        public void setHypertextCreatetime(String hypertextCreatetime) {
            this.hypertextCreatetime = hypertextCreatetime;
        }

        public int getHypertextUserid() {
            return hypertextUserid;
        }

        public void setHypertextUserid(int hypertextUserid) {
            this.hypertextUserid = hypertextUserid;
        }

        public int getHypertextVisitors() {
            return hypertextVisitors;
        }

        public void setHypertextVisitors(int hypertextVisitors) {
            this.hypertextVisitors = hypertextVisitors;
        }

        public int getHypertextParticipants() {
            return hypertextParticipants;
        }

        public void setHypertextParticipants(int hypertextParticipants) {
            this.hypertextParticipants = hypertextParticipants;
        }
    }
}
