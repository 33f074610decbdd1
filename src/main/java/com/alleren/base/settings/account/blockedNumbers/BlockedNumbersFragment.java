/*
 * Shows the user's blocked numbers in a list. From this screen the user can block a typed number,
 * unblock a single number after confirmation, or enter a selection mode to unblock checked numbers
 * or all of them. User actions go to the HomePresenter view model, whose four LiveData resources
 * are observed from onCreate and drive the list contents, a progress indicator on the host
 * activity, and toasts. The adapter reports unblock taps, long presses and checkbox changes back
 * through BlockedNumberListener. The fragment mirrors the checked rows in its own list to decide
 * which of the Unblock and Unblock all buttons is enabled. EventBus update events trigger a
 * refresh while the view exists, and the layout switches between two ConstraintSets when selection
 * mode toggles.
 */
package com.alleren.base.settings.account.blockedNumbers;

import presenter.HomePresenter;

import screens.ScreenHost;

import app.analytics.ErrorLogger;

import app.databinding.HomeFragmentBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import events.BlockedNumberUpdatedEvent;
import events.BlockedNumbersAllRefreshedEvent;
import events.BlockedNumbersUpdatedEvent;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BaseFragment;
import com.alleren.base.core.util.PhoneNumberUtils;
import com.alleren.base.repository.BlockedNumberResource;
import com.alleren.base.repository.BlockedNumberVO;
import com.alleren.base.repository.BlockedNumbersResource;
import com.alleren.base.repository.UnblockedNumbersResource;
import com.alleren.base.repository.contacts.Contact;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.entities.BlockedNumber;
import com.alleren.base.widgets.customFont.CustomFontTextView;
import com.alleren.base.widgets.layouts.sliding.SlidingFrameConstraintLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen to display the blocked numbers back to the user
 */

public class BlockedNumbersFragment extends BaseFragment implements BlockedNumbersAdapter.BlockedNumberListener {

  @Inject
  protected ContactsManager contactsManager;

  @Inject
  protected ViewModelProvider.Factory viewModelFactory;

  @BindView(R.id.numberConstraintLayout)
  SlidingFrameConstraintLayout constraintLayout;
  @BindView(R.id.bottomBar)
  ConstraintLayout bottomBar;
  @BindView(R.id.etBlockPhone)
  EditText etBlockPhone;
  @BindView(R.id.loAddBlockedNumber)
  View loAddBlockedNumber;
  @BindView(R.id.tvTitle)
  CustomFontTextView tvTitle;
  @BindView(R.id.rvBlockedNumbers)
  RecyclerView lvBlockedNumbers;
  @BindView(R.id.toggleUnblockAll)
  CustomFontTextView unblockAll;
  @BindView(R.id.toggleUnblock)
  CustomFontTextView unblock;
  @BindView(R.id.favoritesEditImageButton)
  ImageButton edit;


  private HomePresenter viewModel;

  private Unbinder unbinder;
  private HomeFragmentBinding binding;
  private BlockedNumbersAdapter adapter;
  private ConstraintSet normalConstraints;
  private ConstraintSet selectionConstraints;

  /**
   * The host activity, cast and stored when an unblock starts loading, so that the later success
   * or error can hide the same progress indicator.
   */
  private ScreenHost progressDialog;

  /**
   * Numbers checked in selection mode, kept in step with the adapter's selection through
   * onSelectionChanged.
   */
  private List<BlockedNumber> selectedNumbers = new ArrayList<>();
  /**
   * Every number in the current list, replaced on each refresh; Unblock all acts on this list.
   */
  private List<BlockedNumber> blockedNumbers = new ArrayList<>();

  private Observer<BlockedNumbersResource> blockedNumbersObserver = new Observer<BlockedNumbersResource>() {
    @Override
    public void onChanged(BlockedNumbersResource blockedNumbersResource) {
      updateBlockedNumbers(blockedNumbersResource);
    }

    private void updateBlockedNumbers(BlockedNumbersResource blockedNumbersResource) {
      // The adapter exists only after onCreateView, so results that arrive before then are
      // skipped.
      if (adapter != null) {
        // With no numbers left there is nothing to edit, so the edit button is dimmed and
        // selection mode is left if it was on.
        if (blockedNumbersResource.getData().isEmpty()) {
          setViewEnabled(edit, false);
          if (adapter.isSelectionMode()) {
            adapter.setSelectionMode(false);
            applyConstraints(normalConstraints);
          }
        } else {
          setViewEnabled(edit, true);
        }
        // Rows get the view objects, while blockedNumbers keeps only the plain entities for
        // unblocking.
        adapter.setItems(blockedNumbersResource.getData());
        blockedNumbers.clear();
        blockedNumbers.addAll(extractBlockedNumbers(blockedNumbersResource.getData()));
      }
    }
  };

  private Observer<UnblockedNumbersResource> unblockObserver = unblockedNumbersResource -> {
    handleUnblockState(unblockedNumbersResource);
  };

  private Observer<UnblockedNumbersResource> unblockAllObserver = unblockedNumbersResource -> {
    handleUnblockAllState(unblockedNumbersResource);
  };

  private Observer<BlockedNumberResource> blockObserver = blockedNumberResource -> {
    handleBlockState(blockedNumberResource);
  };


  private void applyConstraints(ConstraintSet constraints) {
    // Starting the transition before applyTo animates the switch between the normal and edit
    // layouts.
    TransitionManager.beginDelayedTransition(binding.slidingLayout);
    constraints.applyTo(binding.slidingLayout);
    // The presenter is set on the binding again after the constraints change.
    binding.setPresenter(viewModel);
  }

  /**
   * Unblocking a single number always passes through this dialog. Cancel does nothing, and Proceed
   * wraps the number in a one-element list.
   */
  private void confirmUnblock(BlockedNumber number) {
    new AlertDialog.Builder(getActivity())
        .setTitle(R.string.dialog_title_warning)
        .setMessage(R.string.confirmation_unblock_contact)
        .setPositiveButton(R.string.proceed, (di, which) -> onUnblockConfirmed(number, di, which))
        .setNegativeButton(R.string.cancel, (di, which) -> {
        })
        .show();
  }

  /**
   * The lambda captures the list object itself, so Proceed unblocks whatever it holds when tapped,
   * not when the dialog opened.
   */
  private void confirmUnblockAll(List<BlockedNumber> blockedNumbers) {
    new AlertDialog.Builder(getActivity())
        .setTitle(R.string.dialog_title_warning)
        .setMessage(R.string.confirmation_unblock_all_contacts)
        .setPositiveButton(R.string.proceed, (di, which) -> onUnblockAllConfirmed(blockedNumbers, di, which))
        .setNegativeButton(R.string.cancel, (di, which) -> {
        })
        .show();
  }

  private void hideSoftInput() {
    // Uses the phone field's window token, so the field must still be attached.
    InputMethodManager im = ContextCompat.getSystemService(getActivity(), InputMethodManager.class);
    im.hideSoftInputFromWindow(etBlockPhone.getWindowToken(), 0);
  }

  private void onUnblockConfirmed(BlockedNumber number, DialogInterface di, int which) {
    List<BlockedNumber> numbers = new ArrayList<>();
    numbers.add(number);
    unblockNumbers(numbers);
  }

  private void onUnblockAllConfirmed(List<BlockedNumber> blockedNumbers, DialogInterface di, int which) {
    unblockNumbers(blockedNumbers);
  }

  /**
   * Loading shows the host's progress indicator, success hides it, and an error hides it and shows
   * a generic toast.
   */
  private void handleUnblockState(UnblockedNumbersResource unblockedNumbersResource) {
    switch (unblockedNumbersResource.getState()) {
      case SUCCESS:
        if (progressDialog != null) {
          progressDialog.hideProgress();
        }
        break;

      case LOADING:
        // The host activity must implement ScreenHost, or this cast throws.
        progressDialog = (ScreenHost) getActivity();
        progressDialog.setProgressText(getString(R.string.unblocking_numbers), "");
        progressDialog.showProgress();
        break;

      case ERROR:
        if (progressDialog != null) {
          progressDialog.hideProgress();
        }
        Toast.makeText(getContext(), getString(R.string.generic_error), Toast.LENGTH_LONG).show();
        break;
    }
  }

  /**
   * Handles the unblock-all resource with the same steps as a single unblock.
   */
  private void handleUnblockAllState(UnblockedNumbersResource unblockedNumbersResource) {
    switch (unblockedNumbersResource.getState()) {
      case SUCCESS:

        if (progressDialog != null) {
          progressDialog.hideProgress();
        }
        break;

      case LOADING:
        progressDialog = (ScreenHost) getActivity();
        progressDialog.setProgressText(getString(R.string.unblocking_numbers), "");
        progressDialog.showProgress();
        break;

      case ERROR:
        if (progressDialog != null) {
          progressDialog.hideProgress();
        }
        Toast.makeText(getContext(), getString(R.string.generic_error), Toast.LENGTH_LONG).show();
        break;
    }
  }

  /**
   * A loading state matches no case here, so blocking shows no progress indicator.
   */
  private void handleBlockState(BlockedNumberResource blockedNumberResource) {
    switch (blockedNumberResource.getState()) {
      case SUCCESS:
        if (blockedNumberResource.getData() != null) {
          // The name for the success toast comes from a contact lookup by the blocked number.
          Contact contact = contactsManager.findContact(blockedNumberResource.getData().getNumber());
          Toast.makeText(getContext(), getString(R.string.blocked_number_success, contact.getDisplayName()), Toast.LENGTH_LONG).show();
        }
        break;
      case ERROR:
        // A missing error response and a present one get different messages.
        if (blockedNumberResource.getErrorResponse() == null) {
          Toast.makeText(getContext(), getString(R.string.failed_to_block_number), Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(getContext(), getString(R.string.error_blocking_number), Toast.LENGTH_SHORT).show();
        }
        break;
    }
  }


  /**
   * Tapping the phone field closes any swiped-open rows.
   */
  private void onPhoneFieldClicked(View v) {
    adapter.resetSwipes();
  }

  public static BlockedNumbersFragment newInstance() {
    BlockedNumbersFragment fragment = new BlockedNumbersFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The view model takes number strings, so each entity is reduced to its number before the call.
   */
  private void unblockNumbers(List<BlockedNumber> blockedNumbers) {
    List<String> numbers = new ArrayList<>();
    for (BlockedNumber number : blockedNumbers) {
      numbers.add(number.getNumber());
    }
    viewModel.unblockNumbers(numbers);
  }


  private List<BlockedNumber> extractBlockedNumbers(List<BlockedNumberVO> vos) {
    List<BlockedNumber> numbers = new ArrayList<>(vos.size());
    for (BlockedNumberVO vo : vos) {
      numbers.add(vo.getBlockedNumber());
    }
    return numbers;
  }

  /**
   * Exactly one of the two buttons is enabled at a time. With no selection, Unblock is dimmed and
   * Unblock all is active; with at least one checked, the reverse holds.
   */
  private void updateButtons() {
    if (selectedNumbers.isEmpty()) {
      setUnblockEnabled(false);
      setUnblockAllEnabled(true);
    } else {
      setUnblockEnabled(true);
      setUnblockAllEnabled(false);
    }
  }

  private void setUnblockAllEnabled(boolean enabled) {
    setViewEnabled(unblockAll, enabled);
  }

  private void setUnblockEnabled(boolean enabled) {
    if (enabled) {
      unblock.setEnabled(true);
      unblock.setAlpha(1.0f);
    } else {
      unblock.setEnabled(false);
      // An alpha of 0.3 dims the disabled button, the same look that setViewEnabled gives.
      unblock.setAlpha(0.3f);
    }
  }

  /**
   * Sets the enabled state and the opacity together, so a disabled view also looks faded.
   */
  private void setViewEnabled(View v, boolean enabled) {
    if (enabled) {
      v.setEnabled(true);
      v.setAlpha(1.0f);
    } else {
      v.setEnabled(false);
      v.setAlpha(0.3f);
    }
  }

  @OnClick(R.id.block)
  public void blockButtonClicked() {
    String number = etBlockPhone.getText().toString();

    // Input that is already normalized is blocked as typed, and the field keeps its text.
    if (PhoneNumberUtils.isNormalized(number)) {
      viewModel.blockNumber(number);
      hideKeyboard();
    } else {
      // Try to format the input using the device's country
      number = PhoneNumberUtils.normalize(number, Locale.getDefault().getCountry());
      // A null result means the input could not be read as a number for that country; no request
      // is sent and the user sees an error toast.
      if (number != null) {
        viewModel.blockNumber(number);
        // The field is cleared only after a normalized number has been submitted.
        etBlockPhone.setText("");
        hideKeyboard();
      } else {
        Toast.makeText(getActivity(), R.string.error_invalid_phone_number, Toast.LENGTH_LONG).show();
      }
    }
  }

  @Override
  public void onUnblock(BlockedNumber blockedNumber) {
    confirmUnblock(blockedNumber);
  }

  @OnClick(R.id.loBackParent)
  public void leftHeaderButtonClicked() {
    try {
      // popBackStack can throw IllegalStateException once the activity state has been saved; it is
      // logged here instead of crashing.
      getFragmentManager().popBackStack();
    } catch (IllegalStateException e) {
      ErrorLogger.logException(e);
    }
  }

  @Override
  public String getScreenName() {
    return AllerenApp.getAppContext().getString(R.string.screen_name_blocked_numbers);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Injection happens here so that viewModelFactory is set before onCreate uses it.
    AndroidSupportInjection.inject(this);
  }

  @Override
  public void onSelectionChanged(BlockedNumber blockedNumber, boolean selected) {
    if (selected) {
      selectedNumbers.add(blockedNumber);
      // Checking a row hides the keyboard so the bottom buttons are not covered.
      hideKeyboard();
    } else {
      selectedNumbers.remove(blockedNumber);
    }
    updateButtons();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBlockedNumberUpdateEvent(BlockedNumberUpdatedEvent e) {
    // All three update events only ask the view model for a fresh list, and the result arrives
    // through blockedNumbersObserver.
    viewModel.refreshBlockedNumbers();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBlockedNumbersAllRefreshedEvent(BlockedNumbersAllRefreshedEvent e) {
    viewModel.refreshBlockedNumbers();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBlockedNumbersUpdateEvent(BlockedNumbersUpdatedEvent e) {
    viewModel.refreshBlockedNumbers();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewModel = new ViewModelProvider(this, viewModelFactory).get(HomePresenter.class);

    // The observers are tied to the fragment's lifecycle, not the view's, so they are registered
    // once per fragment instance.
    viewModel.getResource().observe(this, blockedNumbersObserver);
    viewModel.getUnblockResource().observe(this, unblockObserver);
    viewModel.getUnblockAllResource().observe(this, unblockAllObserver);
    viewModel.getBlockResource().observe(this, blockObserver);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.blocked_numbers_fragment, container, false);
    binding.setPresenter(viewModel);
    binding.setLifecycleOwner(getViewLifecycleOwner());
    // ButterKnife.bind fills the @BindView fields; the unbinder it returns is released in
    // onDestroyView.
    unbinder = ButterKnife.bind(this, binding.getRoot());

    tvTitle.setText(R.string.title_blocked_numbers);
    edit.setImageResource(R.drawable.ic_edit);

    normalConstraints = new ConstraintSet();
    // The normal constraints come from the inflated layout, and the selection constraints from a
    // separate edit-mode layout resource.
    normalConstraints.clone(constraintLayout);
    selectionConstraints = new ConstraintSet();
    selectionConstraints.clone(getContext(), R.layout.blocked_numbers_fragment_edit_mode);

    // The check avoids registering twice, which EventBus rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    etBlockPhone.setOnClickListener(view -> onPhoneFieldClicked(view));
    etBlockPhone.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {

      }

      @Override
      public void onTextChanged(CharSequence s, int i, int i2, int i3) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Clearing the field closes swiped rows. In selection mode it also hides the keyboard.
        if (editable.toString().length() == 0) {
          adapter.resetSwipes();
          if (adapter.isSelectionMode()) {
            hideSoftInput();
          }
        }
      }
    });

    adapter = new BlockedNumbersAdapter();
    adapter.setListener(this);
    lvBlockedNumbers.setLayoutManager(new LinearLayoutManager(getActivity()));
    lvBlockedNumbers.setAdapter(adapter);

    // The first list load is started here, once the adapter that the observer needs exists.
    viewModel.refreshBlockedNumbers();
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    // Unregistering stops events from refreshing while no view exists; unbind clears the bound
    // view fields.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    unbinder.unbind();
    super.onDestroyView();
  }

  @Override
  public void onLongPress(BlockedNumber blockedNumber) {
    confirmUnblock(blockedNumber);
  }

  @OnClick(R.id.favoritesEditImageButton)
  public void rightHeaderButtonClicked(ImageView v) {
    // The mode is read before it is flipped. Entering selection hides the keyboard, closes swipes,
    // clears the selection and applies the edit layout; leaving it restores the normal layout.
    if (!adapter.isSelectionMode()) {
      hideKeyboard();
      adapter.resetSwipes();
      selectedNumbers.clear();
      applyConstraints(selectionConstraints);
    } else {
      applyConstraints(normalConstraints);
    }
    // Toggling the adapter rebinds every row into the new mode. updateButtons then sets the
    // buttons; with an empty selection only Unblock all is enabled.
    adapter.setSelectionMode(!adapter.isSelectionMode());
    updateButtons();
  }

  @OnClick(R.id.toggleUnblockAll)
  public void unblockAllPressed(CustomFontTextView textView) {
    // Asks for confirmation before unblocking every listed number.
    confirmUnblockAll(blockedNumbers);
  }

  @OnClick(R.id.toggleUnblock)
  public void unblockPressed(CustomFontTextView textView) {
    // Checked numbers are unblocked at once without a dialog. Only the fragment's list is then
    // cleared, and the buttons reset.
    unblockNumbers(selectedNumbers);
    selectedNumbers.clear();
    updateButtons();
  }
}
