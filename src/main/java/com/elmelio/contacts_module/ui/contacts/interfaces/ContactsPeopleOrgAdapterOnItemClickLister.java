/*
 * Callback that hands the tapped organisation entry's ContactsPeopleOgrBean to its listener.
 */
package com.elmelio.contacts_module.ui.contacts.interfaces;

import com.elmelio.network_library.model.contacts.ContactsPeopleOgrBean;

public interface ContactsPeopleOrgAdapterOnItemClickLister {
    void onItemClick(ContactsPeopleOgrBean contactsPeopleOgrBean);
}
