/*
 * Holds one user's profile and account settings with placeholder defaults. Display text such as
 * description, phone, region, age and sex reads a fixed label until set, while pid and userName
 * start null. Status fields are int or String codes whose meanings are listed beside them, and
 * values are stored as given with no range checks. Money-related values (DT ratio, withdrawal
 * setting, earnings, balance) are doubles, and every member is a plain accessor over one field.
 */
package com.dt.kinfelive.vo;

public class UserData {
    private String pid;//id
    private String userName;//昵称
    /**
     * Both head images default to empty strings, so an unset image reads as an empty string rather
     * than null.
     */
    private String headImageMin = "";//小头像
    private String headImageMax = "";//大头像
    private int headImageState = 0;//头像显示状态
    private String describe = "暂未设置";//介绍
    private String phone = "暂未绑定";//手机号码
    private String region = "暂未设置";//地区
    private String age = "暂未设置";//年龄
    private String sex = "暂未设置";//性别
    /**
     * Starts at 2, the "none" code, so a fresh object reads as not yet verified; both
     * authentication fields accept any int.
     */
    private int anthenticationName = 2;//实名认证 1通过 2，无 3审核，4拒绝
    private int anthenticationRole = 4;//角色认证 1通过 2，无 3审核  4拒绝
    /**
     * The default of 2 is not the disabling value 1, so live starts enabled; videoIsAction below
     * starts at 0, which is also not 1.
     */
    private int liveIsAction=2;//直播是否禁用  1禁用
    private int videoIsAction=0;//视频点播是否禁用  1禁用
    /**
     * dtOrRmbRatio and dtWithdraw both default to 5 and are stored as doubles, so fractional
     * values are accepted and nothing here validates them.
     */
    private double dtOrRmbRatio=5;//DT钻换人民币比例
    private double dtWithdraw=5;//DT 提现
    private double earningsDtNumber=0;//收益
    /**
     * A String code, not a boolean: "1" means no password is set and "2" (the default) means one
     * is set, so compare it with equals.
     */
    private String isNoPassword = "2";//是否没有密码1没有设置密码，2设置了密码
    private String anthenticationMsg ="";//错误说明
   /**
    * Kept separate from anthenticationRole: the default of 4 is the "closed" code in the listed
    * scheme, and typeName below starts empty and is set independently.
    */
   private int anthenticationRoleNew =4;//新的角色认证 1 主播 美食家  2 直播 美食 3 直播 美食销售 4 关闭
    private String typeName ="";//角色类型名称

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getAnthenticationRoleNew() {
        return anthenticationRoleNew;
    }

    public void setAnthenticationMsg(String anthenticationMsg) {
        this.anthenticationMsg = anthenticationMsg;
    }
    public String getAnthenticationMsg() {
        return anthenticationMsg;
    }

    public void setAnthenticationRoleNew(int anthenticationRoleNew) {
        this.anthenticationRoleNew = anthenticationRoleNew;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    /**
     * openid is declared after its accessors but is still initialised to an empty string before
     * any constructor body runs, like every field initialiser.
     */
    private String openid = ""; //openid

    public  String getIsNoPassword() {
        return isNoPassword;
    }
    public void setIsNoPassword(String isNoPassword) {
        this.isNoPassword = isNoPassword;
    }

    /**
     * Video duration and size are strings defaulting to "0", so callers have to parse them when
     * they need numbers.
     */
    private String videoDuration="0";
    private String videoSize="0";
    public  String getVideoDuration(){
        return videoDuration;
    }
    public  String getVideoSize(){
        return videoSize;
    }
    public  void setVideoDuration(String videoDuration){
        this.videoDuration = videoDuration;
    }
    public  void setVideoSize(String videoSize){
        this.videoSize = videoSize;
    }

    public  double getEarningsDtNumber(){
        return  earningsDtNumber;
    }
    public  void setEarningsDtNumber(double earningsDtNumber){
        this.earningsDtNumber = earningsDtNumber;
    }
    /**
     * Balance is a double starting at 0; like the other money fields it is subject to binary
     * floating-point rounding.
     */
    private double yemoney=0;//余额钱
    public double getYemoney(){
        return yemoney;
    }
    public  void setYemoney(double yemoney){
        this.yemoney = yemoney;
    }
    public  double getDtWithdraw(){
        return  dtWithdraw;
    }
    public  void setDtWithdraw(double dtWithdraw){
        this.dtWithdraw = dtWithdraw;
    }
    public  double getDtOrRmbRatio(){
        return dtOrRmbRatio;
    }
    public  void setDtOrRmbRatio(double dtOrRmbRatio){
        this.dtOrRmbRatio = dtOrRmbRatio;
    }
    public  int getLiveIsAction(){
        return liveIsAction;
    }
    public  int getVideoIsAction(){
        return videoIsAction;
    }
    public  void setLiveIsAction(int liveIsAction){
        this.liveIsAction = liveIsAction;
    }
    public  void setVideoIsAction(int videoIsAction){
        this.videoIsAction = videoIsAction;
    }
    //手机号码
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
    //获得昵称
    public String getUserName() {
        return userName;
    }
    //获得头像大头像
    public String getHeadImageMax() {
        return headImageMax;
    }
    //获得头像小头像
    public String getHeadImageMin() {
        return headImageMin;
    }
    //设置头像大头像
    public void setHeadImageMax(String headImageMax) {
        this.headImageMax = headImageMax;
    }
    //设置头像小头像
    public void setHeadImageMin(String headImageMin) {
        this.headImageMin = headImageMin;
    }
    //个人介绍
    public String getDescribe() {
        return describe;
    }
    //获得年龄
    public String getAge() {
        return age;
    }
    //获得头像的显示状态
    public int getHeadImageState() {
        return headImageState;
    }
    //获得id
    public String getPid() {
        return pid;
    }
    //获得地区
    public String getRegion() {
        return region;
    }
    //实名认证  1通过 2，无 3审核，4拒绝
    public int getAnthenticationName() {
        return anthenticationName;
    }
    //角色认证 1通过 2，无 3审核  4拒绝
    public int getAnthenticationRole() {
        return anthenticationRole;
    }
    //获得性别
    public String getSex() {
        return sex;
    }
    //设置年龄
    public void setAge(String age) {
        this.age = age;
    }
    //设置头像显示状态
    public void setHeadImageState(int headImageState) {
        this.headImageState = headImageState;
    }
    //设置昵称
    public void setUserName(String userName) {
        this.userName = userName;
    }
    //个人介绍
    public void setDescribe(String describe) {
        this.describe = describe;
    }
    //设置实名认证
    public void setAnthenticationName(int anthenticationName) {
        this.anthenticationName = anthenticationName;
    }

    //设置id
    public void setPid(String pid) {
        this.pid = pid;
    }
    //设置地区
    public void setRegion(String region) {
        this.region = region;
    }
    //设置角色认证
    public void setAnthenticationRole(int anthenticationRole) {
        this.anthenticationRole = anthenticationRole;
    }
    //设置性别
    public void setSex(String sex) {
        this.sex = sex;
    }
}
