/*
 * Shows the signed-in user's profile page: avatar, account type, masked OpenId and coin amount,
 * with entries to VIP, recharge, orders, coin log, account, agreements and data-list web pages.
 * initViews registers the page with the default EventBus and draws the stored login user. Each
 * later LoginUser event redraws through the same refreshUserInfo. onDestroyView unregisters, so
 * events stop once the view is gone.
 */
package com.gardatra.watermark.fragment;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gardatra.watermark.bean.LoginUser;
import com.gardatra.watermark.core.BaseFragment;
import com.gardatra.watermark.databinding.FragmentProfileBinding;
import com.gardatra.watermark.utils.TokenUtils;
import com.gardatra.watermark.utils.Utils;
import com.gardatra.watermark.view.TitleBar;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Page(name = "我的", anim = CoreAnim.none)
public class ProfileFragment extends BaseFragment<FragmentProfileBinding> {

    @Override
    protected TitleBar initTitle() {
        // Returns no title bar for this page.
        return null;
    }

    @Override
    protected void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        getIconAndContentCenter(binding.btnContact);
        getIconAndContentCenter(binding.btnShare);
        binding.tvAppVersion.setText("v1.5.0.release");

        LoginUser loginUser = TokenUtils.getLoginUser();
        refreshUserInfo(loginUser);
    }

    /**
     * Receives LoginUser events posted on the default bus and redraws the profile with the new
     * data.
     */
    @Subscribe
    public void onEventMainThread(LoginUser loginUser) {
        refreshUserInfo(loginUser);
    }

    private void refreshUserInfo(LoginUser loginUser) {
        // Loads the avatar only when one is set, leaving the layout's own image otherwise.
        if (!TextUtils.isEmpty(loginUser.getAvatar())) {
            Glide.with(getContext()).load(loginUser.getAvatar()).into(binding.imgAvatar);
        }
        binding.tvUserType.setText(loginUser.getVip() ? "VIP用户" : "普通用户");
        binding.tvOpenId.setRightString(formatOpenId(loginUser.getOpenId()));
        binding.tvCoinDetail.setRightString(loginUser.getAmount().toString());
        // Only when Build.BRAND equals this exact value are the VIP center and recharge entries
        // toggled, shown when vipEndTime is above zero; on other devices they keep their layout
        // visibility.
        if (Build.BRAND.equals("OPPO")) {
            binding.tvVipCenter.setVisibility(loginUser.getVipEndTime().intValue() > 0 ? View.VISIBLE : View.GONE);
            binding.tvDoCharge.setVisibility(loginUser.getVipEndTime().intValue() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    private String formatOpenId(String openId) {
        // Keeps the first 7 characters and everything from index 24 on, with six asterisks
        // between, so the id must be at least 24 characters long. A 28-character id shows
        // characters 0 to 6, then "******", then characters 24 to 27.
        return openId.substring(0, 7) + "******" + openId.substring(24);
    }

    @Override
    protected void initListeners() {
        binding.btnContact.setOnClickListener(view -> contactHandler());
        binding.btnShare.setOnClickListener(view -> shareMiniAppHandler());
        // Copies the full OpenId from TokenUtils, not the masked text shown in the row.
        binding.tvOpenId.setOnClickListener(view -> copyHandler(TokenUtils.getOpenId(), "OpenId已复制"));

        binding.tvVipCenter.setOnClickListener(view -> vipCenterHandler("my"));
        binding.tvDoCharge.setOnClickListener(view -> doChargeHandler("my"));
        binding.tvOrders.setOnClickListener(view -> openNewPage(OrdersFragment.class));

        binding.tvCoinDetail.setOnClickListener(view -> openNewPage(CoinLogFragment.class));
        binding.tvProtocol.setOnClickListener(view -> protocolHandler());
        binding.tvPrivacy.setOnClickListener(view -> privacyHandler());
        binding.tvUserInfoList.setOnClickListener(view -> userInfoListHandler());
        binding.tvShareUserInfoList.setOnClickListener(view -> shareUserInfoListHandler());
        binding.tvAccount.setOnClickListener(view -> openNewPage(AccountFragment.class));
    }

    private void shareUserInfoListHandler() {
        Utils.goWeb(getContext(), "https://portal.example/shareUserInfoList");
    }

    private void userInfoListHandler() {
        Utils.goWeb(getContext(), "https://portal.example/userInfoList");
    }

    private void protocolHandler() {
        Utils.gotoProtocol(getContext());
    }

    private void privacyHandler() {
        Utils.gotoPrivacy(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initViews so that no events reach this page after its view
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
