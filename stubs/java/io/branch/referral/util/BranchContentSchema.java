// Stand-in for the Branch SDK's content schemas (see ContentMetadata).
package io.branch.referral.util;

public enum BranchContentSchema { COMMERCE_PRODUCT }
