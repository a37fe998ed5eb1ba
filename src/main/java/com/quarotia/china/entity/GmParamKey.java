/*
 * Defines shared int codes and string keys for SDK requests, results, login and payment choices,
 * real-name states, channels, exit outcomes, role data and product data. It has no behaviour, and
 * several groups reuse the same numbers, so a value's meaning depends on which group the caller
 * compares it against.
 */
package com.quarotia.china.entity;

public class GmParamKey {
    /**
     * These values 4–6 collide with GET_TYPE_PAY_DONE_NOTIFY, GET_TYPE_REFRESHTOKEN and
     * GET_TYPE_REALNAME, so a bare int cannot tell the two groups apart.
     */
    public static final int GM_TIME_LIMITE = 4;
    public static final int GM_PAY_LIMITE = 5;
    public static final int GM_TIPS = 6;

    /**
     * The request-type codes run from 1 to 7; REALNAME (6) is declared before REFRESHTOKEN (5), so
     * the order of declaration does not match numeric order.
     */
    public static final int GET_TYPE_LOGIN = 1;
    public static final int GET_TYPE_ORDER = 2;
    public static final int GET_TYPE_SWITCHACCOUNT = 3;
    public static final int GET_TYPE_PAY_DONE_NOTIFY = 4;
    public static final int GET_TYPE_REALNAME = 6;
    public static final int GET_TYPE_REFRESHTOKEN = 5;
    public static final int GET_TYPE_AGAINST_ADDICTION = 7;

    /**
     * Payment outcome codes; their range is separate from the logout codes (50, 51) and the exit
     * codes (1000–3000).
     */
    public static final int RET_PAY_SUCCESS = 100;
    public static final int RET_PAY_FAIL = 200;
    public static final int RET_CREATE_ORDER_FAIL = 300;

    /**
     * The ints 1, 2, 4 and 8 are each a single bit. Below, the LOGIN_ string constants give the
     * name for each method.
     */
    public static final int LOGIN_OPTIONS_NONE = 0;
    public static final int LOGIN_OPTIONS_QQ = 1;
    public static final int LOGIN_OPTIONS_WECHAT = 2;
    public static final int LOGIN_OPTIONS_PHONE = 4;
    public static final int LOGIN_OPTIONS_GUEST = 8;
    public static final int LOGIN_OPTIONS_CHANNEL = 10;

    //SDK内部登录方式
    public static final String LOGIN_NONE = "NONE";
    public static final String LOGIN_QQ = "QQ";
    public static final String LOGIN_WX = "WeChat";
    public static final String LOGIN_PHONE = "PHONE";
    public static final String LOGIN_GUEST = "GUEST";
    public static final String LOGIN_ISBN = "ISBN";
    public static final String LOGIN_DEFAULT = "DEFAULT";

    /**
     * PAY_OPTIONS_CHANNEL shares the value 10 with LOGIN_OPTIONS_CHANNEL, and PAY_OPTIONS_WECHAT
     * shares 2 with LOGIN_OPTIONS_WECHAT.
     */
    public static final int PAY_OPTIONS_ALI = 1;
    public static final int PAY_OPTIONS_WECHAT = 2;
    public static final int PAY_OPTIONS_CHANNEL = 10;

    //SDK内部支付方式
    public static final String PAY_ALI = "AliPay";
    public static final String PAY_WX = "WeChatPay";

    public static final int RET_LOGOUT_SUCCESS = 50;
    public static final int RET_LOGOUT_FAIL = 51;

    public static final int REAL_NAME_NONE = 0;		//未实名
    public static final int REAL_NAME_NONAGE = 1;	//未成年
    public static final int REAL_NAME_ADULT = 2;	//已成年
    public static final int REAL_NAME_FAIL = 3;	//鉴定失败或没结果


    /**
     * Channel identifiers are lowercase strings, compared as text rather than as numeric codes.
     */
    public static final String CHANNEL_OFFICIAL = "official";

    public static final String CHANNEL_YINGYONGBAO = "yingyongbao";
    //退出
    public static final int EXIT_SUCCESS = 1000;
    public static final int EXIT_FAIL = 2000;
    public static final int EXIT_CANCEL = 3000;

    //角色信息传递定义
    public static final String CP_INFO = "Cp_Info";
    /**
     * String keys for role fields; each key's text is the constant's own name in mixed case.
     */
    public static final String ROLE_ID = "Role_Id";
    public static final String ROLE_NAME = "Role_Name";
    public static final String ROLE_LEVEL = "Role_Level";
    public static final String ROLE_VIP = "Role_Vip";
    public static final String ROLE_BALANCE = "Role_Balance";
    public static final String PROFESSION_ID = "Profession_Id";
    public static final String PROFESSION_NAME = "Profession_Name";
    public static final String ROLE_GENDER = "Role_Gender";
    public static final String ROLE_POWER = "Role_Power";
    public static final String FRIEND_LIST = "Friend_List";
    public static final String SERVER_ID = "Server_Id";
    public static final String SERVER_NAME = "Server_Name";
    public static final String GUILD_ID = "Guild_Id";
    public static final String GUILD_NAME = "Guild_Name";
    public static final String GUILD_POSITIONID = "Guild_PositionId";
    public static final String GUILD_POSITIONNAME = "Guild_PositionName";
    public static final String ROLE_TIME = "Role_Time";

    //sdk内部支付参数定义
    public static final String PRODUCT_COUNT = "Product_Count";
    /**
     * String keys for purchase fields; PRODUCT_DESC maps to the full word "Product_Description".
     */
    public static final String PRODUCT_CURRENCY = "Product_Currency";
    public static final String PRODUCT_DESC = "Product_Description";
    public static final String PRODUCT_ID = "Product_Id";
    public static final String PRODUCT_NAME = "Product_Name";
    public static final String PRODUCT_PRICE = "Product_Price";
    public static final String EXCHANGE_RATE = "Exchange_Rate";
}
