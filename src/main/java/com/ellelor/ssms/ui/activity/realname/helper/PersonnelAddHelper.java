/*
 * Builds fixed option lists for the single-choice pickers on the personnel form, choosing a list
 * by the id of the view that was tapped. getInitSelecSingleList is the only public entry point and
 * dispatches to one of two private builders. Each builder creates a new ArrayList on every call,
 * so a caller can change selections without affecting later calls.
 */
package com.ellelor.ssms.ui.activity.realname.helper;

import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.ssms.R;

import java.util.ArrayList;
import java.util.List;

public class PersonnelAddHelper {
	private static final String TAG = PersonnelAddHelper.class.getSimpleName();

	/**
	 * R.id.manType and R.id.manMoudle both map to the team-group list. Any id that is not matched
	 * falls back to the school-record list, so this never returns null.
	 */
	public static List<SelectEntity> getInitSelecSingleList(int checkId) {
		if (checkId == R.id.schoolRecord) {
			// 学位
			return getSchoolRecordList();
		} else if (checkId == R.id.manType) {
			//工种
			return getTeamgroup();
		} else if (checkId == R.id.manMoudle) {
			return getTeamgroup();
		}  else {
			return getSchoolRecordList();
		}
	}

	/**
	 * Entries get ids "1" to "6", then "100" for the final catch-all entry. Only the first two
	 * entries are created with select set to true; the rest keep SelectEntity's default.
	 */
	private static List<SelectEntity> getSchoolRecordList(){
		List<SelectEntity> views = new ArrayList<SelectEntity>();
		SelectEntity selectEntity1 = new SelectEntity();
		selectEntity1.setId("1");
		selectEntity1.setName("研究生");
		selectEntity1.setSelect(true);
		views.add(selectEntity1);

		SelectEntity selectEntity2 = new SelectEntity();
		selectEntity2.setId("2");
		selectEntity2.setName("大学本科");
		selectEntity2.setSelect(true);
		views.add(selectEntity2);

		SelectEntity selectEntity3 = new SelectEntity();
		selectEntity3.setId("3");
		selectEntity3.setName("大学专科");
		views.add(selectEntity3);


		SelectEntity selectEntity4 = new SelectEntity();
		selectEntity4.setId("4");
		selectEntity4.setName("高中");
		views.add(selectEntity4);

		SelectEntity selectEntity5 = new SelectEntity();
		selectEntity5.setId("5");
		selectEntity5.setName("初中");
		views.add(selectEntity5);

		SelectEntity selectEntity6 = new SelectEntity();
		selectEntity6.setId("6");
		selectEntity6.setName("小学");
		views.add(selectEntity6);

		SelectEntity selectEntity8 = new SelectEntity();
		selectEntity8.setId("100");
		selectEntity8.setName("其他");
		views.add(selectEntity8);

		return views;
	}

	/**
	 * Follows the same pattern as getSchoolRecordList: ids "1" to "5", then "100" for the last
	 * entry, with only the first two entries flagged as selected.
	 */
	private static List<SelectEntity> getTeamgroup(){
		List<SelectEntity> views = new ArrayList<SelectEntity>();
		SelectEntity selectEntity1 = new SelectEntity();
		selectEntity1.setId("1");
		selectEntity1.setName("木工班");
		selectEntity1.setSelect(true);
		views.add(selectEntity1);

		SelectEntity selectEntity2 = new SelectEntity();
		selectEntity2.setId("2");
		selectEntity2.setName("架子班");
		selectEntity2.setSelect(true);
		views.add(selectEntity2);

		SelectEntity selectEntity3 = new SelectEntity();
		selectEntity3.setId("3");
		selectEntity3.setName("泥工班");
		views.add(selectEntity3);

		SelectEntity selectEntity4 = new SelectEntity();
		selectEntity4.setId("4");
		selectEntity4.setName("电工班");
		views.add(selectEntity4);

		SelectEntity selectEntity5 = new SelectEntity();
		selectEntity5.setId("5");
		selectEntity5.setName("材料班");
		views.add(selectEntity5);

		SelectEntity selectEntity8 = new SelectEntity();
		selectEntity8.setId("100");
		selectEntity8.setName("其他");
		views.add(selectEntity8);

		return views;
	}
}
