/*
 * Dialog that shows the hrpay_dialog_loading layout, found by name at runtime, and cannot be
 * dismissed by an outside touch or the Back key.
 */
package com.pay.hrsdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.pay.hrsdk.utils.ResourceUtil;

public class LoadingDialog extends Dialog {

    /**
     * Kept so onCreate can look up the layout id by name.
     */
    private Context context;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // 禁用触摸事件
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceUtil.getResourceId(context, "layout", "hrpay_dialog_loading"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 禁止按返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes Back so the dialog stays open; all other keys take the
            // default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



}
