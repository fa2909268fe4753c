/*
 * Renders one row per person in the contacts tree: an avatar, the real name, and a job or
 * organisation line that depends on the mode passed to the constructor. Mode 1 shows a separate
 * boss-name view for directors who have a job title. Any other mode adds the organisation name
 * whenever it is non-empty. Tapping the row hands the bean to the optional click listener.
 */
package com.elmelio.contacts_module.ui.contacts.adapters

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder
import com.elmelio.common_library.utils.GlideUtils
import com.elmelio.common_library.utils.StrUtil
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener
import com.elmelio.contacts_module.R
import com.elmelio.contacts_module.ui.contacts.interfaces.ContactsPeoplePersonAdapterOnItemClickLister
import com.elmelio.network_library.model.contacts.ContactsPeopleOgrBean

/**
 * Only mode == 1 is treated specially in convert. Any other value follows the organisation-name
 * branch.
 */
class ContactsPeoplePersonAdapter(
    var mode: Int,
    var contactsPeoplePersonAdapterOnItemClickLister: ContactsPeoplePersonAdapterOnItemClickLister?
) : MyBaseQuickAdapter<ContactsPeopleOgrBean, MyBaseViewHolder>(R.layout.item_contacts_people_new_person) {

    override fun convert(helper: MyBaseViewHolder?, bean: ContactsPeopleOgrBean?) {
        if (helper == null || bean == null) {
            return
        }
        val imageView = helper.getView<ImageView>(R.id.imageView)
        // Loads bean.photoUrl into the avatar and passes icon_org_people_online as the image
        // argument to the loader.
        GlideUtils.getInstance().loadImage(mContext, imageView, bean.photoUrl, R.mipmap.icon_org_people_online)
        helper.setText(R.id.nickNameTextView, StrUtil.getDefaultValue(bean.realName))
        val bossNameTextView = helper.getView<TextView>(R.id.bossNameTextView)
        val jobNameTextView = helper.getView<TextView>(R.id.jobNameTextView)
        val orgNameTextView = helper.getView<TextView>(R.id.orgNameTextView)
        // Writes the converted job name back into the bean, so the list item itself is changed by
        // binding and later readers see the converted value.
        bean.jobName = StrUtil.getDefaultValue(bean.jobName)
        // Both job views get the plain title first. Only jobNameTextView is then bracketed, for
        // example "Manager" becomes "(Manager)", while bossNameTextView keeps the bare "Manager".
        bossNameTextView.text = bean.jobName
        jobNameTextView.text = bean.jobName
        if (!TextUtils.isEmpty(bean.jobName)) {
            jobNameTextView.text = "(${bean.jobName})"
        }
        orgNameTextView.text = StrUtil.getDefaultValue(bean.orgName)
        // These are the baseline visibilities, reset on every bind because views are recycled:
        // bracketed job shown, boss and organisation hidden. The mode branches below only override
        // them.
        jobNameTextView.visibility = View.VISIBLE
        bossNameTextView.visibility = View.GONE
        orgNameTextView.visibility = View.GONE
        if (mode == 1) {
            // When a director has a non-empty title, the bare title replaces the bracketed one.
            // Directors without a title and non-directors keep the baseline.
            if (bean.isDirector && !TextUtils.isEmpty(StrUtil.getDefaultValue(bean.jobName))) {
                bossNameTextView.visibility = View.VISIBLE
                jobNameTextView.visibility = View.GONE
                orgNameTextView.visibility = View.GONE
            }
        } else {
            // Outside mode 1 the job line stays visible, and the organisation name is added below
            // it only when bean.orgName is non-empty.
            if (TextUtils.isEmpty(bean.orgName)) {
                orgNameTextView.visibility = View.GONE
            } else {
                orgNameTextView.visibility = View.VISIBLE
            }
        }

        helper.getView<ConstraintLayout>(R.id.contentLinearLayout).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                contactsPeoplePersonAdapterOnItemClickLister?.onItemClick(bean)
            }
        })
    }
}
