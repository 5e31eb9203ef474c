/*
 * Carries the details of one patrol acceptance check. It holds the header fields, the checkers,
 * the copied users, a list of LiveProblem entries, a default ReformOrder and form-level reform
 * requirements. getEmptyInput validates the form before it is saved or submitted. It compares
 * problem and creator ids against the logged-in user id from SharedPreferencesManager and branches
 * on the numeric type argument and on acceptanceFrom. It returns the first message found, in a
 * fixed order of checks.
 */
package com.ellelor.csms.model.entity.patroldetail;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.storage.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class PatrolDetailInfo {

    private String sceneImg; //现场图片
    private String checkCreateUserName; // 巡检人名称
    public String getCheckCreateUserName() {
        return checkCreateUserName;
    }

    public void setCheckCreateUserName(String checkCreateUserName) {
        this.checkCreateUserName = checkCreateUserName;
    }


    public String getSceneImg() {
        return sceneImg;
    }

    public void setSceneImg(String sceneImg) {
        this.sceneImg = sceneImg;
    }

    /**
     * This list and ecopyUserList are separate CopyUser lists that both start null. Nothing in
     * this class relates them.
     */
    private List<CopyUser> scopyUserList; //获取抄送人详情
    public List<CopyUser> getScopyUserList() {
        return scopyUserList;
    }

    public void setScopyUserList(List<CopyUser> scopyUserList) {
        this.scopyUserList = scopyUserList;
    }

    private String acceptanceTitle;
    private String acceptanceStatusId;
    /**
     * getEmptyInput compares this with "1" to require per-problem reform fields and with "2" to
     * require the form-level ones. Any other value skips both. When type > 1, equals is called on
     * it, so it must be non-null then.
     */
    private String acceptanceFrom;
    private String remark;
    private String checkCreateTime;
    private String isSignComplete;
    private String projectNameTree;
    private String managerUserId;
    private String checkBeginTime;
    /**
     * Starts as a new instance, so getReformOrder returns non-null unless a caller sets null. The
     * list fields below, by contrast, start null.
     */
    private ReformOrder reformOrder = new ReformOrder();
    private String id; //检查单ID
    /**
     * When acceptanceFrom is "2", the form-level reform fields are required only if this equals
     * the logged-in user id.
     */
    private String checkCreateUserId;
    private String projectId;
    private String managerUserName;
    private List<CheckUser> checkUserList;
    /**
     * Starts null. getEmptyInput treats null and empty alike, and with type 3 either one yields
     * the request to add inspection content.
     */
    private List<LiveProblem> problemList;
    private List<CopyUser> ecopyUserList; //获取抄送人详情
    /**
     * reformLastTime, reformStandards and reformUserId are the form-level counterparts of the
     * per-problem reform fields. They are validated only under acceptanceFrom "2".
     */
    private String reformLastTime; // 总改期限
    private String reformStandards; //总体改要求
    private String reformUserId; // 总项目负责人
    private String reformUserName; //整改人

    /**
     * A single LiveProblem kept apart from problemList, and getEmptyInput never inspects it.
     */
    private LiveProblem safetyProblemInfo;

    public void setAcceptanceTitle(String acceptanceTitle) {
        this.acceptanceTitle = acceptanceTitle;
    }

    public String getAcceptanceTitle() {
        return acceptanceTitle;
    }

    public void setAcceptanceStatusId(String acceptanceStatusId) {
        this.acceptanceStatusId = acceptanceStatusId;
    }

    public String getAcceptanceStatusId() {
        return acceptanceStatusId;
    }

    public void setAcceptanceFrom(String acceptanceFrom) {
        this.acceptanceFrom = acceptanceFrom;
    }

    public String getAcceptanceFrom() {
        return acceptanceFrom;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setCheckCreateTime(String checkCreateTime) {
        this.checkCreateTime = checkCreateTime;
    }

    public String getCheckCreateTime() {
        return checkCreateTime;
    }

    public void setIsSignComplete(String isSignComplete) {
        this.isSignComplete = isSignComplete;
    }

    public String getIsSignComplete() {
        return isSignComplete;
    }

    public void setProjectNameTree(String projectNameTree) {
        this.projectNameTree = projectNameTree;
    }

    public String getProjectNameTree() {
        return projectNameTree;
    }

    public void setManagerUserId(String managerUserId) {
        this.managerUserId = managerUserId;
    }

    public String getManagerUserId() {
        return managerUserId;
    }

    public void setCheckBeginTime(String checkBeginTime) {
        this.checkBeginTime = checkBeginTime;
    }

    public String getCheckBeginTime() {
        return checkBeginTime;
    }

    public List<CopyUser> getEcopyUserList() {
        return ecopyUserList;
    }

    public void setEcopyUserList(List<CopyUser> ecopyUserList) {
        this.ecopyUserList = ecopyUserList;
    }

    public void setReformOrder(ReformOrder reformOrder) {
        this.reformOrder = reformOrder;
    }

    public ReformOrder getReformOrder() {
        return reformOrder;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setCheckCreateUserId(String checkCreateUserId) {
        this.checkCreateUserId = checkCreateUserId;
    }

    public String getCheckCreateUserId() {
        return checkCreateUserId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setManagerUserName(String managerUserName) {
        this.managerUserName = managerUserName;
    }

    public String getManagerUserName() {
        return managerUserName;
    }

    public List<CheckUser> getCheckUserList() {
        return checkUserList;
    }

    public void setCheckUserList(List<CheckUser> checkUserList) {
        this.checkUserList = checkUserList;
    }


    public String getReformStandards() {
        return reformStandards;
    }

    public void setReformStandards(String reformStandards) {
        this.reformStandards = reformStandards;
    }

    public String getReformUserId() {
        return reformUserId;
    }

    public void setReformUserId(String reformUserId) {
        this.reformUserId = reformUserId;
    }

    public String getReformLastTime() {
        return reformLastTime;
    }

    public void setReformLastTime(String reformLastTime) {
        this.reformLastTime = reformLastTime;
    }

    public List<LiveProblem> getProblemList() {
        return problemList;
    }

    public void setProblemList(List<LiveProblem> problemList) {
        this.problemList = problemList;
    }

    private String isSubmit; // 是否已提交
    /**
     * Both string lists start empty rather than null. getEmptyInput does not read either of them.
     */
    private List<String> copyUserArray = new ArrayList<>(); // 抄送人
    private List<String> delCopyUserArray = new ArrayList<>(); // 抄送人

    public String getIsSubmit() {
        return isSubmit;
    }

    public void setIsSubmit(String isSubmit) {
        this.isSubmit = isSubmit;
    }

    public List<String> getCopyUserArray() {
        return copyUserArray;
    }

    public void setCopyUserArray(List<String> copyUserArray) {
        this.copyUserArray = copyUserArray;
    }

    public List<String> getDelCopyUserArray() {
        return delCopyUserArray;
    }

    public void setDelCopyUserArray(List<String> delCopyUserArray) {
        this.delCopyUserArray = delCopyUserArray;
    }

    private String acceptanceTypeName; //类型名称
    private String acceptanceTypeId; //类型id号

    public String getAcceptanceTypeName() {
        return acceptanceTypeName;
    }

    public void setAcceptanceTypeName(String acceptanceTypeName) {
        this.acceptanceTypeName = acceptanceTypeName;
    }

    public String getAcceptanceTypeId() {
        return acceptanceTypeId;
    }

    public void setAcceptanceTypeId(String acceptanceTypeId) {
        this.acceptanceTypeId = acceptanceTypeId;
    }

    public String getReformUserName() {
        return reformUserName;
    }

    public void setReformUserName(String reformUserName) {
        this.reformUserName = reformUserName;
    }

    private String acceptanceTypeColor; //颜色

    public String getAcceptanceTypeColor() {
        return acceptanceTypeColor;
    }

    public void setAcceptanceTypeColor(String acceptanceTypeColor) {
        this.acceptanceTypeColor = acceptanceTypeColor;
    }

    // Returns the first validation message for the given type, "1000" for unpushed copy users, or "" if valid
    public String getEmptyInput(int type) {
        // Each per-user check below compares against this stored value. Problems checked by
        // someone else skip the content, result and reform-field checks.
        String userId = SharedPreferencesManager.getString("user_id");
        // Types above 1 run the field checks. Only 2 and 3 add the unpushed copy-user check, and
        // only 3 adds the empty-list check. Type 1 or lower (including 0 and negatives) takes the
        // else branch. For example, type 4 with an unpushed copied problem still returns "" once
        // every field is filled.
        if (type > 1) {
            if (problemList != null && problemList.size() > 0) {
                // Each problem runs its content and result checks, then its reform checks, before
                // the next problem is visited. The first missing field of the earliest failing
                // problem decides the message.
                for (LiveProblem problem : problemList) {
                    if (problem.getCheckUserId().equals(userId)) {
                        if (StringUtils.isEmpty(problem.getCheckContent()))
                            return "检查内容不能为空";
                        else if (StringUtils.isEmpty(problem.getCheckResult()))
                            return "检查结果不能为空";
                    }

                    // Trace: with acceptanceFrom "1" and a current-user problem that has content
                    // and result but an empty reformTeamId, the result is the rectifying-party
                    // message. The deadline and standards are not looked at.
                    if (acceptanceFrom.equals("1") && problem.getCheckUserId().equals(userId)) {
                        if (StringUtils.isEmpty(problem.getReformTeamId()))
                            return "整改方不能为空";
                        else if (StringUtils.isEmpty(problem.getReformLastTime()))
                            return "整改期限不能为空";
                        else if (StringUtils.isEmpty(problem.getReformStandards()))
                            return "整改要求不能为空";
                    }
                }
            }

            // This check runs after the field loop, so field messages take precedence. For
            // example, with type 3, a problem missing its check result returns that message even
            // if its copied users were never pushed.
            if (type == 2 || type == 3) {
                if (problemList != null && problemList.size() > 0) {
                    for (LiveProblem problem : problemList) {
                        if (problem.getCopyUserList() != null &&
                                problem.getCopyUserList().size() > 0 && !problem.isPush()) {
                            return "1000";
                        }
                    }
                }
            }

            // The loops above do nothing on a null or empty list, so this check is reached for
            // type 3 and returns before the form-level checks.
            if (type == 3) {
                if (problemList == null || problemList.size() == 0) {
                    return "请添加现场巡检内容";
                }
            }


            // 创建人
            if (acceptanceFrom.equals("2") && checkCreateUserId.equals(userId)) {
                // The checks go deadline, then standards, then responsible user, first missing
                // wins. For type 2 they run even with no problems, since the empty-list rule
                // applies only to type 3.
                if (StringUtils.isEmpty(reformLastTime))
                    return "请填写总改整期限";
                else if (StringUtils.isEmpty(reformStandards))
                    return "请填写总整改要求";
                else if (StringUtils.isEmpty(reformUserId))
                    return "请填写项目部总责任人";
            }
        } else {

            // For type 1 or lower, check contents, results and reform fields are never required.
            // Only a problem with copied users that has not been pushed blocks with "1000".
            if (problemList != null && problemList.size() > 0) {
                for (LiveProblem problem : problemList) {
                    if (problem.getCopyUserList() != null &&
                            problem.getCopyUserList().size() > 0 && !problem.isPush()) {
                        return "1000";
                    }
                }
            }
        }

        // Returned only when no rule fired. It is an empty string, not null, so callers can
        // compare it directly.
        return "";
    }

    public LiveProblem getSafetyProblemInfo() {
        return safetyProblemInfo;
    }

    public void setSafetyProblemInfo(LiveProblem safetyProblemInfo) {
        this.safetyProblemInfo = safetyProblemInfo;
    }
}
