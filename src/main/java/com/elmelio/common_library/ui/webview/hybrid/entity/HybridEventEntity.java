/*
 * A plain data holder with no logic: ten private fields, each with one getter and one setter. The
 * ids, names and isCustomize are Strings, and the two lists use types from the network library.
 */
package com.elmelio.common_library.ui.webview.hybrid.entity;

import com.elmelio.network_library.model.home.quality.EvaluateToEventBean;
import com.elmelio.network_library.model.work.QualityAreaBean;

import java.util.List;

/**
 * An event the page hands to the native add-event screen: area, handler, source and the evaluation items.
 */
public class HybridEventEntity {
    private String eventId;
    private String sourceId;
    private String areasId;
    private String areasName;
    private String handlerName;
    private String handlerUserCode;
    private String positionAddress;
    /**
     * A String rather than a boolean, so it can be null, and any text passes through unchecked.
     */
    private String isCustomize;
    /**
     * Holds QualityAreaBean's nested ReliableListBean items. It is null unless set, so readers
     * should check it before iterating.
     */
    private List<QualityAreaBean.ReliableListBean> reliableList;
    /**
     * The evaluation items, as EvaluateToEventBean. Like the other list, it is null until set.
     */
    private List<EvaluateToEventBean> newData;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getAreasId() {
        return areasId;
    }

    public void setAreasId(String areasId) {
        this.areasId = areasId;
    }

    public String getAreasName() {
        return areasName;
    }

    public void setAreasName(String areasName) {
        this.areasName = areasName;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public String getHandlerUserCode() {
        return handlerUserCode;
    }

    public void setHandlerUserCode(String handlerUserCode) {
        this.handlerUserCode = handlerUserCode;
    }

    public String getPositionAddress() {
        return positionAddress;
    }

    public void setPositionAddress(String positionAddress) {
        this.positionAddress = positionAddress;
    }

    public String getIsCustomize() {
        return isCustomize;
    }

    public void setIsCustomize(String isCustomize) {
        this.isCustomize = isCustomize;
    }

    public List<QualityAreaBean.ReliableListBean> getReliableList() {
        return reliableList;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up here.
     */
    public void setReliableList(List<QualityAreaBean.ReliableListBean> reliableList) {
        this.reliableList = reliableList;
    }

    public List<EvaluateToEventBean> getNewData() {
        return newData;
    }

    /**
     * Also keeps the given reference rather than a copy of the list.
     */
    public void setNewData(List<EvaluateToEventBean> newData) {
        this.newData = newData;
    }
}
