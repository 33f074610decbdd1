/*
 * Carries one required navigation argument, promoCardJSON, a string held in a map under that key.
 * fromBundle reads and validates it from a Bundle, and Builder creates it directly. toBundle
 * writes it back under the same key, so a round trip through a Bundle keeps the value. equals,
 * hashCode and toString all read it through getPromoCardJSON.
 */
package app.promotions;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class AdCampaignFragmentArgs implements NavArgs {
    /**
     * Both public ways to get an instance, fromBundle and Builder.build, either leave a non-null
     * string under promoCardJSON or throw.
     */
    private final HashMap arguments = new HashMap();

    private AdCampaignFragmentArgs() {
    }

    private AdCampaignFragmentArgs(HashMap weirdData) {
        arguments.putAll(weirdData);
    }

    @NonNull
    public static AdCampaignFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AdCampaignFragmentArgs __result = new AdCampaignFragmentArgs();
        bundle.setClassLoader(AdCampaignFragmentArgs.class.getClassLoader());
        // A missing key and a key mapped to null both throw IllegalArgumentException, because the
        // argument has no default value; an empty string is accepted.
        if (bundle.containsKey("promoCardJSON")) {
            String promoCardJSON;
            promoCardJSON = bundle.getString("promoCardJSON");
            if (promoCardJSON == null) {
                throw new IllegalArgumentException(
                    "Argument \"promoCardJSON\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("promoCardJSON", promoCardJSON);
        } else {
            throw new IllegalArgumentException(
                "Required argument \"promoCardJSON\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public String getPromoCardJSON() {
        return (String) arguments.get("promoCardJSON");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("promoCardJSON")) {
            String promoCardJSON = (String) arguments.get("promoCardJSON");
            __result.putString("promoCardJSON", promoCardJSON);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AdCampaignFragmentArgs that = (AdCampaignFragmentArgs) object;
        // Presence of the key is compared before the value, so an instance whose map lacks the key
        // differs from one that holds it.
        if (arguments.containsKey("promoCardJSON") != that.arguments.containsKey("promoCardJSON")) {
            return false;
        }
        if (getPromoCardJSON() != null ? !getPromoCardJSON().equals(that.getPromoCardJSON()) : that.getPromoCardJSON() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starts from 1 and adds the string's hash after multiplying by 31, with null counted as
        // 0, so instances that are equal under equals share a hash.
        result = 31 * result + (getPromoCardJSON() != null ? getPromoCardJSON().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AdCampaignFragmentArgs{"
            + "promoCardJSON=" + getPromoCardJSON()
            + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Rejects null up front, so build() never produces an instance without the argument; build
         * copies this map into the new instance with putAll.
         */
        public Builder(@NonNull String promoCardJSON) {
            if (promoCardJSON == null) {
                throw new IllegalArgumentException(
                    "Argument \"promoCardJSON\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("promoCardJSON", promoCardJSON);
        }

        @NonNull
        public AdCampaignFragmentArgs build() {
            AdCampaignFragmentArgs result = new AdCampaignFragmentArgs(arguments);
            return result;
        }
    }
}
