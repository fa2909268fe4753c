package com.elmelio.network_library.model.location;

import java.io.Serializable;

public class GridStaticBean implements Serializable {
}
