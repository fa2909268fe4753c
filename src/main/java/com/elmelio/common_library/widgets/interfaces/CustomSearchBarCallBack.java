/*
 * Base class that implements every search bar callback with an empty body, so a subclass overrides
 * only the events it needs.
 */
package com.elmelio.common_library.widgets.interfaces;

public abstract class CustomSearchBarCallBack implements CommonSearchBarCallBack {
    @Override
    public void getSearchStr(String searchStr) {

    }

    @Override
    public void getDate(String date) {

    }

    @Override
    public void getWeekDate(String startDate, String endDate) {
        // Delegates to the interface default, which does nothing, so the behaviour matches the
        // other empty overrides.
        CommonSearchBarCallBack.super.getWeekDate(startDate, endDate);
    }

    @Override
    public void filterOnClick() {

    }
}
