/*
 * Static setters that each write one injected collaborator into a field of a
 * NumberMessagesFragment, for use by a MembersInjector. Parameter names and method names do not
 * follow the field names. For example, injectTracker stores a KycLauncher in kycLauncher,
 * injectDialogs stores an InAppReviewHelper in nativeRateAppLauncher, and injectNotifier stores a
 * DiagnosticsSource in verificationHelper.
 */
package app.messages;

import balance.BalanceBarViewObjectFactory;

import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.number.messaging.NumberMessagesFragment;

import dagger.MembersInjector;

import kyc.KycLauncher;

import app.ratings.InAppReviewHelper;

import diagnostics.DiagnosticsSource;

public abstract class NumberComposeFragmentBinder implements MembersInjector<NumberMessagesFragment> {

    public static void injectHelper(NumberMessagesFragment instance, BalanceBarViewObjectFactory helper) {
        instance.balanceBarViewObjectFactory = helper;
    }

    public static void injectTracker(NumberMessagesFragment instance, KycLauncher tracker) {
        instance.kycLauncher = tracker;
    }

    public static void injectDialogs(NumberMessagesFragment instance, InAppReviewHelper dialogs) {
        instance.nativeRateAppLauncher = dialogs;
    }

    public static void injectNotifier(NumberMessagesFragment instance, DiagnosticsSource notifier) {
        instance.verificationHelper = notifier;
    }

    public static void injectViewModelFactory(NumberMessagesFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
