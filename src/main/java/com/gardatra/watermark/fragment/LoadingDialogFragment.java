/*
 * A loading dialog that shows a message over a transparent window and cannot be closed by touching
 * outside it or pressing back. Callers create it with newInstance, with or without a message.
 * getLayoutView inflates the layout and captures messageView, and initDatum then sets its text, so
 * it depends on getLayoutView having run first.
 */
package com.gardatra.watermark.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardatra.watermark.R;

public class LoadingDialogFragment extends BaseDialogFragment implements DialogInterface.OnKeyListener {
    private TextView messageView;

    public static LoadingDialogFragment newInstance(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores an empty bundle so initDatum can still read the arguments and fall back to the
     * default message.
     */
    public static LoadingDialogFragment newInstance() {
        Bundle bundle = new Bundle();
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initDatum() {
        super.initDatum();
        String tempMessage = getArguments().getString("message");
        // A missing message argument falls back to the default loading text.
        String message = tempMessage == null ? "数据加载中" : tempMessage;
        messageView.setText(message);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        View v = inflater.inflate(R.layout.dialog_loading, container);
        messageView = v.findViewById(R.id.message);
        dialog.setOnKeyListener(this);
        return v;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consuming back-key events stops back from cancelling the dialog; any other key returns
        // false and is handled as usual.
        return KeyEvent.KEYCODE_BACK == keyCode;
    }
}
