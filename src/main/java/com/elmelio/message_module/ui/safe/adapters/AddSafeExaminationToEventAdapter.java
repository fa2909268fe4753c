/*
 * Binds one row for each self-check item: its content, an editable rectification description, a
 * count of rectification images, and a row of voice labels. Text typed into the description is
 * written straight into the item through a TextWatcher that is replaced on every bind. Taps on
 * add-image and on a voice label go, with the item index, to the callback interface set by the
 * host. The voice icon is registered for the adapter's child-click callback instead. setMode
 * rebinds all rows, so editing turns on or off for every row at once.
 */
package com.elmelio.message_module.ui.safe.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.safe.interfaces.AddSafeExaminationToEventCallBackInterface;
import com.elmelio.network_library.model.safe.SafeSelfCheckGetInfoDetailsBean;
import com.elmelio.network_library.model.upload.UploadBean;

import java.util.List;

/**
 * 安全自查转事件：每个检查项一行（检查内容、整改意见、整改图片数、整改语音）。mode "2" 为整改，
 * 可填写意见、添加图片与语音；其它模式只读。
 */
public class AddSafeExaminationToEventAdapter extends MyBaseQuickAdapter<SafeSelfCheckGetInfoDetailsBean, MyBaseViewHolder> {
    /**
     * May be null; both tap handlers check for null before calling it.
     */
    private AddSafeExaminationToEventCallBackInterface callBackInterface;
    /**
     * Only "2" enables editing; null or any other value leaves the rows read-only.
     */
    private String mode;

    public AddSafeExaminationToEventAdapter() {
        super(R.layout.message_item_add_safe_examination);
    }

    public void setAddSafeExaminationToEventCallBackInterface(AddSafeExaminationToEventCallBackInterface callBackInterface) {
        this.callBackInterface = callBackInterface;
    }

    public void setMode(String mode) {
        this.mode = mode;
        // Rebinds every row so the new mode reaches rows already on screen.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(MyBaseViewHolder helper, SafeSelfCheckGetInfoDetailsBean item) {
        boolean editable = "2".equals(mode);
        // The item index without headers; for example, adapter position 3 with one header gives 2.
        // It is captured once per bind for the tap handlers.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        helper.setText(R.id.contentTextView, StrUtil.getDefaultValue(item.getContent()));

        EditText descEditText = helper.getView(R.id.descEditText);
        // the watcher of a recycled row writes to the row's old item: take it off first
        Object old = descEditText.getTag();
        if (old instanceof TextWatcher) {
            descEditText.removeTextChangedListener((TextWatcher) old);
        }
        // Set before the new watcher is attached, so filling the field does not write the same
        // text back into the item.
        descEditText.setText(StrUtil.getDefaultValue(item.getRectificationDesc()));
        // A disabled field still shows the stored description but takes no input.
        descEditText.setEnabled(editable);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes into the bound item itself, so the edited text lives in the adapter's
                // data list.
                item.setRectificationDesc(s.toString());
            }
        };
        descEditText.addTextChangedListener(watcher);
        // The tag holds the watcher so that the next bind of this view can find it and detach it.
        descEditText.setTag(watcher);

        List<String> images = item.getRectificationImgs();
        // A null image list counts as 0; for example, three images read "整改图片：3".
        helper.setText(R.id.imageCountTextView, "整改图片：" + (images == null ? 0 : images.size()));
        // The add-image and voice buttons follow editable through setGone, so they show only in
        // mode "2".
        helper.setGone(R.id.addImageView, editable);
        helper.getView(R.id.addImageView).setOnClickListener(v -> {
            if (callBackInterface != null) {
                // Passes the header-adjusted index captured at bind time, not the holder's current
                // position.
                callBackInterface.addImage(position);
            }
        });
        helper.setGone(R.id.handleVoiceImageView, editable);
        // Sends voice-icon taps to the adapter's child click listener rather than to
        // callBackInterface.
        helper.addOnClickListener(R.id.handleVoiceImageView);

        LinearLayout voicesLinearLayout = helper.getView(R.id.voicesLinearLayout);
        // Cleared on each bind because a recycled row still holds the voice views of its previous
        // item.
        voicesLinearLayout.removeAllViews();
        List<UploadBean> voices = item.getRectificationVoices();
        if (voices != null) {
            for (int i = 0; i < voices.size(); i++) {
                UploadBean voice = voices.get(i);
                TextView voiceView = new TextView(mContext);
                // Labels are one-based; for example, the second voice while playing reads "播放中 2",
                // and otherwise "语音 2".
                voiceView.setText((voice.isPlay() ? "播放中 " : "语音 ") + (i + 1));
                // Copies i into a local the lambda can capture, so each label reports its own
                // index.
                int index = i;
                voiceView.setOnClickListener(v -> {
                    if (callBackInterface != null) {
                        callBackInterface.playAudio(voice.getUrl(), position, index);
                    }
                });
                voicesLinearLayout.addView(voiceView);
            }
        }
    }
}
