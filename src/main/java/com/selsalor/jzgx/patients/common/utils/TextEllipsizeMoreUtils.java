/*
 * Shortens a TextView's text to about two lines and appends a blue "查看更多" link with an arrow icon
 * that reports taps through OnMoreClickListener. The work is deferred to a one-shot global layout
 * listener because the view's width is only known after layout. The view's tag records which state
 * was last shown, so calling ellipsizeMore again on the same view toggles it between the shortened
 * form and the full text.
 */
package com.selsalor.jzgx.patients.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.selsalor.jzgx.patients.common.R;

/**
 * 文本过长时截断并在末尾显示可点击的查看更多
 */
public class TextEllipsizeMoreUtils {

    /**
     * A null desc leaves the view untouched and registers no listener.
     */
    public static void ellipsizeMore(Context context, TextView tv, String desc, OnMoreClickListener onMoreClickListener) {

        if (desc == null)
            return;

        tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A tag of Boolean true means the shortened form was shown last, so this call
                // restores the full text and clears the flag; a null or false tag leads to the
                // shortening branch.
                if (tv.getTag() != null && !tv.getTag().equals(false) ? (Boolean) tv.getTag() : false) {
                    tv.setTag(false);
                    tv.setText(desc);
                } else {
                    tv.setTag(true);
                    int paddintLeft = tv.getPaddingLeft();
                    int paddingRight = tv.getPaddingRight();
                    TextPaint textPaint = tv.getPaint();
                    float textSize = tv.getTextSize();
                    float mewFound = textSize * 5.5f;// 为查看更多文本预留的宽度

                    // Room is two lines of content width minus the reserved link width; for
                    // example width 600, padding 20 on each side and text size 40 give (560 × 2) −
                    // 220 = 900 pixels.
                    CharSequence charSequence = TextUtils.ellipsize(desc, textPaint, ((tv.getWidth() - paddintLeft - paddingRight) * 2 - mewFound)
                            , TextUtils.TruncateAt.END);//默认显示两行
                    CharSequence sequencesMore = charSequence;
                    // Only text that was actually cut gets the link; text that already fits is
                    // shown in full below.
                    if (charSequence.length() < desc.length()) {

                        String end = "查看更多 .";
                        sequencesMore = sequencesMore + end;


                        //给最后加上查看更多
                        final CharSequence s = sequencesMore;
                        SpannableStringBuilder ssb = new SpannableStringBuilder(s);
                        ClickableSpan clickableSpan = new ClickableSpan() {

                            @Override
                            public void onClick(View widget) {
                                if (onMoreClickListener != null) onMoreClickListener.onMoreClick();
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false); // 去除下划线
                            }
                        };

                        ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.COLOR_BLUE_4A8EF4));
                        // The suffix is six characters long, so this span covers the word and the
                        // space but not the final dot that becomes the icon.
                        ssb.setSpan(clickableSpan, s.length() - 6, s.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//不包含最后一个‘.’符号
                        // The colour span starts one character earlier so the ellipsis added by
                        // TextUtils.ellipsize is tinted too; Math.max keeps the start from going
                        // below zero.
                        ssb.setSpan(fcs, Math.max(0, s.length() - 7), s.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // 最后一个‘.’替换为箭头图标
                        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_blue_arrow);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        ImageSpan imgSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                        // The final dot is only a placeholder character that the arrow image is
                        // drawn over.
                        ssb.setSpan(imgSpan, s.length() - 1, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv.setText(ssb);
                        tv.setMovementMethod(LinkMovementMethod.getInstance());//很重要，否则无法触发点击事件
                    }else{
                        tv.setText(desc);

                    }
                }
                // The listener removes itself after one run, so later layout passes do not redo
                // the shortening; the old method name is kept for API levels below 16.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    tv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });


    }

    /**
     * Callback fired when the "查看更多" link is tapped; ellipsizeMore accepts a null listener and
     * then taps do nothing.
     */
    public interface OnMoreClickListener {
        void onMoreClick();
    }
}
