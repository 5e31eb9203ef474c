/*
 * Draws an acceptance progress grid in which each ProcedureFloorInfo in the adapter's data list
 * becomes one strip of roomsPerFloor square cells. getRealView records the screen height and
 * density before it creates a ViewHolder, because the holder's constructor calls roomWidth to size
 * every cell from those values and the floor count. Each bind then resets all cells and colours
 * them from the inspector and supervisor check values of the floor's rooms. A negative floor with
 * no rooms instead gets a single cell coloured from the floor's own checks. Helper methods take
 * room numbers out of room names by dropping the characters of the floor number.
 */
package com.ellelor.dems.ui.adapter.appraisal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.MyBaseAdapter;
import com.ellelor.dems.model.bean.appraisal.ProcedureFloorInfo;
import com.ellelor.dems.model.bean.appraisal.ProcedureRoomInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 验收评定全景View
 *
 */
public class ProcedureProgressAdapter extends MyBaseAdapter {
	/**
	 * Context of the last parent seen in getRealView. roomWidth, dp2px and the ViewHolder
	 * constructor read it, so it stays null until the first bind.
	 */
	private Context mConent;

	private ArrayList<ProcedureFloorInfo> mProcedureFloorList;
	private String[] roomNames;//户名称模板
	/**
	 * Set once in the constructor: 15 dp converted to pixels with the density from TDevice.
	 */
	private int height;
	/**
	 * Number of cells each floor strip gets. It fixes the length of every ViewHolder array, so
	 * room indexes must stay below it.
	 */
	private int roomsPerFloor;
	private int DeviceHeight;//设备高度(px)
	/**
	 * devHeight is DeviceHeight converted to dp and rounded. density is the display density
	 * truncated to an int, so 2.75 becomes 2.
	 */
	private int devHeight;
	private int density;
	/**
	 * Side of one cell in pixels. Each new ViewHolder overwrites it with roomWidth of the current
	 * floor count, so all holders share the latest value.
	 */
	private int cellHeight;
	
	/**
	 * roomnames is the per-floor template of room suffixes that getVolidRoom compares against, and
	 * roomnum becomes roomsPerFloor.
	 */
	public ProcedureProgressAdapter(Context context,int roomnum,String [] roomnames) {
		super();
		this.height = (int)(TDevice.getDensity(context)*15);
		this.roomsPerFloor = roomnum;
		this.roomNames = roomnames;
	}

	/**
	 * 验收评定数据封装到ProcedureFloorInfo实体类中，
	 * 一个ProcedureFloorInfo为一列
	 */
	@Override
	protected View getRealView(int position, View contentView, ViewGroup arg2) {
		
		mConent = arg2.getContext();
		ViewHolder viewHolder = null;
		// Screen metrics are refreshed on every bind, before any holder is built, because
		// roomWidth reads them together with mConent.
		DeviceHeight = TDevice.getHeightPixels(arg2.getContext());
		devHeight = px2dip(arg2.getContext(),DeviceHeight);
		density = (int)TDevice.getDensity(arg2.getContext());
		// A view without a holder tag counts as fresh, so a new holder is inflated and its cells
		// are sized against the current data size.
		if (contentView == null
				|| contentView.getTag() == null) {
			contentView = getLayoutInflater(arg2.getContext()).inflate(
					R.layout.item_procedureprogress, null);
			viewHolder = new ViewHolder(contentView,roomsPerFloor);
			contentView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) contentView.getTag();
		}
		
		if (_data != null && _data.size() > 0) {
			ProcedureFloorInfo item = (ProcedureFloorInfo) _data.get(position);  //item 为该列floor的ProcedureFloorInfo
			if(item != null){  //该列floor不为空
				getVolidRoom(getRoomNames(item));
				
				// The next column's names are computed too, and the guard keeps position+1 inside
				// the list.
				if(position < _data.size()-1){
					ProcedureFloorInfo item2 = (ProcedureFloorInfo) _data.get(position+1);  //item 为该列floor+1的ProcedureFloorInfo
					if(item2 != null){  //该列floor不为空
						getVolidRoom(getRoomNames(item2));
					}
				}
				
				// A recycled row still shows the floor it was bound to before, so every cell goes
				// back to how it was inflated: shown, white and without the fail marker.
				for (int j = 0; j < roomsPerFloor; j++) {
					viewHolder.viewSides[j].setVisibility(View.VISIBLE);
					viewHolder.viewBottoms[j].setVisibility(View.VISIBLE);
					viewHolder.roomStatus[j].setVisibility(View.VISIBLE);
					viewHolder.roomIvStatus[j].setVisibility(View.INVISIBLE);
					viewHolder.roomStatus[j].setBackgroundColor(AppContext.mResource.getColor(R.color.white));
					viewHolder.lineView.setVisibility(View.VISIBLE);
				}
				List<ProcedureRoomInfo> rooms = item.getRooms(); //该列ProcedureFloorInfo的rooms
				ProcedureRoomInfo room = null;
				if (rooms != null && rooms.size() > 0) {//不为空
					// Index j must stay below roomsPerFloor, the length of the holder arrays.
					for (int j = 0; j < rooms.size(); j++) {
						room = rooms.get(j);
						viewHolder.viewSides[j].setVisibility(View.VISIBLE);
						viewHolder.viewBottoms[j].setVisibility(View.VISIBLE);
						viewHolder.roomStatus[j].setVisibility(View.VISIBLE);
						viewHolder.roomIvStatus[j].setVisibility(View.INVISIBLE);
						if(room != null)
							TLog.log(" room ---> "+room.getSupervisorChecked() +room.getConstructionInspectorChecked());
						//-1 未评定 0 不合格 1 合格
						if(room != null){
							// A "0" from either checker shows the fail marker. The chain below
							// always sets the background, so it decides the final colour. With
							// inspector "1" and supervisor "0", the marker shows and the cell ends
							// in progress_qualifier_accepted. With inspector "0" and supervisor
							// "1", it ends in progress_supervisor_accepted.
							if(StringUtils.equals(room.getConstructionInspectorChecked(), "0") || StringUtils.equals(room.getSupervisorChecked(), "0")){
								viewHolder.roomIvStatus[j].setVisibility(View.VISIBLE);
								//监理不合格
								if(StringUtils.equals(room.getSupervisorChecked(), "0")){
									
									viewHolder.roomStatus[j].setBackgroundColor(AppContext.mResource.getColor(R.color.progress_supervisor_accepted));
								}else if(StringUtils.equals(room.getSupervisorChecked(), "1")){
									viewHolder.roomStatus[j].setBackgroundColor(AppContext.mResource.getColor(R.color.progress_qualifier_accepted));
								}else{
									viewHolder.roomStatus[j].setBackgroundColor(AppContext.mResource.getColor(R.color.white));
								}
							}
							
							// Both "1" gives the combined colour. Otherwise a lone "1" picks the
							// colour of whichever checker passed, with the supervisor tested
							// first. Any other pair, such as "-1" and "-1", gives white.
							if(StringUtils.equals(room.getConstructionInspectorChecked(), "1") && StringUtils.equals(room.getSupervisorChecked(), "1")){
								viewHolder.roomStatus[j].setBackgroundColor(AppContext.mResource.getColor(R.color.progress_qualifiersupervisor_accepted)); //自检、监理节点均通过
							}else if(StringUtils.equals(room.getSupervisorChecked(), "1")){
								viewHolder.roomStatus[j].setBackgroundColor(AppContext.mResource.getColor(R.color.progress_supervisor_accepted));//监理节点通过，自检节点置灰
								//自检合格
							}else if(StringUtils.equals(room.getConstructionInspectorChecked(), "1")){
								viewHolder.roomStatus[j].setBackgroundColor(AppContext.mResource.getColor(R.color.progress_qualifier_accepted));//自检节点通过，监理节点置灰
								//监理，自检均为待验收状态
							}else{
								viewHolder.roomStatus[j].setBackgroundColor(AppContext.mResource.getColor(R.color.white));
							}
						}
						viewHolder.lineView.setVisibility(View.VISIBLE);
					}
					// Cells past the last room keep the white, unmarked state from the reset loop.
					// A floor with 2 rooms in a 4-cell strip therefore shows 2 empty bordered
					// cells.
					for (int j = rooms.size(); j < roomsPerFloor; j++) {
						viewHolder.viewSides[j].setVisibility(View.VISIBLE);
						viewHolder.viewBottoms[j].setVisibility(View.VISIBLE);
						viewHolder.roomStatus[j].setVisibility(View.VISIBLE);
						viewHolder.roomIvStatus[j].setVisibility(View.INVISIBLE);
					}
					
				} else if (item.getFloor()<0){
					for (int j = 0; j < roomsPerFloor; j++) {
						if(j==0){ //左，底为1
							viewHolder.viewSides[j].setVisibility(View.VISIBLE);
							viewHolder.viewBottoms[j].setVisibility(View.VISIBLE);
							viewHolder.roomStatus[j].setVisibility(View.VISIBLE);
							viewHolder.roomIvStatus[j].setVisibility(View.INVISIBLE);
						}else if(j==1){//左为1
							viewHolder.viewSides[j].setVisibility(View.VISIBLE);
							viewHolder.viewBottoms[j].setVisibility(View.GONE);
							viewHolder.roomStatus[j].setVisibility(View.GONE);
							viewHolder.roomIvStatus[j].setVisibility(View.GONE);
						}else{
							viewHolder.viewSides[j].setVisibility(View.GONE);
							viewHolder.viewBottoms[j].setVisibility(View.GONE);
							viewHolder.roomStatus[j].setVisibility(View.GONE);
							viewHolder.roomIvStatus[j].setVisibility(View.GONE);
							viewHolder.lineView.setVisibility(View.GONE);
						}
					}
					//楼通过与不通过的UI样式
					if(item != null){
						// The single cell uses the floor-level checks under the same rules as a
						// room cell: the marker appears on any "0", and the chain below sets the
						// final colour.
						if(StringUtils.equals(item.getConstructionInspectorChecked(), "0") || StringUtils.equals(item.getSupervisorChecked(), "0")){
							viewHolder.roomIvStatus[0].setVisibility(View.VISIBLE);
							//监理不合格
							if(StringUtils.equals(item.getSupervisorChecked(), "0")){
								
								viewHolder.roomStatus[0].setBackgroundColor(AppContext.mResource.getColor(R.color.progress_supervisor_accepted));
							}else if(StringUtils.equals(item.getSupervisorChecked(), "1")){
								viewHolder.roomStatus[0].setBackgroundColor(AppContext.mResource.getColor(R.color.progress_qualifier_accepted));
							}else{
								viewHolder.roomStatus[0].setBackgroundColor(AppContext.mResource.getColor(R.color.white));
							}
						}
						
						if(StringUtils.equals(item.getConstructionInspectorChecked(), "1") && StringUtils.equals(item.getSupervisorChecked(), "1")){
							viewHolder.roomStatus[0].setBackgroundColor(AppContext.mResource.getColor(R.color.progress_qualifiersupervisor_accepted));
						}else if(StringUtils.equals(item.getSupervisorChecked(), "1")){
							viewHolder.roomStatus[0].setBackgroundColor(AppContext.mResource.getColor(R.color.progress_supervisor_accepted));
							//自检合格
						}else if(StringUtils.equals(item.getConstructionInspectorChecked(), "1")){
							viewHolder.roomStatus[0].setBackgroundColor(AppContext.mResource.getColor(R.color.progress_qualifier_accepted));
							//监理，自检均为待验收状态
						}else{
							viewHolder.roomStatus[0].setBackgroundColor(AppContext.mResource.getColor(R.color.white));
						}
					}
				}
			}
		}
		return contentView;
	}
	
	//获取户名称
	private String[] getRoomNames(ProcedureFloorInfo item){
		// Returns each room name with as many leading characters cut as the floor number has.
		// Floor 12 and "1203" give "03", and floor -1 drops two characters. It returns null for a
		// null floor or a floor with no rooms, and a null room leaves a null entry.
		if(item == null)
			return null;
		String [] Names = null;
		int floor = item.getFloor();
		List<ProcedureRoomInfo> rooms = item.getRooms();
		if (rooms == null || rooms.size() == 0) {
			return null;
		}else{
			Names = new String[rooms.size()];
			for (int i = 0; i < rooms.size(); i++) {
				ProcedureRoomInfo r = rooms.get(i);
				if(r != null){
					String roomName = r.getRoomName();
					Names[i] = roomName.substring(String.valueOf(floor).length(), roomName.length());
				}
			}
		}
		return Names;
	}

	//找出模板中缺失的户的下标
	private ArrayList<String> getVolidRoom(String [] dataNode){
		// Lists, as decimal strings, the template indexes whose name is absent from dataNode;
		// template {"01","02","03"} with data {"01","03"} gives ["1"]. Null comes back for null or
		// empty data, for equal lengths, and when the data holds more names than the template.
		if(dataNode == null || dataNode.length == 0){
			return null;
		}
		if(roomNames.length == dataNode.length)
			return null;
		
		ArrayList <String> invalidRoom = null;
		if(roomNames.length > dataNode.length){
			invalidRoom = new ArrayList<String>();
			int i,j;
			for(i=0; i< roomNames.length;i++ ){
				for(j=0 ; j<dataNode.length;j++){
					if(StringUtils.equals(roomNames[i], dataNode[j])){
						break;
					}
				}
				if( j == dataNode.length){
					invalidRoom.add(""+i);
				}
					
			}
			 
		}
		return invalidRoom;
	}
	
	//获取该楼层右最小户号
	private int getMinRoom(int floor,List<ProcedureRoomInfo> rooms){
		// A name containing "户" loses its last character and then the floor's digits before it is
		// parsed, so floor 3 and "302户" give 2. Starting at 10, the result is the smallest number
		// below 10, or 10 when none is. A non-numeric remainder throws NumberFormatException.
		int minRoom = 10;//假设的最小户号
		for (int j = 0; j < rooms.size(); j++) {
			ProcedureRoomInfo r = rooms.get(j);
			if(r != null){
				String roomName = r.getRoomName();
				if(roomName.contains("户")){
					if(roomName.contains("户")){
						String name = roomName.substring(0, roomName.length()-1);		
						//根据该楼楼层计算出户名称
						String RoomNumCalculated = name.substring(String.valueOf(floor).length(), name.length());
						if(minRoom > Integer.parseInt(RoomNumCalculated)){
							minRoom = Integer.parseInt(RoomNumCalculated);
						}
					}
				}
			}
		}
		return minRoom;
	}
	
	//获取该楼层左最大户号
	private int getMaxRoom(int floor,List<ProcedureRoomInfo> rooms){
		// Parses names the same way as getMinRoom. Because it starts at -1, it returns -1 when no
		// name contains "户".
		int maxRoom = -1;//假设的最大户号
		for (int j = 0; j < rooms.size(); j++) {
			ProcedureRoomInfo r = rooms.get(j);
			if(r != null){
				String roomName = r.getRoomName();
				if(r != null && roomName.contains("户")){
					if(roomName.contains("户")){
						String name = roomName.substring(0, roomName.length()-1);		
						//根据该楼楼层计算出户名称
						String RoomNumCalculated = name.substring(String.valueOf(floor).length(), name.length());
						if(maxRoom < Integer.parseInt(RoomNumCalculated)){
							maxRoom = Integer.parseInt(RoomNumCalculated);
						}
					}
				}
			}
		}
		return maxRoom;
	}
		
	//获取该户的户号
	private int gerRoomNum(int floor,ProcedureRoomInfo r){
		// Parses one room's number the same way: floor 5 and "501户" give 1. A name without "户"
		// gives -1.
		String roomName = r.getRoomName();
		if(r != null && roomName.contains("户")){
			if(roomName.contains("户")){
				String name = roomName.substring(0, roomName.length()-1);		
				//根据该楼楼层计算出户名称
				String RoomNumCalculated = name.substring(String.valueOf(floor).length(), name.length());
				return Integer.parseInt(RoomNumCalculated);
			}
		}
		return -1;
	}
	
	private int roomWidth(int adapterFloor){
		// Returns the side of one square cell in pixels: the usable height divided by the number
		// of floors, with integer division dropping the remainder. adapterFloor must be above
		// zero.
		int roomWidth= 0;
		int bHeight;
		// Density is truncated, so any density from 3.0 up to below 4 takes the pixel branch. For
		// example, 1920 px minus 936 px (312 dp at 3x) leaves 984 px, and 20 floors give 49 per
		// cell. The other branch subtracts the same 312 in dp and converts the rest to pixels.
		if(density == 3){
			bHeight = DeviceHeight - dp2px(mConent,50) - dp2px(mConent,41) - dp2px(mConent,60) - dp2px(mConent,22)- dp2px(mConent,22) - dp2px(mConent,59) - dp2px(mConent,10) - dp2px(mConent,48); 
		}else{
			bHeight = dp2px(mConent, devHeight - 50 - 41 - 60 - 22 - 22 - 59 - 10 - 48);
		}
		roomWidth = bHeight/adapterFloor;
		TLog.log("bHeight -- >" + bHeight + "adapterfloor -->" + adapterFloor + "roomWidth -->" + roomWidth);
		return roomWidth;
	}
	
	/**
	 * Rounds to the nearest pixel: 50 dp at density 2.75 is 137.5, which becomes 138.
	 */
	private int dp2px(Context context,float dp){  
	    final float scale = context.getResources().getDisplayMetrics().density;  
	   return (int)(dp*scale +0.5f);  
	}  
	/**
	 * Inverse of dp2px, rounded the same way: 1920 px at density 3 gives 640 dp.
	 */
	private int px2dip(Context context, float pxValue) {  
		final float scale = context.getResources().getDisplayMetrics().density;  
		return (int)(pxValue / scale + 0.5f);   
	}
	
	
	/**
	 * As an inner class it reads mConent and _data from the adapter and writes cellHeight, so
	 * mConent must already be set when it is built.
	 */
	public class ViewHolder{
		View llRoom;
		RelativeLayout [] roomStatus;//户状态背景
		View [] roomIvStatus;//不合格标志View
		View [] viewSides;//户左侧竖线
		View [] viewBottoms;//户底部横线
		View lineView;//最右侧竖线View
		LinearLayout llRoomAdd;//动态填充户view
		
		public ViewHolder(View v , int roomNum) {
			llRoomAdd = (LinearLayout)v.findViewById(R.id.ll_room_add);
			viewSides = new View[roomNum];
			viewBottoms = new View[roomNum];
			roomStatus = new RelativeLayout[roomNum];
			roomIvStatus = new View[roomNum];
			//动态填充l_room
			cellHeight = roomWidth(_data.size());
			// One room layout is inflated per cell. Above 25 floors each cell is twice as wide as
			// it is tall: at 984 px and 30 floors the side is 32, giving 64 by 32.
			for(int i=0;i<roomNum;i++){
				llRoom = getLayoutInflater(mConent).inflate(R.layout.item_procedureprogress_room, null);
				viewSides[i]=llRoom.findViewById(R.id.room_left1);
				viewBottoms[i]=llRoom.findViewById(R.id.room_bottom1);
				roomStatus[i]=(RelativeLayout)llRoom.findViewById(R.id.room_status1);
				roomIvStatus[i]=llRoom.findViewById(R.id.room_iv_status1);
				//确定每一户的宽度，根据楼层列数论
				if(_data.size()>25){
					LayoutParams lp = new LayoutParams(cellHeight*2,cellHeight);
					llRoom.setLayoutParams(lp);
				}else{
					LayoutParams lp = new LayoutParams(cellHeight,cellHeight);
					llRoom.setLayoutParams(lp);
				}
				
				//确定每一户中左Lay的高度与宽度
				LayoutParams paramsSide = viewSides[i].getLayoutParams();
				// The left line is 1 px wide and one cell tall, and the bottom line set below is 1
				// px tall and as wide as the cell.
				paramsSide.width = 1;
				paramsSide.height = cellHeight;
				viewSides[i].setLayoutParams(paramsSide);


				//确定每一户底lay宽度
				LayoutParams paramsBottom = viewBottoms[i].getLayoutParams();
				if(_data.size()>25){
					paramsBottom.width = cellHeight*2;
				}else{
					paramsBottom.width = cellHeight;
				}
				paramsBottom.height = 1;
				viewBottoms[i].setBackgroundColor(AppContext.mResource.getColor(R.color.progress_bg_bottom_line));
				viewBottoms[i].setLayoutParams(paramsBottom);
				
				//确定每一户中status lay的宽度和高度
				LayoutParams paramsStatus = roomStatus[i].getLayoutParams();
				if(_data.size()>25){
					paramsStatus.width = cellHeight*2;
				}else{
					paramsStatus.width = cellHeight;
				}
				paramsStatus.height = cellHeight;
				roomStatus[i].setLayoutParams(paramsStatus);
				
				//确定每一户中验收不合格标志lay的宽度和高度
				LayoutParams paramsIvstatus = roomIvStatus[i].getLayoutParams();
				if(_data.size()>25){
					paramsIvstatus.width = cellHeight*2;
				}else{
					paramsIvstatus.width = cellHeight;
				}
				paramsIvstatus.height = cellHeight;
				roomIvStatus[i].setLayoutParams(paramsIvstatus);
				
				
				llRoomAdd.addView(llRoom);
				// After the last cell, a 1 px line one cell tall is appended as the right border.
				// getRealView shows or removes it through lineView.
				if(i==roomNum-1){
					lineView = new View(mConent);
					LayoutParams paramsLine = new LayoutParams(1,cellHeight);
					lineView.setBackgroundColor(AppContext.mResource.getColor(R.color.progress_bg_bottom_line));
					lineView.setLayoutParams(paramsLine);
					llRoomAdd.addView(lineView);
				}
				
			}
		}
	}
}
