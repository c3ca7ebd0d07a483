/*
 * Displays a text passed in through the page arguments under the key "text", and copies it when
 * the copy button is pressed.
 */
package com.gardatra.watermark.fragment;

import com.gardatra.watermark.core.BaseFragment;
import com.gardatra.watermark.databinding.FragmentExtractTextBinding;
import com.xuexiang.xpage.annotation.Page;

@Page(name = "提取结果")
public class ExtractTextFragment extends BaseFragment<FragmentExtractTextBinding> {

    public String text;

    @Override
    protected void initViews() {
        super.initViews();
        // Falls back to an empty string when no "text" argument was given.
        text = getArguments().getString("text", "");
        binding.textView.setText(text);
    }

    @Override
    protected void initListeners() {
        binding.btnCopy.setOnClickListener(view -> copyHandler(text));
    }

}
