/*
 * Feeds one half of a two-column statistics table from patrol items: type 1 builds left rows with
 * sequence and project name, and type 2 builds right rows with a person, week, month and year
 * image counts, and a button. Views are recycled by storing a ViewHolder as the view tag. Taps on
 * the right-row button report the row position through IOnClickLisenter.
 */
package com.ellelor.csms.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.model.entity.patrol.PatrolItemEntity;

import java.util.ArrayList;
import java.util.List;

public class PatrolImageStatisticAdapter extends BaseAdapter{

  private LayoutInflater inflater;
  /**
   * holder and entity are scratch fields that every getView call overwrites.
   */
  private ViewHolder holder;
  private List<PatrolItemEntity> mDatas = new ArrayList<PatrolItemEntity>();
  private Context mContext;
  private PatrolItemEntity entity = new PatrolItemEntity();
  private int type;
  private IOnClickLisenter listener;

  public PatrolImageStatisticAdapter(Context context,List<PatrolItemEntity> data,LayoutInflater inflater,int type) {
    mContext = context;
    mDatas = data;
    this.inflater = inflater;
    this.type = type;
  }
  public void setOnItemClickListener(IOnClickLisenter listener) {
    this.listener = listener;
  }
  @Override
  public int getCount() {
    return mDatas.size();
  }

  @Override
  public Object getItem(int position) {
    return mDatas.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The row id is simply the position.
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    holder = null;
    // type must be 1 or 2: any other value leaves convertView null, so setTag would throw
    // NullPointerException.
    if (convertView == null) {
      holder = new ViewHolder();
      if(type == 1){ //左侧列表
        // Inflating with a null root drops the layout params declared on the XML root element.
        convertView = inflater.inflate(R.layout.item_patrol_images_left,null);
        holder.tvProjectName = (TextView) convertView.findViewById(R.id.tvProjectName);
        holder.tvSeq = (TextView) convertView.findViewById(R.id.tvSeq);
      }else if(type == 2){//右侧列表
        convertView = inflater.inflate(R.layout.item_patrol_images_right,null);
        holder.tvProjector = (TextView) convertView.findViewById(R.id.tvProjector);
        holder.tvCurrentWeek = (TextView) convertView.findViewById(R.id.tvCurrentWeek);
        holder.tvCurrentMonth = (TextView) convertView.findViewById(R.id.tvCurrentMonth);
        holder.tvCurrentYear = (TextView) convertView.findViewById(R.id.tvCurrentYear);
        holder.tvLastPic = (TextView) convertView.findViewById(R.id.tvLastPic);
      }
      convertView.setTag(holder);
    }else{
      holder = (ViewHolder)convertView.getTag();
    }

    entity = mDatas.get(position);
    if(type == 1){
      holder.tvSeq.setText(entity.getSeq());
      holder.tvProjectName.setText(entity.getProjectName());
    }else if(type == 2){
      holder.tvProjector.setText(entity.getUserName());
      // Appending "" turns each count into a String, so the CharSequence overload of setText is
      // used.
      holder.tvCurrentWeek.setText(entity.getWeekSceneImgCount()+"");
      holder.tvCurrentMonth.setText(entity.getMonthSceneImgCount()+"");
      holder.tvCurrentYear.setText(entity.getYearSceneImgCount()+"");

      // Reset on every call so a recycled row reports its current position, not the one it was
      // first built for.
      holder.tvLastPic.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if(listener != null){
            listener.setOnItemClickLisenter(position);
          }
        }
      });
    }
    return convertView;
  }

  class ViewHolder{
    //左侧
    TextView tvSeq;
    TextView tvProjectName;
    //右侧
    TextView tvProjector;
    TextView tvCurrentWeek;
    TextView tvCurrentMonth;
    TextView tvCurrentYear;
    TextView tvLastPic;
  }

  public interface IOnClickLisenter {
    public void setOnItemClickLisenter(int position);
  }

}
