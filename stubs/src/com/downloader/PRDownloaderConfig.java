// Stand-in for PRDownloader's PRDownloaderConfig (the library is not served): the timeouts the
// downloader uses.
package com.downloader;

public class PRDownloaderConfig {
    int readTimeout;
    int connectTimeout;

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Timeouts left unset stay 0 here, whereas the library's builder starts from nonzero defaults.
     */
    public static class Builder {
        private final PRDownloaderConfig config = new PRDownloaderConfig();

        public Builder setReadTimeout(int readTimeout) {
            config.readTimeout = readTimeout;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            config.connectTimeout = connectTimeout;
            return this;
        }

        public PRDownloaderConfig build() {
            return config;
        }
    }
}
