/*
 * Confirmation callback for a PubDialog that holds its SealDetailActivity; its confirm method has
 * an empty body, so confirming runs no code.
 */
package com.elmelio.home_module.ui.process.view;

import com.elmelio.common_library.widgets.dialog.PubDialog;

class SealDetailActivity$14 implements PubDialog.PubDialogCallback {
    final SealDetailActivity detailActivity;

    SealDetailActivity$14(SealDetailActivity sealDetailActivity) {
        this.detailActivity = sealDetailActivity;
    }

    @Override
    public void onConfirmListener() {
    }
}
