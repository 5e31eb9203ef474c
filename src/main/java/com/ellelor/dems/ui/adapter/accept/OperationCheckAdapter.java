/*
 * Builds each row of the acceptance operation-check list from an OperationInfo. It first fills in
 * the region, batch and inspector text. It then sets the check status and enables or disables
 * three action buttons: go check, review and add batch. That choice depends on the statement id,
 * the already-checked flag, the stored post id and the state id. A second pass reads each button's
 * enabled flag to set its background, text colour, clickability and click listener, so the first
 * pass must finish before it. Every enabled button starts QualityAcceptDoActivity with the row's
 * OperationInfo; the launches differ only in the acceptance type and recheck extras.
 */
package com.ellelor.dems.ui.adapter.accept;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.ui.base.MyBaseAdapter;
import com.ellelor.dems.model.bean.accept.OperationInfo;
import com.ellelor.dems.ui.activity.accept.QualityAcceptDoActivity;

/**
 * 验收工序检查页面的施工要求的adapter
 */

public class OperationCheckAdapter extends MyBaseAdapter {
    /**
     * Used for string resources, colours and starting QualityAcceptDoActivity from the click
     * listeners, so it must be a context that can start activities.
     */
    private final Context context;
    /**
     * Sent as the "commonInspectScore" extra on every launch; it stays 0 when the two-argument
     * constructor is used.
     */
    private int mViewType;
    /**
     * Held only for the period-name accessors below; the row binding does not read it.
     */
    private String mPeriodName;

    /**
     * Leaves mViewType at its default of 0.
     */
    public OperationCheckAdapter(Context context, String periodName) {
        this.context = context;
        this.mPeriodName = periodName;
    }

    public OperationCheckAdapter(Context context, String periodName, int viewType) {
        this.context = context;
        this.mPeriodName = periodName;
        this.mViewType = viewType;
    }


    //设置期别名称
    public void getPeriodName(String periodName) {
        // Stores the period name; setPeriodName below returns it.
        this.mPeriodName = periodName;
    }

    public String setPeriodName() {
        return mPeriodName;
    }

    /**
     * A new row is inflated on every call and the recycled view is not reused, so each row starts
     * from the layout's default texts and enabled states.
     */
    @Override
    protected View getRealView(int position, View view, ViewGroup parent) {
        View itemView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_dems_operation_check, null);
        ViewHolder holder = new ViewHolder(itemView);

        // With no data, the bare inflated row is returned with nothing filled in.
        if (_data != null && _data.size() > 0) {
            // Final so the anonymous click listeners below can capture this row's item.
            final OperationInfo operationInfo = (OperationInfo) _data.get(position);
            //1: 代表是本期
            if ("1".equals(operationInfo.getRegionType())) {
                // Region type "1" shows the fixed label for the current period instead of the
                // region name.
                holder.tvHouse.setText("本期");
            } else {
                holder.tvHouse.setText(operationInfo.getRegionMinName());
            }
            holder.tvBatchNumber.setText(String.format(context.getResources().getString(R.string.accept_record_batch_times), "" + operationInfo.getBatchNo()));
            // The inspector comes from the "postname" entry in shared preferences, so every row
            // shows the same value whatever the item.
            holder.tvInspector.setText(SharedPreferencesManager.getString("postname"));
            //检查状态
            if ("5".equals(operationInfo.getStatementId()) || "8".equals(operationInfo.getStatementId()) || "15".equals(operationInfo.getStatementId()) || "18".equals(operationInfo.getStatementId()) || "21".equals(operationInfo.getStatementId())) {
                // Statement ids 5, 8, 15, 18 and 21 form the not-yet-checked group. An isAlready
                // of "1" marks the item as checked but not uploaded; that replaces the go-check
                // label and disables all three buttons.
                if (operationInfo.getIsAlready() != null && "1".equals(operationInfo.getIsAlready())) {
                    holder.tvGoCheck.setText("已验\n未传");
                    holder.tvGoCheck.setEnabled(false);
                    holder.tvReview.setEnabled(false);
                    holder.tvAddBatch.setEnabled(false);
                } else {
                    // Only post id "3" consults state id "14" to show the item as qualified and
                    // allow adding a batch; any other post treats the item as unchecked.
                    if (StringUtils.equals(SharedPreferencesManager.getString("postid"), "3")) {
                        if ("14".equals(operationInfo.getStateId())) {
                            holder.tvStatus.setText("合格");
                            holder.tvGoCheck.setEnabled(false);
                            holder.tvReview.setEnabled(false);
                            holder.tvAddBatch.setEnabled(true);
                        } else {
                            holder.tvStatus.setText("未验收");
                            holder.tvGoCheck.setEnabled(true);
                            holder.tvReview.setEnabled(false);
                            holder.tvAddBatch.setEnabled(false);
                        }
                    } else {
                        holder.tvStatus.setText("未验收");
                        holder.tvGoCheck.setEnabled(true);
                        holder.tvReview.setEnabled(false);
                        holder.tvAddBatch.setEnabled(false);
                    }
                }

            } else if ("6".equals(operationInfo.getStatementId()) || "9".equals(operationInfo.getStatementId()) || "16".equals(operationInfo.getStatementId()) || "19".equals(operationInfo.getStatementId()) || "22".equals(operationInfo.getStatementId())) {
                // Statement ids 6, 9, 16, 19 and 22 form the failed group. When an item is checked
                // but not uploaded, the review label is replaced and only add batch stays enabled.
                if (operationInfo.getIsAlready() != null && "1".equals(operationInfo.getIsAlready())) {
                    holder.tvReview.setText("已验\n未传");
                    holder.tvReview.setEnabled(false);
                    holder.tvGoCheck.setEnabled(false);
                    holder.tvAddBatch.setEnabled(true);
                } else {
                    if (StringUtils.equals(SharedPreferencesManager.getString("postid"), "3")) {
                        if ("14".equals(operationInfo.getStateId())) {
                            holder.tvStatus.setText("合格");
                            holder.tvGoCheck.setEnabled(false);
                            holder.tvReview.setEnabled(false);
                            holder.tvAddBatch.setEnabled(true);
                        } else {
                            // A failed item enables review and add batch but not go check.
                            holder.tvStatus.setText("不合格");
                            holder.tvReview.setEnabled(true);
                            holder.tvGoCheck.setEnabled(false);
                            holder.tvAddBatch.setEnabled(true);
                        }
                    } else {
                        holder.tvStatus.setText("不合格");
                        holder.tvReview.setEnabled(true);
                        holder.tvGoCheck.setEnabled(false);
                        holder.tvAddBatch.setEnabled(true);
                    }
                }

            } else if ("7".equals(operationInfo.getStatementId()) || "10".equals(operationInfo.getStatementId()) || "17".equals(operationInfo.getStatementId()) || "20".equals(operationInfo.getStatementId()) || "23".equals(operationInfo.getStatementId())) {
                // Statement ids 7, 10, 17, 20 and 23 form the qualified group; only add batch can
                // be enabled here, and the post id is not consulted.
                if (operationInfo.getIsAlready() != null && "1".equals(operationInfo.getIsAlready())) {
                    holder.tvAddBatch.setText("已验\n未传");
                    holder.tvAddBatch.setEnabled(false);
                    holder.tvGoCheck.setEnabled(false);
                    holder.tvReview.setEnabled(false);
                } else {
                    holder.tvStatus.setText("合格");
                    holder.tvAddBatch.setEnabled(true);
                    holder.tvGoCheck.setEnabled(false);
                    holder.tvReview.setEnabled(false);
                }
            }


            // For a statement id outside the three groups, no branch sets any flag, so the buttons
            // and status keep their layout defaults. From here each button's enabled flag alone
            // decides its look and whether a listener is attached.
            if (holder.tvGoCheck.isEnabled()) {
                holder.tvGoCheck.setBackgroundResource(R.drawable.item_operation_check_click_shape);
                holder.tvGoCheck.setTextColor(ContextCompat.getColor(context, R.color.common_blue_color));
                holder.tvGoCheck.setClickable(true);
                holder.tvGoCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //去检查
                        Intent intent = new Intent(context, QualityAcceptDoActivity.class);
                        // The launched activity receives the whole OperationInfo; go check and
                        // review both send "add_acceptance" as the acceptance type.
                        intent.putExtra("operationInfo", operationInfo);
                        intent.putExtra("acceptance_type", "add_acceptance");
                        intent.putExtra("commonInspectScore", mViewType);
                        context.startActivity(intent);
                    }
                });
            } else {
                holder.tvGoCheck.setBackgroundResource(R.drawable.item_operation_check_no_click_shape);
                holder.tvGoCheck.setTextColor(ContextCompat.getColor(context, R.color.txt_gray_divider));
                holder.tvGoCheck.setClickable(false);
            }
            if (holder.tvReview.isEnabled()) {
                holder.tvReview.setBackgroundResource(R.drawable.item_operation_check_click_shape);
                holder.tvReview.setTextColor(ContextCompat.getColor(context, R.color.common_blue_color));
                holder.tvReview.setClickable(true);
                holder.tvReview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //复查
                        Intent intent = new Intent(context, QualityAcceptDoActivity.class);
                        intent.putExtra("operationInfo", operationInfo);
                        intent.putExtra("acceptance_type", "add_acceptance");
                        intent.putExtra("commonInspectScore", mViewType);
                        // This recheck flag is the only extra that separates a review launch from
                        // a go-check launch.
                        intent.putExtra("isRecheck", true);
                        context.startActivity(intent);

                    }
                });
            } else {
                holder.tvReview.setBackgroundResource(R.drawable.item_operation_check_no_click_shape);
                holder.tvReview.setTextColor(ContextCompat.getColor(context, R.color.txt_gray_divider));
                holder.tvReview.setClickable(false);
            }


            if (holder.tvAddBatch.isEnabled()) {
                holder.tvAddBatch.setBackgroundResource(R.drawable.item_operation_check_click_shape);
                holder.tvAddBatch.setTextColor(ContextCompat.getColor(context, R.color.common_blue_color));
                holder.tvAddBatch.setClickable(true);
                holder.tvAddBatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //新增一批
                        Intent intent = new Intent(context, QualityAcceptDoActivity.class);
                        intent.putExtra("operationInfo", operationInfo);
                        // Add batch differs from the other two launches by sending
                        // "add_new_acceptance" as the acceptance type.
                        intent.putExtra("acceptance_type", "add_new_acceptance");
                        intent.putExtra("commonInspectScore", mViewType);
                        context.startActivity(intent);

                    }
                });
            } else {
                holder.tvAddBatch.setBackgroundResource(R.drawable.item_operation_check_no_click_shape);
                holder.tvAddBatch.setTextColor(ContextCompat.getColor(context, R.color.txt_gray_divider));
                holder.tvAddBatch.setClickable(false);
            }
        }
        return itemView;
    }

    /**
     * Holds the seven text views of one row, looked up once when the row is inflated.
     */
    public class ViewHolder {
        //房
        private final TextView tvHouse;
        //批次
        private final TextView tvBatchNumber;
        //检查状态
        private final TextView tvStatus;
        //检查人
        private final TextView tvInspector;
        //去检查
        private final TextView tvGoCheck;
        //复查
        private final TextView tvReview;
        //新增一批
        private final TextView tvAddBatch;

        public ViewHolder(View view) {
            tvHouse = (TextView) view.findViewById(R.id.tv_item_house);
            tvBatchNumber = (TextView) view.findViewById(R.id.tv_item_batch_number);
            tvStatus = (TextView) view.findViewById(R.id.tv_item_check_status);
            tvInspector = (TextView) view.findViewById(R.id.tv_item_inspector);
            tvGoCheck = (TextView) view.findViewById(R.id.tv_go_check_click);
            tvReview = (TextView) view.findViewById(R.id.tv_review_click);
            tvAddBatch = (TextView) view.findViewById(R.id.tv_add_batch_click);
            view.setTag(this);
        }
    }
}
