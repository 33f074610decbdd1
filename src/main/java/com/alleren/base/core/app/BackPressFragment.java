/*
 * Base fragment that sends system back presses to its abstract handleBackPressed. On attach it
 * registers an enabled OnBackPressedCallback owned by this fragment's lifecycle, so the callback
 * goes away with the fragment. dispatchBackPressed lets other code trigger the same handler
 * directly.
 */
package com.alleren.base.core.app;

import android.content.Context;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

public abstract class BackPressFragment extends BaseFragment {

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        //handle back press using this to prevent activity from receiving back button events
        getActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPressed();
            }
        });
    }

    public void dispatchBackPressed() {
        handleBackPressed();
    }

    protected abstract void handleBackPressed();
}
