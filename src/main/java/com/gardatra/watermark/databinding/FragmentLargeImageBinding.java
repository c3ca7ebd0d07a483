/*
 * Binds the large image screen's layout, resolving seven required views under a LinearLayout root:
 * three buttons, an image view and three nested LinearLayout containers. The inflate overloads
 * load fragment_large_image and hand the root to bind. bind walks the IDs in a fixed order and
 * stops at the first missing view. The constructor is private and only bind calls it, so every
 * public field is non-null for the life of the binding.
 */
package com.gardatra.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardatra.watermark.R;

public final class FragmentLargeImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnReSelectPicture;

    @NonNull
    public final Button btnSaveImage;

    @NonNull
    public final Button btnSelectPicture;

    @NonNull
    public final LinearLayout contactLayout;

    @NonNull
    public final ImageView largeImage;

    @NonNull
    public final LinearLayout resultBox;

    @NonNull
    public final LinearLayout selectPictureBox;

    private FragmentLargeImageBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnReSelectPicture, @NonNull Button btnSaveImage,
            @NonNull Button btnSelectPicture, @NonNull LinearLayout contactLayout,
            @NonNull ImageView largeImage, @NonNull LinearLayout resultBox,
            @NonNull LinearLayout selectPictureBox) {
        this.rootView = rootView;
        this.btnReSelectPicture = btnReSelectPicture;
        this.btnSaveImage = btnSaveImage;
        this.btnSelectPicture = btnSelectPicture;
        this.contactLayout = contactLayout;
        this.largeImage = largeImage;
        this.resultBox = resultBox;
        this.selectPictureBox = selectPictureBox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLargeImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLargeImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching lets it supply layout parameters while bind still
        // receives the inflated root. The later addView needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_large_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLargeImageBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // Lookup order matters only for error reporting. If both btnSaveImage and resultBox are
        // missing, the block breaks at btnSaveImage and that is the only ID named.
        missingId: {
            id = R.id.btnReSelectPicture;
            Button btnReSelectPicture = rootView.findViewById(id);
            if (btnReSelectPicture == null) {
                break missingId;
            }

            id = R.id.btnSaveImage;
            Button btnSaveImage = rootView.findViewById(id);
            if (btnSaveImage == null) {
                break missingId;
            }

            id = R.id.btnSelectPicture;
            Button btnSelectPicture = rootView.findViewById(id);
            if (btnSelectPicture == null) {
                break missingId;
            }

            // contactLayout, resultBox and selectPictureBox are looked up with LinearLayout as the
            // target type. A different view class under one of these IDs therefore fails with
            // ClassCastException at the assignment, before the null check is reached.
            id = R.id.contactLayout;
            LinearLayout contactLayout = rootView.findViewById(id);
            if (contactLayout == null) {
                break missingId;
            }

            id = R.id.largeImage;
            ImageView largeImage = rootView.findViewById(id);
            if (largeImage == null) {
                break missingId;
            }

            id = R.id.resultBox;
            LinearLayout resultBox = rootView.findViewById(id);
            if (resultBox == null) {
                break missingId;
            }

            id = R.id.selectPictureBox;
            LinearLayout selectPictureBox = rootView.findViewById(id);
            if (selectPictureBox == null) {
                break missingId;
            }

            // All seven lookups have succeeded here. The root cast is the last check and throws if
            // the layout's root is not a LinearLayout.
            return new FragmentLargeImageBinding((LinearLayout) rootView, btnReSelectPicture,
                    btnSaveImage, btnSelectPicture, contactLayout, largeImage, resultBox,
                    selectPictureBox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
