package com.elmelio.network_library.model.message;

import java.io.Serializable;

public class GetProfitDataBean implements Serializable {
}
