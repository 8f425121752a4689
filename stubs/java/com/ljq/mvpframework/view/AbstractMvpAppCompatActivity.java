/*
 * Stand-in for ljq MvpFrameWork (com.ljq.mvpframework.view.AbstractMvpAppCompatActivity) in the
 * customised form the app's screens extend, written from the app's callers; not the real library.
 * Sets the layout, binds ButterKnife views, creates the @CreatePresenter presenter, then runs
 * init, initListener and initData.
 */
package com.ljq.mvpframework.view;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ljq.mvpframework.factory.PresenterMvpFactoryImpl;
import com.ljq.mvpframework.presenter.BaseMvpPresenter;

public abstract class AbstractMvpAppCompatActivity<V extends BaseMvpView, P extends BaseMvpPresenter<V>>
        extends AppCompatActivity {
    protected Activity mContext;
    private P mPresenter;
    private Unbinder mUnBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        mUnBinder = ButterKnife.bind(this);
        mContext = this;
        mPresenter = PresenterMvpFactoryImpl.createAndAttach(this);
        init(savedInstanceState);
        initListener();
        initData();
    }

    protected abstract int getLayout();

    protected abstract void init(Bundle savedInstanceState);

    protected void initListener() {
    }

    protected void initData() {
    }

    public P getMvpPresenter() {
        return mPresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) mPresenter.onDetachMvpView();
        if (mUnBinder != null) mUnBinder.unbind();
    }
}
