package com.elmelio.home_module.ui.instructions.adapter;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.instructions.bean.PostListBean;

/**
 * The work instructions of the posts of the tapped grid, one post per row.
 */
public class InstructionsContentsAdapter extends MyBaseQuickAdapter<PostListBean, MyBaseViewHolder> {

    public InstructionsContentsAdapter() {
        super(R.layout.home_item_instructions_content);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, PostListBean item) {
        helper.setText(R.id.tv_content, item.getPostContent());
    }
}
