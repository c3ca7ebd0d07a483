/*
 * Lets the user save images from a list of URLs. Every image starts selected, and each row has a
 * checkbox. A select-all box and a save button act on the whole selection. A long press on one
 * image asks for confirmation and then saves only that image. imageUrls and selectedImageUrls are
 * shared by the row callbacks, the select-all box and the save button. The "(selected/total)"
 * label is recomputed after each change.
 */
package com.gardatra.watermark.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gardatra.watermark.R;
import com.gardatra.watermark.adapter.base.broccoli.BroccoliSimpleDelegateAdapter;
import com.gardatra.watermark.adapter.base.delegate.SimpleDelegateAdapter;
import com.gardatra.watermark.bean.MyConstant;
import com.gardatra.watermark.core.BaseFragment;
import com.gardatra.watermark.databinding.FragmentSaveImagesBinding;
import com.gardatra.watermark.view.TitleBar;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.samlss.broccoli.Broccoli;

@Page(name = "图片去水印")
public class SaveImagesFragment extends BaseFragment<FragmentSaveImagesBinding> {

    /**
     * Created in initViews, and refreshed again whenever select-all changes.
     */
    SimpleDelegateAdapter<String> adapter;
    /**
     * The full list shown, which is also the denominator of the selection count.
     */
    private List<String> imageUrls;
    /**
     * The URLs chosen for saving, and each row's checkbox is set from whether this list contains
     * that row's URL.
     */
    private List<String> selectedImageUrls = new ArrayList<>();

    /**
     * Only this constructor sets imageUrls, and initViews needs it to be non-null. The URLs go into
     * the arguments too, which a page that the system rebuilds with the no-arg constructor keeps.
     */
    public SaveImagesFragment(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        // Every image starts out selected.
        selectedImageUrls.addAll(imageUrls);
        Bundle args = new Bundle();
        // Copied into an ArrayList, because putStringArrayList accepts only that type.
        args.putStringArrayList("imageUrls", new ArrayList<>(imageUrls));
        setArguments(args);
    }

    public SaveImagesFragment() {
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (imageUrls == null) {
            // Rebuilt by the system: the URLs come from the arguments, all selected as at first.
            imageUrls = getArguments().getStringArrayList("imageUrls");
            selectedImageUrls.addAll(imageUrls);
        }
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        binding.recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        // The adapter gets the list here and is refreshed with it again once it is attached below.
        adapter = new BroccoliSimpleDelegateAdapter<String>(R.layout.item_image, new LinearLayoutHelper(), imageUrls) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, String imageUrl, int position) {
                if (imageUrl != null) {
                    holder.image(R.id.imageView, imageUrl);
                    // A long press saves just this image, and it passes no progress bar, unlike
                    // the save button.
                    holder.findView(R.id.imageView).setOnLongClickListener(v -> {
                        ConfirmDialog.newInstance(getParentFragmentManager())
                                .setTitle("保存图片到相册")
                                .setConfirmListener(v1 -> downloadImagesHandler(Collections.singletonList(imageUrl), null))
                                .show();
                        return true;
                    });
                    CheckBox checkBox = (CheckBox) holder.findView(R.id.checkBox);
                    // The state is set from the selection on every bind, because a recycled holder
                    // still carries the previous row's checkbox state.
                    checkBox.setChecked(selectedImageUrls.contains(imageUrl));
                    // A click listener is used because setChecked above fires no click, so binding
                    // a row never changes the selection.
                    checkBox.setOnClickListener(v -> {
                        if (checkBox.isChecked()) {
                            selectedImageUrls.add(imageUrl);
                        } else {
                            selectedImageUrls.remove(imageUrl);
                        }
                        // With 3 images and 2 selected the label reads (2/3), and select-all is
                        // ticked only when both counts match, as in (3/3).
                        binding.selectAll.setText("全选(" + selectedImageUrls.size() + "/" + imageUrls.size() + ")");
                        binding.checkAll.setChecked(selectedImageUrls.size() == imageUrls.size());
                    });

                }
            }

            @Override
            protected void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
                // Only the image view gets a Broccoli placeholder.
                broccoli.addPlaceholders(
                        holder.findView(R.id.imageView)
                );
            }
        };
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.addAdapter(adapter);
        binding.recyclerView.setAdapter(delegateAdapter);
        adapter.refresh(imageUrls);
        // The first label shows every image selected, for example (4/4).
        binding.selectAll.setText("全选(" + selectedImageUrls.size() + "/" + imageUrls.size() + ")");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.btnSaveImages.setOnClickListener(view -> {
            // The current selection is passed, and a permission retry later downloads whatever is
            // selected then.
            downloadImagesHandler(selectedImageUrls, binding.progressBar);
        });

        binding.checkAll.setOnClickListener(view -> {
            // isChecked already shows the state after this click.
            if (binding.checkAll.isChecked()) {
                selectedImageUrls.clear();
                selectedImageUrls.addAll(imageUrls);
            } else {
                // The field is replaced rather than cleared, and the row callbacks read the field,
                // so they see the new empty list.
                selectedImageUrls = new ArrayList<>();
            }
            binding.selectAll.setText("全选(" + selectedImageUrls.size() + "/" + imageUrls.size() + ")");
            // Rebinds every row so each checkbox matches the new selection.
            adapter.refresh(imageUrls);
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MyConstant.CODE_FOR_WRITE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Once the write permission is granted, the current selection is downloaded again.
            downloadImagesHandler(selectedImageUrls, binding.progressBar);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected TitleBar initTitle() {
        // This page supplies no TitleBar.
        return null;
    }
}
