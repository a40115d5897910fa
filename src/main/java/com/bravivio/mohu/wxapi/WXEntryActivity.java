/*
 * Adds nothing; exposes BaseWXEntryActivity under this package's wxapi class name.
 */
package com.bravivio.mohu.wxapi;

import com.bravivio.base.link.activity.BaseWXEntryActivity;

public class WXEntryActivity extends BaseWXEntryActivity {
}
