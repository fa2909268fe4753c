/*
 * Single-choice picker of style entries, built on the shared select dialog and tied at
 * construction to one category type.
 */
package com.elmelio.location_module.ui.footprint.dialog;

import android.content.Context;

import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapDetailPageBean;

/**
 * 标注样式选择弹窗：某一大类（categoryType）下的样式，单选
 */
public class StyleSelectDialog extends MySelectDialog<QuerySurveyMapDetailPageBean> {
    private final String categoryType;

    public StyleSelectDialog(Context context, String categoryType) {
        super(context);
        this.categoryType = categoryType;
    }

    /**
     * Both nested interfaces only re-declare the base dialog's listener types without adding
     * methods, so callers can name them through this class.
     */
    public interface OnItemClickListener extends MySelectDialog.OnItemClickListener {
    }

    public interface OnSearchListener extends MySelectDialog.OnSearchListener {
    }
}
