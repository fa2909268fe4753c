// Stand-in for Huawei HMS Health Kit: DataController. Health data lives in the Huawei Health app,
// which isn't here: each read fails.
package com.huawei.hms.hihealth;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.SampleSet;

public class DataController {
    public Task<SampleSet> readTodaySummation(DataType dataType) {
        return ApiException.noHmsCoreTask();
    }
}
