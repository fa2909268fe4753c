/*
 * Serializable type with no fields or methods, so an instance carries no data.
 */
package com.elmelio.network_library.model.todo;

import java.io.Serializable;

public class GetAddableProcessBean implements Serializable {
}
