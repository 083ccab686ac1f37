package h.a.b.q0;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the deep-link service's link properties, under the names the app calls: a(feature)
 * sets the feature, a(key, value) adds a control parameter such as "$deeplink_path".
 */
public class d_2 {

    public final Map<String, String> controlParameters = new HashMap<>();
    public String feature;

    public d_2 a(String feature) {
        this.feature = feature;
        return this;
    }

    public d_2 a(String key, String value) {
        controlParameters.put(key, value);
        return this;
    }
}
