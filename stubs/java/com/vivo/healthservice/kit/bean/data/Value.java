// Stand-in for the vivo Health kit: Value, one value of a record.
package com.vivo.healthservice.kit.bean.data;

public class Value {
    private final Object value;

    public Value(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
