/*
 * Binds grid rows of sample measurements, where each row covers five Point entries, and lets the
 * user enter a row's values through a SampleDialog. On confirm it joins the inputs into the row
 * text. Once every input is filled, it turns them into deviations via
 * AcceptanceStandards.getSample and colours each one against the allowed maximum. It then asks the
 * hosting QualityAcceptDoActivity to re-evaluate its overall result and adds one row when the last
 * row is completed. setRang must supply the calculation type and allowed maximum before a full row
 * is confirmed.
 */
package com.ellelor.dems.ui.adapter.accept;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.CommUtil;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.BaseGridAdapter;
import com.ellelor.dems.helper.AcceptanceStandards;
import com.ellelor.dems.helper.KeyBoard;
import com.ellelor.dems.helper.OnMyNegativeListener;
import com.ellelor.dems.helper.OnMyPositiveListener;
import com.ellelor.dems.helper.SampleDialog;
import com.ellelor.dems.model.bean.accept.Point;
import com.ellelor.dems.ui.activity.accept.QualityAcceptDoActivity;

import java.util.List;

/**
 * 计算adapter
 */
public class SampleCountAdapter extends BaseGridAdapter {
    /**
     * External checkbox that gates every row's calculation; setCheckSate writes it and the row
     * click reads it.
     */
    private CheckBox checkBox;
    /**
     * Passed to AcceptanceStandards.getSample to decide how the inputs become deviations.
     */
    private String calculateType;
    private String allowMinExpression;
    /**
     * Parsed as a double and compared by absolute value, so its sign does not matter; a
     * non-numeric value makes parsing throw when a full row is confirmed.
     */
    private String allowMaxExpression;
    /**
     * Saved points shown on binding; each grid position reads five consecutive entries.
     */
    private List<Point> pointList;
    private Context context;
    private double dNum;
    /**
     * Hosts the dialog and is cast to QualityAcceptDoActivity after each calculation, so it must
     * be that activity.
     */
    private Activity activity;
    public KeyBoard keyBoard;

    /**
     * Leaves checkBox and keyBoard unset, although the row click handler and setCheckSate both use
     * them.
     */
    public SampleCountAdapter(Activity a) {
        activity = a;
    }

    /**
     * Replaces the points and redraws; the list must hold at least five entries per data row,
     * because binding indexes by position.
     */
    public void setSampleDatas(List<Point> sampleList) {
        pointList = sampleList;
        notifyDataSetChanged();
    }

    public SampleCountAdapter(Activity a, KeyBoard key, CheckBox c) {
        activity = a;
        checkBox = c;
        keyBoard = key;
    }

    /**
     * Must be called before a dialog is confirmed with every input filled, because that path uses
     * calculateType and parses allowMaxExpression.
     */
    public void setRang(String calculateType, String allowMinExpression, String allowMaxExpression) {
        this.calculateType = calculateType;
        this.allowMinExpression = allowMinExpression;
        this.allowMaxExpression = allowMaxExpression;
    }

    public void setCheckSate(boolean isCheck) {
        checkBox.setChecked(isCheck);
    }

    @Override
    protected View getRealView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled view is reused only when it carries a holder tag.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.layout_calculate_item, null);
            holder = new ViewHolder(convertView);
            context = parent.getContext();
            convertView.setTag(holder);
        }
        //进入计算界面
        holder.tvjisuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calculation is allowed only while the external checkbox is checked; otherwise a
                // toast explains and no dialog opens.
                if (!checkBox.isChecked()) {
                    AppContext.showToast("请先选中该项");
                    return;
                }
                //点击计算出现输入框时关闭键盘
                keyBoard.close();

                // The dialog is seeded with the row's current text so that earlier inputs can be
                // edited.
                new SampleDialog(activity, activity,
                        AppContext.mResource.getString(R.string.nice_notify),
                        holder.tvjisuan.getText().toString(),
                        AppContext.mResource.getString(R.string.makesure),
                        AppContext.mResource.getString(R.string.cancel),
                        new OnMyPositiveListener() {
                            @Override
                            public void onClick(String[] text) {
                                SampleCountAdapter.this.notifyDataSetChanged();
                                StringBuffer buffer = new StringBuffer();
                                StringBuffer result = new StringBuffer();
                                boolean hasEmpty = false;
                                // Empty inputs are left out of the shown text but mark the row
                                // incomplete. For example, inputs "1", "", "3" build "1,  3,  ",
                                // which is trimmed to "1,  3" with hasEmpty set to true.
                                for (String temp : text) {
                                    if (!StringUtils.isEmpty(temp)) {
                                        buffer.append(temp);
                                        buffer.append(",  ");//逗号和空格
                                    } else {
                                        hasEmpty = true;
                                    }
                                }
                                String str = buffer.toString();
                                //当表格都填写完了之后，最后逗号要去掉
                                if (!StringUtils.isEmpty(str)) {
                                    str = str.substring(0, str.lastIndexOf(",  "));
                                }
                                holder.tvjisuan.setText(str);
                                // Deviations are computed only when every input is filled.
                                if (!hasEmpty) {
                                    int pos = 0;
                                    //计算出来的是偏差值
                                    List<String> deviations = AcceptanceStandards.getSample(text, calculateType);
                                    for (String temp : deviations) {
                                        // Both sides compare by absolute value. With
                                        // allowMaxExpression "-5", a deviation of "-6" gives 6 > 5
                                        // and is shown red, while "4" is shown grey; the number
                                        // displayed is also the absolute value.
                                        if (Math.abs(Double.parseDouble(temp)) > Math.abs(Double.parseDouble(allowMaxExpression))) {
                                            result.append("<font color='#FF0000'><small>"
                                                    + CommUtil.getDoubleString(Math.abs(Double.parseDouble(temp)))
                                                    + "</small></font>");
                                        } else {
                                            result.append("<font color='#999999'><small>"
                                                    + CommUtil.getDoubleString(Math.abs(Double.parseDouble(temp)))
                                                    + "</small></font>");
                                        }
                                        // Separators go between entries, not after the last one.
                                        if (pos != deviations.size() - 1) {
                                            result.append(",  ");
                                        }
                                        pos += 1;
                                    }
                                    holder.tvresult.setText(Html.fromHtml(result.toString()));
                                    // 计算后判断结果
                                    ((QualityAcceptDoActivity) activity).checkGeneralRes();

                                    //点击计算之后最后一个item加一个数据
                                    if (position == _data.size() - 1) {
                                        // Confirming the last row appends a placeholder item so
                                        // that a fresh empty row appears below; the value "1"
                                        // itself is not read here.
                                        _data.add("1");
                                        SampleCountAdapter.this.notifyDataSetChanged();
                                    }
                                    holder.tvjisuan.setBackgroundResource(R.drawable.shape_edittext_dialog);
                                } else {
                                    // An incomplete row clears its result. A partly filled row
                                    // gets the red offset background, while an all-empty row keeps
                                    // the normal one.
                                    holder.tvresult.setText("");
                                    // 计算后判断结果
                                    ((QualityAcceptDoActivity) activity).checkGeneralRes();
                                    if (!StringUtils.isEmpty(str)) {
                                        holder.tvjisuan.setBackgroundResource(R.drawable.shape_red_offset);
                                    } else {
                                        holder.tvjisuan.setBackgroundResource(R.drawable.shape_edittext_dialog);
                                    }
                                }


                            }
                        }, new OnMyNegativeListener() {
                    @Override
                    public void onClick() {
                        super.onClick();
                    }
                }).show();
            }
        });
        // When saved points exist, both texts are rebuilt from them on every bind, replacing what
        // the dialog callback wrote.
        if (_data != null && _data.size() > 0) {
            StringBuffer result = new StringBuffer();
            StringBuffer bufferText = new StringBuffer();
            if (pointList != null) {
                boolean needSet = false;
                // Row position covers points position*5 through position*5+4; for example, row 2
                // reads indices 10 to 14.
                for (int j = position * 5; j < (position + 1) * 5; j++) {
                    bufferText.append(pointList.get(j).getDeviationVal());
                    // The first point in the row with a real value of 0 adds only its deviation to
                    // the row text and nothing to the result; later zero points are handled like
                    // the rest.
                    if (pointList.get(j).getRealVal() == 0 && !needSet) {
                        if (j != (position + 1) * 5 - 1) {
                            bufferText.append(",  ");
                        }
                        needSet = true;
                    } else {
                        //实测值
                        if (!StringUtils.isEmpty(pointList.get(j).getCheckedResult()) && pointList.get(j).getCheckedResult().equals("0")) {
                            // A checked result of "0" shows the real value in red; any other
                            // value, including empty, shows it in grey.
                            result.append("<font color='#FF0000'><small>"
                                    + CommUtil.getDoubleString(Double.parseDouble(pointList.get(j).getRealVal() + ""))
                                    + "</small></font>");
                        } else {
                            result.append("<font color='#999999'><small>" + CommUtil.getDoubleString(Double.parseDouble(pointList.get(j).getRealVal() + "")) + "</small></font>");
                        }
                        // No separator is added after the fifth point of the row.
                        if (j != (position + 1) * 5 - 1) {
                            result.append(",  ");
                            bufferText.append(",  ");
                        }
                    }
                }
                holder.tvjisuan.setText(bufferText.toString());
                holder.tvresult.setText(Html.fromHtml(result.toString()));
            }
            if (pointList != null && pointList.size() > 0) {
                // This must come after the setOnClickListener call above, because attaching a
                // listener makes the view clickable again.
                holder.tvjisuan.setClickable(false);
                holder.tvresult.setClickable(false);
            }
        }
        return convertView;
    }

    /**
     * Caches the row's input and result text views; getRealView stores it as the view's tag for
     * reuse.
     */
    class ViewHolder {
        TextView tvjisuan;
        TextView tvresult;

        public ViewHolder(View view) {
            tvjisuan = (TextView) view.findViewById(R.id.tv_jisuan);
            tvresult = (TextView) view.findViewById(R.id.tv_result);
        }
    }
}
