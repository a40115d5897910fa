package com.bravivio.mohu.server;

/**
 * Tip:请勿修改此类内容。
 */
public class ServerUrl {
    // 设置主接口
    public static String mainUrl = "https://api.shop.example/App_Service/";
    // 引导页
    public static String guide = mainUrl + "page/guide/guide.html";
    // 微信登录成功(绑定界面)
    public static String wxLoginSuccess = mainUrl + "page/bindBox/bindBox.html?userId=";
    // 微信登陆
    public static String wxLogin = mainUrl + "mobile/user/wxRegister";
    // 首页
    public static String homeUrl = mainUrl + "page/index.html";
    // 分类
    public static String menuSort = mainUrl + "page/menuSort/menuSort.html";
    // 购物车
    public static String showShopCar = mainUrl + "mobile/shopcar/showShopCar?userId=";
    // 店长管理
    public static String shopkeeper = mainUrl + "page/shopkeeper/shopkeeper.html";
    // 个人中心
    public static String personCenter = mainUrl + "page/personCenter/personCenter.html";
    // 修改密码
    public static String updatePassword = mainUrl + "page/updatePassword/updatePassword.html";
    // 注册页
    public static String registerUrl = mainUrl + "page/register/register.html";
    // 获取验证码
    public static String getMsgCode = mainUrl + "mobile/common/sendCode";
    // 登陆
    public static String login = mainUrl + "mobile/user/login";
    // 注册
    public static String register = mainUrl + "mobile/user/register";
    // 重置密码
    public static String resetPassword = mainUrl + "mobile/user/resetPassword";
    // 添加意见
    public static String addAdvice = mainUrl + "mobile/advice/addAdvice";
    // 消息管理界面
    public static String message = mainUrl + "page/message/message.html";
    // 查询界面
    public static String searchPage = mainUrl + "page/search/search.html";
    // 查询成功后
    public static String searchSuccess = mainUrl + "page/search/searchSuccess.html?key=";
    // 设置中心
    public static String setting = mainUrl + "page/set/set.html";
    // 获取用户的其他信息
    public static String getUserOtherData = mainUrl + "mobile/user/getUserOtherData";
}
