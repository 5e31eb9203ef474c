/*
 * Draws one row per floor of a schedule tree as a strip of equally sized coloured room blocks
 * built in code, where each block's background shows the floor or room progress state. getRealView
 * inflates a fresh row and builds a ViewHolder with roomsPerFloor blocks, then resets them with
 * initViews. It colours the blocks first by floor status, hides the indexes returned by
 * ProgressUtils.getVolidRoom, and finally overrides each block from the floor's RoomInfo list.
 * Floors without rooms are drawn as one labelled block when the floor number is negative, and as
 * transparent blocks otherwise. setRoomsPerFloor must be called before rows are drawn, and each
 * block's tag string mirrors the background it was last given.
 */
package com.ellelor.dems.ui.adapter.appraisal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.ui.base.MyBaseAdapter;
import com.ellelor.dems.helper.ProgressUtils;
import com.ellelor.dems.model.bean.appraisal.FloorInfo;
import com.ellelor.dems.model.bean.appraisal.RoomInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 调度树适配器，给楼层加房间号
 */
public class ScheduleTreeAdapter extends MyBaseAdapter {

    /**
     * Full room name list, compared with each floor's own room names in
     * ProgressUtils.getVolidRoom.
     */
    private String[] roomNames;
    private int floorNum;
    /**
     * Number of blocks per row. It stays 0 until setRoomsPerFloor is called, and with 0 a row has
     * no blocks and every colouring loop is skipped.
     */
    private int roomsPerFloor;
    private float density;

    private int roomWidth;
    private int roomHeight;
    /**
     * Above 25, the label of a negative floor that has no rooms is drawn at text size 5.
     */
    private int maxBuildings;
    private int DeviceHeight;//当前手机屏幕实际高度（px）
    private int devHeight;//当前手机屏幕实际高度（dp）


    //初始化适配器
    public ScheduleTreeAdapter(Context context, String[] roomNames, int roomWidth, int roomHeight, int maxBuildings) {
        this.roomNames = roomNames;
        this.roomHeight = roomHeight;
        this.roomWidth = roomWidth;
        this.maxBuildings = maxBuildings;
    }


    /**
     * 列表中每个选项的视图
     *
     * @param position
     * @param convertView
     * @param parent
     */
    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        // 得到屏幕高度（px）
        DeviceHeight = TDevice.getHeightPixels(parent.getContext());
        //屏幕高度转为dp
        this.devHeight = px2dip(parent.getContext(), DeviceHeight);

        //dp转像素的倍数
        density = TDevice.getDensity(parent.getContext());
        // convertView is not reused: every call inflates a new row and builds a new holder, so
        // block state never carries over from another position.
        View view = getLayoutInflater(parent.getContext()).inflate(R.layout.item_scheduletree_floor, null);
        TLog.log("roomsPerFloor -->" + roomsPerFloor);
        // The blocks array length is fixed to the roomsPerFloor value read at this moment.
        ViewHolder holder = new ViewHolder(view, roomsPerFloor);
        view.setTag(holder);


        if (this._data != null && _data.size() > 0) {
            int floorCount = _data.size();
            FloorInfo floorInfo = (FloorInfo) _data.get(position);

            if (floorInfo != null) {
                //重置房间视图的状态
                initViews(holder);
                //判断有没有不用参检的
                //下面把两种权限对应不同颜色区分
                String[] curRooms = ProgressUtils.getRoomNames(floorInfo);
                // Blocks whose index appears in this list as a decimal string, such as "3", are
                // hidden below.
                ArrayList<String> allRoom = ProgressUtils.getVolidRoom(roomNames, curRooms);
                //先按楼层状态设置整层颜色
                if (StringUtils.equals(floorInfo.getZxSchedule(), "1")) {
                    // Floor-wide status: a Zx schedule of "1" wins over a Tj schedule of "1". If
                    // neither is "1", the blocks keep the unacceptance look set by the holder and
                    // initViews.
                    for (int i = 0; i < roomsPerFloor; i++) {
                        holder.rooms[i].setBackgroundResource(R.drawable.shape_progress_decoacceptance);
                        holder.rooms[i].setTag("decoacceptance");
                    }
                } else if (StringUtils.equals(floorInfo.getTjSchedule(), "1")) {
                    for (int i = 0; i < roomsPerFloor; i++) {
                        holder.rooms[i].setBackgroundResource(R.drawable.shape_progress_ctrctiondecoration);
                        holder.rooms[i].setTag("ctrctiondecoration");
                    }
                }
                //不用参检的房间隐藏
                for (int j = 0; j < roomsPerFloor; j++) {
                    // INVISIBLE rather than GONE, so a hidden block still keeps its slot and the
                    // remaining blocks stay in place.
                    if (allRoom != null && allRoom.contains(j + "")) {
                        //置为透明
                        holder.rooms[j].setVisibility(View.INVISIBLE);
                    }
                }
                //先判断是不是包含房间号，如果包含房间号，用房间号的的施工监理颜色
                List<RoomInfo> floorRooms = floorInfo.getRooms();
                // Block k is coloured from the k-th RoomInfo, so the floor must not list more
                // rooms than roomsPerFloor.
                if (floorRooms != null && floorRooms.size() > 0) {
                    for (int k = 0; k < floorRooms.size(); k++) {
                        RoomInfo curRoom = floorRooms.get(k);
                        if (curRoom != null) {
                            // The branches are checked in order and the first match wins; if none
                            // matches, the block keeps the floor-wide colour. Example: floor Zx
                            // "0", floor Tj "1", room Zx "1". The first test fails on the floor
                            // Tj, the second matches, and the block turns decoacceptance over the
                            // floor's ctrctiondecoration.
                            if (StringUtils.equals(floorInfo.getZxSchedule(), "0") &&
                                    StringUtils.equals(floorInfo.getTjSchedule(), "0") &&
                                    StringUtils.equals(curRoom.getTjSchedule(), "0") && StringUtils.equals(curRoom.getZxSchedule(), "0")) {
                                //楼层和房间都未验收，置为灰色
                                holder.rooms[k].setBackgroundResource(R.drawable.shape_progress_unacceptance);
                                holder.rooms[k].setTag("unacceptance");
                            } else if (StringUtils.equals(floorInfo.getZxSchedule(), "0") && StringUtils.equals(curRoom.getZxSchedule(), "1")) {
                                // 楼层未完成，房间已完成 Zx
                                holder.rooms[k].setBackgroundResource(R.drawable.shape_progress_decoacceptance);
                                holder.rooms[k].setTag("decoacceptance");
                            } else if (StringUtils.equals(floorInfo.getTjSchedule(), "0") && StringUtils.equals(curRoom.getTjSchedule(), "1")) {
                                // 楼层未完成，房间已完成 Tj
                                holder.rooms[k].setBackgroundResource(R.drawable.shape_progress_ctrctiondecoration);
                                holder.rooms[k].setTag("ctrctiondecoration");
                            }
                            //根据每个房间号的状态来改动其显示
                        }
                    }
                } else {
                    // A negative floor with no rooms shows only block 0 plus a label. GONE removes
                    // the other blocks from the layout entirely.
                    if (floorInfo.getFloor() < 0) {
                        for (int i = 1; i < roomsPerFloor; i++) {
                            holder.rooms[i].setVisibility(View.GONE);
                        }
                        if (this.maxBuildings > 25) {
                            // The label is the floor number followed by F, so -2 gives "-2F".
                            holder.tvFloor.setText(floorInfo.getFloor() + "F");
                            holder.tvFloor.setTextSize(5);
                        } else {
                            holder.tvFloor.setText(floorInfo.getFloor() + "F");
                        }
                        holder.tvFloor.setVisibility(View.VISIBLE);
                        // 如果装修完成 显示装修验收
                        if (StringUtils.equals(floorInfo.getZxSchedule(), "1")) {
                            holder.rooms[0].setBackgroundResource(R.drawable.shape_progress_decoacceptance);
                            holder.rooms[0].setTag("decoacceptance");
                        } else if (StringUtils.equals(floorInfo.getTjSchedule(), "1")) {
                            // 如果土建完成 显示土建验收
                            holder.rooms[0].setBackgroundResource(R.drawable.shape_progress_ctrctiondecoration);
                            holder.rooms[0].setTag("ctrctiondecoration");
                        }
                    } else {
                        // Floor 0 and above with no rooms: every block becomes transparent and is
                        // tagged "no room", leaving empty slots.
                        for (int i = 0; i < roomsPerFloor; i++) {
                            holder.rooms[i].setBackgroundResource(R.color.transparent);
                            holder.rooms[i].setTag("no room");
                        }
                    }

                }

            }
        }
        return view;
    }

    /**
     * Makes blocks 1 to roomsPerFloor - 1 visible with the unacceptance look and hides the floor
     * label. Block 0 is not touched here and keeps what the holder gave it.
     */
    private void initViews(ViewHolder holder) {
        int morerooms = roomsPerFloor;
        if (morerooms > 0) {
            for (int i = 1; i < morerooms; i++) {
                holder.rooms[i].setVisibility(View.VISIBLE);

                // The tag stands for the current background, so the drawable is only reapplied
                // when the tag differs.
                if (StringUtils.equals((String) holder.rooms[i].getTag(), "unacceptance")) {
                    continue;
                } else {
                    holder.rooms[i].setBackgroundResource(R.drawable.shape_progress_unacceptance);
                    holder.rooms[i].setTag("unacceptance");
                }

            }
        }
        holder.tvFloor.setVisibility(View.GONE);
    }


    public void setRoomsPerFloor(int num) {
        roomsPerFloor = num;
    }


    /**
     * Converts pixels to dp, rounding to the nearest value. For example, 1920 px at density 3.0
     * gives 640 + 0.5, truncated to 640, and 1000 px gives 333.83, truncated to 333.
     */
    public static int px2dip(Context context, float pxValue) {
        //获取当前手机的像素密度（1个dp对应几个px）
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Holds the floor label and the row's block views. The blocks are created in code, one per
     * room slot, and appended to the schedule_rooms layout.
     */
    public class ViewHolder {
        LinearLayout llViews;
        TextView tvFloor;
        View rooms[];

        public ViewHolder(View view, int adroomsFloor) {
            llViews = (LinearLayout) view.findViewById(R.id.schedule_rooms);
            // A count of 0 gives an empty array, and no blocks are added.
            rooms = new View[adroomsFloor];
            List<Integer> floorsList = new ArrayList<>();
            floorsList.add(_data.size());
            TLog.log("adroomsFloor -->" + adroomsFloor);
            if (adroomsFloor > 0) {
                for (int i = 0; i < adroomsFloor; i++) {
                    rooms[i] = new View(view.getContext());
                    rooms[i].setTag("unacceptance");
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    //间距为房间宽高的四分之一
                    param.setMargins(roomWidth / 4, roomHeight / 4, 0, 0);
                    // The fixed width and height set here replace the MATCH_PARENT and
                    // WRAP_CONTENT given to the constructor. With roomWidth 40, the left margin is
                    // 10.
                    param.width = roomWidth;
                    param.height = roomHeight;
                    //一开始的状态
                    rooms[i].setBackgroundResource(R.drawable.shape_progress_unacceptance);
                    rooms[i].setLayoutParams(param);
                    //加载到返回视图
                    llViews.addView(rooms[i]);
                }
            }
            tvFloor = (TextView) view.findViewById(R.id.tv_floor);
        }
    }
}
