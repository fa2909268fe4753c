// Stand-in for Huawei HMS Health Kit: SampleSet, the samples a read returns.
package com.huawei.hms.hihealth.data;

import java.util.ArrayList;
import java.util.List;

public final class SampleSet {
    private final List<SamplePoint> samplePoints = new ArrayList<>();

    public List<SamplePoint> getSamplePoints() {
        return samplePoints;
    }
}
