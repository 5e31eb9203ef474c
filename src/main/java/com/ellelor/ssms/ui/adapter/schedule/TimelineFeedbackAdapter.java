/*
 * Draws a timeline of FeedbackTimelineEntity records, one item_feedback_timeline row each. Each
 * row shows the feedback time cut to the minute, the delay cause with an optional remark, the
 * execution percent, and either a photo grid or a no-photo image. A row whose feedback date
 * DateUtils.compareDate matches against the constructor's mTime gets the highlight color and the
 * first-dot drawable, and every other row gets the default color and normal dot. Tapping a photo
 * opens PictureZoomActivity with full URLs built from AppConfig.IMAGE_FONT_URL plus each image
 * path.
 */
package com.ellelor.ssms.ui.adapter.schedule;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.schedule.bean.FeedbackTimelineEntity;
import com.ellelor.ssms.model.schedule.bean.PicEntity;

import java.util.ArrayList;
import java.util.List;

public class TimelineFeedbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<FeedbackTimelineEntity> feedbackList = new ArrayList<>();
    private GridViewAddFeedbackAdapter gvFeedbackPhotoAdpter;
    private List<PicEntity> mPicList = new ArrayList<>();

    private static final int TYPE_TOP = 0;
    private static final int TYPE_NORMAL = 1;
    private Context mContext;
    private String mTime;

    public TimelineFeedbackAdapter(Context context, List<FeedbackTimelineEntity> feedbackList, String time) {
        inflater = LayoutInflater.from(context);
        this.feedbackList = feedbackList;
        mContext = context;
        this.mTime = time;

    }

    /**
     * Both view types from getItemViewType inflate this same layout.
     */
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_feedback_timeline, parent, false));
    }


    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder mHolder = (ViewHolder) holder;

        final FeedbackTimelineEntity entity = feedbackList.get(position);
        // Keeps the first 16 characters, which for a value laid out as yyyy-MM-dd HH:mm:ss ends at
        // the minutes. A shorter string throws StringIndexOutOfBoundsException.
        String strFeedbackTime = entity.getFeedbackTime().substring(0, 16);
        mHolder.tvAcceptTime.setText(strFeedbackTime);
        // Only a null remark drops the comma part. An empty remark still yields the type name
        // followed by a trailing comma.
        if (entity.getDelayCauseRemark() != null) {
            String strDesc = entity.getDelayCauseTypeName() + "," + entity.getDelayCauseRemark();
            mHolder.tvAcceptStation.setText(strDesc);
        } else
            mHolder.tvAcceptStation.setText(entity.getDelayCauseTypeName());
        String strSchedule = entity.getExecuteSchedule() + "%";
        mHolder.tvProgress.setText(strSchedule);
        // The grid appears only when the image list is non-null and non-empty. Otherwise the
        // no-photo image shows instead.
        if (entity.getImgList() != null && entity.getImgList().size() > 0) {
            mHolder.gvFeedback.setVisibility(View.VISIBLE);
            mHolder.ivNoPhoto.setVisibility(View.GONE);
            // The URL list is built fresh on each bind and captured by the click listener. Each
            // row therefore opens its own photos, and grid index i matches because both lists
            // follow getImgList order.
            final List<String> picList = new ArrayList<String>();
            for (int i = 0; i < entity.getImgList().size(); i++) {
                picList.add(AppConfig.IMAGE_FONT_URL + entity.getImgList().get(i).getImgPath());
            }
            // A new grid adapter is made on each bind. The shared field ends up holding only the
            // most recently bound row's adapter.
            gvFeedbackPhotoAdpter = new GridViewAddFeedbackAdapter(entity.getImgList(), false, mContext);
            mHolder.gvFeedback.setAdapter(gvFeedbackPhotoAdpter);

            mHolder.gvFeedback.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    PictureZoomActivity.actionStartUrl(mContext, picList, i);
                }
            });
        } else {
            // Holders are recycled, so both branches must set both visibilities. Otherwise a
            // reused row could keep the previous row's photo state.
            mHolder.gvFeedback.setVisibility(View.GONE);
            mHolder.ivNoPhoto.setVisibility(View.VISIBLE);
        }

        //日期为今天和日期比对
        if (DateUtils.compareDate(entity.getFeedbackTime().substring(0, 10), mTime)) {
            mHolder.tvProgress.setTextColor(Color.parseColor("#F0403D"));
            mHolder.tvAcceptTime.setTextColor(Color.parseColor("#F0403D"));
            mHolder.tvAcceptStation.setTextColor(Color.parseColor("#F0403D"));
            mHolder.tvDot.setBackgroundResource(R.drawable.timelline_dot_first);
        } else {
            mHolder.tvProgress.setTextColor(Color.parseColor("#333333"));
            mHolder.tvAcceptTime.setTextColor(Color.parseColor("#333333"));
            mHolder.tvAcceptStation.setTextColor(Color.parseColor("#333333"));
            mHolder.tvDot.setBackgroundResource(R.drawable.timelline_dot_normal);
        }
        // The top line is made visible for every row, the first one included.
        mHolder.tvTopLine.setVisibility(View.VISIBLE);


    }

    public int getItemCount() {
        return feedbackList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 reports TYPE_TOP, and every later row reports TYPE_NORMAL.
        return (position == 0) ? TYPE_TOP : TYPE_NORMAL;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAcceptTime;
        private TextView tvAcceptStation;
        private TextView tvTopLine;
        private TextView tvDot;
        private TextView tvProgress;
        private GridView gvFeedback;
        private ImageView ivNoPhoto;


        public ViewHolder(View view) {
            super(view);

            tvAcceptTime = (TextView) view.findViewById(R.id.tvAcceptTime);
            tvAcceptStation = (TextView) view.findViewById(R.id.tvAcceptStation);
            tvTopLine = (TextView) view.findViewById(R.id.tvTopLine);
            tvDot = (TextView) view.findViewById(R.id.tvDot);
            tvProgress = (TextView) view.findViewById(R.id.tvProgress);
            gvFeedback = (GridView) view.findViewById(R.id.gv_upload);
            ivNoPhoto = (ImageView) view.findViewById(R.id.ivNoPhoto);
        }
    }
}
