/*
 * Shows SelectEntity options in a RecyclerView as score buttons. Each entity's select flag is
 * copied onto its row container, and button taps go to a single listener with the holder and
 * position. It keeps the list reference it is given, so the owner's edits to the flags show up
 * after notifyDataSetChanged.
 */
package com.ellelor.csms.business.common.view.scoredialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ellelor.csms.R;
import com.ellelor.csms.model.entity.SelectEntity;

import java.util.List;

public class ScoreDialogAdapter extends RecyclerView.Adapter<ScoreDialogAdapter.MyViewHolder> {
    private Context mContext;
    private List<SelectEntity> mDatas;
    private final LayoutInflater mInflater;
    private IOnClickLisenter listener;

    public ScoreDialogAdapter(Context mContext, List<SelectEntity> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid instead of a failure.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent without attaching it lets the item layout's own layout params apply
        // inside the grid.
        View menuView = mInflater.inflate(R.layout.item_score, viewGroup, false);
        return new MyViewHolder(menuView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        Button btScore;
        LinearLayout llSelect;

        public MyViewHolder(View view) {
            super(view);
            btScore = (Button) view.findViewById(R.id.bt_score);
            llSelect = (LinearLayout) view.findViewById(R.id.ll_select);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        boolean isSelect = mDatas.get(position).isSelect();
        final String name = mDatas.get(position).getName();
        holder.btScore.setText(name);
        // Both states are set explicitly, so a recycled holder never keeps a stale selection.
        if(isSelect){
            holder.llSelect.setSelected(true);
        }else{
            holder.llSelect.setSelected(false);
        }
        // Each bind attaches a new click listener that captures this position. The outer listener
        // is called without a null check, so it must be set before any tap.
        holder.btScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.setOnClickLisenter(holder,position);
            }
        });
    }

    public interface IOnClickLisenter{
        public void setOnClickLisenter(MyViewHolder holder,int position);
    }

    public void setOnItemClickListener(IOnClickLisenter listener){
        this.listener = listener;
    }
}
