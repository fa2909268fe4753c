/*
 * Rows take their state from two adapter fields, not from the item. playingPosition marks the row
 * whose speaker image is selected, and close sets the delete area's visibility. Both setters store
 * the value and then refresh every row. Clicks on iv_voice and lin_rm go to the item-child
 * listener.
 */
package com.elmelio.common_library.adapters;

import android.widget.ImageView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.network_library.model.upload.UploadBean;

/**
 * 语音列表：点喇叭播放（iv_voice），点删除区（lin_rm）删除；正在播放的一行高亮
 */
public class AudioAdapter extends MyBaseQuickAdapter<UploadBean, MyBaseViewHolder> {

    /**
     * -1 matches no layout position, so no row is selected; stopPlayAnim restores this value.
     */
    private int playingPosition = -1;
    private boolean close;

    public AudioAdapter() {
        super(R.layout.common_helpers_item_audio);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, UploadBean item) {
        ImageView voiceImageView = helper.getView(R.id.iv_voice);
        // Compared with the layout position, which also counts a header row if one is added.
        voiceImageView.setSelected(helper.getLayoutPosition() == playingPosition);
        helper.setGone(R.id.lin_rm, !close);
        helper.addOnClickListener(R.id.iv_voice, R.id.lin_rm);
    }

    /**
     * 不能删除（只读）时隐藏删除区
     */
    public void setClose(boolean close) {
        this.close = close;
        notifyDataSetChanged();
    }

    public void startPlayAnim(int position) {
        playingPosition = position;
        notifyDataSetChanged();
    }

    public void stopPlayAnim() {
        playingPosition = -1;
        notifyDataSetChanged();
    }
}
