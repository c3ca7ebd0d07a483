/*
 * BaseAdapter over a list the caller owns. getView reuses a row's view binding, kept in its tag,
 * and rebinds the text and buttons for the current position. Clicks go through call, which keeps
 * callback errors from reaching the list.
 */
package com.gardatra.watermark.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardatra.watermark.bean.AudioLog;
import com.gardatra.watermark.core.http.callback.NoTipCallBack;
import com.gardatra.watermark.databinding.ItemAudioLogBinding;

import java.util.List;

/**
 * Rows of the audio log ListView: text, creation time and word count. The saveAudio button hands
 * the row's record to the save callback, the textToAudio button to the copy callback.
 */
public class AudioLogAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final List<AudioLog> mData;
    private final NoTipCallBack<AudioLog> mSaveCallBack;
    private final NoTipCallBack<AudioLog> mCopyCallBack;

    public AudioLogAdapter(Context context, List<AudioLog> data, NoTipCallBack<AudioLog> saveCallBack, NoTipCallBack<AudioLog> copyCallBack) {
        mInflater = LayoutInflater.from(context);
        // Kept by reference, not copied, so callers change this list and then call
        // notifyDataSetChanged.
        mData = data;
        mSaveCallBack = saveCallBack;
        mCopyCallBack = copyCallBack;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public AudioLog getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemAudioLogBinding binding;
        if (convertView == null) {
            binding = ItemAudioLogBinding.inflate(mInflater, parent, false);
            // The binding rides on the row's tag, so a recycled convertView skips the view
            // lookups.
            binding.getRoot().setTag(binding);
        } else {
            binding = (ItemAudioLogBinding) convertView.getTag();
        }
        AudioLog audioLog = getItem(position);
        binding.audioText.setText(audioLog.getText());
        binding.createTime.setText(audioLog.getCreatedAt());
        // A count of 120 shows as 120字.
        binding.wordCount.setText(audioLog.getTextCount() + "字");
        // Listeners are set on every bind, so a recycled row always acts on the record it now
        // shows.
        binding.saveAudio.setOnClickListener(v -> call(mSaveCallBack, audioLog));
        binding.textToAudio.setOnClickListener(v -> call(mCopyCallBack, audioLog));
        return binding.getRoot();
    }

    /**
     * Any Throwable from the callback, including the NullPointerException of a null one, is logged
     * and dropped, so a tap never crashes the list.
     */
    private void call(NoTipCallBack<AudioLog> callBack, AudioLog audioLog) {
        try {
            callBack.onSuccess(audioLog);
        } catch (Throwable e) {
            Log.e("AudioLogAdapter", "callback failed", e);
        }
    }
}
