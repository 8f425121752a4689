/*
 * Builds a privacy consent dialog that cannot be cancelled by outside taps, and whose text links
 * open the user agreement and privacy policy pages in WebHtmlActivity. createDialogNew inflates
 * the layout through setDialogTypenew and turns off cancel on outside touch and cancel by back
 * key. The host reacts through OnYListening. The cancal view stores the "yinsidoushu" preference
 * as 2, calls onClick and dismisses. The nocancal view only shows a toast, so the dialog stays up
 * until cancal is tapped. A back press dismisses and calls onClickExit, but only when a listener
 * is set.
 */
package com.syrelia.financeplatform.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.activity.ui.WebHtmlActivity;
import com.syrelia.financeplatform.utils.SharedPreferencesUtils;
import com.syrelia.financeplatform.view.ToastUtils;

public class DialogPrivacyView extends Dialog {
    public DialogPrivacyView(Context context) {
        super(context, R.style.transparent_dialog);
    }

    /**
     * Returns the dialog ready to use; the caller must still call show. With both cancel flags
     * false, outside taps do nothing, and the back key reaches only the onBackPressed override
     * below.
     */
    public static DialogPrivacyView createDialogNew(Activity context) {
        DialogPrivacyView fragement = new DialogPrivacyView(context);
        fragement.setDialogTypenew(context);
        fragement.setCanceledOnTouchOutside(false);
        fragement.setCancelable(false);

        return fragement;
    }

    /**
     * Sets the window content first, because the findViewById calls below search that window and
     * would return null before it is set.
     */
    public DialogPrivacyView setDialogTypenew(Activity context) {
        LayoutInflater factory = LayoutInflater.from(context);
        final View textEntryView = factory.inflate(R.layout.privacy_layout, null);
        DialogPrivacyView.this.getWindow().setContentView(textEntryView);
        TextView chakan = findViewById(R.id.chakan);

        TextView cancal = findViewById(R.id.cancal);
        TextView yinsiTv = findViewById(R.id.yinsiTv);
        yinsiTv.setText(context.getResources().getString(R.string.tishi2));
        // 《用户协议》和《隐私政策》可点击
        SpannableString sp = new SpannableString("你可以查看完整版《用户协议》和《隐私政策》");
        // Each ClickableSpan starts WebHtmlActivity with a display name and a page url as extras.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent=new Intent(context, WebHtmlActivity.class);
                intent.putExtra("name","用户协议");
                intent.putExtra("url","https://docs.example/h5/test/xieyi.html");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(),R.color.bule_o));
                ds.setUnderlineText(false);
            }
        }, 8, 14, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent=new Intent(context, WebHtmlActivity.class);
                intent.putExtra("name","隐私政策");
                intent.putExtra("url","https://docs.example/h5/test/yinsi.html");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(),R.color.bule_o));
                ds.setUnderlineText(false);
            }
        }, 15, 21, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // These color spans end one index earlier, at 13 and 20, so they leave out the closing 》.
        // The clickable spans above still paint those brackets through updateDrawState.
        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.bule_o)), 8, 13, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// 前景色

        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.bule_o)), 15, 20, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// 前景色

        chakan.setText(sp);


        // LinkMovementMethod is what passes taps to the ClickableSpans; without it the titles are
        // colored but cannot be clicked.
        chakan.setMovementMethod(LinkMovementMethod.getInstance());
        cancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the value 2 under "yinsidoushu", then tells the listener, if any, and
                // closes the dialog.
                SharedPreferencesUtils.setParam(getContext(),"yinsidoushu",2);
                if (onYListening!=null){
                    onYListening.onClick();
                }
                dismiss();
            }
        });

        findViewById(R.id.nocancal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves the dialog open; among the buttons, only cancal dismisses it.
                ToastUtils.showMsg(getContext(),"提示: 同意相关协议才能继续使用");
            }
        });

        return this;
    }

    /**
     * Returns an HTML fragment with s wrapped in a grey font tag and s2 in a blue one.
     */
    private String initToColor(String s, String s2) {
        return "<font color=\"#666666\">" + s + "</font>" +
                "<font color=\"#4d98ff\">" + s2 + "</font>";
    }

    @Override
    public void onBackPressed() {

        // Without a listener the back key does nothing, because this override does not call super.
        if (onYListening!=null){

            dismiss();

            onYListening.onClickExit();
        }

    }

    /**
     * Public and may be null; each use in this class checks for null first.
     */
    public OnYListening onYListening;

    public OnYListening getOnYListening() {
        return onYListening;
    }

    public void setOnYListening(OnYListening onYListening) {
        this.onYListening = onYListening;
    }

    public interface OnYListening{
        void onClick();
        void onClickExit();
    }
}
