package com.elmelio.home_module.ui.attendance.view.substitute;

import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.home_module.ui.attendance.presenter.AttendancePresenter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;

public class AddSubstituteActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {

    private boolean repeatFlag;

    @Override
    protected IAttendanceContract.Presenter initPresenter() {
        return new AttendancePresenter(this);
    }

    @Override
    public void showResult(Object data) {

    }

    /**
     * For overtime submission errors, offers a dialog that resubmits with the repeat flag set.
     */
    @Override
    public void showError(String message , String code) {
        // Only these three overtime codes open the dialog. Any other error code is ignored here,
        // and nothing is shown.
        if ( "codeAddOvertime".equals(code) || "codeReapplyOvertime".equals(code) || "codeSaveOvertime".equals(code) ){
            PubDialog dialog = new PubDialog(this);
            // Concatenating with "" means a null message never reaches setMessage; it shows as the
            // text "null".
            dialog.setMessage(message+"");
            dialog.setCancel("取消");
            dialog.setConfirm("确定");
            dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialog.dismiss();
                    // Set before submits() so the flag is already true when that call runs.
                    repeatFlag = true;
                    submits();
                }
            });
            dialog.show();
        }
    }
}
