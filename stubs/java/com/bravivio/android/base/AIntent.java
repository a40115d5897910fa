// Stand-in for the framework's screen starters (com.bravivio.android.base), which can't be had here.
package com.bravivio.android.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bravivio.android.base.activity.BrowserActivity;
import com.bravivio.android.base.entity.share.ShareWebEntity;

public class AIntent {

    /**
     * Opens the framework's browser screen on the url.
     */
    public static void startBrowser(Context context, String url) {
        start(context, new Intent(context, BrowserActivity.class).putExtra(BrowserActivity.EXTRA_URL, url));
    }

    /**
     * Shares a web page: WeChat's share can't be had here, so the title, content and url go to
     * Android's own share chooser.
     */
    public static void startShare(Context context, ShareWebEntity entity) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, entity.getTitle())
                .putExtra(Intent.EXTRA_TEXT, entity.getContent() + "\n" + entity.getWebUrl());
        start(context, Intent.createChooser(send, entity.getTitle()));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
