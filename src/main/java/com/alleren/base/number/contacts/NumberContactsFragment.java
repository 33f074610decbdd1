/*
 * A search query flows from the search bar into updateSearchQuery, which stores it and asks the
 * view model to search both contact kinds. The view model's results are observed from onCreate and
 * bound into the pager adapter together with the stored query. Setup runs in a fixed order:
 * onAttach checks the host and injects, and onCreate builds the view model. onViewCreated then
 * inflates the content, binds the views and calls setupViews, which creates the adapter and starts
 * the first search. Permission state is recorded at pause and compared at resume, and bus events
 * arrive only between onStart and onStop.
 */
package com.alleren.base.number.contacts;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import backpress.BackPressHandler;

import balance.BalanceBarLocation;
import balance.BalanceBarViewObjectFactory;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.core.util.CallStarter;
import com.alleren.base.core.util.IconSets;
import com.alleren.base.core.util.PermissionUtils;
import contactlist.KeyboardHideOnScrollListener;
import com.alleren.base.number.contacts.list.BaseContactViewHolder;
import com.alleren.base.number.contacts.list.ContactListView;
import com.alleren.base.number.messaging.NumberMessageDetailFragment;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.ConversationFactory;
import com.alleren.base.repository.database.entities.Conversation;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.widgets.balancebar.BalanceBar;

import contactitems.ContactListActions;
import contactitems.ContactListInitializedListener;
import app.contactlist.ContactListItem;

import dagger.android.support.AndroidSupportInjection;

import events.ContactUpdatedEvent;
import events.ContactsUpdatedEvent;
import events.DeviceContactsChangedEvent;
import events.PhoneNumberUpdatedEvent;

import javax.inject.Inject;

import app.analytics.ErrorLogger;

import navigation.FragmentNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.permission.ContactsPermissionListener;
import app.permission.PermissionHelper;

import screens.ContactsBackNavigation;
import screens.ContactsNavigationListener;
import callbacks.ScreenNameProvider;

import app.number.ui.NumberBaseFragment;

import app.contacts.ContactsManager2;
import app.player.ContactKind;
import app.player.ContactListViewData;
import viewmodels.ContactPagerAdapter;
import app.player.NumberContactsViewModel;

/**
 * Shows alleren and device contacts in a pager under one search bar. The lists reload on search
 * text, contact events and contacts permission changes.
 */
public class NumberContactsFragment extends NumberBaseFragment
    implements BackPressHandler, KeyboardHideOnScrollListener,
    ScreenNameProvider, ContactsPermissionListener, ContactListActions,
    ContactListInitializedListener, BaseContactViewHolder.OnContactClickListener {

  /**
   * Injected fields are not private so that NumberContactsFragmentInjector can assign them; they
   * are injected in onAttach, before onCreate reads viewModelFactory.
   */
  @Inject protected ViewModelProvider.Factory viewModelFactory;
  @Inject protected CallStarter clipboardHelper;
  @Inject protected AccountManager accountManager;
  @Inject protected PermissionHelper permissionManager;
  @Inject BalanceBarViewObjectFactory expiryHelper;

  /**
   * View fields are filled by the view binding in onViewCreated and set to null by its unbind in
   * onDestroyView.
   */
  @BindView(2131362379) ViewPager contactViewPager;
  @BindView(2131362004) BalanceBar expiryBarView;
  @BindView(2131362251) AppBarLayout collapsibleHeader;
  @BindView(2131363518) ContactSearchBar searchBar;

  private NumberContactsViewModel viewModel;
  private ContactsNavigationListener activityListener;
  private Unbinder unbinder;
  private ContactPagerAdapter pagerAdapter;
  /**
   * Last query from the search bar; every refresh reruns it, and it starts empty, so the first
   * search in setupViews uses the empty query.
   */
  private String searchQuery = "";
  /**
   * True from onContactsPermissionRequested until the next onContactsResult, which clears it
   * whatever the outcome.
   */
  private boolean permissionRequested = false;
  /**
   * Set when a requested grant succeeds; onResume consumes it to reload the device list once.
   */
  private boolean pendingRefresh = false;
  /**
   * Permission state as last recorded by checkContactsPermission, onPause or onResume;
   * hasPermissionChanged compares the live state to it.
   */
  private boolean hasContactsPermission = false;

  /**
   * Static accessor used by the page listener, which reads the adapter current at the time of each
   * page change.
   */
  static ContactPagerAdapter getPagerAdapter(NumberContactsFragment f) {
    return f.pagerAdapter;
  }

  /**
   * The number goes into the arguments bundle as a serializable under "phone_number", so it is
   * kept when the fragment is recreated from its arguments.
   */
  public static NumberContactsFragment newInstance(PhoneNumber number) {
    Bundle arguments = new Bundle();
    arguments.putSerializable("phone_number", number);
    NumberContactsFragment fragment = new NumberContactsFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  /**
   * Reruns the current query for alleren contacts only, with true as the third argument, whereas
   * query changes pass false.
   */
  private void refreshAllerenContacts() {
    viewModel.search(searchQuery, ContactKind.ALLEREN, true);
  }

  /**
   * Both kinds are searched with false, so one keystroke reloads both lists: typing "an" reruns
   * the alleren and device searches with "an" and stores it for later refreshes.
   */
  private void updateSearchQuery(String query) {
    searchQuery = query;
    viewModel.search(query, ContactKind.ALLEREN, false);
    viewModel.search(query, ContactKind.PHONE, false);
  }

  private void refreshPhoneContacts() {
    viewModel.search(searchQuery, ContactKind.PHONE, true);
  }

  /**
   * Observed with the fragment as lifecycle owner, so results are delivered only while it is at
   * least started, and the observers go away when it is destroyed.
   */
  private void observeViewModel() {
    viewModel.getPhoneResults().observe(this, this::loadPhoneResult);
    viewModel.getAllerenResults().observe(this, this::loadAllerenResult);
  }

  /**
   * Records the current state and, only when permission is missing, asks the permission helper to
   * request it, with this fragment receiving the outcome.
   */
  private void checkContactsPermission() {
    hasContactsPermission = PermissionHelper.hasContactsPermission(getContext());
    if (!hasContactsPermission) {
      permissionManager.requestContactsWithListener(getActivity(), this);
    }
  }

  /**
   * True when the live permission differs from the recorded one, in either direction.
   */
  private boolean hasPermissionChanged() {
    return PermissionHelper.hasContactsPermission(getContext()) != hasContactsPermission;
  }

  /**
   * Each result is bound with the query current when it arrives, which need not be the query it
   * was searched with.
   */
  private void loadPhoneResult(ContactListViewData results) {
    pagerAdapter.bind(results, ContactKind.PHONE, searchQuery);
  }

  private void loadAllerenResult(ContactListViewData results) {
    pagerAdapter.bind(results, ContactKind.ALLEREN, searchQuery);
  }

  @Override public boolean isSearchEnabled() {
    return false;
  }

  /**
   * Marks the request as started here, so that a grant in onContactsResult leads to a reload, then
   * checks and requests if needed.
   */
  @Override public void onContactsPermissionRequested() {
    permissionRequested = true;
    checkContactsPermission();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void DeviceContactsChangedEvent(DeviceContactsChangedEvent e) {
    viewModel.search(searchQuery, ContactKind.PHONE, true);
  }

  /**
   * A grant is handed on only when this screen asked for it, and the reload itself waits for
   * onResume through pendingRefresh. A denial, or a grant without a prior request, changes nothing
   * but the flag reset.
   */
  @Override public void onContactsResult(boolean result) {
    if (result) {
      if (permissionRequested) {
        pendingRefresh = true;
        ContactsManager2.getSingleton().onGrantedReadContactsPermission(getActivity().getApplicationContext());
      }
    }
    permissionRequested = false;
  }

  /**
   * Without a number, or when number.hasText() is false, a toast is shown and nothing opens.
   * Otherwise an SMS conversation for the number, created with the given text, opens in the
   * message detail screen.
   */
  @Override public void openConversation(String text) {
    if (number == null) {
      Toast.makeText(getActivity(), 2132017759, Toast.LENGTH_SHORT).show();
    } else if (!number.hasText()) {
      Toast.makeText(getActivity(), 2132018268, Toast.LENGTH_SHORT).show();
    } else {
      Conversation conversation = ConversationFactory.getInstance().createSMSConversation(number, text);
      FragmentNavigator.navigate(
          getParentFragmentManager(),
          NumberMessageDetailFragment.newInstance(number, conversation),
          IconSets.checkIcons(),
          true,
          true
      );
    }
  }

  @Override protected void onInfoClicked() {
    if (getActivity() instanceof ContactsBackNavigation) {
      ((ContactsBackNavigation) getActivity()).navigateBack();
    }
  }

  @Override public void onContactClicked(final ContactListItem item) {
    onContactActionSelected(
        number,
        item.getKind(),
        item.getName(),
        item.getValue()
    );
  }

  @Override protected void onComposeClicked() {
    activityListener.openCompose(number);
  }

  @Override public void onContactsGranted() {
    // the grant is handed on, so that the device's contacts are read and watched from now on
    ContactsManager2.getSingleton().onGrantedReadContactsPermission(getActivity().getApplicationContext());
    refreshPhoneContacts();
  }

  @Override public String getScreenName() {
    return AllerenApp.getInstance().getString(2132017248);
  }

  @Override public void hideKeyboard() {
    AppUtils.showSoftKeyboard(getActivity().getCurrentFocus(), false);
  }

  /**
   * Skipped when the fragment is not added or has no manager; an IllegalStateException from the
   * pop is logged instead of crashing.
   */
  @Override public void popBackStack() {
    if (isAdded() && getFragmentManager() != null) {
      try {
        getFragmentManager().popBackStack();
      } catch (IllegalStateException e) {
        ErrorLogger.logException(e);
      }
    }
  }

  @Override public void onNewContactRequested() {
    if (activityListener != null) activityListener.openCompose(number);
  }

  /**
   * The host must implement ContactsNavigationListener or attach fails with a RuntimeException;
   * injection follows, so the injected fields are ready for onCreate.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);
    if (!(context instanceof ContactsNavigationListener))
      throw new RuntimeException("Activity must implement " + ContactsNavigationListener.class.getSimpleName());
    activityListener = (ContactsNavigationListener) context;

    AndroidSupportInjection.inject(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onContactUpdateEvent(ContactUpdatedEvent e) {
    refreshAllerenContacts();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onContactsUpdateEvent(ContactsUpdatedEvent e) {
    refreshAllerenContacts();
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Scoped to this fragment and built by the injected factory, so the same view model is
    // returned after a configuration change.
    viewModel = new ViewModelProvider(this, viewModelFactory).get(NumberContactsViewModel.class);
    observeViewModel();
  }

  @Nullable @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null) unbinder.unbind();
  }

  @OnClick(2131362081) public void onNewContactButtonClicked() {
    onComposeClicked();
  }

  @Override public void onPause() {
    super.onPause();
    // Recorded here so onResume can tell whether the permission changed while the screen was away.
    hasContactsPermission = PermissionHelper.hasContactsPermission(getContext());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPhoneNumberUpdateEvent(PhoneNumberUpdatedEvent event) {
    // Only an update for the shown number's id replaces it and rebuilds the expiry bar; updates
    // for other numbers are ignored.
    if (number != null && event.phoneNumber.getId().equals(number.getId())) {
      number = event.phoneNumber;
      expiryBarView.setViewObject(expiryHelper.create(BalanceBarLocation.EXPIRY, number));
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Example: permission recorded false at onPause and granted in system settings meanwhile, so
    // hasPermissionChanged is true and the device list reloads once. The state is then recorded
    // again for the next resume.
    if (pendingRefresh || hasPermissionChanged()) {
      pendingRefresh = false;
      refreshPhoneContacts();
    }
    hasContactsPermission = PermissionHelper.hasContactsPermission(getContext());
  }

  @Override public void onStart() {
    super.onStart();

    // EventBus rejects registering the same subscriber twice, so both calls are guarded by
    // isRegistered.
    if (!EventBus.getDefault().isRegistered(this))
      EventBus.getDefault().register(this);
  }

  @Override public void onStop() {
    super.onStop();

    if (EventBus.getDefault().isRegistered(this))
      EventBus.getDefault().unregister(this);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    LayoutInflater inflater = LayoutInflater.from(requireContext());
    // The content layout is inflated into contentView before binding, because the bound views live
    // in it and a missing required view makes the binding throw.
    inflater.inflate(2131558685, contentView);
    unbinder = ButterKnife.bind(this, view);

    setupViews();
  }

  @Override public void copyToClipboard(String text) {
    ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
    clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
  }

  @Override public void disableContactSource(final ContactKind contactKind) {
    viewModel.search(searchQuery, contactKind, false);
  }

  /** The empty page's Clear search: the field is emptied, and both lists show all contacts again. */
  @Override public void clearSearch() {
    // setText fires the search field's text watcher from ContactSearchBar_ViewBinding, which calls
    // the bar's onSearchQueryChanged; no search is started here directly.
    searchBar.searchField.setText("");
  }

  public void onContactActionSelected(
      PhoneNumber phoneNumber,
      ContactKind kind,
      String name,
      String contactValue
  ) {
    activityListener.handleContactAction(phoneNumber, kind, name);
  }

  /**
   * The adapter is set on the pager before the search bar is linked to that pager. The query
   * listener is attached before the first updateSearchQuery call loads both lists.
   */
  public void setupViews() {
    getHeader().actionButton.setVisibility(View.VISIBLE);
    if (number != null) {
      expiryBarView.setViewObject(expiryHelper.create(BalanceBarLocation.EXPIRY, number));
    }
    footerContactsButton.setSelected(true);
    footerContactsButton.setClickable(false);

    checkContactsPermission();

    pagerAdapter = new ContactPagerAdapter(
        this,
        this,
        this
    );
    contactViewPager.setAdapter(pagerAdapter);
    contactViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        // Expand the header when the selected list is empty.
        ContactListView currentListView = getPagerAdapter(NumberContactsFragment.this).getListView(position);
        if (currentListView != null && currentListView.isEmpty()) {
          collapsibleHeader.setExpanded(true);
        }

        // The header button is only enabled on the first page.
        getHeader().actionButton.setEnabled(position == 0);
      }
    });
    searchBar.setupWithViewPager(contactViewPager);
    searchBar.setOnSearchQueryListener(this::updateSearchQuery);

    updateSearchQuery(searchQuery);
  }
}
