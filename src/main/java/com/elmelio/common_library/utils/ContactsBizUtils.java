/*
 * Shows a bottom-sheet dialog for a person's phone number with three actions: dial it, copy it to
 * the clipboard, or open the system contact editor filled in with the name, the number and a photo
 * when the photo URL loads. Employee beans are first reduced to a name, a photo URL and a phone
 * number, and only then is the dialog built. When there is a photo URL, Glide fetches the photo on
 * an IO thread before the contact intent is started.
 */
package com.elmelio.common_library.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.ContactsContract;
import android.text.TextUtils;

import widget.ToastUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.network_library.model.EntryEmployeeDetailsBean;
import com.elmelio.network_library.model.contacts.EmployeeInfoBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContactsBizUtils {
    /**
     * Log tag for the dialog actions, taken from the class's simple name.
     */
    private String TAG = ContactsBizUtils.class.getSimpleName();

    /**
     * 显示联系人dialog
     */

    public void showCreateContactsDialog(Activity activity, Object bean) {
        // A null bean shows nothing, while a bean of any other type still opens the dialog with
        // all three values left empty.
        if (bean == null) {
            return;
        }
        String name = "";
        String imgUrl = "";
        String phone = "";
        if (bean instanceof EntryEmployeeDetailsBean) {
            EntryEmployeeDetailsBean detailsBean = (EntryEmployeeDetailsBean) bean;
            // Both bean types are read the same way, with each value passed through
            // StrUtil.getDefaultValue before use.
            phone = StrUtil.getDefaultValue(detailsBean.getUserContact());
            name = StrUtil.getDefaultValue(detailsBean.getRealName());
            imgUrl = StrUtil.getDefaultValue(detailsBean.getPhotoUrl());

        } else if (bean instanceof EmployeeInfoBean) {
            EmployeeInfoBean employeeInfoBean = (EmployeeInfoBean) bean;
            phone = StrUtil.getDefaultValue(employeeInfoBean.getUserContact());
            name = StrUtil.getDefaultValue(employeeInfoBean.getRealName());
            imgUrl = StrUtil.getDefaultValue(employeeInfoBean.getPhotoUrl());

        }
        showCreateContactsDialog(activity, name, imgUrl, phone);
    }

    /**
     * 显示联系人dialog
     */
    public void showCreateContactsDialog(Activity activity, String name, String imgUrl, String phone) {
        CommonBottomChooseDialog chooseDialog = new CommonBottomChooseDialog(activity);
        // The index matches the order of the list set below: 0 dials, 1 copies and 2 saves to
        // contacts; any other value does nothing.
        chooseDialog.setOnItemClickLister((int which) -> {
            if (which == 0) {
                MLog.e(TAG, "点击了拨打电话");
                // An empty phone shows a toast and stops. Errors while dialing show a toast.
                try {
                    if (!isHasEffective(phone)) {
                        return;
                    }
                    PhoneUtils.dial(phone);
                } catch (Exception e) {
                    MLog.e(TAG, "拨号异常：" + e);
                    ToastUtils.show("拨号异常：" + e);
                }
            } else if (which == 1) {
                MLog.e(TAG, "点击了复制");
                try {
                    if (!isHasEffective(phone)) {
                        return;
                    }
                    // The clip has no label and holds only the number; a failure shows the
                    // exception text in a toast instead of propagating.
                    ClipboardManager myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData myClip = ClipData.newPlainText(null, phone);
                    myClipboard.setPrimaryClip(myClip);
                    ToastUtils.show("电话已复制到粘贴板");
                } catch (Exception e) {
                    ToastUtils.show("复制异常：" + e);
                }
            } else if (which == 2) {
                MLog.e(TAG, "点击了保存到手机通讯录");
                // Saving does not check the phone, so an empty number still opens the contact
                // editor with only the name filled in.
                intentContacts(activity, name, phone, imgUrl);
            }
        });
        // The items are supplied after show(), and changing their order changes which action each
        // row triggers.
        chooseDialog.show();
        List<String> strings = Arrays.asList("拨打电话", "复制", "保存到手机通讯录");
        chooseDialog.setList(strings);
    }

    private void intentContacts(Activity activity, String name, String phone, String imgUrl) {
        // With a URL, the image is loaded as a bitmap on an IO thread, which blocks on
        // submit().get(); any load error falls back to opening the editor without a photo. Without
        // a URL, the editor opens at once.
        if (!TextUtils.isEmpty(imgUrl)) {
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {
                @Override
                public Void doInBackground() {
                    try {
                        RequestBuilder<Bitmap> builder = Glide.with(Utils.getApp()).asBitmap();
                        builder.load(ImageUtils.urlPath(imgUrl));
                        final Bitmap bitmap = builder.submit().get();
                        intentContacts(activity, name, phone, bitmap);
                    } catch (Exception e) {
                        intentContacts(activity, name, phone, (Bitmap) null);
                    }
                    return null;
                }

                // Nothing is done on completion because the background task has already started
                // the editor.
                @Override
                public void onSuccess(Void result) {

                }
            });
        } else {
            intentContacts(activity, name, phone, (Bitmap) null);
        }
    }

    /**
     * Shows a toast and returns false for a null or empty number, so both phone actions stop
     * early.
     */
    private boolean isHasEffective(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("号码为空");
            return false;
        }
        return true;
    }

    /**
     * 添加联系人
     *
     * @param name
     * @param phone
     */
    private void intentContacts(Activity activity, String name, String phone, Bitmap bitmap) {
        // Each setType call replaces the previous type, so the intent carries the raw_contact
        // type.
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT, ContactsContract.Contacts.CONTENT_URI);
        intent.setType("vnd.android.cursor.item/person");
        intent.setType("vnd.android.cursor.item/contact");
        intent.setType("vnd.android.cursor.item/raw_contact");
        // The name and phone go in as the standard Insert extras; when there is a photo, it
        // travels as a Photo data row in the DATA list.
        intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        if (bitmap != null) {
            ContentValues map = new ContentValues();
            map.put(ContactsContract.Contacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
            // The photo is compressed toward a 1000-byte limit and attached only when bytes come
            // back. The bitmap stays owned by the caller and is not recycled here.
            byte[] bytes = com.blankj.utilcode.util.ImageUtils.compressByQuality(bitmap, 1000L);
            // When no bytes come back, the DATA extra is left out and the editor opens with only
            // the name and phone.
            if (bytes != null && bytes.length > 0) {
                ArrayList<ContentValues> arrayList = new ArrayList<>();
                map.put(ContactsContract.Contacts.Photo.PHOTO, bytes);
                arrayList.add(map);
                intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, arrayList);
            }
        }

        activity.startActivity(intent);
    }
}
