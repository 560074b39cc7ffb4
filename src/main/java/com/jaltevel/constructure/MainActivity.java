package com.jaltevel.constructure;

import android.os.Bundle;

import com.jaltevel.constructure.base.BaseActivity;
import com.jaltevel.constructure.fragment.MainFragment;

/**
 * 主界面：承载MainFragment（五个底部标签）
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        // A restored MainFragment is reused, so a recreated activity does not stack a second copy.
        if (findFragment(MainFragment.class) == null) {
            loadRootFragment(R.id.fl_container, MainFragment.newInstance());
        }
    }
}
