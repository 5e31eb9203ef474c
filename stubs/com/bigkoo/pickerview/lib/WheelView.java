/*
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.lib.WheelView): a wheel that draws a
 * list of items around a centre line; dragging it up or down moves the selection item by item.
 */
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    public enum DividerType {
        FILL, WRAP
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ITEMS = 5;

    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);

    private List<String> items = new ArrayList<>();
    private int currentItem;
    private boolean cyclic;
    private String label;
    private boolean centerLabel = true;
    private DividerType dividerType = DividerType.FILL;
    private OnItemSelectedListener onItemSelectedListener;

    private float itemHeight;
    private float scrollOffset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintOuter.setColor(0xFFA8A8A8);
        paintCenter.setColor(0xFF2A2A2A);
        paintDivider.setColor(0xFFD5D5D5);
        paintDivider.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        setTextSize(18);
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        if (currentItem >= this.items.size()) {
            currentItem = Math.max(0, this.items.size() - 1);
        }
        scrollOffset = 0;
        invalidate();
    }

    public int getItemsCount() {
        return items.size();
    }

    public void setCurrentItem(int currentItem) {
        if (items.isEmpty()) {
            this.currentItem = 0;
        } else {
            this.currentItem = Math.max(0, Math.min(currentItem, items.size() - 1));
        }
        scrollOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        paintOuter.setTextSize(px);
        paintCenter.setTextSize(px);
        itemHeight = px * 2f;
        requestLayout();
        invalidate();
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
        invalidate();
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    private String textAt(int index) {
        String text = items.get(index);
        if (label != null && !centerLabel) {
            text = text + label;
        }
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getSuggestedMinimumWidth();
        for (int i = 0; i < items.size(); i++) {
            width = Math.max(width, (int) paintCenter.measureText(textAt(i)));
        }
        if (label != null && centerLabel) {
            width += (int) paintCenter.measureText(label);
        }
        width += getPaddingLeft() + getPaddingRight() + (int) itemHeight;
        int height = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * This stub draws the items flat and all at one size. The library draws them on a curved drum
     * that shrinks toward the top and bottom.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;

        float lineStart = 0;
        float lineEnd = getWidth();
        if (dividerType == DividerType.WRAP && !items.isEmpty()) {
            float textWidth = paintCenter.measureText(textAt(currentItem));
            lineStart = Math.max(0, centerX - textWidth / 2f - itemHeight / 4f);
            lineEnd = Math.min(getWidth(), centerX + textWidth / 2f + itemHeight / 4f);
        }
        canvas.drawLine(lineStart, top, lineEnd, top, paintDivider);
        canvas.drawLine(lineStart, bottom, lineEnd, bottom, paintDivider);

        if (items.isEmpty()) {
            return;
        }
        int shift = (int) Math.floor(scrollOffset / itemHeight);
        float rest = scrollOffset - shift * itemHeight;
        int middle = currentItem - shift;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int index = middle + k;
            if (cyclic) {
                index = ((index % items.size()) + items.size()) % items.size();
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + k * itemHeight + rest;
            Paint paint = Math.abs(y - centerY) < itemHeight / 2f ? paintCenter : paintOuter;
            String text = textAt(index);
            float baseline = y - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text, centerX - paint.measureText(text) / 2f, baseline, paint);
            if (paint == paintCenter && label != null && centerLabel) {
                canvas.drawText(label, centerX + paint.measureText(text) / 2f + 4, baseline, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            // On release this stub snaps straight to the nearest item or the tapped item. It calls
            // onItemSelected at once, inside the touch event, and only when the item changed. The
            // library's wheel keeps moving after a fling and eases onto an item before it reports
            // the selection.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target = currentItem - Math.round(scrollOffset / itemHeight);
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(scrollOffset) < itemHeight / 4f) {
                    // A tap above or below the centre line moves to the item tapped.
                    target = currentItem + Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                }
                if (cyclic) {
                    target = ((target % items.size()) + items.size()) % items.size();
                } else {
                    target = Math.max(0, Math.min(target, items.size() - 1));
                }
                scrollOffset = 0;
                boolean changed = target != currentItem;
                currentItem = target;
                invalidate();
                if (changed && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
