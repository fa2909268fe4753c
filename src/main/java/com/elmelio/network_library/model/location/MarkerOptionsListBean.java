/*
 * Carries two lists of AMap MarkerOptions, one for markers and one for text markers. The setters
 * store the list reference passed in and the getters return it, so the caller and this bean share
 * the same ArrayList.
 */
package com.elmelio.network_library.model.location;

import com.amap.api.maps.model.MarkerOptions;

import java.io.Serializable;
import java.util.ArrayList;

public class MarkerOptionsListBean implements Serializable {
    /**
     * Both lists are null until their setters run.
     */
    private ArrayList<MarkerOptions> listMarkerOptionsList;
    private ArrayList<MarkerOptions> listMarkerOptionsTextList;
    public ArrayList<MarkerOptions> getListMarkerOptionsList() {
        return listMarkerOptionsList;
    }

    public ArrayList<MarkerOptions> getListMarkerOptionsTextList() {
        return listMarkerOptionsTextList;
    }

    public void setListMarkerOptionsList(ArrayList<MarkerOptions> listMarkerOptionsList) {
        this.listMarkerOptionsList = listMarkerOptionsList;
    }

    public void setListMarkerOptionsTextList(ArrayList<MarkerOptions> listMarkerOptionsTextList) {
        this.listMarkerOptionsTextList = listMarkerOptionsTextList;
    }
}
