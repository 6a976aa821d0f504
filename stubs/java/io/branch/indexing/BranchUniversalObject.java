// Stand-in for the Branch SDK's content object (see io.branch.referral.Branch): the attribution server
// can't be reached, so it keeps nothing of what it is given.
package io.branch.indexing;

import io.branch.referral.util.ContentMetadata;

public class BranchUniversalObject {

    public BranchUniversalObject setCanonicalIdentifier(String canonicalIdentifier) {
        return this;
    }

    public BranchUniversalObject setCanonicalUrl(String canonicalUrl) {
        return this;
    }

    public BranchUniversalObject setTitle(String title) {
        return this;
    }

    public BranchUniversalObject setContentMetadata(ContentMetadata contentMetadata) {
        return this;
    }
}
