/*
 * Base for the app's fragments, tying fragment transitions to the window's status bar color and to
 * a MainActivity host. When no animation resource is given, onCreateAnimator sets the status bar
 * color at once. For enter animations it fades from the current color to getCurrentStatusBarColor
 * and forwards animator events to MainActivity, and onFragmentTransitionEnd runs when the
 * transition finishes. The class also offers keyboard helpers, a progress overlay that blocks
 * window touches while shown, a finish dialog and default navigation into the shared container. It
 * logs lifecycle breadcrumbs and reports the abstract getScreenName to analytics.
 */
package com.alleren.base.core.app;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.fragment.NavHostFragment;

import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.core.util.IconStates;
import com.alleren.base.home.MainActivity;
import com.alleren.base.widgets.ProgressView;

import app.analytics.Analytics;
import app.analytics.ErrorLogger;
import screens.ScreenAware;

public abstract class BaseFragment extends Fragment implements ScreenAware {
    private static final String TAG = "com.alleren.base.core.app.n";
    /**
     * Holds the finish dialog from showFinishDialog so that onPause can dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Supplied through setProgressView. While it is null, the overlay methods return without
     * touching the window.
     */
    private ProgressView mProgressView;

    /**
     * Blends the start and end status bar colors for the enter-animation listener in
     * onCreateAnimator.
     */
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * Override a fragment to control if keyboard should be dismissed on load
     */
    public boolean shouldHideKeyboardOnLoad() {
        return true;
    }

    /**
     * With power save on, no custom animations are set, so the transaction runs with animation 0
     * and onCreateAnimator takes its immediate-color path.
     */
    public static void setCustomAnimation(FragmentTransaction fragmentTransaction, int enterAnimation, int exitAnimation, int popEnterAnimation, int popExitAnimation) {
        if (!AppUtils.isPowerSaveEnabled()) {
            fragmentTransaction.setCustomAnimations(enterAnimation, exitAnimation, popEnterAnimation, popExitAnimation);
        }
    }

    public static void setCustomAnimation(FragmentTransaction fragmentTransaction, @NonNull IconStates animations) {
        // The argument order must stay enter, exit, popEnter, popExit to match
        // FragmentTransaction.setCustomAnimations.
        setCustomAnimation(fragmentTransaction, animations.enterAnimation(), animations.exitAnimation(),
                animations.popEnterAnimation(), animations.popExitAnimation());
    }

    @Override
    public int getCurrentStatusBarColor() {
        //top level fragments need to override this color
        if (AllerenApp.Companion.isDarkThemeEnabled()) {
            return getResources().getColor(2131100606);
        }
        return getDefaultStatusBarColor();
    }

    @Override
    public int getDefaultStatusBarColor() {
        return getResources().getColor(2131099803);
    }

    protected void onFragmentTransitionEnd() {

    }

    /**
     * findNavController throws when the fragment isn't under a NavHostFragment, and any exception
     * here is read as having no nav host.
     */
    protected boolean isNavHostAvailable() {
        try {
            NavHostFragment.findNavController(this);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        // With no animation resource, the status bar color is applied at once and
        // onFragmentTransitionEnd runs before the animator is returned, for both entering and
        // leaving fragments.
        if (nextAnim == 0) {
            Animator transitionAnimator = super.onCreateAnimator(transit, enter, nextAnim);
            final Window w = getActivity().getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(getCurrentStatusBarColor());
            onFragmentTransitionEnd();
            return transitionAnimator;
        } else {
            Animator transitionAnimator = AnimatorInflater.loadAnimator(getActivity(), nextAnim);
            // Exit animations (enter false) are returned as loaded. Only enter animations get the
            // color fade and the listener below.
            if (transitionAnimator != null && enter) {
                //enter animation in progress
                if (transitionAnimator instanceof ValueAnimator) {
                    // The fade uses the transition's own ValueAnimator, so it shares that
                    // animator's duration and timing. Other animator types get no fade, only the
                    // final color when the animation ends.
                    Window w = getActivity().getWindow();
                    w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int startColor = w.getStatusBarColor();
                    final int endColor = getCurrentStatusBarColor();
                    // Equal colors need no fade.
                    if (startColor != endColor) {
                        ValueAnimator colorAnimator = (ValueAnimator) transitionAnimator;
                        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                // An animated fraction of 0 gives startColor and 1 gives endColor,
                                // in step with the fragment animation.
                                Number newColor = (Number) argbEvaluator.evaluate(animator.getAnimatedFraction(), startColor, endColor);
                                // Updates can arrive after the fragment has left its activity, so
                                // the window is checked on each frame.
                                if (getActivity() != null && getActivity().getWindow() != null) {
                                    getActivity().getWindow().setStatusBarColor(newColor.intValue());
                                }
                            }
                        });
                    }
                }
                // Animation events go to MainActivity when it hosts this fragment. Other hosts get
                // only the status bar handling.
                transitionAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).onAnimationCancel(animation);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        //check if the fragment at this point is attached to the activity
                        if (getView() != null && getActivity() != null) {
                            Window w = getActivity().getWindow();
                            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            // The final color is set again here so it is right even when no fade
                            // was attached.
                            w.setStatusBarColor(getCurrentStatusBarColor());
                            // MainActivity hears about the end only for fragments outside a
                            // navigation graph.
                            if (!isNavHostAvailable() && getActivity() instanceof MainActivity) {
                                ((MainActivity) getActivity()).onAnimationEnd(animation);
                            }

                            onFragmentTransitionEnd();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).onAnimationRepeat(animator);
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).onAnimationStart(animator);
                        }
                    }
                });
            }
            return transitionAnimator;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissed here so that a finish dialog doesn't stay over the next screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Hiding a visible overlay also clears FLAG_NOT_TOUCHABLE, so the window doesn't stay
        // blocked after this fragment pauses.
        if (mProgressView != null && mProgressView.getVisibility() == View.VISIBLE) {
            hideOverlay();
        }

        ErrorLogger.log(getClass().getSimpleName() + " onPause");

    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The subclass's getScreenName is reported on every resume, and skipped only when the
            // fragment has no activity.
            Analytics.trackScreen(activity, getScreenName());
        }
        ErrorLogger.log(getClass().getSimpleName() + " onResume");
    }

    /**
     * Pair this with postponeEnterTransition. A one-shot pre-draw listener on the parent removes
     * itself and starts the postponed transition just before the parent's next draw, and returning
     * true lets that draw go ahead. Without a view or a ViewGroup parent, nothing is scheduled.
     */
    protected void scheduleStartEnterTransition() {

        final View view = getView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            final ViewGroup parent = (ViewGroup) view.getParent();
            parent.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            parent.getViewTreeObserver().removeOnPreDrawListener(this);
                            startPostponedEnterTransition();
                            return true;
                        }
                    });
        }
    }

    /**
     * Replaces whatever is in the shared container with fragment and pushes an unnamed back-stack
     * entry. In a BaseActivity host, that entry triggers refreshCurrentFragment.
     * requireFragmentManager throws IllegalStateException if this fragment isn't attached.
     */
    protected final void navigateWithDefaultTransition(Fragment fragment) {
        FragmentTransaction transaction = requireFragmentManager().beginTransaction();
        setCustomAnimation(transaction, 2130837544,
                2130837547, 2130837543, 2130837548);
        transaction.replace(2131362383, fragment)
                .addToBackStack(null).commit();
    }

    /**
     * Hides the overlay first so the window accepts touches again, then shows a dialog with only a
     * negative button. The result is stored in dialog so that onPause dismisses it. A null click
     * listener still closes the dialog when the button is pressed.
     */
    protected void showFinishDialog(@NonNull String title, @NonNull String message, DialogInterface.OnClickListener onClickListener, DialogInterface.OnCancelListener onCancelListener) {
        hideOverlay();
        dialog = new AlertDialog.Builder(getContext())
                .setTitle(title).setMessage(message)
                .setNegativeButton(2132018306, onClickListener)
                .setOnCancelListener(onCancelListener).show();
    }

    protected void showFinishDialog(@NonNull String title, @NonNull String message) {
        // Dismiss the progress indicator
        hideOverlay();
        showFinishDialog(title, message, null, null);
    }

    public void hideKeyboard() {
        // Uses the activity's focused view. With no activity or no focus, there is nothing to
        // hide.
        View view = getActivity() == null ? null : getActivity().getCurrentFocus();
        if (view != null) {
            hideKeyboard(view);
        }
    }

    /**
     * hide key board
     *
     * @param view current touched view by user
     */
    public void hideKeyboard(@NonNull View view) {
        // In a detached fragment getActivity is null, and the resulting exception is caught and
        // logged rather than thrown.
        try {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public void showKeyboard(View input) {
        if (getActivity() != null && input != null) {
            // Focus is requested first so the keyboard targets this input. SHOW_IMPLICIT marks the
            // request as not coming directly from the user.
            input.requestFocus();
            try {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }
    }

    public void setProgressView(ProgressView progressView) {
        mProgressView = progressView;
    }

    /**
     * Shows the overlay with text and makes the whole window ignore touches. hideOverlay,
     * makeTouchable, or onPause with the overlay visible undo this.
     */
    protected void setOverlayInfo(final String heading, final String subHeading) {
        if (mProgressView == null) return;
        mProgressView.show(heading, subHeading);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Same as setOverlayInfo but with no text.
     */
    protected void showOverlay() {
        if (mProgressView == null) return;
        mProgressView.showWithoutText();
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public void hideOverlay() {
        if (mProgressView == null) return;
        mProgressView.hide();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Blocks touches without showing the progress view. Pair it with makeTouchable.
     */
    protected void makeNotTouchable() {
        // disable user touches
        if (getActivity() != null)
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    protected void makeTouchable() {
        // enable user touches
        if (getActivity() != null)
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Reported to Analytics on each resume.
     */
    public abstract String getScreenName();
}
