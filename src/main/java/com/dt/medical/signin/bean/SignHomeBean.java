/*
 * Plain data holder for a sign-in home payload whose field names match the keys of the sample in
 * the class comment: a DataBean summary, a task count, a rules object with an agreement link, a
 * reward list and a task list. It has no logic. SignEveryMissionAdapter reads the name and status
 * of each TaskVosBean from taskVos. Fields left unset keep Java defaults, so the object and list
 * fields are null and the numbers are 0.
 */
package com.dt.medical.signin.bean;

import java.util.List;

public class SignHomeBean {

    /**
     * data : {"days":0,"daoteB":0,"type":0,"shuiDi":"","userId":0}
     * taskVosNum : 0
     * signinRelus : {"agreementJumpUrl":""}
     * signinReward : [{"signinRewardDaoteB":0,"signinRewardShuiDi":"","signinRewardId":0,"signinRewardFrequency":""}]
     * taskVos : [{"signinTaskId":0,"signinTaskName":"","signinUserTaskIsNo":0,"signinUserTaskAddTime":"","signinUserTaskDaoteB":0,"signinUserTaskId":0,"signinUserTaskShuiDi":"","signinUserTaskUserId":0}]
     */

    private DataBean data;
    /**
     * Stored apart from taskVos; nothing here keeps it equal to the list's size.
     */
    private int taskVosNum;
    private SigninRelusBean signinRelus;
    /**
     * Null when unset; the setter stores the given list reference without copying it, so later
     * changes to that list show through the getter.
     */
    private List<SigninRewardBean> signinReward;
    /**
     * The list a caller hands to SignEveryMissionAdapter.setDatas; it is null when unset, and
     * setDatas would then throw.
     */
    private List<TaskVosBean> taskVos;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getTaskVosNum() {
        return taskVosNum;
    }

    public void setTaskVosNum(int taskVosNum) {
        this.taskVosNum = taskVosNum;
    }

    public SigninRelusBean getSigninRelus() {
        return signinRelus;
    }

    public void setSigninRelus(SigninRelusBean signinRelus) {
        this.signinRelus = signinRelus;
    }

    public List<SigninRewardBean> getSigninReward() {
        return signinReward;
    }

    public void setSigninReward(List<SigninRewardBean> signinReward) {
        this.signinReward = signinReward;
    }

    public List<TaskVosBean> getTaskVos() {
        return taskVos;
    }

    public void setTaskVos(List<TaskVosBean> taskVos) {
        this.taskVos = taskVos;
    }

    /**
     * Summary block under data. Here daoteB is a double, while the reward and task amounts of the
     * same kind are ints.
     */
    public static class DataBean {
        /**
         * days : 0
         * daoteB : 0
         * type : 0
         * shuiDi :
         * userId : 0
         */

        private int days;
        private double daoteB;
        private int type;
        /**
         * Text, not a number, unlike daoteB just above; the same holds for the ShuiDi fields in
         * the other nested classes.
         */
        private String shuiDi;
        private int userId;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public double getDaoteB() {
            return daoteB;
        }

        public void setDaoteB(double daoteB) {
            this.daoteB = daoteB;
        }

        public String getShuiDi() {
            return shuiDi;
        }

        public void setShuiDi(String shuiDi) {
            this.shuiDi = shuiDi;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }


    }

    /**
     * Wraps the single agreementJumpUrl string, which stays null when unset.
     */
    public static class SigninRelusBean {
        /**
         * agreementJumpUrl :
         */

        private String agreementJumpUrl;

        public String getAgreementJumpUrl() {
            return agreementJumpUrl;
        }

        public void setAgreementJumpUrl(String agreementJumpUrl) {
            this.agreementJumpUrl = agreementJumpUrl;
        }
    }

    /**
     * One entry of signinReward. The DaoteB amount is an int, while the ShuiDi amount and the
     * frequency are strings.
     */
    public static class SigninRewardBean {
        /**
         * signinRewardDaoteB : 0
         * signinRewardShuiDi :
         * signinRewardId : 0
         * signinRewardFrequency :
         */

        private int signinRewardDaoteB;
        private String signinRewardShuiDi;
        private int signinRewardId;
        /**
         * Kept as a string; nothing here parses it.
         */
        private String signinRewardFrequency;

        public int getSigninRewardDaoteB() {
            return signinRewardDaoteB;
        }

        public void setSigninRewardDaoteB(int signinRewardDaoteB) {
            this.signinRewardDaoteB = signinRewardDaoteB;
        }

        public String getSigninRewardFrequency() {
            return signinRewardFrequency;
        }

        public void setSigninRewardFrequency(String signinRewardFrequency) {
            this.signinRewardFrequency = signinRewardFrequency;
        }

        public int getSigninRewardId() {
            return signinRewardId;
        }

        public void setSigninRewardId(int signinRewardId) {
            this.signinRewardId = signinRewardId;
        }

        public String getSigninRewardShuiDi() {
            return signinRewardShuiDi;
        }

        public void setSigninRewardShuiDi(String signinRewardShuiDi) {
            this.signinRewardShuiDi = signinRewardShuiDi;
        }
    }

    /**
     * One entry of taskVos and one row of SignEveryMissionAdapter, which reads only signinTaskName
     * and signinUserTaskIsNo.
     */
    public static class TaskVosBean {
        /**
         * signinTaskId : 0
         * signinTaskName :
         * signinUserTaskIsNo : 0
         * signinUserTaskAddTime :
         * signinUserTaskDaoteB : 0
         * signinUserTaskId : 0
         * signinUserTaskShuiDi :
         * signinUserTaskUserId : 0
         */

        private int signinTaskId;
        private String signinTaskName;
        /**
         * Status code read by SignEveryMissionAdapter, where 0 and 1 pick the row's action label
         * and other values set none. It is 0 when unset, so an unset status shows the same label
         * as 0.
         */
        private int signinUserTaskIsNo;
        private String signinUserTaskAddTime;
        private int signinUserTaskDaoteB;
        /**
         * The int ids in this class default to 0 when absent, so these getters alone cannot tell a
         * real 0 from a missing value.
         */
        private int signinUserTaskId;
        private String signinUserTaskShuiDi;
        private int signinUserTaskUserId;

        public int getSigninTaskId() {
            return signinTaskId;
        }

        public void setSigninTaskId(int signinTaskId) {
            this.signinTaskId = signinTaskId;
        }

        public String getSigninTaskName() {
            return signinTaskName;
        }

        public void setSigninTaskName(String signinTaskName) {
            this.signinTaskName = signinTaskName;
        }

        public int getSigninUserTaskIsNo() {
            return signinUserTaskIsNo;
        }

        public void setSigninUserTaskIsNo(int signinUserTaskIsNo) {
            this.signinUserTaskIsNo = signinUserTaskIsNo;
        }

        public String getSigninUserTaskAddTime() {
            return signinUserTaskAddTime;
        }

        public void setSigninUserTaskAddTime(String signinUserTaskAddTime) {
            this.signinUserTaskAddTime = signinUserTaskAddTime;
        }

        public int getSigninUserTaskDaoteB() {
            return signinUserTaskDaoteB;
        }

        public void setSigninUserTaskDaoteB(int signinUserTaskDaoteB) {
            this.signinUserTaskDaoteB = signinUserTaskDaoteB;
        }

        public int getSigninUserTaskId() {
            return signinUserTaskId;
        }

        public void setSigninUserTaskId(int signinUserTaskId) {
            this.signinUserTaskId = signinUserTaskId;
        }

        public String getSigninUserTaskShuiDi() {
            return signinUserTaskShuiDi;
        }

        public void setSigninUserTaskShuiDi(String signinUserTaskShuiDi) {
            this.signinUserTaskShuiDi = signinUserTaskShuiDi;
        }

        public int getSigninUserTaskUserId() {
            return signinUserTaskUserId;
        }

        public void setSigninUserTaskUserId(int signinUserTaskUserId) {
            this.signinUserTaskUserId = signinUserTaskUserId;
        }
    }
}
