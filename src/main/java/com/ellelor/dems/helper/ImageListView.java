/*
 * Shows remote images in a grid of three per row beneath a title. The four-argument constructor
 * inflates the layout and builds the grid once from attachPathList. Each image URL is
 * AppConfig.IMAGE_FONT_URL joined with a path and is loaded through the Universal Image Loader
 * singleton. Tapping any cell opens BigView with the whole list. Unused cells in the last row stay
 * in place but invisible.
 */
package com.ellelor.dems.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellelor.csms.R;
import com.ellelor.csms.business.config.AppConfig;

import java.util.ArrayList;

public class ImageListView extends LinearLayout {
    public TextView tvTitle;

    /**
     * Only three columns are used. initView enlarges this array when more than 10 rows are needed.
     */
    public ImageView[][] imageViews = new ImageView[10][10];
    private ImageLoader imageLoader;

    public Context mContext;

    /**
     * The same list is captured by every cell's click listener and passed to BigView.
     */
    ArrayList<String> attachPathList;

    /**
     * attachPathList may be null, which builds an empty grid; otherwise its size builds the grid here.
     */
    public ImageListView(Context context, AttributeSet attrs, int defStyleAttr, ArrayList<String> attachPathList) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        this.attachPathList = attachPathList;
        View view = inflate(context, R.layout.item_image_list_view, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tvTitle = (TextView) findViewById(R.id.tv_title);
        imageLoader = ImageLoader.getInstance();
        initView(attachPathList == null ? 0 : attachPathList.size());
    }

    /**
     * With a null AttributeSet this ends in the four-argument constructor with a null list, which
     * gives an empty grid.
     */
    public ImageListView(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public ImageListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, null);
    }


    public ImageView getImageViews(int row, int column) {
        return imageViews[row][column];
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * @param count  图片数量
     * @return 一个布局
     */
    protected ViewGroup initView(final int count) {
        // The row count is the ceiling of count / 3. For 7 images, the integer division count / 3
        // is 2, floor gives "2.0", and the part before the dot is 2; the remainder 1 then adds a
        // row, giving 3.
        int rows = 0;/*行数*/
        String rowsTemp = (Math.floor(count / 3) + "");
        int columns = count % 3;
        rows = Integer.parseInt(rowsTemp.substring(0, rowsTemp.indexOf(".")));
        if (0 != columns) {
            rows += 1;
        }
        // At least ten rows are allocated, so getImageViews with row and column below 10 stays in
        // bounds. Cells outside the built rows or past column 2 are null.
        imageViews = new ImageView[Math.max(rows, 10)][10];
        // Rows are appended to this container from the inflated layout.
        LinearLayout studio = (LinearLayout) findViewById(R.id.studio);
        studio.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        studio.setOrientation(LinearLayout.VERTICAL);
        final LinearLayout[] linearLayout = new LinearLayout[rows];

        for (int i = 0; i < rows; i++) {
            linearLayout[i] = new LinearLayout(mContext);
            linearLayout[i].setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            linearLayout[i].setOrientation(LinearLayout.HORIZONTAL);
            // Each cell is a fixed 300 by 300 pixels with 10 px margins, and one params object is
            // shared by the three cells of a row.
            final LayoutParams layoutParams1 = new LayoutParams(300, 300);
            layoutParams1.setMargins(10, 10, 10, 10);
            for (int j = 0; j < 3; j++) {
                imageViews[i][j] = new ImageView(mContext);
                imageViews[i][j].setLayoutParams(layoutParams1);
                imageViews[i][j].setScaleType(ImageView.ScaleType.FIT_XY);
                linearLayout[i].addView(imageViews[i][j], layoutParams1);
                int number = i * 3 + j;
                // Cells past count still get a view and a listener, but no image; the block below
                // hides them.
                if (number < count) {
                    imageLoader.displayImage(AppConfig.IMAGE_FONT_URL + attachPathList.get(number), imageViews[i][j]);
                }
                imageViews[i][j].setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The full list is passed whichever cell was tapped.
                        BigView.actionStart(mContext, attachPathList);
                    }
                });
            }
            // For count 7, row 2 gives (2 + 1) * 3 - 7 = 2 hidden cells, so columns 1 and 2 become
            // INVISIBLE and keep their space.
            if ((i + 1) * 3 > count) {
                final int num = (i + 1) * 3 - count;/*最后一行隐藏的数量*/
                int number = 3 - num;
                for (int j = number; j < 3; j++) {
                    imageViews[i][j].setVisibility(View.INVISIBLE);
                }
            }
            studio.addView(linearLayout[i]);
        }
        return studio;
    }
}
