// Stand-in for the vivo Health kit: Record, one stored health record and its values.
package com.vivo.healthservice.kit.bean.data;

import java.util.LinkedHashMap;
import java.util.Map;

public class Record {
    private final Map<String, Value> values = new LinkedHashMap<>();

    public Map<String, Value> getValues() {
        return values;
    }
}
