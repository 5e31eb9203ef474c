/*
 * One page of operation records: the paging counters, the result list and an OperateParams block,
 * all as public fields with no accessors.
 */
package com.ellelor.lems.model.equipment.entity;

import java.util.List;

public class OperateBean {
    public int pageNo;
    public int pageSize;
    public int totalPage;
    public int totalRecord;
    public List<OperateRecordBean> results;
    public OperateParams params;
}
