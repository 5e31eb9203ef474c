/*
 * Shows one ViewPager page per ScheduleEntity, each page displaying the entity's first time and
 * first name. notifyDataSetChanged records the item count, so getItemPosition answers
 * POSITION_NONE for that many following calls. The pager then destroys and rebuilds its existing
 * pages with fresh data instead of keeping them.
 */
package com.ellelor.ssms.ui.adapter.schedule;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellelor.ssms.R;
import com.ellelor.ssms.model.schedule.bean.ScheduleEntity;

import java.util.List;

public class RealSceduleLandmarkAdapter extends PagerAdapter {

    private Context mContext;

    private ScheduleEntity mData;

    private List<ScheduleEntity> mDatas;

    /**
     * Number of POSITION_NONE answers still owed since the last notifyDataSetChanged.
     */
    private int mChildCount = 0;

    public RealSceduleLandmarkAdapter(Context context, List<ScheduleEntity> allBeans) {
        mContext = context;
        mDatas = allBeans;
    }


    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }


    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The inflated page view itself is the key object that instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // mData holds the last page built, which is not necessarily the page on screen.
        mData = mDatas.get(position);
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_real_schedule_landmark, null);
        TextView tvFirst =  (TextView) view.findViewById(R.id.tvFirst);
        TextView tvSecond =  (TextView) view.findViewById(R.id.tvSecond);
        // The text is the first time, two spaces, then the first name.
        tvFirst.setText(mData.getFirstTime()+"  "+mData.getFirstName());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int i, Object object) {
        container.removeView((View) object);
    }





}
