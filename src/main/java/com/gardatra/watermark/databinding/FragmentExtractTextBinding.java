/*
 * Binds the text extraction layout, a LinearLayout root with a copy button and a text view, into
 * two non-null public fields. inflate loads fragment_extract_text and defers to bind. bind finds
 * the button before the text view and throws, naming the first absent ID, instead of building a
 * partial binding.
 */
package com.gardatra.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardatra.watermark.R;

public final class FragmentExtractTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCopy;

    @NonNull
    public final TextView textView;

    private FragmentExtractTextBinding(@NonNull LinearLayout rootView, @NonNull Button btnCopy,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.btnCopy = btnCopy;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExtractTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExtractTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching limits the parent's role to sizing the layout parameters.
        // The root is added to the parent afterwards only when attachToParent is true, and in that
        // case the parent must not be null.
        View root = inflater.inflate(R.layout.fragment_extract_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExtractTextBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btnCopy;
            Button btnCopy = rootView.findViewById(id);
            if (btnCopy == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // This cast fails with ClassCastException if the layout's root is not a LinearLayout.
            return new FragmentExtractTextBinding((LinearLayout) rootView, btnCopy, textView);
        }
        // Resolves the recorded integer ID to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
