/*
 * Groups the counters shown on the home page: pending-item counts for several inspection and
 * acceptance stages, to-do and done box counts, message counts, notification, copy and task sizes,
 * and a process name. Every count is a primitive int, so an unset counter reads 0 instead of null.
 * No counter is computed from the others here, and totalNotifySize in particular holds only what
 * the caller sets.
 */
package com.ellelor.csms.model.entity.homepage;

public class HomePageNumEntity
{
	// 工程管理资料验收送测数量
	private int total_gcgl_zlys_scsl;
	// 工程信息业主验收计划申请数量
	private int total_gcyy_yyjh_jhsh;
	// 安全检查执行阶段待办标准项数量
	private int total_aqjc_zhpf;
	// 安全检查执行阶段复核待办标准项数量
	private int total_aqjc_zhpfzg;

	// 待办箱子
	private int undoneCount;
	// 待办已办箱子
	private int hasDoneCount;
	// 安全检查巡检消息
	private int total_aqjc_xj;
	// 安全检查评分消息
	private int total_aqjc_pf;
	// 安全检查整改消息
	private int total_aqjc_zg;
	// 安全验收验收消息
	private int total_aqys_ys;
	// 安全验收备验消息
	private int total_aqys_by;
	// 安全验收临期消息
	private int total_aqys_lq;
	// 安全检查评分整改消息
	private int total_aqjc_pfzg;

	private int totalNotifySize;

	/**
	 * The only field that is not a count; a String that stays null until set.
	 */
	private String prcocessName;
	private int copySize;
	private int taskSize;

	/**
	 * taskSize and copySize have no link to undoneCount or hasDoneCount in this class; each is set
	 * and read on its own.
	 */
	public int getTaskSize()
	{
		return taskSize;
	}

	public void setTaskSize(int taskSize)
	{
		this.taskSize = taskSize;
	}

	public int getCopySize()
	{
		return copySize;
	}

	public void setCopySize(int copySize)
	{
		this.copySize = copySize;
	}

	public String getPrcocessName()
	{
		return prcocessName;
	}

	public void setPrcocessName(String prcocessName)
	{
		this.prcocessName = prcocessName;
	}

	/**
	 * Getter and setter names keep the field's underscores, so the bean property is
	 * total_gcyy_yyjh_jhsh rather than a camel-case form.
	 */
	public int getTotal_gcyy_yyjh_jhsh()
	{
		return total_gcyy_yyjh_jhsh;
	}

	public void setTotal_gcyy_yyjh_jhsh(int total_gcyy_yyjh_jhsh)
	{
		this.total_gcyy_yyjh_jhsh = total_gcyy_yyjh_jhsh;
	}

	public int getTotal_gcgl_zlys_scsl()
	{
		return total_gcgl_zlys_scsl;
	}

	public void setTotal_gcgl_zlys_scsl(int total_gcgl_zlys_scsl)
	{
		this.total_gcgl_zlys_scsl = total_gcgl_zlys_scsl;
	}

	public int getTotal_aqjc_zhpf()
	{
		return total_aqjc_zhpf;
	}

	public void setTotal_aqjc_zhpf(int total_aqjc_zhpf)
	{
		this.total_aqjc_zhpf = total_aqjc_zhpf;
	}

	public int getTotal_aqjc_zhpfzg()
	{
		return total_aqjc_zhpfzg;
	}

	public void setTotal_aqjc_zhpfzg(int total_aqjc_zhpfzg)
	{
		this.total_aqjc_zhpfzg = total_aqjc_zhpfzg;
	}

	public int getUndoneCount()
	{
		return undoneCount;
	}

	public void setUndoneCount(int undoneCount)
	{
		this.undoneCount = undoneCount;
	}

	public int getHasDoneCount()
	{
		return hasDoneCount;
	}

	public void setHasDoneCount(int hasDoneCount)
	{
		this.hasDoneCount = hasDoneCount;
	}

	public int getTotal_aqjc_xj()
	{
		return total_aqjc_xj;
	}

	public void setTotal_aqjc_xj(int total_aqjc_xj)
	{
		this.total_aqjc_xj = total_aqjc_xj;
	}

	public int getTotal_aqjc_pf()
	{
		return total_aqjc_pf;
	}

	public void setTotal_aqjc_pf(int total_aqjc_pf)
	{
		this.total_aqjc_pf = total_aqjc_pf;
	}

	public int getTotal_aqjc_zg()
	{
		return total_aqjc_zg;
	}

	public void setTotal_aqjc_zg(int total_aqjc_zg)
	{
		this.total_aqjc_zg = total_aqjc_zg;
	}

	public int getTotal_aqys_ys()
	{
		return total_aqys_ys;
	}

	public void setTotal_aqys_ys(int total_aqys_ys)
	{
		this.total_aqys_ys = total_aqys_ys;
	}

	public int getTotal_aqys_by()
	{
		return total_aqys_by;
	}

	public void setTotal_aqys_by(int total_aqys_by)
	{
		this.total_aqys_by = total_aqys_by;
	}

	public int getTotal_aqys_lq()
	{
		return total_aqys_lq;
	}

	public void setTotal_aqys_lq(int total_aqys_lq)
	{
		this.total_aqys_lq = total_aqys_lq;
	}

	/**
	 * Like the other underscore counters, this one appears to any tool that reads getters under
	 * the unchanged name total_aqjc_pfzg.
	 */
	public int getTotal_aqjc_pfzg()
	{
		return total_aqjc_pfzg;
	}

	public void setTotal_aqjc_pfzg(int total_aqjc_pfzg)
	{
		this.total_aqjc_pfzg = total_aqjc_pfzg;
	}

	public int getTotalNotifySize()
	{
		return totalNotifySize;
	}

	public void setTotalNotifySize(int totalNotifySize)
	{
		this.totalNotifySize = totalNotifySize;
	}

}
