/*
 * Builds a row of drop-down menu tabs above a thin underline and tracks which single tab is open.
 * setDropDownMenu inflates one tab view per title and keeps each tab, its TextView and its
 * ImageView at the same index in three parallel lists. Clicks go through switchMenu, which
 * recolours every tab, flips the open index and notifies the switch listener. Style values are
 * read once from XML attributes in the constructor and applied as each tab is built. The nested
 * CustomPopupWindow is a dimmed full-screen popup shown below an anchor and closed by a tap
 * outside a given root view or by the back key.
 */
package com.selsalor.jzgx.patients.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.selsalor.jzgx.patients.common.R;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomDropMenuTitle extends LinearLayout {

    /**
     * Tab点击时的index
     */
    private int current_tab_position = -1;

    /**
     * tab分割线颜色
     */
    private int dividerColor = 0xffcccccc;

    /**
     * tab选中颜色
     */
    private int textSelectedColor = 0xff890c85;

    /**
     * tab未选中颜色
     */
    private int textUnselectedColor = 0xff111111;

    /**
     * tab字体大小
     */
    private int menuTextSize = 14;

    /**
     * 选中后的图片
     */
    private int menuSelectedIcon;

    /**
     * 未选中的图片
     */
    private int menuUnselectedIcon;

    /**
     * 是否点击外部关闭Window
     */
    private boolean isOutClose = true;

    /**
     * tab 的padding
     */
    private int tabPaddingLeft;
    private int tabPaddingRight;
    private int tabPaddingTop;
    private int tabPaddingBottom;

    /**
     * 文字与图标的间距
     */
    private int tabDrawablePadding;

    /**
     * tab的宽度
     */
    private int tabWidth;

    /**
     * tab是否均分
     */
    private boolean tabSpaceEqual;

    //分类tab
    private LinearLayout tabMenuView;

    //tab list
    private ArrayList<View> mTabLists = new ArrayList<>();
    //获取当前tab
    private ArrayList<TextView> mTabTextLists = new ArrayList<>();
    private ArrayList<ImageView> mTabIconLists = new ArrayList<>();

    /**
     * 布局加载器
     */
    private LayoutInflater layoutInflater;

    /**
     * tab是否可横向滑动
     */
    private boolean ddmenuScolling;

    /**
     * Besides receiving clicks, this gates selection: while it is null, tapping a tab neither
     * switches the menu nor fires the switch listener.
     */
    private OnTabClickListener onTabClickListener;

    /**
     * tab间分割线开关，为true时隐藏分割线
     */
    private boolean hasDivider;

    /**
     * 下拉菜单切换监听器
     */
    private OnSwitchMenuListener onSwitchMenuListener;

    /**
     * Delegates to the three-argument constructor with no attributes, so the defaults are used and
     * the tab row, underline and layoutInflater are still created.
     */
    public CustomDropMenuTitle(Context context) {
        this(context, null);
    }

    public CustomDropMenuTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Child 0 becomes the tab row, or a scroll view holding it, and child 1 is the underline; tabs
     * themselves are only added later by setDropDownMenu.
     */
    public CustomDropMenuTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(VERTICAL);

        // 获取自定义属性。
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JZGX_CustomDropDownMenu);
        // 获取下划线的颜色
        int underlineColor = typedArray.getColor(R.styleable.JZGX_CustomDropDownMenu_ddunderlineColor, 0xffcccccc);
        // 获取中间分割线的颜色
        dividerColor = typedArray.getColor(R.styleable.JZGX_CustomDropDownMenu_dddividerColor, dividerColor);
        // 获取tab选中的颜色
        textSelectedColor = typedArray.getColor(R.styleable.JZGX_CustomDropDownMenu_ddtextSelectedColor, textSelectedColor);
        // 获取tab末选中的颜色
        textUnselectedColor = typedArray.getColor(R.styleable.JZGX_CustomDropDownMenu_ddtextUnselectedColor, textUnselectedColor);
        // 获取背景颜色
        int menuBackgroundColor = typedArray.getColor(R.styleable.JZGX_CustomDropDownMenu_ddmenuBackgroundColor, 0xffffffff);
        // 获取字体大小
        menuTextSize = typedArray.getDimensionPixelSize(R.styleable.JZGX_CustomDropDownMenu_ddmenuTextSize, menuTextSize);
        //获取选中后的图片资源
        menuSelectedIcon = typedArray.getResourceId(R.styleable.JZGX_CustomDropDownMenu_ddmenuSelectedIcon, menuSelectedIcon);
        //获取未选中的图片资源
        menuUnselectedIcon = typedArray.getResourceId(R.styleable.JZGX_CustomDropDownMenu_ddmenuUnselectedIcon, menuUnselectedIcon);
        // tab的padding值
        tabPaddingLeft = (int) typedArray.getDimension(R.styleable.JZGX_CustomDropDownMenu_ddmaskTabPaddingLeft, dpTpPx(10));
        tabPaddingRight = (int) typedArray.getDimension(R.styleable.JZGX_CustomDropDownMenu_ddmaskTabPaddingRight, dpTpPx(10));
        tabPaddingTop = (int) typedArray.getDimension(R.styleable.JZGX_CustomDropDownMenu_ddmaskTabPaddingTop, dpTpPx(12));
        tabPaddingBottom = (int) typedArray.getDimension(R.styleable.JZGX_CustomDropDownMenu_ddmaskTabPaddingBottom, dpTpPx(12));

        //文字图标的间距
        tabDrawablePadding = (int) typedArray.getDimension(R.styleable.JZGX_CustomDropDownMenu_ddmaskDrawablePadding, dpTpPx(3));

        // tab宽度，
        tabWidth = (int) typedArray.getDimension(R.styleable.JZGX_CustomDropDownMenu_ddmaskTabWidth, dpTpPx(-1));

        // tab标签是否平均显示
        tabSpaceEqual = typedArray.getBoolean(R.styleable.JZGX_CustomDropDownMenu_ddmenuSpaceEqual, true);

        // tab间分割线开关
        hasDivider = typedArray.getBoolean(R.styleable.JZGX_CustomDropDownMenu_ddmenuHasDivider, true);

        // tab是否可横向滑动
        ddmenuScolling = typedArray.getBoolean(R.styleable.JZGX_CustomDropDownMenu_ddmenuScolling, false);

        // Called only after every attribute has been read, because a recycled TypedArray must not
        // be used again.
        typedArray.recycle();
        //tab菜单
        tabMenuView = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tabMenuView.setLayoutParams(params);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(menuBackgroundColor);
        // With scrolling on, the row is wrapped so tabs wider than the screen can be dragged
        // sideways; fillViewport still stretches a narrow row to full width.
        if (ddmenuScolling) {
            HorizontalScrollView scrollView = new HorizontalScrollView(context);
            scrollView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setVerticalScrollBarEnabled(false);
            scrollView.setBackgroundColor(Color.TRANSPARENT);
            scrollView.setFillViewport(true);
            scrollView.setWillNotDraw(false);
            scrollView.setClipChildren(false);
            scrollView.setClipToPadding(false);
            scrollView.addView(tabMenuView);
            addView(scrollView, 0);
        } else {
            addView(tabMenuView, 0);
        }
        //底部分割线
        View underLine = new View(getContext());
        // The underline is 1dp tall, for example 3px at density 3 after dpTpPx rounding.
        underLine.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpTpPx(1)));
        underLine.setBackgroundColor(underlineColor);
        addView(underLine, 1);
        // Created last, but setDropDownMenu depends on it, so tabs can only be added after
        // construction.
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 初始化Tab数据
     *
     * @param tabTexts
     */
    public void setDropDownMenu(List<String> tabTexts) {
        // Old tab views and the selection are cleared, so a second call replaces the tabs.
        tabMenuView.removeAllViews();
        // The open index is reset with the views, so an index into the old tabs never survives
        // into the new set.
        current_tab_position = -1;
        mTabLists.clear();
        mTabTextLists.clear();
        mTabIconLists.clear();
        for (int i = 0; i < tabTexts.size(); i++) {
            String menuTitle = tabTexts.get(i);
            // Only the last title gets true, which means no divider follows it; for titles A, B, C
            // the row holds A, divider, B, divider, C, five children for three tabs.
            if (i < tabTexts.size() - 1)
                addTab(menuTitle, false);
            else
                addTab(menuTitle, true);
        }
    }

    private void addTab(String tabText, boolean isDivider) {
        // Inflated without a parent, so the layout root's own layout params are dropped and are
        // set below instead.
        View tab = layoutInflater.inflate(R.layout.layout_custom_drop_menu_view, null);
        TextView tv_tab = tab.findViewById(R.id.tv_tab);
        ImageView iv_icon = tab.findViewById(R.id.iv_icon);
        tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
        LayoutParams params_tv;
        if (tabSpaceEqual) {
            // A zero width with weight 1 makes every tab take an equal share of the row.
            params_tv = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        } else {
            params_tv = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        // The default width comes from dpTpPx(-1), which never gives a value above zero; at
        // density 3 it is -3 + 0.5 = -2.5, truncated to -2, so this branch is skipped unless the
        // attribute sets a positive width.
        if (tabWidth > 0) {
            tab.setLayoutParams(new LayoutParams(tabWidth, LayoutParams.MATCH_PARENT));
        } else {
            tab.setLayoutParams(params_tv);
        }
        tv_tab.setTextColor(textUnselectedColor);
        iv_icon.setImageResource(menuUnselectedIcon);
        tv_tab.setText(tabText);
        tab.setPadding(tabPaddingLeft, tabPaddingTop, tabPaddingRight, tabPaddingBottom);
        // The cast needs the icon's parent in the inflated layout to be a LinearLayout, or it
        // throws ClassCastException.
        LayoutParams imgParams = (LayoutParams) iv_icon.getLayoutParams();
        imgParams.leftMargin = tabDrawablePadding;
        iv_icon.setLayoutParams(imgParams);

        // Rapid repeat taps are dropped by the fast-click check before any state changes.
        tab.setOnClickListener(v -> {
            if (OneClickUtils.isFastClick()) {
                return;
            }
            if (onTabClickListener != null) {
                switchMenu(tv_tab);
                // The index passed on is read after switchMenu, so it is -1 when this tap closed
                // the open tab.
                onTabClickListener.onTabClick(tv_tab, current_tab_position);
            }
        });
        tabMenuView.addView(tab);
        //添加分割线
        if (!isDivider) {
            View view = new View(getContext());
            // Dividers are 0.5dp wide, for example 0.5 × 3 + 0.5 = 2px at density 3.
            view.setLayoutParams(new LayoutParams(dpTpPx(0.5f), LayoutParams.MATCH_PARENT));
            view.setBackgroundColor(dividerColor);
            if (hasDivider) {
                view.setVisibility(GONE);
            } else {
                view.setVisibility(VISIBLE);
            }
            tabMenuView.addView(view);
        }
        // These three lists share one index per tab, unlike the row's children, where dividers
        // shift positions.
        mTabLists.add(tab);
        mTabTextLists.add(tv_tab);
        mTabIconLists.add(iv_icon);
    }

    /**
     * Returns the internal list itself, so changes by the caller affect switchMenu.
     */
    public List<TextView> getTabTextView() {
        return mTabTextLists;
    }

    /**
     * Only tab views are touched; dividers and the open tab's look are left as they are.
     */
    public void setTabClickable(boolean clickable) {
        for (int i = 0; i < mTabLists.size(); i++) {
            mTabLists.get(i).setClickable(clickable);
        }
    }

    /**
     * 切换下拉菜单
     *
     * @param target
     */
    public void switchMenu(View target) {

        for (int i = 0; i < mTabTextLists.size(); i++) {
            TextView tv_tab = (TextView) mTabTextLists.get(i);
            ImageView iv_tab = (ImageView) mTabIconLists.get(i);
            // Matching is by object identity against the stored TextViews, so callers must pass a
            // view from getTabTextView or a tab click.
            if (target == tv_tab) {//是否点击的是同一个Tab页
                if (current_tab_position == i) {
                    //切换
                    updateTabSelectedStatus(tv_tab, iv_tab, false);
                    if (onSwitchMenuListener != null)
                        onSwitchMenuListener.onCancel(current_tab_position);
                    // Tapping the open tab again closes it: onCancel gets the old index first, and
                    // only then does the index go back to -1.
                    current_tab_position = -1;
                } else {
                    // Opening another tab needs no separate close of the old one, because every
                    // non-target tab is drawn unselected in this same loop.
                    current_tab_position = i;
                    //切换
                    updateTabSelectedStatus(tv_tab, iv_tab, true);
                    if (onSwitchMenuListener != null)
                        onSwitchMenuListener.onSwitchMenu(current_tab_position);
                }
            } else {
                updateTabSelectedStatus(tv_tab, iv_tab, false);
            }
        }
    }

    /**
     * Same toggle as the view-based overload, but it fires no switch listener callbacks, so it can
     * change the look without notifying anyone.
     */
    public void switchMenu(int position) {

        for (int i = 0; i < mTabTextLists.size(); i++) {
            TextView tv_tab = (TextView) mTabTextLists.get(i);
            ImageView iv_tab = (ImageView) mTabIconLists.get(i);
            if (position == i) {//是否点击的是同一个Tab页
                if (current_tab_position == i) {
                    //切换
                    updateTabSelectedStatus(tv_tab, iv_tab, false);
                    current_tab_position = -1;
                } else {
                    current_tab_position = i;
                    //切换
                    updateTabSelectedStatus(tv_tab, iv_tab, true);
                }
            } else {
                updateTabSelectedStatus(tv_tab, iv_tab, false);
            }
        }
    }

    /**
     * 更新Tab选中状态
     *
     * @param targetText Tab
     * @param targetIcon Icon
     * @param isSelect   状态
     */
    private void updateTabSelectedStatus(TextView targetText, ImageView targetIcon, boolean isSelect) {
        if (isSelect) {
            targetText.setTextColor(textSelectedColor);
            targetIcon.setImageResource(menuSelectedIcon);
        } else {
            targetText.setTextColor(textUnselectedColor);
            targetIcon.setImageResource(menuUnselectedIcon);
        }
    }

    /**
     * dp转px
     *
     * @param dpValue
     * @return
     */
    public int dpTpPx(float dpValue) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel, for example 10dp
        // at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics()) + 0.5);
    }

    public void setOutClose(boolean flag) {
        isOutClose = flag;
    }


    /**
     * Closes the open tab by sending its own text view back through switchMenu, which also fires
     * onCancel; nothing happens when no tab is open.
     */
    public void onResetTab() {
        if (current_tab_position != -1) {
            switchMenu(mTabTextLists.get(current_tab_position));
        }
    }

    public void setOnSwitchMenuListener(OnSwitchMenuListener onSwitchMenuListener) {
        this.onSwitchMenuListener = onSwitchMenuListener;
    }

    /**
     * 自定义提示框窗口
     */
    public static class CustomPopupWindow extends PopupWindow {
        private View popView;
        private View mRootView;
        private Activity activity;

        /**
         * setContentView must come before initContentView, which attaches the touch and key
         * listeners to popView.
         */
        public CustomPopupWindow(View popView, View mRootView, Activity activity) {
            this.popView = popView;
            this.mRootView = mRootView;
            this.activity = activity;
            setContentView(popView);
            initContentView();
        }

        /**
         * 初始化popupWindow的UI界面
         */
        protected void initContentView() {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setFocusable(true);
            setAnimationStyle(R.style.tab_PopupWindowAnimation);
            // Fills the full-screen window with black at alpha 0xb0, dimming what lies beneath the
            // menu content.
            setBackgroundDrawable(new ColorDrawable(0xb0000000));
            popView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (mRootView == null) {
                        return false;
                    }
                    // These bounds are in mRootView's parent coordinates while the touch point is
                    // relative to popView, so the test assumes mRootView sits directly in popView.
                    int top = mRootView.getTop();
                    int right = mRootView.getRight();
                    int left = mRootView.getLeft();
                    int bottom = mRootView.getBottom();

                    int y = (int) event.getY();
                    int x = (int) event.getX();
                    // Only the finger-up event decides: a release outside the root's bounds
                    // dismisses, a release inside returns false so the content handles it, and all
                    // other actions are consumed.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y <= top || y >= bottom || left >= x || right <= x) {
                            dismiss();
                        } else {
                            return false;
                        }
                    }
                    return true;
                }
            });

            popView.setFocusable(true);
            popView.setFocusableInTouchMode(true);
            popView.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Acting on key release and returning false lets the back press still reach
                    // other handlers after dismissal.
                    if (event.getAction() == KeyEvent.ACTION_UP) {//如果是返回事件
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dismiss();
                        }
                    }
                    return false;
                }
            });
        }

        @Override
        public void showAsDropDown(View anchor) {
            // On API 24 and above the height is fitted to the space below the anchor, for example
            // 2400 − 600 − 130 = 1670px for screen, anchor bottom and navigation bar; older
            // versions keep MATCH_PARENT.
            if (Build.VERSION.SDK_INT >= 24) {
                Rect rect = new Rect();
                anchor.getGlobalVisibleRect(rect);
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                int h = metrics.heightPixels - rect.bottom - ImmersionBar.getNavigationBarHeight(activity);
                setHeight(h);
            }
            super.showAsDropDown(anchor);
        }

        @Override
        public void dismiss() {
            super.dismiss();
        }
    }

    /**
     * onCancel receives the index of the tab being closed, read before it is reset to -1.
     */
    public interface OnSwitchMenuListener {
        //打开
        void onSwitchMenu(int index_current);

        //关闭
        void onCancel(int index_current);
    }

    /**
     * Tab点击监听
     */
    public interface OnTabClickListener {
        //点击
        void onTabClick(TextView tabView, int index_current);
    }

    /**
     * Tab点击监听事件
     *
     * @param onTabClickListener
     */
    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    /**
     * Exposes the inner row whose children include dividers, so child positions are not tab
     * indices.
     */
    public LinearLayout getTabMenuView() {
        return tabMenuView;
    }
}
