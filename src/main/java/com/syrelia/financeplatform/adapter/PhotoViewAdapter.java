/*
 * Pages through a list of image URLs in a ViewPager. It creates one PhotoView per page when the
 * pager asks for it and removes that view when the pager destroys the page. The page's view is
 * itself the key object, which isViewFromObject relies on.
 */
package com.syrelia.financeplatform.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.widget.PhotoView;

import java.util.ArrayList;

public class PhotoViewAdapter extends PagerAdapter {

    public Context context;
    public ArrayList<String > photoviewList;

    public PhotoViewAdapter(Context context, ArrayList<String> photoviewList) {
        this.context = context;
        this.photoviewList = photoviewList;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return photoviewList != null ? photoviewList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the very view it added, so a reference comparison is enough to
        // match a page to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = photoviewList.get(position);
        final PhotoView photoView= new PhotoView(context);
        photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        photoView.setAdjustViewBounds(true);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_01)
                .fallback(R.mipmap.default_01)
                .error(R.mipmap.default_01);

        // asBitmap decodes a still bitmap, so an animated source shows as a single frame.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(photoView);

        container.addView(photoView);

        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
        // changes to photoviewList appear after a refresh.
        return POSITION_NONE;
    }


}
