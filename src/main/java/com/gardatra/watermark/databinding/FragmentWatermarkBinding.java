/*
 * Binds a ScrollView layout holding thirty-three required views: buttons, image views, linear and
 * frame layouts, an EditText, a GridLayout, SuperTextView rows, text views and native ad views.
 * inflate builds R.layout.fragment_watermark and passes the root to bind, which looks up each view
 * by id in a fixed order. It stops at the first absent view and throws; otherwise it hands every
 * reference to the private constructor. The resulting object keeps all references in final public
 * fields, with the root behind getRoot.
 */
package com.gardatra.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.gardatra.watermark.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public final class FragmentWatermarkBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a ScrollView, the type the bind cast requires of the
   * layout's top element.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Field names are camel-cased from the layout ids, so this one is found under
   * R.id.ad_info_container, which is also the name an error would report.
   */
  @NonNull
  public final LinearLayout adInfoContainer;

  @NonNull
  public final ImageView adVolume;

  @NonNull
  public final Button btnChangeMD5;

  /**
   * Typed ImageView, not Button, even though it is named as a button; the layout must declare an
   * ImageView or a subclass here or the cast in bind fails.
   */
  @NonNull
  public final ImageView btnCloseAd;

  @NonNull
  public final Button btnContact;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnExtractUrlText;

  @NonNull
  public final Button btnExtractVideoText;

  @NonNull
  public final Button btnImageWatermark;

  @NonNull
  public final Button btnLargeImage;

  @NonNull
  public final Button btnOcr;

  @NonNull
  public final Button btnPaste;

  @NonNull
  public final Button btnRobot;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final Button btnTextCheck;

  @NonNull
  public final Button btnVideoWatermark;

  @NonNull
  public final Button btnWatermark;

  @NonNull
  public final Button btnWebUrl;

  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final FrameLayout customContainer;

  /**
   * Bound as a plain EditText; reading or listening to its text is left to the code that holds the
   * binding.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout extractLayout;

  /**
   * The cast in bind needs the platform android.widget.GridLayout or a subclass, not another grid
   * class.
   */
  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final LinearLayout helpLayout;

  @NonNull
  public final ImageView imgLogo;

  /**
   * Typed with the ad library's container class; bind casts the found view to NativeAdContainer,
   * so the layout must use that class or a subclass.
   */
  @NonNull
  public final NativeAdContainer mAdContainer;

  @NonNull
  public final ImageView mImagePoster;

  @NonNull
  public final MediaView mMediaView;

  @NonNull
  public final SuperTextView menuHistory;

  @NonNull
  public final SuperTextView menuQa;

  @NonNull
  public final SuperTextView menuTutorial;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTitle;

  /**
   * Takes every view in the same order bind passes them; swapping two parameters of equal type,
   * such as two Buttons, would compile but bind the wrong views.
   */
  private FragmentWatermarkBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout adInfoContainer, @NonNull ImageView adVolume,
      @NonNull Button btnChangeMD5, @NonNull ImageView btnCloseAd, @NonNull Button btnContact,
      @NonNull Button btnDownload, @NonNull Button btnExtractUrlText,
      @NonNull Button btnExtractVideoText, @NonNull Button btnImageWatermark,
      @NonNull Button btnLargeImage, @NonNull Button btnOcr, @NonNull Button btnPaste,
      @NonNull Button btnRobot, @NonNull Button btnShare, @NonNull Button btnTextCheck,
      @NonNull Button btnVideoWatermark, @NonNull Button btnWatermark, @NonNull Button btnWebUrl,
      @NonNull LinearLayout contactLayout, @NonNull FrameLayout customContainer,
      @NonNull EditText editText, @NonNull LinearLayout extractLayout,
      @NonNull GridLayout gridLayout, @NonNull LinearLayout helpLayout, @NonNull ImageView imgLogo,
      @NonNull NativeAdContainer mAdContainer, @NonNull ImageView mImagePoster,
      @NonNull MediaView mMediaView, @NonNull SuperTextView menuHistory,
      @NonNull SuperTextView menuQa, @NonNull SuperTextView menuTutorial,
      @NonNull TextView textDesc, @NonNull TextView textTitle) {
    // Each assignment stores the reference as given; the binding does not configure the views.
    this.rootView = rootView;
    this.adInfoContainer = adInfoContainer;
    this.adVolume = adVolume;
    this.btnChangeMD5 = btnChangeMD5;
    this.btnCloseAd = btnCloseAd;
    this.btnContact = btnContact;
    this.btnDownload = btnDownload;
    this.btnExtractUrlText = btnExtractUrlText;
    this.btnExtractVideoText = btnExtractVideoText;
    this.btnImageWatermark = btnImageWatermark;
    this.btnLargeImage = btnLargeImage;
    this.btnOcr = btnOcr;
    this.btnPaste = btnPaste;
    this.btnRobot = btnRobot;
    this.btnShare = btnShare;
    this.btnTextCheck = btnTextCheck;
    this.btnVideoWatermark = btnVideoWatermark;
    this.btnWatermark = btnWatermark;
    this.btnWebUrl = btnWebUrl;
    this.contactLayout = contactLayout;
    this.customContainer = customContainer;
    this.editText = editText;
    this.extractLayout = extractLayout;
    this.gridLayout = gridLayout;
    this.helpLayout = helpLayout;
    this.imgLogo = imgLogo;
    this.mAdContainer = mAdContainer;
    this.mImagePoster = mImagePoster;
    this.mMediaView = mMediaView;
    this.menuHistory = menuHistory;
    this.menuQa = menuQa;
    this.menuTutorial = menuTutorial;
    this.textDesc = textDesc;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is built without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the ScrollView itself rather than the parent, which
    // bind needs for its root cast.
    View root = inflater.inflate(R.layout.fragment_watermark, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWatermarkBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Thirty-three lookups run in declaration order, each setting id before its findViewById, so
    // the block exits with id naming exactly the first missing view; with btnOcr and editText both
    // gone, btnOcr is reported because it comes earlier.
    missingId: {
      id = R.id.ad_info_container;
      LinearLayout adInfoContainer = (LinearLayout) rootView.findViewById(id);
      if (adInfoContainer == null) {
        break missingId;
      }

      id = R.id.adVolume;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth inside the ScrollView.
      ImageView adVolume = (ImageView) rootView.findViewById(id);
      if (adVolume == null) {
        break missingId;
      }

      id = R.id.btnChangeMD5;
      Button btnChangeMD5 = (Button) rootView.findViewById(id);
      if (btnChangeMD5 == null) {
        break missingId;
      }

      id = R.id.btnCloseAd;
      // Cast to ImageView to match the field type; a layout change to a non-ImageView class would
      // throw ClassCastException here rather than break out.
      ImageView btnCloseAd = (ImageView) rootView.findViewById(id);
      if (btnCloseAd == null) {
        break missingId;
      }

      id = R.id.btnContact;
      Button btnContact = (Button) rootView.findViewById(id);
      if (btnContact == null) {
        break missingId;
      }

      // Snake-case id mapped to the camel-case field btnDownload; the error for a missing view
      // would show btn_download.
      id = R.id.btn_download;
      Button btnDownload = (Button) rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnExtractUrlText;
      Button btnExtractUrlText = (Button) rootView.findViewById(id);
      if (btnExtractUrlText == null) {
        break missingId;
      }

      id = R.id.btnExtractVideoText;
      Button btnExtractVideoText = (Button) rootView.findViewById(id);
      if (btnExtractVideoText == null) {
        break missingId;
      }

      id = R.id.btnImageWatermark;
      Button btnImageWatermark = (Button) rootView.findViewById(id);
      if (btnImageWatermark == null) {
        break missingId;
      }

      id = R.id.btnLargeImage;
      Button btnLargeImage = (Button) rootView.findViewById(id);
      if (btnLargeImage == null) {
        break missingId;
      }

      id = R.id.btnOcr;
      Button btnOcr = (Button) rootView.findViewById(id);
      if (btnOcr == null) {
        break missingId;
      }

      id = R.id.btn_paste;
      Button btnPaste = (Button) rootView.findViewById(id);
      if (btnPaste == null) {
        break missingId;
      }

      id = R.id.btnRobot;
      Button btnRobot = (Button) rootView.findViewById(id);
      if (btnRobot == null) {
        break missingId;
      }

      id = R.id.btnShare;
      Button btnShare = (Button) rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnTextCheck;
      Button btnTextCheck = (Button) rootView.findViewById(id);
      if (btnTextCheck == null) {
        break missingId;
      }

      id = R.id.btnVideoWatermark;
      Button btnVideoWatermark = (Button) rootView.findViewById(id);
      if (btnVideoWatermark == null) {
        break missingId;
      }

      id = R.id.btn_watermark;
      Button btnWatermark = (Button) rootView.findViewById(id);
      if (btnWatermark == null) {
        break missingId;
      }

      id = R.id.btnWebUrl;
      Button btnWebUrl = (Button) rootView.findViewById(id);
      if (btnWebUrl == null) {
        break missingId;
      }

      id = R.id.contactLayout;
      LinearLayout contactLayout = (LinearLayout) rootView.findViewById(id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.custom_container;
      FrameLayout customContainer = (FrameLayout) rootView.findViewById(id);
      if (customContainer == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = (EditText) rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.extractLayout;
      LinearLayout extractLayout = (LinearLayout) rootView.findViewById(id);
      if (extractLayout == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = (GridLayout) rootView.findViewById(id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.helpLayout;
      LinearLayout helpLayout = (LinearLayout) rootView.findViewById(id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = (ImageView) rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.mAdContainer;
      // A view found under this id but of another class throws ClassCastException; only a null
      // result leads to the missing-view message.
      NativeAdContainer mAdContainer = (NativeAdContainer) rootView.findViewById(id);
      if (mAdContainer == null) {
        break missingId;
      }

      id = R.id.mImagePoster;
      ImageView mImagePoster = (ImageView) rootView.findViewById(id);
      if (mImagePoster == null) {
        break missingId;
      }

      id = R.id.mMediaView;
      // The media view is required like every other field, so a layout without it cannot be bound
      // at all.
      MediaView mMediaView = (MediaView) rootView.findViewById(id);
      if (mMediaView == null) {
        break missingId;
      }

      id = R.id.menuHistory;
      // SuperTextView comes from the XUI library; the three menu rows are each looked up and cast
      // to it.
      SuperTextView menuHistory = (SuperTextView) rootView.findViewById(id);
      if (menuHistory == null) {
        break missingId;
      }

      id = R.id.menuQa;
      SuperTextView menuQa = (SuperTextView) rootView.findViewById(id);
      if (menuQa == null) {
        break missingId;
      }

      id = R.id.menuTutorial;
      SuperTextView menuTutorial = (SuperTextView) rootView.findViewById(id);
      if (menuTutorial == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = (TextView) rootView.findViewById(id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_title;
      // Last lookup; only if it succeeds does control fall through to the constructor call.
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups returned non-null; the root is cast to
      // ScrollView, which must be the layout's top element.
      return new FragmentWatermarkBinding((ScrollView) rootView, adInfoContainer, adVolume,
          btnChangeMD5, btnCloseAd, btnContact, btnDownload, btnExtractUrlText, btnExtractVideoText,
          btnImageWatermark, btnLargeImage, btnOcr, btnPaste, btnRobot, btnShare, btnTextCheck,
          btnVideoWatermark, btnWatermark, btnWebUrl, contactLayout, customContainer, editText,
          extractLayout, gridLayout, helpLayout, imgLogo, mAdContainer, mImagePoster, mMediaView,
          menuHistory, menuQa, menuTutorial, textDesc, textTitle);
    }
    // getResourceName yields the package:type/entry form of the failing id, appended to the
    // message so the absent view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
