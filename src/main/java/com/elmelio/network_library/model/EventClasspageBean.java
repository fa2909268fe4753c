/*
 * Pairs an id with a node name as a serializable, read-only value; nothing in the class sets
 * either field.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class EventClasspageBean implements Serializable {

    private String nodeName;
    private String id;

    public String getNodeName() {
        return nodeName;
    }

    public String getId() {
        return id;
    }
}
