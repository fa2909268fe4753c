package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class SelectDailyAlarmListBean implements Serializable {
}
