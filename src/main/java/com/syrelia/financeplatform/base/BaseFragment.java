package com.syrelia.financeplatform.base;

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

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Fragment twin of BaseActivity: inflates getLayoutId(), binds ButterKnife views, runs init,
 * initListener and initData in that order, and collects RxJava disposables. Pages of a
 * FragmentPagerAdapter load lazily: lazyLoad runs again each time the page becomes visible.
 * The setup runs once per fragment: when a pager makes the page's view again, the first view is kept.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected Activity mActivity;
    /**
     * Tracks the pager's visibility hint; subclasses check it in lazyLoad.
     */
    protected boolean isVisible;
    private Unbinder mUnBinder;
    private View mRootView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView != null) {
            if (mRootView.getParent() != null) ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            return mRootView;
        }
        View view = mRootView = inflater.inflate(getLayoutId(), container, false);
        mUnBinder = ButterKnife.bind(this, view);
        // A fragment outside a pager never gets a hint and counts as visible.
        isVisible = getUserVisibleHint();
        init(savedInstanceState);
        initListener();
        initData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract int getLayoutId();

    protected void init(Bundle savedInstanceState) {

    }

    protected void initListener() {

    }

    protected void initData() {

    }

    /**
     * Called when the page becomes visible; subclasses fetch here once they are prepared.
     */
    protected void lazyLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }

    private CompositeDisposable compositeDisposable;

    public void addDisposable(Disposable disposable) {
        // Created lazily on the first add.
        if (compositeDisposable == null) compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(disposable);
    }

    public void dispose() {
        if (compositeDisposable != null) compositeDisposable.dispose();
    }
}
