/*
 * Base activity that inflates the subclass layout, binds views with ButterKnife, then calls the
 * subclass hooks in a fixed order: init, initListener, registration with App, then initData.
 * onDestroy unregisters the activity from App and unbinds the views. Subclasses also get mContext
 * and a lazily created CompositeDisposable for RxJava subscriptions.
 */
package com.syrelia.financeplatform.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import butterknife.ButterKnife
import butterknife.Unbinder

import com.syrelia.financeplatform.App

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class KBaseActivity : AppCompatActivity(), View.OnClickListener {
    
    private var mUnBinder: Unbinder? = null
    protected var mContext: Activity? = null
    private var rootView: View? = null
    private var compositeDisposable: CompositeDisposable? = null
    protected abstract fun init(savedInstanceState: Bundle?)
    protected abstract val layout: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the layout when no view is held yet; a view that is already held is first
        // detached from its parent, since a view can have only one parent.
        rootView = if (rootView == null) View.inflate(this, layout, null) else {
            val parent = rootView!!.parent as ViewGroup
            parent.removeView(rootView)
            rootView
        }
        setContentView(rootView)

        // Binding must follow setContentView so the bound views exist, and mContext must be set
        // before init because subclasses use it there.
        mUnBinder = ButterKnife.bind(this)
        mContext = this
        init(savedInstanceState)
        initListener()
        App.getInstance().pushActivity(this)
        initData()
    }

    protected open fun initListener() {}
    protected open fun initData() {}

    override fun onDestroy() {
        super.onDestroy()
        App.getInstance().popActivity(this)
        // mUnBinder is set in onCreate, so the !! holds for any created activity.
        mUnBinder!!.unbind()
    }

    fun addDisposable(disposable: Disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable!!.add(disposable)
    }

    /**
     * Does nothing before the first addDisposable; once disposed, the same CompositeDisposable
     * disposes anything added later right away.
     */
    fun dispose() {
        compositeDisposable?.dispose()
    }
}
