package com.ellelor.ssms.helper.common;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.http.okhttp.callback.HttpCallback;
import java.util.ArrayList;

/**
 * 公共弹出框帮助类
 * 配置：通用弹出框统一使用CommonDialogHelper
 * dialogName命名规范：common_类型_具体的弹出框名称
 *
 */
public class CommonDialogHelper implements SelectorDialog.ICallback, HttpCallback {

    /**
     * Returns a new list on each call, holding the fixed options for the given dialog name. The
     * name is compared with equals, so a null name throws NullPointerException, and keys must
     * match exactly, including case and spelling. Entries keep the order they are added in. Ids
     * are strings, not numbers.
     */
    private ArrayList<SelectInfo> initStaticSelectList(String dialogName) {
        ArrayList<SelectInfo> selectInfos = new ArrayList<>();

        // In this list 全部 has id "0". The other lists that offer 全部 give it an empty id, so code
        // reading the selected id cannot treat one value as "all" for every dialog.
        if (dialogName.equals("common_static_single_exception")) {
            SelectInfo typeInfo00 = new SelectInfo();
            typeInfo00.setId("0");
            typeInfo00.setName("全部");
            selectInfos.add(typeInfo00);
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("1");
            typeInfo01.setName("人员");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("2");
            typeInfo02.setName("培训");
            selectInfos.add(typeInfo02);
            SelectInfo typeInfo03 = new SelectInfo();
            typeInfo03.setId("3");
            typeInfo03.setName("企业");
            selectInfos.add(typeInfo03);
        } else if (dialogName.equals("common_static_emp_status")) {
            SelectInfo typeInfo00 = new SelectInfo();
            typeInfo00.setId("");
            typeInfo00.setName("全部");
            selectInfos.add(typeInfo00);
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("1");
            typeInfo01.setName("在场");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("0");
            typeInfo02.setName("退场");
            selectInfos.add(typeInfo02);
        } else if (dialogName.equals("common_static_synchro_status")) {
            SelectInfo typeInfo00 = new SelectInfo();
            typeInfo00.setId("");
            typeInfo00.setName("全部");
            selectInfos.add(typeInfo00);
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("0");
            typeInfo01.setName("同步中");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("1");
            typeInfo02.setName("同步成功");
            selectInfos.add(typeInfo02);
            SelectInfo typeInfo03 = new SelectInfo();
            typeInfo03.setId("2");
            typeInfo03.setName("同步失败");
            selectInfos.add(typeInfo03);
            SelectInfo typeInfo04 = new SelectInfo();
            typeInfo04.setId("3");
            typeInfo04.setName("不同步");
            selectInfos.add(typeInfo04);
        } else if (dialogName.equals("common_static_is_verifyed")) {
            SelectInfo typeInfo00 = new SelectInfo();
            typeInfo00.setId("");
            typeInfo00.setName("全部");
            selectInfos.add(typeInfo00);
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("0");
            typeInfo01.setName("待审核");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("1");
            typeInfo02.setName("审核通过");
            selectInfos.add(typeInfo02);
        } else if (dialogName.equals("common_static_material_order_type")) {
            SelectInfo typeInfo00 = new SelectInfo();
            typeInfo00.setId("");
            typeInfo00.setName("全部");
            selectInfos.add(typeInfo00);
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("1");
            typeInfo01.setName("一级审核中");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("2");
            typeInfo02.setName("二级审核中");
            selectInfos.add(typeInfo02);
            SelectInfo typeInfo03 = new SelectInfo();
            typeInfo03.setId("4");
            typeInfo03.setName("审核不通过");
            selectInfos.add(typeInfo03);
        } else if (dialogName.equals("common_static_material_order_finished")) {
            SelectInfo typeInfo00 = new SelectInfo();
            typeInfo00.setId("");
            typeInfo00.setName("全部");
            selectInfos.add(typeInfo00);
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("3");
            typeInfo01.setName("已完成");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("5");
            typeInfo02.setName("已作废");
            selectInfos.add(typeInfo02);
        } else if (dialogName.equals("common_static_material_outstock_audit_type")) {
            SelectInfo typeInfo00 = new SelectInfo();
            typeInfo00.setId("");
            typeInfo00.setName("全部");
            selectInfos.add(typeInfo00);
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("0");
            typeInfo01.setName("审核中");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("2");
            typeInfo02.setName("审核不通过");
            selectInfos.add(typeInfo02);
        } else if (dialogName.equals("common_static_material_message_type")) {
            SelectInfo typeInfo00 = new SelectInfo();
            typeInfo00.setId("");
            typeInfo00.setName("全部");
            selectInfos.add(typeInfo00);
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("1");
            typeInfo01.setName("订单审核");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("2");
            typeInfo02.setName("入库审核");
            selectInfos.add(typeInfo02);
            SelectInfo typeInfo03 = new SelectInfo();
            typeInfo03.setId("3");
            typeInfo03.setName("出库审核");
            selectInfos.add(typeInfo03);
        } else if (dialogName.equals("common_static_time_type")) {
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("h");
            typeInfo01.setName("按日");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("d");
            typeInfo02.setName("按周");
            selectInfos.add(typeInfo02);
        } else if (dialogName.equals("common_static_accpet_type")) {
            SelectInfo typeInfo0 = new SelectInfo();
            typeInfo0.setId("");
            typeInfo0.setName("全部");
            selectInfos.add(typeInfo0);
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("5");
            typeInfo01.setName("未验收");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("6");
            typeInfo02.setName("拟复验");
            selectInfos.add(typeInfo02);
            SelectInfo typeInfo03 = new SelectInfo();
            typeInfo03.setId("7");
            typeInfo03.setName("已验收");
            selectInfos.add(typeInfo03);
        } else if (dialogName.equals("common_dems_inspectors_type")) {
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("2");
            typeInfo02.setName("监理");
            selectInfos.add(typeInfo02);
            SelectInfo typeInfo05 = new SelectInfo();
            typeInfo05.setId("5");
            typeInfo05.setName("乙方");
            selectInfos.add(typeInfo05);
        } else if (dialogName.equals("common_dems_statistics_type")) {
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("0");
            typeInfo01.setName("质检员验收统计");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("1");
            typeInfo02.setName("监理验收统计");
            selectInfos.add(typeInfo02);
            SelectInfo typeInfo03 = new SelectInfo();
            typeInfo03.setId("2");
            typeInfo03.setName("报验员报验统计");
            selectInfos.add(typeInfo03);
        }else if (dialogName.equals("common_dems_statistics_project_type")) {
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("3");
            typeInfo01.setName("各项目合格率情况");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("4");
            typeInfo02.setName("各班组合格率情况");
            selectInfos.add(typeInfo02);
            SelectInfo typeInfo03 = new SelectInfo();
            typeInfo03.setId("5");
            typeInfo03.setName("总承包验收合格率");
            selectInfos.add(typeInfo03);
            SelectInfo typeInfo04 = new SelectInfo();
            typeInfo04.setId("6");
            typeInfo04.setName("录入信息统计");
            selectInfos.add(typeInfo04);
        } else if (dialogName.equals("common_static_accpet_inspector_role")) {
            SelectInfo typeInfo0 = new SelectInfo();
            typeInfo0.setId("");
            typeInfo0.setName("全部");
            selectInfos.add(typeInfo0);
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("1");
            typeInfo01.setName("班组");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo2 = new SelectInfo();
            typeInfo2.setId("2");
            typeInfo2.setName("监理验收员");
            selectInfos.add(typeInfo2);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("3");
            typeInfo02.setName("质检验收员");
            selectInfos.add(typeInfo02);
            SelectInfo typeInfo3 = new SelectInfo();
            typeInfo3.setId("4");
            typeInfo3.setName("甲方抽验员");
            selectInfos.add(typeInfo3);
            SelectInfo typeInfo03 = new SelectInfo();
            typeInfo03.setId("5");
            typeInfo03.setName("乙方抽验员");
            selectInfos.add(typeInfo03);
            SelectInfo typeInfo05 = new SelectInfo();
            typeInfo05.setId("6");
            typeInfo05.setName("其他");
            selectInfos.add(typeInfo05);
        } else if (dialogName.equals("common_static_keepwatch_status")) {
            SelectInfo typeInfo0 = new SelectInfo();
            typeInfo0.setId("");
            typeInfo0.setName("全部");
            selectInfos.add(typeInfo0);
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("1");
            typeInfo01.setName("正常");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("0");
            typeInfo02.setName("异常");
            selectInfos.add(typeInfo02);
        } else if (dialogName.equals("common_static_approval_message_type")) {
            SelectInfo typeInfo0 = new SelectInfo();
            typeInfo0.setId("");
            typeInfo0.setName("全部");
            selectInfos.add(typeInfo0);
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("0");
            typeInfo01.setName("未读");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("1");
            typeInfo02.setName("已读");
            selectInfos.add(typeInfo02);
        }
        // An unmatched name falls through every branch and yields an empty list, never null.
        return selectInfos;
    }
}
