/*
 * Shows a dialog built from dialog_update_apk that cannot be cancelled. The download address is
 * kept in the fragment arguments under "apkUrl", so it survives re-creation. onCreateView styles
 * the dialog window, binds the two views, reads the address and sends both clicks to onClick.
 */
package com.syrelia.financeplatform.widget;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrelia.financeplatform.R;

/**
 * New-version dialog. The update button hands the APK address to the system (browser or download
 * manager) and closes; the cancel image only closes.
 */
public class UpDateApkDialog extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.btn_update_apk)
    Button btn_update_apk;
    @BindView(R.id.iv_update_cancel)
    ImageView iv_update_cancel;

    /**
     * Overwritten in onCreateView by the value from the arguments.
     */
    private String apkUrl = "";

    /** Used by the system when it re-creates the dialog; the address comes back from the arguments. */
    public UpDateApkDialog() {
    }

    /**
     * Putting the address in the arguments, not just a field, means the re-created fragment still
     * finds it.
     */
    public UpDateApkDialog(String apkUrl) {
        Bundle args = new Bundle();
        args.putString("apkUrl", apkUrl);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the title, makes the window background transparent so the layout's own shape
        // shows, and applies the dialog's enter and exit animation style.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        View view = inflater.inflate(R.layout.dialog_update_apk, container);
        // ButterKnife fills the @BindView fields from the inflated view, and the listeners set
        // below need those fields.
        ButterKnife.bind(this, view);
        // The back key and touches outside do not close the dialog; only the two controls do.
        setCancelable(false);
        apkUrl = getArguments().getString("apkUrl");
        btn_update_apk.setOnClickListener(this);
        iv_update_cancel.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_update_apk:
                try {
                    // If no app can open the address, the exception is printed and ignored, and
                    // the dialog still closes.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                this.dismiss();
                break;
            case R.id.iv_update_cancel:
                this.dismiss();
                break;
            default:
                break;
        }
    }
}
