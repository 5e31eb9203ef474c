/*
 * Shows one subcontractor record read-only and lets the user delete it or open its editor. setView
 * labels the rows, reads the "id" extra and wires the buttons and the picture grid; each onResume
 * empties the picture list and asks the presenter for the record. The presenter answers through
 * setSubpackInfo, which fills the value rows, rebuilds the grid from the business licence path and
 * requests machine info for the record's project. Delete sends the id to delTreeInfo and finishes
 * the screen when setDelTreeInfoSuccess receives "0". Of the view callbacks, only setSubpackInfo
 * and setDelTreeInfoSuccess have bodies.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ellelor.ssms.model.realname.bean.RealNameHomeInfo;
import com.ellelor.ssms.model.realname.bean.RealnameProjectInfo;
import com.ellelor.ssms.model.realname.bean.TreeRequestInfo;
import com.ellelor.ssms.presenter.realname.TreeListPresenterImpl;
import com.ellelor.ssms.ui.adapter.monitor.GridViewAddMonitorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分包详情
 */
public class RealnameSubpackDetailActivity extends BasePresenterActivity<IRealnameContract.TreePresenter,IRealnameContract.TreeView> implements IRealnameContract.TreeView, View.OnClickListener {


    /**
     * Grid that shows the business licence picture; it is hidden when the record has no licence
     * path.
     */
    private GridView gvDustPhoto;
    private GridViewAddMonitorAdapter gvDustPhotoAdpter;
    /**
     * Picture list handed to the adapter at construction; the code changes it in place and then
     * calls notifyDataSetChanged so the grid redraws.
     */
    private List<AttachPic> dustPhotoDatas=new ArrayList<>();
    private TextView tvDel,tvEdit;
    private LinearLayout llTwo;
    /**
     * Record id taken from the intent; it is used to fetch the record, to delete it and to open
     * the editor. getStringExtra returns null when the extra is absent, and that null is passed on
     * unchanged.
     */
    private String id;
    private String projectName;

    @Override
    protected IRealnameContract.TreePresenter createPresenter() {
        return new TreeListPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_realname_subpack_detail);
        ((TextView) findViewById(R.id.tv_title)).setText("分包详情");
        // The "projectName" extra read on the next line is stored but not read again in this
        // class.
        id = getIntent().getStringExtra("id");
        projectName = getIntent().getStringExtra("projectName");
        ((TextView) findViewById(R.id.trainTitle).findViewById(R.id.title_tv)).setText("项目信息");
        ((TextView) findViewById(R.id.project).findViewById(R.id.title_tv)).setText("项目名称");
        ((TextView) findViewById(R.id.company).findViewById(R.id.title_tv)).setText("企业名称");
        ((TextView) findViewById(R.id.companyComment).findViewById(R.id.title_tv)).setText("企业简介");
        ((TextView) findViewById(R.id.companyCreditCode).findViewById(R.id.title_tv)).setText("统一信用代码");
        ((TextView) findViewById(R.id.companyLegalPerson).findViewById(R.id.title_tv)).setText("法人代表");
        ((TextView) findViewById(R.id.companyLinker).findViewById(R.id.title_tv)).setText("联系人");
        ((TextView) findViewById(R.id.companyPhone).findViewById(R.id.title_tv)).setText("联系人电话");
        ((TextView) findViewById(R.id.companyAddr).findViewById(R.id.title_tv)).setText("公司地址");
        ((TextView) findViewById(R.id.companyCode).findViewById(R.id.title_tv)).setText("邮政编码");
        ((TextView) findViewById(R.id.companyUsedName).findViewById(R.id.title_tv)).setText("曾用名");
        ((TextView) findViewById(R.id.issuedCapitalStock).findViewById(R.id.title_tv)).setText("注册资金(万元)");
        ((TextView) findViewById(R.id.orgId).findViewById(R.id.title_tv)).setText("所属组织");
        ((TextView) findViewById(R.id.companyTypeId).findViewById(R.id.title_tv)).setText("单位类型");
        ((TextView) findViewById(R.id.companyEmail).findViewById(R.id.title_tv)).setText("邮箱");
        ((TextView) findViewById(R.id.bankTitle).findViewById(R.id.title_tv)).setText("银行卡信息");
        ((TextView) findViewById(R.id.openBankName).findViewById(R.id.title_tv)).setText("基本账户开户银行");
        ((TextView) findViewById(R.id.bankAccount).findViewById(R.id.title_tv)).setText("基本账户银行账户");
        ((TextView) findViewById(R.id.bizTitle).findViewById(R.id.title_tv)).setText("上传营业执照/其他资质");
        ((TextView) findViewById(R.id.remark).findViewById(R.id.title_tv)).setText("备注/其他信息");
        // The row shown only when the "double_system_role" preference is true (see the check at
        // the end of this method).
        llTwo = (LinearLayout) findViewById(R.id.llTwo);
        tvDel = (TextView) findViewById(R.id.delTv);
        tvDel.setOnClickListener(this);
        tvEdit = (TextView) findViewById(R.id.submitTv);
        tvEdit.setOnClickListener(this);
        gvDustPhoto = (MyGridView) findViewById(R.id.gv_upload);
        // The adapter shares dustPhotoDatas with this activity, so the later clear and add calls
        // on that list change what the grid shows.
        gvDustPhotoAdpter=new GridViewAddMonitorAdapter(dustPhotoDatas,false,this);
        gvDustPhoto.setAdapter(gvDustPhotoAdpter);
        gvDustPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the last cell while the adapter reports getIsNeedAdd() does nothing.
                // Any other tap opens PictureZoomActivity with the adapter's full attachment list,
                // starting at the tapped index.
                if(position==gvDustPhotoAdpter.getCount()-1&&gvDustPhotoAdpter.getIsNeedAdd()){

                }else{
                    PictureZoomActivity.actionStartFile(RealnameSubpackDetailActivity.this, gvDustPhotoAdpter.getAttachDatas(), position);
                }

            }
        });
        gvDustPhotoAdpter.setOnClickListener(new GridViewAddMonitorAdapter.OnClickListener() {
            @Override
            public void delSingleImg(final int position) {
                // Removal waits for confirmation: only the positive button touches the list, so
                // cancelling leaves the picture in place.
                NoMsgDialog dialog = new NoMsgDialog(RealnameSubpackDetailActivity.this,"确定删除该图片？", "",
                        AppContext.mResource.getString(R.string.makesure), AppContext.mResource.getString(R.string.cancel), new OnMyPositiveListener() {
                    @Override
                    public void onClick() {

                        // List.remove(Object) drops the first element equal to the one at
                        // position. Only the local list changes; nothing here sends the removal to
                        // the presenter, and the next onResume rebuilds the list from the server
                        // record.
                        dustPhotoDatas.remove(dustPhotoDatas.get(position));
                        gvDustPhotoAdpter.notifyDataSetChanged();
                    }
                }, new OnMyNegativeListener() {
                    @Override
                    public void onClick() {
                        super.onClick();

                    }
                });
                dialog.show();
            }
        });
        // The preference is read once while the view is set up, so the row's visibility does not
        // follow later changes to it.
        if(SharedPreferencesManager.getBoolean("double_system_role")){
            llTwo.setVisibility(View.VISIBLE);
        }else{
            llTwo.setVisibility(View.GONE);
        }

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.delTv://删除
                // Sends the record id with the fixed value 104; the team detail screen passes 102
                // to the same call.
                getPresenter().delTreeInfo(id,104);
                break;
            case R.id.submitTv://编辑
                // Only the id is passed, so the editor has to load the record itself.
                Intent intent=new Intent(this,RealnameSubpackEditActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setTreeListSuccess(List<RealNameHomeInfo> list) {

    }

    @Override
    public void setDelTreeInfoSuccess(String result) {
        // Only the result "0" shows the toast and closes the screen; any other result leaves the
        // screen open without a message.
        if("0".equals(result)){
            AppContext.showToast("操作成功");
            finish();
        }
    }

    @Override
    public void setPostMechineInfoSuccess(String result) {

    }

    @Override
    public void setPostProjectInfoSuccess(String result) {

    }

    @Override
    public void setPostSubpackInfoSuccess(String result) {

    }

    @Override
    public void setPostTeamInfoSuccess(String result) {

    }

    @Override
    public void setUploadCommonImgsSuccess(String result) {

    }

    @Override
    public void setPostOragnizeInfoSuccess(String result) {

    }

    @Override
    public void setProjectInfo(RealnameProjectInfo info) {

    }

    @Override
    public void setTeamInfo(TreeRequestInfo info) {

    }

    @Override
    public void setMechineInfo(TreeRequestInfo info) {

    }

    @Override
    public void setOragnizeInfo(TreeRequestInfo info) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is emptied and the grid redrawn before the fetch, so no picture from a previous
        // load stays on screen while the request is pending. Running this in onResume reloads the
        // record each time the screen comes back to the foreground, such as after returning from
        // the editor.
        dustPhotoDatas.clear();
        gvDustPhotoAdpter.notifyDataSetChanged();
        getPresenter().getSubpackInfo(id);
    }

    @Override
    public void setSubpackInfo(TreeRequestInfo info) {
        if(info!=null){
            // Machine info is requested for the record's project; its answer arrives at
            // setMechineInfo, whose body is empty in this class.
            getPresenter().getMechineInfo(info.getProjectId());
            ((TextView) findViewById(R.id.project).findViewById(R.id.chooseTv)).setText(info.getProjectName());
            ((TextView) findViewById(R.id.company).findViewById(R.id.chooseTv)).setText(info.getCompanyName());
            ((TextView) findViewById(R.id.companyComment).findViewById(R.id.chooseTv)).setText(info.getCompanyComment());
            ((TextView) findViewById(R.id.companyCreditCode).findViewById(R.id.chooseTv)).setText(info.getCompanyCreditCode());
            ((TextView) findViewById(R.id.companyLegalPerson).findViewById(R.id.chooseTv)).setText(info.getCompanyLegalPerson());
            ((TextView) findViewById(R.id.companyLinker).findViewById(R.id.chooseTv)).setText(info.getCompanyLinker());
            ((TextView) findViewById(R.id.companyPhone).findViewById(R.id.chooseTv)).setText(info.getCompanyPhone());
            ((TextView) findViewById(R.id.companyAddr).findViewById(R.id.chooseTv)).setText(info.getCompanyAddr());
            ((TextView) findViewById(R.id.companyCode).findViewById(R.id.chooseTv)).setText(info.getCompanyCode());
            ((TextView) findViewById(R.id.companyUsedName).findViewById(R.id.chooseTv)).setText(info.getCompanyUsedName());
            ((TextView) findViewById(R.id.issuedCapitalStock).findViewById(R.id.chooseTv)).setText(info.getIssuedCapitalStock());
            ((TextView) findViewById(R.id.orgId).findViewById(R.id.chooseTv)).setText(info.getOrgName());
            ((TextView) findViewById(R.id.companyTypeId).findViewById(R.id.chooseTv)).setText(info.getCompanyTypeName());
            ((TextView) findViewById(R.id.companyEmail).findViewById(R.id.chooseTv)).setText(info.getCompanyEmail());
            ((TextView) findViewById(R.id.openBankName).findViewById(R.id.chooseTv)).setText(info.getOpenBankName());
            ((TextView) findViewById(R.id.bankAccount).findViewById(R.id.chooseTv)).setText(info.getBankAccount());
            ((EditText) findViewById(R.id.remark).findViewById(R.id.edit)).setFocusable(false);
            ((EditText) findViewById(R.id.remark).findViewById(R.id.edit)).setText(info.getRemark());
            // The list is emptied before the licence is added, so repeated calls leave at most one
            // picture in the grid.
            if(dustPhotoDatas==null)dustPhotoDatas=new ArrayList<>();
            else dustPhotoDatas.clear();
            // A null or empty licence path shows the no-photo image instead of the grid. Otherwise
            // the stored path is appended to AppConfig.IMAGE_FONT_URL; for a path "x.jpg" the grid
            // gets a single entry IMAGE_FONT_URL + "x.jpg".
            if(info.getBusinessLicence()!=null&&info.getBusinessLicence().length()>0){
                AttachPic attachPic=new AttachPic();
                attachPic.setAttachPath(AppConfig.IMAGE_FONT_URL+info.getBusinessLicence());
                dustPhotoDatas.add(attachPic);
                // Notifying here redraws the grid with the new entry before the grid is made
                // visible.
                gvDustPhotoAdpter.notifyDataSetChanged();
                ((ImageView) findViewById(R.id.ivNoPhoto)).setVisibility(View.GONE);
                gvDustPhoto.setVisibility(View.VISIBLE);
            }else{
                ((ImageView) findViewById(R.id.ivNoPhoto)).setVisibility(View.VISIBLE);
                gvDustPhoto.setVisibility(View.GONE);
            }
        }
    }
}
