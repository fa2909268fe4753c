package com.elmelio.home_module.ui.instructions.bean;

import java.io.Serializable;

/**
 * A worker grid drawn on the map: circle (gridType 2: centre in gridRange, gridRadius in metres)
 * or polygon (gridRange holds its points), its colour and the post it belongs to.
 */
public class WorkerGridInfoListBean implements Serializable {
    private String gridName;
    private int gridType;
    private String gridRange;
    private String gridRadius;
    private String colour;
    private String postId;
    /**
     * Position of the grid's shape in the map's circle or polygon list; set by the screen.
     */
    private int selectTag;

    public String getGridName() {
        return gridName;
    }

    public int getGridType() {
        return gridType;
    }

    public String getGridRange() {
        return gridRange;
    }

    public String getGridRadius() {
        return gridRadius;
    }

    public String getColour() {
        return colour;
    }

    public String getPostId() {
        return postId;
    }

    public int getSelectTag() {
        return selectTag;
    }

    public void setSelectTag(int selectTag) {
        this.selectTag = selectTag;
    }
}
