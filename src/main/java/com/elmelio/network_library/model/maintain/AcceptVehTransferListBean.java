/*
 * A serializable type with no fields or methods; instances hold no data.
 */
package com.elmelio.network_library.model.maintain;

import java.io.Serializable;

public class AcceptVehTransferListBean implements Serializable {
}
