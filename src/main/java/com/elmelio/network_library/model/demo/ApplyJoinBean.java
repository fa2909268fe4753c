package com.elmelio.network_library.model.demo;

import java.io.Serializable;

public class ApplyJoinBean implements Serializable {
}
