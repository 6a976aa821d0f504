/*
 * Tracks which variant of a product is chosen from its defining attributes (such as colour or
 * size) and narrows the product's uids to those matching every chosen value. initData must run
 * first: it copies the attribute names, folds "Waist Size" plus "Inseam" into one combined size
 * attribute on both the name list and each uid, applies any attribute that has only one value,
 * then filters. Later selections, unselections and reapplied maps all go through
 * updateFilteredUids, which keeps only uids matching the selection map by position. The query
 * methods read filteredUids to mark values available, find the next variant needing attention, and
 * attach prices from a separately supplied online price list.
 */
package com.android.sears.corenative.helpers.pdp;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.sears.corenative.adapters.pdp.SoftlineVariantAttibuteAdapter;
import com.android.sears.corenative.modals.LeasingOnlinePrice;
import com.android.sears.corenative.modals.pdp.AttributeValue;
import com.android.sears.corenative.modals.pdp.DefiningAttribute;
import com.android.sears.corenative.modals.pdp.LeasingOnlinePriceModal;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.UId;
import com.android.sears.corenative.modals.pdp.UIdDefiningAttribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SoftVariantSelection implements Parcelable {
    /**
     * Order matters: isUidAvailable pairs the entry at index i with the i-th defining attribute of
     * each uid, so this list and each uid's attribute list must stay in the same order.
     */
    private List<String> variantNames;
    private List<DefiningAttribute> definingAttributes;
    /**
     * Maps a variant name from variantNames to the chosen value; a name absent from the map is
     * unconstrained when filtering.
     */
    private HashMap<String, String> selectedVariantMap = new HashMap<>();
    private List<UId> allUids;
    /**
     * Starts as the same list object as allUids; updateFilteredUids then replaces it with a new
     * list rather than editing it, so allUids keeps the full set.
     */
    private List<UId> filteredUids;

    private List<LeasingOnlinePrice> onlinePriceList;
    SofthardProductdetail softhardProductdetail ;

    public SoftVariantSelection() {
    }

    public void initData(SofthardProductdetail softhardProductdetail) {
        this.softhardProductdetail = softhardProductdetail;
        // Both fields hold one shared list until the first filter runs.
        allUids = filteredUids = softhardProductdetail.getUIds();
        definingAttributes = softhardProductdetail.getDefiningAttributes();
        List<String> tmpNameList = softhardProductdetail.getAttributeNames();
        if (tmpNameList != null) {
            variantNames = new ArrayList<>(tmpNameList);
            // The two size attributes are replaced by one appended name, matching how
            // mergeSizeUidAttributes removes both from each uid and appends the combined one, so
            // positions still line up.
            if (variantNames.contains("Waist Size") && variantNames.contains("Inseam")) {
                variantNames.remove("Waist Size");
                variantNames.remove("Inseam");
                variantNames.add("Waist_SizeXInseam");
            }
            // Must run before getDefaultSelection, because getSizeAttributeValues only finds the
            // combined "Waist_SizeXInseam" values that this step creates on the uids.
            mergeSizeUidAttributes();
            selectedVariantMap = getDefaultSelection();
            // Skips filtering when no attribute has exactly one value, leaving filteredUids equal
            // to allUids.
            if (selectedVariantMap != null && selectedVariantMap.size() > 0)
                updateFilteredUids();
        }
    }

    public void selectVariant(String name, String value) {
        // This narrows the current filteredUids rather than allUids, so choosing a new value for
        // an already chosen name can only remove uids; unselectVariant or resetFilteredUids widens
        // the list again.
        selectedVariantMap.put(name, value);
        updateFilteredUids();
    }

    public String getMapSetting()
    {
        if(softhardProductdetail != null && softhardProductdetail.getMapIndicator() != null )
        {
            return softhardProductdetail.getMapIndicator().toString();
        }
        else
            return "";
    }

    public void unselectVariant(String name) {
        if (selectedVariantMap != null && selectedVariantMap.remove(name) != null) {
            // Removing a choice can only widen the result, so filtering restarts from the full
            // list with the remaining choices.
            filteredUids = allUids;
            updateFilteredUids();
        }
    }

    public void resetFilteredUids() {
        filteredUids = allUids;
    }

    /**
     * Keeps each uid from the current filteredUids that isUidAvailable accepts; a null
     * filteredUids gives an empty list.
     */
    private void updateFilteredUids() {
        List<UId> filteredList = new ArrayList<>();
        if (filteredUids != null) {
            for (UId uid : filteredUids) {
                if (isUidAvailable(uid))
                    filteredList.add(uid);
            }
        }
        filteredUids = filteredList;
    }

    // The uid's defining attributes are matched by position against variantNames.
    private boolean isUidAvailable(UId uid) {
        int index = 0;
        for (UIdDefiningAttribute attributevalue : uid.getUIdDefiningAttributes()) {
            try {
                // A position whose variant has no choice matches any value; a chosen value must
                // match ignoring case.
                if (selectedVariantMap.get(variantNames.get(index)) != null &&
                        !attributevalue.getAttributeValue().equalsIgnoreCase(selectedVariantMap.get(variantNames.get(index)))) {
                    return false;
                }
            } catch (IndexOutOfBoundsException e) {
                // A uid with more attributes than there are variant names is rejected rather than
                // matched.
                e.printStackTrace();
                return false;
            }
            index++;
        }
        return true;
    }

    /**
     * Returns the first uid in filteredUids with an attribute of this name and value, comparing
     * both ignoring case, or null when none matches.
     */
    public UId getUIdByVariantNameAndValue(String variantName, String value) {
        UId productUid = null;
        for (UId uid : filteredUids) {
            for (UIdDefiningAttribute attributevalue : uid.getUIdDefiningAttributes()) {
                if (attributevalue.getAttributeName().equalsIgnoreCase(variantName) &&
                        attributevalue.getAttributeValue().equalsIgnoreCase(value)) {
                    productUid = uid;
                    break;
                }
            }
            if (productUid != null)
                break;
        }
        return productUid;
    }

    /**
     * The combined size is counted from actual uid combinations, the others from the defining
     * attribute's value list; an unknown name counts 0.
     */
    public int getAttributeValuesCount(String variantName) {
        int count = 0;
        if (variantName.equalsIgnoreCase("Waist_SizeXInseam")) {
            List<String> sizeList = getSizeAttributeValues();
            if (sizeList != null)
                count = sizeList.size();
        } else {
            List<AttributeValue> list = getAttributeValues(variantName);
            if (list != null)
                count = list.size();
        }
        return count;
    }

    /**
     * Lists each variant that has more than one possible value and a chosen value carried by no
     * uid in filteredUids.
     */
    public ArrayList<String> getAllUnavailableVariants() {
        ArrayList<String> unselectedVariants = new ArrayList<>();
        for (int i = 0; i < variantNames.size(); i++) {
            if (getAttributeValuesCount(variantNames.get(i)) > 1) {
                if (selectedVariantMap.containsKey(variantNames.get(i))) {
                    UId uid = getUIdByVariantNameAndValue(variantNames.get(i), selectedVariantMap.get(variantNames.get(i)));
                    if (uid == null) {
                        unselectedVariants.add(variantNames.get(i));
                    }
                }
            }
        }
        return unselectedVariants;
    }

    /**
     * Returns {name, value} of the first such unavailable choice after prevVariantName, wrapping
     * round to the start; the previous name itself is never checked. A null name acts like index
     * 0, so index 0 is skipped; a name not in the list gives -1, so the scan starts at index 0 and
     * the wrap loop does nothing.
     */
    public String[] getNextUnavailableVariant(String prevVariantName) {
        int prevVariantIndex = 0;
        if (prevVariantName != null) {
            prevVariantIndex = variantNames.indexOf(prevVariantName);
        }
        if (prevVariantIndex < (variantNames.size() - 1)) {
            for (int i = prevVariantIndex + 1; i < variantNames.size(); i++) {
                if (getAttributeValuesCount(variantNames.get(i)) > 1) {
                    if (selectedVariantMap.containsKey(variantNames.get(i))) {
                        UId uid = getUIdByVariantNameAndValue(variantNames.get(i), selectedVariantMap.get(variantNames.get(i)));
                        if (uid == null) {
                            return new String[]{variantNames.get(i), selectedVariantMap.get(variantNames.get(i))};
                        }
                    }
                }
            }
        }
        for (int i = 0; i < prevVariantIndex; i++) {
            if (getAttributeValuesCount(variantNames.get(i)) > 1) {
                if (selectedVariantMap.containsKey(variantNames.get(i))) {
                    UId uid = getUIdByVariantNameAndValue(variantNames.get(i), selectedVariantMap.get(variantNames.get(i)));
                    if (uid == null) {
                        return new String[]{variantNames.get(i), selectedVariantMap.get(variantNames.get(i))};
                    }
                }
            }
        }
        return null;
    }

    /**
     * Picks, for each attribute with exactly one possible value, that value, so single-option
     * attributes start selected; the size folding is repeated here on a local copy because this
     * reads the product's names directly.
     */
    public HashMap<String, String> getDefaultSelection() {
        HashMap<String, String> defaultSelection = new HashMap<>();
        List<String> tmpNameList = softhardProductdetail.getAttributeNames();
        if (tmpNameList != null) {
            List<String> tmpVariantNames = new ArrayList<>(tmpNameList);
            if (tmpVariantNames.contains("Waist Size") && tmpVariantNames.contains("Inseam")) {
                tmpVariantNames.remove("Waist Size");
                tmpVariantNames.remove("Inseam");
                tmpVariantNames.add("Waist_SizeXInseam");
            }
            for (String name : tmpVariantNames) {
                if (name.equalsIgnoreCase("Waist_SizeXInseam")) {
                    List<String> sizeValues = getSizeAttributeValues();
                    if (sizeValues != null && sizeValues.size() == 1) {
                        defaultSelection.put(name, sizeValues.get(0));
                    }
                } else {
                    List<AttributeValue> valueList = getAttributeValues(name);
                    if (valueList != null && valueList.size() == 1) {
                        defaultSelection.put(name, valueList.get(0).getName());
                    }
                }
            }
        }
        return defaultSelection;
    }

    // Replaces each uid's separate "Waist Size" and "Inseam" attributes with one combined attribute.
    private void mergeSizeUidAttributes() {
        if (variantNames.contains("Waist_SizeXInseam")) {
            List<UId> uids = softhardProductdetail.getUIds();
            for (UId uid : uids) {
                UIdDefiningAttribute waistAttr = null;
                UIdDefiningAttribute inseamAttr = null;
                for (UIdDefiningAttribute attr : uid.getUIdDefiningAttributes()) {
                    if (attr.getAttributeName().equalsIgnoreCase("Waist Size"))
                        waistAttr = attr;
                    else if (attr.getAttributeName().equalsIgnoreCase("Inseam"))
                        inseamAttr = attr;
                }
                if (waistAttr != null && inseamAttr != null) {
                    uid.getUIdDefiningAttributes().remove(waistAttr);
                    uid.getUIdDefiningAttributes().remove(inseamAttr);
                    uid.getUIdDefiningAttributes().add(new UIdDefiningAttribute
                            ("Waist_SizeXInseam", waistAttr.getAttributeValue() + "X" + inseamAttr.getAttributeValue()));
                }
            }
            softhardProductdetail.setUIds(uids);
        }
    }

    /**
     * Gathers the combined size values found on the uids, then orders them by walking waist values
     * in their listed order with inseam values inside, keeping only pairs that exist. For example,
     * waists [30, 32], inseams [30, 32] and uids 32X30 and 30X32 give ["30X32", "32X30"]. The
     * pairs are built from trimmed names.
     */
    public ArrayList<String> getSizeAttributeValues() {
        List<UId> uids = softhardProductdetail.getUIds();
        Set<String> sizes = new HashSet<>();
        if (uids != null) {
            for (UId uid : uids) {
                for (UIdDefiningAttribute attr : uid.getUIdDefiningAttributes()) {
                    if (attr.getAttributeName().equalsIgnoreCase("Waist_SizeXInseam")) {
                        sizes.add(attr.getAttributeValue());
                        break;
                    }
                }
            }
        }
        ArrayList<String> sizeList = new ArrayList<>();
        if (sizes.size() > 0) {
            List<AttributeValue> attrWaistSizeValues = getAttributeValues("Waist Size");
            List<AttributeValue> attrInseamValues = getAttributeValues("Inseam");
            for (AttributeValue W : attrWaistSizeValues) {
                for (AttributeValue I : attrInseamValues) {
                    if (W != null && I != null) {
                        String strWaistSize = W.getName().trim();
                        String strInseam = I.getName().trim();
                        if (sizes.contains(strWaistSize + "X" + strInseam)) {
                            sizeList.add(strWaistSize + "X" + strInseam);
                        }
                    }
                }
            }
        }
        return sizeList;
    }

    /**
     * Attribute names and defining attributes are parallel lists, so the index of the matching
     * name (ignoring case) selects the value list; returns null when no name matches. The unfolded
     * "Waist Size" and "Inseam" names are still found here.
     */
    public List<AttributeValue> getAttributeValues(String variantName) {
        List<AttributeValue> list = null;
        for (int i = 0; i < softhardProductdetail.getAttributeNames().size(); i++) {
            if (softhardProductdetail.getAttributeNames().get(i).equalsIgnoreCase(variantName)) {
                list = softhardProductdetail.getDefiningAttributes().get(i).getAttributeValues();
                break;
            }
        }
        return list;
    }

    /**
     * Returns null when there is at most one variant or when the map has as many entries as there
     * are variants. Unlike getNextUnselectedVariant's counterpart for unavailable choices, the
     * scan starts at the previous name itself, then wraps to the start.
     */
    public String getNextUnselectedVariant(String prevVariantName) {
        if (variantNames.size() <= 1) {
            return null;
        }
        if (variantNames.size() == selectedVariantMap.size()) {
            return null;
        }
        int prevVariantIndex = 0;
        if (prevVariantName != null) {
            prevVariantIndex = variantNames.indexOf(prevVariantName);
        }
        for (int i = prevVariantIndex; i < variantNames.size(); i++) {
            if (!selectedVariantMap.containsKey(variantNames.get(i))) {
                return variantNames.get(i);
            }
        }
        for (int i = 0; i < prevVariantIndex; i++) {
            if (!selectedVariantMap.containsKey(variantNames.get(i))) {
                return variantNames.get(i);
            }
        }
        return null;
    }

    /**
     * Builds one row per possible value: available when some uid in filteredUids carries it, with
     * that uid's online price. Combined size rows use the size list and an empty image URL; other
     * rows take the swatch image URL, or null when there is no swatch.
     */
    public List<SoftlineVariantAttibuteAdapter.AdapterDataModel> getAttributeValuesForAdapter(String variantName) {
        List<SoftlineVariantAttibuteAdapter.AdapterDataModel> list = new ArrayList<>();
        boolean isAvailable;
        if (variantName == null)
            return list;
        if (variantName.equalsIgnoreCase("Waist_SizeXInseam")) {
            List<String> sizeList = getSizeAttributeValues();
            if (sizeList != null) {
                for (String size : sizeList) {
                    UId uid = getUIdByVariantNameAndValue("Waist_SizeXInseam", size);
                    isAvailable = uid == null ? false : true;
                    String price = isAvailable ? getOnlinePrice(uid.getOfferId()) : null;
                    list.add(new SoftlineVariantAttibuteAdapter.AdapterDataModel("Waist_SizeXInseam", size, "", isAvailable, price));
                }
            }
        } else {
            for (int i = 0; i < softhardProductdetail.getAttributeNames().size(); i++) {
                if (softhardProductdetail.getAttributeNames().get(i).equalsIgnoreCase(variantName)) {
                    List<AttributeValue> valueList = softhardProductdetail.getDefiningAttributes().get(i).getAttributeValues();
                    for (AttributeValue value : valueList) {
                        String imageUrl = value.getSwatchImage() != null ? value.getSwatchImage().getUrl() : null;
                        UId uid = getUIdByVariantNameAndValue(variantName, value.getName());
                        isAvailable = uid == null ? false : true;
                        String price = isAvailable ? getOnlinePrice(uid.getOfferId()) : null;
                        list.add(new SoftlineVariantAttibuteAdapter.AdapterDataModel(variantName, value.getName(), imageUrl, isAvailable, price));
                    }
                    break;
                }
            }
        }
        return list;
    }

    /**
     * A null modal clears the price list, so every later price lookup yields null.
     */
    public void setOnlinePriceModal(LeasingOnlinePriceModal onlinePriceModal) {
        onlinePriceList = null;
        if (onlinePriceModal != null) {
            onlinePriceList = onlinePriceModal.getItems();
        }
    }

    /**
     * Returns the display price of the first entry whose offer matches ignoring case, or null with
     * no list or no match.
     */
    private String getOnlinePrice(String ofrPartNumber) {
        String price = null;
        if (onlinePriceList != null) {
            for (LeasingOnlinePrice onlinePrice : onlinePriceList) {
                if (onlinePrice.getOffer().equalsIgnoreCase(ofrPartNumber)) {
                    price = onlinePrice.getFinalPriceDisplay();
                    break;
                }
            }
        }
        return price;
    }

    /**
     * Offer ids of filteredUids in list order; null only when filteredUids is null.
     */
    public List<String> getFilteredPartNumbers() {
        List<String> list = null;
        if (filteredUids != null) {
            list = new ArrayList<>();
            for (UId uid : filteredUids) {
                list.add(uid.getOfferId());
            }
        }
        return list;
    }

    /**
     * True when exactly one variant is still unchosen, e.g. 3 variant names and 2 chosen gives 2 +
     * 1 == 3.
     */
    public boolean shouldCallOnlinePriceApi() {
        return (selectedVariantMap.size() + 1) == variantNames.size();
    }

    /**
     * Reads fields in the same order writeToParcel writes them. The selection map is not in the
     * parcel, so a recreated object starts with an empty map; reapplySelectedVariantMap can put
     * choices back. The two uid lists are read into separate lists.
     */
    protected SoftVariantSelection(Parcel in) {
        variantNames = new ArrayList<>();
        in.readStringList(variantNames);
        softhardProductdetail = in.readParcelable(SofthardProductdetail.class.getClassLoader());
        allUids = new ArrayList<>();
        filteredUids = new ArrayList<>();
        in.readTypedList(allUids, UId.CREATOR);
        in.readTypedList(filteredUids, UId.CREATOR);
        onlinePriceList = new ArrayList<>();
        in.readTypedList(onlinePriceList, LeasingOnlinePrice.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(variantNames);
        dest.writeParcelable(softhardProductdetail, flags);
        dest.writeTypedList(allUids);
        dest.writeTypedList(filteredUids);
        dest.writeTypedList(onlinePriceList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SoftVariantSelection> CREATOR = new Creator<SoftVariantSelection>() {
        @Override
        public SoftVariantSelection createFromParcel(Parcel in) {
            return new SoftVariantSelection(in);
        }

        @Override
        public SoftVariantSelection[] newArray(int size) {
            return new SoftVariantSelection[size];
        }
    };

    /**
     * Shows the combined size attribute under the label "Size"; other names pass through.
     */
    public static String getDisplayName(String name) {
        if ("Waist_SizeXInseam".equalsIgnoreCase(name))
            return "Size";
        return name;
    }

    public static boolean isColorFamily(String attributeName) {
        return attributeName.equalsIgnoreCase("Color") || attributeName.equalsIgnoreCase("Color Family");
    }

    public List<String> getVariantNames() {
        return variantNames;
    }

    public List<UId> getFilteredUids() {
        return filteredUids;
    }

    /**
     * Returns the live map, so changes made through it affect later filtering without refiltering.
     */
    public HashMap<String, String> getSelectedVariantMap() {
        return selectedVariantMap;
    }

    /**
     * Copies only entries whose key exactly equals a current variant name, then filters the
     * current filteredUids once if any entry was copied; a null or empty map, or an uninitialised
     * object, changes nothing.
     */
    public void reapplySelectedVariantMap(HashMap<String, String> selectedVariantMap) {
        if (selectedVariantMap == null || selectedVariantMap.size() <= 0 || variantNames == null)
            return;
        boolean isAnyVariantSelected = false;
        for (String variantName : variantNames) {
            if (selectedVariantMap.containsKey(variantName)) {
                this.selectedVariantMap.put(variantName, selectedVariantMap.get(variantName));
                isAnyVariantSelected = true;
            }
        }
        if (isAnyVariantSelected)
            updateFilteredUids();
    }
}
