/*
 * Shows one worker's record in a project and, in audit mode, lets the user approve it. initView
 * reads the person id, project id and audit mode from the launching Intent, labels every row and
 * sets which buttons can be seen. onResume asks the presenter for the detail each time the screen
 * comes back. The presenter answers through setPeopleInfoDetail, which fills the rows, loads three
 * photos and may hide the audit button again. The audit button calls auditPeopleInfo, and a "0"
 * reply to setAuditPeopleInfoSuccess closes the screen; the edit button opens PersonnelAddActivity
 * with the ids this screen holds.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.CircleImageView;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.model.realname.bean.Contract;
import com.ellelor.ssms.model.realname.bean.PeopleRequestInfo;
import com.ellelor.ssms.model.realname.bean.PersonInfo;
import com.ellelor.ssms.model.realname.bean.PersonPageEntity;
import com.ellelor.ssms.presenter.realname.PeoplePresenterImpl;
import com.ellelor.ssms.ui.activity.realname.helper.DlgShower;

import java.util.Date;

/**
 * Acts as the view side of the people contract, so it must implement every PeopleView callback;
 * the callbacks this screen does not use have empty bodies.
 */
public class PersonnelDetailActivity extends BasePresenterActivity<IRealnameContract.PeoplePresenter, IRealnameContract.PeopleView> implements IRealnameContract.PeopleView, View.OnClickListener {


    private static final String TAG = "PersonnelDetailActivity";

    private CircleImageView ivHeader;
    private ImageView ivFront, ivOpposite;
    private TextView saveTV;
    /**
     * Person id taken from the "personId" extra; it is sent to the presenter and also passed to
     * the edit screen under the key "id".
     */
    private String id;
    private String projectId;
    /**
     * Stays null until the first detail arrives, so an edit opened before loading ends carries a
     * null "projectPersonId" extra.
     */
    private String projectPersonId;
    /**
     * The value "1" turns on audit mode; any other value, null included, gives the plain view
     * mode.
     */
    private String auditType;

    @Override
    public void setView() {
        setContentView(R.layout.activity_realname_personal_detail);
    }

    @Override
    protected void initView() {
        // An extra missing from the Intent leaves its field null, and that null goes unchanged to
        // the presenter calls and to the edit Intent.
        id = getIntent().getStringExtra("personId");
        projectId = getIntent().getStringExtra("projectId");
        auditType = getIntent().getStringExtra("auditType");
        ((TextView) findViewById(R.id.tv_title)).setText("人员详情");
        // The shared title bar's right-hand button is reused as the edit button.
        TextView edit = (TextView) findViewById(R.id.tv_mod_btn);
        saveTV = (TextView) findViewById(R.id.saveTV);
        edit.setText("编辑");
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extra keys written here ("id", "projectId", "projectPersonId") differ from
                // the "personId" key this screen reads, so the edit screen must read these names.
                Intent intent = new Intent(PersonnelDetailActivity.this, PersonnelAddActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("projectId", projectId);
                intent.putExtra("projectPersonId", projectPersonId);
                startActivity(intent);
            }
        });
        ((TextView) findViewById(R.id.manInfoTitle).findViewById(R.id.title_tv)).setText("个人信息");
        ((TextView) findViewById(R.id.projectName).findViewById(R.id.title_tv)).setText("项目名称");
        ((TextView) findViewById(R.id.manCode).findViewById(R.id.title_tv)).setText("工号");
        ((TextView) findViewById(R.id.manName).findViewById(R.id.title_tv)).setText("姓名");
        ((TextView) findViewById(R.id.idCode).findViewById(R.id.title_tv)).setText("身份证号码");
        ((TextView) findViewById(R.id.sex).findViewById(R.id.title_tv)).setText("性别");
        ((TextView) findViewById(R.id.age).findViewById(R.id.title_tv)).setText("年龄");
        ((TextView) findViewById(R.id.nation).findViewById(R.id.title_tv)).setText("民族");
        ((TextView) findViewById(R.id.address).findViewById(R.id.title_tv)).setText("地址");
        ((TextView) findViewById(R.id.authority).findViewById(R.id.title_tv)).setText("签发机关");
        ((TextView) findViewById(R.id.expirtyDate).findViewById(R.id.title_tv)).setText("有效期限");
        ((TextView) findViewById(R.id.birthplace).findViewById(R.id.title_tv)).setText("籍贯");
        ((TextView) findViewById(R.id.idCardPicTitle).findViewById(R.id.title_tv)).setText("身份证照片");
        ((TextView) findViewById(R.id.schoolRecord).findViewById(R.id.title_tv)).setText("学历");
        ((TextView) findViewById(R.id.phoneNum).findViewById(R.id.title_tv)).setText("手机号码");
        ((TextView) findViewById(R.id.emergencyName).findViewById(R.id.title_tv)).setText("紧急联系人姓名");
        ((TextView) findViewById(R.id.emergencyPhone).findViewById(R.id.title_tv)).setText("紧急联系人电话");
        ((TextView) findViewById(R.id.bankcardTitle).findViewById(R.id.title_tv)).setText("银行卡信息");
        ((TextView) findViewById(R.id.bankcardAccount).findViewById(R.id.title_tv)).setText("银行卡号");
        ((TextView) findViewById(R.id.bankOfcard).findViewById(R.id.title_tv)).setText("开户行");
        ((TextView) findViewById(R.id.projectInfoTile).findViewById(R.id.title_tv)).setText("项目信息");
        ((TextView) findViewById(R.id.unit).findViewById(R.id.title_tv)).setText("所属单位");
        ((TextView) findViewById(R.id.teamgroup).findViewById(R.id.title_tv)).setText("所属班组");
        ((TextView) findViewById(R.id.manMoudle).findViewById(R.id.title_tv)).setText("人员类型");
        ((TextView) findViewById(R.id.manType).findViewById(R.id.title_tv)).setText("人员类别");
        ((TextView) findViewById(R.id.workName).findViewById(R.id.title_tv)).setText("工种名称");
        ((TextView) findViewById(R.id.department).findViewById(R.id.title_tv)).setText("所属部门");
        ((TextView) findViewById(R.id.startTime).findViewById(R.id.title_tv)).setText("通行开始时段");
        ((TextView) findViewById(R.id.endTime).findViewById(R.id.title_tv)).setText("通行结束时段");
        ((TextView) findViewById(R.id.certificate).findViewById(R.id.title_tv)).setText("有无特种证书");
        ((TextView) findViewById(R.id.certificateInput).findViewById(R.id.title_tv)).setText("特种证书名称");
        ((TextView) findViewById(R.id.contract).findViewById(R.id.title_tv)).setText("有无合同办理");
        ((TextView) findViewById(R.id.contractCode).findViewById(R.id.title_tv)).setText("合同编号");
        ((TextView) findViewById(R.id.contractStartTime).findViewById(R.id.title_tv)).setText("合同办理日期");
        ((TextView) findViewById(R.id.contractEndTime).findViewById(R.id.title_tv)).setText("合同结束日期");
        ((TextView) findViewById(R.id.isSyhrco).findViewById(R.id.title_tv)).setText("是否同步住建局");
        ((TextView) findViewById(R.id.status).findViewById(R.id.title_tv)).setText("状态");


        // Each row is an included layout whose children share the ids title_tv and chooseTv, so
        // every lookup first finds the row container and then searches inside it; the two ID-card
        // images sit inside the same idCardPic container.
        ivHeader = (CircleImageView) findViewById(R.id.profile).findViewById(R.id.profileImg);
        ivFront = (ImageView) findViewById(R.id.idCardPic).findViewById(R.id.ivFront);
        ivOpposite = (ImageView) findViewById(R.id.idCardPic).findViewById(R.id.ivOpposite);

        // Audit mode shows the audit button and the status row and blanks the edit button's text.
        // The visibility of the edit button itself is still decided just below by the stored role
        // flag.
        if ("1".equals(auditType)) {
            saveTV.setVisibility(View.VISIBLE);
            edit.setText("");
            findViewById(R.id.status).setVisibility(View.VISIBLE);
        } else {
            saveTV.setVisibility(View.GONE);
            findViewById(R.id.status).setVisibility(View.GONE);
        }

        // The edit button can be seen only when the stored boolean "double_system_role" is true.
        // This check is separate from the audit mode check above, so the two can combine.
        if(SharedPreferencesManager.getBoolean("double_system_role")){
            edit.setVisibility(View.VISIBLE);
        } else {
            edit.setVisibility(View.GONE);
        }

        //审核
        saveTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends an audit request for the record on screen; the presenter reports back
                // through setAuditPeopleInfoSuccess.
                getPresenter().auditPeopleInfo(id, projectId);
            }
        });
    }

    /**
     * Left empty because loading happens in onResume instead, where it repeats on every return to
     * this screen.
     */
    @Override
    protected void initWebData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so after coming back from the edit screen the page reloads and
        // shows the saved changes.
        getPresenter().getPeopleInfoDetail(id, projectId);
    }

    @Override
    public void setPeopleInfoPageSuccess(PersonPageEntity data) {

    }

    @Override
    public void setListener() {

    }

    /**
     * Reacts only to the projectName row: it opens the tree dialog, which writes its choice into
     * that row's chooseTv.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.projectName) {
            TextView tv_chooseTv = (TextView) findViewById(R.id.projectName).findViewById(R.id.chooseTv);
            DlgShower.instance().showMutipleTreeDlg(this, tv_chooseTv);
        }
    }

    /**
     * Builds and shows a two-button confirmation dialog. Its positive callback has an empty body,
     * and its negative callback defers to the base listener's onClick.
     */
    private void showConfirmDlg() {
        MyDialog dialog = new MyDialog(this, "提示", "确认删除吗？", "确定", "取消", new OnMyPositiveListener() {
            @Override
            public void onClick() {

            }
        }, new OnMyNegativeListener() {
            @Override
            public void onClick() {
                super.onClick();
            }
        });
        dialog.show();
    }

    @Override
    protected IRealnameContract.PeoplePresenter createPresenter() {
        // Factory hook the base activity uses to get this screen's presenter.
        return new PeoplePresenterImpl();
    }


    @Override
    public void setAddPeopleInfoSuccess(String data) {

    }

    @Override
    public void setPeopleInfoDetail(PeopleRequestInfo data) {
        // A null result leaves every row, image and button as initView and any earlier load left
        // them.
        if (data != null) {
            // The current time in milliseconds is added to each photo URL as "?=" plus the millis,
            // so each load asks for a new address. Example: a facephoto of "a.jpg" becomes
            // IMAGE_FONT_URL + "a.jpg?=" + millis, so the image loader does not reuse a copy
            // cached under the previous URL.
            long videoTime = (new Date()).getTime();
            PersonInfo personInfo = data.getPersonInfo();
            data.getProjectPersonInfo();
            Contract contract = data.getContract();
            // The record's own id is stored here, and the edit button sends it later as
            // "projectPersonId".
            projectPersonId = personInfo.getId();

            ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + personInfo.getFacephoto() + "?=" + videoTime, ivHeader);
            ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + personInfo.getIdphotoScan() + "?=" + videoTime, ivFront);
            ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + personInfo.getIdphotoScan2() + "?=" + videoTime, ivOpposite);

            // "0" (pending) shows the audit button in audit mode. "1" and "2" hide it. Null or empty is shown as
            // not passed with the button hidden. Any other value leaves the status text and the
            // button visibility set in initView unchanged.
            if (!StringUtils.isEmpty(personInfo.getIsVerifyed())) {
                if (personInfo.getIsVerifyed().equals("0")) {
                    // A pending record shows the audit button again only in audit mode, which
                    // undoes any hiding left from an earlier load.
                    saveTV.setVisibility("1".equals(auditType) ? View.VISIBLE : View.GONE);
                    ((TextView) findViewById(R.id.status).findViewById(R.id.chooseTv)).setText("待审核");
                } else if (personInfo.getIsVerifyed().equals("1")) {
                    saveTV.setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.status).findViewById(R.id.chooseTv)).setText("审核通过");
                } else if (personInfo.getIsVerifyed().equals("2")) {
                    saveTV.setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.status).findViewById(R.id.chooseTv)).setText("审核不通过");
                }
            } else {
                saveTV.setVisibility(View.GONE);
                ((TextView) findViewById(R.id.status).findViewById(R.id.chooseTv)).setText("审核不通过");
            }
            ((TextView) findViewById(R.id.projectName).findViewById(R.id.chooseTv)).setText(personInfo.getProjectName());
            ((TextView) findViewById(R.id.manCode).findViewById(R.id.chooseTv)).setText(personInfo.getWorkerId());
            ((TextView) findViewById(R.id.manName).findViewById(R.id.chooseTv)).setText(personInfo.getEmpName());
            ((TextView) findViewById(R.id.idCode).findViewById(R.id.chooseTv)).setText(personInfo.getIdCode());
            // Only "1" is shown as male; every other value is shown as female.
            if (personInfo.getSex().equals("1")) {
                ((TextView) findViewById(R.id.sex).findViewById(R.id.chooseTv)).setText("男");
            } else {
                ((TextView) findViewById(R.id.sex).findViewById(R.id.chooseTv)).setText("女");
            }
            ((TextView) findViewById(R.id.age).findViewById(R.id.chooseTv)).setText(personInfo.getAge());
            ((TextView) findViewById(R.id.nation).findViewById(R.id.chooseTv)).setText(personInfo.getEmpNation());
            ((TextView) findViewById(R.id.address).findViewById(R.id.chooseTv)).setText(personInfo.getHomeAddr());
            ((TextView) findViewById(R.id.authority).findViewById(R.id.chooseTv)).setText(personInfo.getIdAgency());
            ((TextView) findViewById(R.id.expirtyDate).findViewById(R.id.chooseTv)).setText(personInfo.getIdValiddate());
            ((TextView) findViewById(R.id.birthplace).findViewById(R.id.chooseTv)).setText(personInfo.getEmpNativeplace());
            ((TextView) findViewById(R.id.schoolRecord).findViewById(R.id.chooseTv)).setText(personInfo.getUserEducation());
            ((TextView) findViewById(R.id.phoneNum).findViewById(R.id.chooseTv)).setText(personInfo.getEmpPhone());
            ((TextView) findViewById(R.id.emergencyName).findViewById(R.id.chooseTv)).setText(personInfo.getEmergencyContact());
            ((TextView) findViewById(R.id.emergencyPhone).findViewById(R.id.chooseTv)).setText(personInfo.getEmergencyPhone());
            ((TextView) findViewById(R.id.bankcardAccount).findViewById(R.id.chooseTv)).setText(personInfo.getEmpCardnum());
            ((TextView) findViewById(R.id.bankOfcard).findViewById(R.id.chooseTv)).setText(personInfo.getEmpBankname());

            ((TextView) findViewById(R.id.unit).findViewById(R.id.chooseTv)).setText(personInfo.getEmpCompantName());
            ((TextView) findViewById(R.id.teamgroup).findViewById(R.id.chooseTv)).setText(personInfo.getTeamName());
            ((TextView) findViewById(R.id.manMoudle).findViewById(R.id.chooseTv)).setText(personInfo.getEmpCategoryName());
            ((TextView) findViewById(R.id.manType).findViewById(R.id.chooseTv)).setText(personInfo.getJobTypename());
            ((TextView) findViewById(R.id.workName).findViewById(R.id.chooseTv)).setText(personInfo.getJobName());
            ((TextView) findViewById(R.id.department).findViewById(R.id.chooseTv)).setText(personInfo.getJobDeptName());
            // A null or empty pass period shows "未填写" (not filled in) for both the start row and
            // the end row.
            if (personInfo.getPassPeriod() != null && personInfo.getPassPeriod().length() > 0) {
                // The code accepts only a 21-character value made of two 10-character parts split
                // by one character at index 10. substring(0, 10) takes characters 0 to 9 as the
                // start and substring(11, 21) takes characters 11 to 20 as the end; any other
                // length shows "未填写" in both rows.
                if (personInfo.getPassPeriod().length() == 21) {
                    ((TextView) findViewById(R.id.startTime).findViewById(R.id.chooseTv)).setText(personInfo.getPassPeriod().substring(0, 10));
                    ((TextView) findViewById(R.id.endTime).findViewById(R.id.chooseTv)).setText(personInfo.getPassPeriod().substring(11, 21));
                } else {
                    ((TextView) findViewById(R.id.startTime).findViewById(R.id.chooseTv)).setText("未填写");
                    ((TextView) findViewById(R.id.endTime).findViewById(R.id.chooseTv)).setText("未填写");
                }
            } else {
                ((TextView) findViewById(R.id.startTime).findViewById(R.id.chooseTv)).setText("未填写");
                ((TextView) findViewById(R.id.endTime).findViewById(R.id.chooseTv)).setText("未填写");
            }

            // A null, empty or "0" flag shows "无" (none); any other non-empty value shows "有"
            // (has).
            if (!StringUtils.isEmpty(personInfo.getHasCertificate())) {
                if (personInfo.getHasCertificate().equals("0")) {
                    ((TextView) findViewById(R.id.certificate).findViewById(R.id.chooseTv)).setText("无");
                } else {
                    ((TextView) findViewById(R.id.certificate).findViewById(R.id.chooseTv)).setText("有");
                }
            } else {
                ((TextView) findViewById(R.id.certificate).findViewById(R.id.chooseTv)).setText("无");
            }
            ((TextView) findViewById(R.id.certificateInput).findViewById(R.id.chooseTv)).setText("无");
            // The contract shows "有" only when the status is non-empty, not "0", and a Contract
            // object came back. In every other case it shows "无", and the number and date rows are
            // not written, so they keep their earlier text.
            if (!StringUtils.isEmpty(personInfo.getContractStatus())) {
                if (personInfo.getContractStatus().equals("0")) { //无合同办理
                    ((TextView) findViewById(R.id.contract).findViewById(R.id.chooseTv)).setText("无");
                } else {
                    // The contract number and dates are set only in this branch, because they come
                    // from the Contract object and not from personInfo.
                    if (contract != null) {
                        ((TextView) findViewById(R.id.contract).findViewById(R.id.chooseTv)).setText("有");
                        ((TextView) findViewById(R.id.contractCode).findViewById(R.id.chooseTv)).setText(contract.getContractNo());
                        // Only the first 10 characters of the date are shown; for example, a
                        // 19-character "date time" value is cut down to its 10-character date
                        // part.
                        if (!StringUtils.isEmpty(contract.getContractDate()) && contract.getContractDate() != null && contract.getContractDate().length() > 0) {
                            ((TextView) findViewById(R.id.contractStartTime).findViewById(R.id.chooseTv)).setText(contract.getContractDate().substring(0, 10));
                        }
                        // The expiry date is cut to its first 10 characters in the same way as the
                        // start date above.
                        if (!StringUtils.isEmpty(contract.getContractExpireDate()) && contract.getContractExpireDate() != null && contract.getContractExpireDate().length() > 0) {
                            ((TextView) findViewById(R.id.contractEndTime).findViewById(R.id.chooseTv)).setText(contract.getContractExpireDate().substring(0, 10));
                        }
                    } else {
                        ((TextView) findViewById(R.id.contract).findViewById(R.id.chooseTv)).setText("无");
                    }
                }
            } else {
                ((TextView) findViewById(R.id.contract).findViewById(R.id.chooseTv)).setText("无");
            }
            // "1" shows "是" (yes), any other non-empty value shows "否" (no), and a null or empty
            // flag also shows "是".
            if (!StringUtils.isEmpty(personInfo.getIsTrans())) {
                if (personInfo.getIsTrans().equals("1")) {
                    ((TextView) findViewById(R.id.isSyhrco).findViewById(R.id.chooseTv)).setText("是");
                } else {
                    ((TextView) findViewById(R.id.isSyhrco).findViewById(R.id.chooseTv)).setText("否");
                }
            } else {
                ((TextView) findViewById(R.id.isSyhrco).findViewById(R.id.chooseTv)).setText("是");
            }
        }
    }

    @Override
    public void setDelPeopleInfoSuccess(String data) {

    }

    @Override
    public void setUploadCommonImgsSuccess(String data) {

    }

    @Override
    public void setAuditPeopleInfoSuccess(String data) {
        // Only the reply "0" counts as success; any other reply leaves the screen open with no
        // message.
        if ("0".equals(data)) {
            AppContext.showToast("操作成功");
            // Closing the screen returns the user to the screen that opened it once the audit has
            // succeeded.
            finish();
        }
    }

    @Override
    public void setOutPeopleInfo(String data) {

    }
}
