/*
 * A chainable confirm dialog. The setters only store texts and listeners in fields, and show()
 * displays the dialog with the FragmentManager saved at creation, so every setter call has to come
 * before show(). getLayoutView inflates the layout and sizes the window, initViews looks up the
 * views, and initDatum copies the stored fields onto those views. Each button closes the dialog
 * and then calls its listener, if one is set.
 */
package com.gardatra.watermark.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.gardatra.watermark.R;
import com.gardatra.watermark.utils.ScreenUtil;

public class ConfirmDialog extends BaseDialogFragment {

    /**
     * Stays true unless alertStyle() is called; when false, the cancel button and the divider are
     * both hidden.
     */
    private boolean isShowCancelButton = true;
    private final FragmentManager fragmentManager;
    private String title;
    private TextView titleView;
    private String message;
    private TextView messageView;
    private String confirmText;
    private String cancelText;
    private Button cancelView;
    private Button confirmView;
    private View divider;

    private int layoutResource = R.layout.confirm_dialog;


    /**
     * Keeps the FragmentManager so that show() needs no argument. The app's instances come only
     * from newInstance.
     */
    private ConfirmDialog(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * The framework rebuilds a showing dialog with this after a rotation or a process restore.
     */
    public ConfirmDialog() {
        this(null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A rebuilt dialog has lost its texts and listeners, so it closes, as the app's other
        // dialogs are gone after a rotation.
        if (fragmentManager == null) {
            dismiss();
        }
    }

    /**
     * The arguments bundle is empty; every setting goes through the setters instead.
     */
    public static ConfirmDialog newInstance(FragmentManager fragmentManager) {

        Bundle args = new Bundle();
        ConfirmDialog fragment = new ConfirmDialog(fragmentManager);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
        cancelView = (Button) findViewById(R.id.cancel);
        confirmView = (Button) findViewById(R.id.confirm);
        divider = findViewById(R.id.divider);
    }

    @Override
    protected void initDatum() {
        super.initDatum();
        // With cancelling turned off, the back key does not close the dialog, so only the two
        // buttons can close it.
        setCancelable(false);
        // A null or empty title hides the title view instead of showing an empty line; the message
        // works the same way.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }
        cancelView.setVisibility(isShowCancelButton ? View.VISIBLE : View.GONE);
        divider.setVisibility(isShowCancelButton ? View.VISIBLE : View.GONE);
        // An empty confirmText keeps whatever label the layout gives the button; cancelText does
        // the same.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        cancelView.setOnClickListener((view) -> {
            // The dialog closes before the listener runs, so the listener runs on a dialog that is
            // already gone.
            dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(view);
            }
        });
        confirmView.setOnClickListener((view) -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onClick(view);
            }
        });

    }

    public ConfirmDialog show() {
        show(fragmentManager, "SuperDialog");
        return this;
    }

    /**
     * This sets confirmText, so a setConfirmText called after it wins, and one called before it is
     * overwritten.
     */
    public ConfirmDialog alertStyle() {
        isShowCancelButton = false;
        confirmText = "我知道了";
        return this;
    }

    public ConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    private View.OnClickListener confirmListener;

    public ConfirmDialog setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    private View.OnClickListener cancelListener;

    public ConfirmDialog setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // Width is 75% of the screen, cut down to an int: 1080 px gives 810 px. Height follows the
        // content.
        window.setLayout((int) (ScreenUtil.getScreenWidth(getContext()) * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);

        return getLayoutInflater().inflate(layoutResource, null);
    }

}
