// Stand-in for the payment and share library's constants (com.bravivio.base.link), which can't be had here.
package com.bravivio.base.link;

public class LConstant {

    public enum LinkFunctionEnum {
        支付宝支付, 微信支付, 分享到微信好友, 分享到微信朋友圈
    }
}
