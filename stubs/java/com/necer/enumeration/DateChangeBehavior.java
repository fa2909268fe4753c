// Stand-in for NCalendar (com.necer; no registry serves it): DateChangeBehavior,
// what changed the date: the start, a tap, a page turn or the app.
package com.necer.enumeration;

public enum DateChangeBehavior { INITIALIZE, CLICK, PAGE, API, CLICK_PAGE }
