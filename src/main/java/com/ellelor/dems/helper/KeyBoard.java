/*
 * A custom numeric keypad shown in a PopupWindow at the bottom of the activity, with voice
 * dictation through the imported speech SDK. Keys write into one of two places. If a selectEdit
 * was set, they write to it and its tag chain; otherwise they write to whichever EditText has
 * focus in the activity window. The "next" keys move focus inside the current item row (header
 * field, then each offset cell of its grid) and on to the row that QualityAcceptDoActivity
 * returns, checking the values on the way. Before close or any row navigation, setCurrentView must
 * have supplied a row.
 */
package com.ellelor.dems.helper;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.iflytek.sunflower.FlowerCollector;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.CommUtil;
import com.ellelor.csms.business.common.utils.JsonParser;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.dems.ui.activity.accept.QualityAcceptDoActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 自定义键盘
 * 
 */
public class KeyBoard {
	/**
	 * Created once in initKeyboard; showKeyBoard rebuilds it only if it is null.
	 */
	public PopupWindow mKeyboard;
	private Activity activity;
	/**
	 * When non-null, input and "next text" follow this field and the EditText stored in its tag,
	 * and the "next item" key does nothing; when null, the focused view of the window is used
	 * instead.
	 */
	private EditText selectEdit;
	/**
	 * Anchor that the popup is shown against, and the view scrolled by showCursor so the edited
	 * field stays above the keys.
	 */
	private View parentView;
	private int moveDistance;
	private boolean isMoved = false;
	private IKeyBoardStatus iKeyBoardStatus;
	/**
	 * Row of the item being edited; it is expected to contain ll_enter_h, et_enter_h and the
	 * gv_offset grid, which the navigation and validation code look up.
	 */
	private LinearLayout currentView;
	/**
	 * Key container: its height is used for the overlap check, the slide-in animation runs on it,
	 * and its clickable flag is toggled around dictation.
	 */
	private LinearLayout llKeyboard;

	/**
	 * Builds the popup and the recognizer at once, so the activity must be able to inflate the
	 * keyboard layout when this runs.
	 */
	public KeyBoard(Activity activity, View parentView) {
		this.activity = activity;
		this.parentView = parentView;
		initKeyboard();
	}

	/**
	 * Switches to another row without changing selectEdit; nextItemRequestFocus uses this overload
	 * to move on.
	 */
	public void setCurrentView(LinearLayout currentView) {
		this.currentView = currentView;
	}

	/**
	 * Sets the row and turns on chain mode in one call; pass null as the field to go back to
	 * focus-based input.
	 */
	public void setCurrentView(LinearLayout currentView, EditText selectedit) {
		this.currentView = currentView;
		this.selectEdit = selectedit;
	}

	/**
	 * 添加键盘的点击事件
	 */
	private void initKeyboard() {

		// 科大语音
		mIat = SpeechRecognizer.createRecognizer(activity, mInitListener);
		mIatDialog = new RecognizerDialog(activity, mInitListener);
		// The layout is inflated without a parent because it becomes the popup's content view
		// below.
		LayoutInflater inflater = activity.getLayoutInflater();
		View keyboard = inflater.inflate(R.layout.layout_keyboard, null);
		llKeyboard = (LinearLayout) keyboard.findViewById(R.id.ll_keyboard);
		TextView keyboardClose = (TextView) keyboard
				.findViewById(R.id.tv_close_keyboard);
		TextView zero = (TextView) keyboard.findViewById(R.id.tv_zero);
		TextView one = (TextView) keyboard.findViewById(R.id.tv_one);
		TextView two = (TextView) keyboard.findViewById(R.id.tv_two);
		TextView three = (TextView) keyboard.findViewById(R.id.tv_three);
		RelativeLayout delete = (RelativeLayout) keyboard
				.findViewById(R.id.rl_delete);
		TextView four = (TextView) keyboard.findViewById(R.id.tv_four);
		TextView five = (TextView) keyboard.findViewById(R.id.tv_five);
		TextView six = (TextView) keyboard.findViewById(R.id.tv_six);
		TextView seven = (TextView) keyboard.findViewById(R.id.tv_seven);
		TextView eight = (TextView) keyboard.findViewById(R.id.tv_eight);
		TextView nine = (TextView) keyboard.findViewById(R.id.tv_nine);
		TextView minus = (TextView) keyboard.findViewById(R.id.tv_minus);
		TextView dot = (TextView) keyboard.findViewById(R.id.tv_dot);
		TextView nextText = (TextView) keyboard.findViewById(R.id.tv_nexttext);
		TextView nextItem = (TextView) keyboard.findViewById(R.id.tv_nextitem);
		TextView finish = (TextView) keyboard.findViewById(R.id.tv_finish);
		LinearLayout llVoice = (LinearLayout) keyboard
				.findViewById(R.id.ll_voice);
		llVoice.setOnClickListener(onClickListener);
		keyboardClose.setOnClickListener(onClickListener);
		zero.setOnClickListener(onClickListener);
		one.setOnClickListener(onClickListener);
		two.setOnClickListener(onClickListener);
		three.setOnClickListener(onClickListener);
		delete.setOnClickListener(onClickListener);
		four.setOnClickListener(onClickListener);
		five.setOnClickListener(onClickListener);
		six.setOnClickListener(onClickListener);
		seven.setOnClickListener(onClickListener);
		eight.setOnClickListener(onClickListener);
		nine.setOnClickListener(onClickListener);
		minus.setOnClickListener(onClickListener);
		// findViewById returns null when the inflated layout has no such id, so these three keys
		// are optional and are only wired when present.
		if (dot != null) {
			dot.setOnClickListener(onClickListener);
		}
		if (nextText != null) {
			nextText.setOnClickListener(onClickListener);
		}
		if (nextItem != null) {
			nextItem.setOnClickListener(onClickListener);
		}
		finish.setOnClickListener(onClickListener);
		// Width spans the screen and height follows the key layout.
		mKeyboard = new PopupWindow(activity.getApplicationContext());
		mKeyboard.setWidth(LayoutParams.MATCH_PARENT);
		mKeyboard.setHeight(LayoutParams.WRAP_CONTENT);
		mKeyboard.setBackgroundDrawable(new BitmapDrawable());
		// A non-focusable popup leaves input focus on the activity's EditText, which the
		// focus-based input paths depend on through findFocus.
		mKeyboard.setFocusable(false);
		mKeyboard.setOutsideTouchable(false);
		mKeyboard.setContentView(keyboard);
		// 拦截键盘外部的触摸事件
		mKeyboard.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Consuming ACTION_OUTSIDE stops touches outside the keys from reaching the
				// popup's default handling; all other events go on as usual.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {

					return true;

				}

				return false;

			}

		});
		mKeyboard.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// Puts parentView back to translationY 0 with no visible animation, but only if an
				// earlier shift was recorded in isMoved.
				if (isMoved) {
					ObjectAnimator resetAnimator = ObjectAnimator.ofFloat(
							parentView, "translationY", moveDistance, 0);
					resetAnimator.setDuration(0);
					resetAnimator.start();
					isMoved = false;
				}
			}
		});

	}

	/**
	 * 绑定键盘按钮事件
	 */
	private OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Dispatches on the id of the tapped view; all keys share this one listener.
			switch (v.getId()) {
			case R.id.tv_close_keyboard:
				close();
				break;
			case R.id.tv_one:
				setEditTextValue("1");
				break;
			case R.id.tv_two:
				setEditTextValue("2");
				break;
			case R.id.tv_three:
				setEditTextValue("3");
				break;
			case R.id.tv_zero:
				setEditTextValue("0");
				break;
			case R.id.rl_delete:
				deleteEditText();
				break;
			case R.id.tv_four:
				setEditTextValue("4");
				break;
			case R.id.tv_five:
				setEditTextValue("5");
				break;
			case R.id.tv_six:
				setEditTextValue("6");
				break;
			case R.id.tv_seven:
				setEditTextValue("7");
				break;
			case R.id.tv_eight:
				setEditTextValue("8");
				break;
			case R.id.tv_nine:
				setEditTextValue("9");
				break;
			case R.id.tv_dot:
				setEditTextValue(".");
				break;
			case R.id.tv_minus:
				setMinusValue();
				break;
			case R.id.tv_finish:
				close();
				break;
			case R.id.tv_nexttext:
				nextEditTextRequestFocus();
				break;
			case R.id.tv_nextitem:
				// In chain mode this key is ignored, because moving between rows works only on the
				// focus-based layout.
				if (selectEdit == null) {
					nextItemRequestFocus();
				}
				break;
			case R.id.ll_voice:
				FlowerCollector.onEvent(activity, "iat_recognize");

				// Results from an earlier session are discarded, and parameters are reset before
				// each session so the recognizer starts from the same settings every time.
				mIatResults.clear();
				// 设置参数
				setParam();

				if (!mIatDialog.isShowing()) {

					// 显示听写对话框
					mIatDialog.setListener(mRecognizerDialogListener);

					mIatDialog.show();
					AppContext.showToast("开始说话");
				}
				// Keys stay non-clickable until printResult receives a result and turns them back
				// on.
				setmKeyboardEnable(false);
				break;
			default:
				break;
			}
		}
	};
	// 用HashMap存储听写结果
	private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
	int ret = 0; // 函数调用返回值
	// 语音听写UI
	private RecognizerDialog mIatDialog;
	// 语音听写对象
	private SpeechRecognizer mIat;
	// 引擎类型
	private String mEngineType = SpeechConstant.TYPE_CLOUD;
	/**
	 * 初始化监听器。
	 */
	private InitListener mInitListener = new InitListener() {

		@Override
		public void onInit(int code) {
			// Only reports a failure code; the recognizer objects are kept whatever the code is.
			if (code != ErrorCode.SUCCESS) {
				AppContext.showToast("初始化失败，错误码：" + code);
			}
		}
	};
	private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			// Each result callback, including partial ones, goes straight to printResult, so every
			// recognized piece is inserted separately.
			printResult(results);
		}

		/**
		 * 识别回调错误.
		 */
		@Override
		public void onError(SpeechError error) {
			AppContext.showToast(error.getPlainDescription(true));
		}

	};

	/**
	 * 参数设置
	 */
	public void setParam() {
		// 清空参数
		mIat.setParameter(SpeechConstant.PARAMS, null);

		// 设置听写引擎
		mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
		// 设置返回结果格式
		mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");

		// 设置语言
		mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
		// 设置语言区域
		mIat.setParameter(SpeechConstant.ACCENT, "zh_cn");

		// 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
		mIat.setParameter(SpeechConstant.VAD_BOS, "4000");

		// 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
		// 自动停止录音
		mIat.setParameter(SpeechConstant.VAD_EOS, "800");

		// 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
		mIat.setParameter(SpeechConstant.ASR_PTT, "0");

		// 设置音频格式和保存路径
		mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
		// The recording is written to a fixed file name under external storage, so each session
		// targets the same file.
		mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment
				.getExternalStorageDirectory() + "/msc/iat.wav");

	}

	/**
	 * 将语音识别到的内容设置为当前选中的Edittext
	 * 
	 * @param results
	 */
	private void printResult(RecognizerResult results) {
		// Turns the JSON result into plain text; an empty result inserts nothing, but the keys are
		// enabled again either way.
		String text = JsonParser.parseIatResult(results.getResultString());

		TLog.log(" voice recongnize -->" + text);
		if (!StringUtils.isEmpty(text)) {
			setEditTextValue(text);
			// After the text is inserted, focus moves on as if "next text" had been tapped.
			nextEditTextRequestFocus();
		}
		setmKeyboardEnable(true);
	}

	private void nextEditTextRequestFocus() {

		// Chain mode never reaches the grid logic below.
		if (selectEdit != null) {
			// In this mode each field holds the next field in its tag, and focus follows that
			// chain. A field without a tag ends the chain, and focus stays where it is.
			EditText nextEditText = (EditText) selectEdit.getTag();
			if (nextEditText == null) {
				return;
			}
			nextEditText.setFocusable(true);
			nextEditText.setFocusableInTouchMode(true);
			nextEditText.requestFocus();
			nextEditText.setSelection(nextEditText.getText().length());
			selectEdit = nextEditText;
			return;
		}

		// Any lookup failure here, such as a missing grid child or a non-integer header value, is
		// caught and printed, and focus stays put.
		try {
			EditText etHeaders = (EditText) currentView.findViewById(
					R.id.et_enter_h);
			View v = activity.getWindow().getDecorView().findFocus();
			MyGridView myGridView = (MyGridView) currentView
					.findViewById(R.id.gv_offset);
			// 如果焦点在变量上，跳到第一个偏差处
			if (v instanceof EditText) {
				// Before leaving the header field its value must be present, numeric and positive;
				// for example "0" shows the "must be greater than 0" toast and focus stays on the
				// header.
				if (etHeaders.equals(v)) {
					if (StringUtils.isEmpty(etHeaders.getText().toString())) {
						((QualityAcceptDoActivity) activity).showToast(
								"请输入变量值");
						return;
					} else {
						if (AcceptanceStandards.isNumeric(etHeaders.getText()
								.toString())) {
							if (Integer.parseInt(etHeaders.getText().toString()) < 0
									|| Integer.parseInt(etHeaders.getText()
											.toString()) == 0) {
								AppContext.showTextToast("变量值必须大于0");
								return;
							}
						} else {
							AppContext.showTextToast("输入错误");
							return;
						}
					}

					// Child 0 of the grid holds the first offset field that gets focus after the
					// header.
					EditText et = (EditText) myGridView.getChildAt(0).findViewById(

					R.id.et_offset);

					et.setFocusable(true);

					et.setFocusableInTouchMode(true);

					et.requestFocus();

					et.setSelection(et.getText().length());

					showCursor(et);

				}
				// 判断其他的偏差
				else {
					// Walks the offset cells up to the second to last one; if the focused cell is
					// cell i, a non-empty value must be numeric before focus moves to cell i + 1.
					int i = 0;
					for (; i < myGridView.getAdapter().getCount() - 1; i++) {
						EditText et = (EditText) myGridView.getChildAt(i).findViewById(

						R.id.et_offset);
						if (v instanceof EditText) {
							if (et.equals(v)) {
								if (!StringUtils.isEmpty(et.getText()
										.toString())) {
									if (!AcceptanceStandards.isNumeric(et
											.getText().toString())) {
										AppContext.showTextToast("输入错误");
										return;
									}
								}
								EditText etNext = (EditText) myGridView.getChildAt(i + 1).findViewById(

								R.id.et_offset);

								etNext.setFocusable(true);

								etNext.setFocusableInTouchMode(true);

								etNext.requestFocus();

								etNext.setSelection(etNext.getText().length());

								showCursor(etNext);

								return;
							}
						}
					}
					// 如果焦点在最后一个偏差上，跳到下一个构件。
					if (i == myGridView.getAdapter().getCount() - 1) {
						// Whenever the loop finishes without a match, i equals count - 1, so focus
						// on the last cell (or on a field outside the grid) moves on to the next
						// row; an empty grid has count - 1 of -1 and stays put.
						nextItemRequestFocus();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void nextItemRequestFocus() {
		// The activity decides which row comes next; null means there is none, and nothing
		// changes.
		LinearLayout llNext = ((QualityAcceptDoActivity) activity)
				.getNextView();
		if (llNext != null) {
			// The row being left is checked first, so an invalid value blocks the move.
			if (judgeError()) {
				return;
			}
			setCurrentView(llNext);

			// A row with a visible header starts at its header field; otherwise it starts at the
			// first offset cell.
			if (((LinearLayout) currentView.findViewById(
					R.id.ll_enter_h)).getVisibility() == View.VISIBLE) {
				EditText ev = (EditText) currentView.findViewById(
						R.id.et_enter_h);
				ev.setFocusable(true);

				ev.setFocusableInTouchMode(true);

				ev.requestFocus();

				ev.setSelection(ev.getText().length());

				showCursor(ev);
			} else {
				try {
					// The grid lookup is wrapped because the grid may not have laid out any child
					// yet.
					MyGridView myGridView = (MyGridView) currentView.findViewById(R.id.gv_offset);
					EditText ev = (EditText) myGridView.getChildAt(0).findViewById(
							R.id.et_offset);

					ev.setFocusable(true);

					ev.setFocusableInTouchMode(true);

					ev.requestFocus();

					ev.setSelection(ev.getText().length());

					showCursor(ev);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns true, after showing a toast, when the focused field in currentView holds a non-empty
	 * non-numeric value. Unlike nextEditTextRequestFocus it lets empty values through and does not
	 * require a positive header.
	 */
	private boolean judgeError() {

		EditText etHeaders = (EditText) currentView.findViewById(
				R.id.et_enter_h);
		View v = activity.getWindow().getDecorView().findFocus();

		MyGridView myGridView = (MyGridView) currentView.findViewById(
				R.id.gv_offset);
		// 如果焦点在变量上，判断变量是否有误
		if (v instanceof EditText) {
			if (etHeaders.equals(v)) {
				if (!StringUtils.isEmpty(etHeaders.getText().toString())) {
					if (!AcceptanceStandards.isNumeric(etHeaders.getText()
							.toString())) {
						AppContext.showTextToast("输入错误");
						return true;
					}
				}
			} else {
				// 判断偏差
				for (int i = 0; i < myGridView.getAdapter().getCount(); i++) {
					// Unlike the loop in nextEditTextRequestFocus, this one checks every cell,
					// including the last.
					EditText et = (EditText) myGridView.getChildAt(i).findViewById(

					R.id.et_offset);
					if (v instanceof EditText) {
						if (et.equals(v)) {
							if (!StringUtils.isEmpty(et.getText().toString())) {
								if (!AcceptanceStandards.isNumeric(et
										.getText().toString())) {
									AppContext.showTextToast("输入错误");
									return true;
								}
							}
						}
					}
				}
			}
		}
		// No EditText in focus, or a value that passes, lets navigation go ahead.
		return false;
	}

	/**
	 * 正负数处理
	 */
	private void setMinusValue() {
		try {
			// This always works on the focused field, even in chain mode.
			View v = activity.getWindow().getDecorView().findFocus();
			if (v instanceof EditText) {
				int index = ((EditText) v).getSelectionStart();
				Editable editable = ((EditText) v).getEditableText();
				// With no cursor the sign is appended. Otherwise it is put in front only once, so
				// a second tap on "-" leaves "-12" unchanged.
				if (index < 0) {
					editable.append("-");
				} else {
					if (!editable.toString().contains("-")) {
						editable.insert(0, "-");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 在EditText中设置值
	 * 
	 * @param value
	 */
	private void setEditTextValue(String value) {
		if (selectEdit != null) {
			int index = selectEdit.getSelectionStart();
			Editable editable = selectEdit.getEditableText();
			// A cursor at the end or no cursor at all appends; otherwise the text goes in at the
			// cursor, for example "15" with the cursor at 1 plus "2" gives "125".
			if (index < 0 || index >= editable.length()) {
				editable.append(value);
			} else {
				editable.insert(index, value);
			}
		} else {
			try {
				// Focus-based mode: keys pressed while no EditText has focus are ignored.
				View v = activity.getWindow().getDecorView().findFocus();
				if (v instanceof EditText) {
					int index = ((EditText) v).getSelectionStart();
					Editable editable = ((EditText) v).getEditableText();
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
	}

	/**
	 * 清除编辑框焦点
	 */
	private void clearFocus() {
		try {
			View v = activity.getWindow().getDecorView().findFocus();
			v.clearFocus();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 在EditText中删除值
	 */
	private void deleteEditText() {
		// Removes the character just before the cursor; when the cursor is at position 0 nothing
		// changes.
		try {
			if (selectEdit != null) {
				int index = selectEdit.getSelectionStart();
				Editable editable = selectEdit.getEditableText();
				if (index != 0) {
					editable.delete(index - 1, index);
				}
			} else {
				View v = activity.getWindow().getDecorView().findFocus();
				if (v instanceof EditText) {
					int index = ((EditText) v).getSelectionStart();
					Editable editable = ((EditText) v).getEditableText();
					if (index != 0) {
						editable.delete(index - 1, index);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 打开键盘
	 * 
	 * @param v
	 *            触发的View
	 */
	synchronized public void showKeyBoard(View v) {
		// If the popup was dropped, it is rebuilt before being shown.
		if (mKeyboard == null) {
			initKeyboard();
		}

		// Animation, display and the show callback run only when the popup is not already visible,
		// so repeated calls do not replay them.
		if (!mKeyboard.isShowing()) {

			Animation applyAnimation = AnimationUtils.loadAnimation(activity
					.getApplicationContext(),
					com.ellelor.csms.R.anim.activity_translate_in);
			llKeyboard.startAnimation(applyAnimation);

			mKeyboard.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
			if (iKeyBoardStatus != null) {
				iKeyBoardStatus.show();
			}
		}
		// Runs on every call, so a tap on another field also brings that field into view.
		showCursor(v);
	}

	/**
	 * 判断控件在键盘展示时是否被遮挡，如果被遮挡则滚动父View到合适的位置
	 * 
	 * @param v
	 */
	private void showCursor(View v) {
		int[] location = new int[2];
		v.getLocationOnScreen(location);

		final int height = TDevice.getHeightPixels(activity
				.getApplicationContext());
		// loc is the gap between the bottom of the view and the bottom of the screen; for example
		// with a 1920 px screen, a view top at 1500 and height 100, loc is 320.
		final int loc = height - location[1] - v.getHeight();
		int keyboardHeight = 0;
		// Before the first layout the keyboard height is 0, so a 200 dp estimate is used instead.
		if (llKeyboard.getHeight() > 0) {
			keyboardHeight = llKeyboard.getHeight();
		} else {
			keyboardHeight = CommUtil.dp2px(activity, 200);
		}
		// 判断是否被遮挡
		if (loc <= keyboardHeight) {

			// With loc 320 and a 600 px keyboard, the parent scrolls a further 280 px plus a 10 dp
			// margin.
			parentView.scrollTo(0, parentView.getScrollY()
					+ (keyboardHeight - loc) + CommUtil.dp2px(activity, 10));
		}
	}

	/**
	 * 关闭键盘
	 */
	public void close() {
		if (mKeyboard != null && mKeyboard.isShowing()) {
			// currentView must have been set before close, because its focus is cleared here.
			currentView.clearFocus();
			mKeyboard.dismiss();
			moveDistance = 0;
			if (iKeyBoardStatus != null) {
				iKeyBoardStatus.close();
			}
		}
	}

	/**
	 * The listener is told after the popup is shown or dismissed; null turns the notifications
	 * off.
	 */
	public void setiKeyBoardStatus(IKeyBoardStatus k) {
		iKeyBoardStatus = k;
	}

	/**
	 * Callbacks fired from showKeyBoard and close.
	 */
	public interface IKeyBoardStatus {
		public void show();

		public void close();
	}

	/**
	 * 设置键盘是否可点击
	 */

	public void setmKeyboardEnable(boolean status) {
		// Set to false when dictation starts and back to true in printResult.
		llKeyboard.setClickable(status);
	}
}
