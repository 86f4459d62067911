// Stand-in for the MoPub SDK's SdkConfiguration (no network): the configuration the SDK is set up with.
package com.mopub.common;

public class SdkConfiguration {
    public static class Builder {
        /**
         * The ad unit id is discarded.
         */
        public Builder(String adUnitId) {
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
