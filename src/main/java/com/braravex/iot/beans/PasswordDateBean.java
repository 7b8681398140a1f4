/*
 * A plain mutable holder for one scheduled day: every field has a getter and setter and nothing is
 * checked, so nothing keeps startTime, endTime and differentTime consistent with each other.
 */
package com.braravex.iot.beans;

/**
 * 预约日期: one day (yyyy-MM-dd) of a lock user's schedule with its window
 * (startTime-endTime, differentTime minutes long) and whether it is active.
 */
public class PasswordDateBean {
    private String date;
    private String startTime;
    private String endTime;
    /**
     * Stored and returned as given; nothing here derives it from the other fields.
     */
    private String effectTime;
    /**
     * An int with no range check, so zero or negative values are kept as set.
     */
    private int differentTime;
    private boolean effect;

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public String getEffectTime() { return effectTime; }
    public void setEffectTime(String effectTime) { this.effectTime = effectTime; }
    public int getDifferentTime() { return differentTime; }
    public void setDifferentTime(int differentTime) { this.differentTime = differentTime; }
    public boolean isEffect() { return effect; }
    public void setEffect(boolean effect) { this.effect = effect; }
}
