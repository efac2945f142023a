package io.presage.finder.model;

public class IpTracker {

    private String type;

    private long timestamp;

    public void a(String type) {
        this.type = type;
    }

    public void a(long timestamp) {
        this.timestamp = timestamp;
    }

    public long b() {
        return timestamp;
    }

    public String c() {
        return type;
    }
}
