/*
 * Introduction page for the investor risk questionnaire. Next opens QuestionActivity and closes
 * this page, and the back icon just closes it.
 */
package com.syrelia.financeplatform.activity.ui;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.ActivityWhiteBase;
import com.syrelia.financeplatform.databinding.ActivityQuestionProBinding;

public class QuestionProActivity extends ActivityWhiteBase
        implements View.OnClickListener {
    ActivityQuestionProBinding binding;

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_question_pro);
        binding.titles.title.setText("投资者风险承受能力评估问卷");
        binding.titles.backIv.setOnClickListener(this);
        binding.next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.next:
                // Finishing after the start removes the intro from the back stack, so backing out
                // of the questionnaire does not return here.
                startActivity(new Intent(this, QuestionActivity.class));
                finish();
                break;
        }
    }


}
