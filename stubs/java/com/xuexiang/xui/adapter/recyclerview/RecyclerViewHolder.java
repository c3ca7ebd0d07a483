// Stand-in for XUI's RecyclerViewHolder (com.xuexiang:xui), written from this project's callers.
package com.xuexiang.xui.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public View findView(int id) {
        return itemView.findViewById(id);
    }

    public TextView getTextView(int id) {
        return itemView.findViewById(id);
    }

    public RecyclerViewHolder text(int id, CharSequence text) {
        getTextView(id).setText(text);
        return this;
    }

    public RecyclerViewHolder click(int id, View.OnClickListener listener) {
        findView(id).setOnClickListener(listener);
        return this;
    }

    /**
     * 用 Glide 加载图片，url 可为地址、资源 id 等 Glide 支持的类型
     */
    public RecyclerViewHolder image(int id, Object url) {
        ImageView imageView = itemView.findViewById(id);
        Glide.with(imageView).load(url).into(imageView);
        return this;
    }
}
