/*
 * Serializable type with no fields or methods, so instances carry no data.
 */
package com.elmelio.network_library.model.attendances;

import java.io.Serializable;

public class NewGetRegisterStatusCountBean implements Serializable {
}
