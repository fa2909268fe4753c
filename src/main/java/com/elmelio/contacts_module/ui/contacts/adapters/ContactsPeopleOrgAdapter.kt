/*
 * Renders one row per organisation unit in the contacts tree: the unit name, a head-count label,
 * and a children indicator that appears only when the unit has sub-units. Tapping a row that has
 * sub-units passes its bean to the listener given in the constructor, so the host screen can open
 * the next level. Tapping a row without sub-units shows a toast instead. The showPeopleCount flag
 * picks which count field labels each row, and changing it through setShowPeople redraws every
 * bound row.
 */
package com.elmelio.contacts_module.ui.contacts.adapters

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder
import com.elmelio.common_library.utils.StrUtil
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener
import com.elmelio.contacts_module.R
import com.elmelio.contacts_module.ui.contacts.interfaces.ContactsPeopleOrgAdapterOnItemClickLister
import com.elmelio.network_library.model.contacts.ContactsPeopleOgrBean
import widget.ToastUtils
class ContactsPeopleOrgAdapter(var contactsPeopleOrgAdapterOnItemClickLister: ContactsPeopleOrgAdapterOnItemClickLister?)
    : MyBaseQuickAdapter<ContactsPeopleOgrBean, MyBaseViewHolder>(R.layout.item_contacts_people_new_org) {

    /**
     * Picks the count source in convert: true uses empCount, false uses showEmpCount. It starts
     * true.
     */
    private var showPeopleCount = true

    /**
     * Calls notifyDataSetChanged so rows that are already on screen rebind with the new count
     * mode.
     */
    fun setShowPeople(showPeopleCount: Boolean) {
        this.showPeopleCount = showPeopleCount
        notifyDataSetChanged()
    }

    override fun convert(helper: MyBaseViewHolder?, bean: ContactsPeopleOgrBean?) {
        if (helper == null || bean == null) {
            return
        }
        helper.setText(R.id.titleTextView, StrUtil.getDefaultValue(bean.orgName))
        if (showPeopleCount) {
            // empCount is passed with "0" as the fallback argument, so the label is always
            // bracketed, for example empCount "12" gives "(12人)".
            helper.setText(R.id.countTextView, "(" + StrUtil.getDefaultValue(bean.empCount, "0") + "人)")
        } else {
            // The emptiness test reads the raw bean.showEmpCount, not the converted value. An
            // empty or null count leaves the label blank rather than showing empty brackets.
            helper.setText(R.id.countTextView, StrUtil.getDefaultValue(bean.showEmpCount, "").let {
                if (!TextUtils.isEmpty(bean.showEmpCount)) "(${it}人)" else ""
            })
        }
        // Both branches set visibility because recycled rows keep the state of the row they last
        // showed.
        val childrenLinearLayout = helper.getView<LinearLayout>(R.id.childrenLinearLayout)
        if (bean.isHasChildren) {
            childrenLinearLayout.visibility = View.VISIBLE
        } else {
            childrenLinearLayout.visibility = View.GONE
        }
        // A new listener is attached on each bind, and it captures this row's bean, so a recycled
        // view reports the item it currently shows.
        helper.getView<ConstraintLayout>(R.id.contentLinearLayout).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (bean.isHasChildren) {
                    contactsPeopleOrgAdapterOnItemClickLister?.onItemClick(bean)
                } else {
                    ToastUtils.showToast("下一级已经没有了数据")
                }
            }
        })
    }
}
