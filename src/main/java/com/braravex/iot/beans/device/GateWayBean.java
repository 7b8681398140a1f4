/*
 * Mutable serializable record for a linker entry, holding its id, product id, name and Sversion
 * string plus the isSelected and isOnlion flags. Each value is read and written only through plain
 * accessors.
 */
package com.braravex.iot.beans.device;

import java.io.Serializable;

public class GateWayBean implements Serializable {
    private String linkerId;
    private String productID;
    private String linkerName;
    /**
     * The field starts with a capital S, while the accessors getSversion and setSversion give the
     * bean property name sversion.
     */
    private String Sversion;
    private boolean isSelected;
    private boolean isOnlion;

    public String getLinkerId() {
        return linkerId;
    }

    public void setLinkerId(String linkerId) {
        this.linkerId = linkerId;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductID() {
        return productID;
    }

    public String getLinkerName() {
        return linkerName;
    }

    public void setLinkerName(String linkerName) {
        this.linkerName = linkerName;
    }

    /**
     * isSelected and isOnlion both read false until they are set.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getSversion() {
        return Sversion;
    }

    public void setSversion(String sversion) {
        Sversion = sversion;
    }

    public boolean isOnlion() {
        return isOnlion;
    }

    public void setOnlion(boolean onlion) {
        isOnlion = onlion;
    }
}
