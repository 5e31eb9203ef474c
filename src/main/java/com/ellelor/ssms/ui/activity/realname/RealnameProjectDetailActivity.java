/*
 * Shows one real-name project's details as a read-only screen, with a grid of its photos and an
 * optional button that opens the edit screen. setView builds the rows and the photo grid and reads
 * the project id from the launching intent. Each onResume empties the photo list and asks the
 * presenter for the project. The presenter answers through setProjectInfo, which fills the rows
 * and rebuilds the photo list. The other view callbacks required by the shared tree contract do
 * nothing here.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.common.view.dialog.NoMsgDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.model.realname.bean.ProjectInfo;
import com.ellelor.ssms.model.realname.bean.RealNameHomeInfo;
import com.ellelor.ssms.model.realname.bean.RealnameProjectInfo;
import com.ellelor.ssms.model.realname.bean.TreeRequestInfo;
import com.ellelor.ssms.presenter.realname.TreeListPresenterImpl;
import com.ellelor.ssms.ui.adapter.monitor.GridViewAddMonitorAdapter;

import java.util.ArrayList;
import java.util.List;

public class RealnameProjectDetailActivity extends BasePresenterActivity<IRealnameContract.TreePresenter, IRealnameContract.TreeView> implements IRealnameContract.TreeView, View.OnClickListener {

    /**
     * Project id taken from the launching intent's "id" extra; it is sent to the presenter on
     * every resume and passed on to the edit screen.
     */
    private String id;
    private String projectName;
    private TextView tvProjectName;
    private TextView tvGeneralContractName;
    private TextView tvEngineeringEngineer;
    private TextView tvManagerName;
    private TextView tvStartBuildTime;
    private TextView tvCompleteBuildTime;
    private TextView tvTotalArea;
    private TextView tvProjectType;
    private TextView tvProjectPeriod;
    private TextView tvCostEngineer;
    private TextView tvLocation;
    private TextView tvEdit;

    private GridView gvDustPhoto;
    private GridViewAddMonitorAdapter gvDustPhotoAdpter;
    /**
     * Backing list shared with the grid adapter: it is changed in place, and notifyDataSetChanged
     * must follow each change so the grid matches it.
     */
    private List<AttachPic> dustPhotoDatas = new ArrayList<>();

    private EditText etRemark;

    /**
     * Supplies the contract presenter whose getProjectInfo result comes back through
     * setProjectInfo.
     */
    @Override
    protected IRealnameContract.TreePresenter createPresenter() {
        return new TreeListPresenterImpl();
    }


    /**
     * Only the edit button is handled; it forwards the same project id so the edit screen loads
     * the same record.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.saveTV) {
            Intent intent = new Intent(RealnameProjectDetailActivity.this, RealnameProjectEditActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }
    }

    /**
     * Builds the screen; onResume uses the adapter and views created here, so this must have run
     * before the first resume.
     */
    @Override
    public void setView() {
        setContentView(R.layout.act_realname_project_detail);
        id = getIntent().getStringExtra("id");
        projectName = getIntent().getStringExtra("projectName");

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("项目信息");

        // Each info row is a layout with a title_tv label and a chooseTv value, so the same
        // container id is looked up again below to reach the value view.
        TextView trainTitle = findViewById(R.id.trainTitle).findViewById(R.id.title_tv);
        trainTitle.setText("项目信息");
        TextView project = findViewById(R.id.project).findViewById(R.id.title_tv);
        project.setText("项目名称");
        TextView company = findViewById(R.id.company).findViewById(R.id.title_tv);
        company.setText("总承包");
        TextView companyComment = findViewById(R.id.companyComment).findViewById(R.id.title_tv);
        companyComment.setText("工程师");
        TextView companyCreditCode = findViewById(R.id.companyCreditCode).findViewById(R.id.title_tv);
        companyCreditCode.setText("项目经理");
        TextView companyLegalPerson = findViewById(R.id.companyLegalPerson).findViewById(R.id.title_tv);
        companyLegalPerson.setText("开工时间");
        TextView companyLinker = findViewById(R.id.companyLinker).findViewById(R.id.title_tv);
        companyLinker.setText("预计竣工时间");
        TextView companyPhone = findViewById(R.id.companyPhone).findViewById(R.id.title_tv);
        companyPhone.setText("总建筑面积");
        TextView companyAddr = findViewById(R.id.companyAddr).findViewById(R.id.title_tv);
        companyAddr.setText("重大项目类型");
        TextView companyCode = findViewById(R.id.companyCode).findViewById(R.id.title_tv);
        companyCode.setText("项目阶段");
        TextView companyUsedName = findViewById(R.id.companyUsedName).findViewById(R.id.title_tv);
        companyUsedName.setText("造价工程师");
        TextView issuedCapitalStock = findViewById(R.id.issuedCapitalStock).findViewById(R.id.title_tv);
        issuedCapitalStock.setText("项目地址");
        TextView remark = findViewById(R.id.remark).findViewById(R.id.title_tv);
        remark.setText("项目简介");

        TextView tvBizPhoto = findViewById(R.id.bizTitle).findViewById(R.id.title_tv);
        tvBizPhoto.setText("项目实景图");

        // Value views are kept in fields so setProjectInfo can fill them without further lookups.
        tvProjectName = findViewById(R.id.project).findViewById(R.id.chooseTv);
        tvGeneralContractName = findViewById(R.id.company).findViewById(R.id.chooseTv);
        tvEngineeringEngineer = findViewById(R.id.companyComment).findViewById(R.id.chooseTv);
        tvManagerName = findViewById(R.id.companyCreditCode).findViewById(R.id.chooseTv);
        tvStartBuildTime = findViewById(R.id.companyLegalPerson).findViewById(R.id.chooseTv);
        tvCompleteBuildTime = findViewById(R.id.companyLinker).findViewById(R.id.chooseTv);
        tvTotalArea = findViewById(R.id.companyPhone).findViewById(R.id.chooseTv);
        tvProjectType = findViewById(R.id.companyAddr).findViewById(R.id.chooseTv);
        tvProjectPeriod = findViewById(R.id.companyCode).findViewById(R.id.chooseTv);
        tvCostEngineer = findViewById(R.id.companyUsedName).findViewById(R.id.chooseTv);
        tvLocation = findViewById(R.id.issuedCapitalStock).findViewById(R.id.chooseTv);

        tvEdit = findViewById(R.id.saveTV);
        tvEdit.setOnClickListener(this);

        // The grid widget is cast to MyGridView but held through the plain GridView type.
        gvDustPhoto = (MyGridView) findViewById(R.id.gv_upload);
        gvDustPhotoAdpter = new GridViewAddMonitorAdapter(dustPhotoDatas, false, this);
        gvDustPhoto.setAdapter(gvDustPhotoAdpter);
        gvDustPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The trailing "add" cell opens nothing here; other cells open the zoom view
                if (position != gvDustPhotoAdpter.getCount() - 1 || !gvDustPhotoAdpter.getIsNeedAdd()) {
                    // The adapter's attachment list and the tapped position are both passed, so
                    // the zoom screen starts on the picture that was touched.
                    PictureZoomActivity.actionStartFile(RealnameProjectDetailActivity.this, gvDustPhotoAdpter.getAttachDatas(), position);
                }
            }
        });
        // Delete requests from a grid cell go through a confirm dialog; nothing is removed unless
        // the positive button is pressed.
        gvDustPhotoAdpter.setOnClickListener(new GridViewAddMonitorAdapter.OnClickListener() {
            @Override
            public void delSingleImg(final int position) {
                NoMsgDialog InformDialog = new NoMsgDialog(RealnameProjectDetailActivity.this, "确定删除该图片？", "", AppContext.mResource.getString(R.string.makesure), AppContext.mResource.getString(R.string.cancel), new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        // remove(Object) drops the first element equal to the one at this
                        // position, and the grid is then refreshed from the changed list.
                        dustPhotoDatas.remove(dustPhotoDatas.get(position));
                        gvDustPhotoAdpter.notifyDataSetChanged();
                    }
                }, new OnMyNegativeListener() {
                    // Cancel only runs the listener's base behaviour and keeps the list unchanged.
                    @Override
                    public void onClick() {
                        super.onClick();
                    }
                });
                InformDialog.show();
            }
        });

        // The description row uses its edit child rather than chooseTv, so it is kept separately
        // as etRemark.
        etRemark = findViewById(R.id.remark).findViewById(R.id.edit);
        // The edit button shows only when the stored "double_system_role" flag is true; otherwise
        // it is removed from the layout.
        if (SharedPreferencesManager.getBoolean("double_system_role")) {
            tvEdit.setVisibility(View.VISIBLE);
        } else {
            tvEdit.setVisibility(View.GONE);
        }
    }

    /**
     * setProjectInfo appends to the photo list, so it is cleared here first; without this,
     * returning from the edit screen would show every photo twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        dustPhotoDatas.clear();
        gvDustPhotoAdpter.notifyDataSetChanged();
        getPresenter().getProjectInfo(id);
    }

    /**
     * No listeners are set here; all wiring happens in setView.
     */
    @Override
    public void setListener() {
    }

    /**
     * This and the other empty callbacks below belong to the shared tree contract and are not used
     * by this screen.
     */
    @Override
    public void setTreeListSuccess(List<RealNameHomeInfo> realNameHomeInfoList) {

    }

    @Override
    public void setOragnizeInfo(TreeRequestInfo treeRequestInfo) {

    }

    @Override
    public void setPostOragnizeInfoSuccess(String result) {

    }

    @Override
    public void setDelTreeInfoSuccess(String result) {

    }

    @Override
    public void setTeamInfo(TreeRequestInfo treeRequestInfo) {

    }

    @Override
    public void setPostTeamInfoSuccess(String result) {

    }

    /**
     * Only the first entry of the returned project list is shown.
     */
    @Override
    public void setProjectInfo(RealnameProjectInfo realnameProjectInfo) {
        // A null result or an empty list leaves every field as it was.
        if (realnameProjectInfo != null && !realnameProjectInfo.getProjectInfoList().isEmpty()) {
            ProjectInfo projectInfo = realnameProjectInfo.getProjectInfoList().get(0);
            tvProjectName.setText(projectInfo.getPeriodName());
            tvGeneralContractName.setText(projectInfo.getGeneralContractName());
            tvEngineeringEngineer.setText(projectInfo.getEngineeringEngineer());
            tvManagerName.setText(projectInfo.getManagerName());
            // A missing or empty start time shows the placeholder text; otherwise only the first
            // ten characters are kept, so a date-time string is cut down to its date part.
            if (projectInfo.getStartBuildTime() != null && projectInfo.getStartBuildTime().length() > 0) {
                tvStartBuildTime.setText(projectInfo.getStartBuildTime().substring(0, 10));
            } else {
                tvStartBuildTime.setText("未填写");
            }
            // The expected completion time follows the same rule: first ten characters, or the
            // placeholder when it is null or empty.
            if (projectInfo.getCompleteBuildTime() != null && projectInfo.getCompleteBuildTime().length() > 0) {
                tvCompleteBuildTime.setText(projectInfo.getCompleteBuildTime().substring(0, 10));
            } else {
                tvCompleteBuildTime.setText("未填写");
            }
            tvTotalArea.setText(projectInfo.getTotalArea());
            tvProjectType.setText(projectInfo.getProjectType());
            tvProjectPeriod.setText(projectInfo.getProjectPeriod());
            tvCostEngineer.setText(projectInfo.getCostEngineer());
            tvLocation.setText(projectInfo.getLocation());
            etRemark.setText(projectInfo.getRemark());

            // With photos present the grid is shown and the no-photo image hidden; with none, the
            // reverse.
            if (projectInfo.getPhotos() != null && projectInfo.getPhotos().size() > 0) {
                for (int i = 0; i < projectInfo.getPhotos().size(); i++) {
                    AttachPic attachPic = new AttachPic();
                    // Absolute http or https paths are used as they are; any other path is treated
                    // as relative and prefixed with AppConfig.IMAGE_FONT_URL, so "upload/a.jpg"
                    // becomes IMAGE_FONT_URL followed by "upload/a.jpg".
                    if (projectInfo.getPhotos().get(i).getPath().startsWith("http://") || projectInfo.getPhotos().get(i).getPath().startsWith("https://")) {
                        attachPic.setAttachPath(projectInfo.getPhotos().get(i).getPath());
                    } else {
                        attachPic.setAttachPath(AppConfig.IMAGE_FONT_URL + projectInfo.getPhotos().get(i).getPath());
                    }
                    dustPhotoDatas.add(attachPic);
                }
                // A single refresh after the loop redraws the grid once for all the added photos.
                gvDustPhotoAdpter.notifyDataSetChanged();
                ImageView tvNoPhoto = findViewById(R.id.ivNoPhoto);
                tvNoPhoto.setVisibility(View.GONE);
                gvDustPhoto.setVisibility(View.VISIBLE);
            } else {
                ImageView tvNoPhoto = findViewById(R.id.ivNoPhoto);
                tvNoPhoto.setVisibility(View.VISIBLE);
                gvDustPhoto.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Saving is done on the edit screen, so this save callback has nothing to do here.
     */
    @Override
    public void setPostProjectInfoSuccess(String result) {

    }

    @Override
    public void setMechineInfo(TreeRequestInfo treeRequestInfo) {

    }

    @Override
    public void setPostMechineInfoSuccess(String result) {

    }

    @Override
    public void setSubpackInfo(TreeRequestInfo result) {

    }

    @Override
    public void setPostSubpackInfoSuccess(String result) {

    }

    /**
     * Image uploads are not made from this screen; new photos show up through the reload in
     * onResume.
     */
    @Override
    public void setUploadCommonImgsSuccess(String result) {

    }
}
