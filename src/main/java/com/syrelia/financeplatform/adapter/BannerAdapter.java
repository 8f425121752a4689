/*
 * Pages through a fixed list of prebuilt views. The page count is taken from the list size once,
 * when the adapter is built. Each page maps to view position % size, and instantiateItem detaches
 * a view from any old parent before adding it, because a view can have only one parent.
 */
package com.syrelia.financeplatform.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

    private final int cacheCount = 3;
    private List<View> viewList;
    /**
     * size is captured once, so views added to or removed from the list afterwards do not change
     * getCount.
     */
    private int size;

    public BannerAdapter(List<View> viewList) {
        this.viewList = viewList;
        size = viewList.size();
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // With three views or fewer, pages are never removed from the container; only larger lists
        // detach views as pages are destroyed.
        if (viewList.size() > cacheCount) {
            container.removeView(viewList.get(position % size));
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A view may still be attached elsewhere, and adding it again without removing it first
        // would throw.
        ViewParent vp = viewList.get(position % size).getParent();
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(viewList.get(position % size));
        }
        container.addView(viewList.get(position % size));
        return viewList.get(position % size);
    }
}
