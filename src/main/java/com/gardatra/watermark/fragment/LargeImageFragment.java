/*
 * Lets the user pick a picture, uploads it to "/image/large" and shows the returned
 * high-resolution image, with a button to save it. selectPic opens the picture selector under
 * SELECT_PIC. onActivityResult puts the first chosen path in originImage and calls largeImage,
 * which posts the file; on success it stores resultImageUrl, loads that image and swaps the picker
 * box for the result box. adCloseHandler reruns largeImage on the stored originImage. The save
 * button and a granted write permission both pass resultImageUrl to the inherited download helper.
 */
package com.gardatra.watermark.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.hutool.core.map.MapUtil;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.gardatra.watermark.bean.MyConstant;
import com.gardatra.watermark.core.BaseFragment;
import com.gardatra.watermark.core.http.callback.HttpCallBack;
import com.gardatra.watermark.databinding.FragmentLargeImageBinding;
import com.gardatra.watermark.utils.HttpUtils;
import com.gardatra.watermark.utils.LogUtil;
import com.gardatra.watermark.utils.SuperToast;
import com.gardatra.watermark.utils.Utils;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.io.File;
import java.util.Collections;
import java.util.List;

@Page(name = "图片高清")
public class LargeImageFragment extends BaseFragment<FragmentLargeImageBinding> {
    /**
     * Selection handed to the picker as preselected media; reset to empty before each pick and
     * replaced by the picker's result.
     */
    private List<LocalMedia> mSelectList;
    /**
     * URL the server returned for the last enhanced image; read by the save button and by the
     * permission callback.
     */
    private String resultImageUrl;
    /**
     * Local path of the last picked image, kept so adCloseHandler can submit it again.
     */
    private String originImage;

    @Override
    protected void adCloseHandler() {
        largeImage(originImage);
    }

    @Override
    protected void initListeners() {
        binding.btnSelectPicture.setOnClickListener(view -> selectPic());
        binding.btnReSelectPicture.setOnClickListener(view -> selectPic());
        binding.btnSaveImage.setOnClickListener(view -> downloadImagesHandler(Collections.singletonList(resultImageUrl), null));
    }

    private void largeImage(String pic) {
        showLoading();
        HttpParams params = new HttpParams();
        // Sends the file as the "image" part; the progress listener only logs bytes sent against
        // the total, such as "2048:8192".
        params.put("image", new File(pic), (current, total, done) -> Log.i("onResponseProgress", String.format("%s:%s", current, total)));
        HttpUtils.post("/image/large", params, new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                hideLoading();
                // A positive code goes to the inherited handleResponse with the "largeImage" tag.
                // Zero or below takes the success branch, which reads data.imageUrl.
                if (jsonObject.getInteger("code") > 0) {
                    handleResponse(jsonObject, "largeImage");
                } else {
                    resultImageUrl = jsonObject.getJSONObject("data").getString("imageUrl");
                    Glide.with(getContext()).load(resultImageUrl).into(binding.largeImage);
                    // Hides the selection box and shows the result box only once the result URL
                    // has been stored and its load started.
                    binding.selectPictureBox.setVisibility(View.GONE);
                    binding.resultBox.setVisibility(View.VISIBLE);
                    SuperToast.toast("生成高清图片成功");
                }
            }

            @Override
            public void onError(ApiException e) {
                // On failure, clears the loading indicator, tells the user and logs the exception
                // message.
                hideLoading();
                SuperToast.toast("生成高清图片失败");
                LogUtil.error("生成高清图片失败", MapUtil.of("msg", e.getMessage()));
            }
        });
    }

    private void selectPic() {
        // Clears the previous selection so the picker opens with nothing preselected.
        mSelectList = Collections.emptyList();
        // Without read storage permission, an explanation dialog comes first; confirming opens the
        // same picker as the granted branch, and cancelling only closes the dialog.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            DialogLoader.getInstance().showConfirmDialog(getContext(),
                    "权限申请",
                    "图片高清功能需要申请存储访问权限，用于将选中图片变高清",
                    "确定",
                    (dialog, which) -> {
                        dialog.dismiss();
                        // SELECT_PIC must match the check in onActivityResult.
                        Utils.getPictureSelector(this)
                                .selectionMedia(mSelectList)
                                .forResult(MyConstant.SELECT_PIC);
                    },
                    "取消",
                    (dialog, which) -> dialog.dismiss());
        } else {
            Utils.getPictureSelector(this)
                    .selectionMedia(mSelectList)
                    .forResult(MyConstant.SELECT_PIC);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("onActivityResult", "requestCode:" + requestCode + " resultCode:" + resultCode);
        // 结果回调
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == MyConstant.SELECT_PIC) {
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used, so a result with several items still
                    // enhances one image.
                    originImage = mSelectList.get(0).getPath();
                    largeImage(originImage);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.info("onRequestPermissionsResult", MapUtil.of("permissions", permissions));
        // On a grant of the write permission, repeats the save of the current result image, as the
        // save button does.
        if (requestCode == MyConstant.CODE_FOR_WRITE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadImagesHandler(Collections.singletonList(resultImageUrl), null);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
