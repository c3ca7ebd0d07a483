/*
 * Lists the user's orders, fetched from the server, in the same layout binding as the extraction
 * history page. The refresh listener calls getOrderLogs, which GETs "/order/list", converts the
 * "data" array into OrderLog objects and passes them through the given callback to
 * adapter.refresh. The refresh then ends in the no-more-data state. Load-more appends nothing.
 * autoRefresh triggers the first fetch once the listeners are attached.
 */
package com.gardatra.watermark.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSONObject;
import com.gardatra.watermark.R;
import com.gardatra.watermark.adapter.base.broccoli.BroccoliSimpleDelegateAdapter;
import com.gardatra.watermark.adapter.base.delegate.SimpleDelegateAdapter;
import com.gardatra.watermark.bean.OrderLog;
import com.gardatra.watermark.core.BaseFragment;
import com.gardatra.watermark.core.http.callback.HttpCallBack;
import com.gardatra.watermark.databinding.FragmentHistoryBinding;
import com.gardatra.watermark.utils.HttpUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Collections;
import java.util.List;

import me.samlss.broccoli.Broccoli;

@Page(name = "订单记录")
public class OrdersFragment extends BaseFragment<FragmentHistoryBinding> {
    /**
     * Created in initViews and used by both refresh listeners, so initViews must run before any
     * refresh fires.
     */
    SimpleDelegateAdapter<OrderLog> adapter;

    @Override
    protected void initViews() {
        super.initViews();
        // 创建虚拟布局管理器
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        // 样式绑定
        binding.recyclerView.setLayoutManager(layoutManager);
        // 创建视图池
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        binding.recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of view type 0 in the pool given to this RecyclerView.
        viewPool.setMaxRecycledViews(0, 10);
        // 创建列表适配器
        adapter = new BroccoliSimpleDelegateAdapter<OrderLog>(R.layout.item_order, new LinearLayoutHelper(), Collections.emptyList()) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, OrderLog orderLog, int position) {
                if (orderLog != null) {
                    holder.text(R.id.itemName, orderLog.getGoodsName());
                    // Prefixes the amount with a currency sign, so an amount of 9.9 shows as
                    // "￥9.9".
                    holder.text(R.id.itemValue, "￥" + orderLog.getAmount());
                    holder.text(R.id.itemTime, orderLog.getPayTime());
                }
            }

            @Override
            protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
                broccoli.addPlaceholders(holder.findView(R.id.itemName), holder.findView(R.id.itemValue),
                        holder.findView(R.id.itemTime));
            }
        };
        // 创建委托适配器
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.addAdapter(adapter);

        binding.recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initListeners() {
        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> getOrderLogs(new HttpCallBack<List<OrderLog>>() {
            @Override
            public void onSuccess(List<OrderLog> response) {
                adapter.refresh(response);
                // Ends the refresh in the no-more-data state, so no load-more follows it.
                refreshLayout.finishRefreshWithNoMoreData();
            }
        }));
        // 加载更多
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Appends an empty list and closes load-more in the no-more-data state; this list has
            // no paging.
            adapter.loadMore(Collections.emptyList());
            refreshLayout.finishLoadMoreWithNoMoreData();
        });
        binding.refreshLayout.autoRefresh();
    }

    /**
     * 获取订单列表
     */
    private void getOrderLogs(HttpCallBack<List<OrderLog>> callBack) {
        // Only the success path is overridden here; it converts the "data" array and passes the
        // list on to the caller's callback.
        HttpUtils.get("/order/list", new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                List<OrderLog> orders = jsonObject.getJSONArray("data").toJavaList(OrderLog.class);
                callBack.onSuccess(orders);
            }
        });
    }
}
