/*
 * Base banner adapter whose holders wrap a RoundImageView12 that fills its parent and crops its
 * image to the centre. It leaves binding data into that view to the subclasses.
 */
package com.syrelia.financeplatform.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.syrelia.financeplatform.adapter.holder.BannerImageHolder;
import com.syrelia.financeplatform.view.RoundImageView12;

import java.util.List;

public abstract class BannerImageAdapter <T> extends com.youth.banner.adapter.BannerAdapter<T, BannerImageHolder> {

    public BannerImageAdapter(List<T> datas) {
        super(datas);
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // A single image view is created in code with no inflated layout and becomes the holder's
        // whole item view.
        RoundImageView12 imageView = new RoundImageView12(parent.getContext());

        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the full banner area and trims whichever side overflows instead of
        // letterboxing.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImageHolder(imageView);
    }

}
