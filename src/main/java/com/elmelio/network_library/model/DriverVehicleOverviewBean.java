/*
 * Declares a serializable type with no fields, so its instances carry no data.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class DriverVehicleOverviewBean implements Serializable {
}
