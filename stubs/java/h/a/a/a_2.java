package h.a.a;

import android.content.Context;

import h.a.b.q0.d_2;

/**
 * Stand-in for the deep-link service's content object, under the names the app calls. There is no
 * link server: a(context, properties, callback) makes the share link itself, in the app's own
 * scheme (its package name) followed by the properties' "$deeplink_path", or by the content's
 * identifier when no path is given, e.g. "com.brimero.raichurgen://open/sell?id=42".
 */
public class a_2 {

    /** Content index mode. */
    public enum b_2 {
        PUBLIC, PRIVATE
    }

    private String canonicalIdentifier;
    private String canonicalUrl;
    private String title;
    private String description;
    private String imageUrl;
    private b_2 indexMode;

    public a_2 a(String canonicalIdentifier) {
        this.canonicalIdentifier = canonicalIdentifier;
        return this;
    }

    public a_2 b(String canonicalUrl) {
        this.canonicalUrl = canonicalUrl;
        return this;
    }

    public a_2 e(String title) {
        this.title = title;
        return this;
    }

    public a_2 c(String description) {
        this.description = description;
        return this;
    }

    public a_2 d(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public a_2 a(b_2 indexMode) {
        this.indexMode = indexMode;
        return this;
    }

    /** generateShortUrl */
    public void a(Context context, d_2 properties, h.a.b.b_2.c_2 callback) {
        String path = properties.controlParameters.get("$deeplink_path");
        callback.a(context.getPackageName() + "://" + (path != null ? path : canonicalIdentifier), null);
    }
}
