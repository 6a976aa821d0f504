// Stand-in for the Branch SDK's content metadata (see io.branch.referral.Branch): the attribution server
// can't be reached, so it keeps nothing of what it is given.
package io.branch.referral.util;

public class ContentMetadata {

    public enum CONDITION { EXCELLENT }

    public ContentMetadata setPrice(Double price, CurrencyType currencyType) {
        return this;
    }

    public ContentMetadata setProductBrand(String productBrand) {
        return this;
    }

    public ContentMetadata setProductName(String productName) {
        return this;
    }

    public ContentMetadata setProductCondition(CONDITION productCondition) {
        return this;
    }

    public ContentMetadata setProductVariant(String productVariant) {
        return this;
    }

    public ContentMetadata setQuantity(Double quantity) {
        return this;
    }

    public ContentMetadata setSku(String sku) {
        return this;
    }

    public ContentMetadata setContentSchema(BranchContentSchema contentSchema) {
        return this;
    }
}
