package com.elmelio.network_library.model.people;

import java.io.Serializable;

public class EmployeeSummaryBean implements Serializable {
}
