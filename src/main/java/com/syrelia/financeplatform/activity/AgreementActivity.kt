/*
 * Shows one of two fixed texts chosen by the integer "type" extra: 0 gives the privacy policy
 * title and R.string.agree_one, any other value the user agreement title and R.string.agree_two.
 * The base class inflates the layout and calls init once, so all view lookup and status-bar setup
 * happens there.
 */
package com.syrelia.financeplatform.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.syrelia.financeplatform.R
import com.syrelia.financeplatform.base.KBaseActivity
import com.syrelia.financeplatform.utils.StatusBarTools
import com.syrelia.financeplatform.utils.Tools

class AgreementActivity : KBaseActivity() {

    override val layout: Int
        get() = R.layout.activity_agreement

    override fun init(savedInstanceState: Bundle?) {
        val left_rl_back = findViewById<RelativeLayout>(R.id.tb_left_rl_back)
        val tb_center_tv = findViewById<TextView>(R.id.tb_center_tv)
        val extras = intent.extras
        // extras!! throws if the activity starts without extras, while a missing "type" key reads
        // as 0 and so shows the privacy policy.
        val `val` = if (extras!!.getInt("type") == 0)
            "隐私政策"
        else
            "用户协议"
        Tools.setComTitleBar(mContext, left_rl_back, tb_center_tv, `val`, null, "")

        StatusBarTools.immersive(mContext)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        StatusBarTools.setPaddingSmart(mContext, toolbar)
        StatusBarTools.darkMode(mContext)
        val tv_agreement = findViewById<TextView>(R.id.tv_agreement)
        // Repeats the same type test as the title, so the title and body always match.
        tv_agreement.text = resources.getString(if (this.getIntent().getExtras()!!.getInt("type") == 0) R.string.agree_one else R.string.agree_two)
    }

    override fun onClick(v: View?) {

    }
}
