/*
 * Hosts a five-tab main screen: five tab views switch between five fragments held in one list, and
 * each switch recolours all five icons and labels so only the chosen tab is highlighted. init
 * reads the login and teacher flags from shared preferences, starts IM push and login setup,
 * builds the fragment list, wires the tabs and then clicks the opening tab through performClick,
 * so initFragment must run before initListener. Incoming IM messages, EventBus events and MainView
 * results only toggle badge views on the tab bar. An ExitEvent sends the screen back to the home
 * tab, and onDestroy removes what init registered.
 */
package com.syrelia.financeplatform.activity

import android.Manifest
import android.annotation.TargetApi
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.jpush.android.api.JPushInterface
import cn.jzvd.Jzvd

import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import com.ljq.mvpframework.factory.CreatePresenter
import com.ljq.mvpframework.view.AbstractMvpAppCompatActivity
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig
import com.tencent.qcloud.tim.uikit.config.GeneralConfig
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.syrelia.financeplatform.App
import com.syrelia.financeplatform.R
import com.syrelia.financeplatform.config.Contants
import com.syrelia.financeplatform.event.CountEvent
import com.syrelia.financeplatform.event.ExitEvent
import com.syrelia.financeplatform.fragment.BuyFragment
import com.syrelia.financeplatform.fragment.FollowFragment
import com.syrelia.financeplatform.fragment.HomeNewFragment
import com.syrelia.financeplatform.fragment.MineFragment
import com.syrelia.financeplatform.fragment.TradeFragment
import com.syrelia.financeplatform.mvp.presenter.MainPresenter
import com.syrelia.financeplatform.mvp.view.MainView
import com.syrelia.financeplatform.service.ImLoginService
import com.syrelia.financeplatform.utils.SharedPreferencesUtil
import com.syrelia.financeplatform.utils.SharedPreferencesUtils
import com.syrelia.financeplatform.utils.Tools
import com.syrelia.financeplatform.view.DensityUtil

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * The annotation names MainPresenter as the presenter for this view; the MainView callbacks at the
 * end of the class only update the message badge or do nothing.
 */
@CreatePresenter(MainPresenter::class)
class MainActivity : AbstractMvpAppCompatActivity<MainView, MainPresenter>(), MainView, View.OnClickListener {
    /**
     * Holds the tab fragments in the order HomeNewFragment, TradeFragment, FollowFragment,
     * BuyFragment, MineFragment, so a list index equals the position that onClick sets; it is null
     * until initFragment runs.
     */
    private var fragments: ArrayList<Fragment>? = null
    //当前浏览的Fragment
    private var tempFragment: Fragment? = null
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at zero,
     * so the first press always shows the toast because the current time minus 0 is far above
     * 1000.
     */
    private var preTime: Long = 0
    //fragment的编号
    private var position = 0
    /**
     * Appended to in getPersimmions for each optional permission that addPermission did not queue.
     */
    private var permissionInfo: String? = null
    /**
     * Read from preferences in init; only the value "1" is tested, and it decides which tab badge
     * a new IM message turns on. It is the empty string when the key is missing.
     */
    private var isTeacher: String = ""
    /**
     * Cached login flag. onClick reloads it from preferences on every click and onExitEvent sets
     * it to false, so it is only as current as the last of those two.
     */
    private var isLogin = false
    /**
     * Set only when the block guarded by the yinsidoushu preference runs and null otherwise, which
     * is why onDestroy removes it through a null check.
     */
    private var imEventListener: IMEventListener? = null
    /**
     * 监听IM是否有消息
     */
    private val v2TIMAdvancedMsgListener = object : V2TIMAdvancedMsgListener() {
        // For a teacher ("1") the message is appended to Contants.timMessages, the badge over tab
        // five is shown, a local broadcast goes out and Contants.msg_mine is set. For anyone else
        // only the tab-four badge is shown. Clicking tab four or tab five hides these badges
        // again. Views are looked up on every message, so the listener has to be removed before
        // the activity is gone, as onDestroy does.
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            if (isTeacher == "1") {
                Contants.timMessages.add(msg)
                val rl_msg_five = findViewById<RelativeLayout>(R.id.rl_msg_five)
                rl_msg_five.visibility = View.VISIBLE
                // The broadcast carries only the action string and no extras.
                val intent = Intent("android.intent.action.CART_BROADCAST")
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
                Contants.msg_mine = true
            } else {
                val rl_msg_four = findViewById<RelativeLayout>(R.id.rl_msg_four)
                rl_msg_four.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Request code for the batched permission request in getPersimmions. The separate camera
     * request uses 0, and onRequestPermissionsResult handles both codes the same way.
     */
    private val SDK_PERMISSION_REQUEST = 127
    override fun getLayout(): Int = R.layout.activity_main

    /**
     * The flags are read first because the IM login check below and the first tab click both
     * depend on isLogin.
     */
    override fun init(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        isTeacher = SharedPreferencesUtil.getInstance(mContext)
                .getStringValue("isTeacher", "")
        isLogin = SharedPreferencesUtil.getInstance(mContext)
                .getBooleanValue("isLogin", false)

        // getToken blocks on the HMS service, so it runs on a plain background thread. The token
        // is handed to the V2TIM offline push manager together with the fixed number shown, and
        // both callback results are ignored. Only ApiException is caught, and it is logged.
        object : Thread() {
            override fun run() {
                try {
                    val appId = "YOUR_HMS_APP_ID"
                    val tokenScope = "HCM"
                    val pushToken = HmsInstanceId.getInstance(mContext).getToken(appId, tokenScope)
                    val config = V2TIMOfflinePushConfig(16290, pushToken)
                    V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, object : V2TIMCallback {
                        override fun onSuccess() {}
                        override fun onError(code: Int, desc: String) {}
                    })
                } catch (e: ApiException) {
                    Log.e("tag", "get token failed, $e")
                }
            }
        }.start()
        // Only for a logged-in user, and only when V2TIMManager reports login status 3, is
        // ImLoginService started; any other status leaves it alone.
        if (isLogin) {
            val timManager = V2TIMManager.getInstance()
            if (timManager.loginStatus == 3) {
                val intent = Intent(mContext, ImLoginService::class.java)
                startService(intent)
            }
        }

        App.getInstance().pushActivity(mContext)
        // Order matters here. initListener clicks a tab at once, and onClick applies !! to
        // getFragment, which returns null until initFragment has filled the list.
        initFragment()
        initListener()
        getPersimmions()
        // Messages that arrive before this registration do not reach the listener; onDestroy
        // removes it again.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(v2TIMAdvancedMsgListener)
        initView()


        // When app notifications are off, a dialog offers a jump to the system settings, and
        // Cancel only closes it. Nothing is stored, so the dialog returns on every init for as
        // long as notifications stay off.
        val notification = NotificationManagerCompat.from(this)
        val isEnabled = notification.areNotificationsEnabled()

        if (!isEnabled) {

            val builder = AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("请在\"通知\"中打开通知权限")
                .setNegativeButton("取消",
                    DialogInterface.OnClickListener { dialog, which -> dialog.cancel() })
                .setPositiveButton("去设置",
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog.cancel()
                        val intent = Intent()
                        // The settings intent is chosen by API level, checked from newest down.
                        // For example, API 30 takes the first branch with the APP_PACKAGE extra,
                        // and API 23 takes the second with app_package and app_uid. API 19 opens
                        // the app details page. API 20 fails the ==19 test and falls to the last
                        // branch, which also opens the details page but adds
                        // FLAG_ACTIVITY_NEW_TASK.
                        if (Build.VERSION.SDK_INT >= 26) {
                            // android 8.0引导
                            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            intent.putExtra(
                                "android.provider.extra.APP_PACKAGE",
                                packageName
                            )
                        } else if (Build.VERSION.SDK_INT >= 21) {
                            // android 5.0-7.0
                            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            intent.putExtra("app_package", packageName)
                            intent.putExtra("app_uid", applicationInfo.uid)
                        } else if (Build.VERSION.SDK_INT == 19) {
                            //                     4.4
                            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                            intent.addCategory("android.intent.category.DEFAULT")
                            intent.data = Uri.parse("package:$packageName")
                        } else if (Build.VERSION.SDK_INT >= 15) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                            intent.data = Uri.fromParts("package", packageName, null)
                        }

                        startActivity(intent)
                    })
                .create()

            // AlertDialog.getButton returns the buttons only after show() has built the dialog, so
            // the black text colour is applied after this call; applied earlier, the calls would
            // get null.
            builder.show()

            builder.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
            builder.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
        }

        // The stored value defaults to 0 and is cast to Int, so it must be saved as an Int. Any
        // value other than 2 runs the JPush, TUIKit and Umeng setup below; with 2, none of it runs
        // and imEventListener stays null.
        val i = SharedPreferencesUtils.getParam(this, "yinsidoushu", 0) as Int
        if (i != 2) {
            //init 初始化jpush
            JPushInterface.init(this)

            val timUiKitConfigs = TUIKit.getConfigs()

            //可选项，SDK的配置项，如初始化超时时间等，一般不需要配置
            timUiKitConfigs.sdkConfig = V2TIMSDKConfig()
            timUiKitConfigs.sdkConfig.logLevel = 0
            //可选项，用于配置自定义表情
            timUiKitConfigs.customFaceConfig = CustomFaceConfig()
            //可选项，用于配置通用属性，如聊天背景，头像形状等
            timUiKitConfigs.generalConfig = GeneralConfig()
            // TUIKit.init receives the config object filled in above, together with IM_SDK_APP_ID
            // from the companion object.
            TUIKit.init(this, IM_SDK_APP_ID, timUiKitConfigs)
            // Both callbacks read isLogin from preferences again instead of using the cached
            // field, and they call Tools.exit only when it is still true, so a forced offline or
            // an expired signature after logout does nothing.
            imEventListener = object : IMEventListener() {
                override fun onForceOffline() {
                    if (SharedPreferencesUtil.getInstance(applicationContext)
                            .getBooleanValue("isLogin", false)
                    ) {
                        Tools.exit(App.appContext)
                    }


                }

                override fun onUserSigExpired() {
                    if (SharedPreferencesUtil.getInstance(applicationContext)
                            .getBooleanValue("isLogin", false)
                    ) {
                        Tools.exit(App.appContext)
                    }

                }
            }
            TUIKit.addIMEventListener(imEventListener)
            // Umeng is set up with its app key, the channel string "Umeng", the phone device type
            // and a null last argument; MobclickAgent then switches to automatic page collection.
            UMConfigure.init(
                this,
                "YOUR_UMENG_APP_KEY",
                "Umeng",
                UMConfigure.DEVICE_TYPE_PHONE,
                null
            )
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        }
    }

    private fun initView() {
        DensityUtil.statusBarHideBlack(this)
    }

    /**
     * Registers this activity as the click handler for all five tabs, then picks the opening tab
     * with performClick so it goes through the same onClick path as a tap. With
     * Contants.paySuccess set, tab four is clicked; if the user is not logged in, that click only
     * opens LoginActivity, so no fragment is shown until another tab is picked. init calls this on
     * the main thread, where runOnUiThread runs the Runnable at once.
     */
    override fun initListener() {
        findViewById<RelativeLayout>(R.id.rl_main_one).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_main_two).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_main_three).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_main_four).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_main_five).setOnClickListener(this)
        if (Contants.paySuccess) {
            this.runOnUiThread(object : Runnable {
                override fun run() {
                    findViewById<RelativeLayout>(R.id.rl_main_four).performClick()// 点击效果
                }
            })
        } else {
            this.runOnUiThread(object : Runnable {
                override fun run() {
                    findViewById<RelativeLayout>(R.id.rl_main_one).performClick()// 点击效果
                }
            })
        }
    }

    override fun onClick(view: View) {
        // Reloaded on every click so that a login or logout made on another screen takes effect
        // without restarting this activity.
        isLogin = SharedPreferencesUtil.getInstance(mContext).getBooleanValue("isLogin", false)
        // Each branch sets position and then sets all five icon and label pairs: the chosen one
        // gets its highlighted drawable and #ff512f, the others their plain drawable and #808080.
        // For example, tab two sets position 1, which selects TradeFragment. Adding a tab means a
        // new branch here plus a matching line in every other branch and in onExitEvent.
        when (view.id) {
            R.id.rl_main_one -> {            //首页
                position = 0
                findViewById<ImageView>(R.id.iv_main_one).setImageResource(R.mipmap.tab_01)
                findViewById<TextView>(R.id.tv_main_one)
                    .setTextColor(Color.parseColor("#ff512f"))
                findViewById<ImageView>(R.id.iv_main_two).setImageResource(R.mipmap.tab_08)
                findViewById<TextView>(R.id.tv_main_two)
                    .setTextColor(Color.parseColor("#808080"))
                findViewById<ImageView>(R.id.iv_main_three).setImageResource(R.mipmap.tab_04)
                findViewById<TextView>(R.id.tv_main_three)
                    .setTextColor(Color.parseColor("#808080"))
                findViewById<ImageView>(R.id.iv_main_four).setImageResource(R.mipmap.tab_06)
                findViewById<TextView>(R.id.tv_main_four)
                    .setTextColor(Color.parseColor("#808080"))
                findViewById<ImageView>(R.id.iv_main_five).setImageResource(R.mipmap.tab_10)
                findViewById<TextView>(R.id.tv_main_five)
                    .setTextColor(Color.parseColor("#808080"))
            }
            R.id.rl_main_two -> {            //交易
                position = 1
                findViewById<ImageView>(R.id.iv_main_one).setImageResource(R.mipmap.tab_02)
                findViewById<TextView>(R.id.tv_main_one)
                    .setTextColor(Color.parseColor("#808080"))
                findViewById<ImageView>(R.id.iv_main_two).setImageResource(R.mipmap.tab_07)
                findViewById<TextView>(R.id.tv_main_two)
                    .setTextColor(Color.parseColor("#ff512f"))
                findViewById<ImageView>(R.id.iv_main_three).setImageResource(R.mipmap.tab_04)
                findViewById<TextView>(R.id.tv_main_three)
                    .setTextColor(Color.parseColor("#808080"))
                findViewById<ImageView>(R.id.iv_main_four).setImageResource(R.mipmap.tab_06)
                findViewById<TextView>(R.id.tv_main_four)
                    .setTextColor(Color.parseColor("#808080"))
                findViewById<ImageView>(R.id.iv_main_five).setImageResource(R.mipmap.tab_10)
                findViewById<TextView>(R.id.tv_main_five)
                    .setTextColor(Color.parseColor("#808080"))
            }
            R.id.rl_main_three -> {
                // Tabs three to five need a login. Without one this opens LoginActivity and
                // returns before position changes, so the current tab, icons and fragment stay as
                // they were. isLogin is read again on each click, so a login made afterwards
                // counts at once.
                if (!isLogin) {
                    Tools.startActivityIntent(mContext, LoginActivity::class.java)
                    return
                }
                // Opening tab three hides the count badge that onCountEvent and resultSuccess
                // show.
                findViewById<RelativeLayout>(R.id.rl_main_msg).visibility = View.INVISIBLE
                position = 2
                findViewById<ImageView>(R.id.iv_main_one).setImageResource(R.mipmap.tab_02)
                findViewById<TextView>(R.id.tv_main_one)
                    .setTextColor(Color.parseColor("#808080"))
                findViewById<ImageView>(R.id.iv_main_two).setImageResource(R.mipmap.tab_08)
                findViewById<TextView>(R.id.tv_main_two)
                    .setTextColor(Color.parseColor("#808080"))
                findViewById<ImageView>(R.id.iv_main_three).setImageResource(R.mipmap.tab_03)
                findViewById<TextView>(R.id.tv_main_three)
                    .setTextColor(Color.parseColor("#ff512f"))
                findViewById<ImageView>(R.id.iv_main_four).setImageResource(R.mipmap.tab_06)
                findViewById<TextView>(R.id.tv_main_four)
                    .setTextColor(Color.parseColor("#808080"))
                findViewById<ImageView>(R.id.iv_main_five).setImageResource(R.mipmap.tab_10)
                findViewById<TextView>(R.id.tv_main_five)
                    .setTextColor(Color.parseColor("#808080"))
            }
            R.id.rl_main_four -> {
                if (!isLogin) {
                    Tools.startActivityIntent(mContext, LoginActivity::class.java)
                    return
                }
                position = 3
                findViewById<ImageView>(R.id.iv_main_one).setImageResource(R.mipmap.tab_02)
                findViewById<TextView>(R.id.tv_main_one)
                    .setTextColor(Color.parseColor("#808080"))
                findViewById<ImageView>(R.id.iv_main_two).setImageResource(R.mipmap.tab_08)
                findViewById<TextView>(R.id.tv_main_two)
                    .setTextColor(Color.parseColor("#808080"))
                findViewById<ImageView>(R.id.iv_main_three).setImageResource(R.mipmap.tab_04)
                findViewById<TextView>(R.id.tv_main_three)
                    .setTextColor(Color.parseColor("#808080"))
                findViewById<ImageView>(R.id.iv_main_four).setImageResource(R.mipmap.tab_05)
                findViewById<TextView>(R.id.tv_main_four)
                    .setTextColor(Color.parseColor("#ff512f"))
                findViewById<ImageView>(R.id.iv_main_five).setImageResource(R.mipmap.tab_10)
                findViewById<TextView>(R.id.tv_main_five)
                    .setTextColor(Color.parseColor("#808080"))
                // Hides the dot that the IM listener shows for users who are not teachers.
                findViewById<RelativeLayout>(R.id.rl_msg_four).visibility = View.GONE

            }
            R.id.rl_main_five -> {
                if (!isLogin) {
                    Tools.startActivityIntent(mContext, LoginActivity::class.java)
                    return
                }
                position = 4
                findViewById<ImageView>(R.id.iv_main_one).setImageResource(R.mipmap.tab_02)
                findViewById<TextView>(R.id.tv_main_one)
                    .setTextColor(Color.parseColor("#808080"))
                findViewById<ImageView>(R.id.iv_main_two).setImageResource(R.mipmap.tab_08)
                findViewById<TextView>(R.id.tv_main_two)
                    .setTextColor(Color.parseColor("#808080"))
                findViewById<ImageView>(R.id.iv_main_three).setImageResource(R.mipmap.tab_04)
                findViewById<TextView>(R.id.tv_main_three)
                    .setTextColor(Color.parseColor("#808080"))
                findViewById<ImageView>(R.id.iv_main_four).setImageResource(R.mipmap.tab_06)
                findViewById<TextView>(R.id.tv_main_four)
                    .setTextColor(Color.parseColor("#808080"))
                findViewById<ImageView>(R.id.iv_main_five).setImageResource(R.mipmap.tab_09)
                findViewById<TextView>(R.id.tv_main_five)
                    .setTextColor(Color.parseColor("#ff512f"))
                // Hides the dot that the IM listener shows for teachers.
                findViewById<RelativeLayout>(R.id.rl_msg_five).visibility = View.GONE
            }
            else -> position = 0
        }
        // Reached by every branch that did not return early; the !! holds only after initFragment
        // has filled the list.
        switchFragment(tempFragment, getFragment(position)!!)
    }

    /**
     * Each tab fragment is created once here and reused on every switch, so a hidden tab keeps its
     * state.
     */
    private fun initFragment() {
        val fragmentHome = HomeNewFragment.newInstance()
        val fragmentJy = TradeFragment.newInstance()
        val fragment1 = FollowFragment.newInstance()
        val fragment3 = BuyFragment.newInstance()
        val fragment4 = MineFragment.newInstance()
        fragments = ArrayList()
        fragments!!.add(fragmentHome)
        fragments!!.add(fragmentJy)
        fragments!!.add(fragment1)
        fragments!!.add(fragment3)
        fragments!!.add(fragment4)
    }

    /**
     * Returns null only when the list is missing or empty; a position outside 0..4 throws
     * IndexOutOfBoundsException instead.
     */
    private fun getFragment(position: Int): Fragment? {
        if (fragments != null && fragments!!.size > 0) {
            return fragments!![position]
        }
        return null
    }

    /**
     * Does nothing when the target is already the current fragment, compared by identity.
     * Otherwise the old fragment is hidden, and the new one is added to main_content the first
     * time and only shown after that, so no fragment is added twice. On the very first call
     * fragment is null and nothing is hidden. commitAllowingStateLoss avoids the
     * IllegalStateException a plain commit throws after state is saved, but such a change can be
     * lost on restore.
     */
    private fun switchFragment(fragment: Fragment?, nextFragment: Fragment) {
        if (tempFragment !== nextFragment) {
            tempFragment = nextFragment
            val transaction = supportFragmentManager.beginTransaction()
            if (!nextFragment.isAdded) {
                if (fragment != null) {
                    transaction.hide(fragment)
                }
                transaction.add(R.id.main_content, nextFragment).commitAllowingStateLoss()
            } else {
                if (fragment != null) {
                    transaction.hide(fragment)
                }
                transaction.show(nextFragment).commitAllowingStateLoss()
            }
        }
    }

    /**
     * 动态获取权限，Android 6.0 新特性，一些保护权限，除了要在AndroidManifest中声明权限，还要使用如下代码动态获取
     */
    private fun getPersimmions() {
        // Below Android 6.0, permissions are granted at install and nothing is requested. Location
        // permissions are queued whenever missing, with no rationale check, so they are asked for
        // on each launch until granted. The other four go through addPermission. One batched
        // request is made only when the list is not empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissions: ArrayList<String> = ArrayList()
            /***
             * 定位权限为必须权限，用户如果禁止，则每次进入都会申请
             */
            // 定位精确位置
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            }
            /*
             * 读写权限和电话状态权限非必要权限(建议授予)只会申请一次，用户同意或者禁止，只会弹一次
             */
            // 读写权限
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n"
            }
            // 读取电话状态权限
            if (addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n"
            }
            // 读取相机权限
            if (addPermission(permissions, Manifest.permission.CAMERA)) {
                permissionInfo += "Manifest.permission.CAMERA Deny \n"
            }
            //录音
            if (addPermission(permissions, Manifest.permission.RECORD_AUDIO)) {
                permissionInfo += "Manifest.permission.RECORD_AUDIO Deny \n"
            }
            if (permissions.size > 0) {
                requestPermissions(permissions.toTypedArray(), SDK_PERMISSION_REQUEST)
            }
            // This is a second request, independent of the batch above: when the system says no
            // rationale should be shown for CAMERA, CAMERA alone is requested with request code 0.
            val i = ActivityCompat.shouldShowRequestPermissionRationale(
                mContext, Manifest.permission.CAMERA
            )
            if (!i) {
                ActivityCompat.requestPermissions(
                    mContext,
                    arrayOf(Manifest.permission.CAMERA),
                    0
                )
            }
        }
    }

    /**
     * Returns false after queueing the permission when it is missing and no rationale is needed.
     * Returns true without queueing in two cases: when the permission is already granted, and when
     * a rationale should be shown.
     */
    @TargetApi(23)
    private fun addPermission(permissionsList: MutableList<String>, permission: String): Boolean {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true
            } else {
                permissionsList.add(permission)
                return false
            }
        } else {
            return true
        }
    }

    /**
     * Passes both request codes to the base class and does nothing else here.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * When Jzvd.backPress reports that the video player used the press, nothing else happens.
     * Otherwise two presses within 1000 ms finish the activity through App.finishActivity. For
     * example, a press at 10000 ms shows the toast and stores 10000; a press at 10800 (gap 800)
     * finishes; a press at 11500 instead (gap 1500) shows the toast again and starts a new window.
     */
    override fun onBackPressed() {
        if (Jzvd.backPress()) {
            return
        }
        val nowTime = System.currentTimeMillis()
        if (nowTime - preTime > 1000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show()
            preTime = nowTime
        } else {
            App.finishActivity(this)
        }
    }

    /**
     * Undoes the EventBus registration, the pushActivity call and the IM listeners added in init.
     * Removing the listener stops it from reaching views of a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        App.getInstance().popActivity(mContext)
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(v2TIMAdvancedMsgListener)
        imEventListener?.let { TUIKit.removeIMEventListener(it) }
    }

    override fun requestLoading() {}
    /**
     * Acts only when the top-level "code" string is "1"; other codes are ignored. In that case
     * data.code sets the badge: 0 hides it, and any other number, such as 7, shows it with the
     * text "7". JSONObject throws JSONException when a key is missing.
     */
    override fun resultSuccess(result: String?) {
        val json = JSONObject(result)
        val code = json.getString("code")
        when (code) {
            "1" -> {
                if (json.getJSONObject("data")
                        .getInt("code") == 0
                ) {
                    findViewById<RelativeLayout>(R.id.rl_main_msg).visibility = View.INVISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.rl_main_msg).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_main_msg).text = json.getJSONObject("data")
                        .getInt("code").toString()
                }
            }
        }
    }

    override fun resultFailure(error: String?) {}
    override fun requestComplete() {}

    /**
     * With the default thread mode, EventBus calls this on the posting thread, so the event must
     * be posted from the main thread because the handler changes views. A count of 3 shows "3", 0
     * hides the badge, and any other non-zero value, negatives included, is shown as is.
     */
    @Subscribe
    fun onCountEvent(em: CountEvent) {
        if (em.count != 0) {
            findViewById<RelativeLayout>(R.id.rl_main_msg).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_main_msg).text = em.count.toString()
        } else {
            findViewById<RelativeLayout>(R.id.rl_main_msg).visibility = View.INVISIBLE
        }
    }

    /**
     * Resets the tab bar and fragment to the home tab in the same way as the first onClick branch,
     * and clears the cached login flag. The preference is not changed here, so the next click
     * reloads isLogin from it. It also runs on the posting thread.
     */
    @Subscribe
    fun onExitEvent(em: ExitEvent) {
        position = 0
        isLogin = false
        findViewById<ImageView>(R.id.iv_main_one).setImageResource(R.mipmap.tab_01)
        findViewById<TextView>(R.id.tv_main_one)
            .setTextColor(Color.parseColor("#ff512f"))
        findViewById<ImageView>(R.id.iv_main_two).setImageResource(R.mipmap.tab_08)
        findViewById<TextView>(R.id.tv_main_two)
            .setTextColor(Color.parseColor("#808080"))
        findViewById<ImageView>(R.id.iv_main_three).setImageResource(R.mipmap.tab_04)
        findViewById<TextView>(R.id.tv_main_three)
            .setTextColor(Color.parseColor("#808080"))
        findViewById<ImageView>(R.id.iv_main_four).setImageResource(R.mipmap.tab_06)
        findViewById<TextView>(R.id.tv_main_four)
            .setTextColor(Color.parseColor("#808080"))
        findViewById<ImageView>(R.id.iv_main_five).setImageResource(R.mipmap.tab_10)
        findViewById<TextView>(R.id.tv_main_five)
            .setTextColor(Color.parseColor("#808080"))
        switchFragment(tempFragment, getFragment(position)!!)
    }

    /**
     * Holds the IM app id that init passes to TUIKit.init inside the block guarded by the
     * yinsidoushu preference.
     */
    companion object {
        // 腾讯IM的SDKAppID
        private const val IM_SDK_APP_ID = 0
    }
}
