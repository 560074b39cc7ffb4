/*
 * Shared base of the app's activities, implementing the BaseView callbacks with toasts and one
 * lazily built loading dialog. Subclasses supply the layout and fill initView and initData.
 * setOnClick routes chosen views to onClick, and getErrorView routes taps to refresh. The dialog
 * is dismissed in onDestroy, and BaseFragment sends its loading calls here.
 */
package com.jaltevel.constructure.base;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jaltevel.constructure.R;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.di.component.ActivityComponent;
import com.jaltevel.constructure.di.component.DaggerActivityComponent;
import com.jaltevel.constructure.fragment.LoginActivity;
import com.jaltevel.constructure.utils.LoginUtils;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Activity基类：设置布局后依次调用 initView、initData
 */
public abstract class BaseActivity extends SupportActivity implements BaseView, View.OnClickListener {
    /**
     * Created on the first showLoading and reused afterwards; null until then.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that findViewById in initView finds its views.
        setContentView(getLayoutId(savedInstanceState));
        initView();
        initData();
    }

    protected abstract int getLayoutId(Bundle savedInstanceState);

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * 重新加载，错误页点击时调用
     */
    protected void refresh() {
    }

    /**
     * Ids with no view in the layout are skipped.
     */
    protected void setOnClick(int... ids) {
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    protected View getNotDataView() {
        // Inflated without a parent, so the caller decides where it is attached.
        return getLayoutInflater().inflate(R.layout.layout_empty_view, null);
    }

    protected View getErrorView() {
        View view = getLayoutInflater().inflate(R.layout.layout_error_view, null);
        // Tapping the error view reruns refresh, which subclasses override to reload.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        return view;
    }

    protected boolean checkLogin() {
        return LoginUtils.isLogin();
    }

    protected void redirectLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * Builds a new component on each call, wired to the application's component.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .build();
    }

    @Override
    public void showTipMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTipMsg(@StringRes int stringRes) {
        Toast.makeText(this, stringRes, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // No dialog is shown for an activity that is finishing.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog();
        }
        // Repeated calls while it is showing leave a single dialog.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void myFinish() {
        finish();
    }

    @Override
    public void invalidToken() {
        redirectLoginActivity();
        showTipMsg("登录时间超时，请重新登录");
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window does not outlive the activity.
        hideLoading();
        super.onDestroy();
    }

    private Dialog createLoadingDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A bare ProgressBar on a transparent window background leaves only the spinner visible;
        // touches outside do not close it.
        dialog.setContentView(new ProgressBar(this));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
