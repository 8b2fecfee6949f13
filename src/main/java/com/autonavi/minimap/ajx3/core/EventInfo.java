package com.autonavi.minimap.ajx3.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A DOM event sent from a native view to JS: the event name, the target node and a payload.
 */
public class EventInfo {
    public final String eventName;
    public final long nodeId;
    public final JSONObject content;

    private EventInfo(Builder builder) {
        this.eventName = builder.eventName;
        this.nodeId = builder.nodeId;
        this.content = builder.content;
    }

    public static class Builder {
        private String eventName;
        private long nodeId;
        private JSONObject content = new JSONObject();

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setNodeId(long nodeId) {
            this.nodeId = nodeId;
            return this;
        }

        public Builder setContent(JSONObject content) {
            this.content = content == null ? new JSONObject() : content;
            return this;
        }

        public Builder addContent(String key, Object value) {
            try {
                content.put(key, value);
            } catch (JSONException ignored) {
            }
            return this;
        }

        public EventInfo build() {
            return new EventInfo(this);
        }
    }
}
