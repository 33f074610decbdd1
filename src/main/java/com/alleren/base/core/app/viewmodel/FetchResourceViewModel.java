/*
 * Turns one fetched resource into the LiveData streams a list screen needs: data visibility,
 * spinner visibility, empty-view visibility, empty or error text and image, and raw state.
 * initializeResource feeds a source into resourceLiveData and builds each derived stream from that
 * mediator, so it must run before any getLive getter, which returns null until then.
 * setEmptyErrorImage and setEmptyViewText supply values that the mappings read on each emission.
 * retryFetch re-emits the trigger's current value to whatever observes trigger.
 */
package com.alleren.base.core.app.viewmodel;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.alleren.base.repository.FetchResource;

public abstract class FetchResourceViewModel<R extends FetchResource, T> extends AccountViewModel implements ResourceStateProvider {
  protected final MutableLiveData<T> trigger = new MutableLiveData<>();
  
  protected final MediatorLiveData<R> resourceLiveData = new MediatorLiveData<>();
  
  /**
   * Shown as the empty text for every state except ERROR.
   */
  private String emptyViewText = "";
  
  private Drawable errorImage;
  
  private LiveData<Boolean> liveDataVisibility;
  
  private LiveData<Drawable> liveEmptyErrorViewImage;
  
  private LiveData<String> liveEmptyErrorViewText;
  
  private LiveData<Boolean> liveEmptyViewVisibility;
  
  private LiveData<FetchResource.State> liveResourceState;
  
  private LiveData<Boolean> liveSpinnerVisibility;
  
  private Drawable noNetworkImage;
  
  /**
   * Any non-ERROR state gets errorImage and ERROR gets noNetworkImage. The field is read on each
   * emission, so a later setEmptyErrorImage call affects later emissions.
   */
  private Drawable getEmptyImage(FetchResource resource) {
    return (resource.getState() != FetchResource.State.ERROR) ? this.errorImage : this.noNetworkImage;
  }
  
  private String getEmptyText(FetchResource resource) {
    // In ERROR the text comes from the resource's own localized message; otherwise it is
    // emptyViewText.
    return (resource.getState() != FetchResource.State.ERROR) ? this.emptyViewText : resource.getLocalizedErrorMessage();
  }
  
  /**
   * A null value maps to UNINITIALIZED, so observers always get a state.
   */
  private FetchResource.State resolveState(FetchResource resource) {
    return (resource == null) ? FetchResource.State.UNINITIALIZED : resource.getState();
  }
  
  /**
   * Data is shown only for SUCCESS with data; LOADING with cached data shows no list.
   */
  private boolean hasSuccessData(FetchResource resource) {
    return (resource != null && resource.getState() == FetchResource.State.SUCCESS && resource.hasData());
  }
  
  /**
   * True when the resource exists, is not loading and either has no data or is in ERROR. Examples:
   * ERROR with data gives true, SUCCESS without data gives true, SUCCESS with data gives false,
   * LOADING gives false.
   */
  private boolean isEmptyState(FetchResource resource) {
    return !(resource == null || isLoading(resource) || (
      resource.hasData() && resource.getState() != FetchResource.State.ERROR));
  }
  
  private boolean isLoading(FetchResource resource) {
    if (resource == null)
      return false; 
    // UNINITIALIZED and LOADING fall through to the break and return true; every other state takes
    // default and returns false.
    switch (resource.getState()) {
      default:
        return false;
      case UNINITIALIZED:
      case LOADING:
        break;
    } 
    return true;
  }
  
  /**
   * Each mapping recomputes from the mediator's value on every emission; none keeps state of its
   * own.
   */
  private LiveData<Boolean> mapDataVisibility(LiveData<R> source) {
    return Transformations.map(source, this::hasSuccessData);
  }
  
  private LiveData<Drawable> mapEmptyImage(LiveData<R> source) {
    return Transformations.map(source, this::getEmptyImage);
  }
  
  private LiveData<String> mapEmptyText(LiveData<R> source) {
    return Transformations.map(source, this::getEmptyText);
  }
  
  private LiveData<Boolean> mapEmptyViewVisibility(LiveData<R> source) {
    return Transformations.map(source, this::isEmptyState);
  }
  
  private LiveData<FetchResource.State> mapResourceState(LiveData<R> source) {
    return Transformations.map(source, this::resolveState);
  }
  
  private LiveData<Boolean> mapSpinnerVisibility(LiveData<R> source) {
    return Transformations.map(source, this::isLoading);
  }
  
  @Override
  @NonNull
  public LiveData<Boolean> getLiveDataVisibility() {
    return this.liveDataVisibility;
  }
  
  @Override
  @NonNull
  public LiveData<Drawable> getLiveEmptyErrorViewImage() {
    return this.liveEmptyErrorViewImage;
  }
  
  @Override
  @NonNull
  public LiveData<String> getLiveEmptyErrorViewText() {
    return this.liveEmptyErrorViewText;
  }
  
  @Override
  @NonNull
  public LiveData<Boolean> getLiveEmptyViewVisibility() {
    return this.liveEmptyViewVisibility;
  }
  
  @Override
  @NonNull
  public LiveData<FetchResource.State> getLiveResourceState() {
    return this.liveResourceState;
  }
  
  @Override
  @NonNull
  public LiveData<Boolean> getLiveSpinnerVisibility() {
    return this.liveSpinnerVisibility;
  }
  
  public LiveData<R> getResource() {
    return this.resourceLiveData;
  }
  
  /**
   * Reads the current value only and ignores its state, so an ERROR resource that still holds data
   * counts as having data.
   */
  public boolean hasData() {
    return (this.resourceLiveData.getValue() != null && ((FetchResource)this.resourceLiveData.getValue()).hasData());
  }
  
  public void initializeResource(LiveData<? extends R> source) {
    initializeResource(source, null);
  }
  
  @Override
  public void retryFetch() {
    // setValue with the same value still notifies observers, which is what triggers the refetch;
    // setValue must run on the main thread.
    this.trigger.setValue(this.trigger.getValue());
  }
  
  public void setEmptyErrorImage(@NonNull Drawable errorImage, @NonNull Drawable noNetworkImage) {
    this.errorImage = errorImage;
    this.noNetworkImage = noNetworkImage;
  }
  
  public void setEmptyViewText(@NonNull String emptyViewText) {
    this.emptyViewText = emptyViewText;
  }
  
  /**
   * Call once per source; adding the same source again with a new lambda makes MediatorLiveData
   * throw.
   */
  public void initializeResource(LiveData<? extends R> source, R initialValue) {
    MediatorLiveData<R> mediator = this.resourceLiveData;
    // Source values are forwarded with postValue, so they reach observers on the main thread
    // later, while initialValue below is applied at once with setValue.
    mediator.addSource(source, resource -> mediator.postValue(resource));
    if (initialValue != null)
      this.resourceLiveData.setValue(initialValue); 
    // Built on the mediator rather than the source, so both initialValue and source emissions
    // drive every derived stream.
    this.liveDataVisibility = mapDataVisibility(this.resourceLiveData);
    this.liveSpinnerVisibility = mapSpinnerVisibility(this.resourceLiveData);
    this.liveEmptyViewVisibility = mapEmptyViewVisibility(this.resourceLiveData);
    this.liveEmptyErrorViewText = mapEmptyText(this.resourceLiveData);
    this.liveEmptyErrorViewImage = mapEmptyImage(this.resourceLiveData);
    this.liveResourceState = mapResourceState(this.resourceLiveData);
  }
}
