/*
 * A read-only holder of one post's id, name and instruction text; it offers getters only, and
 * implementing Serializable lets it be put into a Bundle or Intent extra.
 */
package com.elmelio.home_module.ui.instructions.bean;

import java.io.Serializable;

/**
 * A post (岗位) with its work instructions.
 */
public class PostListBean implements Serializable {
    private String id;
    private String postName;
    private String postContent;

    public String getId() {
        return id;
    }

    public String getPostName() {
        return postName;
    }

    public String getPostContent() {
        return postContent;
    }
}
