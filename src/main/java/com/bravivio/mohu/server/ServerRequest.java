/*
 * Wraps the app server's endpoints. Each static method puts its arguments into a parameter map, or
 * passes an entity as is, and posts it to the matching ServerUrl address through the shared
 * OKHttpUtils instance. The caller's callBack is passed through unchanged, so results arrive
 * asynchronously there. The class keeps no state.
 */
package com.bravivio.mohu.server;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.OKHttpUtils;
import com.bravivio.base.link.entity.WXUserEntity;
import com.bravivio.mohu.entity.UserEntity;
import com.bravivio.mohu.entity.UserOtherEntity;

import java.util.HashMap;
import java.util.Map;

public class ServerRequest {


    /**
     * 获取短信验证码
     *
     * @param phone
     * @param type
     * @param callBack
     */
    public static void getMsgCode(String phone, int type, SimpleHttpCallBack callBack) {
        // The map keys must match the server's field names. The type argument is sent as smsType.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("smsType", type);
        OKHttpUtils.getInstance().post(ServerUrl.getMsgCode, params, callBack);
    }

    /**
     * 登陆
     *
     * @param phone
     * @param pwd
     * @param callBack
     */
    public static void login(String phone, String pwd, SimpleHttpCallBack<UserEntity> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("userPhone", phone);
        params.put("userPassword", pwd);
        OKHttpUtils.getInstance().post(ServerUrl.login, params, callBack);
    }

    /**
     * 微信登录
     *
     * @param entity
     * @param callBack
     */
    public static void wxLogin(WXUserEntity entity, SimpleHttpCallBack<UserEntity> callBack) {
        // Posts the WeChat user entity itself as the body instead of building a parameter map.
        OKHttpUtils.getInstance().post(ServerUrl.wxLogin, entity, callBack);
    }

    /**
     * 重置密码
     *
     * @param phone
     * @param newPsw
     * @param rNewPsw
     * @param code
     * @param callBack
     */
    public static void resetPassword(String phone, String newPsw, String rNewPsw, String code, SimpleHttpCallBack callBack) {
        // Both new passwords are sent as given; nothing here checks that they match.
        Map<String, Object> params = new HashMap<>();
        params.put("userPhone", phone);
        params.put("newPassword", newPsw);
        params.put("reNewPassword", rNewPsw);
        params.put("code", code);
        OKHttpUtils.getInstance().post(ServerUrl.resetPassword, params, callBack);
    }






    /**
     * 获取用户的部分信息
     *
     * @param userId
     * @param callBack
     */
    public static void getUserOtherData(int userId, SimpleHttpCallBack<UserOtherEntity> callBack) {
        // The userId is boxed into the map. JavaScriptWebView.updateUserOtherInfo calls this
        // method with the stored user's id.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        OKHttpUtils.getInstance().post(ServerUrl.getUserOtherData, params, callBack);
    }
}
