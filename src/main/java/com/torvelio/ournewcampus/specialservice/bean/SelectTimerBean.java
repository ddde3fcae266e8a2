/*
 * Pairs a display label with a long millisecond stamp; the stamp stays 0 and the label null until
 * their setters run.
 */
package com.torvelio.ournewcampus.specialservice.bean;

/** A pickup time choice: its label and millisecond stamp. */
public class SelectTimerBean {
    private long stamp;
    private String timer;

    public long getStamp() {
        return stamp;
    }

    public String getTimer() {
        return timer;
    }

    public void setStamp(long stamp) {
        this.stamp = stamp;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }
}
