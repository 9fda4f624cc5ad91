package com.net.netkumanda.Model;

/**
 * The event every screen posts and reads on EventBus: a response body (or "error") and the type
 * that tells its listeners apart, such as "login", "verification", "openRelay" or "relayFavorite".
 */
public class EventBusString {
    private String response;
    private String type;

    public EventBusString(String response, String type) {
        this.response = response;
        this.type = type;
    }

    public String getResponse() {
        return response;
    }

    public String getType() {
        return type;
    }
}
