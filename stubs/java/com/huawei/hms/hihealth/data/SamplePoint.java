// Stand-in for Huawei HMS Health Kit: SamplePoint, one sample of a data type.
package com.huawei.hms.hihealth.data;

import java.util.HashMap;
import java.util.Map;

public final class SamplePoint {
    private final DataType dataType;
    private final Map<String, Object> values = new HashMap<>();

    public SamplePoint(DataType dataType) {
        this.dataType = dataType;
    }

    public DataType getDataType() {
        return dataType;
    }

    public Object getFieldValue(Field field) {
        return values.get(field.getName());
    }
}
