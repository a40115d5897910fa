/*
 * Adds nothing; reuses the same base class as WXEntryActivity.
 */
package com.bravivio.mohu.wxapi;

import com.bravivio.base.link.activity.BaseWXEntryActivity;

public class WXPayEntryActivity extends BaseWXEntryActivity {
}
