/*
 * The three counters are kept as strings, not numbers, so callers show them as is or parse them;
 * each is null when absent.
 */
package com.torvelio.ournewcampus.mine.bean;

/** A user's counters on the homepage: followed topics, posts and idle items. */
public class PersonalHomePageArrBean {
    private String follow_nums;
    private String topic_nums;
    private String idle_nums;

    public String getFollow_nums() {
        return follow_nums;
    }

    public String getTopic_nums() {
        return topic_nums;
    }

    public String getIdle_nums() {
        return idle_nums;
    }
}
