package com.gardatra.watermark.fragment;

import android.os.Bundle;

import com.gardatra.watermark.core.BaseFragment;
import com.gardatra.watermark.databinding.FragmentCopyTextBinding;
import com.gardatra.watermark.view.TitleBar;
import com.xuexiang.xpage.annotation.Page;

@Page(name = "提取文案")
public class CopyTextFragment extends BaseFragment<FragmentCopyTextBinding> {
    public String text;

    public CopyTextFragment() {
    }

    /**
     * text is set only here. It goes into the arguments too, which a page that the system rebuilds
     * with the no-arg constructor keeps.
     */
    public CopyTextFragment(String text) {
        this.text = text;
        Bundle args = new Bundle();
        args.putString("text", text);
        setArguments(args);
    }

    @Override
    protected TitleBar initTitle() {
        // 不显示标题栏
        return null;
    }

    @Override
    protected void initViews() {
        super.initViews();
        text = getArguments().getString("text");
        binding.textView.setText(text);
    }

    @Override
    protected void initListeners() {
        binding.btnCopy.setOnClickListener(view -> {
            // Copies the same text that is displayed.
            copyHandler(text);
        });
    }

}
