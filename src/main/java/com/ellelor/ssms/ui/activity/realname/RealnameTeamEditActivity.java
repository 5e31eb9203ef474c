/*
 * Builds the add-or-edit form for a work team: it collects a project, an owning enterprise and a
 * team type through CommonDialogHelper pickers, plus typed fields, then validates them and posts a
 * TeamEditInfo through the presenter. Picker results come back as messages on the handler
 * registered in setView, which keeps projectId, mCompanyId and mTeamId current. With a non-empty
 * "id" extra, setView asks the presenter for the team. setTeamInfo then fills the form and
 * requests the project, whose label setProjectInfo writes. Saving closes the screen only when
 * setPostTeamInfoSuccess receives "0".
 */
package com.ellelor.ssms.ui.activity.realname;

import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.realname.bean.RealNameHomeInfo;
import com.ellelor.ssms.model.realname.bean.RealnameProjectInfo;
import com.ellelor.ssms.model.realname.bean.TeamEditInfo;
import com.ellelor.ssms.model.realname.bean.TreeRequestInfo;
import com.ellelor.ssms.presenter.realname.TreeListPresenterImpl;

import java.util.List;

/**
 * 基本信息-班组编辑（新增班组）
 */
public class RealnameTeamEditActivity extends BasePresenterActivity<IRealnameContract.TreePresenter, IRealnameContract.TreeView> implements IRealnameContract.TreeView,View.OnClickListener {
    /**
     * 保存按钮
     */
    private TextView tvSubmit;
    /**
     * 所属企业
     */
    private TextView tvCompany;
    /**
     * 班组类别
     */
    private TextView tvWorkTypeName;
    /**
     * 班组名称、联系人、联系人电话、其他信息
     */
    private EditText etTeamName,etLinker,etLinkerPhone,etRemark;
    /**
     * 所属项目
     */
    private TextView tvProject;
    /**
     * 项目id
     */
    private String projectId;
    /**
     * 所属企业id
     */
    private String mCompanyId,mCompanyName;

    /**
     * id
     */
    private String id;
    private String projectName;
    /**
     * 班组类别id
     */
    private String mTeamId,mTeamName;
    private String teamName,workTypeNameId;


    /**
     * Supplies the presenter behind getTeamInfo, getProjectInfo and postTeamInfo; the view
     * callbacks below are its answers.
     */
    @Override
    protected IRealnameContract.TreePresenter createPresenter() {
        return new TreeListPresenterImpl();
    }
    /**
     * Created without a Looper, so it binds to the thread that builds the activity. Picker results
     * arrive here as String ids in msg.obj: what 20 carries a project id, 8007 an enterprise id
     * and 8008 a team-type id.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 20: {
                    String newProjectId = (String) msg.obj;
                    // Null-safe inequality test: only a real change of project clears the
                    // dependent picks. Example: projectId "A" and new "B" clears them, "A" again
                    // keeps them, and null after "A" also clears them.
                    if (newProjectId == null ? projectId != null : !newProjectId.equals(projectId)) {
                        // Both the enterprise and team-type pickers are filtered by projectId, so
                        // earlier picks may not belong to the new project. Nulling the ids makes
                        // save validation demand a fresh choice, and blanking the labels keeps the
                        // screen in step.
                        mCompanyId = null;
                        mTeamId = null;
                        tvCompany.setText("");
                        tvWorkTypeName.setText("");
                    }
                    projectId = newProjectId;
                }
                break;
                case 8007:{
                    mCompanyId = (String) msg.obj;
                }
                break;
                case 8008:{
                    mTeamId = (String) msg.obj;
                }
                break;
                default:
                    break;
            }
        }
    };
    @Override
    public void setView() {
        setContentView(R.layout.act_realname_team_edit);
        // The handler must be registered before any picker opens, or selections made in the
        // dialogs never reach the fields above.
        CommonDialogHelper.getInstance().setHandler(handler,"common_project_tag");
        // A null or empty id means a new team; otherwise the screen edits that team.
        id = getIntent().getStringExtra("id");
        projectName = getIntent().getStringExtra("projectName");


        // Every row is the same included layout with shared child ids (title_tv, edit, chooseTv).
        // Each lookup therefore starts from the row's own container, since searching the whole
        // window would return the first row's child.
        TextView tvTrainTitle = (TextView) findViewById(R.id.trainTitle).findViewById(R.id.title_tv);
        tvTrainTitle.setText("项目信息");

        //项目名称
        TextView etProjecrName = (TextView) findViewById(R.id.project).findViewById(R.id.title_tv);
        etProjecrName.setText("项目名称");
        //所属企业
        TextView etCompany = (TextView) findViewById(R.id.company).findViewById(R.id.title_tv);
        etCompany.setText("所属企业");
        //班组名称
        TextView etTeam = (TextView) findViewById(R.id.teamName).findViewById(R.id.title_tv);
        etTeam.setText("班组名称");
        //班组类型
        TextView etTeamType = (TextView) findViewById(R.id.workTypeName).findViewById(R.id.title_tv);
        etTeamType.setText("班组类型");
        //联系人
        TextView tvLinker = (TextView) findViewById(R.id.linker).findViewById(R.id.title_tv);
        tvLinker.setText("联系人");
        //联系人电话
        TextView tvLinkerPhone = (TextView) findViewById(R.id.linkerPhone).findViewById(R.id.title_tv);
        tvLinkerPhone.setText("联系人电话");
        //其他信息
        TextView tvRemark = (TextView) findViewById(R.id.remark).findViewById(R.id.title_tv);
        tvRemark.setText("备注/其他信息");

        tvSubmit = (TextView) findViewById(R.id.saveTV);
        tvSubmit.setOnClickListener(this);
        etTeamName = ((EditText) findViewById(R.id.teamName).findViewById(R.id.edit));
        etLinker = ((EditText) findViewById(R.id.linker).findViewById(R.id.edit));
        etLinkerPhone = ((EditText) findViewById(R.id.linkerPhone).findViewById(R.id.edit));
        etRemark = ((EditText) findViewById(R.id.remark).findViewById(R.id.edit));
        // Brings up the phone keypad for the contact number.
        etLinkerPhone.setInputType(InputType.TYPE_CLASS_PHONE);

        //所属项目
        tvProject = (TextView) findViewById(R.id.project).findViewById(R.id.chooseTv);
        //所属企业
        tvCompany = (TextView)  findViewById(R.id.company).findViewById(R.id.chooseTv);
        //班组类别
        tvWorkTypeName = (TextView) findViewById(R.id.workTypeName).findViewById(R.id.chooseTv);
        // In edit mode the fields start empty and are filled later by setTeamInfo once the
        // presenter answers.
        if (id != null&&id.length()>0) {
            ((TextView) findViewById(R.id.tv_title)).setText("编辑班组");
            getPresenter().getTeamInfo(id);
        } else {
            ((TextView) findViewById(R.id.tv_title)).setText("新增班组");
        }

    }

    /**
     * Routes the back button through a confirmation dialog instead of closing at once. If the
     * lookup or cast throws, the exception is swallowed and no back handler is installed.
     */
    @Override
    protected void setBack() {
        try {
            mBackLayout = (RelativeLayout) findViewById(R.id.rl_back);
            mBackLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showExitDialog();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Confirming finishes the activity and drops anything typed. The cancel listener only runs its
     * base behaviour.
     */
    private void showExitDialog() {
        MyDialog dialog = new MyDialog(this, AppContext.mResource
                .getString(R.string.nice_notify),
                AppContext.mResource.getString(R.string.realname_notify_exitmsg),
                AppContext.mResource.getString(R.string.confirm),
                AppContext.mResource.getString(R.string.camera_cancel),
                new OnMyPositiveListener() {

                    @Override
                    public void onClick() {
                        finish();
                    }
                }, new OnMyNegativeListener() {

            @Override
            public void onClick() {
                super.onClick();
            }
        });
        dialog.show();
    }

    /**
     * Makes the three picker rows clickable; the save button's listener is attached in setView.
     */
    @Override
    public void setListener() {
        //所属项目
        findViewById(R.id.project).setOnClickListener(this);
        //所属企业
        findViewById(R.id.company).setOnClickListener(this);
        //班组类别
        findViewById(R.id.workTypeName).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.saveTV:{
                // Checks run in form order, and the first failure shows its toast and returns
                // without posting. The remark is never checked, so it is optional.
                if (projectId==null||projectId.length()<=0){
                    AppContext.showToast("请选择项目");
                    return;
                }
                if (mCompanyId==null||mCompanyId.length()<=0){
                    AppContext.showToast("请选择所属企业");
                    return;
                }
                // Only length is tested, so a name made only of spaces passes.
                if (etTeamName.getText().toString().length()<=0){
                    AppContext.showToast("请输入班组名称");
                    return;
                }
                if (mTeamId==null||mTeamId.length()<=0){
                    AppContext.showToast("请选择班组类别");
                    return;
                }
                if (etLinker.getText().toString().length()<=0){
                    AppContext.showToast("请输入联系人");
                    return;
                }
                if (etLinkerPhone.getText().toString().length()<=0){
                    AppContext.showToast("请输入联系人电话");
                    return;
                }
                TeamEditInfo info = new TeamEditInfo();
                // A new team is posted without an id; an edit carries the id it was opened with.
                if (id!=null&&id.length()>0){
                   info.setId(id);
                }
                info.setTeamName(etTeamName.getText().toString());
                info.setLinker(etLinker.getText().toString());
                info.setLinkerPhone(etLinkerPhone.getText().toString());
                info. setRemark(etRemark.getText().toString());
                info.setCompanyId(mCompanyId);
                info.setProjectId(projectId);
                info.setWorkTypeNameId(mTeamId);
                // The outcome comes back through setPostTeamInfoSuccess.
                getPresenter().postTeamInfo(info);
            }
            break;
            case R.id.company:{
                // The enterprise list depends on the chosen project, so it is blocked until one is
                // picked. The current id and label go in as the preselection, and tvCompany is
                // handed over for the dialog to update.
                if (projectId!=null&&projectId.length()>0) {
                    mCompanyName = tvCompany.getText().toString();
                    CommonDialogHelper.getInstance().showProjectEnterpriseDialog(RealnameTeamEditActivity.this, tvCompany, "请选择所属企业", projectId, mCompanyId, mCompanyName, "common_project_enterprise");
                }else {
                    AppContext.showToast("请先选择项目");
                }
            }
            break;
            case R.id.workTypeName:{
                if (projectId!=null&&projectId.length()>0) {
                    // Same pattern as the enterprise row, using the team-type id and label and
                    // tvWorkTypeName.
                    mTeamName = tvWorkTypeName.getText().toString();
                    CommonDialogHelper.getInstance().showTeamTypeByProjectDialog(RealnameTeamEditActivity.this, tvWorkTypeName, "请选择班组类别", projectId, mTeamId, mTeamName, "common_project_team_type");
                }else {
                    AppContext.showToast("请先选择项目");
                }
            }
            break;
            case R.id.project:{
                // Needs no prior choice; the picked project id returns through the handler as
                // message 20.
                CommonDialogHelper.getInstance().showNoAllRealnameProjectTreeDialog(RealnameTeamEditActivity.this, tvProject,false, "common_project_type");
            }
            break;
        }
    }

    /**
     * 获取项目信息
     * @param realnameProjectInfo
     */
    @Override
    public void setProjectInfo(RealnameProjectInfo realnameProjectInfo) {
        // Only the period name of the first entry is shown. An empty list leaves the row as it was.
        if (realnameProjectInfo != null && !realnameProjectInfo.getProjectInfoList().isEmpty()) {
            ((TextView) findViewById(R.id.project).findViewById(R.id.chooseTv)).setText(realnameProjectInfo.getProjectInfoList().get(0).getPeriodName());
        }

    }

    /**
     * 获取班组详情提交信息
     *
     * @param requestInfo
     */
    @Override
    public void setTeamInfo(TreeRequestInfo requestInfo) {
        // The ids are assigned directly rather than through the handler. This bypasses the
        // project-change reset, so the loaded enterprise and team type stay valid together.
        if (requestInfo != null) {
            mTeamId = requestInfo.getWorkTypeNameId();
            mCompanyId=requestInfo.getCompanyId();
            projectId=requestInfo.getProjectId();
            //根据projectId获取projectName
            getPresenter().getProjectInfo(projectId);
            //所属企业
            ((TextView) findViewById(R.id.company).findViewById(R.id.chooseTv)).setText(requestInfo.getCompanyName());
            //班组名称
            ((EditText) findViewById(R.id.teamName).findViewById(R.id.edit)).setText(requestInfo.getTeamName());
            //班组类别
            ((TextView) findViewById(R.id.workTypeName).findViewById(R.id.chooseTv)).setText(requestInfo.getWorkTypeName());
            //联系人
            ((EditText) findViewById(R.id.linker).findViewById(R.id.edit)).setText(requestInfo.getLinker());
            //联系人电话
            ((EditText) findViewById(R.id.linkerPhone).findViewById(R.id.edit)).setText(requestInfo.getLinkerPhone());
            //其他信息
            ((EditText) findViewById(R.id.remark).findViewById(R.id.edit)).setText(requestInfo.getRemark());
        }
    }

    /**
     * 保存班组是否成功的信息
     *
     * @param saveTeamSuccess
     */
    @Override
    public void setPostTeamInfoSuccess(String saveTeamSuccess) {
        // Only "0" closes the screen; any other value, including null, leaves the form open for
        // another attempt.
        if ("0".equals(saveTeamSuccess)) {
            finish();
        }
    }


    /**
     * This and the callbacks below belong to the shared TreeView contract and do nothing on this
     * screen.
     */
    @Override
    public void setTreeListSuccess(List<RealNameHomeInfo> list) {

    }

    @Override
    public void setOragnizeInfo(TreeRequestInfo o) {

    }

    @Override
    public void setPostOragnizeInfoSuccess(String string) {

    }



    @Override
    public void setMechineInfo(TreeRequestInfo treeRequestInfo) {

    }

    @Override
    public void setPostMechineInfoSuccess(String saveMechineSuccess) {

    }

    @Override
    public void setSubpackInfo(TreeRequestInfo treeRequestInfo) {

    }

    @Override
    public void setPostSubpackInfoSuccess(String saveSubpackSuccess) {

    }

    @Override
    public void setUploadCommonImgsSuccess(String requestInfo) {

    }

    @Override
    public void setPostProjectInfoSuccess(String s) {

    }

    @Override
    public void setDelTreeInfoSuccess(String s) {

    }
}
