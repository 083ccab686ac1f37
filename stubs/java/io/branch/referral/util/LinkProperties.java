package io.branch.referral.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the deep-link service's link properties: the feature, and control parameters such
 * as "$deeplink_path".
 */
public class LinkProperties {

    public final Map<String, String> controlParameters = new HashMap<>();
    public String feature;

    public LinkProperties setFeature(String feature) {
        this.feature = feature;
        return this;
    }

    public LinkProperties addControlParameter(String key, String value) {
        controlParameters.put(key, value);
        return this;
    }
}
