/*
 * Base activity that inflates the layout from getLayout, binds ButterKnife views and then runs the
 * subclass hooks in a fixed order: init, initListener, then initData after passing itself to
 * App.pushActivity. RxJava subscriptions go into a CompositeDisposable that is created lazily, and
 * onDestroy disposes it, calls App.popActivity and unbinds the views.
 */
package com.oblato.xiangkeduo.Base

import android.app.Activity
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife
import butterknife.Unbinder

import com.syrelia.financeplatform.App

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class KBaseActivity
    : AppCompatActivity(), View.OnClickListener {
    protected abstract fun getLayout(): Int

    private var rootView: View? = null
    protected var mContext: Activity? = null
    private var compositeDisposable: CompositeDisposable? = null
    private var mUnBinder: Unbinder? = null
    protected abstract fun init(savedInstanceState: Bundle?)

    protected open fun initListener() {}
    protected open fun initData() {}


    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        if (rootView == null) {
            rootView = View.inflate(this, getLayout(), null);
        } else {
            // An existing root view must be detached from its old parent before reuse
            (rootView?.parent as ViewGroup).removeView(rootView)
        }
        setContentView(rootView!!)
        // Binding has to follow setContentView so that ButterKnife can find views in the inflated
        // layout.
        mUnBinder = ButterKnife.bind(this)
        mContext = this
        init(savedInstanceState)
        initListener()
        App.getInstance().pushActivity(this)
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        App.getInstance().popActivity(this)
        dispose()
        // mUnBinder is only set in onCreate, so the !! throws if onCreate never reached the bind
        // call.
        mUnBinder!!.unbind()
    }

    // The container is created on the first call, and anything added after dispose() is disposed
    // at once.
    fun addDisposable(disposable: Disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable!!.add(disposable)
    }

    // Does nothing when no disposable was ever added.
    public fun dispose() {
        if (compositeDisposable != null) {
            compositeDisposable!!.dispose()
        }
    }
}
