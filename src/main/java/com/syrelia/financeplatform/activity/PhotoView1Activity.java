/*
 * Shows a list of images in a swipeable pager, with a title of the form "current/total". initData
 * reads a starting index and a list of image strings from the intent extras. It hands the list to
 * PhotoViewAdapter on a HackyViewPager and jumps to that index. The page-change callback keeps the
 * title in step as the user swipes, and the back button closes the screen through
 * App.finishActivity.
 */
package com.syrelia.financeplatform.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.syrelia.financeplatform.App;
import com.syrelia.financeplatform.R;
import com.syrelia.financeplatform.adapter.PhotoViewAdapter;
import com.syrelia.financeplatform.base.BaseActivity;
import com.syrelia.financeplatform.widget.HackyViewPager;

import java.util.ArrayList;

public class PhotoView1Activity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tb_center_tv_title)
    TextView tb_center_tv_title;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.vp_photo_view_img)
    HackyViewPager vp_photo_view_img;
    private PhotoViewAdapter mPhotoViewAdapter;
    private ArrayList<String> photoviewList = new ArrayList<>();
    private int position = 0;


    @Override
    protected int getLayout() {
        return R.layout.activity_photo_view1;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Sets the status bar to opaque black to match a dark image viewer.
        StatusBarUtil.setColor(this, Color.parseColor("#ff000000"));

    }

    @Override
    protected void initListener() {
        // The activity itself receives clicks; onClick below reacts only to the back container.
        tb_left_rl_back.setOnClickListener(this);
        vp_photo_view_img.setOnPageChangeListener(this);
    }

    @Override
    public void initData() {
        // Both extras are required, since getExtras() or the list would otherwise be null and the
        // calls below would throw. "img_id" is a zero-based index into the list.
        position = getIntent().getExtras().getInt("img_id");
        photoviewList = getIntent().getExtras().getStringArrayList("img_list");
        Log.e("tagphotoview",photoviewList.size()+"");
        // With an empty list no adapter is set and the title stays unchanged.
        if(photoviewList.size() != 0){
            // The shown page number is one-based: index 2 in a list of 5 gives "3/5".
            tb_center_tv_title.setText((position + 1) + "/" + photoviewList.size());
            mPhotoViewAdapter = new PhotoViewAdapter(this,photoviewList);
            vp_photo_view_img.setAdapter(mPhotoViewAdapter);
            // The jump happens only after the adapter is set, because the pager has no pages to
            // select before that.
            vp_photo_view_img.setCurrentItem(position);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tb_left_rl_back:
                App.finishActivity(mContext);
                break;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The parameter hides the field, so the field keeps the starting index while the title
        // follows the selected page; selecting index 0 shows "1/N".
        tb_center_tv_title.setText((position + 1) + "/" + photoviewList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
