/*
 * Describes one process item: instance, definition and task ids, a business key, an h5Url and html
 * text, title, creator, creation time, proposer, process head and several string flags. readFlag
 * is the only field with a setter, so callers can change it after creation; all others are
 * read-only.
 */
package com.elmelio.network_library.model.message.toberead;

import java.io.Serializable;

public class GetProcessPerusalMethodBean implements Serializable {

    private String procInstId;
    private String id;
    private String type;
    /**
     * h5Url and html are separate fields; the class does not choose between them.
     */
    private String h5Url;
    private String procDefId;
    /**
     * differentDealFlag and needDetailFlag are strings, not booleans; compare them with equals on
     * a constant so that null yields false.
     */
    private String differentDealFlag;
    private String needDetailFlag;
    private String processTaskId;
    private String definitionId;
    private String html;
    private String title;
    private String readFlag;
    private String createName;
    private String createTime;
    private String processHead;
    private String businessKey;
    private String proposer;

    public String getProcInstId() {
        return procInstId;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getProcDefId() {
        return procDefId;
    }

    public String getDifferentDealFlag() {
        return differentDealFlag;
    }

    public String getNeedDetailFlag() {
        return needDetailFlag;
    }

    public String getProcessTaskId() {
        return processTaskId;
    }

    public String getDefinitionId() {
        return definitionId;
    }

    public String getHtml() {
        return html;
    }

    public String getTitle() {
        return title;
    }

    public String getReadFlag() {
        return readFlag;
    }

    /**
     * Overwrites the received readFlag; from then on getReadFlag returns the new value.
     */
    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getProcessHead() {
        return processHead;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public String getProposer() {
        return proposer;
    }
}
