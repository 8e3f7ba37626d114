/*
 * Public-field holder for the selection screen's appearance settings; ofNewStyle is the only
 * builder and sets just two flags.
 */
package com.luck.picture.jzgx.style;

/**
 * 选择页的界面风格
 */
public class PictureSelectorUIStyle {

    public int picture_top_titleBarHeight;
    public int picture_top_titleTextSize;
    public int picture_top_titleRightTextSize;
    public int[] picture_top_titleRightTextColor;
    public int picture_top_titleRightTextDefaultBackground;
    public int picture_top_titleRightTextNormalBackground;
    public boolean picture_top_showHideDeleteButton;
    public int picture_bottom_previewTextSize;
    public int picture_bottom_selectedCheckStyle;
    public int picture_bottom_gallery_frameBackground;
    public int picture_check_style;
    public boolean picture_switchSelectNumberStyle;

    /**
     * 新版风格（显示删除按钮，用数字标记选中顺序）
     */
    public static PictureSelectorUIStyle ofNewStyle() {
        // Every other field keeps Java's default, so sizes, colors and backgrounds are 0 and the
        // color array is null.
        PictureSelectorUIStyle style = new PictureSelectorUIStyle();
        style.picture_top_showHideDeleteButton = true;
        style.picture_switchSelectNumberStyle = true;
        return style;
    }
}
