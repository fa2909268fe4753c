/*
 * Renders organisation-tree rows for search results, using the same row layout as the tree
 * selector. It shows only the node text: the children area is always hidden, and no click target
 * is registered, so any tap handling has to come from the host.
 */
package com.elmelio.contacts_module.ui.contacts.adapters

import android.view.View
import android.widget.LinearLayout
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder
import com.elmelio.common_library.utils.StrUtil
import com.elmelio.contacts_module.R
import com.elmelio.network_library.model.people.GetReportOrgTreeBean

class OrgTreeSelectSearchAdapter : MyBaseQuickAdapter<GetReportOrgTreeBean, MyBaseViewHolder>(R.layout.item_contacts_people_new_org) {


    override fun convert(helper: MyBaseViewHolder?, bean: GetReportOrgTreeBean?) {
        if (helper == null || bean == null) {
            return
        }
        helper.setText(R.id.titleTextView, StrUtil.getDefaultValue(bean.text))

        val childrenLinearLayout = helper.getView<LinearLayout>(R.id.childrenLinearLayout)
        // This hides the children area whatever bean.isHasChildren holds, so search rows never
        // offer a way into sub-nodes.
        childrenLinearLayout.visibility = View.GONE

    }
}
