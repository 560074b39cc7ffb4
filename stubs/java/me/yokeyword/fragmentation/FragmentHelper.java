// Stand-in for the Fragmentation library: the fragment transactions behind SupportActivity and SupportFragment.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

final class FragmentHelper {

    private FragmentHelper() {
    }

    /** Adds each fragment to the container under its class name, showing only the one at showPosition. */
    static void loadRoots(FragmentManager fm, int containerId, int showPosition, Fragment... fragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment f = fragments[i];
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        commit(ft);
    }

    static void showHide(FragmentManager fm, Fragment show, Fragment hide) {
        if (show == hide) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction().show(show);
        if (hide != null) {
            ft.hide(hide);
        }
        commit(ft);
    }

    /** Puts {@code to} over {@code from} in from's container; a pop of the back stack brings from back. */
    static void start(Fragment from, Fragment to) {
        String tag = to.getClass().getName();
        FragmentTransaction ft = from.getFragmentManager().beginTransaction()
                .add(from.getId(), to, tag)
                .hide(from)
                .addToBackStack(tag);
        commit(ft);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        Fragment f = fm.findFragmentByTag(cls.getName());
        return cls.isInstance(f) ? (T) f : null;
    }

    /**
     * Offers a back press to the top visible fragment of fm: its own children first, then the
     * fragment itself, then (for a child manager) the manager's back stack. True when handled.
     */
    static boolean dispatchBack(FragmentManager fm, boolean popStack) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isHidden() && f.getUserVisibleHint()) {
                if (dispatchBack(f.getChildFragmentManager(), true)
                        || ((SupportFragment) f).onBackPressedSupport()) {
                    return true;
                }
                break;
            }
        }
        if (popStack && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            return true;
        }
        return false;
    }

    static void commit(FragmentTransaction ft) {
        try {
            ft.commitAllowingStateLoss();
        } catch (RuntimeException e) {
            Fragmentation settings = Fragmentation.getDefault();
            if (settings == null || settings.getHandler() == null) {
                throw e;
            }
            settings.getHandler().onException(e);
        }
    }
}
