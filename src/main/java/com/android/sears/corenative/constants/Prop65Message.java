/*
 * Only string constants: no instance can be made and nothing is shared or stored. The values fall
 * into three groups: full warnings beginning with "WARNING:", short suffixes that begin with a
 * space and read correctly only after a warning, and plain headings. A complete text is a
 * concatenation, e.g. GENERIC_LEAD_CRYSTAL + GENERIC_LEAD_CRYSTAL_ADDITIONAL_MESSAGE +
 * GENERIC_LEAD_CRYSTAL_ADTIONAL_MESSAGE2.
 */
package com.android.sears.corenative.constants;

/**
 * Texts of the California Proposition 65 warnings that the product page shows by product
 * category, when the product carries no warning text of its own. Each message starts with
 * "WARNING:", which the warning screen sets in bold.
 */
public final class Prop65Message {

    /**
     * Private, and the class is final, so it is never instantiated or subclassed.
     */
    private Prop65Message() {
    }

    public static final String GENERIC_SUBTITLE_MESSAGE = "WARNING: Some products sold here can expose you to chemicals known to the State of California to cause cancer, birth defects or other reproductive harm.";
    /**
     * The leading space lets it be appended directly: GENERIC_SUBTITLE_MESSAGE + GENERIC_WASH_HAND
     * ends "...reproductive harm. Wash hands after handling."
     */
    public static final String GENERIC_WASH_HAND = " Wash hands after handling.";
    /**
     * A heading, not a warning, so it has no "WARNING:" prefix to set in bold.
     */
    public static final String GENERIC_CERAMIC_TITLE = "Ceramicware";
    public static final String GENERIC_CERAMICWARE_MESSAGE = "WARNING: This ceramicware can expose you to lead, known to cause cancer and reproductive harm.";
    public static final String GENERIC_CERAMIC_NOTICE_TITLE = "Ceramicware notice";
    public static final String GENERIC_CERAMIC_NOTICE = "WARNING: Ceramicware marked with the triangle symbol \u25B2 is for decoration only and not for food.";
    public static final String GENERIC_LEAD_ACID_BATTERY_MESSAGE = "WARNING: Lead-acid batteries expose you to lead, known to cause cancer and reproductive harm.";
    public static final String GENERIC_LEAD_CRYSTAL = "WARNING: Lead crystal can expose you to lead, known to cause cancer and reproductive harm.";
    public static final String GENERIC_LEAD_CRYSTAL_ADDITIONAL_MESSAGE = " Do not store food or drink in it.";
    public static final String GENERIC_LEAD_CRYSTAL_ADTIONAL_MESSAGE2 = " Hand-wash only.";
    public static final String GENERIC_POWER_TOOLS_MESSAGE = "WARNING: Dust from power sanding, sawing and drilling can contain chemicals known to cause cancer and reproductive harm.";
    public static final String GENERIC_POWER_TOOLS_SAFETY_MESSAGE = " Work in a ventilated area and wear a dust mask.";
    public static final String GENERIC_BEAUTY_SKIN_PRODUCTS = "WARNING: Some beauty and skin products can expose you to chemicals known to cause cancer.";
    public static final String GENERIC_BEAUTY_SKIN_PRODUCTS_SAFETY_MESSAGE = " Use only as directed.";
    public static final String GENERIC_FASHION_ACCESSORIES = "WARNING: Some fashion accessories can expose you to lead, known to cause cancer and reproductive harm.";
    public static final String GENERIC_FASHION_ACCESSORIES_SAFETY_MESSAGE = " Keep away from children's mouths.";
    public static final String GENERIC_PVC_COATED = "WARNING: PVC-coated products can expose you to chemicals known to cause cancer and reproductive harm.";
    public static final String GENERIC_GARDENING_HOSES = "WARNING: Garden hoses can expose you to lead, known to cause cancer and reproductive harm.";
    public static final String GENERIC_GARDENING_SAFETY_MESSAGE = " Do not drink water from the hose.";
    public static final String GENERIC_TIFFANY_LAMPS = "WARNING: Stained-glass lamps can expose you to lead, known to cause cancer and reproductive harm.";
    public static final String GENERIC_TIFFANY_LAMPS_SAFETY_MESSAGE = " Wash hands after handling.";
    /**
     * Ends in "go to " with a trailing space, so GENERIC_CANNED_FOODS_LINK can be appended to
     * finish the sentence.
     */
    public static final String GENERIC_CANNED_FOODS_MESSAGE = "WARNING: Canned foods can expose you to chemicals known to cause reproductive harm. For more information go to ";
    /**
     * Same open ending as the canned-foods text; GENERIC_CANNED_FOODS_LINK is the only link
     * constant here.
     */
    public static final String GENERIC_HARD_PLASTC = "WARNING: Hard plastic products can expose you to chemicals known to cause reproductive harm. For more information go to ";
    /**
     * Has no scheme, so it stays plain text unless a caller makes it a link.
     */
    public static final String GENERIC_CANNED_FOODS_LINK = "www.P65Warnings.ca.gov";
}
