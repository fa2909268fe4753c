/*
 * Declares no fields or methods; it only names a type that implements Serializable.
 */
package com.elmelio.network_library.model.equip;

import java.io.Serializable;

public class UserBean implements Serializable {
}
