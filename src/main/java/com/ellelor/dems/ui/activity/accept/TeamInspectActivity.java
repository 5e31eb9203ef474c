/*
 * Team inspection request form: the user picks a project, then a part, then a procedure, then a
 * quality inspector, each through a CommonDialogHelper dialog. The handler registered in setView
 * stores the ids carried by its messages, and the part label decides the part type used to filter
 * later dialogs. Each picker checks that the earlier choices exist, and picking a different
 * project clears everything chosen after it. The inspect button checks all four, builds
 * InpsectPostInfo from the stored ids, the shown labels and the logged-in user, and passes it to
 * the presenter; setPostInpsectInfo shows a toast only for code "0".
 */
package com.ellelor.dems.ui.activity.accept;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.dems.contract.accept.IAcceptContract;
import com.ellelor.dems.model.bean.accept.CheckRecordInfo;
import com.ellelor.dems.model.bean.accept.InpsectPostInfo;
import com.ellelor.dems.presenter.accept.TeamInspectPresenterImp;
import com.ellelor.ssms.helper.common.CommonDialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view of its own presenter, so postInspectInfo reports back through
 * setPostInpsectInfo.
 */
public class TeamInspectActivity extends BasePresenterActivity<IAcceptContract.TeamInspectPresenter, IAcceptContract.TeamInspectView> implements IAcceptContract.TeamInspectView,View.OnClickListener{
    private LinearLayout llProceduce,llQualityor,llProject,llPart;
    private TextView tvProject,tvPart,tvProcedure,tvQuality;
    private Button btnInspect;
    private String mUserId = SharedPreferencesManager.getString("user_id");
    //工程名称
    private List<String> mProjectNames = new ArrayList<>();

    private String mProjectId, mProjectName;
    private String mProcedureId, mProcedureName;
    private String mPartId, mPartName;
    private String mQualityorId, mQualityor;
    private List<String> mProjectIds = new ArrayList<>();
    /**
     * Empty until a part is picked; then "1", "2" or "3" for the three fixed labels, or the label
     * text itself. It is passed to the procedure and inspector dialogs as a filter.
     */
    private String partType = "";

    /**
     * Created without a Looper, so it is bound to the main thread that builds the activity and
     * updates the views there.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 选中部位时，根据部位文字确定部位类型，用于过滤工序
            switch (msg.what) {
                case 20:
                    // A different project clears the part, procedure and inspector picked under the
                    // old one; picking the same project again keeps them.
                    if (mProjectId == null || !mProjectId.equals(msg.obj)) {
                        tvPart.setText("");
                        mPartId = null;
                        partType = "";
                        tvProcedure.setText("");
                        mProcedureId = null;
                        tvQuality.setText("");
                        mQualityorId = null;
                    }
                    // Assigned only after the comparison, so the check above sees the old id; the
                    // first pick, with mProjectId still null, always clears the fields.
                    mProjectId = (String) msg.obj;
                    break;
                case 8021:
                    // The type comes from the label tvPart shows when the message is handled.
                    // Example: 本栋 gives "2", while a label outside the three fixed ones is stored
                    // unchanged as the type.
                    String text = tvPart.getText().toString();
                    mPartId = (String) msg.obj;
                    if ("本期".equals(text)) {
                        partType = "1";
                    } else if ("本栋".equals(text)) {
                        partType = "2";
                    } else if ("本层".equals(text)) {
                        partType = "3";
                    } else {
                        partType = text;
                    }
                    break;
                // Procedure and inspector messages only store the id; their names are read later
                // from the TextViews the dialogs were given.
                case 8022:
                    mProcedureId = (String) msg.obj;
                    break;
                case 8023:
                    mQualityorId = (String) msg.obj;
                    break;
            }
        }
    };
    @Override
    public void onClick(View view) {
        switch (view.getId()){

            // The row and its text open the same project dialog, which writes its label into
            // tvProject.
            case R.id.tv_select_check_project:
            case R.id.rl_select_project:
                CommonDialogHelper.getInstance().showDemsMutipleTreeDialog(this, tvProject, false, "common_project_type");
                break;
            case R.id.tv_select_check_location:
            case R.id.rl_select_location:
                // The part tree is loaded for the chosen project, so a project id is required
                // first.
                if(mProjectId == null || mProjectId.length() == 0){
                    AppContext.showToast("请选择项目");
                    return;
                }
                CommonDialogHelper.getInstance().showPartTreeDialogByProject(this, tvPart, false, "common_part_by_project", mProjectId,  true);
                break;
            case R.id.tv_select_check_process:
            case R.id.rl_select_process:
                if(mProjectId == null || mProjectId.length() == 0){
                    AppContext.showToast("请选择项目");
                    return;
                }
                // The procedure dialog is filtered by project and part type, so both must be
                // chosen.
                if (mPartId == null || mPartId.length() == 0) {
                    AppContext.showToast("请选择部位");
                    return;
                }
                CommonDialogHelper.getInstance().showProcedureTreeDialogByProject(this, tvProcedure, false, "common_procedure_by_project", mProjectId, partType);
                break;
            case R.id.tv_select_check_inspector:
            case R.id.rl_select_inspector:
                if(mProjectId == null || mProjectId.length() == 0){
                    AppContext.showToast("请选择项目");
                    return;
                }
                if (mPartId == null || mPartId.length() == 0) {
                    AppContext.showToast("请选择部位");
                    return;
                }
                if (mProcedureId == null || mProcedureId.length() == 0) {
                    AppContext.showToast("请选择工序");
                    return;
                }
                // The inspector list depends on project, part type, part and procedure, which is
                // why all three ids are checked first.
                CommonDialogHelper.getInstance().showInspectorDialogByProject(this, tvQuality, false, "common_inspector_by_project", mProjectId, partType, mPartId, mProcedureId);
                break;
            // The checks are repeated because changing the project can clear the later choices
            // after they were made.
            case R.id.btnInspect:
                if(mProjectId == null || mProjectId.length() == 0){
                    AppContext.showToast("请选择项目");
                    return;
                }
                if (mPartId == null || mPartId.length() == 0) {
                    AppContext.showToast("请选择部位");
                    return;
                }

                if (mProcedureId == null || mProcedureId.length() == 0) {
                    AppContext.showToast("请选择工序");
                    return;
                }

                if (mQualityorId == null || mQualityorId.length() == 0) {
                    AppContext.showToast("请选择质检员");
                    return;
                }

                InpsectPostInfo info = new InpsectPostInfo();
                info.setProjectPeriodId(mProjectId);
                info.setRegionId(mPartId);
                info.setProcedureId(mProcedureId);
                // Names come from the TextViews the dialogs filled, while the ids come from the
                // handler fields.
                info.setRegionName(tvPart.getText().toString());
                info.setRegionType(partType);
                info.setConstructionInspector(tvQuality.getText().toString());
                info.setConstructionInspectorId(mQualityorId);
                info.setProcedureName(tvProcedure.getText().toString());
                // The team inspector is the logged-in user, read from the realname and user_id
                // preferences.
                info.setTeamInspector(SharedPreferencesManager.getString("realname"));
                info.setTeamInspectorId(SharedPreferencesManager.getString("user_id"));
                getPresenter().postInspectInfo(info);
                break;
        }
    }

    @Override
    protected IAcceptContract.TeamInspectPresenter createPresenter() {
        return new TeamInspectPresenterImp();
    }

    @Override
    public void setInspectPage(CheckRecordInfo info) {

    }

    @Override
    public void setDelInspectCode(String code) {

    }

    @Override
    public void setView() {
        setContentView(R.layout.act_dems_teaminspect);
        // The handler is registered under "common_project_tag" before any dialog opens, so the
        // selections made in them reach it.
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_project_tag");

        TextView tvTitle = ((TextView) findViewById(R.id.tv_title));
        tvTitle.setText("班组报验");

        llProject = (LinearLayout) findViewById(R.id.rl_select_project);
        llPart = (LinearLayout) findViewById(R.id.rl_select_location);
        llProceduce = (LinearLayout) findViewById(R.id.rl_select_process);
        llQualityor = (LinearLayout) findViewById(R.id.rl_select_inspector);

        tvProject = (TextView) findViewById(R.id.tv_select_check_project);
        tvPart = (TextView) findViewById(R.id.tv_select_check_location);
        tvProcedure = (TextView) findViewById(R.id.tv_select_check_process);
        tvQuality = (TextView) findViewById(R.id.tv_select_check_inspector);
        btnInspect = (Button) findViewById(R.id.btnInspect);
    }

    @Override
    public void setListener() {
        llProject.setOnClickListener(this);
        llPart.setOnClickListener(this);
        llProceduce.setOnClickListener(this);
        llQualityor.setOnClickListener(this);

        tvProject.setOnClickListener(this);
        tvPart.setOnClickListener(this);
        tvProcedure.setOnClickListener(this);
        tvQuality.setOnClickListener(this);
        btnInspect.setOnClickListener(this);
    }

    @Override
    public void setPostInpsectInfo(String code) {
        // Only code "0" gives feedback; any other code leaves the form unchanged with no message.
        if(code.equals("0")){
            AppContext.showToast("报验成功");
        }
    }
}
