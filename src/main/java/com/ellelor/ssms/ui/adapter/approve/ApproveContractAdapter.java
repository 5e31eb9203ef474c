/*
 * Binds a list of contract approval entities into RecyclerView rows, each inflated from one item
 * layout whose views MyViewHolder looks up once. The type given to the second constructor picks
 * the mode: "1" shows the initiator, the start time and a status badge chosen from the tab
 * position, the task key and the approval status, while "2" shows the archiving person and the
 * archive state. Row taps pass the bound position to the listener registered through
 * setOnItemClickListener. setmDatas swaps the list and redraws every row.
 */
package com.ellelor.ssms.ui.adapter.approve;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.approve.bean.ApprovalContractEntity;

import java.util.List;

public class ApproveContractAdapter extends RecyclerView.Adapter<ApproveContractAdapter.MyViewHolder> {
    /**
     * Refreshed from the stored "user_id" preference on every bind.
     */
    private String mCurrentUserId;
    private List<ApprovalContractEntity> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Mode switch read in onBindViewHolder: "1" is approval mode, "2" is archive mode, and null or
     * any other value runs neither branch.
     */
    private String mType;
    /**
     * Tab selector used only in approval mode. Values "0" to "3" each pick their own badge rules.
     */
    private String mTabPosition;

    /**
     * setOnClickLisenter receives the adapter position captured when the tapped row was bound.
     */
    public interface IOnClickLisenter {
        void setOnClickLisenter(int position);
        void onMenuClick(int position, boolean isOpen);
    }
    private IOnClickLisenter listener;
    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }

    /**
     * Leaves mType null, so bound rows fill only project name, contract name, code and type and
     * wire the row tap.
     */
    public ApproveContractAdapter(Context context, List<ApprovalContractEntity> datas,String tabPosition) {
        this.mDatas = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mTabPosition = tabPosition;
    }

    public ApproveContractAdapter(Context context, List<ApprovalContractEntity> datas,String tabPosition,String type) {
        this.mDatas = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mTabPosition = tabPosition;
        this.mType =type;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_ssms_contract_approve, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            // Only reached for positions below getItemCount, which is zero when the list is null,
            // so mDatas is non-null here.
            final ApprovalContractEntity entity = mDatas.get(position);
            mCurrentUserId = SharedPreferencesManager.getString("user_id");

        holder.tvProjectName.setText(entity.getProjectName());
        holder.tvContractName.setText(entity.getContractTitle());
        holder.tvContractCode.setText("合同编号:"+entity.getContractCode());
        holder.tvContractType.setText("合同类型:"+entity.getContractTypeName());

        String approvalStatus = entity.getApprovalStatus();
        String archivedStatus = entity.getArchivedStatus();

        if ("1".equals(mType)){
            holder.tvApprovePerson.setText("发起人:"+entity.getApprovalAddUserName());

            // Keeps the first 16 characters, so a 19-character timestamp loses its last three. A
            // shorter string throws StringIndexOutOfBoundsException and a null one throws
            // NullPointerException.
            holder.tvApproveTime.setText("发起时间:"+entity.getApprovalStartTime().substring(0,16));

            // Tab "0" uses only the task key. "edit" shows the red returned badge and anything
            // else shows the orange pending badge, whatever the approval status.
            if ("0".equals(mTabPosition)) {
                if ("edit".equals(entity.getTaskKey())){
                    holder.tvAduit.setText("已退回");
                    holder.tvAduit.setTextColor(Color.parseColor("#FB4B46"));
                    holder.tvAduit.setBackgroundResource(R.drawable.shape_status_red_bg);
                }else{
                    holder.tvAduit.setText("待审批");
                    holder.tvAduit.setTextColor(Color.parseColor("#F5A623"));
                    holder.tvAduit.setBackgroundResource(R.drawable.shape_stauts_orange_bg);
                }

                // The dot stays hidden in tabs "0" to "2". Only tab "3" can show it.
                holder.tvPoint.setVisibility(View.GONE);
            }else if ("1".equals(mTabPosition)) {
                holder.tvPoint.setVisibility(View.GONE);
                if ("edit".equals(entity.getTaskKey())){
                    holder.tvAduit.setText("已退回");
                    holder.tvAduit.setTextColor(Color.parseColor("#FB4B46"));
                    holder.tvAduit.setBackgroundResource(R.drawable.shape_status_red_bg);
                }else{
                    // Status "1" and "2" set a label here and any other status clears it; the task
                    // key was already checked above.
                    if ("1".equals(approvalStatus)) {
                        holder.tvAduit.setText("审批中");
                        holder.tvAduit.setTextColor(Color.parseColor("#F5A623"));
                        holder.tvAduit.setBackgroundResource(R.drawable.shape_stauts_orange_bg);
                    } else if ("2".equals(approvalStatus)) {
                        holder.tvAduit.setText("已办结");
                        holder.tvAduit.setTextColor(Color.parseColor("#06B957"));
                        holder.tvAduit.setBackgroundResource(R.drawable.shape_status_green_bg);
                    } else {
                        // Resource 0 removes the background, so a recycled holder drops the badge
                        // shape it showed for an earlier row.
                        holder.tvAduit.setText("");
                        holder.tvAduit.setBackgroundResource(0);
                    }
                }
            } else if ("2".equals(mTabPosition)) {
                holder.tvPoint.setVisibility(View.GONE);
                // Tab "2" ignores the task key. Status "1" reads as handled here, while tab "1"
                // shows it as in progress; any other status clears the label.
                if ("1".equals(approvalStatus)) {
                    holder.tvAduit.setText("已处理");
                    holder.tvAduit.setTextColor(Color.parseColor("#00ADF8"));
                    holder.tvAduit.setBackgroundResource(R.drawable.shape_stauts_blue_bg);
                } else if ("2".equals(approvalStatus)) {
                    holder.tvAduit.setText("已办结");
                    holder.tvAduit.setTextColor(Color.parseColor("#06B957"));
                    holder.tvAduit.setBackgroundResource(R.drawable.shape_status_green_bg);
                } else {
                    holder.tvAduit.setText("");
                    holder.tvAduit.setBackgroundResource(0);
                }
            } else if ("3".equals(mTabPosition)) {
                // INVISIBLE hides the badge but keeps its space in the layout.
                holder.tvAduit.setVisibility(View.INVISIBLE);
                // Read status "0" shows the dot. Any other value, null included, hides it.
                if("0".equals(entity.getReadStatus())){
                    holder.tvPoint.setVisibility(View.VISIBLE);
                }else{
                    holder.tvPoint.setVisibility(View.GONE);
                }
            }

            }else if ("2".equals(mType)){
            // Archive mode: the same add-user name is labelled as the archiving person, and the
            // dot is always hidden.
            holder.tvApprovePerson.setText("归档人:"+entity.getApprovalAddUserName());
            holder.tvPoint.setVisibility(View.GONE);

            // Archived "0" clears the time line. "1" fills it from the archive time. Any other
            // value sets neither the time nor the badge.
            if ("0".equals(archivedStatus)){
                holder.tvApproveTime.setText("");
                holder.tvAduit.setText("未归档");
                holder.tvAduit.setTextColor(Color.parseColor("#F5A623"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_stauts_orange_bg);
            }else if ("1".equals(archivedStatus)){
                holder.tvApproveTime.setText("归档时间:"+entity.getArchivedTime().substring(0,16));
                holder.tvAduit.setText("已归档");
                holder.tvAduit.setTextColor(Color.parseColor("#00ADF8"));
                holder.tvAduit.setBackgroundResource(R.drawable.shape_stauts_blue_bg);
            }
        }

            // The listener field is read at tap time, so a listener set after binding still
            // receives taps. The position is the one captured at bind time.
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener!=null){
                        listener.setOnClickLisenter(position);
                    }
                }
            });
    }


    public List<ApprovalContractEntity> getmDatas() {
        return mDatas;
    }

    /**
     * Stores the caller's list reference and rebinds all rows. Later edits to that list show only
     * after another notify call.
     */
    public void setmDatas(List<ApprovalContractEntity> list) {
        mDatas = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llItem, llProject;
        TextView tvProjectName, tvContractName, tvContractCode, tvContractType,tvApprovePerson,tvAduit,tvPoint,tvApproveTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            llItem= (LinearLayout) itemView.findViewById(R.id.llItem);
            llProject= (LinearLayout) itemView.findViewById(R.id.llProject);
            tvProjectName= (TextView) itemView.findViewById(R.id.tvProjectName);
            tvContractName= (TextView) itemView.findViewById(R.id.tvContractName);
            tvContractCode= (TextView) itemView.findViewById(R.id.tvContractCode);
            tvContractType= (TextView) itemView.findViewById(R.id.tvContractType);
            tvApprovePerson= (TextView) itemView.findViewById(R.id.tvApprovePerson);
            tvAduit= (TextView) itemView.findViewById(R.id.tvAduit);
            tvPoint= (TextView) itemView.findViewById(R.id.tvPoint);
            tvApproveTime= (TextView) itemView.findViewById(R.id.tvApproveTime);
        }
    }


}
