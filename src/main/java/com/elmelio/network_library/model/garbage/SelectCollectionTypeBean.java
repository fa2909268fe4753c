package com.elmelio.network_library.model.garbage;

import java.io.Serializable;

public class SelectCollectionTypeBean implements Serializable {
}
