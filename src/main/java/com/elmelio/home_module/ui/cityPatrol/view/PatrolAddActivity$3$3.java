package com.elmelio.home_module.ui.cityPatrol.view;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import com.elmelio.common_library.widgets.dialog.BottomChooseDialogs;

class PatrolAddActivity$3$3 implements View.OnClickListener {
    final PatrolAddActivity$3 outer;
    final BottomChooseDialogs dialog;

    PatrolAddActivity$3$3(PatrolAddActivity$3 outer, BottomChooseDialogs dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The remaining room is passed as max to the in-app picture list with type 3. The sheet
        // closes after navigating.
        int max = 30 - this.outer.this$0.selectList.size();
        ARouter.getInstance().build("/home/pictureListActivity").withInt("type", 3).withInt("max", max).navigation(this.outer.this$0);
        this.dialog.dismiss();
    }
}
