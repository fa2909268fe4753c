/*
 * Empty serializable type with no fields, so instances carry nothing.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class PersonApproveOvertimeSalaryBean implements Serializable {
}
