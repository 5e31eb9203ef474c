/*
 * Draws a progress grid with one row per floor and a fixed number of square room cells per row.
 * getRealView first stores the context and screen metrics in fields, and only then builds a
 * ViewHolder, because the holder's constructor sizes every cell through roomWidth, which reads
 * those fields. The holder inflates roomsPerFloor cells once, plus a closing 1 px vertical line.
 * Each bind then only switches cell visibility according to that floor's room list. The private
 * helpers parse floor-prefixed room names into short names or room numbers.
 */
package com.ellelor.dems.ui.adapter.appraisal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.MyBaseAdapter;
import com.ellelor.dems.model.bean.appraisal.FloorInfo;
import com.ellelor.dems.model.bean.appraisal.RoomInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 工序进度默认 Adapter
 */
public class ProcedureProgressDefaultAdapter extends MyBaseAdapter{
	/**
	 * Length of every per-cell array in ViewHolder and the upper bound of each cell loop.
	 */
	private int roomsPerFloor;
	/**
	 * Full list of short room names that getVolidRoom compares a floor's names against.
	 */
	private String[] roomNames;
	private List<FloorInfo> mFloorList;
	private Context mConent;
	/**
	 * Screen height in pixels, refreshed on every getRealView call; the density-3 branch of
	 * roomWidth subtracts from it.
	 */
	private int DeviceHeight;
	/**
	 * Truncated to int, so a density of 2.75 is stored as 2; only the value 3 chooses the pixel
	 * branch in roomWidth.
	 */
	private int density;
	/**
	 * Side of one cell in pixels, computed from the floor count when a holder is constructed.
	 */
	private int cellHeight;
	private int height;
	private int devHeight;

	public ProcedureProgressDefaultAdapter(Context cxt,int roomsPerFloor, String[] roomNames,List<FloorInfo> list) {
		this.roomsPerFloor = roomsPerFloor;
		this.roomNames = roomNames;
		this.mFloorList = list;
	}

	@Override
	protected View getRealView(int position, View convertView, ViewGroup viewGroup) {
		// These fields must be set before a new ViewHolder is built, since its constructor reads
		// mConent and roomWidth reads the screen metrics.
		mConent = viewGroup.getContext();
		DeviceHeight = TDevice.getHeightPixels(viewGroup.getContext());
		devHeight = px2dip(viewGroup.getContext(), DeviceHeight);
		density = (int)TDevice.getDensity(viewGroup.getContext());

		ViewHolder holder;
		// A reused holder keeps the cell count it was built with, so every row has roomsPerFloor
		// cells whatever its own room count.
		if (convertView == null || convertView.getTag() == null) {
			convertView = getLayoutInflater(viewGroup.getContext()).inflate(R.layout.item_procedureprogress, null);
			holder = new ViewHolder(convertView,roomsPerFloor,mFloorList.get(position).getRooms());
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if(_data != null && _data.size() >0){
			FloorInfo floor = (FloorInfo) _data.get(position);
			//如果楼层不为空
			if(floor != null){
				List<RoomInfo> listRoom = floor.getRooms();
				//如果房间不为空
				if(listRoom != null && listRoom.size() > 0){
					// j indexes the holder arrays, so the floor's room count must not exceed
					// roomsPerFloor.
					for (int j = 0; j < listRoom.size(); j++) {
						RoomInfo roomInfo = listRoom.get(j);
						//如果每个房间的信息不为空
						if(roomInfo != null){
							//房间显示
							holder.viewSides[j].setVisibility(View.VISIBLE);
							holder.viewBottoms[j].setVisibility(View.VISIBLE);
							holder.roomStatus[j].setVisibility(View.VISIBLE);
							holder.roomIvStatus[j].setVisibility(View.INVISIBLE);
							holder.lineView.setVisibility(View.VISIBLE);
						}else{
							holder.viewSides[j].setVisibility(View.INVISIBLE);
							holder.viewBottoms[j].setVisibility(View.INVISIBLE);
							holder.roomStatus[j].setVisibility(View.INVISIBLE);
							holder.roomIvStatus[j].setVisibility(View.INVISIBLE);
						}
					}
					holder.lineView.setVisibility(View.VISIBLE);
					// Cells past the floor's last room stay visible as empty cells, so short
					// floors keep the full row width.
					for (int j = listRoom.size(); j < roomsPerFloor; j++) {
						holder.viewSides[j].setVisibility(View.VISIBLE);
						holder.viewBottoms[j].setVisibility(View.VISIBLE);
						holder.roomStatus[j].setVisibility(View.VISIBLE);
						holder.roomIvStatus[j].setVisibility(View.INVISIBLE);
					}
				}else{
					//负楼层只保留第一个房间的位置
					if(floor.getFloor() <0){
						for (int j = 0; j < roomsPerFloor; j++) {
						 if(j == 0){
							 holder.viewSides[j].setVisibility(View.VISIBLE);
							 holder.viewBottoms[j].setVisibility(View.VISIBLE);
							 holder.roomStatus[j].setVisibility(View.VISIBLE);
							 holder.roomIvStatus[j].setVisibility(View.INVISIBLE);
						 }else if(j == 1){
							 holder.viewSides[j].setVisibility(View.VISIBLE);
							 holder.viewBottoms[j].setVisibility(View.GONE);
							 holder.roomStatus[j].setVisibility(View.GONE);
							 holder.roomIvStatus[j].setVisibility(View.GONE);
						 }else{
							 holder.viewSides[j].setVisibility(View.GONE);
							 holder.viewBottoms[j].setVisibility(View.GONE);
							 holder.roomStatus[j].setVisibility(View.GONE);
							 holder.roomIvStatus[j].setVisibility(View.GONE);
							 // The closing line is hidden only when a third cell exists; with
							 // roomsPerFloor 2 or less it keeps whatever visibility it had before.
							 holder.lineView.setVisibility(View.GONE);
						 }
						}
					}else{
						// A non-negative floor with no rooms shows every cell as empty.
						for (int j = 0; j < roomsPerFloor; j++) {
							holder.viewSides[j].setVisibility(View.VISIBLE);
							holder.viewBottoms[j].setVisibility(View.VISIBLE);
							holder.roomStatus[j].setVisibility(View.VISIBLE);
							holder.roomIvStatus[j].setVisibility(View.INVISIBLE);
							holder.lineView.setVisibility(View.VISIBLE);
						}
					}
				}

			}
		}
		return convertView;
	}
	/**
	 * Restores a holder to its plain state: hidden cell parts become visible again, backgrounds
	 * turn white, and status images are hidden.
	 */
	private void initViews(ViewHolder holder) {
		for(int i =0;i<roomsPerFloor;i++){
			if(holder.viewSides[i].getVisibility() == View.INVISIBLE){
				holder.viewSides[i].setVisibility(View.VISIBLE);
			}
			if(holder.viewBottoms[i].getVisibility() == View.INVISIBLE){
				holder.viewBottoms[i].setVisibility(View.VISIBLE);
			}
			if(holder.roomStatus[i].getVisibility() == View.INVISIBLE){
				holder.roomStatus[i].setVisibility(View.VISIBLE);
			}
			holder.roomStatus[i].setBackgroundColor(AppContext.mResource.getColor(R.color.white));
			if(holder.roomIvStatus[i].getVisibility() == View.VISIBLE){
				holder.roomIvStatus[i].setVisibility(View.INVISIBLE);
			}
		}
		if(holder.viewSides[roomsPerFloor].getVisibility() == View.INVISIBLE){
			holder.viewSides[roomsPerFloor].setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 类描述：ViewHolder
	 */
	public class ViewHolder{

		/**
		 * Parallel arrays indexed by cell position: side line, bottom line, status box and status
		 * image.
		 */
		View[] viewSides;
		View[] viewBottoms;
		RelativeLayout[] roomStatus;
		View[] roomIvStatus;
		View llRoom;
		View lineView;
		LinearLayout llRoomAdd;

		/**
		 * Inflates count room cells into llRoomAdd and gives each one fixed pixel sizes, so that
		 * binding later only has to change visibility.
		 */
		public ViewHolder(View conView,int count,List<RoomInfo> list){
			llRoomAdd = (LinearLayout)conView.findViewById(R.id.ll_room_add);
			viewSides = new View[count];
			viewBottoms = new View[count];
			roomStatus = new RelativeLayout[count];
			roomIvStatus = new View[count];
			// The adapter's _data size is used as the floor count, so the cell size depends on how
			// many floors are loaded when the holder is built.
			cellHeight = roomWidth(_data.size());
			for(int i = 0;i<count;i++){
				llRoom = getLayoutInflater(mConent).inflate(R.layout.item_procedureprogress_room,null);
				viewSides[i] = llRoom.findViewById(R.id.room_left1);
				roomStatus[i] = (RelativeLayout)llRoom.findViewById(R.id.room_status1);
				roomIvStatus[i] = llRoom.findViewById(R.id.room_iv_status1);
				viewBottoms[i] = llRoom.findViewById(R.id.room_bottom1);

				// Above 25 floors the cells get short, so they are drawn twice as wide as they are
				// tall; with cellHeight 20 each cell is 40 x 20.
				if(_data.size() > 25){
					llRoom.setLayoutParams(new ViewGroup.LayoutParams(cellHeight*2, cellHeight));
				}else{
					llRoom.setLayoutParams(new ViewGroup.LayoutParams(cellHeight, cellHeight));
				}

				ViewGroup.LayoutParams params = viewSides[i].getLayoutParams();
				// Left divider that is 1 px wide and one cell tall.
				params.width = 1;
				params.height = cellHeight;
				viewSides[i].setLayoutParams(params);

				ViewGroup.LayoutParams rlParams = roomStatus[i].getLayoutParams();
				if(_data.size() > 25){
					rlParams.width = cellHeight*2;
				}else{
					rlParams.width = cellHeight;
				}
				rlParams.height = cellHeight;
				roomStatus[i].setLayoutParams(rlParams);

				ViewGroup.LayoutParams ivParams = roomIvStatus[i].getLayoutParams();
				if(_data.size() > 25){
					ivParams.width = cellHeight*2;
				}else{
					ivParams.width = cellHeight;
				}
				ivParams.height = cellHeight;
				roomIvStatus[i].setBackgroundResource(R.drawable.xm_work_icon_unqualified);
				roomIvStatus[i].setLayoutParams(ivParams);

				ViewGroup.LayoutParams bottomParams = viewBottoms[i].getLayoutParams();
				if(_data.size() > 25){
					bottomParams.width = cellHeight*2;
				}else{
					bottomParams.width = cellHeight;
				}
				// Bottom divider that is 1 px tall and spans the cell width.
				bottomParams.height = 1;
				viewBottoms[i].setBackgroundColor(AppContext.mResource.getColor(R.color.progress_bg_bottom_line));
				viewBottoms[i].setLayoutParams(bottomParams);
				llRoomAdd.addView(llRoom);//动态添加view到楼层中
				// After the last cell, a 1 px vertical line closes the row on the right.
				if(i == count - 1){
					lineView = new View(mConent);
					ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(1, cellHeight);
					lineView.setBackgroundColor(AppContext.mResource.getColor(R.color.progress_bg_bottom_line));
					lineView.setLayoutParams(params1);
					llRoomAdd.addView(lineView);//动态添加view到楼层中
				}
			}
		}
	}

	/**
	 * 获取到该楼层房间名称（去掉楼层号前缀）
	 * @param floor 楼层信息
	 * @return 房间名称数组，楼层为空或无房间时为null
	 */
	private String[] getRoomNames(FloorInfo floor) {
		// Removes as many leading characters as the floor number has digits; floor 12 and "1203"
		// give "03", and floor -1 removes two characters. Null rooms leave a null slot.
		String[] names = null;
		if(floor == null){
			return null;
		}
		int floorInt = floor.getFloor();
		String floorStr = String.valueOf(floorInt);
		
		List<RoomInfo> rooms = floor.getRooms();
		if(rooms != null && rooms.size() != 0){
			names = new String[rooms.size()];
			for(int i = 0; i < rooms.size(); i++){
				RoomInfo room = rooms.get(i);
				if(room !=null){
					String roomName = room.getRoomName();
					names[i] = roomName.substring(String.valueOf(floorStr).length(), roomName.length());
				}
			}
		}
		return names;
	}

	/**
	 * 标记不符合的房间
	 * @param names 该楼层的房间名称
	 * @return 不存在的房间下标列表
	 */
	private ArrayList<String> getVolidRoom(String[] names ) {
		// Returns null for null or empty input, when the counts match, or when the floor has more
		// names than roomNames. Otherwise it returns the indices, as strings, of roomNames entries
		// that have no match.
		ArrayList<String> volids = null;
		if(names == null || names.length == 0){
			return volids;
		}
		if(roomNames.length == names.length){
			return null;
		}
		//如果房间总数大于此对应房间个数，例（0101，0102，0103等等）可以匹配为不可用
		if(roomNames.length > names.length){
			volids = new ArrayList<String>();
			for (int i = 0; i < roomNames.length; i++) {
				int j = 0;
				// j reaches names.length only if no entry matched; e.g. roomNames {01,02,03} and
				// names {01,03} yield ["1"].
				for (j = 0; j < names.length; j++) {
					if (StringUtils.equals(roomNames[i],names[j])) {
						break;
					}
				}
				if(j==names.length){
					volids.add("" + i);
				}
			}
		}
		return volids;
	}
	/**
	 * 设置房间统计图的宽度
	 * 根据手机屏幕的高度  与 楼层数计算出每个房间的高度（因为从左到右排列 高度等于宽度）
	 * @param adapterFloor 楼层数
	 * @return 每个房间的宽度
	 */
	private int roomWidth(int adapterFloor){
		// Subtracts fixed chrome of 312 dp from the screen height and divides the rest by the
		// floor count. At density 3 the work is done in pixels; otherwise it is done in dp and
		// then converted, e.g. 640 dp, 10 floors, density 2: (640-312)/10 = 32.8 dp, giving 66 px.
		int bHeight = 0;
		int roomWidth = 0;
		if(density == 3){
			bHeight = DeviceHeight - dp2px(mConent,50) - dp2px(mConent,41) -dp2px(mConent,60) - dp2px(mConent,22) -
					  dp2px(mConent,22) - dp2px(mConent,59) - dp2px(mConent,10) - dp2px(mConent,48);
			roomWidth = bHeight / adapterFloor;
		}else {
			bHeight = devHeight - 50 - 41 -60 - 22 - 22 - 59 - 10 - 48;
			roomWidth = dp2px(mConent, (float) bHeight / adapterFloor);
		}

		TLog.log("bHeight -- >"+bHeight+"adapterfloor -->"+adapterFloor+"roomWidth -->"+roomWidth);
		return roomWidth;
	}

	private int dp2px(Context context,float dpValue) {
		// Uses the real float density, not the truncated density field.
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel; 10 dp at 2.75 gives 28.
		return (int) (dpValue * scale + 0.5f);
	}

	public int px2dip(Context context,float pxValue){
		final float scale = context.getResources().getDisplayMetrics().density;
		// Example: 1920 px at density 3 gives 640 dp.
		return (int) (pxValue/scale + 0.5f);
	}

	/**
	 * For names containing "户", drops the last character and the floor prefix and parses the rest;
	 * floor 3 and "302户" give 2. If no room parses below the start value, it returns 10.
	 */
	private int getMinRoom(int floor,List<RoomInfo> list){
		int min = 10;
		for(int i=0;i<list.size();i++) {
			RoomInfo room = list.get(i);
			if(room != null){
				String roomName = room.getRoomName();
				if(roomName.contains("户")){
					// A remainder that is not numeric makes Integer.parseInt throw
					// NumberFormatException.
					String strNum = roomName.substring(0,roomName.length()-1);
					String strResult = strNum.substring(String.valueOf(floor).length(), strNum.length());
					if(min > Integer.parseInt(strResult)){
						min = Integer.parseInt(strResult);
					}
				}
			}
		}
		return min;
	}

	private int getMaxRoom(int floor,List<RoomInfo> list){
		// Returned unchanged when no room name contains "户".
		int max = -1;
		for(int i=0;i<list.size();i++) {
			RoomInfo room = list.get(i);
			if(room != null){
				String roomName = room.getRoomName();
				if(room != null && roomName.contains("户")){
					String strNum = roomName.substring(0,roomName.length()-1);
					String strResult = strNum.substring(String.valueOf(floor).length(), strNum.length());
					if(max < Integer.parseInt(strResult)){
						max = Integer.parseInt(strResult);
					}
				}
			}
		}
		return max;
	}

	/**
	 * Applies the same parsing as getMinRoom to one room, and returns -1 when the name lacks "户".
	 */
	private int gerRoomNum(int floor,RoomInfo room){
		String roomName = room.getRoomName();
		if(room != null && roomName.contains("户")){
			String strNum = roomName.substring(0,roomName.length()-1);
			String strResult = strNum.substring(String.valueOf(floor).length(), strNum.length());
			return Integer.parseInt(strResult);
		}
		return -1;
	}

}
