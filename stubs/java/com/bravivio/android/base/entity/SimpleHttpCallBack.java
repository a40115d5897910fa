// Stand-in for the framework's HTTP callback (com.bravivio.android.base), which can't be had here.
package com.bravivio.android.base.entity;

/**
 * Answered on the main thread by OKHttpUtils; T is the type that the answer's data is read as.
 */
public class SimpleHttpCallBack<T> {

    public void onCallBackEntity(boolean success, String message, T data) {
    }
}
