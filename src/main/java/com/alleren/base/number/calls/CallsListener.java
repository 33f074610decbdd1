/*
 * Callbacks telling a listener to refresh or that there is nothing to show.
 */
package com.alleren.base.number.calls;

public interface CallsListener {

    void onRefresh();

    void onEmpty();

}
