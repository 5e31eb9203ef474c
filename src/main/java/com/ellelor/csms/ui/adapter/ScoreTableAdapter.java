/*
 * Shows score tables as RecyclerView rows, each with a table name and weight, a computed score,
 * the scorer's name and a completion label. The view type passed to the three-argument constructor
 * decides whether a table's add/subtract score is added on top of the percentage score; the
 * two-argument constructor leaves it at 0. setDatas swaps the list and redraws every row, and
 * getDatas returns the list currently bound. Taps on a row's ivJumping image go to the
 * IOnClickLisenter set through setOnItemClickListener, together with the holder and position.
 */
package com.ellelor.csms.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.model.entity.score.TableLarItemEntity;

import java.util.List;

public class ScoreTableAdapter extends RecyclerView.Adapter<ScoreTableAdapter.MyViewHolder> {
    private List<TableLarItemEntity> mDatas;
    /**
     * Stays 0 unless the three-argument constructor sets it; only the value 1 adds the
     * add/subtract score in onBindViewHolder.
     */
    private int mViewType;
    private IOnClickLisenter listener;
    private Context mContext;
    private final LayoutInflater mInflater;

    public ScoreTableAdapter(Context context, List<TableLarItemEntity> mList) {
        this.mContext = context;
        this.mDatas = mList;
        mInflater = LayoutInflater.from(context);
    }

    public ScoreTableAdapter(Context context, List<TableLarItemEntity> mList, int mType) {
        this.mContext = context;
        this.mDatas = mList;
        mViewType = mType;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound; a
     * null list shows no rows.
     */
    public void setDatas(List<TableLarItemEntity> mList) {
        this.mDatas = mList;
        notifyDataSetChanged();
    }

    public List<TableLarItemEntity> getDatas() {
        return mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //先填充布局
        View view = mInflater.inflate(R.layout.item_score_table, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TableLarItemEntity data = mDatas.get(position);
        // A positive weight is appended as a percent suffix, so weight 30 gives the name followed
        // by "(占30%)"; zero or a negative weight shows the name alone.
        if (data.getWeight() > 0) {
            holder.tvTableName.setText(data.getAcceptanceTableName() + "(占" + data.getWeight() + "%)");
        } else {
            holder.tvTableName.setText(data.getAcceptanceTableName());
        }
        TLog.log("mViewType -->" + mViewType + " -- " + data.getTotalScore() + " -- " + data.getGetScore() + " -- " + data.getAddSubtractScore() + " -- " + data.getIsComplete());
        // The score is the earned points as a truncated integer percent of the total: 45 of 60
        // gives 4500 / 60 = 75, and 7 of 9 gives 700 / 9 = 77. A null earned score counts as 0,
        // and a null or zero total skips the division and leaves 0. With view type 1, a non-null
        // add/subtract score is then added, so 75 with -5 becomes 70.
        int mTotal = 0;
        if ((data.getTotalScore() != null && data.getTotalScore() != 0) || data.getAddSubtractScore() != null) {
            int mAddScore = data.getGetScore() == null ? 0 : data.getGetScore();
            if (data.getTotalScore() != null && data.getTotalScore() != 0) {
                mTotal = (mAddScore * 100) / data.getTotalScore();
            }
            if (mViewType == 1 && data.getAddSubtractScore() != null) {
                mTotal = mTotal + data.getAddSubtractScore();
            }
        }

        holder.tvScore.setText("分值：" + mTotal);
        holder.tvPerson.setText(data.getAcceptanceUserName());
        // Only the exact string "0" shows the first label in txt_no_assessment; any other value
        // shows the second label in txt_gray_shallow.
        if (StringUtils.equals(data.getIsComplete(), "0")) {
            holder.tvComment.setText("未评完");
            holder.tvComment.setTextColor(ContextCompat.getColor(mContext, R.color.txt_no_assessment));
        } else {
            holder.tvComment.setText("已评完");
            holder.tvComment.setTextColor(ContextCompat.getColor(mContext, R.color.txt_gray_shallow));
        }

        // The listener is called directly, so setOnItemClickListener must be called before the
        // image can be tapped; it receives the holder and the position captured at bind time.
        holder.ivJumping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击事件
                listener.setOnClickLisenter(holder, position);
            }
        });
    }

    //定义接口
    public interface IOnClickLisenter {
        void setOnClickLisenter(MyViewHolder holder, int position);
    }

    //外面可以设置监听
    public void setOnItemClickListener(IOnClickLisenter listener) {
        this.listener = listener;
    }

    /**
     * Public so IOnClickLisenter implementations outside the adapter can accept it; it caches the
     * row's views once per inflated layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTableName;
        TextView tvScore;
        ImageView ivJumping;
        TextView tvPerson;
        TextView tvComment;

        public MyViewHolder(View view) {
            super(view);
            tvTableName = (TextView) view.findViewById(R.id.tv_table_name);
            tvScore = (TextView) view.findViewById(R.id.tv_item_score);
            ivJumping = (ImageView) view.findViewById(R.id.iv_jumping);
            tvPerson = (TextView) view.findViewById(R.id.tv_score_person);
            tvComment = (TextView) view.findViewById(R.id.tv_table_comment);
        }
    }
}
