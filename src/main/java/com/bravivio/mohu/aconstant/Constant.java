/*
 * Verification-code request types: 0 for registration, 3 for forgotten password.
 */
package com.bravivio.mohu.aconstant;

public class Constant {
    /**
     * 注册获取验证码
     */
    public static final int REGISTER_VERIFICAITON_CODE = 0x00;

    /**
     * 忘记密码获取验证码
     */
    public static final int FORGET_PASSWORD_VERIFICAION_COED = 0x03;

}
