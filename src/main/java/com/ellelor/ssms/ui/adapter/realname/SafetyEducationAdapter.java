/*
 * Fills RecyclerView rows from SynchroExceptionInfo records, writing four fields of each record
 * into four text views of one layout. Every view type inflates that same layout into MyViewHolder.
 */
package com.ellelor.ssms.ui.adapter.realname;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.ssms.R;
import com.ellelor.ssms.model.realname.bean.SynchroExceptionInfo;

import java.util.Calendar;
import java.util.List;

public class SafetyEducationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private static final int VIEW_HEAD = 0;
    private final LayoutInflater mInflater;
    private Context mContext;
    private List<SynchroExceptionInfo> mDatas;
    private IOnClickLisenter listener;
    private int mType;

    public SafetyEducationAdapter(Context context, List<SynchroExceptionInfo> datas,int type){
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
        this.mType = type;
    }

    public void setmDatas(List<SynchroExceptionInfo> mDatas) {
        this.mDatas = mDatas;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_realname_safety_education, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SynchroExceptionInfo data = mDatas.get(position);
        final MyViewHolder myHolder = (MyViewHolder) holder;
        String today = "" + Calendar.getInstance().get(Calendar.DATE);

        // Mapping by id: title_tv gets the project name, title3_tv the employee name, title2_tv
        // the team name and title4_tv the course name.
        myHolder.tvProject.setText(data.getProjectName());
        myHolder.tvName.setText(data.getEmpName());
        myHolder.tvWorkType.setText(data.getTeamName());
        myHolder.tvStart.setText(data.getEduCoursename());
        // Setting a listener, even one with an empty body, makes the row clickable.
        myHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if(position==0){
            return 0;
        }
        return position;
    }

    public interface IOnClickLisenter {

        void setOnItemClickLisenter(RecyclerView.ViewHolder holder, int position);

        void setFeedbackClickLisenter(View view, int position);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvProject;

        LinearLayout llItem;

        TextView tvName;

        TextView tvWorkType;

        TextView tvStart;

        TextView tvEnd;

        /**
         * Looks up the row views once; the holder fields are named differently from the ids they
         * read.
         */
        public MyViewHolder(View itemView){
            super(itemView);
            llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
            tvProject = (TextView) itemView.findViewById(R.id.title_tv);
            tvWorkType = (TextView) itemView.findViewById(R.id.title2_tv);
            tvName = (TextView) itemView.findViewById(R.id.title3_tv);
            tvStart = (TextView) itemView.findViewById(R.id.title4_tv);
        }

    }

}
