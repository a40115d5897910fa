// Stand-in for the framework's dialogs (com.bravivio.android.base), which can't be had here.
package com.bravivio.android.base.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    /**
     * A dialog whose OK runs onOk and whose cancel closes it.
     */
    public static AlertDialog confirm(Context context, String title, String message, DialogInterface.OnClickListener onOk) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("确定", onOk)
                .setNegativeButton("取消", null)
                .show();
    }
}
