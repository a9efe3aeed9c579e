/*
 * Immutable one-flag configuration built through a nested builder. The builder's flag defaults to
 * false, so a configuration built without setting it makes the launcher start a plain service.
 */
package app.keepalive;

/**
 * How the keep-alive service is started: in the foreground (with its resident notification) or as a plain service.
 */
public final class ForegroundServiceConfig {
    public final boolean foregroundEnabled;

    private ForegroundServiceConfig(boolean foregroundEnabled) {
        this.foregroundEnabled = foregroundEnabled;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean foregroundEnabled;

        /**
         * Returns the builder itself so that calls chain, as in
         * builder().setForegroundEnabled(true).build().
         */
        public Builder setForegroundEnabled(boolean foregroundEnabled) {
            this.foregroundEnabled = foregroundEnabled;
            return this;
        }

        public ForegroundServiceConfig build() {
            return new ForegroundServiceConfig(foregroundEnabled);
        }
    }
}
