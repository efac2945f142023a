/*
 * Mutable pair of a connection type name and a timestamp, with no checks; until set they hold null
 * and 0.
 */
package io.presage.finder.model;

public class IpTracker {

    private String type;

    private long timestamp;

    public void setType(String type) {
        this.type = type;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }
}
