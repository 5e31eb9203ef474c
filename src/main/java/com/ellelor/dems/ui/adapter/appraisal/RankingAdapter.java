/*
 * Binds a ranking list for the period summary, with one optional header view at adapter position
 * 0. With a header present, data rows are shifted down by one, and the index passed to setData is
 * the data index, not the adapter position. The first two data rows show an icon and the rest show
 * a number label. The title field shown depends on the type string.
 */
package com.ellelor.dems.ui.adapter.appraisal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.dems.model.bean.reform.ProjectAcceptanceStatisticsModel;

import java.text.DecimalFormat;
import java.util.List;

//期数汇总里面排行榜的Adapter
public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.ViewHolder> {
	private List<ProjectAcceptanceStatisticsModel> mDatas;
	private Context mContext;
	private final DecimalFormat mDf;
	private final String mType;
	/**
	 * View-type codes returned by getItemViewType; only TYPE_HEADER is treated specially in
	 * onCreateViewHolder.
	 */
	private int TYPE_NORMAL = 1000;
	private int TYPE_HEADER = 1001;
	private View VIEW_HEADER;

	public RankingAdapter(Context mContext, List<ProjectAcceptanceStatisticsModel> datas, String type) {
		this.mContext = mContext;
		this.mDatas = datas;
		this.mType = type;
		// "#.#" keeps at most one decimal and drops a trailing zero: 87.5 stays "87.5" and 90.0
		// becomes "90".
		mDf = new DecimalFormat("#.#");
	}

	@Override
	public int getItemCount() {
		int begin = mDatas == null ? 0 : mDatas.size();
		// A header adds one row; a null list and no header give zero rows.
		return VIEW_HEADER != null ? begin + 1 : begin;
	}

	@Override
	public RankingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The header holder wraps the stored view instead of inflating a new one.
		if (viewType == TYPE_HEADER)
			return new ViewHolder(VIEW_HEADER);
		ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_list, parent, false));
		return holder;
	}

	@Override
	public void onBindViewHolder(RankingAdapter.ViewHolder holder, int position) {
		// Data index is position minus one when a header row sits at 0, else the position itself.
		if (!isHeaderView(position)) {
			int index = haveHeaderView() ? position - 1 : position;
			holder.setData(mDatas.get(index), index);
		}
	}

	@Override
	public int getItemViewType(int position) {
		if (isHeaderView(position))
			return TYPE_HEADER;
		return TYPE_NORMAL;
	}

	private boolean isHeaderView(int position) {
		return (haveHeaderView() && position == 0);
	}

	public void addHeaderView(View headerView) {
		// Only one header is allowed; a second call throws IllegalStateException.
		if (haveHeaderView()) {
			throw new IllegalStateException("hearview has already exists!");
		} else {
			//避免出现宽度自适应
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			headerView.setLayoutParams(params);
			VIEW_HEADER = headerView;
			// Reports an insertion at 0 so the RecyclerView shifts the existing rows by one.
			notifyItemInserted(0);
		}
	}

	private boolean haveHeaderView() {
		return VIEW_HEADER != null;
	}


	class ViewHolder extends RecyclerView.ViewHolder {
		private TextView tvTag;
		private TextView tvTitle;
		private ImageView iv;
		private TextView tvPercentage;

		public ViewHolder(View itemView) {
			super(itemView);
			iv = (ImageView) itemView.findViewById(R.id.iv);
			tvTag = (TextView) itemView.findViewById(R.id.tv_tag);
			tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
			tvPercentage = (TextView) itemView.findViewById(R.id.tv_percentage);
		}

		public void setData(ProjectAcceptanceStatisticsModel obj, int position) {
			// position is the data index: 0 and 1 get icons, and from index 2 on the label shows
			// index + 2, so index 2 displays "4".
			if (position == 0) {
				iv.setVisibility(View.VISIBLE);
				tvTag.setVisibility(View.GONE);
				iv.setImageResource(R.drawable.tj_list_second_silver_icon);
			} else if (position == 1) {
				iv.setVisibility(View.VISIBLE);
				tvTag.setVisibility(View.GONE);
				iv.setImageResource(R.drawable.tj_list_third_silver_icon);
			} else {
				tvTag.setVisibility(View.VISIBLE);
				iv.setVisibility(View.GONE);
				tvTag.setText((position + 2) + "");
			}
			//项目
			if (StringUtils.equals(mType, "project")) {
				tvTitle.setText(obj.getPeriodName());
			} else {//小组
				tvTitle.setText(obj.getTeamName());
			}
			// The qualified rate is a fraction; 0.875 becomes "87.5%".
			tvPercentage.setText(mDf.format(obj.getQualifiedRate() * 100) + "%");
		}
	}
}
