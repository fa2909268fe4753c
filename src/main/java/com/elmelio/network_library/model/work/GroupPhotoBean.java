/*
 * Empty Serializable class with no fields or methods, so its instances carry no data.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;

public class GroupPhotoBean implements Serializable {
}
