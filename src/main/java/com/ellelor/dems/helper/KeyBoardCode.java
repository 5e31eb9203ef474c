/*
 * Shows a numeric keypad in a bottom PopupWindow over the given root view and edits whichever
 * EditText inside the popup has focus. The constructor inflates the layout and wires every key to
 * one shared click listener. Digit keys insert at the cursor, and delete removes the character
 * before it. Finish and clear empty the code field, and finish and close dismiss the popup. show()
 * must be called to display it; on dismissal, while isMoved is set, the root view's translationY
 * is reset from moveDistance to zero.
 */
package com.ellelor.dems.helper;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.view.MyGridView;

public class KeyBoardCode {

	/**
	 * Public so callers can query or dismiss it directly; show() rebuilds the whole keypad if this
	 * is null.
	 */
	public PopupWindow mKeyboard;

	private Activity activity;
	
	private View view;

	/* 显示输入的编码 */
	private EditText mEdtCode;

	/**
	 * Panel inside the inflated layout that show() animates in on each showing.
	 */
	private LinearLayout llKeyboard;
	/**
	 * Offset the dismiss listener animates the root view's translationY back from.
	 */
	private int moveDistance;

	/* 键盘控件监听 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Keys are told apart by view id. Digit keys write into the focused EditText through
			// setEditTextValue, which is not necessarily mEdtCode.
			switch (v.getId()) {
			case R.id.tv_one: // 数字一
				setEditTextValue("1");
				break;
			case R.id.tv_two: // 数字二
				setEditTextValue("2");
				break;
			case R.id.tv_three: // 数字三
				setEditTextValue("3");
				break;
			case R.id.tv_four: // 数字四
				setEditTextValue("4");
				break;
			case R.id.tv_five: // 数字五
				setEditTextValue("5");
				break;
			case R.id.tv_six: // 数字六
				setEditTextValue("6");
				break;
			case R.id.tv_seven: // 数字七
				setEditTextValue("7");
				break;
			case R.id.tv_eight: // 数字八
				setEditTextValue("8");
				break;
			case R.id.tv_nine: // 数字九
				setEditTextValue("9");
				break;
			case R.id.tv_zero: // 数字零
				setEditTextValue("0");
				break;
			case R.id.rl_delete: // 删除一位
				deleteEditText();
				break;
			// Finish empties the code before dismissing, while the close key below dismisses and
			// keeps the text.
			case R.id.tv_finish: // 完成
				mEdtCode.setText("");
				if (mKeyboard.isShowing()) {
					mKeyboard.dismiss();
				}
				break;
			case R.id.tv_clear_code: // 清空编码
				mEdtCode.setText("");
				break;
			case R.id.tv_close_keyboard: // 关闭键盘
				if (mKeyboard.isShowing()) {
					mKeyboard.dismiss();
				}
				break;
			default:
				break;
			}
		}
	};
	private MyGridView myGridView;
	private View parentView;
	/**
	 * Read on dismiss and reset there after the root view is restored, so a later dismiss does not
	 * animate again.
	 */
	private boolean isMoved = false;

	/**
	 * root is both the anchor passed to showAtLocation and the view whose translation is reset on
	 * dismiss.
	 */
	public KeyBoardCode(Activity activity, View root) {
		this.activity = activity;
		this.parentView = root;
		initKeyboard();
	}

	private void initKeyboard() {
		view = activity.getLayoutInflater().inflate(R.layout.layout_keyboard_code, null);

		llKeyboard = (LinearLayout) view.findViewById(R.id.ll_keyboard);

		/* 键盘零~九 */
		TextView mTvZero = (TextView) view.findViewById(R.id.tv_zero);
		TextView mTvOne = (TextView) view.findViewById(R.id.tv_one);
		TextView mTvTwo = (TextView) view.findViewById(R.id.tv_two);
		TextView mTvThree = (TextView) view.findViewById(R.id.tv_three);
		TextView mTvFour = (TextView) view.findViewById(R.id.tv_four);
		TextView mTvFive = (TextView) view.findViewById(R.id.tv_five);
		TextView mTvSex = (TextView) view.findViewById(R.id.tv_six);
		TextView mTvSeven = (TextView) view.findViewById(R.id.tv_seven);
		TextView mTvEight = (TextView) view.findViewById(R.id.tv_eight);
		TextView mTvNine = (TextView) view.findViewById(R.id.tv_nine);

		/* 编码输入框 */
		mEdtCode = (EditText) view.findViewById(R.id.et_foundation_code);

		/* 删除 */
		RelativeLayout mRlDelete = (RelativeLayout) view.findViewById(R.id.rl_delete);

		/* 关闭键盘 */
		TextView mTvCloseKeyBoard = (TextView) view.findViewById(R.id.tv_close_keyboard);

		/* 完成 */
		TextView mTvFinish = (TextView) view.findViewById(R.id.tv_finish);
		TextView clearCode = (TextView) view.findViewById(R.id.tv_clear_code);

		mTvCloseKeyBoard.setOnClickListener(onClickListener); // 关闭键盘
		mTvZero.setOnClickListener(onClickListener); // 键盘零
		mTvOne.setOnClickListener(onClickListener); // 键盘一
		mTvTwo.setOnClickListener(onClickListener); // 键盘二
		mTvThree.setOnClickListener(onClickListener); // 键盘三
		mRlDelete.setOnClickListener(onClickListener); // 删除
		mTvFour.setOnClickListener(onClickListener); // 键盘四
		mTvFive.setOnClickListener(onClickListener); // 键盘五
		mTvSex.setOnClickListener(onClickListener); // 键盘六
		mTvSeven.setOnClickListener(onClickListener); // 键盘七
		mTvEight.setOnClickListener(onClickListener); // 键盘八
		mTvNine.setOnClickListener(onClickListener); // 键盘九
		mTvFinish.setOnClickListener(onClickListener); // 完成
		clearCode.setOnClickListener(onClickListener); // 清空编码

		/* 底部弹出窗体 */
		mKeyboard = new PopupWindow(activity.getApplicationContext());
		mKeyboard.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		mKeyboard.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		mKeyboard.setBackgroundDrawable(new BitmapDrawable());
		// The popup takes no window focus and does not dismiss itself on outside touches; only the
		// keys or close() dismiss it.
		mKeyboard.setFocusable(false);
		mKeyboard.setOutsideTouchable(false);
		mKeyboard.setContentView(view);
		// Outside touches are consumed here; returning false for every other event lets the keys
		// receive their clicks.
		mKeyboard.setTouchInterceptor(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					return true;
				}
				return false;
			}
		});
		mKeyboard.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				if (isMoved) {

					ScrollView scrollView = (ScrollView) parentView.findViewById(R.id.sv_content);
					ObjectAnimator animator = ObjectAnimator.ofFloat(parentView, "translationY", moveDistance, 0);
					// A zero duration makes the position reset immediate rather than animated.
					animator.setDuration(0);
					animator.start();
                    // Cleared so the next dismissal, without a new move, leaves the root view
                    // alone.
                    isMoved = false;
				}
			}
		});
	}

	/* 设置EditText的值 */
	private void setEditTextValue(String value) {

		try {
			// findFocus on the popup's content returns its focused descendant; if none, or it is
			// not an EditText, the key press is ignored.
			View rootView = view.findFocus();
			if (rootView instanceof EditText) {
				int index = ((EditText) rootView).getSelectionStart();
				Editable editable = ((EditText) rootView).getEditableText();
				// A cursor of -1 or at the end appends, otherwise the digit goes in at the cursor,
				// e.g. "123" with the cursor at 1 and key 9 gives "1923".
				if (index < 0 || index >= editable.length()) {
					editable.append(value);
				} else {
					editable.insert(index, value);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* 删除EditText一个字符 */
	private void deleteEditText() {

		try {
			View rootView = view.findFocus();
			if (rootView instanceof EditText) {
				// Deletes the range index-1 to index, the character left of the cursor; at index 0
				// the start is negative, the Editable throws, and the catch below only logs it,
				// leaving the text unchanged.
				int index = ((EditText) rootView).getSelectionStart();

				((EditText) rootView).getEditableText().delete(index - 1, index);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing if the popup is already showing, so repeated calls do not replay the slide-in
	 * animation.
	 */
	public void show() {
		if(mKeyboard == null){
			initKeyboard();
		}
		if(!mKeyboard.isShowing()){
			llKeyboard.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.activity_translate_in));
			DisplayMetrics dm = activity.getResources().getDisplayMetrics();
			// Converts 54dp to pixels with rounding, e.g. density 2.0 gives 108.5, truncated to
			// 108, so the popup sits that far above the bottom edge.
			int y = (int) (54*dm.density + 0.5f);
			mKeyboard.showAtLocation(parentView, Gravity.BOTTOM, 0, y);
		}
	}

	/**
	 * Dismissing here also runs the dismiss listener that restores the root view's position.
	 */
	public void close(){
		if(mKeyboard.isShowing()){
			mKeyboard.dismiss();
		}
	}

}
