/*
 * Every public method posts an empty parameter map to one configured endpoint and asks for the
 * result as an array class, and all six go through send. The isAll flag never reaches the server:
 * it travels in the tag map and returns in the response's request tag map. The outcome is handed
 * to the given callback.
 */
package com.ellelor.lems.helper;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.lems.model.equipment.entity.EquInfoBean;
import com.ellelor.lems.model.personinfo.entity.PersonEntity;
import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * PublicPersonInfoMethod 的各个下拉列表请求。isAll 随请求带在 tag 里，回调时据此决定是否加"全部"一项。
 */
public class PublicPersonInfoHttp {

    //工种
    public static void getCommonPersonType(PublicPersonInfoMethod callback, boolean isAll) {
        send(AppConfig.GET_LEMS_COMMON_PERSON_TYPE, PersonEntity[].class, callback, isAll);
    }

    //租赁人员岗位
    public static void getCommonRentPersonType(PublicPersonInfoMethod callback, boolean isAll) {
        send(AppConfig.GET_LEMS_COMMON_RENTPERSON_TYPE, PersonEntity[].class, callback, isAll);
    }

    //设备类型
    public static void getDeviceType(PublicPersonInfoMethod callback, boolean isAll) {
        send(AppConfig.GET_LEMS_EQUIPMENT_TYPE, EquInfoBean[].class, callback, isAll);
    }

    //特种人员类型
    public static void getSpecialPersonType(PublicPersonInfoMethod callback, boolean isAll) {
        send(AppConfig.GET_LEMS_SPECIAL_PERSON_TYPE, PersonEntity[].class, callback, isAll);
    }

    //项目列表（带"全部项目"）
    public static void getProjectPeriodList(PublicPersonInfoMethod callback, boolean isAll) {
        send(AppConfig.GET_LEMS_PROJECTPERIODLIST_URL, ProjectPeroidInfo[].class, callback, isAll);
    }

    //项目列表（不带"全部项目"），回调按 isAll 填到另一份列表
    public static void getNoAllProjectPeriodList(PublicPersonInfoMethod callback, boolean isAll) {
        // Sends exactly the same request as getProjectPeriodList; only the caller's choice of
        // method tells the two apart.
        send(AppConfig.GET_LEMS_PROJECTPERIODLIST_URL, ProjectPeroidInfo[].class, callback, isAll);
    }

    /**
     * clz is a raw Class so one helper can take any of the array types. A fresh tag map per call
     * keeps requests from sharing one isAll value.
     */
    private static void send(String url, Class clz, PublicPersonInfoMethod callback, boolean isAll) {
        Map<String, Object> tagMap = new HashMap<String, Object>();
        // The flag is autoboxed to Boolean and stored under the key isAll, which is where the
        // callback reads it back.
        tagMap.put("isAll", isAll);
        // All builder settings are applied before build(), and the request carries a non-null but
        // empty parameter map.
        HttpInvoker.createBuilder(url)
                .setParams(new HashMap<String, String>())
                .setTagMap(tagMap)
                .setMethodType("POST")
                .setClz(clz)
                .build()
                .sendAsyncHttpRequest(callback);
    }
}
