// Stand-in for AdMob's ad request: built as the app builds it, asks for nothing.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        /**
         * Ignores the device id. AdMob's builder records it for the request.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
