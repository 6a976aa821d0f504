// Stand-in for the Branch SDK's standard event names (see BranchEvent).
package io.branch.referral.util;

public enum BRANCH_STANDARD_EVENT { ADD_TO_CART, PURCHASE }
