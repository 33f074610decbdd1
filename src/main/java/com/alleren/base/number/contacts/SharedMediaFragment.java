/*
 * Shows the media shared in one conversation as a four-column grid. onCreate reads the
 * conversation from the arguments, observes the view model's shared media resource and starts
 * loading it, so results can arrive before the view exists. The adapter is created there too and
 * attached to the list in onCreateView. Taps in the grid go through the attachment actions, either
 * to the view model or to the media carousel screen.
 */
package com.alleren.base.number.contacts;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.carousel.MediaCarouselFragment;

import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BaseFragment;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.core.util.IconSets;
import com.alleren.base.media.MediaGridAdapter;
import com.alleren.base.media.MediaGridViewHolder;
import com.alleren.base.repository.SharedMediaResource;
import com.alleren.base.repository.database.entities.Conversation;

import dagger.android.support.AndroidSupportInjection;

import app.databinding.AbstractPlayerBinding;

import javax.inject.Inject;

import app.analytics.ErrorLogger;

import app.messages.EventViewObject;

import navigation.FragmentNavigator;

import app.player.MediaCarouselViewModel;

public class SharedMediaFragment extends BaseFragment {

  @Inject protected ViewModelProvider.Factory viewModelFactory;

  @BindView(2131363029) RecyclerView mediaRecyclerView;

  private MediaCarouselViewModel viewModel;
  private AbstractPlayerBinding binding;
  private Unbinder unbinder;
  private Conversation conversation;
  private MediaGridAdapter adapter;

  /**
   * Only a SUCCESS state changes the grid; every other state leaves the items already shown as
   * they are.
   */
  private void handleResource(final SharedMediaResource resource) {
    switch (resource.getState()) {
      case SUCCESS:
        adapter.setData(resource.getData());
        break;
      default:
        break;
    }
  }

  /**
   * The conversation is stored as a serializable argument under "conversation", which onCreate
   * reads back.
   */
  public static SharedMediaFragment newInstance(Conversation conversation) {
    SharedMediaFragment fragment = new SharedMediaFragment();
    Bundle arguments = new Bundle();
    arguments.putSerializable("conversation", conversation);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override public String getScreenName() {
    return AllerenApp.getInstance().getString(2132017249);
  }

  @OnClick(2131362712) public void handleBackPress() {
    getActivity().onBackPressed();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Injected in onAttach so viewModelFactory is set before onCreate uses it.
    AndroidSupportInjection.inject(this);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    conversation = (Conversation) getArguments().getSerializable("conversation");

    viewModel = new ViewModelProvider(this, viewModelFactory).get(MediaCarouselViewModel.class);
    viewModel.getSharedMediaResource().observe(this, this::handleResource);

    MediaGridViewHolder.AttachmentActions attachmentActions = new MediaGridViewHolder.AttachmentActions() {
      @Override public void onDownloadRequested(final EventViewObject item) {
        viewModel.selectEventViewObject(item);
      }

      @Override public void onOpenAttachment(final EventViewObject item, final Context context) {
        FragmentNavigator.navigate(getParentFragmentManager(), MediaCarouselFragment.Companion.newInstance(item), IconSets.checkIcons(), false, true);
      }

      @Override
      public void onStartDownload(final EventViewObject item, final Context context) {
        // Starts the download with the activity, the item and the item's own number.
        viewModel.downloadMedia(
            getActivity(),
            item,
            item.getNumber()
        );
      }
    };
    adapter = new MediaGridAdapter(attachmentActions);
    // Loading starts only after the observer and adapter exist, so the first result has somewhere
    // to go.
    viewModel.loadConversation(conversation);
  }

  @Nullable @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    // The theme is set on the activity before inflation, since a theme applies only to views
    // inflated afterwards.
    getActivity().setTheme(2132082699);
    binding = DataBindingUtil.inflate(
        inflater,
        2131558810,
        container,
        false
    );
    binding.setViewModel(viewModel);
    // With the view's lifecycle owner, the layout's bindings stop updating when the view is
    // destroyed, even though the fragment lives on.
    binding.setLifecycleOwner(getViewLifecycleOwner());
    // Binding runs on the inflated root, so the recycler view field is set before it is used
    // below.
    unbinder = ButterKnife.bind(this, binding.getRoot());
    mediaRecyclerView.setAdapter(adapter);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    GridLayoutManager layoutManager = new GridLayoutManager(
        AppUtils.unwrapContext(mediaRecyclerView), 4, GridLayoutManager.VERTICAL, false);
    mediaRecyclerView.setLayoutManager(layoutManager);
    return binding.getRoot();
  }

  @Override public void onDestroyView() {
    // Unbinding happens before super. Any exception from it, such as the IllegalStateException of
    // a second unbind, is logged instead of crashing.
    if (unbinder != null) {
      try {
        unbinder.unbind();
      } catch (Exception e) {
        ErrorLogger.logException(e);
      }
    }
    super.onDestroyView();
  }
}
