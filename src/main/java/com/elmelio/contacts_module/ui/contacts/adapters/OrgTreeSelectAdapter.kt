/*
 * Renders organisation-tree rows for selection: the node text, plus a children area shown only
 * when the node has sub-nodes. That area is registered as a child-click target, so drilling into a
 * node is handled by the host through the adapter's child-click callback.
 */
package com.elmelio.contacts_module.ui.contacts.adapters

import android.view.View
import android.widget.LinearLayout
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder
import com.elmelio.common_library.utils.StrUtil
import com.elmelio.contacts_module.R
import com.elmelio.network_library.model.people.GetReportOrgTreeBean

class OrgTreeSelectAdapter : MyBaseQuickAdapter<GetReportOrgTreeBean, MyBaseViewHolder>(R.layout.item_contacts_people_new_org) {


    override fun convert(helper: MyBaseViewHolder?, bean: GetReportOrgTreeBean?) {
        if (helper == null || bean == null) {
            return
        }
        helper.setText(R.id.titleTextView, StrUtil.getDefaultValue(bean.text))

        // Visibility is set twice, first here through setGone and again in the if/else below. Both
        // use bean.isHasChildren, so the results agree.
        helper.setGone(R.id.childrenLinearLayout, !bean.isHasChildren)
        val childrenLinearLayout = helper.getView<LinearLayout>(R.id.childrenLinearLayout)
        if (bean.isHasChildren) {
            childrenLinearLayout.visibility = View.VISIBLE
        } else {
            childrenLinearLayout.visibility = View.GONE
        }
        // Only the children area is registered as a click target. Taps on the row body trigger no
        // child-click callback from this adapter.
        helper.addOnClickListener(R.id.childrenLinearLayout)
    }
}
