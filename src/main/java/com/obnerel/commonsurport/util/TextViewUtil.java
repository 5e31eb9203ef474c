/*
 * Applies styled text to a TextView. Most methods build a SpannableString or
 * SpannableStringBuilder, attach size, color, style, strike-through, underline, link or image
 * spans over a [start, end) range, and replace the view's text with the result. setTextDrawable
 * places resource drawables around the text. setUnderLineText rebuilds the text in three appended
 * pieces, with the matched substring as an underlined link. No state is kept, and setSpan throws
 * unless 0 ≤ start ≤ end ≤ content length.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.obnerel.commonsurport.MLog;

public class TextViewUtil {
	private static final String TAG = "TextViewUtil";

	/**
	 * 相对大小
	 * 
	 * @param mTextView
	 *            要设置的TextView
	 * @param content
	 *            要设置的内容
	 * @param start
	 *            开始
	 * @param end
	 *            结束
	 */
	public static void relativeSize(TextView mTextView, String content, int start, int end) {
		SpannableStringBuilder builder = new SpannableStringBuilder(content);
		// Doubles the text size over [start, end). EXCLUSIVE_EXCLUSIVE keeps the span from growing
		// when text is inserted at either edge.
		RelativeSizeSpan redSpan = new RelativeSizeSpan(2.0F);
		builder.setSpan(redSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTextView.setText(builder);
	}

	/**
	 * 高亮显示
	 * 
	 * @param mTextView
	 *            要设置的TextView
	 * @param content
	 *            要设置的内容
	 * @param start
	 *            开始
	 * @param end
	 *            结束
	 */
	public static void highLight(TextView mTextView, String content, int start, int end) {
		SpannableStringBuilder builder = new SpannableStringBuilder(content);
		// Colors the range dark gray.
		ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.DKGRAY);
		builder.setSpan(redSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTextView.setText(builder);
	}

	/**
	 * 图片替换字符
	 * 
	 * @param mTextView
	 * @param start
	 * @param end
	 */
	public static void drawableReplaceText(TextView mTextView, Drawable mDrawable, String content, int start, int end) {
		// ImageSpan draws within the drawable's bounds, which are empty until set, so the
		// intrinsic size is applied first.
		mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
		SpannableString span = new SpannableString(content);
		ImageSpan imageSpan = new ImageSpan(mDrawable, ImageSpan.ALIGN_BASELINE);
		// The image is drawn in place of the characters in [start, end). INCLUSIVE_EXCLUSIVE lets
		// text inserted at start join the span.
		span.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		mTextView.setText(span);
	}

	public static void changeText(TextView mTextView) {
		// The span offsets below are indices into this exact 19-character literal, so changing the
		// text means moving them.
		SpannableString spanString = new SpannableString("红色打电话斜体删除线绿色下划线图片:.");
		ForegroundColorSpan span1 = new ForegroundColorSpan(Color.RED);
		spanString.setSpan(span1, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// URLSpan可以被单击，ImageSpan不行
		URLSpan span2 = new URLSpan("tel:4155551212");
		// Covers characters 2–4. A URLSpan reacts to taps only when the view has a movement method
		// such as LinkMovementMethod.
		spanString.setSpan(span2, 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		RelativeSizeSpan redSpan = new RelativeSizeSpan(2.0F);
		spanString.setSpan(redSpan, 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// 删除线
		spanString.setSpan(new StrikethroughSpan(), 7, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Underline covers indices 10–15 and green covers 10–12, so the two overlap on the first
		// three characters.
		spanString.setSpan(new UnderlineSpan(), 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan span = new ForegroundColorSpan(Color.GREEN);
		spanString.setSpan(span, 10, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		Drawable drawable = mTextView.getContext().getResources().getDrawable(android.R.drawable.ic_delete);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

		// Draws the platform delete icon in place of the final '.' at index 18; the ':' at index
		// 17 stays visible.
		spanString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 18, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		mTextView.setText(spanString);
	}

	public static void changTextMutiply(TextView mTextView, String string, int start, int end) {
		SpannableStringBuilder builder = new SpannableStringBuilder(string);
		StyleSpan italicSpan = new StyleSpan(Typeface.ITALIC);
		ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);

		// Both spans share one range, giving red italic text.
		builder.setSpan(italicSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(redSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		mTextView.setText(builder);
	}

	/**
	 * 设置TextView的图片显示
	 * 
	 * @param context
	 * @param textView
	 * @param leftRecId
	 * @param topRecId
	 * @param rightRecId
	 * @param bottomRecId
	 */
	public static void setTextDrawable(Context context, TextView textView, int leftRecId, int topRecId, int rightRecId, int bottomRecId) {
		Drawable leftDrawable = null, rightDrawable = null, topDrawable = null, bottomDrawable = null;
		// A resource id of 0 or below means no drawable on that side.
		if (leftRecId > 0)
			leftDrawable = context.getResources().getDrawable(leftRecId);
		if (rightRecId > 0)
			rightDrawable = context.getResources().getDrawable(rightRecId);
		if (topRecId > 0)
			topDrawable = context.getResources().getDrawable(topRecId);
		if (bottomRecId > 0)
			bottomDrawable = context.getResources().getDrawable(bottomRecId);
		// setCompoundDrawables draws nothing for a drawable without bounds, so each one is sized
		// to its minimum width and height.
		if (leftDrawable != null)
			leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
		if (rightDrawable != null)
			rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
		if (topDrawable != null)
			topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
		if (bottomDrawable != null)
			bottomDrawable.setBounds(0, 0, bottomDrawable.getMinimumWidth(), bottomDrawable.getMinimumHeight());
		textView.setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
	}

	/**
	 * 给一个TextView设定一段带超链接式的下划线
	 * 
	 * @param textView
	 * @param text
	 * @param subText
	 */
	public static void setUnderLineText(TextView textView, String text, String subText) {
		try {
			textView.setText("");
			// If subText is absent, indexOf returns -1 and substring throws. The catch logs it,
			// and the view stays empty from the setText("") above.
			int mSubTextStartIndex = text.indexOf(subText);
			textView.append(text.substring(0, mSubTextStartIndex));
			// The href is just subText's start index as a number; the <u> tag adds the underline.
			textView.append(Html.fromHtml("<a href=" + mSubTextStartIndex + " ><u>" + subText + "</u></a>"));// 子串以超链接式下划线显示
			textView.append(text.substring(mSubTextStartIndex + subText.length()));
		} catch (Exception e) {
			MLog.e(TAG, "setUnderLineText()", e);
		}
	}

}
