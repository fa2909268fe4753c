package com.elmelio.common_library.ui.webview.hybrid.entity;

/**
 * One message between the page and the app: the callback uuid, the action type and its data.
 */
public class HybridEntity<T> {
    private String uuid;
    private String type;
    private T data;

    public HybridEntity() {
    }

    public HybridEntity(String uuid, T data) {
        this.uuid = uuid;
        this.data = data;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HybridEntity{uuid='" + uuid + "', type='" + type + "', data=" + data + '}';
    }
}
