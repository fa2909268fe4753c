/*
 * Binds each ContactsPeopleOgrBean to a row that shows a photo, a name, job and org labels, and a
 * check mark, and turns a tap into a selection toggle. The field mode decides which label is
 * shown: mode 1 can switch a director's row to the boss label, and any other mode shows the org
 * label only when orgName is non-empty. Selection lives in the bean's isSelect, so the check image
 * is redrawn on every bind and again on each tap. After each toggle the optional listener receives
 * the bean.
 */
package com.elmelio.contacts_module.ui.personnel.adapter

import android.annotation.SuppressLint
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
 * mode is read on every bind, so changing it only affects rows bound afterwards, and the listener
 * may be null, in which case taps still toggle selection.
 */
@SuppressLint("SetTextI18n")
class ContactsPeoplePersonLeaveAdapter(
    var mode: Int,
    var contactsPeoplePersonAdapterOnItemClickLister: ContactsPeoplePersonAdapterOnItemClickLister?
) : MyBaseQuickAdapter<ContactsPeopleOgrBean, MyBaseViewHolder>(R.layout.item_contacts_people_new_person_leave) {

    override fun convert(holder: MyBaseViewHolder?, personBean: ContactsPeopleOgrBean?) {
        if (holder != null && personBean != null) {
            GlideUtils.getInstance().loadImage(
                mContext,
                holder.getView(R.id.imageView) as ImageView,
                personBean.photoUrl,
                R.mipmap.icon_org_people_online
            )
            holder.setText(R.id.nickNameTextView, StrUtil.getDefaultValue(personBean.realName))
            val bossNameTextView = holder.getView(R.id.bossNameTextView) as TextView//切换到领导后
            val jobNameTextView = holder.getView(R.id.jobNameTextView) as TextView
            val orgNameTextView = holder.getView(R.id.orgNameTextView) as TextView
            // The normalized job name is written back into the bean, so the bean itself changes on
            // each bind.
            personBean.jobName = StrUtil.getDefaultValue(personBean.jobName)
            bossNameTextView.text = personBean.jobName
            jobNameTextView.text = personBean.jobName
            // Parentheses are added only to a non-empty job name, so an empty one does not show as
            // "()"; bossNameTextView keeps the plain form.
            if (!TextUtils.isEmpty(personBean.jobName)) {
                jobNameTextView.text = "(${personBean.jobName})"
            }
            orgNameTextView.text = StrUtil.getDefaultValue(personBean.orgName)
            // All three visibilities are reset on every bind because recycled rows keep whatever
            // the previous bean set.
            bossNameTextView.visibility = View.GONE
            jobNameTextView.visibility = View.VISIBLE
            orgNameTextView.visibility = View.GONE
            //判断是否是切换到领导
            if (mode == 1) {
                // A director with a non-empty job name shows that name unbracketed in
                // bossNameTextView in place of the bracketed job line; otherwise the defaults
                // above stay.
                if (personBean.isDirector && !TextUtils.isEmpty(StrUtil.getDefaultValue(personBean.jobName))) {
                    bossNameTextView.visibility = View.VISIBLE
                    jobNameTextView.visibility = View.GONE
                    orgNameTextView.visibility = View.GONE
                }
            } else {
                // The visibility test uses the raw orgName, while the shown text went through
                // StrUtil.getDefaultValue.
                if (TextUtils.isEmpty(personBean.orgName)) {
                    orgNameTextView.visibility = View.GONE
                } else {
                    orgNameTextView.visibility = View.VISIBLE
                }
            }
            val contentLinearLayout = holder.getView(R.id.contentLinearLayout) as ConstraintLayout
            // A new listener is set on each bind, capturing this bind's bean and holder, so a
            // recycled row never acts on an earlier bean.
            contentLinearLayout.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The state is flipped on the bean, not the view, so the bind-time check at
                    // the end shows it again after recycling.
                    personBean.isSelect = !personBean.isSelect
                    if (personBean.isSelect) {
                        (holder.getView(R.id.checkImageView) as ImageView).setBackgroundResource(R.mipmap.common_bg_rect_check)
                    } else {
                        (holder.getView(R.id.checkImageView) as ImageView).setBackgroundResource(R.mipmap.common_bg_rect_uncheck)
                    }
                    // The listener runs after the toggle, so it sees the new isSelect value.
                    contactsPeoplePersonAdapterOnItemClickLister?.onItemClick(
                        personBean
                    )
                }
            })
            if (personBean.isSelect) {
                (holder.getView(R.id.checkImageView) as ImageView).setBackgroundResource(R.mipmap.common_bg_rect_check)
            } else {
                (holder.getView(R.id.checkImageView) as ImageView).setBackgroundResource(R.mipmap.common_bg_rect_uncheck)
            }
        }
    }
}
