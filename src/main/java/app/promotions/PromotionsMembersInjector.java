package app.promotions;

import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.promotions.RateAppBottomSheetFragment;

import diagnostics.DiagnosticsSource;

import dagger.MembersInjector;

/**
 * Three independent static setters. None checks for null, and each overwrites exactly one field,
 * so their calling order does not matter.
 */
public abstract class PromotionsMembersInjector implements MembersInjector {

    /**
     * Sets the app rater preferences field of the given {@link RateAppBottomSheetFragment}.
     */
    public static void injectPromoRepository(RateAppBottomSheetFragment instance,
        AppRaterPrefs appRaterPrefs) {
        instance.rateAppFunctionality = appRaterPrefs;
    }

    /**
     * Sets the diagnostics source field of the given {@link RateAppBottomSheetFragment}.
     */
    public static void injectAnalytics(RateAppBottomSheetFragment instance,
        DiagnosticsSource diagnosticsSource) {
        instance.supportManager = diagnosticsSource;
    }

    /**
     * Sets the view model factory field of the given {@link RateAppBottomSheetFragment}.
     */
    public static void injectViewModelFactory(RateAppBottomSheetFragment instance,
        ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
