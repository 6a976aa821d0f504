// Stand-in for the Branch SDK's currencies (see ContentMetadata).
package io.branch.referral.util;

public enum CurrencyType { USD }
