/*
 * Groups a list of LanchProblemInfo entries under one set of header values: title, standards,
 * responsible team and user, project, deadline, source and category. Every field is a plain string
 * or that list and is null until set. The accessors only store and return values, so any rule
 * tying the header to its problems lives outside this class.
 */
package com.ellelor.csms.model.entity.repair;

import java.util.List;

public class LanchRepairInfo {

    private String acceptanceTitle;
    private String reformStandards;
    private String reformTeamId;
    private String reformUserId;
    private String projectId;
    private String reformLastTime;
    private String acceptanceFrom;
 	/**
 	 * The list is stored by reference, and a null list is kept apart from an empty one, so callers
 	 * should decide which of the two they mean.
 	 */
 	private List<LanchProblemInfo>  problemList;
    /**
     * Has the same field name as in FilterRequestEntity, so a value taken from a filter can be
     * copied across without renaming.
     */
    private String acceptanceCategory;

 	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public String getProjectId() {
		return projectId;
	}
	public void setAcceptanceFrom(String acceptanceFrom) {
		this.acceptanceFrom = acceptanceFrom;
	}
	public String getAcceptanceFrom() {
		return acceptanceFrom;
	}
	public void setAcceptanceTitle(String acceptanceTitle) {
 		this.acceptanceTitle = acceptanceTitle;
 	}
 	public String getAcceptanceTitle() {
 		return acceptanceTitle;
 	}

 	public void setProblemList(List<LanchProblemInfo> problemList) {
 		this.problemList = problemList;
 	}
 	public List<LanchProblemInfo> getProblemList() {
 		return problemList;
 	}
    public void setReformLastTime(String reformLastTime) {
        this.reformLastTime = reformLastTime;
    }
    public String getReformLastTime() {
        return reformLastTime;
    }
    public void setReformTeamId(String reformTeamId) {
        this.reformTeamId = reformTeamId;
    }
    public String getReformTeamId() {
        return reformTeamId;
    }
    public void setReformUserId(String reformUserId) {
        this.reformUserId = reformUserId;
    }
    public String getReformUserId() {
        return reformUserId;
    }
    public void setReformStandards(String reformStandards) {
        this.reformStandards = reformStandards;
    }
    public String getReformStandards() {
        return reformStandards;
    }

    public String getAcceptanceCategory() {
        return acceptanceCategory;
    }

    public void setAcceptanceCategory(String acceptanceCategory) {
        this.acceptanceCategory = acceptanceCategory;
    }
}
