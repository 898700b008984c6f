/*
 * Wraps a list of ExploreTopic values; getTopics returns null until setTopics is called.
 */
package com.torvitec.player.bean;

import java.util.List;

public class ExploreTopicResult {

    private List<ExploreTopic> topics;

    public List<ExploreTopic> getTopics() {
        return topics;
    }

    public void setTopics(List<ExploreTopic> topics) {
        this.topics = topics;
    }
}
