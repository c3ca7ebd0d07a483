/*
 * Binds the login layout, exposing a login button, a protocol checkbox and two XUI alpha text
 * views under a LinearLayout root. inflate loads fragment_login and passes its root to bind. bind
 * looks up all four views in order, then either constructs the binding with every field set or
 * throws naming the first missing ID. The fields are public and final, so callers read the views
 * directly and cannot replace them after binding.
 */
package com.gardatra.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardatra.watermark.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public final class FragmentLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final CheckBox cbProtocol;

    @NonNull
    public final XUIAlphaTextView tvPrivacyProtocol;

    @NonNull
    public final XUIAlphaTextView tvUserProtocol;

    private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
            @NonNull CheckBox cbProtocol, @NonNull XUIAlphaTextView tvPrivacyProtocol,
            @NonNull XUIAlphaTextView tvUserProtocol) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.cbProtocol = cbProtocol;
        this.tvPrivacyProtocol = tvPrivacyProtocol;
        this.tvUserProtocol = tvUserProtocol;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the returned view is always the layout root.
        // Attaching, when requested, is done by addView on a parent that must then be non-null.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btnLogin;
            Button btnLogin = rootView.findViewById(id);
            if (btnLogin == null) {
                break missingId;
            }

            // IDs here use snake_case while the fields are camelCase. An error message therefore
            // ends in id/cb_protocol rather than the field name cbProtocol.
            id = R.id.cb_protocol;
            CheckBox cbProtocol = rootView.findViewById(id);
            if (cbProtocol == null) {
                break missingId;
            }

            id = R.id.tv_privacy_protocol;
            XUIAlphaTextView tvPrivacyProtocol = rootView.findViewById(id);
            if (tvPrivacyProtocol == null) {
                break missingId;
            }

            id = R.id.tv_user_protocol;
            XUIAlphaTextView tvUserProtocol = rootView.findViewById(id);
            if (tvUserProtocol == null) {
                break missingId;
            }

            return new FragmentLoginBinding((LinearLayout) rootView, btnLogin, cbProtocol,
                    tvPrivacyProtocol, tvUserProtocol);
        }
        // Reachable only through a break, which leaves id set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
