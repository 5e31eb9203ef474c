/*
 * Provides a form for viewing and editing one real-name project record, with its dates, type,
 * stage and up to four site photos. setView wires the rows and asks the presenter for the record
 * named by the "id" extra, and setProjectInfo fills the form when it arrives. Picker rows write
 * their chosen text into TextViews, while chosen project and company ids arrive separately through
 * the handler. Photos from the camera or gallery are uploaded first, and each returned path is
 * appended to two index-aligned lists. editProjectInfo reads the form and the path list into one
 * request, and a "0" reply closes the screen.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.common.view.SingleDialog;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.NoMsgDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.helper.common.CommonBizTransformMethod;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.realname.bean.Photos;
import com.ellelor.ssms.model.realname.bean.ProjectInfo;
import com.ellelor.ssms.model.realname.bean.ProjectRequestInfo;
import com.ellelor.ssms.model.realname.bean.RealNameHomeInfo;
import com.ellelor.ssms.model.realname.bean.RealnameProjectInfo;
import com.ellelor.ssms.model.realname.bean.TreeRequestInfo;
import com.ellelor.ssms.presenter.realname.TreeListPresenterImpl;
import com.ellelor.ssms.ui.adapter.monitor.GridViewAddMonitorAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as the presenter's TreeView, so loading, saving and uploading all finish in the callback
 * methods below rather than returning values.
 */
public class RealnameProjectEditActivity extends BasePresenterActivity<IRealnameContract.TreePresenter,IRealnameContract.TreeView> implements IRealnameContract.TreeView, View.OnClickListener
{
    /**
     * Tags that statusFinish uses to tell which picker produced a selection; only the type and
     * stage tags change any state there.
     */
    public static final String SELECT_COMPANY = "select_company";
    public static final String SELECT_PROJECT_TYPE = "select_project_type";
    public static final String SELECT_PROJECT_STATUS = "select_project_status";
    private TextView tvProjectName ;
    private TextView tvGeneralContractName ;
    private EditText tvEngineeringEngineer ;
    private EditText tvManagerName ;
    private TextView tvStartBuildTime ;
    private TextView tvCompleteBuildTime ;
    private EditText tvTotalArea ;
    private TextView tvProjectType ;
    private TextView tvProjectPeriod ;
    private EditText tvCostEngineer ;
    private EditText tvLocation ;
    private TextView tvDel ;
    private TextView tvEdit ;
    /**
     * Backs the photo grid with dustPhotoDatas, and may add a trailing add cell when getIsNeedAdd
     * is true.
     */
    private GridViewAddMonitorAdapter gvDustPhotoAdpter;
    private GridView gvDustPhoto;
    /**
     * Display list: each AttachPic holds a showable path, either a full http(s) URL or
     * AppConfig.IMAGE_FONT_URL followed by the server path. It must stay index-aligned with
     * dustImages, because the grid position is used to remove from both.
     */
    private List<AttachPic> dustPhotoDatas = new ArrayList<>();
    /**
     * Paths sent on save. Loaded entries keep the form the server gave and uploads add the raw
     * response; editProjectInfo strips any IMAGE_FONT_URL prefix before sending.
     */
    private List<String> dustImages = new ArrayList<>();
    private EditText etRemark ;

    private TextView tvSubmit ;
    /**
     * First ten characters of the loaded start time. Only setProjectInfo sets it, and the
     * start-date picker opens at this value.
     */
    private String startBuildTime ;
    private String completeBuildTime ;
    /**
     * Record id from the launching Intent, used both to load the record and as the id of the save
     * request.
     */
    private String id ;
    private CommonBizTransformMethod commonBizTransformMethod ;

    /**
     * Set from the loaded record, then overwritten by the handler when the company dialog reports
     * a choice; it is sent on save exactly as held.
     */
    private String generalContractId ;//总承包id
    private String generalContractName ;//总承包
    /**
     * Set from the per-user cache in setView and overwritten by the handler when the project
     * dialog reports a choice.
     */
    private String projectId ; //项目名称id
    private String projectName ; //项目名称

    private String projectType ;
    private String projectPeriod ;

    /**
     * Shared by the type and stage pickers; each click builds a fresh instance over this
     * reference.
     */
    private SingleDialog mSingleDialog ; //项目类型，阶段弹层
    /**
     * Current selections handed to SingleDialog so it can mark what is chosen; setProjectInfo
     * seeds the type and stage ones by mapping loaded names back to ids.
     */
    private SelectEntity mSelectCompany    = new SelectEntity();
    private SelectEntity mSelectProjectType   = new SelectEntity();
    private SelectEntity mSelectProjectStatus   = new SelectEntity();
    private CommonMethond commonMethond ;

    @Override
    public void onClick(View v) {
        // Row ids come from a shared layout, so setView's title texts show which field each row
        // holds; for example, companyLegalPerson is the start date and companyAddr is the project
        // type.
        switch (v.getId()) {
            case R.id.project:
                // The tree dialog writes the chosen name into tvProjectName; the matching id comes
                // back through the handler registered in setView.
                CommonDialogHelper.getInstance().showNoAllMutipleTreeDialog(this, tvProjectName,false, "common_project_type");
                break;
            case R.id.company:
                //选择总承包
                generalContractName = tvGeneralContractName.getText().toString();
                // Passes projectId so the company choices follow the currently chosen project; the
                // picked id returns through the handler as generalContractId.
                CommonDialogHelper.getInstance().showProjectCompanyDialog(this, tvGeneralContractName, "请选择总承包", projectId, generalContractId, generalContractName, "common_project_company");
                break;
            case R.id.companyLegalPerson: //开工时间
                // The default from initStartTime is used only when no start date was loaded.
                String selectDate = commonMethond.initStartTime();
                Calendar calendar = null ;
                // startBuildTime changes only on load, while picks go to tvStartBuildTime alone.
                // Reopening the picker therefore starts from the loaded or default date, not from
                // a date picked earlier.
                if(startBuildTime!=null && startBuildTime.length()>0){
                    calendar = commonMethond.initCustomeTimer(this.startBuildTime);
                }else{
                    calendar = commonMethond.initCustomeTimer(selectDate);
                }
                // The picker writes the chosen year-month-day straight into tvStartBuildTime,
                // which editProjectInfo reads on save.
                CommonDialogHelper.getInstance().showWheelTimepickerPointYmd(this, tvStartBuildTime, calendar);
                break;
            case R.id.companyLinker://竣工日期
                String selectDate1 = commonMethond.initStartTime();
                Calendar calendar1 = null ;
                // Uses the same seeding rule as the start date, based on completeBuildTime.
                if(completeBuildTime!=null && completeBuildTime.length()>0 ){
                    calendar1 = commonMethond.initCustomeTimer(this.completeBuildTime);
                }else{
                    calendar1 = commonMethond.initCustomeTimer(selectDate1);
                }
                CommonDialogHelper.getInstance().showWheelTimepickerPointYmd(this,tvCompleteBuildTime,calendar1);
                break;
            case R.id.companyAddr://选择项目类型
                // The callback routes the pick through statusFinish with the type tag; loadTypes
                // is empty because the options are supplied before show.
                mSingleDialog = new SingleDialog(this, mSelectProjectType, "2", new SingleDialog.DataBackListener() {
                    @Override
                    public void loadTypes() {

                    }
                    @Override
                    public void getData(SelectEntity select) {
                        statusFinish(select, SELECT_PROJECT_TYPE);
                    }
                });
                mSingleDialog.setSelectTitle("请选择项目类型");
                // Options come from getProjectType(), and mSelectProjectType, passed above, lets
                // the dialog mark the current choice.
                mSingleDialog.setInitSelecList(commonBizTransformMethod.getProjectType(),"");
                mSingleDialog.show();
                break;
            case R.id.companyCode://选择项目阶段
                // Works like the type picker, but for the project stage and its tag.
                mSingleDialog = new SingleDialog(this, mSelectProjectStatus, "2", new SingleDialog.DataBackListener() {
                    @Override
                    public void loadTypes() {

                    }
                    @Override
                    public void getData(SelectEntity select) {
                        statusFinish(select, SELECT_PROJECT_STATUS);
                    }
                });
                mSingleDialog.setSelectTitle("请选择项目阶段");
                mSingleDialog.setInitSelecList(commonBizTransformMethod.getProjectStatus(),"");
                mSingleDialog.show();
                break;
            case R.id.saveTV:
                // Sends whatever the form holds; no field is checked before the request goes out.
                editProjectInfo();
                break;
        }
    }

    /**
     * Replaces the stored selection so the next dialog opens with it, and shows its name. The
     * saved value is this displayed name, read from the TextView in editProjectInfo.
     */
    private void statusFinish(SelectEntity selectEntity, String status){

        if(status.equals(SELECT_COMPANY)){

        }else if(status.equals(SELECT_PROJECT_TYPE)){
            mSelectProjectType = selectEntity ;
            tvProjectType.setText(selectEntity.getName());
        }else if(status.equals(SELECT_PROJECT_STATUS)){
            mSelectProjectStatus = selectEntity ;
            tvProjectPeriod.setText(selectEntity.getName());
        }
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

    /**
     * Confirming finishes the activity without saving, while cancelling just runs the listener's
     * default action.
     */
    private void showExitDialog() {
        MyDialog exitDialog = new MyDialog(this,
                AppContext.mResource.getString(R.string.nice_notify),
                AppContext.mResource.getString(R.string.realname_notify_exitmsg),
                AppContext.mResource.getString(R.string.confirm),
                AppContext.mResource.getString(R.string.camera_cancel),
                new OnMyPositiveListener() {

                    @Override
                    public void onClick() {
                        RealnameProjectEditActivity.this.finish();

                    }
                }, new OnMyNegativeListener() {

            @Override
            public void onClick() {

                super.onClick();
            }
        });
        exitDialog.show();
    }

    @Override
    protected IRealnameContract.TreePresenter createPresenter() {
        // getPresenter() returns this instance for the load, save and upload calls.
        return new TreeListPresenterImpl();
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setView() {
        // Order matters: the layout must exist before any findViewById, and the handler must be
        // registered before a shared dialog can report a choice. The load request goes last so the
        // field views are bound when setProjectInfo fills them.
        setContentView(R.layout.act_realname_project_edit);
        //类型选择 初始化生成树形
        CommonDialogHelper.getInstance().setHandler(handler, "common_project_tag");
        //初始化数据
        commonBizTransformMethod = CommonBizTransformMethod.getInstance();
        commonMethond = CommonMethond.getInstance();
        id = getIntent().getStringExtra("id");
        projectName= getIntent().getStringExtra("projectName");
        ((TextView)findViewById(R.id.tv_title)).setText("项目信息");
        ((TextView)findViewById(R.id.trainTitle).findViewById(R.id.title_tv)).setText("项目信息");
        ((TextView)findViewById(R.id.project).findViewById(R.id.title_tv)).setText("项目名称") ;
        ((TextView)findViewById(R.id.company).findViewById(R.id.title_tv)).setText("总承包") ;
        ((TextView)findViewById(R.id.companyComment).findViewById(R.id.title_tv)).setText("工程师") ;
        ((TextView)findViewById(R.id.companyCreditCode).findViewById(R.id.title_tv)).setText("项目经理") ;
        ((TextView)findViewById(R.id.companyLegalPerson).findViewById(R.id.title_tv)).setText("开工时间") ;
        ((TextView)findViewById(R.id.companyLinker).findViewById(R.id.title_tv)).setText("预计竣工时间") ;
        ((TextView)findViewById(R.id.companyPhone).findViewById(R.id.title_tv)).setText("总建筑面积") ;
        ((TextView)findViewById(R.id.companyAddr).findViewById(R.id.title_tv)).setText("重大项目类型") ;
        ((TextView)findViewById(R.id.companyCode).findViewById(R.id.title_tv)).setText("项目阶段") ;
        ((TextView)findViewById(R.id.companyUsedName).findViewById(R.id.title_tv)).setText("造价工程师") ;
        ((TextView)findViewById(R.id.issuedCapitalStock).findViewById(R.id.title_tv)).setText("项目地址") ;
        ((TextView)findViewById(R.id.remark).findViewById(R.id.title_tv)).setText("项目简介") ;
        ((TextView)findViewById(R.id.bizTitle).findViewById(R.id.title_tv)).setText("项目实景图") ;
        ((TextView)findViewById(R.id.company).findViewById(R.id.star)).setText("") ;
        ((TextView)findViewById(R.id.companyComment).findViewById(R.id.star)).setText("") ;
        ((TextView)findViewById(R.id.companyCreditCode).findViewById(R.id.star)).setText("") ;
        ((TextView)findViewById(R.id.companyLegalPerson).findViewById(R.id.star)).setText("") ;
        ((TextView)findViewById(R.id.companyLinker).findViewById(R.id.star)).setText("") ;
        ((TextView)findViewById(R.id.companyPhone).findViewById(R.id.star)).setText("") ;
        ((TextView)findViewById(R.id.companyAddr).findViewById(R.id.star)).setText("") ;
        ((TextView)findViewById(R.id.companyCode).findViewById(R.id.star)).setText("") ;
        ((TextView)findViewById(R.id.companyUsedName).findViewById(R.id.star)).setText("") ;
        ((TextView)findViewById(R.id.issuedCapitalStock).findViewById(R.id.star)).setText("") ;

        // Each row is an included layout, so its value view is found inside the row: chooseTv for
        // rows set by a picker, edit for rows typed by hand.
        tvProjectName =  findViewById(R.id.project).findViewById(R.id.chooseTv) ;
        tvGeneralContractName = findViewById(R.id.company).findViewById(R.id.chooseTv);
        tvEngineeringEngineer = findViewById(R.id.companyComment).findViewById(R.id.edit);
        tvManagerName = findViewById(R.id.companyCreditCode).findViewById(R.id.edit);
        tvStartBuildTime = findViewById(R.id.companyLegalPerson).findViewById(R.id.chooseTv);
        tvCompleteBuildTime = findViewById(R.id.companyLinker).findViewById(R.id.chooseTv);
        tvTotalArea = findViewById(R.id.companyPhone).findViewById(R.id.edit);
        tvProjectType = findViewById(R.id.companyAddr).findViewById(R.id.chooseTv);
        tvProjectPeriod = findViewById(R.id.companyCode).findViewById(R.id.chooseTv);
        tvCostEngineer = findViewById(R.id.companyUsedName).findViewById(R.id.edit);
        tvLocation = findViewById(R.id.issuedCapitalStock).findViewById(R.id.edit);
        // Only picker rows get the click listener; typed rows take input directly.
        findViewById(R.id.project).setOnClickListener(this);
        findViewById(R.id.company).setOnClickListener(this);
        findViewById(R.id.companyLegalPerson).setOnClickListener(this);
        findViewById(R.id.companyLinker).setOnClickListener(this);
        findViewById(R.id.companyAddr).setOnClickListener(this);
        findViewById(R.id.companyCode).setOnClickListener(this);
        tvEdit = findViewById(R.id.saveTV);
        tvEdit.setOnClickListener(this);
        gvDustPhoto= (MyGridView) findViewById(R.id.gv_upload);
        // isNeedAddPhoto always returns true, so the adapter is built with the add cell enabled.
        gvDustPhotoAdpter = new GridViewAddMonitorAdapter(dustPhotoDatas, isNeedAddPhoto(), this);
        // Sets the adapter's image limit to four.
        gvDustPhotoAdpter.setMaxImages(4);
        gvDustPhoto.setAdapter(gvDustPhotoAdpter);
        gvDustPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last cell is the add button while it is shown. For example, two photos plus
                // the add cell give a count of three, so position 2 opens the upload dialog and
                // positions 0 and 1 open the zoom view.
                if(position == gvDustPhotoAdpter.getCount() -1 && gvDustPhotoAdpter.getIsNeedAdd())
                {
                    showUploadDialog();
                }
                else
                {
                    // The zoom view receives the whole display list and the tapped index.
                    PictureZoomActivity.actionStartFile(RealnameProjectEditActivity.this,gvDustPhotoAdpter.getAttachDatas(),position);
                }
            }
        });
        gvDustPhotoAdpter.setOnClickListener(new GridViewAddMonitorAdapter.OnClickListener() {

            @Override
            public void delSingleImg(final int position) {
                final NoMsgDialog fragmentDialog =
                        new  NoMsgDialog(RealnameProjectEditActivity.this, "确定删除该图片？",
                                "", AppContext.mResource.getString(R.string.makesure),
                                AppContext.mResource.getString(R.string.cancel),
                                new OnMyPositiveListener() {
                                    @Override
                                    public void onClick() {
                                        // remove(Object) takes out the first equal entry, so both
                                        // lists drop the tapped item as long as no earlier entry
                                        // is equal to it.
                                        dustImages.remove(dustImages.get(position));
                                        dustPhotoDatas.remove(dustPhotoDatas.get(position));
                                        gvDustPhotoAdpter.notifyDataSetChanged();
                                    }
                                }, new OnMyNegativeListener() {

                            @Override
                            public void onClick() {

                                super.onClick();
                            }
                        });
                fragmentDialog.show();
            }
        });
        etRemark = findViewById(R.id.remark).findViewById(R.id.edit);
        // The project cache is per user, keyed by the user id plus a suffix, and the last entry of
        // each list is taken as the current project. ids is read only when names is non-null, so
        // both lists must be present and the same length.
        String userId = SharedPreferencesManager.getString("user_id");
        List<String> names = (List<String>) AppContext.getACache().getAsObject(userId+"cache_project_names");
        List<String> ids = (List<String>) AppContext.getACache().getAsObject(userId+"cache_project_ids");
        if(names!=null){
            tvProjectName.setText(names.get(names.size()-1));
            projectId = ids.get(ids.size()-1);
        }
        // The response arrives in setProjectInfo.
        getPresenter().getProjectInfo(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setTreeListSuccess(List<RealNameHomeInfo> result) {

    }

    @Override
    public void setOragnizeInfo(TreeRequestInfo result) {

    }

    @Override
    public void setTeamInfo(TreeRequestInfo result) {

    }

    @Override
    public void setSubpackInfo(TreeRequestInfo result) {

    }

    @Override
    public void setMechineInfo(TreeRequestInfo result) {

    }

    @Override
    public void setPostOragnizeInfoSuccess(String res) {

    }

    @Override
    public void setPostTeamInfoSuccess(String res) {

    }

    @Override
    public void setPostSubpackInfoSuccess(String res) {

    }

    @Override
    public void setPostMechineInfoSuccess(String res) {

    }

    @Override
    public void setDelTreeInfoSuccess(String res) {

    }


    /**
     * Builds the save request: the record id wraps a ProjectInfo made from the current fields.
     * Type and stage are sent as their displayed names, not as the ids held in the selection
     * entities.
     */
    private void editProjectInfo(){
        ProjectRequestInfo projectRequestInfo = new ProjectRequestInfo();
        projectRequestInfo.setId(id);
        ProjectInfo projectInfo = new ProjectInfo();
        projectInfo.setProjectId(projectId);
        projectInfo.setGeneralContractId(generalContractId);
        projectInfo.setEngineeringEngineer(tvEngineeringEngineer.getText().toString());
        projectInfo.setManagerName(tvManagerName.getText().toString());
        // A date is sent only when its field is non-empty, and " 00:00:00" turns the ten-character
        // date into a midnight date-time. An empty field leaves that property unset instead of
        // sending a blank.
        if(tvStartBuildTime.getText().toString()!=null && tvStartBuildTime.getText().toString().length()>0){
            projectInfo.setStartBuildTime(tvStartBuildTime.getText().toString()+" 00:00:00");
        }
        if(tvCompleteBuildTime.getText().toString()!=null && tvCompleteBuildTime.getText().toString().length()>0){
            projectInfo.setCompleteBuildTime(tvCompleteBuildTime.getText().toString()+" 00:00:00");
        }
        projectInfo.setTotalArea(tvTotalArea.getText().toString());
        projectInfo.setProjectType(tvProjectType.getText().toString());
        projectInfo.setProjectPeriod(tvProjectPeriod.getText().toString());
        projectInfo.setCostEngineer(tvCostEngineer.getText().toString());
        projectInfo.setLocation(tvLocation.getText().toString());
        projectInfo.setRemark(etRemark.getText().toString());

        // An empty photo list is still attached when there are no images.
        List<Photos> photosList = new ArrayList<>();
        if(dustImages!=null && dustImages.size()>0){
            for(int i = 0; i<dustImages.size();i++){
                Photos photos = new Photos();
                // replace removes IMAGE_FONT_URL wherever it occurs, so IMAGE_FONT_URL + "a/b.jpg"
                // is sent as "a/b.jpg"; paths without the prefix pass unchanged.
                photos.setPath(dustImages.get(i).replace(AppConfig.IMAGE_FONT_URL,""));
                photosList.add(photos);
            }
        }
        projectRequestInfo.setPhotos(photosList);
        projectRequestInfo.setProjectInfo(projectInfo);

        // The reply arrives in setPostProjectInfoSuccess.
        getPresenter().postProjectInfo(projectRequestInfo);
    }

    @Override
    public void setPostProjectInfoSuccess(String res) {
       // Only "0" counts as success, showing a toast and closing the screen; any other reply
       // leaves the screen open with no message.
       if("0".equals(res)){
           AppContext.showToast("操作成功");
           finish();
       }
    }

    @Override
    public void setProjectInfo(RealnameProjectInfo result) {
        // Needs a non-null result whose list is non-null and non-empty.
        if(result!=null && !result.getProjectInfoList().isEmpty()){
            // Only the first entry is used.
            ProjectInfo projectInfo = result.getProjectInfoList().get(0);
            // The title comes from getPeriodName, while projectId stays the cached value set in
            // setView.
            tvProjectName.setText(projectInfo.getPeriodName());
            generalContractName = projectInfo.getGeneralContractName();
            generalContractId = projectInfo.getGeneralContractId();
            // Mirrors the loaded company into mSelectCompany, along with the fields used on save.
            mSelectCompany.setName(generalContractName);
            mSelectCompany.setId(generalContractId);
            tvGeneralContractName.setText(projectInfo.getGeneralContractName());
            tvEngineeringEngineer.setText(projectInfo.getEngineeringEngineer());
            tvManagerName.setText(projectInfo.getManagerName());

            if(projectInfo.getStartBuildTime()!=null && projectInfo.getStartBuildTime().length()>0){
                // The first ten characters are kept, both for display and to seed the picker; a
                // shorter non-empty value makes substring throw.
                tvStartBuildTime.setText(projectInfo.getStartBuildTime().substring(0,10));
                startBuildTime = projectInfo.getStartBuildTime().substring(0,10);
            }
            if(projectInfo.getCompleteBuildTime()!=null && projectInfo.getCompleteBuildTime().length()>0){
                tvCompleteBuildTime.setText(projectInfo.getCompleteBuildTime().substring(0,10));
                completeBuildTime = projectInfo.getCompleteBuildTime().substring(0,10);
            }

            tvTotalArea.setText(projectInfo.getTotalArea());
            tvProjectType.setText(projectInfo.getProjectType());
            tvProjectPeriod.setText(projectInfo.getProjectPeriod());
            tvCostEngineer.setText(projectInfo.getCostEngineer());
            tvLocation.setText(projectInfo.getLocation());
            etRemark.setText(projectInfo.getRemark());

            // Maps the loaded names back to ids so the picker dialogs open with the current choice
            // marked.
            if(projectInfo.getProjectType()!=null && projectInfo.getProjectType().length()>0){
                mSelectProjectType.setName(projectInfo.getProjectType());
                mSelectProjectType.setId(commonBizTransformMethod.getProjectTypeNameToType(projectInfo.getProjectType()));
            }
            if(projectInfo.getProjectPeriod()!=null && projectInfo.getProjectPeriod().length()>0){
                mSelectProjectStatus.setName(projectInfo.getProjectPeriod());
                mSelectProjectStatus.setId(commonBizTransformMethod.getProjectStatusToType(projectInfo.getProjectPeriod()));
            }

            // Absolute http/https paths are shown as they are, and others get IMAGE_FONT_URL in
            // front. dustImages gets the original path either way, so "a.jpg" shows as
            // IMAGE_FONT_URL + "a.jpg" but is saved as "a.jpg".
            if(projectInfo.getPhotos()!=null && projectInfo.getPhotos().size()>0){
                for(int i=0;i<projectInfo.getPhotos().size();i++){
                    AttachPic attachPic = new AttachPic();
                    if(projectInfo.getPhotos().get(i).getPath().startsWith("http://") || projectInfo.getPhotos().get(i).getPath().startsWith("https://")){
                        attachPic.setAttachPath(projectInfo.getPhotos().get(i).getPath());
                    }else{
                        attachPic.setAttachPath(AppConfig.IMAGE_FONT_URL + projectInfo.getPhotos().get(i).getPath());
                    }
                    dustImages.add(projectInfo.getPhotos().get(i).getPath());
                    dustPhotoDatas.add(attachPic);
                }
                // The placeholder is hidden and the grid shown only when at least one photo was
                // loaded; otherwise the layout's own visibility stays.
                gvDustPhotoAdpter.notifyDataSetChanged();
                ((ImageView)findViewById(R.id.ivNoPhoto)).setVisibility(View.GONE);
                gvDustPhoto.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setUploadCommonImgsSuccess(String res) {
        // A null reply is ignored. Otherwise the returned path goes raw into dustImages and
        // prefixed into the display list, keeping both lists aligned.
        if(res!=null){
            AttachPic pic = new AttachPic();
            pic.setAttachPath(AppConfig.IMAGE_FONT_URL+res);
            dustImages.add(res);
            dustPhotoDatas.add(pic);
            gvDustPhotoAdpter.notifyDataSetChanged();
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so messages run there. The 20
     * message sets projectId and the 8001 message sets generalContractId; other codes are ignored,
     * and obj must be a String or the cast throws.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 20:
                    projectId = (String) msg.obj;
                    break;
                case 8001:
                    generalContractId = (String) msg.obj;
                    break ;


            }
        }
    };

    /**
     * 拍照和相册选择
     */
    private Dialog dialog;
    /**
     * Request codes that let onActivityResult tell a camera capture from a gallery pick.
     */
    private static final int PHOTO_REQUEST_CAREMA = 17;///拍照
    private static final int PHOTO_REQUEST_GALLERY = 18;//从相册中选择
    /**
     * Set by camera() before the camera app launches and read back in onActivityResult, since the
     * capture is written to this file.
     */
    private File photoFile;//照相文件

    private void showUploadDialog()
    {
        // Builds a bottom sheet with camera, gallery and cancel actions; each action dismisses the
        // sheet before acting.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_picture, null);
        TextView tvCamera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tvGallery = (TextView) view.findViewById(R.id.tv_gallery);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Stretches the sheet to the full display width.
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                camera();
            }
        });
        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens the gallery picker with request code 18; the chosen paths come back under
                // "select_result".
                ImageSelectorUtils.openPhoto(RealnameProjectEditActivity.this, PHOTO_REQUEST_GALLERY, true, 1);
            }
        });
    }


    /**
     * 拍照获取图片
     */
    private void camera() {
        // Without mounted external storage, shows a warning and returns without launching the
        // camera.
        if (!hasSdcard()) {
            new AlertDialog.Builder(this).setTitle("提示").setMessage("请检查SD卡是否可用")
                    .setIcon(android.R.drawable.stat_sys_warning)
                    .setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(AppConfig.PICTURE_PATH);
        // Creates the picture directory, with any missing parents, before a file inside it is
        // named.
        if (!file.exists())
        {
            file.mkdirs();
        }

        // Naming by the current millisecond time gives each capture a new file.
        String tempUploadPicName = String.valueOf(System.currentTimeMillis());
        if (TDevice.getOSVersion() < Build.VERSION_CODES.N)
        {
            photoFile = new File(file, tempUploadPicName + ".jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        }
        else
        {
            // 创建文件路径
            photoFile = new File(file, tempUploadPicName + ".jpg");
            // 转换
            ContentValues contentValues = new ContentValues(1);
            // The DATA column carries the file path, so the inserted MediaStore row refers to
            // photoFile.
            contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());

            // 创建Uri
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case PHOTO_REQUEST_CAREMA:
                // Any result other than cancel is treated as a capture, and the image is read from
                // photoFile, not from data.
                if (resultCode != RESULT_CANCELED)
                {
                    boolean hasSdcard = hasSdcard();
                    if (hasSdcard)
                    {
                        // Without photoFile there is nothing to read, so only a toast is shown.
                        if (photoFile != null)
                        {
                            List<AttachPic> uploadImageList = new ArrayList<>();
                            // 获得图片
                            FileInputStream is;
                            try
                            {
                                is = new FileInputStream(photoFile.getAbsolutePath());
                            }
                            catch (FileNotFoundException e)
                            {
                                e.printStackTrace();
                                Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            TLog.log("before");
                            // inSampleSize 4 decodes each side at a quarter of its size, so
                            // 4000×3000 becomes 1000×750, a sixteenth of the pixels. RGB_565 uses
                            // two bytes per pixel, and inTempStorage gives a 102400-byte decode
                            // buffer.
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inTempStorage = new byte[100 * 1024];
                            options.inPreferredConfig = Bitmap.Config.RGB_565;
                            options.inPurgeable = true;
                            options.inSampleSize = 4;// 图片大小
                            options.inInputShareable = true;

                            // decodeStream returns null for unreadable data, which is handled
                            // below with a toast.
                            Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);// 返回Bitmap或者空
                            try
                            {
                                // The stream is closed before the null check so it is released on
                                // both paths.
                                is.close();
                            }
                            catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                            if (bitmap == null)
                            {
                                Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (bitmap.getHeight() < bitmap.getWidth())
                            {
                                Matrix matrix = new Matrix();
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                                        matrix, true);
                            }

                            // 压缩得到图片
                            BitmapUtils.compressImage(bitmap);
                            // Uploads the captured file by its path as a one-item list.
                            AttachPic uploadImageBean = new AttachPic();
                            uploadImageBean.setAttachPath(photoFile.getAbsolutePath());
                            uploadImageList.add(uploadImageBean);
                            uploadTempImages(uploadImageList);

                        }
                        else
                        {
                            Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                        }

                    }
                    else
                    {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case PHOTO_REQUEST_GALLERY:
                // data is null when the user leaves the gallery without a result, and then nothing
                // is uploaded.
                if (data != null)
                {
                    // 获取图片路径列表
                    List<AttachPic> uploadImageList = new ArrayList<>();
                    ArrayList<String> select = data.getStringArrayListExtra("select_result");
                    for(String path : select)
                    {
                        AttachPic uploadImageBean = new AttachPic();
                        uploadImageBean.setAttachPath(path);
                        uploadImageList.add(uploadImageBean);
                    }
                    uploadTempImages(uploadImageList);
                }
                break;

        }
    }

    /**
     * 判断有无SD卡
     */
    public boolean hasSdcard() {
        // Returns true only for MEDIA_MOUNTED; read-only or absent storage gives false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 判断是否需要加载添加照片
     */
    private boolean isNeedAddPhoto()
    {
        return true;
    }

    /**
     * Turns the images into path strings, shows a "上传中..." loading state and hands the paths to
     * the presenter. Uploaded paths come back through setUploadCommonImgsSuccess.
     */
    private void uploadTempImages(List<AttachPic> images)
    {
        List<String> pictureUrls =  new ArrayList();
        for(int i = 0 ; i < images.size() ; i++){
            pictureUrls.add(images.get(i).getAttachPath());
        }

        initLoading("上传中...");

        getPresenter().uploadCommonImgs(pictureUrls);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }
}
