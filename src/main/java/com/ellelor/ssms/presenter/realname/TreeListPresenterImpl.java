/*
 * Routes real-name tree operations between a view and TreeListInteractor. Each request method
 * forwards its arguments to the interactor and passes this presenter as the HttpCallback, and
 * onHttpFinish sorts each finished response by its url and reports it to the attached view.
 * Lookups (tree lists, and machine, team, subpackage, project and organisation details) reach the
 * view only when the status is "0"; otherwise they show the server message. Add, edit and delete
 * responses always hand the status string to the view, and add a toast when it is not "0". A view
 * must be attached before responses arrive, because every handler calls mView directly.
 */
package com.ellelor.ssms.presenter.realname;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.model.realname.bean.ProjectRequestInfo;
import com.ellelor.ssms.model.realname.bean.RealnameProjectInfo;
import com.ellelor.ssms.model.realname.bean.TeamEditInfo;
import com.ellelor.ssms.model.realname.bean.TreeOrgRequestInfo;
import com.ellelor.ssms.model.realname.bean.TreeRequestInfo;
import com.ellelor.ssms.model.realname.interactor.TreeListInteractor;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorHomeReqest;

import java.util.List;
import java.util.Map;

/**
 * Implements both the contract presenter and HttpCallback, so one object issues the requests and
 * also receives the results passed back to it.
 */
public class TreeListPresenterImpl implements IRealnameContract.TreePresenter, HttpCallback
{
    /**
     * Starts null and is set only by onViewAttached, so attachment has to happen before any
     * response reaches onHttpFinish.
     */
    private IRealnameContract.TreeView mView = null;

    /**
     * One interactor instance per presenter carries every outgoing request made by this class.
     */
    private TreeListInteractor treeListInteractor = new TreeListInteractor();

    @Override
    public void getTreeList(MonitorHomeReqest request, int type)
    {
        // type is forwarded unchanged; this class never reads it.
        treeListInteractor.getTreeList(request,type,this);
    }

    @Override
    public void postMechineInfo(TreeRequestInfo request) {
        treeListInteractor.postMechineInfo(request,this);
    }

    @Override
    public void getMechineInfo(String id) {
        treeListInteractor.getMechineInfo(id,this);
    }

    @Override
    public void postProjectInfo(ProjectRequestInfo request) {
        treeListInteractor.postProjectInfo(request,this);
    }

    @Override
    public void getProjectInfo(String id) {
        treeListInteractor.getProjectInfo(id,this);
    }

    @Override
    public void postSubpackInfo(TreeRequestInfo request) {
        treeListInteractor.postSubpackInfo(request,this);
    }

    @Override
    public void getSubpackInfo(String id) {
        treeListInteractor.getSubpackInfo(id,this);
    }

    @Override
    public void postTeamInfo(TeamEditInfo request) {
        treeListInteractor.postTeamInfo(request,this);
    }

    @Override
    public void getTeamInfo(String id) {
        treeListInteractor.getTeamInfo(id,this);
    }

    @Override
    public void postOragnizeInfo(TreeOrgRequestInfo request) {
        treeListInteractor.postOragnizeInfo(request,this);
    }

    @Override
    public void getOragnizeInfo(String id) {
        treeListInteractor.getOragnizeInfo(id,this);
    }

    @Override
    public void delTreeInfo(String id, int type) {
        // The kind of node being deleted travels only in type. On the response side all four
        // delete urls report through the same setDelTreeInfoSuccess, so the view receives just the
        // status string and cannot tell them apart from it.
        treeListInteractor.delTreeInfo(id,type,this);
    }

    @Override
    public void uploadCommonImgs(List<String> request) {
        // The whole list of paths goes to the interactor in one call, while the upload branch of
        // onHttpFinish hands a single String result to the view per response.
        treeListInteractor.uploadCommonImgs(request,this);
    }

    @Override
    public void onViewAttached(IRealnameContract.TreeView view)
    {
        // Stores the view that every onHttpFinish branch writes to; attaching again simply
        // replaces it.
        mView = view;
    }

    /**
     * Leaves mView in place, so responses that arrive after detaching are still passed to the same
     * view.
     */
    @Override
    public void onViewDetached()
    {

    }

    /**
     * Also empty: no request is cancelled and no reference is released here.
     */
    @Override
    public void onDestroyed()
    {

    }

    /**
     * Dispatches by exact string match on url, checked in the order written, and ignores a url
     * that matches no branch without any toast. The map argument is not read. url must be
     * non-null, because equals is called on it.
     */
    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> map, String url) {
        // Six different tree-list urls share one handler. Their result must be a List, which goes
        // to setTreeListSuccess as is.
        if(url.equals(AppConfig.REALNAME_PROJECT_MNG_URL)
                || url.equals(AppConfig.REALNAME_ORGNIZATION_URL)
                || url.equals(AppConfig.REALNAME_TEAM_GROUP_URL)
                || url.equals(AppConfig.REALNAME_OUT_SOURCE_URL)
                || url.equals(AppConfig.REALNAME_CHECK_MACHINE_URL)
                || url.equals(AppConfig.REALNAME_GET_ORG_LIST_BY_PROJECT) ){
            // The status is turned into a String before the comparison, so the check works
            // whatever type getStatus returns. Status 0 becomes "0" and succeeds, and 1 becomes
            // "1" and falls to the toast. A null reference would become "null" and also fail.
            if(StringUtils.equals(response.getStatus()+"","0")){
                List treeList = (List) response.getResult();
                mView.setTreeListSuccess(treeList);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }

        else if(url.equals(AppConfig.REALNAME_MECHINE_ADD_URL)
                || url.equals(AppConfig.REALNAME_MECHINE_EDIT_URL)){
            // Unlike the lookup branches, this calls the view before the status check and also on
            // failure, so the view must test for "0" itself.
            mView.setPostMechineInfoSuccess(response.getStatus()+"");
            if(!StringUtils.equals(response.getStatus()+"","0")){
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.REALNAME_MECHINE_DEL_URL)){
            mView.setDelTreeInfoSuccess(response.getStatus()+"");
            if(!StringUtils.equals(response.getStatus()+"","0")){
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.REALNAME_MECHINE_DETAIL_URL)){
            if(StringUtils.equals(response.getStatus()+"","0")){
                // Machine details are read as TreeRequestInfo, the same type postMechineInfo
                // sends, so detail and submission share one bean.
                TreeRequestInfo mechineInfo = (TreeRequestInfo) response.getResult();
                mView.setMechineInfo(mechineInfo);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.REALNAME_TEAM_ADD_URL) || url.equals(AppConfig.REALNAME_TEAM_EDIT_URL)){
            mView.setPostTeamInfoSuccess(response.getStatus()+"");
            if(!StringUtils.equals(response.getStatus()+"","0")){
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.REALNAME_TEAM_DEL_URL)){
            mView.setDelTreeInfoSuccess(response.getStatus()+"");
            if(!StringUtils.equals(response.getStatus()+"","0")){
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.REALNAME_TEAM_DETAIL_URL)){
            if(StringUtils.equals(response.getStatus()+"","0")){
                // Team details come back as TreeRequestInfo, although postTeamInfo sends a
                // TeamEditInfo.
                TreeRequestInfo teamInfo = (TreeRequestInfo) response.getResult();
                mView.setTeamInfo(teamInfo);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.REALNAME_SUBPACK_ADD_URL) || url.equals(AppConfig.REALNAME_SUBPACK_EDIT_URL)){
            mView.setPostSubpackInfoSuccess(response.getStatus()+"");
            if(!StringUtils.equals(response.getStatus()+"","0")){
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.REALNAME_SUBPACK_DEL_URL)){
            mView.setDelTreeInfoSuccess(response.getStatus()+"");
            if(!StringUtils.equals(response.getStatus()+"","0")){
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.REALNAME_SUBPACK_DETAIL_URL)){
            if(StringUtils.equals(response.getStatus()+"","0")){
                TreeRequestInfo subpackInfo = (TreeRequestInfo) response.getResult();
                mView.setSubpackInfo(subpackInfo);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)){
            if(StringUtils.equals(response.getStatus() + "", "0")){
                String imageUrl = (String) response.getResult();
                mView.setUploadCommonImgsSuccess(imageUrl);
            }else{
                // Shows a fixed message instead of response.getMessage(), so failure detail from
                // the server is not shown for uploads.
                AppContext.showToast("上传失败！");
            }
        }
        else if(url.equals(AppConfig.REALNAME_PROJECT_EDIT_URL)){
            // Projects match only an edit url, whereas machines, teams, subpackages and
            // organisations each match both an add url and an edit url.
            mView.setPostProjectInfoSuccess(response.getStatus()+"");
            if(!StringUtils.equals(response.getStatus()+"","0")){
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.REALNAME_PROJECT_DETAIL_URL)){
            if(StringUtils.equals(response.getStatus()+"","0")){
                RealnameProjectInfo projectInfo = (RealnameProjectInfo) response.getResult();
                mView.setProjectInfo(projectInfo);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.REALNAME_ORG_ADD_URL) || url.equals(AppConfig.REALNAME_ORG_EDIT_URL)){
            mView.setPostOragnizeInfoSuccess(response.getStatus()+"");
            if(!StringUtils.equals(response.getStatus()+"","0")){
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.REALNAME_ORG_DEL_URL)){
            mView.setDelTreeInfoSuccess(response.getStatus()+"");
            if(!StringUtils.equals(response.getStatus()+"","0")){
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.REALNAME_ORG_DETAIL_URL)){
            if(StringUtils.equals(response.getStatus()+"","0")){
                // Organisation details also arrive as TreeRequestInfo, while postOragnizeInfo
                // sends a TreeOrgRequestInfo.
                TreeRequestInfo orgInfo = (TreeRequestInfo) response.getResult();
                mView.setOragnizeInfo(orgInfo);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
    }
}
