/*
 * Bundles the providers and config the library reads at setup; they are filled through the builder
 * and read back by getters. ImageDownloader and ShareImageHelper get the image provider from here
 * through ShareSdk.getComponents.
 */
package app.main;

import app.optional.share.ShareChannelProvider;
import app.optional.share.ShareEventProvider;
import app.optional.share.ShareImageProvider;
import app.optional.share.ShareUserProvider;

/**
 * What the module hands the library at setup.
 */
public class ShareComponents {
    private final ShareAppConfig appConfig;
    private final ShareUserProvider userProvider;
    private final ShareKeysSupplier keysProvider;
    private final ShareImageProvider imageProvider;
    private final ShareChannelProvider channelProvider;
    private final TelemetryReporter telemetryReporter;
    private final ShareEventProvider eventProvider;

    /**
     * Copies each builder field once, so with* calls made after build do not change an instance
     * already built.
     */
    private ShareComponents(Builder builder) {
        appConfig = builder.appConfig;
        userProvider = builder.userProvider;
        keysProvider = builder.keysProvider;
        imageProvider = builder.imageProvider;
        channelProvider = builder.channelProvider;
        telemetryReporter = builder.telemetryReporter;
        eventProvider = builder.eventProvider;
    }

    public ShareKeysSupplier getKeysProvider() {
        return keysProvider;
    }

    /**
     * Used by ImageDownloader to load Bitmaps and by ShareImageHelper to download files, so it
     * must be set before any image load or download.
     */
    public ShareImageProvider getImageProvider() {
        return imageProvider;
    }

    public ShareChannelProvider getChannelProvider() {
        return channelProvider;
    }

    public TelemetryReporter getTelemetryReporter() {
        return telemetryReporter;
    }

    /**
     * Any with* call that is left out leaves its field null; a repeated call keeps the last value.
     */
    public static class Builder {
        private ShareAppConfig appConfig;
        private ShareUserProvider userProvider;
        private ShareKeysSupplier keysProvider;
        private ShareImageProvider imageProvider;
        private ShareChannelProvider channelProvider;
        private TelemetryReporter telemetryReporter;
        private ShareEventProvider eventProvider;

        public Builder withAppConfig(ShareAppConfig appConfig) {
            this.appConfig = appConfig;
            return this;
        }

        public Builder withUserProvider(ShareUserProvider userProvider) {
            this.userProvider = userProvider;
            return this;
        }

        public Builder withKeysProvider(ShareKeysSupplier keysProvider) {
            this.keysProvider = keysProvider;
            return this;
        }

        public Builder withImageProvider(ShareImageProvider imageProvider) {
            this.imageProvider = imageProvider;
            return this;
        }

        public Builder withChannelProvider(ShareChannelProvider channelProvider) {
            this.channelProvider = channelProvider;
            return this;
        }

        public Builder withTelemetryReporter(TelemetryReporter telemetryReporter) {
            this.telemetryReporter = telemetryReporter;
            return this;
        }

        public Builder withEventProvider(ShareEventProvider eventProvider) {
            this.eventProvider = eventProvider;
            return this;
        }

        /**
         * Checks nothing and returns a new instance on each call, so one builder can produce
         * several.
         */
        public ShareComponents build() {
            return new ShareComponents(this);
        }
    }
}
