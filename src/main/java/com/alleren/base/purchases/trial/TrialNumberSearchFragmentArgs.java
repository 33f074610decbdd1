/*
 * Holds the two navigation arguments of the trial number search screen, flowType and adjustResize,
 * in one untyped map keyed by argument name. Values come in through fromBundle,
 * fromSavedStateHandle or the Builder, and go out through toBundle or toSavedStateHandle. Both
 * readers and both writers put in the defaults PurchaseFlowType.DEPENDENT and false when a key is
 * absent, so their output always has both keys. Equality and hashing compare the getter values,
 * not the map object.
 */
package com.alleren.base.purchases.trial;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import com.alleren.base.purchases.PurchaseFlowType;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public class TrialNumberSearchFragmentArgs implements NavArgs {
    /**
     * Keys are "flowType" (a PurchaseFlowType) and "adjustResize" (a boxed Boolean). The getters
     * cast and unbox these entries, so getAdjustResize needs the "adjustResize" entry to be
     * present.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private TrialNumberSearchFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private TrialNumberSearchFragmentArgs(HashMap argumentsMap) {
        // Copies the entries into this instance's own map, so later changes to the Builder's map
        // do not reach an args object it already built.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static TrialNumberSearchFragmentArgs fromBundle(@NonNull Bundle bundle) {
        TrialNumberSearchFragmentArgs __result = new TrialNumberSearchFragmentArgs();
        // Gives the bundle this class's loader so get can resolve the PurchaseFlowType class when
        // the bundle's contents are unparceled.
        bundle.setClassLoader(TrialNumberSearchFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("flowType")) {
            // The test looks only at the declared class, never at the stored value, so every call
            // takes the same branch.
            if (Parcelable.class.isAssignableFrom(PurchaseFlowType.class) || Serializable.class.isAssignableFrom(PurchaseFlowType.class)) {
                PurchaseFlowType flowType = (PurchaseFlowType) bundle.get("flowType");
                // A key that is present but holds null is rejected, whereas a missing key falls
                // back to DEPENDENT below.
                if (flowType == null) {
                    throw new IllegalArgumentException("Argument \"flowType\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("flowType", flowType);
            } else {
                throw new UnsupportedOperationException(PurchaseFlowType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __result.arguments.put("flowType", PurchaseFlowType.DEPENDENT);
        }
        if (bundle.containsKey("adjustResize")) {
            boolean adjustResize;
            adjustResize = bundle.getBoolean("adjustResize");
            __result.arguments.put("adjustResize", adjustResize);
        } else {
            __result.arguments.put("adjustResize", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static TrialNumberSearchFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        TrialNumberSearchFragmentArgs __result = new TrialNumberSearchFragmentArgs();
        // Unlike fromBundle there is no type test here, so a value of another type stored under
        // "flowType" fails the cast with ClassCastException.
        if (savedStateHandle.contains("flowType")) {
            PurchaseFlowType flowType;
            flowType = (PurchaseFlowType) savedStateHandle.get("flowType");
            if (flowType == null) {
                throw new IllegalArgumentException("Argument \"flowType\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("flowType", flowType);
        } else {
            __result.arguments.put("flowType", PurchaseFlowType.DEPENDENT);
        }
        if (savedStateHandle.contains("adjustResize")) {
            boolean adjustResize;
            // The cast unboxes the stored value, so a null stored under "adjustResize" throws
            // NullPointerException instead of giving false.
            adjustResize = (boolean) savedStateHandle.get("adjustResize");
            __result.arguments.put("adjustResize", adjustResize);
        } else {
            __result.arguments.put("adjustResize", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        TrialNumberSearchFragmentArgs that = (TrialNumberSearchFragmentArgs) object;
        // Key presence is compared before the values, so two instances are equal only if they hold
        // the same set of keys.
        if (arguments.containsKey("flowType") != that.arguments.containsKey("flowType")) {
            return false;
        }
        // This is a null-safe comparison: two null flow types count as equal.
        if (getFlowType() != null ? !getFlowType().equals(that.getFlowType()) : that.getFlowType() != null) {
            return false;
        }
        if (arguments.containsKey("adjustResize") != that.arguments.containsKey("adjustResize")) {
            return false;
        }
        // Both sides are unboxed here, so this comparison needs the "adjustResize" entry on each
        // side.
        if (getAdjustResize() != that.getAdjustResize()) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public boolean getAdjustResize() {
        return (boolean) arguments.get("adjustResize");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PurchaseFlowType getFlowType() {
        return (PurchaseFlowType) arguments.get("flowType");
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        int result = 1;
        // Worked example: the value is 31 * (31 * 1 + h) + b, with h the flow type's hash and b
        // equal to 1 for adjustResize true. That gives 962 + 31h when adjustResize is true and 961
        // + 31h when it is false.
        result = 31 * result + (getFlowType() != null ? getFlowType().hashCode() : 0);
        result = 31 * result + (getAdjustResize() ? 1 : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __outBundle = new Bundle();
        if (arguments.containsKey("flowType")) {
            PurchaseFlowType flowType = (PurchaseFlowType) arguments.get("flowType");
            // The Parcelable test comes first. A null value also takes this branch, where
            // Parcelable.class.cast(null) yields null, so the bundle stores null under "flowType".
            if (Parcelable.class.isAssignableFrom(PurchaseFlowType.class) || flowType == null) {
                __outBundle.putParcelable("flowType", Parcelable.class.cast(flowType));
            } else if (Serializable.class.isAssignableFrom(PurchaseFlowType.class)) {
                __outBundle.putSerializable("flowType", Serializable.class.cast(flowType));
            } else {
                throw new UnsupportedOperationException(PurchaseFlowType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // An absent key is written as the DEPENDENT default rather than omitted.
            __outBundle.putSerializable("flowType", PurchaseFlowType.DEPENDENT);
        }
        if (arguments.containsKey("adjustResize")) {
            boolean adjustResize = (boolean) arguments.get("adjustResize");
            __outBundle.putBoolean("adjustResize", adjustResize);
        } else {
            __outBundle.putBoolean("adjustResize", false);
        }
        return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Mirrors toBundle but fills a SavedStateHandle, using the same defaults and the same
        // branch order.
        SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
        if (arguments.containsKey("flowType")) {
            PurchaseFlowType flowType = (PurchaseFlowType) arguments.get("flowType");
            if (Parcelable.class.isAssignableFrom(PurchaseFlowType.class) || flowType == null) {
                // The cast only checks the type; set receives the same object in either branch.
                __outSavedStateHandle.set("flowType", Parcelable.class.cast(flowType));
            } else if (Serializable.class.isAssignableFrom(PurchaseFlowType.class)) {
                __outSavedStateHandle.set("flowType", Serializable.class.cast(flowType));
            } else {
                throw new UnsupportedOperationException(PurchaseFlowType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __outSavedStateHandle.set("flowType", PurchaseFlowType.DEPENDENT);
        }
        if (arguments.containsKey("adjustResize")) {
            boolean adjustResize = (boolean) arguments.get("adjustResize");
            __outSavedStateHandle.set("adjustResize", adjustResize);
        } else {
            __outSavedStateHandle.set("adjustResize", false);
        }
        return __outSavedStateHandle;
    }

    @Override
    public String toString() {
        return "TrialNumberSearchFragmentArgs{"
                + "flowType=" + getFlowType()
                + ", adjustResize=" + getAdjustResize()
                + "}";
    }

    /**
     * A mutable staging copy of the arguments. The no-argument constructor starts with an empty
     * map, so flowType and adjustResize stay absent until their setters run. Set both before
     * reading them through the getters or building args that rely on them.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull TrialNumberSearchFragmentArgs original) {
            // Starts from every entry of an existing args object, so you can change one argument
            // and keep the other.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder() {
        }

        @NonNull
        public TrialNumberSearchFragmentArgs build() {
            // The args constructor copies this map, so the builder can be reused after build
            // without affecting results it already returned.
            TrialNumberSearchFragmentArgs result = new TrialNumberSearchFragmentArgs(arguments);
            return result;
        }

        @SuppressWarnings("unchecked")
        public boolean getAdjustResize() {
            return (boolean) arguments.get("adjustResize");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public PurchaseFlowType getFlowType() {
            return (PurchaseFlowType) arguments.get("flowType");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setAdjustResize(boolean adjustResize) {
            this.arguments.put("adjustResize", adjustResize);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setFlowType(@NonNull PurchaseFlowType flowType) {
            // @NonNull is only an annotation; this explicit check is what rejects null at runtime.
            if (flowType == null) {
                throw new IllegalArgumentException("Argument \"flowType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("flowType", flowType);
            return this;
        }
    }
}
