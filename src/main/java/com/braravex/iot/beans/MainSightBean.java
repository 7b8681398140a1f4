/*
 * Serializable entry for one scene in a list: name, ID, a selection flag and the operations it
 * runs, typed as the nested operation entries of SightListBean.
 */
package com.braravex.iot.beans;

import com.braravex.iot.beans.sight.SightListBean;

import java.io.Serializable;
import java.util.List;

public class MainSightBean implements Serializable{

    private String sightName;
    private String sightId;
    private boolean isSelected;
    /**
     * Stored and returned as the same list reference, so changes made through either side show in
     * the bean. Java serialization of this bean needs every element to be Serializable.
     */
    private List<SightListBean.ScenelistBean.OperationlistBean> OperateList;

    public String getSightName() {
        return sightName;
    }

    public void setSightName(String sightName) {
        this.sightName = sightName;
    }

    public String getSightId() {
        return sightId;
    }

    public void setSightId(String sightId) {
        this.sightId = sightId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public List<SightListBean.ScenelistBean.OperationlistBean> getOperateList() {
        return OperateList;
    }

    public void setOperateList(List<SightListBean.ScenelistBean.OperationlistBean> operateList) {
        OperateList = operateList;
    }
}
