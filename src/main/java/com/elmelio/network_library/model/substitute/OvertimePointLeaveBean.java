package com.elmelio.network_library.model.substitute;

import java.io.Serializable;

public class OvertimePointLeaveBean implements Serializable {
}
