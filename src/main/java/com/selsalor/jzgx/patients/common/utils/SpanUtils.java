/*
 * Shows the user-agreement text followed by the privacy text in a TextView as two blue, clickable,
 * non-underlined ranges. agreement trims the combined text, finds where the first text ends, and
 * applies a colour span and a click span to each range. It enables LinkMovementMethod so the spans
 * receive taps. Each span class opens a web page for its protocol code through CommonIntent.
 */
package com.selsalor.jzgx.patients.common.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.selsalor.jzgx.patients.common.R;
import com.selsalor.jzgx.patients.common.http.HttpInterface;
import com.selsalor.jzgx.patients.common.route.module.CommonIntent;

public class SpanUtils {
    public static void agreement(Context context, String userAgreementText, String privacyText, TextView textview) {
        String agreement = userAgreementText + privacyText;
        // Trimming can shorten the text, so span ranges are shifted by the removed leading
        // characters and kept within the trimmed string.
        int offset = agreement.indexOf(agreement.trim());
        agreement = agreement.trim();
        SpannableStringBuilder style = new SpannableStringBuilder(agreement);
        // Example: "  User" + "Privacy" trims to "UserPrivacy" with offset 2. leftLen = min(11, 6
        // - 2) = 4 and rightLen = 7, so the ranges cover "User" and "Privacy". An all-blank first
        // text gives leftLen 0.
        int leftLen = Math.max(0, Math.min(agreement.length(), userAgreementText.length() - offset));
        int rightLen = agreement.length() - leftLen;
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.COLOR_BLUE_4A8EF4)), 0, leftLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.COLOR_BLUE_4A8EF4)), leftLen, leftLen + rightLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans receive no touches. The transparent
        // highlight removes the tint shown on the tapped range.
        textview.setMovementMethod(LinkMovementMethod.getInstance());
        textview.setHighlightColor(ContextCompat.getColor(context, R.color.TRANSPARENT));
        style.setSpan(new TextLeftClick(), 0, leftLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new TextRightClick(), leftLen, leftLen + rightLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textview.setText(style);
    }

    private static class TextLeftClick extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Turns off the default link underline; the colour comes from the ForegroundColorSpan
            // set in agreement.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Opens the page for protocol code A005 under the title 用户协议.
            String url = HttpInterface.getProtoUrl("A005");
            CommonIntent.openBaseWebViewActivity(url, "用户协议");
        }
    }

    private static class TextRightClick extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Opens the page for protocol code A006 under the title 隐私保护条款.
            String url = HttpInterface.getProtoUrl("A006");
            CommonIntent.openBaseWebViewActivity(url, "隐私保护条款");
        }
    }
}
