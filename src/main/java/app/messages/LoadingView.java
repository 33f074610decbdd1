/*
 * View contract that switches between content, empty and error states and toggles a refresh
 * indicator.
 */
package app.messages;

public interface LoadingView {

	void showContent();

	void showEmptyState();

	void setRefreshing(boolean bool);

	void showError();

}
