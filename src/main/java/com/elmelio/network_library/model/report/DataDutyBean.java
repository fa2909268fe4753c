/*
 * Declares an empty serializable class with no fields or methods.
 */
package com.elmelio.network_library.model.report;

import java.io.Serializable;

public class DataDutyBean implements Serializable {
}
