/*
 * Serializable holder for a scene's execution settings: command, start and end clock, repeat rule,
 * time zone, the isexecuted state and two flags, with plain accessors.
 */
package com.braravex.iot.beans.sight;

import java.io.Serializable;

/**
 * 场景的执行内容 (command, times, repeat), passed between SightDetailActivity and
 * SightContentOfExecutionActivity. isexecuted 0 = run once (pending), 2 = repeating.
 */
public class SightContentBean implements Serializable {
    private String command;
    /**
     * clock and endClock are Strings with no format check here.
     */
    private String clock;
    private String endClock;
    private String repeat;
    private String timeZone;
    /**
     * Starts at 2, so a bean built without setIsexecuted counts as repeating.
     */
    private int isexecuted = 2;
    /**
     * Separate from isexecuted: nothing here ties onlyOnce true to isexecuted 0, so callers keep
     * the two in step themselves.
     */
    private boolean onlyOnce;
    private boolean shareScence;

    public String getCommand() { return command; }
    public void setCommand(String command) { this.command = command; }
    public String getClock() { return clock; }
    public void setClock(String clock) { this.clock = clock; }
    public String getEndClock() { return endClock; }
    public void setEndClock(String endClock) { this.endClock = endClock; }
    public String getRepeat() { return repeat; }
    public void setRepeat(String repeat) { this.repeat = repeat; }
    public String getTimeZone() { return timeZone; }
    public void setTimeZone(String timeZone) { this.timeZone = timeZone; }
    public int getIsexecuted() { return isexecuted; }
    public void setIsexecuted(int isexecuted) { this.isexecuted = isexecuted; }
    public boolean isOnlyOnce() { return onlyOnce; }
    public void setOnlyOnce(boolean onlyOnce) { this.onlyOnce = onlyOnce; }
    public boolean isShareScence() { return shareScence; }
    public void setShareScence(boolean shareScence) { this.shareScence = shareScence; }
}
