/*
 * Builds a tabbed result page from JSON strings in the arguments. It adds a video tab for each
 * video URL, one image tab when any image URLs exist, and a text tab when the title is not empty.
 * Titles and fragments are added in pairs, so each tab title matches its page by index. sceneId
 * chooses the first tab shown and whether the long-press tip may appear.
 */
package com.gardatra.watermark.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.gardatra.watermark.core.BaseFragment;
import com.gardatra.watermark.databinding.FragmentEasyIndicatorBinding;
import com.gardatra.watermark.utils.MMKVUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.ArrayList;
import java.util.List;

@Page(name = "解析结果页")
public class EasyIndicatorFragment extends BaseFragment<FragmentEasyIndicatorBinding> {

    /**
     * Filled in the same order as the fragments list, so titles.indexOf gives the matching page
     * index.
     */
    private List<String> titles = new ArrayList<>();


    @Override
    protected void initViews() {
        super.initViews();
        Bundle args = getArguments();
        // Both URL lists come as JSON arrays of strings stored under string keys.
        List<String> videoUrls = JSONObject.parseArray(args.getString("videoUrls", ""), String.class);
        List<String> imageUrls = JSONObject.parseArray(args.getString("imageUrls", ""), String.class);
        String title = args.getString("title", "");
        String sceneId = args.getString("sceneId", "parseVideoUrls");
        List<Fragment> fragments = new ArrayList<>();
        // Two videos, three images and a title give the tabs 视频, 视频, 图集, 文案 at indexes 0 to 3.
        for (String videoUrl : videoUrls) {
            fragments.add(new SaveVideoFragment(videoUrl));
            titles.add("视频");
        }
        if (imageUrls.size() > 0) {
            titles.add("图集");
            fragments.add(new SaveImagesFragment(imageUrls));
        }
        if (title.length() > 0) {
            titles.add("文案");
            fragments.add(new CopyTextFragment(title));
        }

        binding.easyIndicator.setTabTitles(titles.toArray(new String[titles.size()]));
        binding.easyIndicator.setViewPager(binding.viewPager, new FragmentAdapter(getParentFragmentManager(), fragments));
        // Only the "parseVideoUrls" scene, which is also the default when sceneId is missing,
        // opens on the first tab.
        if (sceneId.equals("parseVideoUrls")) {
            binding.viewPager.setCurrentItem(0);
        } else {
            binding.viewPager.setCurrentItem(titles.indexOf("图集"));
            // The tip keeps appearing until the user taps 不再提醒, which stores false under this key.
            Boolean longPressSaveImageTips = MMKVUtils.getBoolean("longPressSaveImage", true);
            if (longPressSaveImageTips) {
                DialogLoader.getInstance().showConfirmDialog(getContext(), "长按图片可保存单图", "好的", (dialog, which) ->{
                    dialog.dismiss();
                }, "不再提醒", (dialog, which) ->{
                    MMKVUtils.put("longPressSaveImage", false);
                    dialog.dismiss();
                });
            }
        }
    }



}
