/*
 * Shows question-and-answer pairs fetched from the server in a pull-to-refresh list. initViews
 * sets up a vlayout manager, a view pool and a delegate adapter that starts with no rows.
 * initListeners then wires the refresh action to getQAs and starts the first refresh itself.
 * getQAs fetches the whole set in one request and maps it to QA objects. The adapter is refreshed
 * with the result, and the refresh layout is told that no further page follows.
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
import com.gardatra.watermark.bean.QA;
import com.gardatra.watermark.core.BaseFragment;
import com.gardatra.watermark.core.http.callback.HttpCallBack;
import com.gardatra.watermark.databinding.FragmentHistoryBinding;
import com.gardatra.watermark.utils.HttpUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Collections;
import java.util.List;

import me.samlss.broccoli.Broccoli;

@Page(name = "常见问题")
public class QAFragment extends BaseFragment<FragmentHistoryBinding> {

    SimpleDelegateAdapter<QA> adapter;

    @Override
    protected void initViews() {
        super.initViews();
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        binding.recyclerView.setRecycledViewPool(viewPool);
        // The pool keeps up to 10 recycled holders of view type 0.
        viewPool.setMaxRecycledViews(0, 10);
        // Starts with an empty list, so rows appear only once the first refresh replaces the data.
        adapter = new BroccoliSimpleDelegateAdapter<QA>(R.layout.item_qa, new LinearLayoutHelper(), Collections.emptyList()) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, QA qa, int position) {
                if (qa != null) {
                    holder.text(R.id.itemTitle, qa.getQuestion());
                    holder.text(R.id.itemContent, qa.getAnswer());
                }
            }

            @Override
            protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
                // Both text views get Broccoli placeholders, which stand in for them while the row
                // has no real content.
                broccoli.addPlaceholders(
                        holder.findView(R.id.itemTitle),
                        holder.findView(R.id.itemContent)
                );
            }
        };
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.addAdapter(adapter);
        binding.recyclerView.setAdapter(delegateAdapter);

    }

    @Override
    protected void initListeners() {

        // The server returns every entry at once, so a refresh replaces the whole list and ends in
        // the no-more-data state.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            getQAs(new HttpCallBack<List<QA>>() {
                @Override
                public void onSuccess(List<QA> qaList) {
                    adapter.refresh(qaList);
                    refreshLayout.finishRefreshWithNoMoreData();
                }
            });
        });

        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more appends an empty list, because all entries already came with the refresh.
            adapter.loadMore(Collections.emptyList());
            refreshLayout.finishLoadMoreWithNoMoreData();
        });

        // Called after both listeners are set, so the refresh listener above performs the first
        // load.
        binding.refreshLayout.autoRefresh();
    }

    private void getQAs(HttpCallBack<List<QA>> callBack) {
        // The response must carry a "data" array, and fastjson's toJavaList maps each element to a
        // QA before the caller's callback gets the list.
        HttpUtils.get("/common/qa", new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject res) {
                List<QA> qas = res.getJSONArray("data").toJavaList(QA.class);
                callBack.onSuccess(qas);
            }
        });
    }
}
