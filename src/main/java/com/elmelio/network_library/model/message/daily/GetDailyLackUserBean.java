package com.elmelio.network_library.model.message.daily;

import java.io.Serializable;

public class GetDailyLackUserBean implements Serializable {
}
