/*
 * Shows the user's coin transactions as a paged, pull-to-refresh list loaded from "/amount/logs".
 * initViews builds the adapter first, and the listeners set up afterwards read it from the shared
 * adapter field. A refresh sets page back to 1 and replaces the list. A load-more moves page
 * forward and appends the new rows. A batch shorter than pageSize tells the refresh layout that no
 * more data exists.
 */
package com.gardatra.watermark.fragment;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gardatra.watermark.R;
import com.gardatra.watermark.adapter.base.broccoli.BroccoliSimpleDelegateAdapter;
import com.gardatra.watermark.adapter.base.delegate.SimpleDelegateAdapter;
import com.gardatra.watermark.bean.CoinLog;
import com.gardatra.watermark.core.BaseFragment;
import com.gardatra.watermark.core.http.callback.HttpCallBack;
import com.gardatra.watermark.databinding.FragmentHistoryBinding;
import com.gardatra.watermark.utils.HttpUtils;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Collections;
import java.util.List;

import me.samlss.broccoli.Broccoli;

@Page(name = "金币明细")
public class CoinLogFragment extends BaseFragment<FragmentHistoryBinding> {
    /**
     * Made in initViews and filled later by the refresh and load-more callbacks, so initViews has
     * to run before any load starts.
     */
    SimpleDelegateAdapter<CoinLog> adapter;

    private static final int pageSize = 20;
    /**
     * Holds the last page requested: 1 after a refresh, raised by each load-more and lowered again
     * when that load-more fails.
     */
    private Integer page = 1;

    @Override
    protected void initViews() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);

        // 设置回收复用池大小，（如果一个屏幕内相同类型的 View 个数比较多，需要设置一个合适的大小，防止来回滚动时重新创建 View）
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        binding.recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);

        // 创建适配器，并且设置
        adapter = new BroccoliSimpleDelegateAdapter<CoinLog>(R.layout.item_order, new LinearLayoutHelper(), Collections.emptyList()) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, CoinLog coinLog, int position) {
                // A null item binds nothing, so the row's views keep whatever they showed before.
                if (coinLog != null) {
                    holder.text(R.id.itemName, coinLog.getRemark());
                    // opType 1 turns the name green and puts a plus before the amount. Any other
                    // value, including 0, puts a minus before it: an amount of 5 with opType 2
                    // shows "-5".
                    if (coinLog.getOpType() == 1) {
                        holder.getTextView(R.id.itemName).setTextColor(Color.parseColor("#008002"));
                        holder.text(R.id.itemValue, "+" + coinLog.getAmount());
                    } else {
                        // Rows are recycled, so the color is set back here; without this, a row
                        // that showed a green entry would keep the green.
                        holder.getTextView(R.id.itemName).setTextColor(holder.itemView.getContext().getColor(R.color.colorText));
                        holder.text(R.id.itemValue, "-" + coinLog.getAmount());
                    }
                    holder.text(R.id.itemTime, coinLog.getCreatedAt());
                }
            }

            @Override
            protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
                // These three views get the placeholder overlay while the adapter shows its
                // loading state.
                broccoli.addPlaceholders(
                        holder.findView(R.id.itemName),
                        holder.findView(R.id.itemValue),
                        holder.findView(R.id.itemTime));
            }
        };
        // The wrapper has to use the same VirtualLayoutManager the RecyclerView uses, so that the
        // LinearLayoutHelper rows are laid out.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

        delegateAdapter.addAdapter(adapter);

        // 设置适配器
        binding.recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initListeners() {
        binding.refreshLayout.setOnRefreshListener(layout -> {
            // The assignment resets the field and passes 1 in one step, so the next load-more asks
            // for page 2.
            getCoinLogs(page = 1, new HttpCallBack<List<CoinLog>>() {
                @Override
                public void onSuccess(List<CoinLog> coinLogs) {
                    adapter.refresh(coinLogs);
                    // Exactly 20 items leaves load-more on; 7 items marks the list as finished.
                    if (coinLogs.size() == pageSize) {
                        layout.finishRefresh();
                    } else {
                        layout.finishRefreshWithNoMoreData();
                    }
                }

                @Override
                public void onError(ApiException e) {
                    // Passing false marks the refresh as failed; the rows already shown stay.
                    layout.finishRefresh(false);
                }
            });
        });
        binding.refreshLayout.setOnLoadMoreListener(layout -> {
            // The pre-increment raises page before the request, so after a refresh this asks for
            // page 2.
            getCoinLogs(++page, new HttpCallBack<List<CoinLog>>() {
                @Override
                public void onSuccess(List<CoinLog> coinLogs) {
                    adapter.loadMore(coinLogs);
                    if (coinLogs.size() == pageSize) {
                        layout.finishLoadMore();
                    } else {
                        layout.finishLoadMoreWithNoMoreData();
                    }
                }

                @Override
                public void onError(ApiException e) {
                    // The next load-more asks for the same page again.
                    page--;
                    layout.finishLoadMore(false);
                }
            });
        });
        // This starts the refresh listener, which makes the first load, so it has to come after
        // both listeners are set.
        binding.refreshLayout.autoRefresh();
    }

    /**
     * Both the success and the error path reach callBack, which finishes the refresh or load-more
     * indicator.
     */
    private void getCoinLogs(Integer page, HttpCallBack<List<CoinLog>> callBack) {
        HttpParams params = new HttpParams();
        // Only the page number is sent, so the server decides the page size, and the 20 compared
        // in the listeners has to equal it.
        params.put("page", page);
        HttpUtils.get("/amount/logs", params, new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The rows sit two levels deep, under data and then data again in the response.
                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("data");
                List<CoinLog> coinLogs = jsonArray.toJavaList(CoinLog.class);
                callBack.onSuccess(coinLogs);
            }

            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }
        });
    }
}
