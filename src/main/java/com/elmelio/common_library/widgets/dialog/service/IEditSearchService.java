package com.elmelio.common_library.widgets.dialog.service;

import com.elmelio.network_library.model.SearchCarBean;

/**
 * CarDialog's answer: the vehicle picked from the search.
 */
public interface IEditSearchService {
    void getValue(SearchCarBean bean);
}
