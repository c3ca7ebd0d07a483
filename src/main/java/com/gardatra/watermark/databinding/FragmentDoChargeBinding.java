/*
 * Binds the charge screen's layout, resolving five required child views under a LinearLayout root
 * into public final fields. Callers use one of the inflate overloads, which load
 * fragment_do_charge and then call bind, so each field is set once and is never null after
 * construction. bind checks the views in a fixed order and stops at the first one it cannot find.
 * It then throws with that view's resource name rather than returning a partly filled binding.
 */
package com.gardatra.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gardatra.watermark.R;

public final class FragmentDoChargeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView amount;

    @NonNull
    public final Button btnPay;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView totalPrice;

    private FragmentDoChargeBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
            @NonNull Button btnPay, @NonNull RecyclerView list, @NonNull ProgressBar progressBar,
            @NonNull TextView totalPrice) {
        this.rootView = rootView;
        this.amount = amount;
        this.btnPay = btnPay;
        this.list = list;
        this.progressBar = progressBar;
        this.totalPrice = totalPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDoChargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDoChargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
        // parameters here. The explicit addView below does the attaching, and bind runs on the
        // standalone root in both cases.
        View root = inflater.inflate(R.layout.fragment_do_charge, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDoChargeBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.amount;
            TextView amount = rootView.findViewById(id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.btnPay;
            Button btnPay = rootView.findViewById(id);
            if (btnPay == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.totalPrice;
            TextView totalPrice = rootView.findViewById(id);
            if (totalPrice == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with a different root type fails with
            // ClassCastException, and only after all five lookups have succeeded.
            return new FragmentDoChargeBinding((LinearLayout) rootView, amount, btnPay, list,
                    progressBar, totalPrice);
        }
        // Reached only through a break, so id holds the ID of the first lookup that returned null.
        // For example, if amount is found but btnPay is not, the message names btnPay and the
        // later lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
