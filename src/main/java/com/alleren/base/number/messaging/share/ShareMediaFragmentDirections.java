/*
 * Static factories for the navigation actions leaving the share-media screen. Two of them carry
 * only an action id. actionToNumberComposeFragment returns a mutable action whose optional boolean
 * showRegularToolbar is always written into its argument Bundle, defaulting to false. Callers may
 * chain setShowRegularToolbar on it before handing it to navigation.
 */
package com.alleren.base.number.messaging.share;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.alleren.base.R;

import java.util.HashMap;

public abstract class ShareMediaFragmentDirections {
    public static ActionToNumberComposeFragment actionToNumberComposeFragment() {
        // A fresh object per call, so a flag set on one action never leaks into another.
        return new ActionToNumberComposeFragment();
    }

    public static NavDirections actionToNumberComposeFragmentWithToolbar() {
        return new ActionOnlyNavDirections(R.id.action_to_numberComposeFragment_with_toolbar);
    }

    /**
     * To the list of the user's numbers, to pick the sender; carries no arguments.
     */
    public static NavDirections actionShareMediaFragmentToSelectYourNumberFragment() {
        return new ActionOnlyNavDirections(R.id.action_shareMediaFragment_to_selectYourNumberFragment);
    }

    public static class ActionToNumberComposeFragment implements NavDirections {
        /**
         * Contains "showRegularToolbar" only after setShowRegularToolbar has been called; the
         * value is stored boxed and unboxed on read.
         */
        private final HashMap arguments = new HashMap();

        private ActionToNumberComposeFragment() {
        }

        @SuppressWarnings("unchecked")
        public ActionToNumberComposeFragment setShowRegularToolbar(boolean showRegularToolbar) {
            this.arguments.put("showRegularToolbar", showRegularToolbar);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("showRegularToolbar")) {
                boolean showRegularToolbar = (boolean) arguments.get("showRegularToolbar");
                __result.putBoolean("showRegularToolbar", showRegularToolbar);
            } else {
                // The key is always written, so the destination sees false rather than a missing
                // argument.
                __result.putBoolean("showRegularToolbar", false);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_to_numberComposeFragment;
        }

        /**
         * Returns false when setShowRegularToolbar was never called, matching getArguments.
         * equals, hashCode and toString all go through this getter.
         */
        @SuppressWarnings("unchecked")
        public boolean isShowRegularToolbar() {
            if (!arguments.containsKey("showRegularToolbar")) {
                return false;
            }
            return (boolean) arguments.get("showRegularToolbar");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object != null && getClass() == object.getClass()) {
                ActionToNumberComposeFragment that = (ActionToNumberComposeFragment) object;
                // An action never given the flag and one set to false are unequal here. They still
                // produce identical Bundles and equal hash codes.
                if (arguments.containsKey("showRegularToolbar") != that.arguments.containsKey("showRegularToolbar")) {
                    return false;
                }
                if (isShowRegularToolbar() != that.isShowRegularToolbar()) {
                    return false;
                }
                if (getActionId() != that.getActionId()) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // With the flag true: 31 * 1 + 1 = 32, and the result is then 32 * 31 + the action id.
            result = 31 * result + (isShowRegularToolbar() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionShareMediaFragmentToNumberComposeFragment(actionId=" + getActionId() + "){" +
                    "showRegularToolbar=" + isShowRegularToolbar() +
                    "}";
        }
    }
}
