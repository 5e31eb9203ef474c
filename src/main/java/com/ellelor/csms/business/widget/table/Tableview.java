/*
 * Builds one horizontal table row from a report as six side-by-side columns, all made from the
 * same inflated item layout. The first, fourth and sixth columns are single tall cells holding
 * report-level values. The second, third and fifth stack one 32dp cell per user report. The tall
 * cells are sized from the user-report count so that they line up with the stacked columns. dip2px
 * turns every dp width and height into pixels for the current screen.
 */
package com.ellelor.csms.business.widget.table;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.model.entity.report.AcceptReportData;
import com.ellelor.csms.model.entity.report.UserReport;

public class Tableview extends LinearLayout{
    /**
     * Creates an empty row with no columns; only the report constructor fills it.
     */
    public Tableview(Context context) {
        super(context);
    }

    public Tableview(Context context, AcceptReportData acceptReportData) {
        super(context);
        //横向生成标签
        setOrientation(LinearLayout.HORIZONTAL);

        LayoutInflater mInflater = LayoutInflater.from(context);   //将xml布局转换成view对象


        // Number of 32dp rows the tall cells must span: 3 user reports give 3, while a null or
        // empty list still gives 1 so the row keeps a visible height.
        int tab1Height = 0;
        if (acceptReportData.getUserReports()!=null && acceptReportData.getUserReports().size()>0){
            tab1Height = acceptReportData.getUserReports().size();
        }else {
            tab1Height = 1;
        }

        //第1个列表栏目
        View view1 = mInflater.inflate(R.layout.item_table_1,null);
        LinearLayout tab1=(LinearLayout)view1.findViewById(R.id.table_1);
        // The first column is 160dp wide; every other column is 111dp.
        tab1.setLayoutParams(new LayoutParams(dip2px(context,160),LayoutParams.WRAP_CONTENT));
        TextView t1=(TextView)tab1.findViewById(R.id.content);
        // For 3 reports this is 32*3+(3-1) = 98dp: three 32dp rows plus 1dp for each of the two
        // boundaries between them.
        t1.setHeight(dip2px(context,32*tab1Height+(tab1Height-1)));
        t1.setText(acceptReportData.getProjectName());
        // Columns appear left to right in the order they are added.
        addView(view1);


        /****第2个列表栏目******/
        LinearLayout layout2 = new LinearLayout(context);
        layout2.setOrientation(LinearLayout.VERTICAL);
        LayoutParams params2 = new LayoutParams(dip2px(context,111),LayoutParams.WRAP_CONTENT);
        layout2.setLayoutParams(params2);
        // A null list leaves this column with no cells, while the tall cells still get the one-row
        // height of 32dp.
        if (acceptReportData.getUserReports()!=null){

            for(UserReport userReport:acceptReportData.getUserReports()){
                View itemView = mInflater.inflate(R.layout.item_table_1, null);
                TextView tv=(TextView)itemView.findViewById(R.id.content);
                tv.setHeight(dip2px(context,32));
                // Each stacked column walks the list in the same order, so row i of every stacked
                // column belongs to the same user report.
                tv.setText(userReport.getUserName());
                layout2.addView(itemView);
            }
        }
        addView(layout2);

        /****第3个列表栏目******/
        LinearLayout layout3 = new LinearLayout(context);
        layout3.setOrientation(LinearLayout.VERTICAL);
        LayoutParams params3 = new LayoutParams(dip2px(context,111),LayoutParams.WRAP_CONTENT);
        layout3.setLayoutParams(params3);
        if (acceptReportData.getUserReports()!=null){

            for(UserReport userReport:acceptReportData.getUserReports()){
                View itemView = mInflater.inflate(R.layout.item_table_1, null);
                TextView tv=(TextView)itemView.findViewById(R.id.content);
                tv.setHeight(dip2px(context,32));
                tv.setText(userReport.getXjtsTimes());
                layout3.addView(itemView);
            }
        }
        addView(layout3);

        //第4个列表栏目
        final View view4 = mInflater.inflate(R.layout.item_table_1,null);
        LinearLayout tab4=(LinearLayout)view4.findViewById(R.id.table_1);
        tab4.setLayoutParams(new LayoutParams(dip2px(context,111),LayoutParams.WRAP_CONTENT));
        TextView t4=(TextView)tab4.findViewById(R.id.content);
        // Uses the same height formula as the first column so both tall cells match the stacked
        // columns.
        t4.setHeight(dip2px(context,32*tab1Height+(tab1Height-1)));
        t4.setText(acceptReportData.getZxjtsTimes());
        addView(view4);

        /****第5个列表栏目******/
        LinearLayout layout5 = new LinearLayout(context);
        layout5.setOrientation(LinearLayout.VERTICAL);
        LayoutParams params5 = new LayoutParams(dip2px(context,111),LayoutParams.WRAP_CONTENT);
        layout5.setLayoutParams(params5);
        if (acceptReportData.getUserReports()!=null){

            for(UserReport userReport:acceptReportData.getUserReports()){
                View itemView = mInflater.inflate(R.layout.item_table_1, null);
                TextView tv=(TextView)itemView.findViewById(R.id.content);
                tv.setHeight(dip2px(context,32));
                tv.setText(userReport.getXjcsTimes());
                layout5.addView(itemView);
            }
        }
        addView(layout5);

        //第6个列表栏目
        final View view6 = mInflater.inflate(R.layout.item_table_1,null);
        LinearLayout tab6=(LinearLayout)view6.findViewById(R.id.table_1);
        tab6.setLayoutParams(new LayoutParams(dip2px(context,111),LayoutParams.WRAP_CONTENT));
        TextView t6=(TextView)tab6.findViewById(R.id.content);
        t6.setHeight(dip2px(context,32*tab1Height+(tab1Height-1)));
        // The last column holds a report-level value, paired with the per-user values in the fifth
        // column.
        t6.setText(acceptReportData.getZxjcsTimes());
        addView(view6);
    }

    // 根据手机的分辨率从 dp 的单位 转成为 px(像素)
    public static int dip2px(Context context, float dpValue) {
        // density is the pixels-per-dp factor, for example 2.0 on a screen that has twice the
        // baseline density.
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating: 111dp
        // at density 1.5 gives 166.5 + 0.5 = 167.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Creates an empty row; no columns are built from attributes.
     */
    public Tableview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
