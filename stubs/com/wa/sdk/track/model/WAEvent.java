/*
 * Stand-in for the WA SDK's tracking event. track() records the event, with the role data that
 * WACoreProxy holds at that moment, in memory instead of sending it to a tracking service.
 */
package com.wa.sdk.track.model;

import android.content.Context;

import com.wa.sdk.core.WACoreProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WAEvent {

    private static final List<WAEvent> sTracked = new ArrayList<>();

    private final String eventName;
    private final Map<String, Object> eventValues;
    private Map<String, Object> roleData;

    private WAEvent(String eventName, Map<String, Object> eventValues) {
        this.eventName = eventName;
        this.eventValues = eventValues;
    }

    public String getEventName() { return eventName; }

    public Map<String, Object> getEventValues() { return eventValues; }

    public Map<String, Object> getRoleData() { return roleData; }

    public static synchronized List<WAEvent> getTrackedEvents() {
        return new ArrayList<>(sTracked);
    }

    public void track(Context context) {
        roleData = new HashMap<>();
        roleData.put("serverId", WACoreProxy.getServerId());
        roleData.put("gameUserId", WACoreProxy.getGameUserId());
        roleData.put("nickname", WACoreProxy.getNickname());
        roleData.put("level", WACoreProxy.getLevel());
        synchronized (WAEvent.class) {
            sTracked.add(this);
        }
    }

    public static class Builder {
        private String eventName;
        private Map<String, Object> eventValues = new HashMap<>();

        public Builder setDefaultEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setDefaultEventValues(Map<String, Object> eventValues) {
            this.eventValues = new HashMap<>(eventValues);
            return this;
        }

        public WAEvent build() {
            return new WAEvent(eventName, eventValues);
        }
    }
}
