/*
 * Shows the placeholder when the navigation menu has no numbers. After inflating its layout, it
 * picks one of two prompt texts from the first-time login flag in settings. The get-number button
 * is shown only on first login. That choice is repeated every time the visibility is set. Tapping
 * the button asks the navigation handler for a number, if one is set, and clears the flag.
 */
package com.alleren.base.home.navigationmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import navigation.NavigationHandler;

public class NavigationMenuEmptyView extends RelativeLayout {
    @BindView(R.id.tv_empty_prompt) CustomFontTextView tvEmptyPrompt;
    @BindView(R.id.first_time_get_number_button) View firstTimeGetNumberButton;
    @BindString(R.string.first_time_empty_description) String firsTimeEmptyDescription;
    @BindString(R.string.empty_description) String emptyDescription;
    private NavigationHandler navigationHandler;
    private AllerenSettings settings;


    public NavigationMenuEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }



    private void init(Context context) {
        // Inflating must come before ButterKnife.bind, since binding looks up the views just
        // added, and settings must be assigned before updatePrompt reads it.
        inflate(context, R.layout.view_navigationmenu_empty, this);
        ButterKnife.bind(this);
        settings = AllerenApp.instance.getSettings();
        updatePrompt();
    }

    public void updatePrompt() {
        if(settings.isFirstTimeAccountLogin()) {
            tvEmptyPrompt.setText(firsTimeEmptyDescription);
            firstTimeGetNumberButton.setVisibility(View.VISIBLE);
        }else {
            tvEmptyPrompt.setText(emptyDescription);
            firstTimeGetNumberButton.setVisibility(View.GONE);
        }
    }

    /**
     * Registering a handler makes these views clickable, so taps on the empty area stop here and
     * do nothing.
     */
    @OnClick({R.id.on_empty_view_parent_clicked, R.id.navigation_menu_empty_view_on_empty_view_parent_clicked})
    public void onEmptyViewParentClicked(){
        //Do nothing
    }

    @OnClick(R.id.first_time_get_number_button)
    public void onFirstTimeGetNumberClicked(){
        if(navigationHandler != null) {
            navigationHandler.onGetNumber();
        }
        // The flag is cleared even when no handler is set, so the next updatePrompt shows the
        // regular prompt and hides the button.
        settings.disableFirstTime();
    }
    public void setNavigationHandler(NavigationHandler handler){
        navigationHandler = handler;
    }

    @Override
    public void setVisibility(int visibility) {
        // Any visibility change, whether showing or hiding, reads the flag again and refreshes the
        // prompt.
        super.setVisibility(visibility);
        updatePrompt();
    }
}
