/*
 * Turns a layout resource id plus an inflated root view into the matching generated data binding
 * object. A static sparse table converts each known resource id into a small index from 1 to 37.
 * getDataBinder switches on that index, checks the root view's tag against the tag string expected
 * for that layout, and constructs that case's binding class. Unknown ids yield null, a missing tag
 * raises a RuntimeException, and a tag for a different layout raises an IllegalArgumentException.
 * collectDependencies supplies one further mapper from the data binding library so the runtime can
 * consult it as well.
 */
package com.alleren.base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.VideoRecorderBindingImpl;
import app.databinding.TextPanelBindingImpl;
import app.databinding.HomeFragmentBindingImpl;
import app.databinding.BaseHomeBindingImpl;
import app.databinding.VisibilityLinearBinding;
import app.databinding.SheetHeaderContentBinding;
import app.databinding.ProgressHeaderBindingImpl;
import app.databinding.BuyCreditsFragmentBindingImpl;
import databinding.ContactDetailNumberViewBindingImpl;
import app.databinding.FastScrollBindingImpl;
import app.databinding.EmptyStateBinding;
import app.databinding.ActionItemBinding;
import app.databinding.FlagVisibilityBindingImpl;
import app.databinding.SelectCountryBindingImpl;
import app.databinding.SelectNumberBindingImpl;
import app.databinding.SelectNumberTypeBindingImpl;
import app.databinding.RegionSelectSheetBinding;
import app.databinding.CreditRowBindingImpl;
import app.databinding.NavigationMenuBindingImpl;
import app.databinding.AddCreditBindingImpl;
import app.databinding.ChoosePackageBinding;
import app.databinding.ContactListScreenBinding;
import app.databinding.RecyclerEmptyBinding;
import app.databinding.ActionButtonsBinding;
import app.databinding.ChooseSubscriptionBindingImpl;
import bindings.FragmentCallsBindingImpl;
import app.databinding.NumberMessagesBindingImpl;
import app.databinding.WalletHeaderBindingImpl;
import app.databinding.NumberSettingsBinding;
import app.databinding.NumberSettingsBindingImpl;
import app.databinding.TimerItemBindingImpl;
import app.databinding.EditFieldBindingImpl;
import app.databinding.PlayerPagerBindingImpl;
import app.databinding.CountryListBindingImpl;
import databinding.TrialNumberSearchFragmentBindingImpl;
import app.databinding.PhoneNumberItemBindingImpl;
import app.databinding.EmptyListBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state; every lookup goes through the static table, so one instance can serve
 * any number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal layout indexes, numbered 1 to 37 in alphabetical order of the layout names. None is
     * 0, which is what the lookup returns for an id it does not hold, so getDataBinder can treat 0
     * as "not mapped". Each value must match a case label in getDataBinder, which switches on the
     * literal numbers rather than these names.
     */
    private static final int LAYOUT_ACTIVITYVIDEORECORDER = 1;
    private static final int LAYOUT_BALANCEBARVIEW = 2;
    private static final int LAYOUT_BLOCKEDNUMBERSFRAGMENT = 3;
    private static final int LAYOUT_BLOCKEDNUMBERSFRAGMENTEDITMODE = 4;
    private static final int LAYOUT_BOTTOMDISCLAIMERLAYOUT = 5;
    private static final int LAYOUT_BOTTOMSHEETHEADER = 6;
    private static final int LAYOUT_BOTTOMSHEETLOADINGERRORSTATEVIEW = 7;
    private static final int LAYOUT_BUYCREDITFRAGMENT = 8;
    private static final int LAYOUT_CONTACTDETAILNUMBERVIEW = 9;
    private static final int LAYOUT_CONTACTSLISTVIEW = 10;
    private static final int LAYOUT_DROPBOXINTEGRATIONFRAGMENT = 11;
    private static final int LAYOUT_EMPTYSCREENUI = 12;
    private static final int LAYOUT_EXPIREDLABEL = 13;
    private static final int LAYOUT_FRAGMENTSELECTCOUNTRY = 14;
    private static final int LAYOUT_FRAGMENTSELECTNUMBER = 15;
    private static final int LAYOUT_FRAGMENTSELECTNUMBERTYPE = 16;
    private static final int LAYOUT_FRAGMENTSELECTREGION = 17;
    private static final int LAYOUT_LOCATIONCELL = 18;
    private static final int LAYOUT_NAVIGATIONMENUVIEW = 19;
    private static final int LAYOUT_NUMBERADDCREDITBUTTONGROUP = 20;
    private static final int LAYOUT_NUMBERCHOOSEPACKAGEFRAGMENT = 21;
    private static final int LAYOUT_NUMBERCOMPOSEFRAGMENT = 22;
    private static final int LAYOUT_NUMBERMESSAGELISTVIEW = 23;
    private static final int LAYOUT_NUMBERSETTINGSHEADERBUTTONS = 24;
    private static final int LAYOUT_NUMBERSUBSCRIPTIONFRAGMENT = 25;
    private static final int LAYOUT_NUMBERSCALLSFRAGMENT = 26;
    private static final int LAYOUT_NUMBERSMESSAGESFRAGMENT = 27;
    private static final int LAYOUT_NUMBERSPHONEFRAGMENT = 28;
    private static final int LAYOUT_PAYASYOUGOHEADERVIEW = 29;
    private static final int LAYOUT_PREPAIDHEADERVIEW = 30;
    private static final int LAYOUT_RECORDERWIDGET = 31;
    private static final int LAYOUT_SEARCHBARLIGHT = 32;
    private static final int LAYOUT_SHAREDMEDIAFRAGMENT = 33;
    private static final int LAYOUT_SLACKINTEGRATIONFRAGMENT = 34;
    private static final int LAYOUT_TRIALNUMBERSEARCHFRAGMENT = 35;
    private static final int LAYOUT_UNLIMITEDHEADERVIEW = 36;
    /**
     * Highest index; the table below is created with capacity 37, so the static block fills it
     * without resizing.
     */
    private static final int LAYOUT_VIEWCALLSCREEN = 37;
    
    // Maps layout resource ids to the internal layout indexes used below
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);
    
    static {
        // Local alias for the static table: every put below writes into the same shared map, keyed
        // by resource id with the internal index as value. The block runs once, at class
        // initialisation, before any getDataBinder call can read the table.
        SparseIntArray sparseIntArray = INTERNAL_LAYOUT_ID_LOOKUP;
        // The first 13 keys come from generated R.layout constants. SparseIntArray.put replaces
        // any earlier value under the same key, so two layouts sharing one id would leave only the
        // later index.
        sparseIntArray.put(R.layout.activity_video_recorder, LAYOUT_ACTIVITYVIDEORECORDER);
        sparseIntArray.put(R.layout.balance_bar_view, LAYOUT_BALANCEBARVIEW);
        sparseIntArray.put(R.layout.blocked_numbers_fragment, LAYOUT_BLOCKEDNUMBERSFRAGMENT);
        sparseIntArray.put(R.layout.blocked_numbers_fragment_edit_mode, LAYOUT_BLOCKEDNUMBERSFRAGMENTEDITMODE);
        sparseIntArray.put(R.layout.bottom_disclaimer_layout, LAYOUT_BOTTOMDISCLAIMERLAYOUT);
        sparseIntArray.put(R.layout.bottom_sheet_header, LAYOUT_BOTTOMSHEETHEADER);
        sparseIntArray.put(R.layout.bottomsheet_loading_error_state_view, LAYOUT_BOTTOMSHEETLOADINGERRORSTATEVIEW);
        sparseIntArray.put(R.layout.buy_credit_fragment, LAYOUT_BUYCREDITFRAGMENT);
        sparseIntArray.put(R.layout.contact_detail_number_view, LAYOUT_CONTACTDETAILNUMBERVIEW);
        sparseIntArray.put(R.layout.contacts_list_view, LAYOUT_CONTACTSLISTVIEW);
        sparseIntArray.put(R.layout.dropbox_integration_fragment, LAYOUT_DROPBOXINTEGRATIONFRAGMENT);
        sparseIntArray.put(R.layout.empty_screen_ui, LAYOUT_EMPTYSCREENUI);
        sparseIntArray.put(R.layout.expired_label, LAYOUT_EXPIREDLABEL);
        // From here on the keys are written as raw integer resource ids instead of R.layout names.
        // Each must equal the id the build assigns to the layout whose tag the matching case
        // checks; otherwise the lookup finds nothing, returns 0, and getDataBinder returns null
        // for that layout.
        sparseIntArray.put(2131558554, LAYOUT_FRAGMENTSELECTCOUNTRY);
        sparseIntArray.put(2131558555, LAYOUT_FRAGMENTSELECTNUMBER);
        sparseIntArray.put(2131558556, LAYOUT_FRAGMENTSELECTNUMBERTYPE);
        sparseIntArray.put(2131558557, LAYOUT_FRAGMENTSELECTREGION);
        sparseIntArray.put(2131558601, LAYOUT_LOCATIONCELL);
        sparseIntArray.put(2131558659, LAYOUT_NAVIGATIONMENUVIEW);
        sparseIntArray.put(2131558678, LAYOUT_NUMBERADDCREDITBUTTONGROUP);
        sparseIntArray.put(2131558682, LAYOUT_NUMBERCHOOSEPACKAGEFRAGMENT);
        sparseIntArray.put(2131558684, LAYOUT_NUMBERCOMPOSEFRAGMENT);
        sparseIntArray.put(2131558688, LAYOUT_NUMBERMESSAGELISTVIEW);
        sparseIntArray.put(2131558695, LAYOUT_NUMBERSETTINGSHEADERBUTTONS);
        sparseIntArray.put(2131558699, LAYOUT_NUMBERSUBSCRIPTIONFRAGMENT);
        sparseIntArray.put(2131558701, LAYOUT_NUMBERSCALLSFRAGMENT);
        sparseIntArray.put(2131558702, LAYOUT_NUMBERSMESSAGESFRAGMENT);
        sparseIntArray.put(2131558703, LAYOUT_NUMBERSPHONEFRAGMENT);
        sparseIntArray.put(2131558710, LAYOUT_PAYASYOUGOHEADERVIEW);
        sparseIntArray.put(2131558795, LAYOUT_PREPAIDHEADERVIEW);
        sparseIntArray.put(2131558800, LAYOUT_RECORDERWIDGET);
        sparseIntArray.put(2131558804, LAYOUT_SEARCHBARLIGHT);
        sparseIntArray.put(2131558810, LAYOUT_SHAREDMEDIAFRAGMENT);
        sparseIntArray.put(2131558812, LAYOUT_SLACKINTEGRATIONFRAGMENT);
        sparseIntArray.put(2131558822, LAYOUT_TRIALNUMBERSEARCHFRAGMENT);
        sparseIntArray.put(2131558831, LAYOUT_UNLIMITEDHEADERVIEW);
        // Last entry: 13 named keys plus these 24 raw ones give all 37 indexes.
        sparseIntArray.put(2131558834, LAYOUT_VIEWCALLSCREEN);
    }

    /**
     * Builds a fresh single-element list on each call, holding a new instance of the data binding
     * library's base-adapters mapper, so the runtime can also resolve the layouts that mapper
     * knows. The list capacity of 1 matches the one element added.
     */
    @Override
    public List collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Returns null when the layout is not in the table and throws when the root view has no tag or
     * the wrong tag; otherwise it builds the binding for the matched case. Example: an id
     * registered with index 14 goes to case 14, where the view's tag must equal
     * "layout/fragment_select_country_0". A SelectCountryBindingImpl is then returned, wrapping
     * that view and the DataBindingComponent passed as mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an absent key, so _brId is the internal index from 1 to
        // 37 for a known layout and 0 otherwise. The assignment also overwrites the layoutId
        // parameter with that index. Nothing after this line reads layoutId, so the original
        // resource id is not kept.
        int _brId = (layoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId));
        // Any non-positive index means the id is not a layout this mapper handles. Null is
        // returned before the view is inspected at all.
        if (_brId <= 0) {
            return null;
        }
        // The tag is read only after the id is known, so an untagged view passed with an unknown
        // id still gets null rather than an exception.
        Object object = view.getTag();
        // A missing tag is reported apart from a wrong one: a RuntimeException here, an
        // IllegalArgumentException in the cases below.
        if (object == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts exactly one tag string, "layout/" + layout name + "_0", and constructs
        // one binding class. Any other tag throws an IllegalArgumentException naming the layout
        // and echoing the received tag. The cases run from 37 down to 1; the order has no effect,
        // since each label is distinct.
        switch (_brId) {
            // Reached only for a positive index without a case. The static table stores only 1 to
            // 37, so this would take a new table entry with no matching case, and control then
            // falls through to the final null.
            default: {
                break;
            }
            // equals is called on the string constant, so the tag object is compared by value
            // whatever its type. A non-String tag simply fails the match and throws.
            case 37: {
                if ("layout/view_call_screen_0".equals(object)) {
                    return new EmptyListBinding(mapper, view);
                }
                // The message names both the expected layout and the received tag, so a view
                // inflated from another layout shows up directly in the exception text.
                throw new IllegalArgumentException("The tag for view_call_screen is invalid. Received: " + object);
            }
            case 36: {
                if ("layout/unlimited_header_view_0".equals(object)) {
                    return new PhoneNumberItemBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for unlimited_header_view is invalid. Received: " + object);
            }
            case 35: {
                if ("layout/trial_number_search_fragment_0".equals(object)) {
                    return new TrialNumberSearchFragmentBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for trial_number_search_fragment is invalid. Received: " + object);
            }
            case 34: {
                if ("layout/slack_integration_fragment_0".equals(object)) {
                    return new CountryListBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for slack_integration_fragment is invalid. Received: " + object);
            }
            case 33: {
                if ("layout/shared_media_fragment_0".equals(object)) {
                    return new PlayerPagerBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for shared_media_fragment is invalid. Received: " + object);
            }
            case 32: {
                if ("layout/search_bar_light_0".equals(object)) {
                    return new EditFieldBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for search_bar_light is invalid. Received: " + object);
            }
            case 31: {
                if ("layout/recorder_widget_0".equals(object)) {
                    return new TimerItemBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for recorder_widget is invalid. Received: " + object);
            }
            case 30: {
                if ("layout/prepaid_header_view_0".equals(object)) {
                    return new NumberSettingsBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for prepaid_header_view is invalid. Received: " + object);
            }
            case 29: {
                if ("layout/pay_as_you_go_header_view_0".equals(object)) {
                    return new NumberSettingsBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for pay_as_you_go_header_view is invalid. Received: " + object);
            }
            case 28: {
                if ("layout/numbers_phone_fragment_0".equals(object)) {
                    return new WalletHeaderBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for numbers_phone_fragment is invalid. Received: " + object);
            }
            case 27: {
                if ("layout/numbers_messages_fragment_0".equals(object)) {
                    return new NumberMessagesBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for numbers_messages_fragment is invalid. Received: " + object);
            }
            case 26: {
                if ("layout/numbers_calls_fragment_0".equals(object)) {
                    return new FragmentCallsBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for numbers_calls_fragment is invalid. Received: " + object);
            }
            case 25: {
                if ("layout/number_subscription_fragment_0".equals(object)) {
                    return new ChooseSubscriptionBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for number_subscription_fragment is invalid. Received: " + object);
            }
            case 24: {
                if ("layout/number_settings_header_buttons_0".equals(object)) {
                    return new ActionButtonsBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for number_settings_header_buttons is invalid. Received: " + object);
            }
            case 23: {
                if ("layout/number_message_list_view_0".equals(object)) {
                    return new RecyclerEmptyBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for number_message_list_view is invalid. Received: " + object);
            }
            case 22: {
                if ("layout/number_compose_fragment_0".equals(object)) {
                    return new ContactListScreenBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for number_compose_fragment is invalid. Received: " + object);
            }
            case 21: {
                if ("layout/number_choose_package_fragment_0".equals(object)) {
                    return new ChoosePackageBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for number_choose_package_fragment is invalid. Received: " + object);
            }
            case 20: {
                if ("layout/number_add_credit_button_group_0".equals(object)) {
                    return new AddCreditBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for number_add_credit_button_group is invalid. Received: " + object);
            }
            case 19: {
                if ("layout/navigation_menu_view_0".equals(object)) {
                    return new NavigationMenuBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for navigation_menu_view is invalid. Received: " + object);
            }
            case 18: {
                if ("layout/location_cell_0".equals(object)) {
                    return new CreditRowBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for location_cell is invalid. Received: " + object);
            }
            case 17: {
                if ("layout/fragment_select_region_0".equals(object)) {
                    return new RegionSelectSheetBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for fragment_select_region is invalid. Received: " + object);
            }
            case 16: {
                if ("layout/fragment_select_number_type_0".equals(object)) {
                    return new SelectNumberTypeBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for fragment_select_number_type is invalid. Received: " + object);
            }
            case 15: {
                if ("layout/fragment_select_number_0".equals(object)) {
                    return new SelectNumberBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for fragment_select_number is invalid. Received: " + object);
            }
            case 14: {
                if ("layout/fragment_select_country_0".equals(object)) {
                    return new SelectCountryBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for fragment_select_country is invalid. Received: " + object);
            }
            case 13: {
                if ("layout/expired_label_0".equals(object)) {
                    return new FlagVisibilityBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for expired_label is invalid. Received: " + object);
            }
            case 12: {
                if ("layout/empty_screen_ui_0".equals(object)) {
                    return new ActionItemBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for empty_screen_ui is invalid. Received: " + object);
            }
            case 11: {
                if ("layout/dropbox_integration_fragment_0".equals(object)) {
                    return new EmptyStateBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for dropbox_integration_fragment is invalid. Received: " + object);
            }
            case 10: {
                if ("layout/contacts_list_view_0".equals(object)) {
                    return new FastScrollBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for contacts_list_view is invalid. Received: " + object);
            }
            case 9: {
                if ("layout/contact_detail_number_view_0".equals(object)) {
                    return new ContactDetailNumberViewBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for contact_detail_number_view is invalid. Received: " + object);
            }
            case 8: {
                if ("layout/buy_credit_fragment_0".equals(object)) {
                    return new BuyCreditsFragmentBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for buy_credit_fragment is invalid. Received: " + object);
            }
            case 7: {
                if ("layout/bottomsheet_loading_error_state_view_0".equals(object)) {
                    return new ProgressHeaderBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for bottomsheet_loading_error_state_view is invalid. Received: " + object);
            }
            case 6: {
                if ("layout/bottom_sheet_header_0".equals(object)) {
                    return new SheetHeaderContentBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_header is invalid. Received: " + object);
            }
            case 5: {
                if ("layout/bottom_disclaimer_layout_0".equals(object)) {
                    return new VisibilityLinearBinding(mapper, view);
                }
                throw new IllegalArgumentException("The tag for bottom_disclaimer_layout is invalid. Received: " + object);
            }
            case 4: {
                if ("layout/blocked_numbers_fragment_edit_mode_0".equals(object)) {
                    return new BaseHomeBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for blocked_numbers_fragment_edit_mode is invalid. Received: " + object);
            }
            case 3: {
                if ("layout/blocked_numbers_fragment_0".equals(object)) {
                    return new HomeFragmentBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for blocked_numbers_fragment is invalid. Received: " + object);
            }
            case 2: {
                if ("layout/balance_bar_view_0".equals(object)) {
                    return new TextPanelBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for balance_bar_view is invalid. Received: " + object);
            }
            case 1: {
                if ("layout/activity_video_recorder_0".equals(object)) {
                    // The comparison is exact: a tag of "layout/activity_video_recorder_1" would
                    // fail here, because only the _0 suffix is accepted.
                    return new VideoRecorderBindingImpl(mapper, view);
                }
                throw new IllegalArgumentException("The tag for activity_video_recorder is invalid. Received: " + object);
            }
        }
        // Reached only through the default branch; every numbered case either returns a binding or
        // throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        // A null or empty array is answered with null before the table is consulted, which also
        // keeps the views[0] access below from failing.
        if (views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view overload: 0 for an id the table does not hold.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // Only the first view's tag is checked; if it is missing, the same RuntimeException as in
        // the single-view overload is raised.
        if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
