package com.elmelio.common_library.widgets.dialog.service;

/**
 * ReportGarbageDialog's answer: the facility picked from the search (a FacilityInfoBean).
 */
public interface IEditSearchServices {
    void getValue(Object bean);
}
