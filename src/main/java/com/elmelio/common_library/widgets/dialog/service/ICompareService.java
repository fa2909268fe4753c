package com.elmelio.common_library.widgets.dialog.service;

/**
 * CompareDialog's answer: the chosen value.
 */
public interface ICompareService {
    void getValues(String values);
}
