/*
 * Result screen of the risk assessment. It shows the text passed in the "types" intent extra and
 * offers a retake action in the title bar that opens QuestionActivity again. The back icon and the
 * next button both just close the screen.
 */
package com.syrelia.financeplatform.activity.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.base.ActivityWhiteBase;
import com.syrelia.financeplatform.databinding.ActivityQuestionOkBinding;

public class QuestionOkActivity extends ActivityWhiteBase
        implements View.OnClickListener {
    ActivityQuestionOkBinding binding;

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_question_ok);
        binding.titles.title.setText("风险测评");
        binding.titles.backIv.setOnClickListener(this);
        binding.titles.rightTv.setOnClickListener(this);
        binding.titles.rightTv.setVisibility(View.VISIBLE);
        binding.titles.rightTv.setText("重测");
        // The right-hand title text is hidden by default in the shared title bar, so it is made
        // visible and restyled here to act as the retake button.
        binding.titles.rightTv.setTextColor(Color.parseColor("#69BAFF"));
        binding.next.setOnClickListener(this);
        // If the starting intent has no "types" extra, getStringExtra returns null and the
        // TextView shows empty text.
        String types = getIntent().getStringExtra("types");
        binding.types.setText(types);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.rightTv:
                // The questionnaire is started before this screen finishes, so this result page is
                // not left behind it in the back stack.
                startActivity(new Intent(this, QuestionActivity.class));
                finish();
                break;
            case R.id.next:
                finish();
                break;
        }
    }


}
