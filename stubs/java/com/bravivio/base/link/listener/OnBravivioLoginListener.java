// Stand-in for the payment and share library's login listener (com.bravivio.base.link), which can't be had here.
package com.bravivio.base.link.listener;

public interface OnBravivioLoginListener<T> {

    void onLoginSuccess(T user);

    void onLoginFail(String message);
}
