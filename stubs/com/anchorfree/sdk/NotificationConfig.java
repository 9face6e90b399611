// Stand-in for the VPN SDK's notification settings; the in-process service shows no notification.
package com.anchorfree.sdk;

public class NotificationConfig {
    private NotificationConfig() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder title(String title) {
            return this;
        }

        public Builder channelId(String channelId) {
            return this;
        }

        public NotificationConfig build() {
            return new NotificationConfig();
        }
    }
}
