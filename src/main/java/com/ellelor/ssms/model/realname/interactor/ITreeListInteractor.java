/*
 * Declares the calls for a paged tree list and for reading, posting and deleting its nodes, plus
 * image upload. Every result arrives through an HttpCallback argument.
 */
package com.ellelor.ssms.model.realname.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.realname.bean.ProjectRequestInfo;
import com.ellelor.ssms.model.realname.bean.TeamEditInfo;
import com.ellelor.ssms.model.realname.bean.TreeOrgRequestInfo;
import com.ellelor.ssms.model.realname.bean.TreeRequestInfo;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorHomeReqest;

import java.util.List;

public interface ITreeListInteractor {

    /**
     * The tree list is filtered by a MonitorHomeReqest, whatever the parameter name says.
     */
    void getTreeList(MonitorHomeReqest treeRequestInfo, int pageNo, HttpCallback callback);

    /**
     * Gets and posts come in pairs per node kind: oragnize, project, subpack, mechine and team.
     * Each get takes an id, and each post takes a request bean.
     */
    void getOragnizeInfo(String id, HttpCallback callback);

    void getProjectInfo(String id, HttpCallback callback);

    void getSubpackInfo(String id, HttpCallback callback);

    void getMechineInfo(String id, HttpCallback callback);

    void delTreeInfo(String id, int type, HttpCallback callback);

    void postOragnizeInfo(TreeOrgRequestInfo treeOrgRequestInfo, HttpCallback callback);

    void postProjectInfo(ProjectRequestInfo projectRequestInfo, HttpCallback callback);

    /**
     * Subpack and mechine posts share the TreeRequestInfo request type.
     */
    void postSubpackInfo(TreeRequestInfo treeRequestInfo, HttpCallback callback);

    void postMechineInfo(TreeRequestInfo treeRequestInfo, HttpCallback callback);

    void uploadCommonImgs(List<String> imagePaths, HttpCallback callback);

    void getTeamInfo(String id, HttpCallback callback);

    void postTeamInfo(TeamEditInfo teamEditInfo, HttpCallback callback);
}
