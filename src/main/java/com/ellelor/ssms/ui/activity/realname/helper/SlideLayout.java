/*
 * Swipeable row container with three children: a left back view, a right back group holding two
 * action views, and a front view drawn over them. A ViewDragHelper drags the front view or the
 * right back group horizontally and moves the other by the same amount, within the span from
 * right-open to left-open. On release it snaps to right-open, closed or left-open, chosen by
 * position and fling speed. Touch events also feed a click detector that reports which child was
 * tapped, based on the current status. Ranges come from onSizeChanged, so sizes must be measured
 * before any drag or tap.
 */
package com.ellelor.ssms.ui.activity.realname.helper;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlideLayout extends FrameLayout{
	/**
	 * Only NORMAL, LEFT_OPEN and RIGHT_OPEN are ever assigned here. The values 1 and 2 double as
	 * the position argument that layoutContent takes.
	 */
	public final int NORMAL = 0; // 处于正常的关闭情况
	public final int LEFT_OPEN = 1; // 处于左边打开的情况
	public final int RIGHT_OPEN = 2; // 处于右边打开的情况
	public final int LEFT_OPENING = 3; // 正在处于左边打开中
	public final int LEFT_CLOSING = 4; // 正在处于左边关闭中
	public final int RIGHT_OPENING = 5; // 正在处于右边打开中
	public final int RIGHT_CLOSING = 6; // 正在处于右边关闭中

	private ViewDragHelper mViewDrawHelper;
	
	private int mWidth;
	private int mHeight;
	private int mLeftRange;
	private int mRightRange;
	
	private View mBackLeftView;
	private ViewGroup mBackRightView;
	private View mFrontView;
	private int status;
	
	private OnSwipeListener mOnSwipeListener;
	private OnClickListener mOnClickListener;
	
	/**
	 * x holds the down position of the current gesture. isClick stays true until the finger moves
	 * more than SWIPE_DISTANCE_THRESHOLD pixels away horizontally.
	 */
	private boolean isClick;
	private int x;
	
	private View mBackRightCall;
	private View mBackRightDelete;
	
	private final int SWIPE_VELOCITY_THRESHOLD = 300;
	private final int SWIPE_DISTANCE_THRESHOLD = 10;
	
	public interface OnSwipeListener {
		void onLeftOpen(SlideLayout mSlideLayout);
		void onLeftClose(SlideLayout mSlideLayout);
		
		void onRightOpen(SlideLayout mSlideLayout);
		void onRightClose(SlideLayout mSlideLayout);
	}
	
	public interface OnClickListener {
		void onClick(View view);
	}

	public SlideLayout(Context context) {
		super(context);
		init();
	}

	public SlideLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@TargetApi(21)
	public SlideLayout(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	/**
	 * callback is a field initializer, so it is already set by the time any constructor reaches
	 * this call.
	 */
	private void init() {
		status = NORMAL;
		mViewDrawHelper = ViewDragHelper.create(this, callback);
	}
	
	public void setOnSwipeListener(OnSwipeListener mOnSwipeListener) {
		this.mOnSwipeListener = mOnSwipeListener;
	}
	
	public void setOnClickListener(OnClickListener mOnClickListener) {
		this.mOnClickListener = mOnClickListener;
	}

	/**
	 * 通过左右滑动与否来判断是否触发点击事件
	 */
	public void dispatchClickListener() {
		if (status == LEFT_OPEN) {
			if (mOnClickListener != null) {
				// When the row is left-open, only a tap on the uncovered strip 0 < x < mLeftRange
				// counts.
				if (x > 0 && x < mLeftRange) {
					mOnClickListener.onClick(mBackLeftView);
				}
			}
		}
		else if (status == RIGHT_OPEN) {
			if (mOnClickListener != null) {
				// Example with mWidth 1080 and mRightRange 200: a tap at 880 < x < 980 goes to the
				// call view, and a tap at 980 <= x <= 1080 goes to the delete view.
				if (x > mWidth - mRightRange && x < mWidth - mRightRange * 0.5f) {
					mOnClickListener.onClick(mBackRightCall);
				} else if (x >= mWidth - mRightRange * 0.5f && x <= mWidth) {
					mOnClickListener.onClick(mBackRightDelete);
				}
			}
		}
		else if (status == NORMAL) {
			if (mOnClickListener != null) {
				mOnClickListener.onClick(mFrontView);
			}
		}
	}
	
	// 判断当前的状态情况
	private int updateStatus() {
		// Status changes only when the front sits exactly on a stop; positions between stops keep
		// the previous value.
		int left = mFrontView.getLeft();
		if (left == -mRightRange) {
			status = RIGHT_OPEN;
		} else if (left == 0) {
			status = NORMAL;
		} else if(left == mLeftRange) {
			status = LEFT_OPEN;
		}
		return status;
	}

	public void leftOpen() {
		leftOpen(true);
	}

	public void leftOpen(boolean withAnim) {
		int finalLeft = mLeftRange;
		if (withAnim) {
			// smoothSlideViewTo only starts the settle animation. computeScroll then advances it
			// each frame for as long as continueSettling returns true.
			if (mViewDrawHelper.smoothSlideViewTo(mFrontView, finalLeft, 0)) {
				ViewCompat.postInvalidateOnAnimation(this);
			}
		} else {
			layoutContent(1);
		}
	}

	public void normalClose() {
		normalClose(true);
	}

	public void normalClose(boolean withAnim) {
		if (withAnim) {
			if (mViewDrawHelper.smoothSlideViewTo(mFrontView, 0, 0)) {
				ViewCompat.postInvalidateOnAnimation(this);
			}
		} else {
			layoutContent(0);
		}
	}

	public void rightOpen() {
		rightOpen(true);
	}

	public void rightOpen(boolean withAnim) {
		int finalLeft = -mRightRange;
		if (withAnim) {
			if (mViewDrawHelper.smoothSlideViewTo(mFrontView, finalLeft, 0)) {
				ViewCompat.postInvalidateOnAnimation(this);
			}
		} else {
			layoutContent(2);
		}
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		if (mViewDrawHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return mViewDrawHelper.shouldInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dispatchOnTouchEvent(event);
		// Exceptions from processTouchEvent are dropped. Returning true keeps this view receiving
		// the rest of the gesture, and the click detector needs the ACTION_UP that comes with it.
		try {
			mViewDrawHelper.processTouchEvent(event);
		} catch (Exception e) {
		}
		return true;
	}
	
	public void dispatchOnTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			x = (int) event.getX();
			isClick = true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Only horizontal distance from the down point is checked, so a purely vertical slide
			// still ends as a click.
			if (Math.abs((int) event.getX() - x) > SWIPE_DISTANCE_THRESHOLD) {
				isClick = false;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (isClick) {
				dispatchClickListener();
			}
		}
	}
	
	private ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {

		@Override
		public boolean tryCaptureView(View child, int pointerId) {
			// The left back view can never be captured for dragging.
			return child != mBackLeftView;
		}

		@Override
		public int clampViewPositionHorizontal(View child, int left, int dx) {
			// The front view stays within [-mRightRange, mLeftRange]. The right back group sits
			// mWidth to the right of the front's left edge, so its band is the same one shifted by
			// mWidth.
			if(child == mFrontView){
				if(left < -mRightRange){
					left = -mRightRange;
				}else if(left > mLeftRange){
					left = mLeftRange;
				}
			}else if(child == mBackRightView){
				if(left < (mWidth - mRightRange)){
					left = mWidth - mRightRange;
				}else if(left > mWidth){
					left = mWidth;
				}
			}
			return left;
		}
		
		@Override
		public void onViewDragStateChanged(int state) {
			super.onViewDragStateChanged(state);
		}

		@Override
		public void onViewPositionChanged(View changedView, int left, int top,
										  int dx, int dy) {
			super.onViewPositionChanged(changedView, left, top, dx, dy);
			// 由于滑动的时候，有三个视图,当我们滑动的时候，另外一个view也要随着滑动而改变，所以我们只要在这边想着写代码就可以了。
			if(mFrontView == changedView){
				mBackRightView.offsetLeftAndRight(dx); // 让右边的视图跟着偏移一上偏移量
			}else if(mBackRightView == changedView){
				mFrontView.offsetLeftAndRight(dx);
			}

			// 去判断当前的状态情况
			status = updateStatus();
			invalidate();
		}

		@Override
		public void onViewReleased(View releasedChild, float xvel, float yvel) {
			super.onViewReleased(releasedChild, xvel, yvel);
			// Past half a range, the row opens that side unless it is flung back toward closed
			// faster than 300 px/s. Within half a range, it closes unless flung open that fast.
			// Example with mRightRange 200: a release at -120 with xvel 0 opens right, while xvel
			// 400 closes.
			int front_left = mFrontView.getLeft();
			if(front_left < -mRightRange * 0.5f){
				//意味着关闭状态-》打开状态
				if (xvel > SWIPE_VELOCITY_THRESHOLD) {
					normalClose();
				} else {
					rightOpen();
				}

			}else if(front_left >= -mRightRange * 0.5f && front_left <= 0){
				if (xvel < -SWIPE_VELOCITY_THRESHOLD) {
					rightOpen();
				} else {
					normalClose();
				}
			} else if(front_left > 0 && front_left <= mLeftRange * 0.5f){
				if (xvel > SWIPE_VELOCITY_THRESHOLD) {
					leftOpen();
				} else {
					normalClose();
				}
			} else if(front_left > mLeftRange * 0.5f && front_left <= mLeftRange){
				if (xvel < -SWIPE_VELOCITY_THRESHOLD) {
					normalClose();
				} else {
					leftOpen();
				}
			}
		}
	};

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Child order is fixed: index 0 is the left back view and index 1 the right back group,
		// which must be a ViewGroup holding the call view and then the delete view. Index 2 is the
		// front view, drawn last.
		mBackLeftView = getChildAt(0);
		mBackRightView = (ViewGroup) getChildAt(1);
		mFrontView = getChildAt(2);
		
		mBackRightCall = mBackRightView.getChildAt(0);
		mBackRightDelete = mBackRightView.getChildAt(1);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mWidth = getMeasuredWidth();
		mHeight = getMeasuredHeight();
		// Each open range equals the measured width of its back view, so an open row reveals
		// exactly that view.
		mLeftRange = mBackLeftView.getMeasuredWidth();
		mRightRange = mBackRightView.getMeasuredWidth();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top,	int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// super.onLayout places every child, then the front view and right back group are moved
		// back to the closed position. Any relayout therefore closes the row.
		layoutContent(0);
	}
	
	public void layoutContent(int content) {
		Rect mFrontRect = computeFrontRect(content);
		mFrontView.layout(mFrontRect.left, mFrontRect.top,
				mFrontRect.right, mFrontRect.bottom);
		Rect mRightBackRect = computeRightBackRect(mFrontRect);
		mBackRightView.layout(mRightBackRect.left, mRightBackRect.top,
				mRightBackRect.right, mRightBackRect.bottom);
	}
	
	/**
	 * 计算出前景的rect情况
	 */
	public Rect computeFrontRect(int content) {
		int front_left = 0;
		if (content == LEFT_OPEN) {
			front_left = mLeftRange;
		} else if (content == RIGHT_OPEN) {
			front_left = -mRightRange;
		}
		// Any content value other than 1 or 2 gives the closed position at left 0.
		return new Rect(front_left, 0, front_left + mWidth,
				0 + mHeight);
	}
	
	/**
	 * 计算出右边的rect
	 */
	public Rect computeRightBackRect(Rect rect) {
		int right_left = 0;
		if (rect != null) {
			right_left = rect.right;
		}
		return new Rect(right_left, 0, right_left + mRightRange,
				0 + mHeight);
	}
	
}
