/*
 * Stores offer state in the app's default SharedPreferences. The login ID is read from the
 * SYWR_NUMBER key, and three string sets hold the storage strings of offers that were opted out
 * of, redeemed successfully, or failed to redeem. getEligible picks the first offer in none of the
 * sets. The public isEligible field lives only in this object: it starts false and is set only by
 * saveRedemptionSuccess on the same instance.
 */
package com.android.sears.offers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.sears.offers.model.Offer;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OfferPreferences
{
    public boolean isEligible = false;
    private static final String KEY_OFFERS_REDEEM_FAILURE = "offers_redemption_failure";
    private static final String KEY_OFFERS_REDEEM_SUCCESS = "offers_redemption_success";
    private static final String KEY_OFFERS_OPT_OUT = "offers_opt_out";

    private final SharedPreferences preferences;
    private final Context context;

    public OfferPreferences(Context context)
    {
        // Keeps only the application context, so this object does not hold a reference to an
        // activity.
        this.context = context.getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public SharedPreferences get()
    {
        return preferences;
    }

    public void register(SharedPreferences.OnSharedPreferenceChangeListener changeListener)
    {
        preferences.registerOnSharedPreferenceChangeListener(changeListener);
    }

    public void unregister(SharedPreferences.OnSharedPreferenceChangeListener changeListener)
    {
        preferences.unregisterOnSharedPreferenceChangeListener(changeListener);
    }

    public boolean isLoggedIn()
    {
        String ShopYourWay = getShopYourWayId();
        // Example: null or empty gives false, "Undefined" in any case gives false, and "12345"
        // gives true.
        return !TextUtils.isEmpty(ShopYourWay) && !"undefined".equalsIgnoreCase(ShopYourWay);
    }

    public String getShopYourWayId()
    {
        return preferences.getString("SYWR_NUMBER", null);
    }

    public void saveOptedOut(Offer offer)
    {
        new StringSet(KEY_OFFERS_OPT_OUT).add(offer.toStorageString());
    }

    public void saveRedemptionSuccess(Offer offer)
    {
        // commit writes at once and blocks, so the flag is stored before the in-memory field and
        // the success set are updated.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("isSuccessfulRedemption" , true);
        editor.commit();

        isEligible = true ;

        new StringSet(KEY_OFFERS_REDEEM_SUCCESS).add(offer.toStorageString());
    }

    public void saveRedemptionFailure(Offer offer)
    {
        new StringSet(KEY_OFFERS_REDEEM_FAILURE).add(offer.toStorageString());
    }

    public boolean isOptedOut(Offer offer)
    {
        return new StringSet(KEY_OFFERS_OPT_OUT).contains(offer.toStorageString());
    }

    public boolean isSuccessfulRedemption(Offer offer)
    {
        return new StringSet(KEY_OFFERS_REDEEM_SUCCESS).contains(offer.toStorageString());
    }

    public boolean isFailedRedemption(Offer offer)
    {
        return new StringSet(KEY_OFFERS_REDEEM_FAILURE).contains(offer.toStorageString());
    }

    public boolean isEligible(Offer offer)
    {
        // Holds when the offer is in none of the three sets, because getEligible then returns that
        // same offer; otherwise it returns null and equals fails.
        return offer.equals(getEligible(Collections.singletonList(offer)));
    }

    @Nullable
    public Offer getEligible(@Nullable List<Offer> offers)
    {
        if(offers == null || offers.size()==0)
        {
            return null;
        }

        Set<String> optedOut =  new StringSet(KEY_OFFERS_OPT_OUT).get();
        Set<String> redeemedSuccess =  new StringSet(KEY_OFFERS_REDEEM_SUCCESS).get();
        Set<String> redeemedFailed =  new StringSet(KEY_OFFERS_REDEEM_FAILURE).get();

        // Keeps the list order: for offers [A, B] with A opted out, B is returned. If every offer
        // is in some set, the result is null.
        for(Offer offer : offers)
        {
            String storageKey = offer.toStorageString();
            if(optedOut.contains(storageKey)
                    || redeemedSuccess.contains(storageKey)
                    || redeemedFailed.contains(storageKey)
                    )
            {
                continue;
            }

            return offer;
        }
        return null;
    }

    // Set of offer storage strings persisted under a single preference key.
    private class StringSet
    {
        private final String key;

        public StringSet(String key)
        {
            this.key = key;
        }

        public Set<String> get()
        {
            // A missing key gives an empty set, so contains is false and add starts a new set.
            return preferences.getStringSet(key, new HashSet<String>());
        }

        public boolean add(String offer)
        {
            // The set from getStringSet must not be changed in place, so a copy is edited and
            // written back with a blocking commit, which returns whether the write worked.
            Set<String> offerSet = new HashSet<String>(get());
            offerSet.add(offer);
            return preferences.edit().putStringSet(key, offerSet).commit();
        }

        public boolean contains(Object object)
        {
            return get().contains(object);
        }
    }
}
