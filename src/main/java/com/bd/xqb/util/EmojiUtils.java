/*
 * Turns bracketed emoji codes in text into image spans, and builds a local comment object for the
 * current user. The code and drawable arrays are loaded from resources on first use and kept in
 * static fields, and the two arrays are matched by index.
 */
package com.bd.xqb.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.bd.xqb.R;
import com.bd.xqb.bean.CommentBean;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.mgr.MyApp;

import java.util.Arrays;
import java.util.List;

public class EmojiUtils {
	private static String[] emojiStrings;
	private static TypedArray emojiDrawables;
	private static List<String> emojiList;

	public static SpannableString toEmojiSpannable(Context context, String text) {
		SpannableString spanStr = new SpannableString(text);
		// Text with an opening bracket but no closing one is returned without spans.
		if (text.contains("[") && !text.contains("]")) return spanStr;
		// The arrays are loaded from the first caller's resources and kept for all later calls.
		// Entry i of emoji_string must correspond to entry i of emoji_drawable.
		if (emojiStrings == null) {
			emojiStrings = context.getResources().getStringArray(R.array.emoji_string);
			emojiList = Arrays.asList(emojiStrings);
			emojiDrawables = context.getResources().obtainTypedArray(R.array.emoji_drawable);
		}
		// start marks the last '[' and end the following ']'. In "hi[a]", start is 2 and end is 4,
		// so "[a]" (2 to 5 exclusive) is looked up and, if listed, replaced by its drawable at 60%
		// of its intrinsic size. A ']' at index 0 is ignored because end must be positive.
		int start = 0, end = 0;
		for (int i = 0; i < text.length(); i++) {
			String texts = text.substring(i, i + 1);
			if (texts.equals("[")) {
				start = i;
			}
			if (texts.equals("]")) {
				end = i;
			}
			if (start >= 0 && end > 0 && start <= end + 1) {
				String findstr = text.substring(start, ++end);
				int index = emojiList.indexOf(findstr);
				if (index >= 0) {
					Drawable drawable = emojiDrawables.getDrawable(index);
					double scale = 0.6;
					drawable.setBounds(0, 0,
							(int) (drawable.getIntrinsicWidth() * scale),
							(int) (drawable.getIntrinsicHeight() * scale));
					ImageSpan span = new ImageSpan(drawable);
					spanStr.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				}
				// Resetting both markers lets the next bracket pair be matched on its own.
				end = 0;
				start = 0;
			}
		}
		return spanStr;
	}

	/**
	 * Builds a comment stamped with the current time in seconds and with the current user's id,
	 * nickname and avatar.
	 */
	public static CommentBean createComment(long id, String text) {
		CommentBean comment = new CommentBean();
		comment.id = id;
		comment.content = text;
		comment.create_time = DateUtils.currentTimestamp();
		comment.user = new UserBean();
		comment.user.id = MyApp.getInstance().getUserBean().id;
		comment.user.nickname = MyApp.getInstance().getUserBean().nickname;
		comment.user.avatar = MyApp.getInstance().getUserBean().avatar;
		return comment;
	}
}
