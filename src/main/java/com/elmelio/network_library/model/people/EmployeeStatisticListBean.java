package com.elmelio.network_library.model.people;

import java.io.Serializable;

public class EmployeeStatisticListBean implements Serializable {
}
