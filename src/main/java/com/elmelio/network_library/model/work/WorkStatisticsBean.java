/*
 * Empty serializable type with no fields or behaviour of its own.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;

public class WorkStatisticsBean implements Serializable {
}
