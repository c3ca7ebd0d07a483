package com.gardatra.watermark.fragment;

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
     * text is set only here. With the no-arg constructor it stays null, so the view shows nothing.
     */
    public CopyTextFragment(String text) {
        this.text = text;
    }

    @Override
    protected TitleBar initTitle() {
        // 不显示标题栏
        return null;
    }

    @Override
    protected void initViews() {
        super.initViews();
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
