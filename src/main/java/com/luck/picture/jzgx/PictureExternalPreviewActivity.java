package com.luck.picture.jzgx;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.jzgx.app.PictureAppMaster;
import com.luck.picture.jzgx.engine.ImageEngine;
import com.luck.picture.jzgx.style.PictureParameterStyle;
import com.luck.picture.jzgx.tools.ScreenUtils;

import java.util.ArrayList;

/**
 * 全屏看图：左右滑动切换，点图片或“关闭”返回
 */
public class PictureExternalPreviewActivity extends Activity {

    static final String EXTRA_PATHS = "previewPaths";
    static final String EXTRA_POSITION = "position";
    static final String EXTRA_THEME = "themeStyle";
    static final String EXTRA_ORIENTATION = "orientation";

    static ImageEngine sImageEngine;
    static PictureParameterStyle sPictureStyle;

    private ArrayList<String> mPaths;
    private ImageEngine mImageEngine;
    private TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        setRequestedOrientation(getIntent().getIntExtra(EXTRA_ORIENTATION, -1));
        mPaths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        // 进程被回收后重建时静态的引擎已丢失，向应用重新要一个
        mImageEngine = sImageEngine != null ? sImageEngine
                : PictureAppMaster.getInstance().getPictureSelectorEngine().createEngine();
        PictureParameterStyle style = sPictureStyle;

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(style != null ? style.pictureContainerBackgroundColor : Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new ImagePagerAdapter());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout titleBar = new FrameLayout(this);
        titleBar.setBackgroundColor(style != null ? style.pictureTitleBarBackgroundColor : Color.parseColor("#393a3e"));
        int textColor = style != null ? style.pictureTitleTextColor : Color.WHITE;
        mTitle = new TextView(this);
        mTitle.setTextColor(textColor);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setGravity(Gravity.CENTER);
        titleBar.addView(mTitle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(this);
        close.setText("关闭");
        close.setTextColor(textColor);
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        close.setGravity(Gravity.CENTER_VERTICAL);
        int padding = ScreenUtils.dip2px(this, 12);
        close.setPadding(padding, 0, padding, 0);
        close.setCompoundDrawablesWithIntrinsicBounds(style != null ? style.pictureLeftBackIcon : 0, 0, 0, 0);
        close.setOnClickListener(v -> finish());
        titleBar.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        int titleBarHeight = style != null && style.pictureTitleBarHeight > 0 ? style.pictureTitleBarHeight : ScreenUtils.dip2px(this, 48);
        root.addView(titleBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleBarHeight));
        setContentView(root);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        pager.setCurrentItem(position, false);
        showTitle(position);
    }

    private void showTitle(int position) {
        mTitle.setText((position + 1) + "/" + mPaths.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(v -> finish());
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mImageEngine.loadImage(container.getContext(), mPaths.get(position), image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
