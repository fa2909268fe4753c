package com.elmelio.home_module.ui.instructions.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A scene (场景) and the posts working in it; the filter dialog shows the grids of the posts of
 * the scenes ticked.
 */
public class SceneListBean implements Serializable {
    private String sceneName;
    private List<String> postIds;

    public String getSceneName() {
        return sceneName;
    }

    public List<String> getPostIds() {
        return postIds;
    }
}
