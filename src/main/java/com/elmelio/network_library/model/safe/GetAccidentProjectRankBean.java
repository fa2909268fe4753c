/*
 * Pairs a project name with its accident safe-day figure, both read-only Strings declared beside
 * their getters.
 */
package com.elmelio.network_library.model.safe;

import java.io.Serializable;

public class GetAccidentProjectRankBean implements Serializable {

    private String projectName;

    public String getProjectName() {
        return projectName;
    }

    private String accidentSafeDay;

    public String getAccidentSafeDay() {
        return accidentSafeDay;
    }
}
