/*
 * Serializable holder for one int image value, read and written through a plain getter and setter.
 */
package com.braravex.iot.beans.me;

import java.io.Serializable;

public class HelpInfoBean implements Serializable {

    private int iamgePath;


    public int getIamgePath() {
        return iamgePath;
    }

    public void setIamgePath(int iamgePath) {
        this.iamgePath = iamgePath;
    }
}
