// Stand-in for the framework's payment listener (com.bravivio.android.base), which can't be had here.
package com.bravivio.android.base.listener;

public interface OnBravivioPayOrderListener {

    void onPayResult(String orderNo, int payType, boolean isSuccess);
}
