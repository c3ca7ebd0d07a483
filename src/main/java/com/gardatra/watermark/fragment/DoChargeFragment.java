/*
 * The recharge page. getCharges loads the charge items and notices and builds the list. Picking an
 * item in the adapter stores it in selectedCharge and updates the total price, and payHandler
 * later reads the same field. payHandler creates an order on the server and hands the returned
 * payment fields to the WeChat SDK. The payment result and balance changes come back as EventBus
 * events, so registration in initListeners is paired with unregistering in onDestroyView.
 */
package com.gardatra.watermark.fragment;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.gardatra.watermark.MyApp;
import com.gardatra.watermark.adapter.DoChargeAdapter;
import com.gardatra.watermark.bean.ChargeHeaderData;
import com.gardatra.watermark.bean.ChargeInfo;
import com.gardatra.watermark.bean.ChargeItem;
import com.gardatra.watermark.bean.LoginUser;
import com.gardatra.watermark.bean.VipFooterData;
import com.gardatra.watermark.bean.WeiXin;
import com.gardatra.watermark.core.BaseFragment;
import com.gardatra.watermark.core.http.callback.HttpCallBack;
import com.gardatra.watermark.databinding.FragmentDoChargeBinding;
import com.gardatra.watermark.utils.HttpUtils;
import com.gardatra.watermark.utils.TokenUtils;
import com.gardatra.watermark.utils.Utils;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Page(name = "充值中心")
public class DoChargeFragment extends BaseFragment<FragmentDoChargeBinding> {
    private ChargeItem selectedCharge;
    private String source;

    @Override
    protected void initViews() {
        super.initViews();
        // This request runs asynchronously. The list and the default selection appear only when
        // its callback runs.
        getCharges();
        setChargeAmount(TokenUtils.getLoginUser());
        // Read from the page arguments and sent unchanged with every order created here.
        source = getArguments().getString("source");
    }

    private void setChargeAmount(LoginUser loginUser) {
        binding.amount.setText(String.valueOf(loginUser.getAmount()));
    }

    @Override
    protected void initListeners() {
        // Events posted after this call reach the two onEventMainThread methods until
        // onDestroyView unregisters.
        EventBus.getDefault().register(this);
        super.initListeners();
        binding.btnPay.setOnClickListener(view -> payHandler());
    }

    private void getCharges() {
        showLoading();
        HttpUtils.get("/amount/getChargeItem", new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                hideLoading();
                ChargeInfo chargeInfo = jsonObject.getJSONObject("data").toJavaObject(ChargeInfo.class);
                // The list has two rows: a header holding every charge item, then a footer holding
                // the notices.
                List<MultiItemEntity> dataList = new ArrayList();
                dataList.add(new ChargeHeaderData(chargeInfo.getCharges()));
                dataList.add(new VipFooterData(chargeInfo.getNotices()));
                DoChargeAdapter adapter = new DoChargeAdapter(dataList);
                adapter.setDoChargeListener(chargeItem -> {
                    selectedCharge = chargeItem;
                    setTotalPrice();
                });
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                binding.list.setLayoutManager(layoutManager);
                binding.list.setAdapter(adapter);
                // 默认选中项
                selectedCharge = chargeInfo.getCharges().stream().filter(item -> item.getIsDefault() == 1).findFirst().orElse(null);
                setTotalPrice();

            }

            @Override
            public void onError(ApiException e) {
                hideLoading();
            }
        });
    }

    private void setTotalPrice() {
        binding.totalPrice.setText(Utils.formatPrice(selectedCharge.getAmount()));
    }

    private void payHandler() {
        HttpParams params = new HttpParams();
        // The order is identified by the chosen item's id plus the source read in initViews.
        params.put("chargeId", selectedCharge.getId());
        params.put("source", source);
        showLoading();
        HttpUtils.post("/pay/createChargeOrder", params, new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                hideLoading();
                Log.i("createChargeOrder", JSONObject.toJSONString(jsonObject));
                // The payment fields sit under data.extraData. The server's mchId and time keys
                // map to partnerId and timeStamp.
                JSONObject object = jsonObject.getJSONObject("data").getJSONObject("extraData");
                PayReq req = new PayReq();//PayReq就是微信的请求参数返回类
                req.appId = MyApp.appId;
                req.partnerId = object.getString("mchId");
                req.prepayId = object.getString("prepayId");
                req.packageValue = object.getString("package");
                req.nonceStr = object.getString("nonceStr");
                req.timeStamp = object.getString("time");
                req.sign = object.getString("sign");
                // The payment result does not come back here; it arrives later as a WeiXin event
                // in onEventMainThread.
                MyApp.getInstance().getWxapi().sendReq(req);
            }

            @Override
            public void onError(ApiException e) {
                hideLoading();
            }
        });
    }

    /**
     * EventBus 接收消息
     *
     * @param resp
     */
    @Subscribe
    public void onEventMainThread(WeiXin resp) {
        Log.i("WxPay", "收到eventBus请求 type:" + resp.getType());
        // Only an event with type 3 and errCode 0 shows the success dialog; every other event is
        // just logged.
        if (resp.getType() == 3 && resp.getErrCode() == 0) {
            Log.i("WxPay", "微信支付成功.....");
            ConfirmDialog.newInstance(getParentFragmentManager())
                    .setTitle("恭喜")
                    .setMessage("充值金币成功")
                    .alertStyle()
                    .show();
        }
    }

    @Subscribe
    public void onEventMainThread(LoginUser loginUser) {
        // Any LoginUser posted while the page is registered updates the balance text.
        setChargeAmount(loginUser);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
