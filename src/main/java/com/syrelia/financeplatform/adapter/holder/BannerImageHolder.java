/*
 * Holds a list row whose root view is itself a RoundImageView12, cast once into imageView; a row
 * with any other root type throws ClassCastException.
 */
package com.syrelia.financeplatform.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrelia.financeplatform.view.RoundImageView12;

public class BannerImageHolder extends RecyclerView.ViewHolder {
    public RoundImageView12 imageView;


    public BannerImageHolder(View view) {
        super(view);
        this.imageView = (RoundImageView12) view;
    }

}
