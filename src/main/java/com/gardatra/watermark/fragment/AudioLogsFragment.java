/*
 * Paged list of audio log entries inside a refresh layout. initViews sets up a virtual-layout
 * RecyclerView with a single delegate adapter whose rows show text, time and word count and offer
 * save and copy actions. initListeners wires pull-to-refresh and load-more to getAudioLogs, which
 * requests one page and unwraps its entries. A page shorter than pageSize tells the layout that no
 * more data exists.
 */
package com.gardatra.watermark.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSONObject;
import com.gardatra.watermark.R;
import com.gardatra.watermark.adapter.base.broccoli.BroccoliSimpleDelegateAdapter;
import com.gardatra.watermark.adapter.base.delegate.SimpleDelegateAdapter;
import com.gardatra.watermark.bean.AudioLog;
import com.gardatra.watermark.core.BaseFragment;
import com.gardatra.watermark.core.http.callback.HttpCallBack;
import com.gardatra.watermark.databinding.FragmentHistoryBinding;
import com.gardatra.watermark.utils.DateUtil;
import com.gardatra.watermark.utils.HttpUtils;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Collections;
import java.util.List;

import me.samlss.broccoli.Broccoli;

@Page(name = "配音历史记录")
public class AudioLogsFragment extends BaseFragment<FragmentHistoryBinding> {

    /**
     * Created in initViews and used in the listeners' callbacks, so it must exist before
     * initListeners triggers autoRefresh.
     */
    SimpleDelegateAdapter<AudioLog> adapter;
    /**
     * Size of a full page. A response with exactly 20 entries is taken to mean more may follow,
     * while one with 13 ends paging with no more data.
     */
    private final static int pageSize = 20;

    /**
     * 1-based page number shared by both listeners. Refresh resets it to 1, and load-more
     * increments it before sending the request and takes it back when the request fails.
     */
    private Integer page = 1;

    @Override
    protected void initViews() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(virtualLayoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        binding.recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled holders of view type 0 in the pool attached to the list.
        viewPool.setMaxRecycledViews(0, 10);

        adapter = new BroccoliSimpleDelegateAdapter<AudioLog>(R.layout.item_audio_log, new LinearLayoutHelper(), Collections.emptyList()) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, AudioLog entity, int position) {
                if (entity != null) {
                    holder.text(R.id.audioText, entity.getText());
                    holder.text(R.id.createTime, entity.getCreatedAt());
                    holder.text(R.id.wordCount, entity.getTextCount() + "字");

                    // Each bind sets new click listeners that capture this entry, replacing those
                    // of whatever entry the recycled row showed earlier.
                    holder.click(R.id.saveAudio, v -> saveAudioHandler(entity));

                    holder.click(R.id.textToAudio, v -> copyHandler(entity.getText()));

                    // Hides the save button once the entry's expiry time is earlier than the
                    // current time, and shows it otherwise, since row views are recycled.
                    holder.getTextView(R.id.saveAudio).setVisibility(entity.getExpireTime() < DateUtil.getNowTime() ? View.GONE : View.VISIBLE);
                }

            }

            @Override
            protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
                broccoli.addPlaceholders(
                        holder.findView(R.id.audioText),
                        holder.findView(R.id.createTime),
                        holder.findView(R.id.wordCount),
                        holder.findView(R.id.saveAudio),
                        holder.findView(R.id.textToAudio)
                );
            }
        };
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        // The delegate adapter gets the same VirtualLayoutManager that was installed on the list
        // above.
        delegateAdapter.addAdapter(adapter);
        binding.recyclerView.setAdapter(delegateAdapter);

    }

    @Override
    protected void initListeners() {
        // page = 1 is assigned and passed in one expression, so a refresh always asks for page 1
        // and later load-more calls continue from 2. refresh replaces the rows rather than
        // appending them.
        binding.refreshLayout.setOnRefreshListener(layout -> getAudioLogs(this.page = 1, new HttpCallBack<List<AudioLog>>() {
            @Override
            public void onSuccess(List<AudioLog> data) {
                adapter.refresh(data);
                if (data.size() == pageSize) {
                    layout.finishRefresh();
                } else {
                    layout.finishRefreshWithNoMoreData();
                }
            }

            @Override
            public void onError(ApiException e) {
                layout.finishRefresh(false);
            }
        }));
        // page += 1 advances the shared counter before the request: after a refresh at page 1, the
        // first load-more asks for 2 and the next for 3.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> getAudioLogs(this.page += 1, new HttpCallBack<List<AudioLog>>() {
            @Override
            public void onSuccess(List<AudioLog> data) {
                adapter.loadMore(data);
                if (data.size() == pageSize) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(ApiException e) {
                // The next load-more asks for the same page again.
                page -= 1;
                refreshLayout.finishLoadMore(false);
            }
        }));

        // Called last, after both listeners are set, so the refresh it starts goes through the
        // refresh listener and loads page 1.
        binding.refreshLayout.autoRefresh();
    }

    /**
     * The page parameter shadows the field, and only the value passed in is sent, as the page
     * query parameter.
     */
    private void getAudioLogs(Integer page, HttpCallBack<List<AudioLog>> callBack) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        HttpUtils.get("/audio/logs", params, new HttpCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                List<AudioLog> logs = result.getJSONObject("data")
                        .getJSONArray("data")
                        .toJavaList(AudioLog.class);
                callBack.onSuccess(logs);
            }

            @Override
            public void onError(ApiException e) {
                callBack.onError(e);
            }
        });
    }

    private void saveAudioHandler(AudioLog entity) {
        // Passes the entry's audio URL and text as string arguments to SaveAudioFragment, which
        // opens from this page.
        PageOption.to(SaveAudioFragment.class)
                .putString("audioUrl", entity.getAudioUrl())
                .putString("audioText", entity.getText())
                .open(this);
    }
}
