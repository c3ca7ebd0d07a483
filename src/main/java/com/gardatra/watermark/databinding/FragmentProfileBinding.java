/*
 * Binds the profile screen's layout and exposes fifteen required views: two buttons, a shapeable
 * avatar image, two plain text views and ten XUI SuperTextView rows. Its root is a ScrollView
 * rather than a LinearLayout. The inflate overloads load fragment_profile and pass the root to
 * bind, which checks each ID in a fixed order and builds the binding only when all fifteen are
 * found. Any miss ends the lookups at once and throws with that view's resource name, so callers
 * never see a binding with a null field.
 */
package com.gardatra.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.gardatra.watermark.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public final class FragmentProfileBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
     * ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnContact;

    @NonNull
    public final Button btnShare;

    @NonNull
    public final ShapeableImageView imgAvatar;

    @NonNull
    public final SuperTextView tvAccount;

    @NonNull
    public final TextView tvAppVersion;

    @NonNull
    public final SuperTextView tvCoinDetail;

    @NonNull
    public final SuperTextView tvDoCharge;

    @NonNull
    public final SuperTextView tvOpenId;

    @NonNull
    public final SuperTextView tvOrders;

    @NonNull
    public final SuperTextView tvPrivacy;

    @NonNull
    public final SuperTextView tvProtocol;

    @NonNull
    public final SuperTextView tvShareUserInfoList;

    @NonNull
    public final SuperTextView tvUserInfoList;

    @NonNull
    public final TextView tvUserType;

    @NonNull
    public final SuperTextView tvVipCenter;

    /**
     * Private, so bind is the only way to create a binding. The argument order must match the call
     * in bind, where ten arguments are SuperTextView and a swapped pair would still compile
     * without error.
     */
    private FragmentProfileBinding(@NonNull ScrollView rootView, @NonNull Button btnContact,
            @NonNull Button btnShare, @NonNull ShapeableImageView imgAvatar,
            @NonNull SuperTextView tvAccount, @NonNull TextView tvAppVersion,
            @NonNull SuperTextView tvCoinDetail, @NonNull SuperTextView tvDoCharge,
            @NonNull SuperTextView tvOpenId, @NonNull SuperTextView tvOrders,
            @NonNull SuperTextView tvPrivacy, @NonNull SuperTextView tvProtocol,
            @NonNull SuperTextView tvShareUserInfoList, @NonNull SuperTextView tvUserInfoList,
            @NonNull TextView tvUserType, @NonNull SuperTextView tvVipCenter) {
        this.rootView = rootView;
        this.btnContact = btnContact;
        this.btnShare = btnShare;
        this.imgAvatar = imgAvatar;
        this.tvAccount = tvAccount;
        this.tvAppVersion = tvAppVersion;
        this.tvCoinDetail = tvCoinDetail;
        this.tvDoCharge = tvDoCharge;
        this.tvOpenId = tvOpenId;
        this.tvOrders = tvOrders;
        this.tvPrivacy = tvPrivacy;
        this.tvProtocol = tvProtocol;
        this.tvShareUserInfoList = tvShareUserInfoList;
        this.tvUserInfoList = tvUserInfoList;
        this.tvUserType = tvUserType;
        this.tvVipCenter = tvVipCenter;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the ScrollView itself, which bind needs for its
        // cast. The manual addView afterwards requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // findViewById searches the ScrollView's whole subtree, so these views may sit at any
        // depth. The lookup order only decides which ID is reported when several are missing.
        missingId: {
            id = R.id.btnContact;
            Button btnContact = rootView.findViewById(id);
            if (btnContact == null) {
                break missingId;
            }

            id = R.id.btnShare;
            Button btnShare = rootView.findViewById(id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.imgAvatar;
            ShapeableImageView imgAvatar = rootView.findViewById(id);
            if (imgAvatar == null) {
                break missingId;
            }

            id = R.id.tvAccount;
            SuperTextView tvAccount = rootView.findViewById(id);
            if (tvAccount == null) {
                break missingId;
            }

            // tvAppVersion and tvUserType are typed as plain TextView while their neighbours are
            // SuperTextView. If the view under an ID is not an instance of the declared type, the
            // assignment throws ClassCastException instead of reaching the null check.
            id = R.id.tvAppVersion;
            TextView tvAppVersion = rootView.findViewById(id);
            if (tvAppVersion == null) {
                break missingId;
            }

            id = R.id.tvCoinDetail;
            SuperTextView tvCoinDetail = rootView.findViewById(id);
            if (tvCoinDetail == null) {
                break missingId;
            }

            id = R.id.tvDoCharge;
            SuperTextView tvDoCharge = rootView.findViewById(id);
            if (tvDoCharge == null) {
                break missingId;
            }

            id = R.id.tvOpenId;
            SuperTextView tvOpenId = rootView.findViewById(id);
            if (tvOpenId == null) {
                break missingId;
            }

            id = R.id.tvOrders;
            SuperTextView tvOrders = rootView.findViewById(id);
            if (tvOrders == null) {
                break missingId;
            }

            id = R.id.tvPrivacy;
            SuperTextView tvPrivacy = rootView.findViewById(id);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.tvProtocol;
            SuperTextView tvProtocol = rootView.findViewById(id);
            if (tvProtocol == null) {
                break missingId;
            }

            id = R.id.tvShareUserInfoList;
            SuperTextView tvShareUserInfoList = rootView.findViewById(id);
            if (tvShareUserInfoList == null) {
                break missingId;
            }

            id = R.id.tvUserInfoList;
            SuperTextView tvUserInfoList = rootView.findViewById(id);
            if (tvUserInfoList == null) {
                break missingId;
            }

            id = R.id.tvUserType;
            TextView tvUserType = rootView.findViewById(id);
            if (tvUserType == null) {
                break missingId;
            }

            id = R.id.tvVipCenter;
            SuperTextView tvVipCenter = rootView.findViewById(id);
            if (tvVipCenter == null) {
                break missingId;
            }

            // Reached only once all fifteen views are found. The cast throws if the inflated root
            // is not a ScrollView, for example if the layout's top element were a LinearLayout.
            return new FragmentProfileBinding((ScrollView) rootView, btnContact, btnShare, imgAvatar,
                    tvAccount, tvAppVersion, tvCoinDetail, tvDoCharge, tvOpenId, tvOrders,
                    tvPrivacy, tvProtocol, tvShareUserInfoList, tvUserInfoList, tvUserType,
                    tvVipCenter);
        }
        // For example, if every view through tvOrders is found but tvPrivacy is missing, id equals
        // R.id.tvPrivacy here and the remaining five lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
