// Stand-in for the vivo Health kit: DataType, a kind of health data.
package com.vivo.healthservice.kit.bean.data;

public final class DataType {
    public static final DataType STEPS_DELTA = new DataType("steps_delta");

    private final String name;

    private DataType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
