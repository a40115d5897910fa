// Stand-in for the push library's alias helper (com.bravivio.base.push); JPush can't be had here,
// so the alias is only kept on the device, where it can be read back.
package com.bravivio.base.push.receiver;

import android.content.Context;
import android.content.SharedPreferences;

public class JPushTagAliasUtils {
    private final SharedPreferences store;

    private JPushTagAliasUtils(Context context) {
        store = context.getApplicationContext().getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    public static JPushTagAliasUtils getInstance(Context context) {
        return new JPushTagAliasUtils(context);
    }

    public void setAlias(String alias) {
        store.edit().putString("alias", alias).apply();
    }

    public String getAlias() {
        return store.getString("alias", null);
    }
}
