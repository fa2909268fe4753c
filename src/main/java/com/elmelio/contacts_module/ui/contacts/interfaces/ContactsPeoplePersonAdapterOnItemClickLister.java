/*
 * Callback that hands the tapped person entry's ContactsPeopleOgrBean to its listener.
 */
package com.elmelio.contacts_module.ui.contacts.interfaces;

import com.elmelio.network_library.model.contacts.ContactsPeopleOgrBean;

public interface ContactsPeoplePersonAdapterOnItemClickLister {
    void onItemClick(ContactsPeopleOgrBean contactsPeopleOgrBean);
}
