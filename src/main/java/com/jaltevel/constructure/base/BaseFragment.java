/*
 * Base of the app's fragments, giving each the BaseView callbacks. The view is inflated and init
 * runs on the first onCreateView only. Later calls return the same view, detached from its old
 * parent first, so state set in init survives view recreation. Click, empty and error helpers work
 * on rootView, toasts use the fragment's context, and loading and finish calls go to the host
 * activity.
 */
package com.jaltevel.constructure.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jaltevel.constructure.R;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.di.component.ActivityComponent;
import com.jaltevel.constructure.di.component.DaggerActivityComponent;
import com.jaltevel.constructure.fragment.LoginActivity;
import com.jaltevel.constructure.utils.LoginUtils;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Fragment基类：布局只创建一次，保存根布局后调用 init
 */
public abstract class BaseFragment extends SupportFragment implements BaseView, View.OnClickListener {
    /**
     * Kept for the fragment's lifetime; null until the first onCreateView.
     */
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view may have only one parent, so a reused view is removed from its old container
        // before it is returned.
        if (rootView == null) {
            rootView = inflater.inflate(layoutRes(), container, false);
            // init runs once per fragment instance, not once per view creation.
            init(rootView);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    protected abstract int layoutRes();

    protected abstract void init(View view);

    @SuppressWarnings("unchecked")
    protected <V extends View> V findViewById(int id) {
        // The cast is unchecked, so a wrong view type fails with ClassCastException where the
        // result is assigned; before onCreateView rootView is null and this throws
        // NullPointerException.
        return (V) rootView.findViewById(id);
    }

    /**
     * 重新加载，错误页点击时调用
     */
    protected void refresh() {
    }

    protected void setOnClick(int... ids) {
        for (int id : ids) {
            // Looks only inside this fragment's layout, not the whole activity.
            View view = rootView.findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    protected View getNotDataView() {
        return getLayoutInflater().inflate(R.layout.layout_empty_view, null);
    }

    protected View getErrorView() {
        View view = getLayoutInflater().inflate(R.layout.layout_error_view, null);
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
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    /**
     * 已登录时打开目标页面，否则打开登录页
     */
    protected void startActivityCheckLogin(Context context, Class<?> cls) {
        // The target is chosen at call time; with no login, cls is ignored and LoginActivity
        // opens.
        startActivity(new Intent(context, checkLogin() ? cls : LoginActivity.class));
    }

    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .build();
    }

    @Override
    public void showTipMsg(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTipMsg(@StringRes int stringRes) {
        Toast.makeText(getContext(), stringRes, Toast.LENGTH_SHORT).show();
    }

    /**
     * The loading dialog belongs to the host activity, which is a BaseActivity.
     */
    @Override
    public void showLoading() {
        // A detached fragment has no activity, and null fails instanceof, so nothing happens then.
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).hideLoading();
        }
    }

    @Override
    public void myFinish() {
        // Finishes the host activity, not just this fragment.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void invalidToken() {
        // Opens login and toasts; the fragment and its host stay open.
        redirectLoginActivity();
        showTipMsg("登录时间超时，请重新登录");
    }
}
