// Stand-in for the payment and share library's WeChat user (com.bravivio.base.link), which can't
// be had here. Its fields are posted as the form fields of ServerRequest.wxLogin.
package com.bravivio.base.link.entity;

public class WXUserEntity {
    private String openid;
    private String nickname;

    public WXUserEntity(String openid, String nickname) {
        this.openid = openid;
        this.nickname = nickname;
    }
}
