/*
 * Describes one problem inside a LanchRepairInfo: where it was found, what was seen, the check
 * result, who must fix it and by when, and a list of attachment strings. Several fields
 * (reformUserId, reformStandards, reformTeamId, reformLastTime) exist both here and on
 * LanchRepairInfo, and no code here links the two levels. All fields are plain strings or a string
 * list, and each is null until set.
 */
package com.ellelor.csms.model.entity.repair;

import java.util.List;

public class LanchProblemInfo {
    private String checkRegionName; //区域问题
    private String reformUserName; //整改责任人名称
    private String reformUserId; //整改责任人id
    private String reformStandards; // 整改标准
    private String checkContent;//隐患描述
    private String checkResult;//检查结果
    private String acceptanceTableItemId;
    private String reformLastTime;
    /**
     * This id is paired with checkRegionName, but the two are set separately, so nothing keeps
     * them consistent.
     */
    private String checkRegionId;
    /**
     * reformTeamId has no name field beside it, unlike reformUserId, which sits next to
     * reformUserName.
     */
    private String reformTeamId;
    /**
     * Attachment entries are held as strings. The list reference is kept and returned directly,
     * and it is null, not empty, until setAttachList runs.
     */
    private List<String> attachList;

    public String getCheckRegionName() {
        return checkRegionName;
    }

    public void setCheckRegionName(String checkRegionName) {
        this.checkRegionName = checkRegionName;
    }

    public String getCheckRegionId() {
        return checkRegionId;
    }

    public void setCheckRegionId(String checkRegionId) {
        this.checkRegionId = checkRegionId;
    }

    public String getReformStandards() {
        return reformStandards;
    }
    public void setReformStandards(String reformStandards) {
        this.reformStandards = reformStandards;
    }
    public String getReformTeamId() {
        return reformTeamId;
    }
    public void setReformTeamId(String reformTeamId) {
        this.reformTeamId = reformTeamId;
    }

    public String getReformUserId() {
        return reformUserId;
    }
    public void setReformUserId(String reformUserId) {
        this.reformUserId = reformUserId;
    }
    public String getReformUserName() {
        return reformUserName;
    }
    public void setReformUserName(String reformUserName) {
        this.reformUserName = reformUserName;
    }

    public void setCheckContent(String checkContent) {
		this.checkContent = checkContent;
	}
	public String getCheckContent() {
		return checkContent;
	}
	public void setCheckResult(String checkResult) {
		this.checkResult = checkResult;
	}
	public String getCheckResult() {
		return checkResult;
	}
	public void setAcceptanceTableItemId(String acceptanceTableItemId) {
		this.acceptanceTableItemId = acceptanceTableItemId;
	}
	public String getAcceptanceTableItemId() {
		return acceptanceTableItemId;
	}
	public void setReformLastTime(String reformLastTime) {
		this.reformLastTime = reformLastTime;
	}
	public String getReformLastTime() {
		return reformLastTime;
	}
	public void setAttachList(List<String> attachList) {
		this.attachList = attachList;
	}
	public List<String> getAttachList() {
		return attachList;
	}
}
