package com.elmelio.home_module.ui.cityPatrol.view;

import android.view.View;

import widget.ToastUtils;
import com.elmelio.common_library.widgets.dialog.BottomChooseDialogs;
import com.obravik.photo.view.ImageSelectorActivity;

class PatrolAddActivity$3$2 implements View.OnClickListener {
    final PatrolAddActivity$3 outer;
    final BottomChooseDialogs dialog;

    PatrolAddActivity$3$2(PatrolAddActivity$3 outer, BottomChooseDialogs dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // Remaining album room, e.g. 30 minus 12 attached gives 18. At 0 a toast replaces the
        // picker.
        int remaining = 30;
        if (this.outer.this$0.adapterPhoto != null) {
            remaining = 30 - this.outer.this$0.selectList.size();
        }

        if (remaining == 0) {
            ToastUtils.show("已添加30张图片，请检查图片上传数量");
        } else {
            ImageSelectorActivity.start(this.outer.this$0, remaining, 1, false, true, true);
        }
    }
}
