/*
 * Base for activities that build their screen from a layout id and bind views with ButterKnife.
 * onCreate inflates getLayout, sets it as content and binds. It then calls init and initListener,
 * registers the activity with App, and finally calls initData. onDestroy unregisters the activity
 * and unbinds. It also collects RxJava disposables so subclasses can cancel them together through
 * dispose.
 */
package com.syrelia.financeplatform.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syrelia.financeplatform.App;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Activity mContext;
    public View rootView = null;
    private Unbinder mUnBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // rootView is null on a fresh instance; if it already holds a view, that view is detached
        // from its old parent first, since adding a view that still has a parent throws.
        if (rootView == null) {
            rootView = View.inflate(this, getLayout(), null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        setContentView(rootView);
        // Binding must follow setContentView so ButterKnife can find the views; init and the later
        // hooks can then use the bound fields.
        mUnBinder = ButterKnife.bind(this);
        mContext = this;
        init(savedInstanceState);
        initListener();
        App.getInstance().pushActivity(this);
        initData();
    }

    protected abstract void init(Bundle savedInstanceState);

    protected void initData() {

    }

    protected abstract int getLayout();

    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().popActivity(this);
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }

    private CompositeDisposable compositeDisposable;

    /**
     * The container is created on the first add, so dispose has nothing to do if nothing was ever
     * added.
     */
    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(disposable);
    }

    /**
     * Runs only when a subclass calls it; once disposed, the container disposes anything added
     * later at once.
     */
    public void dispose() {
        if (compositeDisposable != null) compositeDisposable.dispose();
    }
}
