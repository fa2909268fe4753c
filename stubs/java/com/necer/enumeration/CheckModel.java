// Stand-in for NCalendar (com.necer; no registry serves it): CheckModel, how days
// are selected: one, selected from the start or not, or several.
package com.necer.enumeration;

public enum CheckModel { SINGLE_DEFAULT_CHECKED, SINGLE_DEFAULT_UNCHECKED, MULTIPLE }
