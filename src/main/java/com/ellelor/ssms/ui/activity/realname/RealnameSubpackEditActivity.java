/*
 * Lets the user create or edit one subcontract (分包) company record. The record is a form of text
 * fields, three picker rows (project, organisation, unit type) and one business-licence image, and
 * it is posted through the tree presenter. setView reads the optional "id" extra: with an id it
 * asks the presenter for the record and setSubpackInfo fills the form, and without one the form
 * starts empty. The Handler handed to CommonDialogHelper stores picked ids, and a change of
 * project clears the organisation and unit type chosen for the old one. A camera or gallery image
 * is uploaded first, and the server name returned in setUploadCommonImgsSuccess is what
 * editProjectInfo later sends as the licence.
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
import android.text.InputType;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.NoMsgDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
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
import java.util.List;

/**
 * View side of the IRealnameContract tree contract: createPresenter supplies a
 * TreeListPresenterImpl, requests go out through getPresenter(), and results come back through the
 * TreeView callbacks further down, many of which do nothing here. The class is also the click
 * listener for the picker rows and the save button.
 */
public class RealnameSubpackEditActivity extends BasePresenterActivity<IRealnameContract.TreePresenter, IRealnameContract.TreeView> implements IRealnameContract.TreeView, View.OnClickListener {

    /**
     * Server id of the record being edited, read from the "id" extra; null or empty means a new
     * record, and then no id is put in the request.
     */
    private String id;
    private TextView tvEdit;
    private TextView tvDel;
    private TextView tvSubmit;
    private TextView tvProject;
    private TextView tvOrg;
    private TextView tvCompanyType;
    /**
     * Id of the chosen project; the organisation and unit type rows refuse to open their dialogs
     * while it is null or empty, because projectId is passed to those dialogs.
     */
    private String projectId;
    /**
     * Project name from the "projectName" extra, shown in the project row when an existing record
     * is loaded.
     */
    private String projectName;
    /**
     * Chosen organisation id, required by editProjectInfo and reset to null when a different
     * project is picked.
     */
    private String orgId;
    /**
     * Chosen unit type id, required by editProjectInfo and reset to null when a different project
     * is picked.
     */
    private String companyTypeId;
    private EditText etCompany;
    private EditText etCompanyComment;
    private EditText etCompanyCreditCode;
    private EditText etCompanyLegalPerson;
    private EditText etCompanyLinker;
    private EditText etCompanyPhone;
    private EditText etCompanyAddr;
    private EditText etCompanyCode;
    private EditText etCompanyUsedName;
    private EditText etIssuedCapitalStock;
    private EditText etCompanyEmail;
    private EditText etOpenBankName;
    private EditText etBankAccount;
    private EditText etRemark;
    /**
     * Current unit type name and id, handed to the unit type dialog each time it opens; the name
     * is re-read from the row text just before that.
     */
    private String mCompanyname;
    private String mCompanyid;
    /**
     * Current organisation name and id, handed to the organisation dialog the same way.
     */
    private String mUnitName;
    private String mUnitId;
    private GridView gvDustPhoto;
    private GridViewAddMonitorAdapter gvDustPhotoAdpter;
    /**
     * What the image grid shows: local paths before an upload, IMAGE_FONT_URL plus the server name
     * after. dustImages holds only server names, and the delete handler removes the same position
     * from both lists, so the two must stay index-aligned.
     */
    private List<AttachPic> dustPhotoDatas;


    /**
     * 拍照
     */
    private static final int PHOTO_REQUEST_CAREMA = 17;
    /**
     * 从相册中选择
     */
    private static final int PHOTO_REQUEST_GALLERY = 18;
    /**
     * 拍摄的照片
     */
    private File photoFile;
    private LinearLayout llOne;
    /**
     * The picture source dialog, kept in a field so each button's listener can dismiss it.
     */
    private Dialog dialog;

    /**
     * Organisation and unit type need a project first, since projectId goes into their dialogs;
     * the row's current text and the stored id are passed along with it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.project:
                CommonDialogHelper.getInstance().showNoAllRealnameProjectTreeDialog(RealnameSubpackEditActivity.this, tvProject, false, "common_project_type");
                break;
            case R.id.orgId:
                if (projectId != null && projectId.length() > 0) {
                    mUnitName = tvOrg.getText().toString();
                    CommonDialogHelper.getInstance().showOrgDialog(this, tvOrg, "请选择所属组织", projectId, mUnitId, mUnitName, "common_org_type");
                } else {
                    AppContext.showToast("请先选择项目");
                    return;
                }
                break;
            case R.id.companyTypeId:
                if (projectId != null && projectId.length() > 0) {
                    mCompanyname = tvCompanyType.getText().toString();
                    CommonDialogHelper.getInstance().showUnitTypeDialog(this, tvCompanyType, "请选择单位类型", projectId, mCompanyid, mCompanyname, "common_unit_type");
                } else {
                    AppContext.showToast("请先选择项目");
                }
                break;
            case R.id.delTv:
                // Deletes the record with the current id; 104 is passed through to the presenter
                // as is. setDelTreeInfoSuccess is empty, so the form stays open afterwards.
                getPresenter().delTreeInfo(id, 104);
                break;
            // Submit and save run the same validation and post.
            case R.id.submitTv:
                editProjectInfo();
                break;
            case R.id.saveTV:
                editProjectInfo();
                break;
        }
    }

    /**
     * Checks required inputs in a fixed order and shows a toast for the first one missing:
     * project, company name, credit code, address, organisation, unit type. Only when all pass is
     * a TreeRequestInfo built from every field and posted. The other text fields may be empty and
     * are then sent as empty strings. Example: a filled form with no organisation picked stops at
     * "请选择所属组织" and nothing is sent.
     */
    private void editProjectInfo() {
        if (projectId != null && projectId.length() > 0) {
            if (etCompany.getText().toString().length() == 0) {
                AppContext.showToast("请输入企业");
            } else if (etCompanyCreditCode.getText().toString().length() == 0) {
                AppContext.showToast("请输入统一信用代码");
            } else if (etCompanyAddr.getText().toString().length() == 0) {
                AppContext.showToast("请输入公司地址");
            } else if (orgId != null && orgId.length() > 0) {
                if (companyTypeId != null && companyTypeId.length() > 0) {
                    TreeRequestInfo mInfo = new TreeRequestInfo();
                    // Only an existing record carries an id; a new record is posted without one.
                    if (id != null && id.length() > 0) {
                        mInfo.setId(id);
                    }
                    mInfo.setCompanyName(etCompany.getText().toString());
                    mInfo.setCompanyComment(etCompanyComment.getText().toString());
                    mInfo.setCompanyCreditCode(etCompanyCreditCode.getText().toString());
                    mInfo.setCompanyLegalPerson(etCompanyLegalPerson.getText().toString());
                    mInfo.setCompanyLinker(etCompanyLinker.getText().toString());
                    mInfo.setCompanyPhone(etCompanyPhone.getText().toString());
                    mInfo.setCompanyAddr(etCompanyAddr.getText().toString());
                    mInfo.setCompanyCode(etCompanyCode.getText().toString());
                    mInfo.setCompanyUsedName(etCompanyUsedName.getText().toString());
                    mInfo.setIssuedCapitalStock(etIssuedCapitalStock.getText().toString());
                    mInfo.setCompanyEmail(etCompanyEmail.getText().toString());
                    mInfo.setOpenBankName(etOpenBankName.getText().toString());
                    mInfo.setBankAccount(etBankAccount.getText().toString());
                    mInfo.setRemark(etRemark.getText().toString());
                    mInfo.setProjectId(projectId);
                    mInfo.setOrgId(orgId);
                    mInfo.setCompanyTypeId(companyTypeId);
                    // The first server name in dustImages is the licence; with no uploaded image
                    // an empty string is sent rather than null.
                    if (dustImages.size() > 0) {
                        mInfo.setBusinessLicence(dustImages.get(0));
                    } else {
                        mInfo.setBusinessLicence("");
                    }
                    // The reply arrives in setPostSubpackInfoSuccess.
                    getPresenter().postSubpackInfo(mInfo);
                } else {
                    AppContext.showToast("请选择单位类型");
                }
            } else {
                AppContext.showToast("请选择所属组织");
            }
        } else {
            AppContext.showToast("请选择项目");
        }
    }

    @Override
    protected IRealnameContract.TreePresenter createPresenter() {
        return new TreeListPresenterImpl();
    }

    /**
     * Replaces the back row's action with a confirmation dialog, so a single tap does not leave
     * the form. If the layout has no rl_back view, setOnClickListener throws on null and the empty
     * catch absorbs it.
     */
    @Override
    protected void setBack() {
        try {
            mBackLayout = (RelativeLayout) findViewById(R.id.rl_back);
            mBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    showExitDialog();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Confirm finishes the activity without saving anything; cancel only runs the listener's
     * inherited onClick.
     */
    private void showExitDialog() {
        MyDialog dialog = new MyDialog(RealnameSubpackEditActivity.this, AppContext.mResource
                .getString(R.string.nice_notify),
                AppContext.mResource.getString(R.string.realname_notify_exitmsg), AppContext.mResource.getString(R.string.confirm), AppContext.mResource.getString(R.string.camera_cancel), new OnMyPositiveListener() {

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
     * Builds the form in one pass: it reads the extras, labels each row, binds the inputs and the
     * image grid, then picks create or edit mode. The handler is registered first, so the picker
     * dialogs opened later have a receiver.
     */
    @Override
    public void setView() {
        setContentView(R.layout.act_realname_subpack_edit);
        CommonDialogHelper.getInstance().setHandler(handler, "common_project_tag");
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
        ((TextView) findViewById(R.id.companyComment).findViewById(R.id.star)).setText("");
        ((TextView) findViewById(R.id.companyPhone).findViewById(R.id.star)).setText("");
        ((TextView) findViewById(R.id.companyCode).findViewById(R.id.star)).setText("");
        ((TextView) findViewById(R.id.companyUsedName).findViewById(R.id.star)).setText("");
        ((TextView) findViewById(R.id.issuedCapitalStock).findViewById(R.id.star)).setText("");
        ((TextView) findViewById(R.id.companyLinker).findViewById(R.id.star)).setText("");
        ((TextView) findViewById(R.id.companyEmail).findViewById(R.id.star)).setText("");
        ((TextView) findViewById(R.id.openBankName).findViewById(R.id.star)).setText("");
        ((TextView) findViewById(R.id.bankAccount).findViewById(R.id.star)).setText("");

        // Picker rows show their choice in chooseTv and text rows hold an EditText with id edit;
        // each row reuses these child ids, like title_tv and star above, so every lookup goes
        // through the row's own view first.
        tvProject = ((TextView) findViewById(R.id.project).findViewById(R.id.chooseTv));
        tvOrg = ((TextView) findViewById(R.id.orgId).findViewById(R.id.chooseTv));
        tvCompanyType = ((TextView) findViewById(R.id.companyTypeId).findViewById(R.id.chooseTv));

        etCompany = ((EditText) findViewById(R.id.company).findViewById(R.id.edit));
        etCompanyComment = ((EditText) findViewById(R.id.companyComment).findViewById(R.id.edit));
        etCompanyCreditCode = ((EditText) findViewById(R.id.companyCreditCode).findViewById(R.id.edit));
        etCompanyLegalPerson = ((EditText) findViewById(R.id.companyLegalPerson).findViewById(R.id.edit));
        etCompanyLinker = ((EditText) findViewById(R.id.companyLinker).findViewById(R.id.edit));
        etCompanyPhone = ((EditText) findViewById(R.id.companyPhone).findViewById(R.id.edit));
        etCompanyAddr = ((EditText) findViewById(R.id.companyAddr).findViewById(R.id.edit));
        etCompanyCode = ((EditText) findViewById(R.id.companyCode).findViewById(R.id.edit));
        etCompanyUsedName = ((EditText) findViewById(R.id.companyUsedName).findViewById(R.id.edit));
        etIssuedCapitalStock = ((EditText) findViewById(R.id.issuedCapitalStock).findViewById(R.id.edit));
        etCompanyEmail = ((EditText) findViewById(R.id.companyEmail).findViewById(R.id.edit));
        etOpenBankName = ((EditText) findViewById(R.id.openBankName).findViewById(R.id.edit));
        etBankAccount = ((EditText) findViewById(R.id.bankAccount).findViewById(R.id.edit));
        etRemark = ((EditText) findViewById(R.id.remark).findViewById(R.id.edit));

        // The phone field opens the phone keypad.
        etCompanyPhone.setInputType(InputType.TYPE_CLASS_PHONE);

        // TYPE_CLASS_NUMBER without the decimal flag takes whole numbers only, so registered
        // capital in 万元 cannot be typed with a fraction.
        etIssuedCapitalStock.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Save goes to this activity's onClick and so to editProjectInfo.
        TextView saveTV = (TextView) findViewById(R.id.saveTV);
        saveTV.setOnClickListener(this);
        llOne = (LinearLayout) findViewById(R.id.llOne);
        gvDustPhoto = (MyGridView) findViewById(R.id.gv_upload);
        dustPhotoDatas = new ArrayList<>();
        // isNeedAddPhoto returns true, so the adapter is told to offer an add cell.
        gvDustPhotoAdpter = new GridViewAddMonitorAdapter(dustPhotoDatas, isNeedAddPhoto(), this);//gridview适配器
        gvDustPhotoAdpter.setMaxImages(2);
        gvDustPhoto.setAdapter(gvDustPhotoAdpter);
        gvDustPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last cell counts as the add cell only when the adapter reports it needs one.
                // Example: if getCount() is 2 and getIsNeedAdd() is true, position 1 opens the
                // upload dialog and position 0 opens the zoom view.
                int size = gvDustPhotoAdpter.getCount();
                if (position == size - 1 && gvDustPhotoAdpter.getIsNeedAdd()) {//如果点击添加图片
                    showUploadDialog();
                } else {//放大图片
                    // The zoom view gets the adapter's own list and the tapped index.
                    PictureZoomActivity.actionStartFile(RealnameSubpackEditActivity.this, gvDustPhotoAdpter.getAttachDatas(), position);
                }
            }
        });

        /**
         * 删除图片
         */
        gvDustPhotoAdpter.setOnClickListener(new GridViewAddMonitorAdapter.OnClickListener() {
            @Override
            public void delSingleImg(final int position) {
                new NoMsgDialog(RealnameSubpackEditActivity.this, "确定删除该图片？", "", AppContext.mResource.getString(R.string.makesure), AppContext.mResource.getString(R.string.cancel),
                        new OnMyPositiveListener() {

                            @Override
                            public void onClick() {
                                // Removes the same index from the server-name list and the display
                                // list. This relies on both lists having an entry at that
                                // position, as they do after a loaded or uploaded licence.
                                dustImages.remove(dustImages.get(position));
                                dustPhotoDatas.remove(dustPhotoDatas.get(position));
                                gvDustPhotoAdpter.notifyDataSetChanged();
                            }
                        }, new OnMyNegativeListener() {
                    @Override
                    public void onClick() {
                        super.onClick();
                    }
                }).show();
            }
        });
        // With an id the title reads edit and the record is requested, and setSubpackInfo fills
        // the form when it returns; otherwise the form stays blank for a new record.
        if (id != null && id.length() > 0) {
            ((TextView) findViewById(R.id.tv_title)).setText("编辑分包");
            getPresenter().getSubpackInfo(id);
        } else {
            ((TextView) findViewById(R.id.tv_title)).setText("新增分包");
        }
    }

    /**
     * 照相或相册选择返回
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches replace the current image rather than add to it: the old server names,
        // display entries and adapter list are cleared, then the new path or paths are uploaded.
        switch (requestCode) {
            case PHOTO_REQUEST_CAREMA:
                // Only RESULT_CANCELED counts as no photo. The image is read from photoFile, which
                // camera() set before launching, not from data.
                if (resultCode != RESULT_CANCELED) {
                    if (hasSdcard()) {
                        if (photoFile != null) {
                            String fileName = photoFile.getAbsolutePath();
                            FileInputStream fis = null;
                            // If the file cannot be opened this returns with the earlier images
                            // kept, and nothing is uploaded.
                            try {
                                fis = new FileInputStream(fileName);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Bitmap bitmap = null;
                            TLog.log("before");
                            BitmapFactory.Options opts = new BitmapFactory.Options();
                            // The decode uses a 100 KB scratch buffer and 2-byte RGB_565 pixels.
                            // inSampleSize 4 takes every fourth pixel in each direction: a
                            // 4000x3000 photo decodes to 1000x750, one sixteenth of the pixels.
                            opts.inTempStorage = new byte[100 * 1024];
                            opts.inPreferredConfig = Bitmap.Config.RGB_565;
                            opts.inPurgeable = true;
                            opts.inSampleSize = 4;
                            opts.inInputShareable = true;

                            // 获取资源图片
                            bitmap = BitmapFactory.decodeStream(fis, null, opts);
                            // The stream is closed whatever the decode returned; a failure to
                            // close is only logged.
                            try {
                                fis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // A null bitmap means the file could not be decoded, so the toast is
                            // shown and the earlier image is left in place.
                            if (bitmap == null) {
                                Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The old entries are cleared only after a successful decode.
                            if (dustImages != null) {
                                dustImages.clear();
                            }
                            if (dustPhotoDatas != null) {
                                dustPhotoDatas.clear();
                            } else {
                                dustPhotoDatas = new ArrayList<>();
                            }
                            gvDustPhotoAdpter.getDatas().clear();
                            //如果图片高度小于宽度
                            if (bitmap.getHeight() < bitmap.getWidth()) {
                                // With an empty Matrix the copy keeps the same size and
                                // orientation.
                                Matrix matrix = new Matrix();

                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                        bitmap.getHeight(), matrix, true);
                            }
                            //压缩
                            BitmapUtils.compressImage(bitmap);
                            // The entry sent for upload is the path of the file the camera wrote,
                            // not the decoded bitmap.
                            AttachPic pic = new AttachPic();
                            pic.setAttachPath(photoFile.getAbsolutePath());
                            dustPhotoDatas.add(pic);
                            uploadTempImages(dustPhotoDatas);
                        } else {
                            Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case PHOTO_REQUEST_GALLERY:
                // With no data nothing is cleared, so the current image is kept.
                if (data != null) {
                    if (dustImages != null) {
                        dustImages.clear();
                    }
                    if (dustPhotoDatas != null) {
                        dustPhotoDatas.clear();
                    } else {
                        dustPhotoDatas = new ArrayList<>();
                    }
                    gvDustPhotoAdpter.getDatas().clear();
                    // Each path under "select_result" becomes one display entry, and all of them
                    // go out in a single upload call.
                    ArrayList<String> mSelectPaths = data.getStringArrayListExtra("select_result");
                    for (String path : mSelectPaths) {
                        AttachPic pic = new AttachPic();
                        pic.setAttachPath(path);
                        dustPhotoDatas.add(pic);
                    }

                    uploadTempImages(dustPhotoDatas);

                }
                break;
        }
    }

    /**
     * 判断sdcard是否被挂载
     */
    public boolean hasSdcard() {
        // MEDIA_MOUNTED means mounted for reading and writing; a read-only mount
        // (MEDIA_MOUNTED_READ_ONLY), a removed card and every other state return false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 显示图片上传弹窗
     */
    private void showUploadDialog() {
        // Opens a bottom-anchored sheet offering camera, gallery and cancel; each choice dismisses
        // the sheet before acting.
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_add_picture, null);// 得到加载view
        TextView tv_camera = (TextView) v.findViewById(R.id.tv_camera);// 拍照
        TextView tv_gallery = (TextView) v.findViewById(R.id.tv_gallery);

        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);

        // 创建自定义样式dialog
        dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(v);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow()
                .getAttributes();
        // Setting the width to the display width makes the sheet span the screen along the bottom
        // edge.
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                camera();
            }
        });
        //相册选择
        tv_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // true and 1 ask the ImageSelector library for single selection of at most one
                // image; the result comes back to onActivityResult under PHOTO_REQUEST_GALLERY.
                ImageSelectorUtils.openPhoto(RealnameSubpackEditActivity.this,
                        PHOTO_REQUEST_GALLERY, true, 1);
            }
        });
    }

    /**
     * 拍照
     */
    private void camera() {
        //判断sdcard是否被挂载
        if (hasSdcard()) {
            // Without mounted storage no capture is started, and a dialog asks the user to check
            // the SD card instead.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //将保存图片的路径作为Intent的Extra传进.相机
            File filePath = new File(AppConfig.PICTURE_PATH);
            // Creates AppConfig.PICTURE_PATH on first use.
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            // The current millisecond count names the file, so successive shots get distinct .jpg
            // files and photoFile points at the newest.
            String fileName = String.valueOf(System.currentTimeMillis());
            photoFile = new File(filePath, fileName + ".jpg");

            if (TDevice.getOSVersion() < Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                // 设置照片存放的位置
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                //启动拍照
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            }

        }
        //如果没有sdcard给出友情提示
        else {
            new AlertDialog.Builder(RealnameSubpackEditActivity.this)
                    .setTitle("提示").setMessage("请检查SD卡是否可用")
                    .setIcon(android.R.drawable.stat_sys_warning).setPositiveButton("",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton("",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }

                            }).show();
        }
    }

    /**
     * Collects the attach paths in order and starts one upload behind a loading indicator, which
     * setUploadCommonImgsSuccess hides.
     */
    private void uploadTempImages(List<AttachPic> paths) {
        List<String> mPaths = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            mPaths.add(paths.get(i).getAttachPath());
        }
        initLoading("上传中...");
        getPresenter().uploadCommonImgs(mPaths);
    }

    /**
     * Server names of uploaded or loaded images; editProjectInfo sends the first as the licence.
     * Each upload success replaces it with a fresh one-entry list.
     */
    private List<String> dustImages = new ArrayList<>();
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the activity, the main thread, and its cases can touch views. msg.what picks the
     * field: 20 project, 21 organisation, 8000 unit type, each with the id as a String in msg.obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 项目
                case 20:
                    // Organisations and unit types are per project, so a new project clears them.
                    String newProjectId = (String) msg.obj;
                    // The comparison is null-safe: null to null counts as no change, while null to
                    // an id, an id to null or an id to a different id clears. Example: switching
                    // from project A to B empties the organisation and unit type rows, while
                    // re-picking A keeps them.
                    if (newProjectId == null ? projectId != null : !newProjectId.equals(projectId)) {
                        orgId = null;
                        mUnitId = null;
                        companyTypeId = null;
                        mCompanyid = null;
                        tvOrg.setText("");
                        tvCompanyType.setText("");
                    }
                    projectId = newProjectId;
                    break;
                // 所属组织
                case 21:
                    orgId = (String) msg.obj;
                    // The mirror is passed back to the next organisation dialog.
                    mUnitId = orgId;
                    break;
                // 单位类型
                case 8000:
                    companyTypeId = (String) msg.obj;
                    // The mirror is passed back to the next unit type dialog.
                    mCompanyid = (String) msg.obj;
                    break;
            }
        }
    };

    /**
     * Registers the three picker rows; the save button gets its listener in setView.
     */
    @Override
    public void setListener() {
        findViewById(R.id.project).setOnClickListener(this);
        findViewById(R.id.orgId).setOnClickListener(this);
        findViewById(R.id.companyTypeId).setOnClickListener(this);
    }

    /**
     * This and the other empty callbacks below belong to the shared TreeView contract and take no
     * action on this screen.
     */
    @Override
    public void setTreeListSuccess(List<RealNameHomeInfo> list) {

    }

    @Override
    public void setPostProjectInfoSuccess(String result) {
    }

    /**
     * Any result other than "0" leaves the form open with its input; nothing is shown for it here.
     */
    @Override
    public void setPostSubpackInfoSuccess(String result) {
        if ("0".equals(result)) {
            finish();
        }
    }

    /**
     * Answer to the getProjectInfo call made in setSubpackInfo: it replaces the project row text
     * with the first entry's period name. When projectInfo is null or its list is empty, the name
     * from the intent stays.
     */
    @Override
    public void setProjectInfo(RealnameProjectInfo projectInfo) {
        if (projectInfo != null && !projectInfo.getProjectInfoList().isEmpty()) {
            ((TextView) findViewById(R.id.project).findViewById(R.id.chooseTv)).setText(projectInfo.getProjectInfoList().get(0).getPeriodName());
        }
    }

    /**
     * Holds the server name from the last upload success.
     */
    private String businessLicence;

    @Override
    public void setTeamInfo(TreeRequestInfo info) {
    }

    @Override
    public void setPostTeamInfoSuccess(String result) {
    }

    @Override
    public void setMechineInfo(TreeRequestInfo info) {
    }

    @Override
    public void setOragnizeInfo(TreeRequestInfo info) {
    }

    @Override
    public void setPostMechineInfoSuccess(String result) {
    }

    @Override
    public void setPostOragnizeInfoSuccess(String result) {
        // A "0" result shows a success toast and closes the screen; any other result does nothing.
        if ("0".equals(result)) {
            AppContext.showToast("操作成功");
            finish();
        }
    }

    @Override
    public void setDelTreeInfoSuccess(String result) {
    }

    /**
     * Fills the form from a loaded record. Ids are written straight to the fields, not through the
     * handler, so loading does not clear organisation or unit type. The mirrored mUnitId and
     * mCompanyid carry the stored choices into the picker dialogs.
     */
    @Override
    public void setSubpackInfo(TreeRequestInfo subpackInfo) {
        if (subpackInfo != null) {
            projectId = subpackInfo.getProjectId();
            orgId = subpackInfo.getOrgId();
            mUnitId = orgId;
            companyTypeId = subpackInfo.getCompanyTypeId();
            mCompanyid = companyTypeId;
            // Fetches project details; the reply lands in setProjectInfo and may replace the name
            // set just below.
            getPresenter().getProjectInfo(projectId);
            ((TextView) findViewById(R.id.project).findViewById(R.id.chooseTv)).setText(projectName);
            ((EditText) findViewById(R.id.company).findViewById(R.id.edit)).setText(subpackInfo.getCompanyName());
            ((EditText) findViewById(R.id.companyComment).findViewById(R.id.edit)).setText(subpackInfo.getCompanyComment());
            ((EditText) findViewById(R.id.companyCreditCode).findViewById(R.id.edit)).setText(subpackInfo.getCompanyCreditCode());
            ((EditText) findViewById(R.id.companyLegalPerson).findViewById(R.id.edit)).setText(subpackInfo.getCompanyLegalPerson());
            ((EditText) findViewById(R.id.companyLinker).findViewById(R.id.edit)).setText(subpackInfo.getCompanyLinker());
            ((EditText) findViewById(R.id.companyPhone).findViewById(R.id.edit)).setText(subpackInfo.getCompanyPhone());
            ((EditText) findViewById(R.id.companyAddr).findViewById(R.id.edit)).setText(subpackInfo.getCompanyAddr());
            ((EditText) findViewById(R.id.companyCode).findViewById(R.id.edit)).setText(subpackInfo.getCompanyCode());
            ((EditText) findViewById(R.id.companyUsedName).findViewById(R.id.edit)).setText(subpackInfo.getCompanyUsedName());
            ((EditText) findViewById(R.id.issuedCapitalStock).findViewById(R.id.edit)).setText(subpackInfo.getIssuedCapitalStock());
            ((TextView) findViewById(R.id.orgId).findViewById(R.id.chooseTv)).setText(subpackInfo.getOrgName());
            ((TextView) findViewById(R.id.companyTypeId).findViewById(R.id.chooseTv)).setText(subpackInfo.getCompanyTypeName());
            ((EditText) findViewById(R.id.companyEmail).findViewById(R.id.edit)).setText(subpackInfo.getCompanyEmail());
            ((EditText) findViewById(R.id.openBankName).findViewById(R.id.edit)).setText(subpackInfo.getOpenBankName());
            ((EditText) findViewById(R.id.bankAccount).findViewById(R.id.edit)).setText(subpackInfo.getBankAccount());
            ((EditText) findViewById(R.id.remark).findViewById(R.id.edit)).setText(subpackInfo.getRemark());
            dustPhotoDatas.clear();
            // A stored licence is added as its server name to dustImages and as IMAGE_FONT_URL
            // plus that name to the display list; an empty or null licence leaves the grid without
            // an image.
            if (subpackInfo.getBusinessLicence() != null && subpackInfo.getBusinessLicence().length() > 0) {
                AttachPic pic = new AttachPic();
                pic.setAttachPath(AppConfig.IMAGE_FONT_URL + subpackInfo.getBusinessLicence());
                dustPhotoDatas.add(pic);
                dustImages.add(subpackInfo.getBusinessLicence());
                gvDustPhotoAdpter.notifyDataSetChanged();
            } else {
                dustPhotoDatas = new ArrayList<>();
                gvDustPhotoAdpter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs when the presenter's upload succeeds. A non-empty result is taken as one server name:
     * it becomes the only entry of a new dustImages and is shown as IMAGE_FONT_URL plus the name,
     * replacing the local paths shown during upload. Example: result "a.jpg" gives dustImages
     * ["a.jpg"] and a display path of IMAGE_FONT_URL + "a.jpg".
     */
    @Override
    public void setUploadCommonImgsSuccess(String result) {
        hideLoading();
        dustPhotoDatas.clear();
        // An empty result leaves the display list cleared and dustImages unchanged, which is empty
        // after a camera or gallery pick.
        if (result.length() > 0) {
            dustImages = new ArrayList<>();
            List<AttachPic> pics = new ArrayList<>();
            AttachPic pic = new AttachPic();
            pic.setAttachPath(AppConfig.IMAGE_FONT_URL + result);
            pics.add(pic);
            dustImages.add(result);
            businessLicence = dustImages.get(0);
            dustPhotoDatas.addAll(pics);
            gvDustPhotoAdpter.setDatas(dustPhotoDatas);
            gvDustPhotoAdpter.notifyDataSetChanged();
        }
    }

    /**
     * 是否需要添加图片
     *
     * @return 总是 true
     */
    private boolean isNeedAddPhoto() {
        return true;
    }
}
