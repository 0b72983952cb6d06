/*
 * Collects, as string constants, the relative paths of the backend routes the app calls, grouped
 * by feature under the existing section notes, plus two mutable base URLs. Each path has exactly
 * one slash, in the form Controller/method, and no leading slash, so it resolves beneath a base
 * URL that ends in '/'. The base URLs start empty and are public, non-final statics, so they are
 * process-wide state that any code may overwrite. Nothing here sends a request; the sending code
 * picks the HTTP method and the parameters.
 */
package com.dt.medical.net;

/**
 * The path strings must equal the server routes character for character, so spellings and letter
 * case such as 'Mssage', 'groupCreateAndjoin' or 'SignOutGroupMembers' stay as written even where
 * a constant's name spells the word differently; when tracing a route, search by the path string
 * rather than by the constant name.
 */
public class NetConfig {

    /**
     * Reads as the empty string until assigned. Retrofit refuses a base URL whose path does not
     * end in '/', so the trailing slash noted here has to stay if this value is used as one.
     */
    public static String ROOT_URL = ""; // R.string.ip + "/", set by Retrofit2Utils.setContext
    /**
     * Also starts empty and can be reassigned from anywhere; this class does not say which of the
     * paths below are resolved against it.
     */
    public static String ROOT_URL_WX = "";


    /*微信分享*/
    public static final String GET_QECODE = "wxa/get_qrcode";
    public static final String WX_TOKEN = "cgi-bin/token";

    /*融云聊天的相关接口*/
    public static final String SELECT_ALL_COLLECTION_MSSAGE = "AppRongYunController/selectAllCollectionMssage";
    /**
     * With the line above and the two below, these paths differ only in the letters between
     * 'Collection' and 'Mssage'; each is its own route, so swapping them calls a different
     * endpoint.
     */
    public static final String SELECT_ALL_COLLECTION_PL_MSSAGE = "AppRongYunController/selectAllCollectionPLMssage";
    public static final String SELECT_ALL_COLLECTION_ZM_MSSAGE = "AppRongYunController/selectAllCollectionZMssage";
    public static final String SELECT_ALL_COLLECTION_AT_MSSAGE = "AppRongYunController/selectAllCollectionATMssage";
    public static final String ADD_CHAT_RECORD = "AppRongYunController/addChatRecord";
    public static final String GET_USER_MESSAGE = "AppRongYunController/getUserMessage";

    /*融云的聊天群相关接口*/
    public static final String GROUP_CREATE_AND_JOIN = "AppRongYunController/groupCreateAndjoin";
    public static final String SELECT_GROUP_HITCARD_BY_ID = "AppRongYunController/selectGroupHitcardById";
    public static final String QUERY_GROUP_MEMBERS = "AppRongYunController/queryGroupMembers";
    public static final String SING_UT_GROUP_MEMBERS = "AppRongYunController/SignOutGroupMembers";
    public static final String UPDATE_FROUP_USER = "AppRongYunController/updateGroupUser";
    public static final String UPDATE_GROUP_NAME_BY_ID = "AppRongYunController/updateGroupNameById";
    public static final String INVITATION_USER_GET_GROUP = "AppRongYunController/invitationUserGetGroup";
    public static final String ADD_GROUP_COMPLAINT = "AppRongYunController/addGroupComplaint";
    public static final String SELECT_MY_LIST = "AppRongYunController/selectmyList";
    public static final String SELECT_GROUP_COMPLAINT_LIST = "AppRongYunController/selectGroupComplaintList";
    public static final String SELECT_LIST = "AppRongYunController/selectList";
    public static final String ADD_GROUP_VERSION = "AppRongYunController/addGroupVersion";
    public static final String SELECT_USER_GROUP_NAME = "AppRongYunController/selectUserGroupName";
    public static final String SELECT_GROUP_USER_SET = "AppRongYunController/selectGroupUsersSet";
    public static final String SELECT_GROUP_USERS_APPLY = "AppRongYunController/selectGroupUsersApply";

    /*融云聊天消息通知*/
    public static final String up_date_system_message_count_zero = "AppRongYunController/updateSystemMessageCountZero";
    public static final String select_sysem_message_counts = "AppRongYunController/selectSystemMessageCounts";
    public static final String select_systen_message_type = "AppRongYunController/selectSystemMessageTypeCount";

    /*口腔健康APP*/
    public static final String FIND_BY_EVALUTATE_ALL ="AppOral/findByEvaluateAll";
    /**
     * Although listed in the oral-health group, this path targets AppPhysical; the AppOral route
     * with the same method name is SELECT_ALL_OEDER_MESSAGE, and SELECT_ALL_ORDER targets
     * AppHandMedical.
     */
    public static final String SELECT_ALL_ORDER_MESSAGE ="AppPhysical/selectAllOrderMssage";
    public static final String FIND_BY_CAVITY = "AppOral/findByCavity";
    public static final String FIND_BYSERVICE = "AppOral/findByService";
    public static final String ADD_ORALCITY_EVALUATE = "AppOral/addOralcvityEvaluate";
    /**
     * insertChargeback exists under three controllers: this AppOral one, INSERT_CHARGE_BACKS on
     * AppPhysical and INSERT_CHARGE_BACK on AppHandMedical; the names differ by a letter or two,
     * so check the controller before using one.
     */
    public static final String INSERT_CHARGEBACK = "AppOral/insertChargeback";
    public static final String QUERY_DRDER_MESSAGE = "AppOral/queryOrdeMessage";
    public static final String SELECT_ALL_OEDER_MESSAGE = "AppOral/selectAllOrderMssage";
    public static final String SELECT_NOOTARTED_CHAEGE_BACK_ORDER = "AppOral/selectNottartedChargebackOrder";
    public static final String UP_DATE_AUDITOP_INION = "AppOral/updateAuditopinion";
    /**
     * appWXPayAddOrder likewise exists three times: here on AppOral, as APP_WX_PAY_ADDORDER on
     * AppPhysical and as CRETER_ODER on AppHandMedical.
     */
    public static final String APP_CERTER_ORDER = "AppOral/appWXPayAddOrder";
    public static final String OUT_ORDER = "AppOral/selectChargebackOrder";
    public static final String ORDER_LIST = "AppOral/selectAllOrder";
    public static final String SERVICE_LIST = "AppOral/queryServiceByUser";

    /*朋友圈*/
    public static final String EDIT_FOLLOW_STATE = "AppSquare/editFollowState";
    public static final String QUERY_DYNAMICHY_PERTEX = "AppSquare/queryDynamichypertex";
    /**
     * Grouped with the social-feed paths but served by AppHandMedical, not AppSquare.
     */
    public static final String ADD_HAND_ORALCITY = "AppHandMedical/addHandMedicalEvaluate";
    public static final String CLICK_FABULOUS = "AppSquare/clickFabulous";
    public static final String comment_click_Fabulous = "AppSquare/commentClickFabulous";
    public static final String query_app_hyper_text_comment = "AppSquare/queryAppHypertextComment";
    /**
     * Holds the same path as query_app_hyper_text_comment above; they are separate constants, so
     * editing one leaves the other on the old route.
     */
    public static final String QUERY_APP_HYPERTEXT_COMMENT = "AppSquare/queryAppHypertextComment";
    public static final String add_dynamic_hypertext = "AppSquare/addDynamichypertex";
    public static final String QUERY_FOLLOW_BY_USERID = "AppSquare/queryFollowByUserId";
    public static final String QUERY_TWO_LEVEL_COMMENT_BY_LASTID = "AppSquare/queryTwoLevelCommentByLastID";
    public static final String add_hyper_text_comment = "AppSquare/addHypertextComment";
    /*秒杀相关接口*/
    public static final String ZERO_GROUP = "AppZeroGroup/serverDetails";
    public static final String ZERO_ORDER = "AppZeroGroup/initiateOrder";
    public static final String ZERO_COMMENT = "AppZeroGroup/myEvaluated";
    public static final String ZERO_BARGAIN = "AppZeroGroup/zeroGroupFriendsHelp";
    public static final String query_my_zerogroup_order = "AppZeroGroup/queryMyZeroGroupOrder";
    public static final String CONIRM_RECEIPT = "AppZeroGroup/confirmReceipt";
    /*积分签到*/
    public static final String SIGN_RIGHTAWAY = "AppSignin/addSignin";
    public static final String SIGN_RECORD = "AppSignin/findBySigninRecording";
    public static final String SIGN_HOME = "AppSignin/findSigninRewardBylist";
    /*健康首页*/
    public static final String HEALTH_HOME = "AppPhysical/findHandMedicalServiceList";
    /**
     * HEALTH_HOME above calls findHandMedicalServiceList on AppPhysical, while HAND_COMMODITY
     * below calls the same method on AppHandMedical.
     */
    public static final String INVITATION_CODE = "AppHandMedical/queryInvitationById";
    /*健康个人中心*/
    public static final String PERSON_FANCS = "AppGeRenZhongXinController/findMyFensi";
    public static final String PERSON_ATTENTION = "AppGeRenZhongXinController/findMyAttention";
    public static final String PERSON_NUM = "AppGeRenZhongXinController/findUserData";


    /*APP商城*/
    public static final String APP_WX_PAY_ADDORDER = "AppPhysical/appWXPayAddOrder";
    public static final String INSERT_CHARGE_BACKS = "AppPhysical/insertChargeback";
    /**
     * Same method as HAND_MEDICAK below, but on AppPhysical instead of AppHandMedical.
     */
    public static final String FIND_HANDMEDICAL_PRODUCTS_BY_DETAILS = "AppPhysical/findHandMedicalProductsByDetails";
    /*会员福利下单地址*/
    public static final String HAND_COMMODITY = "AppHandMedical/findHandMedicalServiceList";
    /*健康地址*/
    public static final String HAND_MEDICAK = "AppHandMedical/findHandMedicalProductsByDetails";
    public static final String ADD_ORDER_USER_ADDRESS = "AppHandMedical/addOrderUserAddress";
    public static final String DELETE_OREDER_USER_ADDRESS = "AppHandMedical/deleteOrderUserAddress";
    public static final String UP_DATE_ORDER_USER_ADDRESS = "AppHandMedical/updateOrderUserAddress";
    public static final String SELECT_ALL_USER_ADDRESS = "AppHandMedical/selectAllUserAddress";
    public static final String edit_set_default_User_Address = "AppHandMedical/editSetDefaultUserAddress";
    public static final String SELECT_ALL_ORDER = "AppHandMedical/selectAllOrderMssage";
    public static final String CRETER_ODER = "AppHandMedical/appWXPayAddOrder";
    public static final String INSERT_CHARGE_BACK = "AppHandMedical/insertChargeback";
    /**
     * This and the next constant differ by one letter in their names and point to
     * userConfirmComplete on different controllers: AppHandMedical here, AppPhysical on the next
     * line.
     */
    public static final String USER_CONFIRM_COMPLETE= "AppHandMedical/userConfirmComplete";
    public static final String USER_CONFURM_COMPLETE= "AppPhysical/userConfirmComplete";
    /*签到领取代金券*/
    public static final String SELECT_USER_ISNO_PLANTING= "AppPharmacyController/selectUserisNoPlanting";
    public static final String ADD_USER_FORCED_PLANTING_HERB= "AppPharmacyController/addUserForcedPlantingHerb";
    /*逗趣果娱相关接口*/
    public static final String SELECT_DT_COUNT= "AppPharmacyController/selectDTCount";
    public static final String UPDATA_CURRENCU_CHANG_DRILL= "AppPharmacyController/updateCurrencyChangeDrill";
    public static final String SELECT_MY_ORDERS= "AppPharmacyController/findPharmacyOrder";
    public static final String SELECT_USER_DT_BRILL= "AppPharmacyController/selectUserDTBrill";
    /*个人中心*/
    public static final String SELECT_GARDEN_INIT= "AppPharmacyController/findAppPharmacySeedUserByUserId";
    public static final String UPDATE_USER_KAIZB_TASK= "AppPharmacyController/updateUserKAIZBTask";
    public static final String UPD_GARDEN_COLLECT_TREE= "AppPharmacyController/addCollectData";
    public static final String UPD_GARDEN_STEAL_ENERGY = "AppPharmacyController/updateFriendsEnergy";
    public static final String UPD_GARDEN_SEED_VALUE = "AppPharmacyController/updatePharmacySeedValue";
    public static final String UPDATE_USER_GZ_TASK = "AppPharmacyController/updateUserGZTask";
    /**
     * Distinct from UPDATE_USER_KAIZB_TASK above; the two names and paths differ only in their
     * middle letters.
     */
    public static final String UPDATE_USER_KZB_TASK = "AppPharmacyController/updateUserKZBTask";
    public static final String UPDATE_USER_DLW_TASK = "AppPharmacyController/updateUserDLWTask";
    public static final String UPD_ORDER_CONFIRM= "AppPharmacyController/updateConfirmReceipt";

    public static final String SELECT_GARDEN_FRIENDS = "AppPharmacyController/findDynamicGuideData";
    public static final String SELECT_GARDEN_FRIENDS_ALL = "AppPharmacyController/findNotDateDynamicGuideData";
    public static final String SELECT_GARDEN_CHAOFNEG_TUCAO= "AppPharmacyController/selectTypeGetMakeComplaintsList";
    public static final String SELECT_GARDEN_GUIZE_URL = "AppPharmacyController/findAppPharmacyRuleDescription";
    /**
     * The only path in this block served by WeChatMdController instead of AppPharmacyController.
     */
    public static final String ADD_GARDEN_MD5 = "WeChatMdController/addWeChatMdData";
    /**
     * Despite the SELECT prefix, the path is an update route.
     */
    public static final String SELECT_GARDEN_UPD_BROADCAST = "AppPharmacyController/updateAppPharmacySeedIntroduction";
    public static final String ADD_GARDEN_CHAOFNEG_TUCAO = "AppPharmacyController/addTauntingData";
    public static final String SELECT_GARDEN_WEEK = "AppPharmacyController/findDynamicThisWeekGuideData";
    public static final String ADD_GARDEN_SHARE = "AppPharmacyController/addPharmacyFriendsShare";
    public static final String UPDATE_PHARMACY_GUIDE_TYPE="AppPharmacyController/updatePharmacyGuideType";
    public static final String SELECT_ATTENTION= "AppPharmacyController/selectAttention";

    public static final String FIND_PGARMACY_GUIDE_DATA = "AppPharmacyController/findPharmacyGuideData";
    /**
     * The only path in this file served by AppRechargeController.
     */
    public static final String SELECT_USER_BALACE = "AppRechargeController/selectUserBalance";
    public static final String SELECT_USER_LIVE_MINUTES = "AppPharmacyController/selectUserLiveMinutes";
     /*城市微公益*/
    public static final String UPDATE_MEDICINE_LETTLE_USER = "AppMedicineGarden/updateMedicinekettleUser";
    public static final String UPDATE_GRUGSTORAGE_TASK = "AppMedicineGarden/updateGrugstorageTaask";
    public static final String SELECT_DRUG_STORAGE_LOG_LIS = "AppMedicineGarden/selectdrugstoragelogList";
    public static final String UPDATE_DRUGSTORAGE_USER = "AppMedicineGarden/updatedrugstorageUser";
    public static final String SELECT_MEDICONE_GARDEN_BY_FINDES = "AppMedicineGarden/selectMedicineGardenByFindes";
    public static final String IS_ADD_GROUP = "AppMedicineGarden/isAddGroup";
    public static final String MEDICINE_GARDEN_ADD = "AppMedicineGarden/MedicineGardenAdd";
    public static final String SELECT_MEDICINE_GARDEN_HOME = "AppMedicineGarden/selectMedicineGardenHome";
    public static final String SELECT_MEDICINE_GARDE_LIST = "AppMedicineGarden/selectMedicineGardenList";
    public static final String SELECT_MEDICINE_GARDEN_TASK_LIST = "AppMedicineGarden/selectMedicineGardenTaskList";
    public static final String SELECT_MEDICINE_GARDEN_FINDES_LIST = "AppMedicineGarden/selectMedicineGardenFindesList";
    public static final String UPDATE_DRUGSTORAGE_USER_STAGE = "AppMedicineGarden/updatedrugstorageUserStage";

    /*个人中心地址*/
    public static final String SELECT_ALL_ADDRESS = "MedicinenUserAddress/selectAllAddressList";
    public static final String SELECT_IS_NODE_FAULE_BY_ID = "MedicinenUserAddress/selectIsNodefaultById";
    public static final String UPDATE_DEFAULT_DRUG = "MedicinenUserAddress/updateDefaultDrug";
    /**
     * Like the rest of this block it targets MedicinenUserAddress; the path is a delete route of
     * that controller.
     */
    public static final String DELETE_USER_BY_USERID = "MedicinenUserAddress/deleteUserByUserId";
    public static final String ADD_INSERT_DATA = "MedicinenUserAddress/insertData";
    public static final String UPDATE_DATA = "MedicinenUserAddress/updateData";

    /*个人中心*/
    public static final String SELECT_MY_FANS = "AppMyinformation/SelectMyFansList";
    /*自定义上传文件*/
    public static final String IMAGE_UP_LOAD = "appImageUpload/imageUpload";
    /*新增经典文章*/
    public static final String FIN_SUPER_TALK_DATA = "AppSuperTalkTagController/findSuperTalkData";
    /**
     * Placed after the article path but served by AppGeRenZhongXinController, like the
     * personal-centre paths; the name says update while the path's method is addIntroduction.
     */
    public static final String PERSON_UPDATEINTRODUCTION = "AppGeRenZhongXinController/addIntroduction";

}
