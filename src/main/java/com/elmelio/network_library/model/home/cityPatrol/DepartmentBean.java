/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.elmelio.network_library.model.home.cityPatrol;

import java.io.Serializable;

public class DepartmentBean implements Serializable {
}
