/*
 * Node of an expandable tree of organisations and employees for a multi-type list adapter.
 * getItemType returns level, so the adapter picks a row layout by depth; for example, levels 0 and
 * 1 give two view types. Children live in subItems, which stays null until addSubItem first runs,
 * so getSubItems returns null for a node that was never given children. empBean starts as a new
 * EmployeeListBean and is non-null unless setEmpBean(null) is called. expanded, checked and
 * hasNext are plain flags that start as false.
 */
package com.elmelio.network_library.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elmelio.common_library.adapters.helper.IExpandable;
import com.elmelio.network_library.model.people.EmployeeListBean;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TreeItem<T> implements MultiItemEntity, IExpandable<TreeItem>, Serializable {

    private String id;
    private int level;
    private boolean expanded;
    private EmployeeListBean empBean = new EmployeeListBean();
    private String orgName;
    private String empSumAll;
    private boolean checked;
    private String orgId;
    private boolean hasNext;
    private String empCount;
    private String empSum;
    private List<TreeItem> subItems;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public EmployeeListBean getEmpBean() {
        return empBean;
    }

    public void setEmpBean(EmployeeListBean empBean) {
        this.empBean = empBean;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getEmpSumAll() {
        return empSumAll;
    }

    public void setEmpSumAll(String empSumAll) {
        this.empSumAll = empSumAll;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public String getEmpCount() {
        return empCount;
    }

    public void setEmpCount(String empCount) {
        this.empCount = empCount;
    }

    public void setEmpSum(String empSum) {
        this.empSum = empSum;
    }

    @Override
    public List<TreeItem> getSubItems() {
        return subItems;
    }

    /**
     * Creates the list on first use, so a leaf carries no empty list. Adding the same node twice
     * stores it twice, because ArrayList.add accepts duplicates.
     */
    public void addSubItem(TreeItem subItem) {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        subItems.add(subItem);
    }

    @Override
    public int getItemType() {
        return level;
    }
}
