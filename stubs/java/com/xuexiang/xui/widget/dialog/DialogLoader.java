// Stand-in for XUI's DialogLoader (com.xuexiang:xui), written from this project's callers.
package com.xuexiang.xui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * 提示框和确认框；未给监听的按钮点击后只关闭对话框
 */
public class DialogLoader {

    private static final DialogLoader INSTANCE = new DialogLoader();

    private DialogLoader() {
    }

    public static DialogLoader getInstance() {
        return INSTANCE;
    }

    public Dialog showTipDialog(Context context, String title, String content, String submitText) {
        return show(context, title, content, submitText, null, null, null);
    }

    public Dialog showConfirmDialog(Context context, String title, String content,
                                    String submitText, DialogInterface.OnClickListener submitListener,
                                    String cancelText, DialogInterface.OnClickListener cancelListener) {
        return show(context, title, content, submitText, submitListener, cancelText, cancelListener);
    }

    public Dialog showConfirmDialog(Context context, String content,
                                    String submitText, DialogInterface.OnClickListener submitListener,
                                    String cancelText, DialogInterface.OnClickListener cancelListener) {
        return show(context, null, content, submitText, submitListener, cancelText, cancelListener);
    }

    public Dialog showConfirmDialog(Context context, String content,
                                    String submitText, DialogInterface.OnClickListener submitListener,
                                    String cancelText) {
        return show(context, null, content, submitText, submitListener, cancelText, null);
    }

    private Dialog show(Context context, String title, String content,
                        String submitText, DialogInterface.OnClickListener submitListener,
                        String cancelText, DialogInterface.OnClickListener cancelListener) {
        // Builds an AppCompat AlertDialog directly, whereas XUI's DialogLoader hands off to a
        // replaceable dialog loader that by default shows a MaterialDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(submitText, submitListener);
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, cancelListener);
        }
        return builder.show();
    }
}
