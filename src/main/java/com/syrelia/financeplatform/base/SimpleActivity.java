/*
 * Base activity that builds its screen from a subclass layout, binds views, and keeps itself on
 * the app-wide activity stack until it is destroyed. onCreate runs the hooks in a fixed order:
 * init, then initListener, then the push onto the stack, then initData, so listeners exist before
 * data loading begins. Subscriptions can be collected with addDisposable and cancelled together
 * with dispose.
 */
package com.syrelia.financeplatform.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syrelia.financeplatform.App;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class SimpleActivity extends SupportActivity {
    private Unbinder mUnBinder;

    protected Activity mContext;
    public View rootView = null;

    private CompositeDisposable compositeDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // reuse an existing root view after detaching it from its old parent
        if (rootView == null) {
            rootView = View.inflate(this, getLayout(), null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        setContentView(rootView);
        // Binding has to follow setContentView so that ButterKnife can find the views in the
        // activity's content.
        mUnBinder = ButterKnife.bind(this);
        mContext = this;

        init(savedInstanceState);
        initListener();

        App.getInstance().pushActivity(this);

        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry that onCreate pushed.
        App.getInstance().popActivity(this);
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }

    protected abstract int getLayout();

    protected void initData() {}

    protected void initListener() {}

    protected abstract void init(Bundle savedInstanceState);


    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * After dispose the composite stays disposed, and RxJava disposes any later additions to it
     * immediately.
     */
    public void dispose() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }


}
