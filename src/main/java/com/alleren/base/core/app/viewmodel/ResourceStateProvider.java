/*
 * Contract for the six LiveData streams describing a resource's UI state, plus retryFetch;
 * FetchResourceViewModel implements it with typed overrides.
 */
package com.alleren.base.core.app.viewmodel;

import androidx.lifecycle.LiveData;

public interface ResourceStateProvider {
  LiveData getLiveDataVisibility();
  
  LiveData getLiveEmptyErrorViewImage();
  
  LiveData getLiveEmptyErrorViewText();
  
  LiveData getLiveEmptyViewVisibility();
  
  LiveData getLiveResourceState();
  
  LiveData getLiveSpinnerVisibility();
  
  void retryFetch();
}
