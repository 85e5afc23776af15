// Stand-in for Google Mobile Ads (com.google.android.gms.ads.RequestConfiguration): ads are served by a remote ad
// service that isn't here. Plain stand-in: no ad is ever served; every load reports a failure.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class RequestConfiguration {
    private final List<String> testDeviceIds;

    private RequestConfiguration(List<String> testDeviceIds) { this.testDeviceIds = testDeviceIds; }

    public static final class Builder {
        private final List<String> testDeviceIds = new ArrayList<>();

        public Builder() {}

        public Builder setTestDeviceIds(List<String> ids) {
            testDeviceIds.clear();
            if (ids != null) testDeviceIds.addAll(ids);
            return this;
        }

        public RequestConfiguration build() { return new RequestConfiguration(new ArrayList<>(testDeviceIds)); }
    }
}
