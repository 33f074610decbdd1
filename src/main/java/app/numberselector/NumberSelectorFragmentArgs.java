/*
 * Carries the number selector's three arguments in a Bundle under the keys "phoneName", "linkType"
 * and "numberList". Builder writes them, fromBundle reads them back and refuses a bundle missing
 * any of them, and each getter unpacks one key on demand. Both ways in store a new Bundle with the
 * same entries, and toBundle hands out another, so a caller's later edits to its own Bundle never
 * reach the stored arguments.
 */
package app.numberselector;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.alleren.base.home.LinkType;
import com.alleren.base.home.numberselector.PhoneNumberViewObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The number selector's arguments: the number a tel:/sms: link names (phoneName), the kind of
 * link, and the account's numbers to choose from.
 */
public class NumberSelectorFragmentArgs implements androidx.navigation.NavArgs {
    private final Bundle bundle;

    private NumberSelectorFragmentArgs(Bundle bundle) {
        this.bundle = bundle;
    }

    @NonNull
    public static NumberSelectorFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // Setting the class loader lets the bundle unmarshal LinkType and PhoneNumberViewObject,
        // which are the app's own classes.
        bundle.setClassLoader(NumberSelectorFragmentArgs.class.getClassLoader());
        for (String key : new String[]{"phoneName", "linkType", "numberList"}) {
            // A key stored with a null value counts as missing too, since get returns null in both
            // cases.
            if (bundle.get(key) == null) throw new IllegalArgumentException("Required argument \"" + key + "\" is missing");
        }
        return new NumberSelectorFragmentArgs(new Bundle(bundle));
    }

    @NonNull
    public String getPhoneName() { return bundle.getString("phoneName"); }

    @NonNull
    public LinkType getLinkType() { return (LinkType) bundle.getSerializable("linkType"); }

    @NonNull
    public List<PhoneNumberViewObject> getNumberList() {
        List<PhoneNumberViewObject> list = new ArrayList<>();
        // Each call builds a new list from the stored array, so changes to the returned list are
        // not kept.
        for (Parcelable p : bundle.getParcelableArray("numberList")) list.add((PhoneNumberViewObject) p);
        return list;
    }

    @NonNull
    public Bundle toBundle() { return new Bundle(bundle); }

    public static final class Builder {
        private final Bundle bundle = new Bundle();

        public Builder(@NonNull String phoneName, @NonNull LinkType linkType, @NonNull PhoneNumberViewObject[] numberList) {
            bundle.putString("phoneName", phoneName);
            bundle.putSerializable("linkType", linkType);
            bundle.putParcelableArray("numberList", numberList);
        }

        public Builder(@NonNull String phoneName, @NonNull LinkType linkType, @NonNull List<PhoneNumberViewObject> numberList) {
            this(phoneName, linkType, numberList.toArray(new PhoneNumberViewObject[0]));
        }

        @NonNull
        public NumberSelectorFragmentArgs build() { return new NumberSelectorFragmentArgs(new Bundle(bundle)); }
    }
}
