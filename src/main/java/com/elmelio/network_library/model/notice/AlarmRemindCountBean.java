/*
 * Declares an empty serializable class with no fields or methods.
 */
package com.elmelio.network_library.model.notice;

import java.io.Serializable;

public class AlarmRemindCountBean implements Serializable {
}
