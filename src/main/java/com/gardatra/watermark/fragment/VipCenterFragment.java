/*
 * Shows the user's membership status and the available plans, and lets the user buy one through
 * WeChat Pay. initViews loads the plans, builds a two-row list and preselects the default plan.
 * Taps in the list update selectedVip and the total price. The pay button creates an order on the
 * server and passes the returned prepay fields to the WeChat API. The payment result and later
 * login-user updates arrive as EventBus events, which only reach this page between the
 * registration in initListeners and onDestroyView.
 */
package com.gardatra.watermark.fragment;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.gardatra.watermark.MyApp;
import com.gardatra.watermark.R;
import com.gardatra.watermark.adapter.VipCenterAdapter;
import com.gardatra.watermark.bean.LoginUser;
import com.gardatra.watermark.bean.VipFooterData;
import com.gardatra.watermark.bean.VipHeaderData;
import com.gardatra.watermark.bean.VipInfo;
import com.gardatra.watermark.bean.VipItem;
import com.gardatra.watermark.bean.WeiXin;
import com.gardatra.watermark.core.BaseFragment;
import com.gardatra.watermark.core.http.callback.HttpCallBack;
import com.gardatra.watermark.databinding.FragmentVipCenterBinding;
import com.gardatra.watermark.utils.HttpUtils;
import com.gardatra.watermark.utils.TokenUtils;
import com.gardatra.watermark.utils.Utils;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Page(name = "会员中心")
public class VipCenterFragment extends BaseFragment<FragmentVipCenterBinding> {

    /**
     * The "source" argument, sent unchanged with each order request.
     */
    private String source;
    /**
     * Set by the default selection and by list taps; read by setTotalPrice and payHandler.
     */
    private VipItem selectedVip;

    @Override
    protected void initViews() {
        super.initViews();
        getVips();
        setVipExpire(TokenUtils.getLoginUser());
        source = getArguments().getString("source");
    }

    private void setVipExpire(LoginUser loginUser){

        // A vipEndTime of 0 means membership was never opened. Otherwise a vipStatus of 3 or more
        // shows a red "expired" tag, 2 shows an orange "expiring soon" tag, and any other value
        // hides the tag. For example, status 2 shows "即将到期".
        if (loginUser.getVipEndTime().intValue() == 0) {
            //未开通
            binding.vipExpire.setText("您尚未开通会员");
            binding.expireTag.setVisibility(View.INVISIBLE);
        }else {
            if (loginUser.getVipStatus() >= 3){
                binding.expireTag.setVisibility(View.VISIBLE);
                binding.expireTag.setText("已到期");
                binding.expireTag.setTextColor(getResources().getColor(R.color.colorRed));
                binding.expireTag.setBackgroundResource(R.drawable.border_expired);
            }else if (loginUser.getVipStatus() == 2){
                binding.expireTag.setVisibility(View.VISIBLE);
                binding.expireTag.setText("即将到期");
                binding.expireTag.setTextColor(getResources().getColor(R.color.picture_color_orange));
                binding.expireTag.setBackgroundResource(R.drawable.border_expiring);
            }else{
                binding.expireTag.setVisibility(View.INVISIBLE);
            }
            // Every non-zero end time shows the expiry text, whatever the status.
            binding.vipExpire.setText("有效期至：" + loginUser.getVipExpireTime());
        }
    }

    private void getVips(){
        showLoading();
        HttpUtils.get("/vip/getVips", new HttpCallBack<JSONObject>(){
            @Override
            public void onSuccess(JSONObject response) {
                hideLoading();
                VipInfo data = response.getJSONObject("data").toJavaObject(VipInfo.class);

                VipCenterAdapter adapter = new VipCenterAdapter(getContext());
                ArrayList<MultiItemEntity> datas = new ArrayList<>();
                // The list holds exactly two rows: a header with the image and plans, then a
                // footer with the notices.
                datas.add(new VipHeaderData(data.getVipImage(), data.getVips()));
                datas.add(new VipFooterData(data.getNotices()));
                adapter.setNewInstance(datas);

                adapter.setVipCenterListener(vip -> {
                    selectedVip = vip;
                    setTotalPrice();
                });

                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                binding.list.setLayoutManager(layoutManager);
                binding.list.setAdapter(adapter);
                //选中默认vip
                selectedVip = data.getVips().stream().filter(vip -> vip.getIsDefault() == 1).findFirst().orElse(null);
                setTotalPrice();
            }

            @Override
            public void onError(ApiException e) {
                hideLoading();
            }
        });
    }
    
    private void setTotalPrice(){
        // Shows the price of the currently selected plan, formatted by Utils.formatPrice.
        binding.totalPrice.setText(Utils.formatPrice(selectedVip.getPrice()));
    }    

    @Override
    protected void initListeners() {
        super.initListeners();
        // Registration happens in initListeners and pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        binding.btnPay.setOnClickListener(view -> {
            payHandler();
        });
    }

    private void payHandler(){
        HttpParams params = new HttpParams();
        params.put("vipId", selectedVip.getId());
        params.put("source", source);

        showLoading();
        HttpUtils.post("/pay/createVipOrder", params, new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                hideLoading();
                Log.i("createVipOrder" ,JSONObject.toJSONString(data));
                // The prepay fields come from "data.extraData": mchId becomes partnerId and time
                // becomes timeStamp, while the others map by name.
                JSONObject prepayInfo = data.getJSONObject("data").getJSONObject("extraData");
                PayReq request = new PayReq();
                //微信支付
                request.appId = MyApp.appId;
                request.partnerId = prepayInfo.getString("mchId");
                request.prepayId = prepayInfo.getString("prepayId");
                request.packageValue = prepayInfo.getString("package");
                request.nonceStr = prepayInfo.getString("nonceStr");
                request.timeStamp = prepayInfo.getString("time");
                request.sign = prepayInfo.getString("sign");
                // This only hands the request to WeChat; the outcome comes later as a WeiXin
                // event, not through this callback.
                MyApp.getInstance().getWxapi().sendReq(request);
            }

            @Override
            public void onError(ApiException e) {
                hideLoading();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(WeiXin resp){
        Log.i("devlog", "收到eventBus请求 type:" + resp.getType());
        //微信支付事件
        if (resp.getType() == 3){
            if (resp.getErrCode() == 0){
                Log.i("devlog", "微信支付成功.....");
                ConfirmDialog.newInstance(getParentFragmentManager())
                        .setTitle("恭喜")
                        .setMessage("会员开通成功")
                        .alertStyle()
                        .show();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(LoginUser loginUser){
        // A LoginUser event redraws the expiry text and tag, using the same rules as at start-up.
        setVipExpire(loginUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
