/*
 * Draws a horizontal path of organisation names, one row per level, and colours each row by its
 * position. Every row's text view is registered for the adapter's child-click callback, so the
 * host handles taps on a level. Styling depends on absoluteAdapterPosition and itemCount, so a
 * row's look can change when items are added or removed.
 */
package com.elmelio.contacts_module.ui.contacts.adapters

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder
import com.elmelio.common_library.utils.StrUtil
import com.elmelio.contacts_module.R
import com.elmelio.contacts_module.ui.contacts.bean.ContactsPeopleTopBean

class ContactsPeopleTopAdapter : MyBaseQuickAdapter<ContactsPeopleTopBean, MyBaseViewHolder>(R.layout.item_contacts_people_new_top) {
    override fun convert(helper: MyBaseViewHolder?, bean: ContactsPeopleTopBean?) {
        if (helper == null || bean == null) {
            return
        }
        val hintTextView = helper.getView<TextView>(R.id.hintTextView)
        val textView = helper.getView<TextView>(R.id.textView)
        textView.text = StrUtil.getDefaultValue(bean.orgName)
        // Registers textView as a child-click target, so the host handles the tap instead of this
        // adapter.
        helper.addOnClickListener(R.id.textView)

        // With a single item, that one row shows no hint and uses the base_color_5C6771 colour.
        if (helper.absoluteAdapterPosition == 0 && itemCount == 1) {
            hintTextView.visibility = View.GONE
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.base_color_5C6771))
        }else {
            hintTextView.visibility = View.VISIBLE
            if (helper.absoluteAdapterPosition == 0) {
                hintTextView.visibility = View.GONE
            }
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.base_color_main_color))
            if (helper.absoluteAdapterPosition == itemCount - 1) {
                textView.setTextColor(ContextCompat.getColor(mContext,R.color.base_color_5C6771))
            }
        }
    }
}
