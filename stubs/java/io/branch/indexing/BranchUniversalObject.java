package io.branch.indexing;

import android.content.Context;

import io.branch.referral.Branch;
import io.branch.referral.util.LinkProperties;

/**
 * Stand-in for the deep-link service's content object. There is no link server:
 * generateShortUrl makes the share link itself, in the app's own scheme (its package name)
 * followed by the properties' "$deeplink_path", or by the content's identifier when no path is
 * given, e.g. "com.brimero.raichurgen://open/sell?id=42".
 */
public class BranchUniversalObject {

    /** Content index mode. */
    public enum CONTENT_INDEX_MODE {
        PUBLIC, PRIVATE
    }

    private String canonicalIdentifier;
    private String canonicalUrl;
    private String title;
    private String description;
    private String imageUrl;
    private CONTENT_INDEX_MODE indexMode;

    public BranchUniversalObject setCanonicalIdentifier(String canonicalIdentifier) {
        this.canonicalIdentifier = canonicalIdentifier;
        return this;
    }

    public BranchUniversalObject setCanonicalUrl(String canonicalUrl) {
        this.canonicalUrl = canonicalUrl;
        return this;
    }

    public BranchUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public BranchUniversalObject setContentDescription(String description) {
        this.description = description;
        return this;
    }

    public BranchUniversalObject setContentImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public BranchUniversalObject setContentIndexingMode(CONTENT_INDEX_MODE indexMode) {
        this.indexMode = indexMode;
        return this;
    }

    public void generateShortUrl(Context context, LinkProperties properties, Branch.BranchLinkCreateListener callback) {
        String path = properties.controlParameters.get("$deeplink_path");
        callback.onLinkCreate(context.getPackageName() + "://" + (path != null ? path : canonicalIdentifier), null);
    }
}
