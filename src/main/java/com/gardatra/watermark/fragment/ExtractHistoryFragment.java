/*
 * Shows the locally stored extraction history as a list, with copy and delete actions on each row.
 * The history is kept in MMKV under the key "extract_history" as a JSON array. getLogs parses it
 * into extractLogs, the pull-to-refresh listener hands that list to the adapter, and
 * removeExtractLogHandle writes the remaining list back under the same key. The first load comes
 * from autoRefresh in initListeners, and that listener uses the adapter built in initViews.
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
import com.gardatra.watermark.bean.ExtractLog;
import com.gardatra.watermark.core.BaseFragment;
import com.gardatra.watermark.databinding.FragmentHistoryBinding;
import com.gardatra.watermark.utils.MMKVUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Collections;
import java.util.List;

import me.samlss.broccoli.Broccoli;

@Page(name = "提取历史")
public class ExtractHistoryFragment extends BaseFragment<FragmentHistoryBinding> {

    /**
     * Starts empty so the adapter can be built before any history is read; getLogs replaces it
     * with the parsed list.
     */
    private List<ExtractLog> extractLogs = Collections.emptyList();
    /**
     * 虚拟代理适配器
     */
    private SimpleDelegateAdapter<ExtractLog> adapter;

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
        adapter = new BroccoliSimpleDelegateAdapter<ExtractLog>(R.layout.item_extract_log, new LinearLayoutHelper(), extractLogs) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, ExtractLog extractLog, int position) {
                if (extractLog != null) {
                    holder.text(R.id.tvExtractUrl, extractLog.getUrl());
                    holder.text(R.id.tvCreateTime, extractLog.getCreateTime());
                    holder.click(R.id.tvCopyItem, view -> copyHandler(extractLog.getUrl()));
                    holder.click(R.id.tvDeleteItem, view -> removeExtractLogHandle(position));
                }
            }

            @Override
            protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
                // Marks the four row views as Broccoli placeholders.
                broccoli.addPlaceholders(holder.findView(R.id.tvExtractUrl), holder.findView(R.id.tvCreateTime), holder.findView(R.id.tvCopyItem), holder.findView(R.id.tvDeleteItem));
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
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            adapter.refresh(getLogs());
            refreshLayout.finishRefresh();
        });
        binding.refreshLayout.autoRefresh();
    }

    private List<ExtractLog> getLogs() {
        // An absent key falls back to "[]", so a first launch yields an empty list rather than a
        // parse failure.
        extractLogs = JSONObject.parseArray(MMKVUtils.getString("extract_history", "[]")).toJavaList(ExtractLog.class);
        return extractLogs;
    }

    /**
     * 删除一条提取记录并保存
     */
    private void removeExtractLogHandle(int index) {
        // Updates the adapter's list and redraws, then removes from the field list and saves that
        // list as JSON, so the stored history holds what is left after the deletion.
        adapter.getData().remove(index);
        adapter.notifyDataSetChanged();
        extractLogs.remove(index);
        MMKVUtils.put("extract_history", JSONObject.toJSONString(extractLogs));
    }
}
