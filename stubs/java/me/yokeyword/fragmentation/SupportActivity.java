// Stand-in for the Fragmentation library: an activity whose back press goes to its visible fragments first.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        FragmentHelper.loadRoots(getSupportFragmentManager(), containerId, 0, toFragment);
    }

    public <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        return FragmentHelper.find(getSupportFragmentManager(), fragmentClass);
    }

    @Override
    public void onBackPressed() {
        if (!FragmentHelper.dispatchBack(getSupportFragmentManager(), false)) {
            onBackPressedSupport();
        }
    }

    /** Reached when no fragment took the back press: pops a started fragment, else closes the screen. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            pop();
        } else {
            finish();
        }
    }

    public void pop() {
        getSupportFragmentManager().popBackStack();
    }
}
