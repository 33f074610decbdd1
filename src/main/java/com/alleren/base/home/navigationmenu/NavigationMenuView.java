/*
 * A side navigation panel that inflates its layout through a data binding, connects its header
 * buttons and menu list to a NavigationHandler, and slides itself sideways between shown and
 * hidden positions. collapse() animates translationX to minus the screen width, and reset()
 * animates it back to 0. Each slide reports SLIDING when it starts and the final state when it
 * ends through MenuStateListener, plus the animated fraction on every frame. bindItems rebuilds
 * the list from a NavigationMenuState. Selection is kept both as a highlighted row View and as a
 * NumberItem inside the adapter. Every click handler ignores taps until setNavigationHandler has
 * supplied a handler.
 */
package com.alleren.base.home.navigationmenu;

import app.navigation.NavigationItem;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.NavigationMenuBinding;

import com.alleren.base.core.AllerenApp;
import com.alleren.base.repository.AllerenSettings;

import java.util.ArrayList;

import android.animation.AnimatorListenerAdapter;
import navigation.NavigationHandler;
import balance.BalanceBarViewObject;

public class NavigationMenuView extends RelativeLayout {
    private MenuStateListener listener;
    private NavigationHandler navigationHandler;
    private NavigationMenuAdapter adapter;
    private AllerenSettings settings;
    private int screenWidth;
    private int animationDuration;
    /**
     * When true, support taps are ignored and the top icon is drawn at half alpha; init sets it to
     * true.
     */
    private boolean locked = false;
    /**
     * Starts as EXPANDED, so expand() and reset() do not animate until a collapse has finished.
     */
    private MenuState state = MenuState.EXPANDED;

    /**
     * The row view currently marked selected, kept so the next selection can unselect it.
     */
    private View selectedView;

    private NavigationMenuBinding binding;

    public NavigationMenuView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    private void init(Context context) {
        // The slide duration comes from an integer resource, and the screen width is read only
        // once here; collapse always moves the panel by exactly this width.
        animationDuration = getResources().getInteger(2131427330);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        binding = NavigationMenuBinding.inflate(LayoutInflater.from(context), this, true);
        settings = AllerenApp.instance.getSettings();
        // The panel starts locked, so the support icon is dimmed and inactive until
        // setLocked(false) is called.
        setLocked(true);
        updateFirstTimeVisibility();
        binding.bottomIcon.setOnClickListener(this::onProfileClick);
        binding.topIcon.setOnClickListener(this::onSupportClick);
        binding.addCreditGroup.creditLayout.setOnClickListener(this::onHelpClick);
        binding.addCreditGroup.creditIcon.setOnClickListener(this::onLogoutClick);
        binding.menuList.setLayoutManager(new LinearLayoutManager(context));
        // navigationHandler is still null during construction, so the adapter receives the real
        // handler later through setNavigationHandler.
        adapter = new NavigationMenuAdapter();
        adapter.setNavigationHandler(navigationHandler);
        binding.menuList.setAdapter(adapter);
    }

    private void onProfileClick(View view) {
        if(navigationHandler != null){
            // Clears the first-time flag and the current selection before opening the profile;
            // menuContainer visibility only catches up on the next reset or bindItems.
            settings.disableFirstTime();
            clearSelection();
            navigationHandler.openProfile();
        }
    }

    private void onSupportClick(View view) {
        if(navigationHandler != null && !isLocked()){
            navigationHandler.openSupport();
        }
    }

    private void onHelpClick(View view) {
        if (navigationHandler != null) {
            navigationHandler.openHelp();
        }
    }

    private void onLogoutClick(View view) {
        if (navigationHandler != null) {
            navigationHandler.logout();
        }
    }

    /**
     * Forwards progress from 0 to 1, where 0 is fully shown for a collapse; expand reports the
     * same range, so the fraction alone does not tell the listener which way the panel is moving.
     */
    private void onCollapseAnimationUpdate(ValueAnimator animation) {
        if(listener != null){
            listener.onSlide(animation.getAnimatedFraction());
        }
    }

    private void dispatchStateToListener() {
        if(listener != null){
            listener.onStateChanged(state);
        }
    }

    private void onExpandAnimationUpdate(ValueAnimator animation) {
        if(listener != null){
            listener.onSlide(animation.getAnimatedFraction());
        }
    }

    private void expand() {
        // Returns while already shown or while any slide is running, so an expand requested during
        // a collapse is dropped, not queued.
        if (state == MenuState.EXPANDED || state == MenuState.SLIDING) {
            return;
        }

        // With a single target value the animator starts from the current translationX; on a 1080
        // px wide screen a collapsed panel goes from -1080 to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", 0).setDuration(animationDuration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                state = MenuState.SLIDING;
                dispatchStateToListener();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                state = MenuState.EXPANDED;
                dispatchStateToListener();
            }
        });
        animator.addUpdateListener(this::onExpandAnimationUpdate);
        animator.start();
    }

    private void updateFirstTimeVisibility() {
        // On a first-time account login the whole menu container is hidden, otherwise it is shown.
        binding.menuContainer.setVisibility(
                settings.isFirstTimeAccountLogin() ? View.GONE : View.VISIBLE
        );
    }

    public void setAccountDetails(BalanceBarViewObject item) {
        binding.balanceBar.setViewObject(item);
    }

    public void collapse() {
        if (state == MenuState.COLLAPSED || state == MenuState.SLIDING) {
            return;
        }
        // Animates from the current offset to minus the screen width, for example 0 to -1080 on a
        // 1080 px screen; the panel then sits fully off the left edge.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", -screenWidth).setDuration(animationDuration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                state = MenuState.SLIDING;
                dispatchStateToListener();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                state = MenuState.COLLAPSED;
                dispatchStateToListener();
            }
        });
        animator.addUpdateListener(this::onCollapseAnimationUpdate);
        animator.start();
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Returns false both while sliding and while collapsed.
     */
    public boolean isExpanded() {
        return state == MenuState.EXPANDED;
    }

    public void setListener(MenuStateListener listener) {
        this.listener = listener;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        binding.topIcon.setAlpha(locked ? 0.5f : 1f);
    }

    public void setNavigationHandler(NavigationHandler navigationHandler) {
        this.navigationHandler = navigationHandler;
        // The empty view gets the same handler as the adapter, so both routes use one navigation
        // target.
        binding.emptyView.setNavigationHandler(navigationHandler);
        if (adapter != null) {
            adapter.setNavigationHandler(navigationHandler);
        }
    }

    public void reset() {
        // Refreshes container visibility, updates the empty prompt only when it is showing, closes
        // any open list items, then slides the panel back in.
        updateFirstTimeVisibility();
        if (binding.emptyView.getVisibility() == View.VISIBLE) {
            binding.emptyView.updatePrompt();
        }
        if (adapter != null) {
            adapter.closeAllItems();
        }
        expand();
    }

    /**
     * The header row is added only for a non-empty title or ad campaigns, which it shows. The binding's
     * expanded flag is true only when there are no number items, and the header does not count.
     */
    public void bindItems(NavigationMenuState navigationMenuState) {
        if (adapter != null) {
            ArrayList<NavigationItem> items = new ArrayList<>();
            if (!navigationMenuState.getHeaderTitle().isEmpty() || !navigationMenuState.getCampaigns().isEmpty()) {
                items.add(new NavigationItem.HeaderItem(navigationMenuState.getHeaderTitle(), navigationMenuState.getCampaigns()));
            }
            items.addAll(navigationMenuState.getItems());
            updateFirstTimeVisibility();
            // The unread count travels with the rows; the header row, when added, is the first
            // entry.
            adapter.updateData(items, navigationMenuState.getUnreadCount());
            binding.setExpanded(navigationMenuState.getItems().size() == 0);
        }
    }

    public void clearSelection() {
        setSelectedItem(null, null);
    }

    public void selectItem(String number) {
        // Looks the item up by id and passes no row view, so only the adapter's selection changes
        // and any previously highlighted row is unselected.
        NavigationItem.NumberItem item = adapter.findNumberById(number);
        setSelectedItem(null, item);
    }

    public void setSelectedItem(View itemView, NavigationItem.NumberItem numberItem) {
        // Unselects the old row before selecting the new one, then stores both the view and the
        // item and invalidates the list so it redraws.
        if (selectedView != null)
            selectedView.setSelected(false);
        if (itemView != null)
            itemView.setSelected(true);
        this.selectedView = itemView;
        adapter.setSelectedItem(numberItem);
        binding.menuList.invalidate();
    }

    /**
     * onStateChanged fires twice per slide, first with SLIDING and then with the final state;
     * onSlide fires on each animation frame.
     */
    public interface MenuStateListener {
        void onStateChanged(MenuState state);
        void onSlide(float offset);
    }

    public enum MenuState {
        EXPANDED,
        COLLAPSED,
        SLIDING
    }
}
