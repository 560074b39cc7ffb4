// Stand-in for the Fragmentation library: a fragment that loads, shows, hides and starts fragments.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class SupportFragment extends Fragment {

    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    /** Adds the fragments as children in containerId; the one at showPosition is shown, the rest hidden. */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentHelper.loadRoots(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    /** Shows one child fragment and hides another. */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        FragmentHelper.showHide(getChildFragmentManager(), showFragment, hideFragment);
    }

    public <T extends Fragment> T findChildFragment(Class<T> fragmentClass) {
        return FragmentHelper.find(getChildFragmentManager(), fragmentClass);
    }

    /** Opens toFragment over this one in the same container; back brings this one back. */
    public void start(SupportFragment toFragment) {
        FragmentHelper.start(this, toFragment);
    }

    /** Result hook for a fragment started for a result. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** Return true to consume the back press; false passes it on. */
    public boolean onBackPressedSupport() {
        return false;
    }
}
