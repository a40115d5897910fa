// Stand-in for the payment dialog (com.bravivio.base.link): WeChat Pay and Alipay can't be had
// here, so whichever enabled pay type is chosen, the order is answered unpaid.
package com.bravivio.base.link;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.listener.OnBravivioPayOrderListener;

import java.util.Locale;

public class BravivioPayDialog {

    /**
     * payType is the chosen LConstant.LinkFunctionEnum's ordinal.
     */
    public static AlertDialog showPayDialog(Activity activity, String title, double price, String remark,
                                            final OnBravivioPayOrderListener listener) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        text.setText(String.format(Locale.CHINA, "¥%.2f\n%s", price, remark));
        content.addView(text);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(content)
                .setNegativeButton("取消", null).create();
        final String orderNo = "MH" + System.currentTimeMillis();
        for (final LConstant.LinkFunctionEnum type : LConfig.functions) {
            if (type.name().endsWith("支付")) {
                Button button = new Button(activity);
                button.setText(type.name());
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        listener.onPayResult(orderNo, type.ordinal(), false);
                    }
                });
                content.addView(button);
            }
        }
        dialog.show();
        return dialog;
    }
}
