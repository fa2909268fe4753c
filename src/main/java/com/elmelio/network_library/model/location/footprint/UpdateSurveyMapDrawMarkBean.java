/*
 * Declares no fields, so an instance carries no data beyond its type.
 */
package com.elmelio.network_library.model.location.footprint;

import java.io.Serializable;

public class UpdateSurveyMapDrawMarkBean implements Serializable {
}
