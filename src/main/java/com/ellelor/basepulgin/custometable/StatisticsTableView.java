/*
 * Builds the whole table once, in the constructor, from nested LinearLayouts: a title row, a bold
 * header row, then one row per address whose right side stacks one sub-row per inspector. The
 * table's grey background shows through 1px gaps between white cells. Each cell therefore has to
 * be added with cellParams, rowParams or userRowParams for its grid lines to appear. Nothing is
 * rebuilt afterwards, so new data needs a new view.
 */
package com.ellelor.basepulgin.custometable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.ssms.model.keepwatch.bean.KeepwathFormsData;

import java.util.List;

/**
 * 一个项目的巡更统计表：标题行为项目名和合计次数，下面每个巡更地点一行，地点格子跨过该地点的所有
 * 巡更人，每个巡更人一行显示姓名和次数。格线由 1px 的间隙露出的底色画出。
 */
public class StatisticsTableView extends LinearLayout {
    /**
     * Grid-line colour, used as the table's own background.
     */
    private static final int LINE_COLOR = Color.parseColor("#DDDDDD");
    private static final int CELL_COLOR = Color.WHITE;
    private static final int HEAD_COLOR = Color.parseColor("#F2F6FA");
    private static final int TEXT_COLOR = Color.parseColor("#333333");

    /**
     * Inner padding of every cell: 8dp converted to pixels.
     */
    private final int mPadding;
    /**
     * Line width in raw pixels, not dp, so lines stay one pixel thick on every density.
     */
    private final int mLine;

    public StatisticsTableView(Context context, KeepwathFormsData data) {
        super(context);
        mPadding = dp2px(8);
        mLine = 1;
        setOrientation(VERTICAL);
        setBackgroundColor(LINE_COLOR);
        // Left, top and right padding draw the outer border. The bottom border comes from the last
        // row's bottomMargin in rowParams.
        setPadding(mLine, mLine, mLine, 0);
        // The table sets its own params with a 10dp gap below it; a parent that adds it with other
        // params replaces these.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = dp2px(10);
        setLayoutParams(lp);

        addTitle(data);
        // The header fixes three equal columns of weight 1.
        addRow(HEAD_COLOR, true, "巡更地点", "巡更人员", "巡更次数");
        List<KeepwathFormsData> addressList = data.getAddressList();
        if (addressList == null || addressList.isEmpty()) {
            // A null or empty address list gives one placeholder row, with the message in the
            // middle column.
            addRow(CELL_COLOR, false, "", "暂无巡更记录", "");
            return;
        }
        for (KeepwathFormsData address : addressList) {
            addAddress(address);
        }
    }

    private void addTitle(KeepwathFormsData data) {
        LinearLayout row = newRow();
        TextView name = newCell(data.getProjectName(), HEAD_COLOR, true);
        name.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        // Name weight 2 plus total weight 1 splits the width 2/3 : 1/3, so the total sits above
        // the header's third column.
        row.addView(name, new LayoutParams(0, LayoutParams.MATCH_PARENT, 2));
        row.addView(newCell("合计：" + data.getTotalTimes() + "次", HEAD_COLOR, true), cellParams(1, true));
        addView(row, rowParams());
    }

    /**
     * 左边是地点，右边竖排该地点的巡更人；没有巡更人时右边一行显示 0 次
     */
    private void addAddress(KeepwathFormsData address) {
        LinearLayout row = newRow();
        // MATCH_PARENT height stretches the address cell to the height of the stacked inspector
        // rows, so it appears to span them all.
        row.addView(newCell(address.getAddressName(), CELL_COLOR, false), cellParams(1, false));
        LinearLayout users = new LinearLayout(getContext());
        users.setOrientation(VERTICAL);
        List<KeepwathFormsData> userList = address.getUserList();
        if (userList == null || userList.isEmpty()) {
            // With no inspectors, a blank name and "0" keep the row the same shape as the others.
            users.addView(newUserRow("", "0"), userRowParams(true));
        } else {
            for (int i = 0; i < userList.size(); i++) {
                KeepwathFormsData user = userList.get(i);
                // Only the first sub-row has no top margin, so lines separate inspectors without
                // doubling the line under the row above.
                users.addView(newUserRow(user.getInspectUserName(), user.getInspectTimes()), userRowParams(i == 0));
            }
        }
        // Weight 2 against the address's 1, with each user row split 1:1 inside, places name and
        // count under the header's second and third columns.
        LayoutParams usersParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2);
        usersParams.leftMargin = mLine;
        row.addView(users, usersParams);
        addView(row, rowParams());
    }

    private LinearLayout newUserRow(String name, String times) {
        LinearLayout row = newRow();
        row.addView(newCell(name, CELL_COLOR, false), cellParams(1, false));
        row.addView(newCell(times, CELL_COLOR, false), cellParams(1, true));
        return row;
    }

    private void addRow(int color, boolean bold, String... texts) {
        LinearLayout row = newRow();
        for (int i = 0; i < texts.length; i++) {
            // Only cells after the first get a left gap; the table's left padding draws the first
            // line.
            row.addView(newCell(texts[i], color, bold), cellParams(1, i > 0));
        }
        addView(row, rowParams());
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView newCell(String text, int color, boolean bold) {
        TextView tv = new TextView(getContext());
        // null becomes an empty cell rather than the text "null".
        tv.setText(text == null ? "" : text);
        tv.setTextColor(TEXT_COLOR);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(mPadding, mPadding, mPadding, mPadding);
        tv.setBackgroundColor(color);
        if (bold) {
            tv.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return tv;
    }

    private LayoutParams cellParams(float weight, boolean lineBefore) {
        // Width 0 lets the weight divide the row. MATCH_PARENT height gives all cells in a row the
        // same height, so the gaps form straight lines.
        LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, weight);
        if (lineBefore) {
            lp.leftMargin = mLine;
        }
        return lp;
    }

    private LayoutParams rowParams() {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The gap under each row is a horizontal grid line, and under the last row it forms the
        // outer bottom border.
        lp.bottomMargin = mLine;
        return lp;
    }

    private LayoutParams userRowParams(boolean first) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (!first) {
            lp.topMargin = mLine;
        }
        return lp;
    }

    private int dp2px(int dp) {
        // Rounds to the nearest pixel. For 8dp at density 2.75: 22 + 0.5 = 22.5, truncated to 22.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
