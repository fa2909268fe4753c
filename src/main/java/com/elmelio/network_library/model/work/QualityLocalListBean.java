/*
 * Describes one locale entry with a list of reliable persons, a selection flag and the index of
 * its parent. It holds localName/localId and localeName/localeId as separate fields, with no link
 * between them.
 */
package com.elmelio.network_library.model.work;

import com.elmelio.network_library.model.ReliableListBean;
import java.io.Serializable;
import java.util.List;

public class QualityLocalListBean implements Serializable {

    private String localName;
    private String localId;
    private List<ReliableListBean> reliableList;
    private String localeName;
    /**
     * Starts false and changes through setSelect.
     */
    private boolean select;
    private String localeId;
    /**
     * An int, so it is 0 when never set, which is also a valid first index. It is set through
     * setFatherPosition.
     */
    private int fatherPosition;

    public String getLocalName() {
        return localName;
    }

    public String getLocalId() {
        return localId;
    }

    public List<ReliableListBean> getReliableList() {
        return reliableList;
    }

    public String getLocaleName() {
        return localeName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getLocaleId() {
        return localeId;
    }

    public int getFatherPosition() {
        return fatherPosition;
    }

    public void setFatherPosition(int fatherPosition) {
        this.fatherPosition = fatherPosition;
    }
}
