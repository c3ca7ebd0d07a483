package com.gardatra.watermark.fragment.other;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.gardatra.watermark.R;
import com.gardatra.watermark.core.BaseFragment;
import com.gardatra.watermark.core.webview.AgentWebActivity;
import com.gardatra.watermark.databinding.FragmentAboutBinding;
import com.gardatra.watermark.utils.Utils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xutil.app.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Page(name = "关于")
public class AboutFragment extends BaseFragment<FragmentAboutBinding> {

    @Override
    protected void initViews() {
        binding.tvVersion.setText(String.format("版本号：%s", AppUtils.getAppVersionName()));
        // Six rows go into a single section, in the order shown. The first four load a URL string
        // resource in AgentWebActivity, and the last two hand off to Utils for the user agreement
        // and privacy pages. Nothing appears until addTo attaches the section to aboutList.
        XUIGroupListView.newSection(getContext())
                .addItemView(binding.aboutList.createItemView(getResources().getString(R.string.about_item_homepage)), v -> {
                    AgentWebActivity.goWeb(getContext(), getString(R.string.url_project_github));
                })
                .addItemView(binding.aboutList.createItemView(getResources().getString(R.string.about_item_author_github)), v -> {
                    AgentWebActivity.goWeb(getContext(), getString(R.string.url_author_github));
                })
                .addItemView(binding.aboutList.createItemView(getResources().getString(R.string.about_item_donation_link)), v -> {
                    AgentWebActivity.goWeb(getContext(), getString(R.string.url_donation_link));
                })
                .addItemView(binding.aboutList.createItemView(getResources().getString(R.string.about_item_add_qq_group)), v -> {
                    AgentWebActivity.goWeb(getContext(), getString(R.string.url_add_qq_group));
                })
                .addItemView(binding.aboutList.createItemView(getResources().getString(R.string.title_user_protocol)), v -> Utils.gotoProtocol(getContext()))
                .addItemView(binding.aboutList.createItemView(getResources().getString(R.string.title_privacy_protocol)), v -> Utils.gotoPrivacy(getContext()))
                .addTo(binding.aboutList);
        // "yyyy" keeps only the four-digit year of the device clock. That year is substituted into
        // the about_copyright format string, so the notice follows the year in which the screen is
        // opened.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy", Locale.CHINA);
        String year = formatter.format(new Date());
        binding.tvCopyright.setText(String.format(getResources().getString(R.string.about_copyright), year));
    }


    @Override
    protected FragmentAboutBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentAboutBinding.inflate(inflater, container, attachToRoot);
    }
}
