/*
 * Stand-in for ljq MvpFrameWork (com.ljq.mvpframework.view.AbstractFragment) in the customised form
 * the app extends, written from the app's callers; not the real library. Creates the
 * @CreatePresenter presenter, inflates getLayoutId(), binds ButterKnife views, runs init and
 * initListener, and calls lazyLoad() whenever its pager page becomes visible.
 */
package com.ljq.mvpframework.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ljq.mvpframework.factory.PresenterMvpFactoryImpl;
import com.ljq.mvpframework.presenter.BaseMvpPresenter;

public abstract class AbstractFragment<V extends BaseMvpView, P extends BaseMvpPresenter<V>> extends Fragment {
    protected Activity mContext;
    /** The pager's visibility hint; a fragment outside a pager counts as visible. */
    protected boolean isVisible;
    private P mPresenter;
    private Unbinder mUnBinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = PresenterMvpFactoryImpl.createAndAttach(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnBinder = ButterKnife.bind(this, view);
        isVisible = getUserVisibleHint();
        init(savedInstanceState);
        initListener();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) lazyLoad();
    }

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    protected void initListener() {
    }

    protected abstract void lazyLoad();

    public P getMvpPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) mPresenter.onDetachMvpView();
        if (mUnBinder != null) mUnBinder.unbind();
    }
}
