package com.elmelio.network_library.model.home.attendance;

import java.io.Serializable;

public class GetSignAuthOrgListItemBean implements Serializable {
}
