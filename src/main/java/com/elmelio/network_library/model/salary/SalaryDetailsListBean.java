package com.elmelio.network_library.model.salary;

import java.io.Serializable;

public class SalaryDetailsListBean implements Serializable {
}
