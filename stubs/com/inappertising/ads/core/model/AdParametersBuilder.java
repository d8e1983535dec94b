// Stand-in for the ad network's builder of ad request parameters.
package com.inappertising.ads.core.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdParametersBuilder {
    private final Map<String, Object> values = new LinkedHashMap<>();

    private AdParametersBuilder set(String name, Object value) {
        values.put(name, value);
        return this;
    }

    public AdParametersBuilder setAppKey(String appKey) {
        return set("appKey", appKey);
    }

    public AdParametersBuilder setPlacementKey(String placementKey) {
        return set("placementKey", placementKey);
    }

    public AdParametersBuilder setPublisherId(String publisherId) {
        return set("publisherId", publisherId);
    }

    public AdParametersBuilder setAffId(String affId) {
        return set("affId", affId);
    }

    public AdParametersBuilder setMarket(String market) {
        return set("market", market);
    }

    public AdParametersBuilder setSize(AdSize size) {
        return set("size", size);
    }

    public AdParametersBuilder setCreatedDate(String createdDate) {
        return set("createdDate", createdDate);
    }

    public AdParameters build() {
        return new AdParameters(new LinkedHashMap<>(values));
    }
}
