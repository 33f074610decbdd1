package navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alleren.base.R;
import com.alleren.base.core.app.BaseFragment;
import com.alleren.base.core.util.IconStates;

/**
 * Places a screen in the host activity's R.id.container (the id BaseActivity.getCurrentFragment
 * reads back) with the given transition animators.
 */
public final class FragmentNavigator {

    private FragmentNavigator() {
    }

    /**
     * @param add            true: the fragment is added over the current one; false: it replaces it
     * @param addToBackStack true: back returns to the current screen
     */
    public static void navigate(FragmentManager fragmentManager, Fragment fragment, IconStates animations,
                                boolean add, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        BaseFragment.setCustomAnimation(transaction, animations);
        if (add) {
            transaction.add(R.id.container, fragment);
        } else {
            transaction.replace(R.id.container, fragment);
        }
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
