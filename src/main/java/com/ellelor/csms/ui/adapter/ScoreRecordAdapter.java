/*
 * Fills score_record_slide_item rows for a RecyclerView from a list of ScoreItemEntity records.
 * The constructor stores the list and context and takes shared DateUtils and CommonUtil instances
 * that are used while binding. onBindViewHolder builds each row from one record: a type tag styled
 * through CommonUtil.setPPsType, optional project and remark lines, the title, a formatted start
 * date and a status badge chosen by status code. Taps on a row's content area go to the listener
 * set with setOnClickListener, along with the bound position.
 */
package com.ellelor.csms.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.CommonUtil;
import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.model.entity.score.ScoreItemEntity;

import java.util.List;

public class ScoreRecordAdapter extends RecyclerView.Adapter<ScoreRecordAdapter.MyViewHolder> {    
	private Context mContext;
    /**
     * Kept by reference and read by position; getItemCount calls size() on it directly, so the
     * list must not be null.
     */
    private List<ScoreItemEntity> mDatas;
	private DateUtils mDateInstance;
	private CommonUtil mCommon;
	private String mUserId;
	private OnClickListener mOnClickListener;
	private OnClickListener mDelClickListener;

	public ScoreRecordAdapter(Context context, List<ScoreItemEntity> datas, boolean isNoPass){
        this.mContext = context;
        this.mDatas = datas;
		this.mDateInstance = DateUtils.getInstance();
		mUserId = SharedPreferencesManager.getString("user_id");
        this.mCommon = CommonUtil.getInstance();
    }


	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		//先填充布局
		View view = LayoutInflater.from(mContext).inflate(R.layout.score_record_slide_item, parent, false);
		// Resolves selectableItemBackground from the theme into a resource id so each row shows
		// pressed feedback.
		TypedValue typedValue = new TypedValue();
		mContext.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
		view.setBackgroundResource(typedValue.resourceId);
		MyViewHolder holder = new MyViewHolder(view);
		return holder;
	}


	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		final ScoreItemEntity data = mDatas.get(position);
		// Both marker images are hidden on every bind, recycled holders included; nothing in this
		// adapter shows them.
		holder.ivByMyself.setVisibility(View.GONE);
        holder.ivNoPass.setVisibility(View.GONE);
        // A fresh SelectEntity carries the record's acceptance type name and color into
        // mCommon.setPPsType together with tvType.
        SelectEntity selectEntity = new SelectEntity();
		selectEntity.setName(data.getAcceptanceTypeName());
        selectEntity.setBackgroundColor(data.getAcceptanceTypeColor());
		mCommon.setPPsType(selectEntity, holder.tvType);

		// An empty remark clears the text as well as hiding the view; otherwise the remark fills
		// the sign_remark string.
		if(StringUtils.isEmpty(data.getRemark())){
			holder.tvRemark.setText("");
			holder.tvRemark.setVisibility(View.GONE);
		} else {
			holder.tvRemark.setText(mContext.getResources().getString(R.string.sign_remark, data.getRemark()));
			holder.tvRemark.setVisibility(View.VISIBLE);
		}
		// length() needs a non-null project name tree; an empty string hides the project line.
		if(data.getProjectNameTree().length() > 0){
			holder.tvProject.setText(data.getProjectNameTree());
			holder.tvProject.setVisibility(View.VISIBLE);
        } else {
			holder.tvProject.setVisibility(View.GONE);
		}
        holder.tvTitle.setText(data.getAcceptanceTitle());
		// The check start time is formatted by DateUtils.getFormatDate.
		holder.tvDate.setText(mDateInstance.getFormatDate(data.getCheckBeginTime()));
		// mutate() gives this badge background its own state, so the strokes set below affect only
		// this row; the cast needs the tvStatus background to be a GradientDrawable.
		GradientDrawable packagedWay = (GradientDrawable) holder.tvStatus.getBackground().mutate();

		// Codes 43 to 46 each set the badge text, text color and a 1-pixel border. Other codes
		// hide the badge.
		if(data.getAcceptanceStatusId().equals("43")){
			// The status id must be non-null because equals is called on it; each branch sets
			// visibility itself because the else branch may have hidden the badge on a recycled
			// holder.
			holder.tvStatus.setText("待评分");
			holder.tvStatus.setVisibility(View.VISIBLE);
			holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.record_green_color));
			packagedWay.setStroke(1, Color.parseColor("#56CD8E"));
		} else if(data.getAcceptanceStatusId().equals("44")){
			holder.tvStatus.setText("已暂存");
			holder.tvStatus.setVisibility(View.VISIBLE);
			holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.record_orange_color));
			packagedWay.setStroke(1, Color.parseColor("#FD9426"));
		} else if(data.getAcceptanceStatusId().equals("45")){
			holder.tvStatus.setVisibility(View.VISIBLE);
			holder.tvStatus.setText("联签中");
			holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.record_blue_color));
			packagedWay.setStroke(1, Color.parseColor("#1E8AE8"));
		} else if(data.getAcceptanceStatusId().equals("46")){
			holder.tvStatus.setText("已签章");
			holder.tvStatus.setVisibility(View.VISIBLE);
			holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.record_orange_color));
			packagedWay.setStroke(1, Color.parseColor("#FD9426"));
		} else {
			holder.tvStatus.setText("");
			holder.tvStatus.setVisibility(View.GONE);
		}

		// Only the content layout is clickable here, and position is the value captured at bind
		// time.
		holder.content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mOnClickListener != null) {
					mOnClickListener.onContentClick(position);
				}
			}
		});
	}

	/**
	 * Converts dp to pixels with the screen density and adds 0.5 before truncating, which rounds
	 * positive results to the nearest pixel: 8dp at density 2.0 gives 16.5, cast to 16; 5dp at
	 * density 1.5 gives 8.0, cast to 8.
	 */
	public static int dp2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Registers the receiver of onContentClick; until it is set, content taps are ignored.
	 */
	public void setOnClickListener(OnClickListener listener) {
		mOnClickListener = listener;
	}

	public void setOnDelClickListener(OnClickListener listener) {
		mDelClickListener = listener;
	}

	/**
	 * onBindViewHolder calls only onContentClick, passing the bound position.
	 */
	public interface OnClickListener {
		void onMenuModClick(int position, boolean isMod);
		void onMenuDelClick(int position, boolean isDel);
		void onContentClick(int position);
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}
	
	/**
	 * Looks up the row's views once per inflated layout so binding only updates their content.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {
		TextView tvType;
		TextView tvProject;
		TextView tvTitle;
		TextView tvDate;
		TextView tvRemark;
		ImageView ivByMyself;
		LinearLayout content;
		ImageView ivNoPass;
		TextView tvStatus;
		public MyViewHolder(View view) {
			super(view);
			tvType = (TextView) view.findViewById(R.id.tvPatrolType);
			tvProject = (TextView) view.findViewById(R.id.tvPatrolProject);
			tvTitle = (TextView) view.findViewById(R.id.tvPatrolTitle);
			tvDate = (TextView) view.findViewById(R.id.tvPatrolDate);
			tvRemark = (TextView) view.findViewById(R.id.tvPatrolRemark);
			ivByMyself = (ImageView) view.findViewById(R.id.ivByMyself);
            content = (LinearLayout) view.findViewById(R.id.content);
            ivNoPass = (ImageView) view.findViewById(R.id.ivNoPass);
			tvStatus = (TextView) view.findViewById(R.id.tvStatus);
			ivNoPass = (ImageView) view.findViewById(R.id.ivNoPass);
		}
	}

}
