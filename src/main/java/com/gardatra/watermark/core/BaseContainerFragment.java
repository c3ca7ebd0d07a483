/*
 * Drives a list page whose rows come from a string array. initPage builds the title bar, then
 * views, then listeners. initData splits each entry of mSimpleData into a title and subtitle, puts
 * the rows into a SimpleListAdapter on the list view and then calls initSimply. Row clicks pass
 * through a @SingleClick-annotated private method before they reach onItemClick(int). Page start
 * and end are reported to MobclickAgent under getPageName, and the title bar is rebuilt when the
 * configuration changes.
 */
package com.gardatra.watermark.core;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.base.XPageContainerListFragment;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseContainerFragment extends XPageContainerListFragment {
    
    @Override
    protected void initPage() {
        initTitle();
        initViews();
        initListeners();
    }
    
    /**
     * 初始化标题
     *
     * @return 标题
     */
    protected TitleBar initTitle() {
        // Adds a title bar showing getPageTitle to the toolbar container; tapping its back action
        // calls popToBack.
        return TitleUtils.addTitleBarDynamic(getToolbarContainer(), getPageTitle(), v -> popToBack());
    }
    
    @Override
    protected void initData() {
        // Subclasses can replace the array through initSimpleData, and only the returned array is
        // rendered.
        mSimpleData = initSimpleData(mSimpleData);
        final List<Map<String, String>> lists = new ArrayList<>();
        
        // 每项文本以第一个换行符分为标题和副标题
        for (String text : mSimpleData){
            Map<String, String> titles = new HashMap<>();
            int index = text.indexOf("\n");
            // index > 0 means a newline at position 0 causes no split: "\nabc" becomes the title
            // with an empty subtitle. For "Crop\nTrim edges", index is 4, giving title "Crop" and
            // subtitle "Trim edges". With no newline, index is -1 and the whole text becomes the
            // title.
            if(index > 0) {
                titles.put("key_title", String.valueOf(text.subSequence(0, index)));
                titles.put("key_sub_title", String.valueOf(text.subSequence(index + 1, text.length())));
            }else {
                titles.put("key_title", text);
                titles.put("key_sub_title", "");
            }
            lists.add(titles);
        }
        
        // Rows keep the array's order, so a list position is also the index into mSimpleData.
        getListView().setAdapter(new SimpleListAdapter(getContext(), lists));
        
        initSimply();
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Routes through the private overload so the @SingleClick aspect can drop rapid repeat
        // taps before onItemClick(int) runs.
        onItemClick(view, position);
    }
    
    /**
     * 列表点击防抖后再交给 onItemClick(int) 处理
     *
     * @param view     点击的视图
     * @param position 点击的位置
     */
    @SingleClick
    private void onItemClick(View view, int position) {
        onItemClick(position);
    }
    
    @Override
    public void onDestroyView() {
        // Clears the listener before the base class tears down the view, so no click reaches this
        // fragment after its view is gone.
        getListView().setOnItemClickListener(null);
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 重新添加标题栏
        ViewGroup rootView = (ViewGroup) getRootView();
        // The bar is rebuilt only when the root's first child is a TitleBar; otherwise nothing is
        // added.
        if (rootView.getChildAt(0) instanceof TitleBar) {
            rootView.removeViewAt(0);
            initTitle();
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getPageName());
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same page name, so each visible period is
        // closed.
        MobclickAgent.onPageEnd(getPageName());
    }
}
