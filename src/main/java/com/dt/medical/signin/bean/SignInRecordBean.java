/*
 * Plain data holder for a list of sign-in reward records, each a SigninRecordingVosBean whose
 * fields match the keys in the sample above. SignInRecordAdapter shows the type, DaoteB, ShuiDi
 * and add time of each record. The id, user id, title and user name are not read by that adapter.
 */
package com.dt.medical.signin.bean;

import java.util.List;

public class SignInRecordBean {
    /**
     * signinRecordingVos : [{"signinRecordingAddTime":"","signinRecordingDaoteB":0,"signinRecordingId":0,"signinRecordingShuiDi":"","signinRecordingType":0,"signinRecordingUserId":0,"title":"","userName":""}]
     */

    private List<SigninRecordingVosBean> signinRecordingVos;

    /**
     * Returns the held list itself, which is null when unset; passing null to
     * SignInRecordAdapter.setDatas throws.
     */
    public List<SigninRecordingVosBean> getSigninRecordingVos() {
        return signinRecordingVos;
    }

    public void setSigninRecordingVos(List<SigninRecordingVosBean> signinRecordingVos) {
        this.signinRecordingVos = signinRecordingVos;
    }

    /**
     * One record, which becomes one row of SignInRecordAdapter.
     */
    public static class SigninRecordingVosBean {
        /**
         * signinRecordingAddTime :
         * signinRecordingDaoteB : 0
         * signinRecordingId : 0
         * signinRecordingShuiDi :
         * signinRecordingType : 0
         * signinRecordingUserId : 0
         * title :
         * userName :
         */

        private String signinRecordingAddTime;
        /**
         * An int, which the adapter shows as its decimal text.
         */
        private int signinRecordingDaoteB;
        private int signinRecordingId;
        /**
         * Text that the adapter shows as it is, and as the word null when absent.
         */
        private String signinRecordingShuiDi;
        /**
         * In the adapter, 1 marks a sign-in reward; every other value, 0 included, is shown as a
         * task reward.
         */
        private int signinRecordingType;
        private int signinRecordingUserId;
        private String title;
        private String userName;

        /**
         * The time is kept as the raw string received, and neither this class nor the adapter
         * parses or formats it.
         */
        public String getSigninRecordingAddTime() {
            return signinRecordingAddTime;
        }

        public void setSigninRecordingAddTime(String signinRecordingAddTime) {
            this.signinRecordingAddTime = signinRecordingAddTime;
        }

        public int getSigninRecordingDaoteB() {
            return signinRecordingDaoteB;
        }

        public void setSigninRecordingDaoteB(int signinRecordingDaoteB) {
            this.signinRecordingDaoteB = signinRecordingDaoteB;
        }

        public int getSigninRecordingId() {
            return signinRecordingId;
        }

        public void setSigninRecordingId(int signinRecordingId) {
            this.signinRecordingId = signinRecordingId;
        }

        public String getSigninRecordingShuiDi() {
            return signinRecordingShuiDi;
        }

        public void setSigninRecordingShuiDi(String signinRecordingShuiDi) {
            this.signinRecordingShuiDi = signinRecordingShuiDi;
        }

        public int getSigninRecordingType() {
            return signinRecordingType;
        }

        public void setSigninRecordingType(int signinRecordingType) {
            this.signinRecordingType = signinRecordingType;
        }

        public int getSigninRecordingUserId() {
            return signinRecordingUserId;
        }

        public void setSigninRecordingUserId(int signinRecordingUserId) {
            this.signinRecordingUserId = signinRecordingUserId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
