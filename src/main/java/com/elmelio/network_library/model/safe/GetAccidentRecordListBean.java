/*
 * Holds one accident list row: id, name, time and address, each a read-only String declared beside
 * its getter.
 */
package com.elmelio.network_library.model.safe;

import java.io.Serializable;

public class GetAccidentRecordListBean implements Serializable {

    private String accidentId;

    public String getAccidentId() {
        return accidentId;
    }

    private String accidentName;

    public String getAccidentName() {
        return accidentName;
    }

    private String accidentTime;

    public String getAccidentTime() {
        return accidentTime;
    }

    private String address;

    public String getAddress() {
        return address;
    }
}
