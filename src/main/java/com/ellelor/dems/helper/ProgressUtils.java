/*
 * Turns floor data into short room labels and finds which room positions are not yet used. Both
 * label methods drop from each room name as many leading characters as the floor number has
 * digits; getRoomNamess first picks the floor with the most rooms. getVolidRoom then compares such
 * labels against a list of used labels and returns the positions that are absent.
 */
package com.ellelor.dems.helper;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.dems.model.bean.appraisal.FloorInfo;
import com.ellelor.dems.model.bean.appraisal.RoomInfo;

import java.util.ArrayList;
import java.util.List;

public class ProgressUtils {
    public static  String[] getRoomNamess(List<FloorInfo> floors) {
            //先找到房间数最多的楼层
            int max = 0;
            int maxPos = 0;
            // Strict less-than keeps the first floor on ties; if no floor has rooms, maxPos stays
            // 0. An empty floors list makes floors.get below throw.
            for(int i = 0;i<floors.size();i++){
                FloorInfo floorInfo = floors.get(i);
                if(floorInfo == null){
                    continue;
                }
                List<RoomInfo> rooms = floorInfo.getRooms();
                if(rooms == null){
                    continue;
                }
                if(max < rooms.size()){
                    max = rooms.size();
                    maxPos = i;
                }
            }
            FloorInfo floorInfo = floors.get(maxPos);
            if(floorInfo == null){
                return null;
            }
            int floorValue = floorInfo.getFloor();
            List<RoomInfo> rooms = floorInfo.getRooms();
            if(rooms == null || rooms.size() == 0){
                return null;
            }
            // Null room entries are skipped, leaving null slots at their positions in the returned
            // array.
            String[] names = new String[rooms.size()];
            for(int m = 0; m<rooms.size();m++){
                RoomInfo roomInfo = rooms.get(m);
                if(roomInfo == null){
                    continue;
                }
                String roomName = roomInfo.getRoomName();
                // Cuts the floor number's digit count off the front, e.g. floor 12 and room "1203"
                // give "03"; the cut is made without checking that the name really starts with the
                // floor number.
                String value = roomName.substring(String.valueOf(floorValue).length(),roomName.length());
                names[m] = value;
            }
            return names;
    }

    public static String[] getRoomNames(FloorInfo floor) {
        if(floor == null){
            return null;
        }
        int floorValue = floor.getFloor();
        List<RoomInfo> rooms = floor.getRooms();
        if(rooms == null || rooms.size() == 0){
            return null;
        }
        String[] names = new String[rooms.size()];
        for(int m = 0; m<rooms.size();m++){
            RoomInfo roomInfo = rooms.get(m);
            if(roomInfo == null){
                continue;
            }
            String roomName = roomInfo.getRoomName();
            // Same prefix cut as in getRoomNamess, e.g. floor 3 and room "305" give "05".
            String value = roomName.substring(String.valueOf(floorValue).length(),roomName.length());
            names[m] = value;
        }
        return names;
    }



    /**
     * 获取有效的房间ID值数组
     */
    public static ArrayList<String> getVolidRoom(String[] names, String[] usedRoomNames) {
        // null comes back when nothing is used, when both arrays are the same length, or when more
        // names are used than exist, so null does not only mean no free rooms.
        if(usedRoomNames == null || usedRoomNames.length == 0){
            return null;
        }
        if(names.length == usedRoomNames.length){
            return null;
        }
        if(names.length > usedRoomNames.length){
            ArrayList<String> retVal = new ArrayList<>();
            // Collects as strings the indexes of names missing from usedRoomNames, e.g. names
            // {"01","02","03"} and used {"02"} give ["0","2"].
            for(int i = 0;i<names.length;i++){
                int j = 0;
                for(; j<usedRoomNames.length; j++){
                    if(StringUtils.equals(names[i],usedRoomNames[j])){
                        break;
                    }
                }
                if(j == usedRoomNames.length){
                    //该房间是有效房间
                    retVal.add(i + "");
                }
            }
            return retVal;
        }
        return null;
    }
}
