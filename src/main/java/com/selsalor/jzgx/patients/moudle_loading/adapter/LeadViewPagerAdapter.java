/*
 * Serves a fixed list of prebuilt views to a ViewPager, one page per list entry. A view is added
 * to the container when its page is created and removed when the page is destroyed, and each view
 * is also its own page key.
 */
package com.selsalor.jzgx.patients.moudle_loading.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class LeadViewPagerAdapter extends PagerAdapter {
    private List<View> mDatas;

    public LeadViewPagerAdapter(List<View> views) {
        mDatas = views;
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero pages, so the pager asks for no items instead of
        // reading the list.
        if (mDatas != null && mDatas.size() > 0) {
            return mDatas.size();
        } else {
            return 0;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        container.addView(mDatas.get(position));
        return mDatas.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
