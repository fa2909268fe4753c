/*
 * Binds the five view fields of ContactsPeopleFragment by id from the root view, and sets them
 * back to null on unbind.
 */
package com.elmelio.contacts_module.ui.contacts.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.CommonSearchView;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.contacts_module.R;

public class ContactsPeopleFragment_ViewBinding implements Unbinder {
    private ContactsPeopleFragment target;

    /**
     * Each lookup throws if the id is missing or has another type, naming the field in the
     * message.
     */
    public ContactsPeopleFragment_ViewBinding(ContactsPeopleFragment target, View source) {
        this.target = target;

        target.commonSearchView = Utils.findRequiredViewAsType(source, R.id.commonSearchView, "field 'commonSearchView'", CommonSearchView.class);
        target.mySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mySwipeRefreshLayout, "field 'mySwipeRefreshLayout'", MySwipeRefreshLayout.class);
        target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
        target.orgRecyclerView = Utils.findRequiredViewAsType(source, R.id.orgRecyclerView, "field 'orgRecyclerView'", RecyclerView.class);
        target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchRecyclerView, "field 'searchRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ContactsPeopleFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the view fields are cleared. After this, fragment code that touches them would see
        // null.
        target.commonSearchView = null;
        target.mySwipeRefreshLayout = null;
        target.topRecyclerView = null;
        target.orgRecyclerView = null;
        target.searchRecyclerView = null;
    }
}
