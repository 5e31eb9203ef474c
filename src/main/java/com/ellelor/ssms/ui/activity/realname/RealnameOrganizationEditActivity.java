/*
 * Form for adding or editing one organization node. A non-empty id extra selects edit mode, which
 * hides the parent field and loads the node through the presenter; add mode instead shows the
 * parent name passed by the tree screen. Saving checks the name and builds a TreeOrgRequestInfo
 * from the intent extras, the typed name and the radio choice. A reply of "0" closes the form, and
 * the tree screen then reloads on resume. The back control asks for confirmation before leaving.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.model.realname.bean.RealNameHomeInfo;
import com.ellelor.ssms.model.realname.bean.RealnameProjectInfo;
import com.ellelor.ssms.model.realname.bean.TreeOrgRequestInfo;
import com.ellelor.ssms.model.realname.bean.TreeRequestInfo;
import com.ellelor.ssms.presenter.realname.TreeListPresenterImpl;

import java.util.List;

public class RealnameOrganizationEditActivity extends BasePresenterActivity<IRealnameContract.TreePresenter,
        IRealnameContract.TreeView> implements IRealnameContract.TreeView {

    private EditText etUpname;
    private TextView saveTV;
    private EditText etOrgName;
    private String parentId;
    /**
     * Company flag sent on save: "1" for the yes button and "0" for no. It stays "0" until the
     * user picks a button or an existing node is loaded.
     */
    private String isEntity = "0";
    private String projectId;
    private String parentName;
    private String id;

    @Override
    protected IRealnameContract.TreePresenter createPresenter() {
        return new TreeListPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_realname_organization_edit);
        // The tree screen passes no id in add mode, so this is null there.
        id = getIntent().getStringExtra("id");
        parentId = getIntent().getStringExtra("parentId");
        projectId = getIntent().getStringExtra("projectId");
        parentName = getIntent().getStringExtra("parentName");
        ((TextView) findViewById(R.id.project).findViewById(R.id.title_tv)).setText("上级");
        etUpname = (EditText) findViewById(R.id.project).findViewById(R.id.edit);
        // The parent name is shown for reference and cannot be edited.
        etUpname.setFocusable(false);
        ((TextView) findViewById(R.id.teamName).findViewById(R.id.title_tv)).setText("名称");
        etOrgName = (EditText) findViewById(R.id.teamName).findViewById(R.id.edit);
        ((TextView) findViewById(R.id.contract).findViewById(R.id.title_tv)).setText("是否企业");
        saveTV = (TextView) findViewById(R.id.saveTV);
        saveTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postOrgInfo();
            }
        });
        ((RadioButton) findViewById(R.id.contract).findViewById(R.id.radioMale)).setText("是");
        ((RadioButton) findViewById(R.id.contract).findViewById(R.id.radioFemale)).setText("否");
        ((RadioGroup) findViewById(R.id.contract).findViewById(R.id.real_radioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the no button counts as yes.
                if (checkedId == R.id.radioFemale) {
                    isEntity = "0";
                } else {
                    isEntity = "1";
                }
            }
        });
        TextView title = (TextView) findViewById(R.id.tv_title);
        if (id != null && id.length() > 0) {
            findViewById(R.id.project).setVisibility(View.GONE);
            title.setText("编辑组织机构");
            // The stored values arrive later in setOragnizeInfo, which overwrites projectId and
            // isEntity.
            getPresenter().getOragnizeInfo(id);
        } else {
            findViewById(R.id.project).setVisibility(View.VISIBLE);
            etUpname.setText(parentName);
            title.setText("新增组织机构");
        }
    }

    private void postOrgInfo() {
        // An empty name is rejected, but a name of only spaces passes because the text is not
        // trimmed.
        if(etOrgName.getText().toString().length() < 1) {
            AppContext.showToast("请输入名称");
            return;
        }
        TreeOrgRequestInfo info = new TreeOrgRequestInfo();
        // Leaving the id unset in add mode is what makes the request a create rather than an
        // update.
        if (id != null && id.length() > 0) {
            info.setId(id);
        }
        info.setIsEntity(isEntity);
        // In add mode this is the clicked node; in edit mode it is the edited node's own parent.
        info.setParentId(parentId);
        info.setProjectId(projectId);
        info.setOrganizationName(etOrgName.getText().toString());
        getPresenter().postOragnizeInfo(info);
    }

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

    private void showExitDialog() {
        MyDialog dialog = new MyDialog(this, AppContext.mResource.getString(R.string.nice_notify),
                AppContext.mResource.getString(R.string.realname_notify_exitmsg), AppContext.mResource.getString(R.string.confirm),
                AppContext.mResource.getString(R.string.camera_cancel), new OnMyPositiveListener() {
            @Override
            public void onClick() {
                // Confirming discards the form without saving.
                RealnameOrganizationEditActivity.this.finish();
            }
        }, new OnMyNegativeListener() {
            @Override
            public void onClick() {
                // Cancelling only runs the listener's default handling and keeps the form open.
                super.onClick();
            }
        });
        dialog.show();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setTreeListSuccess(List<RealNameHomeInfo> infos) {

    }

    @Override
    public void setDelTreeInfoSuccess(String infos) {

    }

    @Override
    public void setOragnizeInfo(TreeRequestInfo infos) {
        // A null reply leaves the form as it is.
        if (infos != null) {
            projectId = infos.getProjectId();
            etOrgName.setText(infos.getOrganizationName());
            isEntity = infos.getIsEntity();
            // Any value other than "0", including null, selects the yes button.
            if("0".equals(isEntity)) {
                ((RadioButton) findViewById(R.id.contract).findViewById(R.id.radioFemale)).setChecked(true);
            } else {
                ((RadioButton) findViewById(R.id.contract).findViewById(R.id.radioMale)).setChecked(true);
            }
        }
    }

    @Override
    public void setMechineInfo(TreeRequestInfo infos) {

    }

    @Override
    public void setProjectInfo(RealnameProjectInfo infos) {

    }

    @Override
    public void setSubpackInfo(TreeRequestInfo infos) {

    }

    @Override
    public void setTeamInfo(TreeRequestInfo infos) {

    }

    @Override
    public void setPostOragnizeInfoSuccess(String infos) {
        // Only "0" closes the form; any other reply keeps it open with the entered values.
        if ("0".equals(infos)) {
            this.finish();
        }
    }

    @Override
    public void setPostMechineInfoSuccess(String infos) {

    }

    @Override
    public void setPostProjectInfoSuccess(String infos) {

    }

    @Override
    public void setPostSubpackInfoSuccess(String infos) {

    }

    @Override
    public void setPostTeamInfoSuccess(String infos) {

    }

    @Override
    public void setUploadCommonImgsSuccess(String result) {

    }

}
