/*
 * Wraps an AlertDialog that offers a titled single-choice list built from a list of beans or
 * strings. initDialog turns each element into a label and creates the dialog; setList and
 * setPosition cancel the current dialog and rebuild it. A tap closes the dialog, records the index
 * for getPosition and forwards it to the OnClickListener.
 */
package com.elmelio.common_library.widgets.dialog.select;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.elmelio.network_library.model.AreaBean;
import com.elmelio.network_library.model.CarTypeBean;
import com.elmelio.network_library.model.FeedbackBean;
import com.elmelio.network_library.model.facility.FacilityTypeBean;
import com.elmelio.network_library.model.people.PeopleInfoBean;
import com.elmelio.network_library.model.people.PeopleJobBean;
import com.elmelio.network_library.model.people.PeopleProjectBean;
import com.elmelio.network_library.model.people.PeopleRoleBean;
import com.elmelio.network_library.model.team.CarGroupBean;

import java.util.List;

public class MySingleDialog<T> {


    private Context context;
    private List<T> list;
    private AlertDialog dialog;
    /**
     * Currently checked index; -1 means no row is pre-checked in the list.
     */
    private int checkedItem = -1;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick(int position);
    }

    public MySingleDialog(Context context, List<T> list) {
        this.context = context;
        this.list = list;
        initDialog(-1);
    }

    private void initDialog(int checkedItem) {
        this.checkedItem = checkedItem;
        // An empty or null list leaves dialog null, so show() and dismiss() then do nothing;
        // checkedItem is still set first.
        if (list == null || list.size() == 0) return;
        String[] items = new String[list.size()];
        T t;
        for (int i = 0; i < list.size(); i++) {
            t = list.get(i);
            // The first matching type supplies the label; an element of any other type leaves a
            // null entry in items.
            if (t instanceof String) {
                items[i] = t.toString();
            } else if (t instanceof PeopleProjectBean) {
                items[i] = ((PeopleProjectBean) t).getProjectName();
            } else if (t instanceof CarGroupBean) {
                items[i] = ((CarGroupBean) t).getVehGroupName();
            } else if (t instanceof CarTypeBean.VehClassListBean) {
                items[i] = ((CarTypeBean.VehClassListBean) t).getVehClass();
            } else if (t instanceof AreaBean) {
                items[i] = ((AreaBean) t).getName();
            } else if (t instanceof PeopleJobBean) {
                items[i] = ((PeopleJobBean) t).getEmpWorkName();
            } else if (t instanceof PeopleRoleBean) {
                items[i] = ((PeopleRoleBean) t).getRoleName();
            } else if (t instanceof PeopleInfoBean) {
                items[i] = ((PeopleInfoBean) t).getEmpName();
            } else if (t instanceof FacilityTypeBean) {
                items[i] = ((FacilityTypeBean) t).getFacilityTypeName();
            } else if (t instanceof FeedbackBean) {
                items[i] = ((FeedbackBean) t).getFeedbackTypeName();
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("请选择");
        // The checked index is passed in so a rebuilt dialog shows the previous choice, e.g.
        // setPosition(3) pre-checks the fourth row.
        builder.setSingleChoiceItems(items, this.checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Closes on the first tap and records the index before notifying, so getPosition
                // already returns it inside the callback.
                dialogInterface.dismiss();
                MySingleDialog.this.checkedItem = i;
                if (onClickListener != null) {
                    onClickListener.onClick(i);
                }
            }
        });
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public int getPosition() {
        return checkedItem;
    }

    public void setChoiceItemListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setList(List<T> list) {
        // Replacing the list clears the selection to -1, unlike setList(list, position).
        this.list = list;
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = null;
        this.checkedItem = -1;
        initDialog(this.checkedItem);
    }

    /**
     * Keeps the current list and rebuilds so the new index appears checked.
     */
    public void setPosition(int position) {
        this.checkedItem = position;
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = null;
        initDialog(this.checkedItem);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Swaps the list and pre-checks the given position in a single rebuild.
     */
    public void setList(List<T> list, int position) {
        this.list = list;
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = null;
        initDialog(position);
    }

}
