/*
 * Holds one shared instance that turns the app's numeric codes into Chinese display text and back.
 * getSelectSingleList builds the filter or sort option list for a screen, keyed by a selector
 * string. tranformWarnContent maps an alarm code to its label. tranformTypeContent maps a device
 * or area name to its code. The three showPlanType methods fill a TextView from a ScheduleEntity's
 * plan type name. Codes 1 to 34 mean the same thing in getSelectSingleList and
 * tranformWarnContent, so an id picked from a list can be passed straight back for its label.
 */
package com.ellelor.ssms.ui.activity.monitoring;

import android.content.Context;
import android.widget.TextView;

import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.schedule.bean.ScheduleEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * type
 * 1 复合型漏电流探测器(漏电流+温感)
 * 2:三相电流表
 * 3:空气开关
 * 4:烟感探测器
 * 5:防火门探测器
 *
 * type1 漏电流内
 * 温度报警 26
 * 漏电流报警 27
 *
 * type3 塔機
 * 力矩报警 1
 * 风速报警 2
 * 高度上限位报警 3
 * 幅度内限位报警 4
 * 幅度外限位报警 5
 * 顺时针回转限位报警 6
 * 逆时针回转限位报警 7
 * 倾角报警 8
 * 禁入区报警 9
 * A类禁吊区域报警 10
 * B类禁吊区域报警 11
 * 多机防撞报警 12
 *
 * type6 围墙
 * 人数报警 13
 * 载重报警 14
 * 速度报警 15
 * 高度报警 16
 * 倾角X报警 17
 * 倾角Y报警 18
 * 风速报警 19
 *
 * type7 升降机
 * 1号电机报警 20
 * 2号电机报警 21
 * 3号电机报警 22
 * 防冲顶报警 23
 * 防坠器报警 24
 * 下限位报警 25
 *
 * type 8预警
 * pm2.5预警 28
 * pm10预警 29
 * tsp预警 30
 * 噪音预警 31
 * 温度预警 32
 * 湿度预警 33
 * 风速预警 34
 */
public class TranformAlarm {
    /**
     * Set only when the shared instance is first created through getInstance(Context); if the
     * no-argument overload runs first, this stays null for the life of the instance.
     */
    private Context mContext;
    /**
     * The single object handed out by both getInstance overloads; once set it is never replaced or
     * cleared.
     */
    private static TranformAlarm instance;
    private TranformAlarm(Context context){
        mContext = context;
    }
    private TranformAlarm(){};
    /**
     * Synchronized so two threads making the first call cannot each build an instance. After the
     * first call the context argument is ignored, so whichever overload runs first decides whether
     * mContext is set.
     */
    public static synchronized TranformAlarm getInstance(Context context){
        if(instance == null){
            instance = new TranformAlarm(context);
        }
        return instance;
    }

    /**
     * Shares the same instance field and lock as the Context overload. Calling this first fixes
     * the instance with a null mContext.
     */
    public static synchronized TranformAlarm getInstance(){
        if(instance == null){
            instance = new TranformAlarm();
        }
        return instance;
    }

    /**
     * 通过类型获取到对应的类型的id跟实体类
     * @param selectType
     * @return
     */
    public List<SelectEntity> getSelectSingleList(String selectType){
        // A fresh list is built on every call, so callers can flip the select flags on its entries
        // without affecting other screens. An unknown selector, or a null one (the constant-first
        // equals calls just return false), leaves it empty.
        List<SelectEntity> list = new ArrayList<>();
        if("0".equals(selectType)){
            //预警
            SelectEntity entity = new SelectEntity();
            // The leading "all" option uses an empty id, which callers can take to mean no filter.
            // Selectors "5", "8" and "10" have no such entry.
            entity.setId("");
            entity.setName("全部类型");
            entity.setSelect(false);
            list.add(entity);

            SelectEntity entity1 = new SelectEntity();
            // Ids 28 to 34 are the same codes tranformWarnContent turns back into these exact
            // labels, e.g. "31" gives 噪音预警.
            entity1.setId("28");
            entity1.setName("pm2.5预警");
            entity1.setSelect(false);
            list.add(entity1);

            SelectEntity entity2 = new SelectEntity();
            entity2.setId("29");
            entity2.setName("pm10预警");
            entity2.setSelect(false);
            list.add(entity2);

            SelectEntity entity4 = new SelectEntity();
            entity4.setId("30");
            entity4.setName("tsp预警");
            entity4.setSelect(false);
            list.add(entity4);

            SelectEntity entity5 = new SelectEntity();
            entity5.setId("31");
            entity5.setName("噪音预警");
            entity5.setSelect(false);
            list.add(entity5);

            SelectEntity entity6 = new SelectEntity();
            entity6.setId("32");
            entity6.setName("温度预警");
            entity6.setSelect(false);
            list.add(entity6);

            SelectEntity entity7 = new SelectEntity();
            entity7.setId("33");
            entity7.setName("湿度预警");
            entity7.setSelect(false);
            list.add(entity7);


            SelectEntity entity8 = new SelectEntity();
            entity8.setId("34");
            entity8.setName("风速预警");
            entity8.setSelect(false);
            list.add(entity8);

        }else if("1".equals(selectType)){
            //漏电流
            SelectEntity entity = new SelectEntity();
            // Every "all" entry starts unselected like the rest, so no option is highlighted until
            // the caller marks one.
            entity.setId("");
            entity.setName("全部类型");
            entity.setSelect(false);
            list.add(entity);

            SelectEntity entity1 = new SelectEntity();
            // Selector "1" offers only codes 26 and 27, the temperature and leakage-current
            // alarms.
            entity1.setId("26");
            entity1.setName("温度报警");
            entity1.setSelect(false);
            list.add(entity1);

            SelectEntity entity2 = new SelectEntity();
            entity2.setId("27");
            entity2.setName("漏电流报警");
            entity2.setSelect(false);
            list.add(entity2);
        }else if("2".equals(selectType)){
            //塔吊
            SelectEntity entity = new SelectEntity();
            entity.setId("");
            entity.setName("全部类型");
            entity.setSelect(false);
            list.add(entity);

            SelectEntity entity1 = new SelectEntity();
            // Selector "2" lists codes 1 to 12 in numeric order, so position n after the "all"
            // entry holds code n.
            entity1.setId("1");
            entity1.setName("力矩报警");
            entity1.setSelect(false);
            list.add(entity1);

            SelectEntity entity2 = new SelectEntity();
            entity2.setId("2");
            entity2.setName("风速报警");
            entity2.setSelect(false);
            list.add(entity2);

            SelectEntity entity4 = new SelectEntity();
            entity4.setId("3");
            entity4.setName("高度上限位报警");
            entity4.setSelect(false);
            list.add(entity4);

            SelectEntity entity5 = new SelectEntity();
            entity5.setId("4");
            entity5.setName("幅度内限位报警");
            entity5.setSelect(false);
            list.add(entity5);

            SelectEntity entity6 = new SelectEntity();
            entity6.setId("5");
            entity6.setName("幅度外限位报警");
            entity6.setSelect(false);
            list.add(entity6);

            SelectEntity entity7 = new SelectEntity();
            entity7.setId("6");
            entity7.setName("顺时针回转限位报警");
            entity7.setSelect(false);
            list.add(entity7);

            SelectEntity entity8 = new SelectEntity();
            entity8.setId("7");
            entity8.setName("逆时针回转限位报警");
            entity8.setSelect(false);
            list.add(entity8);


            SelectEntity entity9 = new SelectEntity();
            entity9.setId("8");
            entity9.setName("倾角报警");
            entity9.setSelect(false);
            list.add(entity9);

            SelectEntity entity10 = new SelectEntity();
            entity10.setId("9");
            entity10.setName("禁入区报警");
            entity10.setSelect(false);
            list.add(entity10);

            SelectEntity entity11 = new SelectEntity();
            entity11.setId("10");
            entity11.setName("A类禁吊区域报警");
            entity11.setSelect(false);
            list.add(entity11);

            SelectEntity entity12 = new SelectEntity();
            entity12.setId("11");
            entity12.setName("B类禁吊区域报警");
            entity12.setSelect(false);
            list.add(entity12);

            SelectEntity entity13 = new SelectEntity();
            entity13.setId("12");
            entity13.setName("多机防撞报警");
            entity13.setSelect(false);
            list.add(entity13);

        }else if("3".equals(selectType)){
            //其他升降机烟感
            SelectEntity entity = new SelectEntity();
            entity.setId("");
            entity.setName("全部类型");
            entity.setSelect(false);
            list.add(entity);

            SelectEntity entity1 = new SelectEntity();
            // Selector "3" merges two code groups into one list: 13 to 19 and 20 to 25. That gives
            // 13 alarm entries after "all", covering codes 13 through 25.
            entity1.setId("13");
            entity1.setName("人数报警");
            entity1.setSelect(false);
            list.add(entity1);

            SelectEntity entity2 = new SelectEntity();
            entity2.setId("14");
            entity2.setName("载重报警");
            entity2.setSelect(false);
            list.add(entity2);

            SelectEntity entity4 = new SelectEntity();
            entity4.setId("15");
            entity4.setName("速度报警");
            entity4.setSelect(false);
            list.add(entity4);

            SelectEntity entity5 = new SelectEntity();
            entity5.setId("16");
            entity5.setName("高度报警");
            entity5.setSelect(false);
            list.add(entity5);

            SelectEntity entity6 = new SelectEntity();
            entity6.setId("17");
            entity6.setName("倾角X报警");
            entity6.setSelect(false);
            list.add(entity6);

            SelectEntity entity7 = new SelectEntity();
            entity7.setId("18");
            entity7.setName("倾角Y报警");
            entity7.setSelect(false);
            list.add(entity7);

            SelectEntity entity8 = new SelectEntity();
            entity8.setId("19");
            entity8.setName("风速报警");
            entity8.setSelect(false);
            list.add(entity8);

            SelectEntity entity9 = new SelectEntity();
            entity9.setId("20");
            entity9.setName("1号电机报警");
            entity9.setSelect(false);
            list.add(entity9);

            SelectEntity entity10 = new SelectEntity();
            entity10.setId("21");
            entity10.setName("2号电机报警");
            entity10.setSelect(false);
            list.add(entity10);

            SelectEntity entity11 = new SelectEntity();
            entity11.setId("22");
            entity11.setName("3号电机报警");
            entity11.setSelect(false);
            list.add(entity11);

            SelectEntity entity12 = new SelectEntity();
            entity12.setId("23");
            entity12.setName("防冲顶报警");
            entity12.setSelect(false);
            list.add(entity12);

            SelectEntity entity13 = new SelectEntity();
            entity13.setId("24");
            entity13.setName("防坠器报警");
            entity13.setSelect(false);
            list.add(entity13);

            SelectEntity entity14 = new SelectEntity();
            entity14.setId("25");
            entity14.setName("下限位报警");
            entity14.setSelect(false);
            list.add(entity14);
        }else if("4".equals(selectType)){
            //计划
            SelectEntity entity = new SelectEntity();
            entity.setId("");
            entity.setName("全部计划");
            entity.setSelect(false);
            list.add(entity);

            SelectEntity entity1 = new SelectEntity();
            // Selector "4" switches to plan types, whose ids 1 to 3 restart from 1 and do not
            // match the alarm codes. These names are the same strings the showPlanType methods
            // compare against getScheduleTypeName.
            entity1.setId("1");
            entity1.setName("周计划");
            entity1.setSelect(false);
            list.add(entity1);

            SelectEntity entity2 = new SelectEntity();
            entity2.setId("2");
            entity2.setName("月计划");
            entity2.setSelect(false);
            list.add(entity2);

            SelectEntity entity4 = new SelectEntity();
            entity4.setId("3");
            entity4.setName("总计划");
            entity4.setSelect(false);
            list.add(entity4);
        }else if("5".equals(selectType)){
            //修改
            SelectEntity entity = new SelectEntity();
            // Selector "5" has no "all" entry and its ids start at "0". The first option, id "0",
            // is ascending time and the second, id "1", is descending.
            entity.setId("0");
            entity.setName("时间升序");
            entity.setSelect(false);
            list.add(entity);

            SelectEntity entity1 = new SelectEntity();
            entity1.setId("1");
            entity1.setName("时间降序");
            entity1.setSelect(false);
            list.add(entity1);

        }else if("6".equals(selectType)){
            //计划安全日志
            SelectEntity entity = new SelectEntity();
            entity.setId("");
            entity.setName("全部");
            entity.setSelect(false);
            list.add(entity);

            SelectEntity entity1 = new SelectEntity();
            // Selector "6" offers only status ids 4 and 5 after "all". The list does not include
            // ids 1 to 3, which selector "7" uses for review states.
            entity1.setId("4");
            entity1.setName("已完成");
            entity1.setSelect(false);
            list.add(entity1);

            SelectEntity entity2 = new SelectEntity();
            entity2.setId("5");
            entity2.setName("已作废");
            entity2.setSelect(false);
            list.add(entity2);
        }else if("7".equals(selectType)){
            //计划审核
            SelectEntity entity = new SelectEntity();
            entity.setId("");
            entity.setName("全部");
            entity.setSelect(false);
            list.add(entity);

            SelectEntity entity1 = new SelectEntity();
            // Selector "7" uses ids 1 to 3 for review states. These overlap numerically with the
            // plan type ids of selector "4" but are a separate code space.
            entity1.setId("1");
            entity1.setName("一级审核中");
            entity1.setSelect(false);
            list.add(entity1);

            SelectEntity entity2 = new SelectEntity();
            entity2.setId("2");
            entity2.setName("二级审核中");
            entity2.setSelect(false);
            list.add(entity2);

            SelectEntity entity4 = new SelectEntity();
            entity4.setId("3");
            entity4.setName("审核不通过");
            entity4.setSelect(false);
            list.add(entity4);
        }else if("8".equals(selectType)){
            //计划排序
            SelectEntity entity = new SelectEntity();
            entity = new SelectEntity();
            // Selector "8" has no "all" entry and its ids run downward, 6 to 1, in display order.
            // So position 0 is id "6" (this week ascending) and position 5 is id "1" (this year
            // descending); callers must read getId, not the list index.
            entity.setId("6");
            entity.setName("本周升序");
            entity.setSelect(false);
            list.add(entity);

            SelectEntity entity1 = new SelectEntity();
            entity1.setId("5");
            entity1.setName("本周降序");
            entity1.setSelect(false);
            list.add(entity1);

            SelectEntity entity2 = new SelectEntity();
            entity2.setId("4");
            entity2.setName("本月升序");
            entity2.setSelect(false);
            list.add(entity2);

            SelectEntity entity4 = new SelectEntity();
            entity4.setId("3");
            entity4.setName("本月降序");
            entity4.setSelect(false);
            list.add(entity4);

            SelectEntity entity5 = new SelectEntity();
            entity5.setId("2");
            entity5.setName("本年升序");
            entity5.setSelect(false);
            list.add(entity5);

            SelectEntity entity6 = new SelectEntity();
            entity6.setId("1");
            entity6.setName("本年降序");
            entity6.setSelect(false);
            list.add(entity6);
        }else if("9".equals(selectType)){
            //计划反馈
            SelectEntity entity = new SelectEntity();
            entity.setId("");
            entity.setName("全部");
            entity.setSelect(false);
            list.add(entity);

            SelectEntity entity1 = new SelectEntity();
            // Display order here is 0, 2, 1 (not fed back, in progress, done), so the ids are not
            // sorted. The list index again differs from the id.
            entity1.setId("0");
            entity1.setName("未反馈");
            entity1.setSelect(false);
            list.add(entity1);

            SelectEntity entity2 = new SelectEntity();
            entity2.setId("2");
            entity2.setName("反馈中");
            entity2.setSelect(false);
            list.add(entity2);

            SelectEntity entity4 = new SelectEntity();
            entity4.setId("1");
            entity4.setName("反馈完");
            entity4.setSelect(false);
            list.add(entity4);
        }else if("10".equals(selectType)){
            //文件管理
            SelectEntity entity = new SelectEntity();
            // Selector "10" pairs ids by field: 2 and 1 sort by modification time, 4 and 3 by
            // name. The larger id of each pair comes first in the list.
            entity.setId("2");
            entity.setName("修改时间从远到近");
            entity.setSelect(false);
            list.add(entity);

            SelectEntity entity1 = new SelectEntity();
            entity1.setId("1");
            entity1.setName("修改时间从近到远");
            entity1.setSelect(false);
            list.add(entity1);

            SelectEntity entity2 = new SelectEntity();
            entity2.setId("4");
            entity2.setName("名称从A到Z");
            entity2.setSelect(false);
            list.add(entity2);

            SelectEntity entity4 = new SelectEntity();
            entity4.setId("3");
            entity4.setName("名称从Z到A");
            entity4.setSelect(false);
            list.add(entity4);
        }

        // Reached by every branch, including an unknown selector, so the method never returns
        // null.
        return list;
    }

    /**
     * 根据类型转换不同的报警内容
     */
    public String tranformWarnContent(String type){
        // Stays empty for any code that no case matches, so callers get "" rather than null.
        String warnContent = "";
        // A String switch calls hashCode on its argument, so a null type throws
        // NullPointerException here, unlike the null-tolerant checks in getSelectSingleList.
        switch (type){
            case "1"://塔机力矩报警
                // Cases 1 to 12 use the codes getSelectSingleList lists under selector "2".
                warnContent = "力矩报警";
                break;
            case "2"://塔机风速报警
                warnContent = "风速报警";
                break;
            case "3"://塔机高度上限位报警
                warnContent = "高度上限位报警";
                break;
            case "4"://塔机幅度内限位报警
                warnContent = "幅度内限位报警" ;
                break;
            case "5"://塔机幅度外限位报警
                warnContent = "幅度外限位报警";
                break;
            case "6"://塔机顺时针回转限位报警
                warnContent = "顺时针回转限位报警";
                break;
            case "7"://塔机逆时针回转限位报警
                warnContent = "逆时针回转限位报警";
                break;
            case "8"://塔机倾角报警
                warnContent = "倾角报警";
                break;
            case "9"://塔机禁入区报警
                warnContent = "禁入区报警";
                break;
            case "10"://塔机A类禁吊区报警
                warnContent = "A类禁吊区域报警";
                break;
            case "11"://塔机B类禁吊区报警
                warnContent = "B类禁吊区域报警";
                break;
            case "12"://塔机多机防撞报警
                warnContent = "多机防撞报警";
                break;
            case "13"://围墙人数报警
                // Cases 13 to 25 use the codes that selector "3" lists together.
                warnContent = "人数报警";
                break;
            case "14"://围墙载重报警
                warnContent = "载重报警";
                break;
            case "15"://围墙速度报警
                warnContent = "速度报警";
                break;
            case "16"://围墙高度报警
                warnContent = "高度报警";
                break;
            case "17"://围墙倾角x报警
                warnContent = "倾角X报警";
                break;
            case "18"://围墙倾角y报警
                warnContent = "倾角Y报警";
                break;
            case "19"://围墙风速报警
                // Codes 2 and 19 both return 风速报警. The label alone cannot tell which code produced
                // it, and 34 returns the similar 风速预警.
                warnContent = "风速报警";
                break;
            case "20"://升降机1号电机报警
                warnContent = "1号电机报警";
                break;
            case "21"://升降机2号电机报警
                warnContent = "2号电机报警";
                break;
            case "22"://升降机3号电机报警
                warnContent = "3号电机报警";
                break;
            case "23"://升降机防冲顶报警
                warnContent = "防冲顶报警";
                break;
            case "24"://升降机防坠器报警
                warnContent = "防坠器报警";
                break;
            case "25"://升降机下限位报警
                warnContent = "下限位报警";
                break;
            case "26"://温度报警
                // Code 26 gives 温度报警 (an alarm) while code 32 gives 温度预警 (a warning). They come
                // from selectors "1" and "0" respectively.
                warnContent = "温度报警";
                break;
            case "27"://漏电流报警
                warnContent = "漏电流报警";
                break;
            case "28":// pm2.5预警
                warnContent = "pm2.5预警";
                break;
            case "29":// pm10预警
                warnContent = "pm10预警";
                break;
            case "30":// tsp预警
                warnContent = "tsp预警";
                break;
            case "31":// 噪音预警
                warnContent = "噪音预警";
                break;
            case "32":// 温度预警
                warnContent = "温度预警";
                break;
            case "33":// 湿度预警
                warnContent = "湿度预警";
                break;
            case "34":// 风速预警
                warnContent = "风速预警";
                break;
            // Unmatched codes such as "0" or "35" fall here and return the initial empty string.
            default:
                break;
        }
        return warnContent;
    }

    /**
     * 转换类型的数据
     * @param typeName
     * @return
     */
    public String tranformTypeContent(String typeName){
        // Returned unchanged when typeName matches none of the eight names below, so an unknown
        // name yields "".
        String type = "";
        // Matching is exact, character for character, including the parentheses in the first name.
        // A null typeName throws NullPointerException, as in tranformWarnContent.
        switch (typeName){
            case "复合型漏电流探测器(漏电流+温感)":
                // The five device names map to 1 to 5, the same numbering the class comment gives
                // for device types.
                type = "1";
                break;
            case "三相电流表":
                type = "2";
                break;
            case "空气开关":
                type = "3";

                break;
            case "烟感探测器":
                type = "4";

                break;
            case "防火门探测器":
                type = "5";

                break;
            case "生活区":
                // Codes 6 to 8 come from three further names that follow the five device names.
                type = "6";
                break;
            case "施工现场":
                type = "7";
                break;
            case "配电房":
                type = "8";
                break;
        }
        return type;
    }

    /**
     * Builds a title whose shape depends on the plan type. For a month plan with month 3 and name
     * "A" it shows "3月_A". A total plan shows just the name. A null scheduleEntity throws on the
     * first getter call.
     */
    public void showPlanTypeTitle(TextView planTitle,ScheduleEntity scheduleEntity){
        // When the type name is none of the three known strings, no branch runs and the TextView
        // keeps whatever text it already had.
        if("总计划".equals(scheduleEntity.getScheduleTypeName())){
            planTitle.setText(scheduleEntity.getScheduleName());
        }else  if("月计划".equals(scheduleEntity.getScheduleTypeName())){
            // The month value is joined by string concatenation, so a null month shows as
            // "null月_".
            planTitle.setText(scheduleEntity.getScheduleMonth()+"月_"+scheduleEntity.getScheduleName());
        }else  if("周计划".equals(scheduleEntity.getScheduleTypeName())){
            // With month 3, week 2 and name "A" this produces "3月2周_A".
            planTitle.setText(scheduleEntity.getScheduleMonth()+"月"+scheduleEntity.getScheduleWeek()+"周_"+scheduleEntity.getScheduleName());
        }
    }
    /**
     * Gives each known plan type a one-character badge and its own coloured background. An unknown
     * type name leaves both the text and the background untouched.
     */
    public void showPlanTypeCommonShape(TextView planType,ScheduleEntity scheduleEntity){

        if("总计划".equals(scheduleEntity.getScheduleTypeName())){
            planType.setText("总");
            // Each of the three types sets a different drawable, so the colour alone identifies
            // the plan type.
            planType.setBackgroundResource(R.drawable.shape_status_tag);
        }else  if("月计划".equals(scheduleEntity.getScheduleTypeName())){
            planType.setText("月");
            planType.setBackgroundResource(R.drawable.shape_tag_green);
        }else  if("周计划".equals(scheduleEntity.getScheduleTypeName())){
            planType.setText("周");
            planType.setBackgroundResource(R.drawable.shape_tag_orange);
        }
    }
    /**
     * Uses the same one-character badges as showPlanTypeCommonShape but one gray background for
     * all types. An unknown type keeps its old text yet still turns gray.
     */
    public void showPlanTypeGrayShape(TextView planType,ScheduleEntity scheduleEntity){
        if("总计划".equals(scheduleEntity.getScheduleTypeName())){
            planType.setText("总");
        }else  if("月计划".equals(scheduleEntity.getScheduleTypeName())){
            planType.setText("月");
        }else  if("周计划".equals(scheduleEntity.getScheduleTypeName())){
            planType.setText("周");
        }
        // Runs outside the if chain, so the gray drawable is applied for every entity, matched or
        // not.
        planType.setBackgroundResource(R.drawable.shape_status_gray_tag);
    }
}
