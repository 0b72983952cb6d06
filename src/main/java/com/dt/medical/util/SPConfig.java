/*
 * Holds app-wide mutable state as public static fields, with no accessors. It covers the login
 * token and user id, the current order, chat session details, a shared video list, and several tab
 * and type selectors that mostly default to -1. Any class can read or overwrite the fields at any
 * time. Nothing here saves them, so they return to these defaults when the process restarts.
 */
package com.dt.medical.util;

import com.dt.kinfelive.video.list.TCVideoInfo;

import io.rong.imlib.model.Conversation;

import java.util.List;

public class SPConfig {

    public static String USER_TOKEN = "";
    public static String USER_ID ="";//登录完成KEY
    public static String ORDERID ="";//订单id
    public static String PRICE ="";//订单价格
    public static boolean ZSisChick =true;//挚爱右上角点击
    /**
     * Fixed array of Chinese phrases. The array is not final, so its contents can be replaced at
     * runtime.
     */
    public static String[] MESSGE ={
          "鸡巴","找小姐出台","小姐包夜","一夜情服务","找小姐服務",
            "增大丸","摇头水", "可非", "曲马多", "可卡因", "K他命5号","咖啡因","k粉","摇头丸",
            "伟哥","海洛因","冰毒","白粉","马多片","禁药","兴奋剂","负面消息","负面信息",
            "男奴","女奴","老虎机","吊白块","一滴香","迷药", "迷魂药","假币","假钞","办假","充气娃娃","富姐婆","富婆","收药","办假车牌","上门服务按摩","迷幻药","卖血","出售肾","出售器官","换肾","嗑药","帮人怀孕","逼","乳交","性服务","性伴侣",
            "寂寞少妇","少妇","我们自杀吧","自杀"
    };
    public static String RONG_YUN_TOKEN = "";//融云token
    /**
     * Null until assigned, unlike the empty-string defaults around it.
     */
    public static Conversation.ConversationType RONG_TYPE;//融云类型
    /**
     * Also starts as null rather than an empty string.
     */
    public static String RongyunId;  //融云id
    public static String RONG_GROUP_NAME = "";  //融云聊天群名称
    public static String RONG_GROUP_IMAGE = "";  //融云聊天群头像
    public static String URL = "";
    /**
     * Shared list reference, null until something assigns it.
     */
    public static List<TCVideoInfo> mList; //全局视频列表
    public static int MEDICINE_ID =-1; //商品id为了购物车使用
    public static int SHOPE_ID =-1; //购物车页面对应的店铺id
    public static String DRUGS_TORAGE_ID = "";  //仓库类型届面仓库id
    public static String DRUGS_TORAGE_NEW_ID = "";  //仓库类型届面新仓库id
    public static String ORDER_DATE = "";  //订单截至日期
    public static int TYPE = -1;  //日记和帖子的拍摄类型区分
    public static int DATE_TYPE = -1;  //时间类型区分
    public static int MEDICINE_TYPE = 1;  //购物车切换标签用
    /**
     * -1 means no payment type has been chosen yet.
     */
    public static int PAY_TYPE = -1;//支付类型标识符，-1为默认
    public static int MEDICINE_TYPE_THIS = 0;  //购物车切换标签用 当前切换index
    public static int PHARMACY_TYPE = -1;  //特价区标签页标识符
    public static int TASK_ID = 0;  //任务ID
    public static int PHARMACY_ID = -1;  //特价区a药品分店id
    public static int TREESTYPE = -1;  //树洞置顶标签页标识符
    public static int PHARMACY_NUMBER = -1;
}
