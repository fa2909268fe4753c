package com.elmelio.network_library.model.clockin;

import java.io.Serializable;

public class GetMonthClockEmployeeListBean implements Serializable {
}
