// Stand-in for the Branch SDK's content metadata (see io.branch.referral.Branch).
package io.branch.referral.util;

public class ContentMetadata {
    private Double price;
    private CurrencyType currencyType;
    private String productBrand;
    private String productName;
    private CONDITION productCondition;
    private String productVariant;
    private Double quantity;
    private String sku;
    private BranchContentSchema contentSchema;

    public enum CONDITION { EXCELLENT }

    public ContentMetadata setPrice(Double price, CurrencyType currencyType) {
        this.price = price;
        this.currencyType = currencyType;
        return this;
    }

    public ContentMetadata setProductBrand(String productBrand) {
        this.productBrand = productBrand;
        return this;
    }

    public ContentMetadata setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public ContentMetadata setProductCondition(CONDITION productCondition) {
        this.productCondition = productCondition;
        return this;
    }

    public ContentMetadata setProductVariant(String productVariant) {
        this.productVariant = productVariant;
        return this;
    }

    public ContentMetadata setQuantity(Double quantity) {
        this.quantity = quantity;
        return this;
    }

    public ContentMetadata setSku(String sku) {
        this.sku = sku;
        return this;
    }

    public ContentMetadata setContentSchema(BranchContentSchema contentSchema) {
        this.contentSchema = contentSchema;
        return this;
    }
}
