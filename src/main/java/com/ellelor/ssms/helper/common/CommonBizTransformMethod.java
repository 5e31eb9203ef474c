/*
 * Builds the fixed choice lists and code lookups behind dropdown pickers: attendance-machine
 * verification types, device status, entry/exit direction, machine brands, provinces, ethnic
 * groups, education levels, project categories and project statuses. Each list method returns a
 * new ArrayList of SelectEntity items, each with a string id, a display name and selection set to
 * false. The matching converter methods translate one way between an id and its name using chains
 * of equals checks. Each converter returns an empty string for unknown input, except the education
 * converter, which returns "9", and the status converter, which treats null as "0". The list and
 * converter for a category repeat the same pairs, so adding or renumbering an entry means editing
 * both. Instances are reached through a lazily created, synchronized shared instance, and no
 * method depends on earlier calls or shared state besides that instance.
 */
package com.ellelor.ssms.helper.common;

import android.content.Context;

import com.ellelor.csms.model.entity.SelectEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no mutable lookup state; every table is rebuilt on each call, so the shared instance can
 * be used from any caller without coordinating calls.
 */
public class CommonBizTransformMethod {


    /**
     * Set only by the one-argument constructor and stays null when the shared instance is first
     * created through the no-argument getInstance.
     */
    private Context mContext;


    /**
     * Stores the given Android Context; getInstance(Context) calls it only on the first request.
     */
    public CommonBizTransformMethod(Context context) {
        this.mContext = context;
    }


    /**
     * Leaves mContext null; the lookup methods shown here work the same either way.
     */
    public CommonBizTransformMethod() {


    }





    /**
     * The single shared instance, created lazily by whichever getInstance overload is called first
     * and then returned by both.
     */
    private static CommonBizTransformMethod instance;

    /**
     * Synchronized so two threads asking at the same time cannot each create an instance. Once the
     * instance exists, the context argument is ignored; for example, a second call with a
     * different Activity still gets the object holding the first context, or null if getInstance()
     * ran first.
     */
    public static synchronized CommonBizTransformMethod getInstance(Context context) {
        // The lazy creation happens only here or in the no-argument overload; after that, both
        // overloads return the same object.
        if (instance == null) {
            instance = new CommonBizTransformMethod(context);
        }
        return instance;
    }

    /**
     * Shares the static field and lock with the Context overload, so the first caller of either
     * overload decides whether mContext is ever set.
     */
    public static synchronized CommonBizTransformMethod getInstance() {
        if (instance == null) {
            instance = new CommonBizTransformMethod();
        }
        return instance;
    }




    /**
     * 考勤机类型
     */
    public List<SelectEntity> getAttendMechineTypeList(){
        // A new list and new entities on each call, so a caller that flips selection flags on one
        // copy does not affect lists handed to other screens.
        List<SelectEntity> resultList = new ArrayList<>();

        //密码验证
        SelectEntity  entity0 = new SelectEntity();
        // The ids "0" to "9" match, in order, the branches of getAttendMechineTypeToName; adding a
        // type here needs a matching branch there for the name to resolve.
        entity0.setId("0");
        entity0.setName("密码验证");
        // Every entry starts unselected; the picker or its caller is expected to mark the chosen
        // item.
        entity0.setSelect(false);
        resultList.add(entity0);

        //人脸验证
        SelectEntity  entity1 = new SelectEntity();
        entity1.setId("1");
        entity1.setName("人脸验证");
        entity1.setSelect(false);
        resultList.add(entity1);

        //虹膜验证
        SelectEntity  entity2 = new SelectEntity();
        entity2.setId("2");
        entity2.setName("虹膜验证");
        entity2.setSelect(false);
        resultList.add(entity2);

        //指纹验证
        SelectEntity  entity3 = new SelectEntity();
        entity3.setId("3");
        entity3.setName("指纹验证");
        entity3.setSelect(false);
        resultList.add(entity3);

        //掌纹验证
        SelectEntity  entity4 = new SelectEntity();
        entity4.setId("4");
        entity4.setName("掌纹验证");
        entity4.setSelect(false);
        resultList.add(entity4);

        //身份证识别
        SelectEntity  entity5 = new SelectEntity();
        entity5.setId("5");
        entity5.setName("身份证识别");
        entity5.setSelect(false);
        resultList.add(entity5);

        //实名卡
        SelectEntity  entity6 = new SelectEntity();
        entity6.setId("6");
        entity6.setName("实名卡");
        entity6.setSelect(false);
        resultList.add(entity6);

        //人脸+指纹
        SelectEntity  entity7 = new SelectEntity();
        entity7.setId("7");
        entity7.setName("人脸+指纹");
        entity7.setSelect(false);
        resultList.add(entity7);

        //人脸+虹膜
        SelectEntity  entity8 = new SelectEntity();
        entity8.setId("8");
        entity8.setName("人脸+虹膜");
        entity8.setSelect(false);
        resultList.add(entity8);

        //人脸+指纹+虹膜
        SelectEntity  entity9 = new SelectEntity();
        entity9.setId("9");
        entity9.setName("人脸+指纹+虹膜");
        entity9.setSelect(false);
        resultList.add(entity9);
        // Always ten entries, in ascending id order from "0" to "9", so list position equals the
        // numeric id.
        return resultList;
    }



    /**
     * 获取设备状态
     */
    public List<SelectEntity> getAttendMechineStatusList(){
        // Status ids "0", "1" and "2" match getAttendMechineToStatus, which also maps a null code
        // to the "0" entry.
        List<SelectEntity> list = new ArrayList<>();

        SelectEntity entity = new SelectEntity();
        entity.setId("0");
        entity.setName("停用");
        entity.setSelect(false);
        list.add(entity);


        SelectEntity  entity1= new SelectEntity();
        entity1.setId("1");
        entity1.setName("启用");
        entity1.setSelect(false);
        list.add(entity1);


        SelectEntity  entity2= new SelectEntity();
        entity2.setId("2");
        entity2.setName("故障");
        entity2.setSelect(false);
        list.add(entity2);

        // Three entries in id order; a position in this list can be read as the status code.
        return list;
    }



    /**
     * 获取进出场
     */
    public List<SelectEntity> getAttendMechineDirectList(){
        // Direction ids "0", "1" and "2" are mirrored by getAttendMechineTypeToDirect; "2" is the
        // option meaning no direction.
        List<SelectEntity> list = new ArrayList<>();

        SelectEntity entity = new SelectEntity();
        entity.setId("0");
        entity.setName("进场");
        entity.setSelect(false);
        list.add(entity);


        SelectEntity  entity1= new SelectEntity();
        entity1.setId("1");
        entity1.setName("出场");
        entity1.setSelect(false);
        list.add(entity1);


        SelectEntity  entity2= new SelectEntity();
        entity2.setId("2");
        entity2.setName("无");
        entity2.setSelect(false);
        list.add(entity2);

        // Returns three unselected entries in the same order as the converter's branches.
        return list;
    }




    /**
     * 获取考勤机品牌
     */
    public List<SelectEntity> getAttendMechineBrandList(){
        // Unlike the numeric lists, brand ids are two-letter codes, and
        // getAttendMechineTypeToBrand compares them case-sensitively.
        List<SelectEntity> list = new ArrayList<>();

        SelectEntity entity = new SelectEntity();
        // Ids here must stay identical to the strings in getAttendMechineTypeToBrand, or a stored
        // brand code will convert to an empty name.
        entity.setId("ZK");
        entity.setName("中控");
        entity.setSelect(false);
        list.add(entity);


        SelectEntity  entity1= new SelectEntity();
        entity1.setId("HW");
        entity1.setName("汉王");
        entity1.setSelect(false);
        list.add(entity1);

        SelectEntity  entity2= new SelectEntity();
        entity2.setId("TP");
        entity2.setName("靠得筑-TPS467");
        entity2.setSelect(false);
        list.add(entity2);

        SelectEntity  entity3= new SelectEntity();
        entity3.setId("MD");
        entity3.setName("靠得筑-MD01");
        entity3.setSelect(false);
        list.add(entity3);

        // Four entries; list order is the only order, since the ids carry no numeric sequence.
        return list;
    }



    /**
     * 考勤机类型转换为名称
     */
    public String getAttendMechineTypeToName(String id){
       // Stays empty when the id matches none of the ten branches; for example, "10" or "" returns
       // "".
       String name="";
        // id must not be null: calling equals on a null reference throws NullPointerException.
        // Callers that may hold a missing value should check first, as getAttendMechineToStatus
        // does for its own argument.
        if(id.equals("0")){
            name="密码验证";
        }else  if(id.equals("1")){
            name="人脸验证";
        }else  if(id.equals("2")){
            name="虹膜验证";
        }else  if(id.equals("3")){
            name="指纹验证";
        }else  if(id.equals("4")){
            name="掌纹验证";
        }else  if(id.equals("5")){
            name="身份证识别";
        }else  if(id.equals("6")){
            name="实名卡";
        }else  if(id.equals("7")){
            name="人脸+指纹";
        }else  if(id.equals("8")){
            name="人脸+虹膜";
        }else  if(id.equals("9")){
            name="人脸+指纹+虹膜";
        }
        // Gives the name for an id from getAttendMechineTypeList; for example, "7" returns the
        // face-plus-fingerprint label.
        return name;
    }

    /**
     * 考勤机进出方向转换为名称
     */
    public String getAttendMechineTypeToDirect(String id){
        // Empty for any id outside "0" to "2"; a null id throws when equals is called on it.
        String name="";
        if(id.equals("0")){
            name="进场";
        }else  if(id.equals("1")){
            name="出场";
        }else  if(id.equals("2")){
            name="无";
        }
        // For example, "1" returns the exit label and "5" returns "".
        return name;
    }


    /**
     * 考勤机品牌转换为名称
     */
    public String getAttendMechineTypeToBrand(String id){
        // Comparison is exact, so a lowercase "zk" or a code with surrounding spaces returns "".
        String name="";
        // A null id throws NullPointerException here, since equals is called on the argument.
        if(id.equals("ZK")){
            name="中控";
        }else  if(id.equals("HW")){
            name="汉王";
        }else  if(id.equals("TP")){
            name="靠得筑-TPS467";
        }else  if(id.equals("MD")){
            name="靠得筑-MD01";
        }
        // Returns the brand's display name, or an empty string when the code is not one of the
        // four in getAttendMechineBrandList.
        return name;
    }


    /**
     * 获取考勤机设备状态，空状态按停用处理
     */
    public String getAttendMechineToStatus(String statusCode){
        // Null is the only input given special handling: it is replaced with "0" before any equals
        // call, so a missing status shows as disabled instead of throwing.
        if(null==statusCode) {
            // Reassigning the parameter affects only this method's local copy; the caller's
            // variable is unchanged.
            statusCode="0";
        }
        // An unknown non-null code, for example "3", falls through every branch and returns "".
        String status="";
        if(statusCode.equals("0")){
            status="停用";
        }else  if(statusCode.equals("1")){
            status="启用";
        }else  if(statusCode.equals("2")){
            status="故障";
        }
        // For example, null goes to "0" and returns the disabled label, "2" returns the fault
        // label, and "" returns "".
        return status;
    }



    /**
     * 获取全国省份
     */
    public List<SelectEntity> getChinaProvinceList(){
        // Thirty-four entries, each pairing a two-digit string id with a province-level name;
        // getChinaProvinceToName performs the reverse lookup from name to id.
        List<SelectEntity> list = new ArrayList<>();

        SelectEntity  entity1 = new SelectEntity();
        entity1.setId("11");
        entity1.setName("北京市");
        entity1.setSelect(false);
        list.add(entity1);

        SelectEntity  entity2 = new SelectEntity();
        entity2.setId("12");
        entity2.setName("天津市");
        entity2.setSelect(false);
        list.add(entity2);

        SelectEntity  entity3 = new SelectEntity();
        entity3.setId("13");
        entity3.setName("河北省");
        entity3.setSelect(false);
        list.add(entity3);

        SelectEntity  entity4 = new SelectEntity();
        entity4.setId("14");
        entity4.setName("山西省");
        entity4.setSelect(false);
        list.add(entity4);

        SelectEntity  entity5 = new SelectEntity();
        entity5.setId("15");
        entity5.setName("内蒙古自治区");
        entity5.setSelect(false);
        list.add(entity5);


        SelectEntity  entity6 = new SelectEntity();
        // Ids are not consecutive; for example, they jump from "15" to "21" and from "37" to "41",
        // so code must look entries up by id and not use the id as a list index.
        entity6.setId("21");
        entity6.setName("辽宁省");
        entity6.setSelect(false);
        list.add(entity6);

        SelectEntity  entity7 = new SelectEntity();
        entity7.setId("22");
        entity7.setName("吉林省");
        entity7.setSelect(false);
        list.add(entity7);

        SelectEntity  entity8 = new SelectEntity();
        entity8.setId("23");
        entity8.setName("黑龙江省");
        entity8.setSelect(false);
        list.add(entity8);

        SelectEntity  entity9 = new SelectEntity();
        entity9.setId("31");
        entity9.setName("上海市");
        entity9.setSelect(false);
        list.add(entity9);

        SelectEntity  entity10 = new SelectEntity();
        entity10.setId("32");
        entity10.setName("江苏省");
        entity10.setSelect(false);
        list.add(entity10);

        SelectEntity  entity11 = new SelectEntity();
        entity11.setId("33");
        entity11.setName("浙江省");
        entity11.setSelect(false);
        list.add(entity11);

        SelectEntity  entity12 = new SelectEntity();
        entity12.setId("34");
        entity12.setName("安徽省");
        entity12.setSelect(false);
        list.add(entity12);

        SelectEntity  entity13 = new SelectEntity();
        entity13.setId("35");
        entity13.setName("福建省");
        entity13.setSelect(false);
        list.add(entity13);

        SelectEntity  entity14 = new SelectEntity();
        entity14.setId("36");
        entity14.setName("江西省");
        entity14.setSelect(false);
        list.add(entity14);

        SelectEntity  entity15 = new SelectEntity();
        entity15.setId("37");
        entity15.setName("山东省");
        entity15.setSelect(false);
        list.add(entity15);


        SelectEntity  entity16 = new SelectEntity();
        entity16.setId("41");
        entity16.setName("河南省");
        entity16.setSelect(false);
        list.add(entity16);


        SelectEntity  entity17 = new SelectEntity();
        entity17.setId("42");
        entity17.setName("湖北省");
        entity17.setSelect(false);
        list.add(entity17);


        SelectEntity  entity18 = new SelectEntity();
        entity18.setId("43");
        entity18.setName("湖南省");
        entity18.setSelect(false);
        list.add(entity18);


        SelectEntity  entity19 = new SelectEntity();
        entity19.setId("44");
        entity19.setName("广东省");
        entity19.setSelect(false);
        list.add(entity19);

        SelectEntity  entity20 = new SelectEntity();
        entity20.setId("45");
        entity20.setName("广西壮族自治区");
        entity20.setSelect(false);
        list.add(entity20);


        SelectEntity  entity21 = new SelectEntity();
        entity21.setId("46");
        entity21.setName("海南省");
        entity21.setSelect(false);
        list.add(entity21);


        SelectEntity  entity22 = new SelectEntity();
        entity22.setId("50");
        entity22.setName("重庆市");
        entity22.setSelect(false);
        list.add(entity22);


        SelectEntity  entity23= new SelectEntity();
        entity23.setId("51");
        entity23.setName("四川省");
        entity23.setSelect(false);
        list.add(entity23);


        SelectEntity  entity24 = new SelectEntity();
        entity24.setId("52");
        entity24.setName("贵州省");
        entity24.setSelect(false);
        list.add(entity24);


        SelectEntity  entity25 = new SelectEntity();
        entity25.setId("53");
        entity25.setName("云南省");
        entity25.setSelect(false);
        list.add(entity25);


        SelectEntity  entity26 = new SelectEntity();
        entity26.setId("54");
        entity26.setName("西藏自治区");
        entity26.setSelect(false);
        list.add(entity26);


        SelectEntity  entity27 = new SelectEntity();
        entity27.setId("61");
        entity27.setName("陕西省");
        entity27.setSelect(false);
        list.add(entity27);

        SelectEntity  entity28 = new SelectEntity();
        entity28.setId("62");
        entity28.setName("甘肃省");
        entity28.setSelect(false);
        list.add(entity28);

        SelectEntity  entity29= new SelectEntity();
        entity29.setId("63");
        entity29.setName("青海省");
        entity29.setSelect(false);
        list.add(entity29);


        SelectEntity  entity30 = new SelectEntity();
        entity30.setId("64");
        entity30.setName("宁夏回族自治区");
        entity30.setSelect(false);
        list.add(entity30);

        SelectEntity  entity31 = new SelectEntity();
        entity31.setId("65");
        entity31.setName("新疆维吾尔自治区");
        entity31.setSelect(false);
        list.add(entity31);


        SelectEntity  entity32 = new SelectEntity();
        // The last three entries use ids "71", "81" and "91", again outside any running sequence.
        entity32.setId("71");
        entity32.setName("台湾省");
        entity32.setSelect(false);
        list.add(entity32);


        SelectEntity  entity33 = new SelectEntity();
        entity33.setId("81");
        entity33.setName("香港特别行政区");
        entity33.setSelect(false);
        list.add(entity33);


        SelectEntity  entity34 = new SelectEntity();
        entity34.setId("91");
        entity34.setName("澳门特别行政区");
        entity34.setSelect(false);
        list.add(entity34);


        // List order follows ascending id, matching the order in which getChinaProvinceToName
        // tests names.
        return list;
    }




    /**
     * 省份转换
     */
    public String getChinaProvinceToName(String value){
        // Converts a displayed province name back to its id from getChinaProvinceList, and returns
        // "" for a name not in the list. value must not be null, since equals is called on it.
        String name="";
        if(value.equals("北京市")){
            name="11";
        }else if(value.equals("天津市")){
            name="12";
        }else if(value.equals("河北省")){
            name="13";
        }else if(value.equals("山西省")){
            name="14";
        }else if(value.equals("内蒙古自治区")){
            name="15";
        }
        // Each if chain here is separate, not joined by else. Because all names are distinct, at
        // most one branch across all chains assigns, so the result is the same as one long chain.
        // For example, "江苏省" misses the first chain, sets "32" in this one, and no later chain
        // changes it.
        if(value.equals("辽宁省")){
            name="21";
        }else if(value.equals("吉林省")){
            name="22";
        }else if(value.equals("黑龙江省")){
            name="23";
        }else if(value.equals("上海市")){
            name="31";
        }else if(value.equals("江苏省")){
            name="32";
        }
        if(value.equals("浙江省")){
            name="33";
        }else if(value.equals("安徽省")){
            name="34";
        }else if(value.equals("福建省")){
            name="35";
        }else if(value.equals("江西省")){
            name="36";
        }else if(value.equals("山东省")){
            name="37";
        }
        if(value.equals("河南省")){
            name="41";
        }else if(value.equals("湖北省")){
            name="42";
        }else if(value.equals("湖南省")){
            name="43";
        }else if(value.equals("广东省")){
            name="44";
        }else if(value.equals("广西壮族自治区")){
            name="45";
        }
        if(value.equals("海南省")){
            name="46";
        }else if(value.equals("重庆市")){
            name="50";
        }else if(value.equals("四川省")){
            name="51";
        }else if(value.equals("贵州省")){
            name="52";
        }else if(value.equals("云南省")){
            name="53";
        }
        if(value.equals("西藏自治区")){
            name="54";
        }else if(value.equals("陕西省")){
            name="61";
        }else if(value.equals("甘肃省")){
            name="62";
        }else if(value.equals("青海省")){
            name="63";
        }else if(value.equals("宁夏回族自治区")){
            name="64";
        }
        if(value.equals("新疆维吾尔自治区")){
            name="65";
        }else if(value.equals("台湾省")){
            name="71";
        }else if(value.equals("香港特别行政区")){
            name="81";
        }else if(value.equals("澳门特别行政区")){
            name="91";
        }
        // Names must match exactly, including the suffix; for example, "北京" without the final
        // character returns "".
        return name;
    }











    /**
     * 获取民族
     */
    public List<SelectEntity> getChinaNativeList(){
        // Fifty-six entries with ids "1" to "56" in order, so position plus one equals the id;
        // getChinaNativeToType maps names back to these ids.
        List<SelectEntity> list = new ArrayList<>();

        SelectEntity  entity1 = new SelectEntity();
        entity1.setId("1");
        entity1.setName("汉");
        entity1.setSelect(false);
        list.add(entity1);

        SelectEntity  entity2 = new SelectEntity();
        entity2.setId("2");
        entity2.setName("蒙古");
        entity2.setSelect(false);
        list.add(entity2);

        SelectEntity  entity3 = new SelectEntity();
        entity3.setId("3");
        entity3.setName("回");
        entity3.setSelect(false);
        list.add(entity3);

        SelectEntity  entity4 = new SelectEntity();
        entity4.setId("4");
        entity4.setName("藏");
        entity4.setSelect(false);
        list.add(entity4);

        SelectEntity  entity5 = new SelectEntity();
        entity5.setId("5");
        entity5.setName("维吾尔");
        entity5.setSelect(false);
        list.add(entity5);

        SelectEntity  entity6 = new SelectEntity();
        entity6.setId("6");
        entity6.setName("苗");
        entity6.setSelect(false);
        list.add(entity6);

        SelectEntity  entity7 = new SelectEntity();
        entity7.setId("7");
        entity7.setName("彝");
        entity7.setSelect(false);
        list.add(entity7);

        SelectEntity  entity8 = new SelectEntity();
        entity8.setId("8");
        entity8.setName("壮");
        entity8.setSelect(false);
        list.add(entity8);

        SelectEntity  entity9 = new SelectEntity();
        entity9.setId("9");
        entity9.setName("布依");
        entity9.setSelect(false);
        list.add(entity9);

        SelectEntity  entity10 = new SelectEntity();
        entity10.setId("10");
        entity10.setName("朝鲜");
        entity10.setSelect(false);
        list.add(entity10);

        SelectEntity  entity11 = new SelectEntity();
        entity11.setId("11");
        entity11.setName("满");
        entity11.setSelect(false);
        list.add(entity11);

        SelectEntity  entity12 = new SelectEntity();
        entity12.setId("12");
        entity12.setName("侗");
        entity12.setSelect(false);
        list.add(entity12);

        SelectEntity  entity13 = new SelectEntity();
        entity13.setId("13");
        entity13.setName("瑶");
        entity13.setSelect(false);
        list.add(entity13);

        SelectEntity  entity14 = new SelectEntity();
        entity14.setId("14");
        entity14.setName("白");
        entity14.setSelect(false);
        list.add(entity14);

        SelectEntity  entity15 = new SelectEntity();
        entity15.setId("15");
        entity15.setName("土家");
        entity15.setSelect(false);
        list.add(entity15);

        SelectEntity  entity16 = new SelectEntity();
        entity16.setId("16");
        entity16.setName("哈尼");
        entity16.setSelect(false);
        list.add(entity16);

        SelectEntity  entity17 = new SelectEntity();
        entity17.setId("17");
        entity17.setName("哈萨克");
        entity17.setSelect(false);
        list.add(entity17);

        SelectEntity  entity18 = new SelectEntity();
        entity18.setId("18");
        entity18.setName("傣");
        entity18.setSelect(false);
        list.add(entity18);

        SelectEntity  entity19 = new SelectEntity();
        entity19.setId("19");
        entity19.setName("黎");
        entity19.setSelect(false);
        list.add(entity19);

        SelectEntity  entity20 = new SelectEntity();
        entity20.setId("20");
        entity20.setName("僳僳");
        entity20.setSelect(false);
        list.add(entity20);

        SelectEntity  entity21 = new SelectEntity();
        entity21.setId("21");
        entity21.setName("畲");
        entity21.setSelect(false);
        list.add(entity21);

        SelectEntity  entity22 = new SelectEntity();
        entity22.setId("22");
        entity22.setName("高山");
        entity22.setSelect(false);
        list.add(entity22);

        SelectEntity  entity23 = new SelectEntity();
        entity23.setId("23");
        entity23.setName("拉祜");
        entity23.setSelect(false);
        list.add(entity23);

        SelectEntity  entity24 = new SelectEntity();
        entity24.setId("24");
        entity24.setName("水");
        entity24.setSelect(false);
        list.add(entity24);

        SelectEntity  entity25 = new SelectEntity();
        entity25.setId("25");
        entity25.setName("东乡");
        entity25.setSelect(false);
        list.add(entity25);

        SelectEntity  entity26 = new SelectEntity();
        entity26.setId("26");
        entity26.setName("纳西");
        entity26.setSelect(false);
        list.add(entity26);

        SelectEntity  entity27 = new SelectEntity();
        entity27.setId("27");
        entity27.setName("景颇");
        entity27.setSelect(false);
        list.add(entity27);

        SelectEntity  entity28 = new SelectEntity();
        entity28.setId("28");
        entity28.setName("柯尔克孜");
        entity28.setSelect(false);
        list.add(entity28);

        SelectEntity  entity29 = new SelectEntity();
        entity29.setId("29");
        entity29.setName("土");
        entity29.setSelect(false);
        list.add(entity29);

        SelectEntity  entity30 = new SelectEntity();
        entity30.setId("30");
        entity30.setName("达斡尔");
        entity30.setSelect(false);
        list.add(entity30);

        SelectEntity  entity31 = new SelectEntity();
        entity31.setId("31");
        entity31.setName("仫佬");
        entity31.setSelect(false);
        list.add(entity31);

        SelectEntity  entity32 = new SelectEntity();
        entity32.setId("32");
        entity32.setName("羌");
        entity32.setSelect(false);
        list.add(entity32);

        SelectEntity  entity33 = new SelectEntity();
        entity33.setId("33");
        entity33.setName("布朗");
        entity33.setSelect(false);
        list.add(entity33);

        SelectEntity  entity34 = new SelectEntity();
        entity34.setId("34");
        entity34.setName("撒拉");
        entity34.setSelect(false);
        list.add(entity34);

        SelectEntity  entity35 = new SelectEntity();
        entity35.setId("35");
        entity35.setName("毛南");
        entity35.setSelect(false);
        list.add(entity35);

        SelectEntity  entity36 = new SelectEntity();
        entity36.setId("36");
        entity36.setName("仡佬");
        entity36.setSelect(false);
        list.add(entity36);

        SelectEntity  entity37 = new SelectEntity();
        entity37.setId("37");
        entity37.setName("锡伯");
        entity37.setSelect(false);
        list.add(entity37);

        SelectEntity  entity38 = new SelectEntity();
        entity38.setId("38");
        entity38.setName("阿昌");
        entity38.setSelect(false);
        list.add(entity38);

        SelectEntity  entity39 = new SelectEntity();
        entity39.setId("39");
        entity39.setName("普米");
        entity39.setSelect(false);
        list.add(entity39);

        SelectEntity  entity40 = new SelectEntity();
        entity40.setId("40");
        entity40.setName("塔吉克");
        entity40.setSelect(false);
        list.add(entity40);

        SelectEntity  entity41 = new SelectEntity();
        entity41.setId("41");
        entity41.setName("怒");
        entity41.setSelect(false);
        list.add(entity41);

        SelectEntity  entity42 = new SelectEntity();
        entity42.setId("42");
        entity42.setName("乌孜别克");
        entity42.setSelect(false);
        list.add(entity42);

        SelectEntity  entity43 = new SelectEntity();
        entity43.setId("43");
        entity43.setName("俄罗斯");
        entity43.setSelect(false);
        list.add(entity43);

        SelectEntity  entity44 = new SelectEntity();
        entity44.setId("44");
        entity44.setName("鄂温克");
        entity44.setSelect(false);
        list.add(entity44);

        SelectEntity  entity45 = new SelectEntity();
        entity45.setId("45");
        entity45.setName("德昂");
        entity45.setSelect(false);
        list.add(entity45);

        SelectEntity  entity46 = new SelectEntity();
        entity46.setId("46");
        entity46.setName("保安");
        entity46.setSelect(false);
        list.add(entity46);

        SelectEntity  entity47 = new SelectEntity();
        entity47.setId("47");
        entity47.setName("裕固");
        entity47.setSelect(false);
        list.add(entity47);

        SelectEntity  entity48 = new SelectEntity();
        entity48.setId("48");
        entity48.setName("京");
        entity48.setSelect(false);
        list.add(entity48);

        SelectEntity  entity49 = new SelectEntity();
        entity49.setId("49");
        entity49.setName("塔塔尔");
        entity49.setSelect(false);
        list.add(entity49);

        SelectEntity  entity50 = new SelectEntity();
        entity50.setId("50");
        entity50.setName("独龙");
        entity50.setSelect(false);
        list.add(entity50);

        SelectEntity  entity51 = new SelectEntity();
        entity51.setId("51");
        entity51.setName("鄂伦春");
        entity51.setSelect(false);
        list.add(entity51);

        SelectEntity  entity52 = new SelectEntity();
        entity52.setId("52");
        entity52.setName("赫哲");
        entity52.setSelect(false);
        list.add(entity52);

        SelectEntity  entity53 = new SelectEntity();
        entity53.setId("53");
        entity53.setName("门巴");
        entity53.setSelect(false);
        list.add(entity53);

        SelectEntity  entity54 = new SelectEntity();
        entity54.setId("54");
        entity54.setName("珞巴");
        entity54.setSelect(false);
        list.add(entity54);

        SelectEntity  entity55 = new SelectEntity();
        entity55.setId("55");
        entity55.setName("基诺");
        entity55.setSelect(false);
        list.add(entity55);

        SelectEntity  entity56 = new SelectEntity();
        entity56.setId("56");
        entity56.setName("佤");
        entity56.setSelect(false);
        list.add(entity56);

        // Ids here must stay in step with the strings in getChinaNativeToType, which tests names
        // only, not positions.
        return list;
    }




    /**
     * 民族转为类型
     */
    public String getChinaNativeToType(String value){
        // Maps a name from getChinaNativeList to its id string, or "" when nothing matches. A null
        // value throws NullPointerException at the first equals call.
        String name = "";
        if(value.equals("汉")){
           name = "1";
        }else if(value.equals("蒙古")){
            name = "2";
        }else if(value.equals("回")){
            name = "3";
        }else if(value.equals("藏")){
            name = "4";
        }else if(value.equals("维吾尔")){
            name = "5";
        }
        // As in the province converter, the chains are independent ifs. Names are distinct, so
        // exactly one branch fires for a known name; for example, "壮" skips the first chain, sets
        // "8" here, and keeps it through the rest.
        if(value.equals("苗")){
            name = "6";
        }else if(value.equals("彝")){
            name = "7";
        }else if(value.equals("壮")){
            name = "8";
        }else if(value.equals("布依")){
            name = "9";
        }else if(value.equals("朝鲜")){
            name = "10";
        }
        if(value.equals("满")){
            name = "11";
        }else if(value.equals("侗")){
            name = "12";
        }else if(value.equals("瑶")){
            name = "13";
        }else if(value.equals("白")){
            name = "14";
        }else if(value.equals("土家")){
            name = "15";
        }
        if(value.equals("哈尼")){
            name = "16";
        }else if(value.equals("哈萨克")){
            name = "17";
        }else if(value.equals("傣")){
            name = "18";
        }else if(value.equals("黎")){
            name = "19";
        }else if(value.equals("僳僳")){
            name = "20";
        }
        if(value.equals("畲")){
            name = "21";
        }else if(value.equals("高山")){
            name = "22";
        }else if(value.equals("拉祜")){
            name = "23";
        }else if(value.equals("水")){
            name = "24";
        }else if(value.equals("东乡")){
            name = "25";
        }
        if(value.equals("纳西")){
            name = "26";
        }else if(value.equals("景颇")){
            name = "27";
        }else if(value.equals("柯尔克孜")){
            name = "28";
        }else if(value.equals("土")){
            name = "29";
        }else if(value.equals("达斡尔")){
            name = "30";
        }
        // This chain has six branches, not five, so the groups are not uniform in size; a new name
        // can be added to any chain without changing the result.
        if(value.equals("仫佬")){
            name = "31";
        }else if(value.equals("羌")){
            name = "32";
        }else if(value.equals("布朗")){
            name = "33";
        }else if(value.equals("撒拉")){
            name = "34";
        }else if(value.equals("毛南")){
            name = "35";
        }else if(value.equals("仡佬")){
            name = "36";
        }
        if(value.equals("锡伯")){
            name = "37";
        }else if(value.equals("阿昌")){
            name = "38";
        }else if(value.equals("普米")){
            name = "39";
        }else if(value.equals("塔吉克")){
            name = "40";
        }else if(value.equals("怒")){
            name = "41";
        }
        if(value.equals("乌孜别克")){
            name = "42";
        }else if(value.equals("俄罗斯")){
            name = "43";
        }else if(value.equals("鄂温克")){
            name = "44";
        }else if(value.equals("德昂")){
            name = "45";
        }else if(value.equals("保安")){
            name = "46";
        }else if(value.equals("裕固")){
            name = "47";
        }
        if(value.equals("京")){
            name = "48";
        }else if(value.equals("塔塔尔")){
            name = "49";
        }else if(value.equals("独龙")){
            name = "50";
        }else if(value.equals("鄂伦春")){
            name = "51";
        }else if(value.equals("赫哲")){
            name = "52";
        }
        if(value.equals("门巴")){
            name = "53";
        }else if(value.equals("珞巴")){
            name = "54";
        }else if(value.equals("基诺")){
            name = "55";
        }else if(value.equals("佤")){
            name = "56";
        }
        // Returns "" for an unknown name, so callers cannot tell an unknown name apart from an
        // empty input from the return value alone.
        return name;
    }







    /**
     * 获取教育程度
     */
    public List<SelectEntity> getEduationList(){
        // Eight levels with ids "1" to "8"; getEduationToName reverses the mapping and uses "9"
        // for anything else.
        List<SelectEntity> list = new ArrayList<>();

        SelectEntity  entity1 = new SelectEntity();
        entity1.setId("1");
        entity1.setName("小学");
        entity1.setSelect(false);
        list.add(entity1);

        SelectEntity  entity2 = new SelectEntity();
        entity2.setId("2");
        entity2.setName("初中");
        entity2.setSelect(false);
        list.add(entity2);

        SelectEntity  entity3 = new SelectEntity();
        entity3.setId("3");
        entity3.setName("高中");
        entity3.setSelect(false);
        list.add(entity3);

        SelectEntity  entity4 = new SelectEntity();
        entity4.setId("4");
        // The two vocational levels sit between the general levels, so ids follow list order, not
        // strict schooling rank.
        entity4.setName("初中中专");
        entity4.setSelect(false);
        list.add(entity4);

        SelectEntity  entity5 = new SelectEntity();
        entity5.setId("5");
        entity5.setName("高中中专");
        entity5.setSelect(false);
        list.add(entity5);

        SelectEntity  entity6 = new SelectEntity();
        entity6.setId("6");
        entity6.setName("大专");
        entity6.setSelect(false);
        list.add(entity6);

        SelectEntity  entity7 = new SelectEntity();
        entity7.setId("7");
        entity7.setName("本科");
        entity7.setSelect(false);
        list.add(entity7);

        SelectEntity  entity8 = new SelectEntity();
        entity8.setId("8");
        entity8.setName("研究生");
        entity8.setSelect(false);
        list.add(entity8);

        // Returns eight unselected entries in id order.
        return list;
    }











    /**
     * 教育程度转换为类型，未知时为 "9"
     */
    public String getEduationToName(String value){
        // Starts empty, but the final else below always overwrites it, so this method never
        // returns "".
        String name="";
        if(value.equals("小学")){
             name = "1";
        }else if(value.equals("初中")){
            name = "2";
        }else if(value.equals("高中")){
            name = "3";
        }else if(value.equals("初中中专")){
            name = "4";
        }else if(value.equals("高中中专")){
            name = "5";
        }else if(value.equals("大专")){
            name = "6";
        }else if(value.equals("本科")){
            name = "7";
        }else if(value.equals("研究生")){
            name = "8";
        }else {
            name = "9";
        }
        // A null value throws NullPointerException at the first equals call, before the fallback
        // can apply.
        return  name;
    }


    /**
     * 获取项目分类
     */
    public List<SelectEntity> getProjectType(){
        // Three categories, ids "1" to "3"; getProjectTypeNameToType maps each name back to its
        // id.
        List<SelectEntity> list = new ArrayList<>();

        SelectEntity  entity = new SelectEntity();
        entity.setId("1");
        entity.setName("房屋建筑工程");
        entity.setSelect(false);
        list.add(entity);

        SelectEntity  entity2 = new SelectEntity();
        entity2.setId("2");
        entity2.setName("市政工程");
        entity2.setSelect(false);
        list.add(entity2);

        SelectEntity  entity3 = new SelectEntity();
        entity3.setId("3");
        entity3.setName("其他");
        entity3.setSelect(false);
        list.add(entity3);

        return list;
    }


    /**
     * 项目分类名称转换为类型
     */
    public String getProjectTypeNameToType(String value){
         // Returns "" for an unknown name; a null value throws when equals is called on it.
         String type = "";
         if(value.equals("房屋建筑工程")){
             type="1";
         }else if(value.equals("市政工程")){
            type = "2";
        }else if(value.equals("其他")){
            type = "3";
        }
        // For example, "市政工程" returns "2" and "其他" returns "3".
        return  type;

    }


    /**
     * 获取项目状态
     */
    public List<SelectEntity> getProjectStatus(){
        // Five statuses with ids "1" to "5" in list order, mirrored by getProjectStatusToType.
        List<SelectEntity> list = new ArrayList<>();


        SelectEntity  entity = new SelectEntity();
        entity.setId("1");
        entity.setName("筹备");
        entity.setSelect(false);
        list.add(entity);

        SelectEntity  entity2 = new SelectEntity();
        entity2.setId("2");
        entity2.setName("立项");
        entity2.setSelect(false);
        list.add(entity2);

        SelectEntity  entity3 = new SelectEntity();
        entity3.setId("3");
        entity3.setName("在建");
        entity3.setSelect(false);
        list.add(entity3);

        SelectEntity  entity4 = new SelectEntity();
        entity4.setId("4");
        entity4.setName("完工");
        entity4.setSelect(false);
        list.add(entity4);

        SelectEntity  entity5 = new SelectEntity();
        entity5.setId("5");
        entity5.setName("停工");
        entity5.setSelect(false);
        list.add(entity5);
        // Ids are assigned by position plus one, so inserting a status in the middle would shift
        // ids unless the converter is updated to match.
        return list;

    }



    /**
     * 项目状态名称转换为类型
     */
    public String getProjectStatusToType(String value){
        // Maps a status name to its id, or "" when the name is not one of the five; value must not
        // be null.
        String type = "";
        if(value.equals("筹备")){
            type="1";
        }else if(value.equals("立项")){
            type="2";
        }else if(value.equals("在建")){
            type = "3";
        }else if(value.equals("完工")){
            type = "4";
        }else if(value.equals("停工")){
            type = "5";
        }
        // For example, "在建" returns "3" and "暂停" returns "".
        return  type;
    }

}
