/*
 * Binds the take-photo view of an EntryPhotoDialog to its onTakePhoto method through a debouncing
 * click listener. The view is kept in a field so that unbind can clear that listener.
 */
package com.elmelio.contacts_module.ui.personnel.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.contacts_module.R;

public class EntryPhotoDialog_ViewBinding implements Unbinder {
    private EntryPhotoDialog target;

    private View tvTakePhoto;

    public EntryPhotoDialog_ViewBinding(EntryPhotoDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public EntryPhotoDialog_ViewBinding(final EntryPhotoDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_take_photo, "method 'onTakePhoto'");
        tvTakePhoto = view;
        // Setting this listener replaces any listener set earlier on the same view, such as the
        // one assigned in the dialog's onCreate.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTakePhoto();
            }
        });
    }

    @Override
    public void unbind() {
        EntryPhotoDialog target = this.target;
        // Unbinding twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        tvTakePhoto.setOnClickListener(null);
        tvTakePhoto = null;
    }
}
