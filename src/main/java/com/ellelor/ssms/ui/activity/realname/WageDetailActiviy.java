/*
 * Shows one person's wage details for one project. initView reads personId and projectId from the
 * launching Intent, labels each included row, binds the value views, and then asks the
 * AttendancePresenter for two things. The wage totals come back through setWageDetail and the
 * person's profile through setPersonWageDetail. The two callbacks fill separate views, so it does
 * not matter which arrives first. The other AttendanceView callbacks are left empty because this
 * screen never triggers them.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.model.realname.bean.AttenceEntity;
import com.ellelor.ssms.model.realname.bean.AttencePageEntity;
import com.ellelor.ssms.model.realname.bean.PersonInfo;
import com.ellelor.ssms.model.realname.bean.PersonInfoRNEntity;
import com.ellelor.ssms.model.realname.bean.PersonPageEntity;
import com.ellelor.ssms.model.realname.bean.WageInfoEntity;
import com.ellelor.ssms.model.realname.bean.WagePageEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.realname.AttendancePresenterImpl;

import java.util.List;

/**
 * desc:工资详情界面 <br>
 */
public class WageDetailActiviy extends BasePresenterActivity<IRealnameContract.AttendancePresenter, IRealnameContract.AttendanceView> implements IRealnameContract.AttendanceView {
    private static final String TAG = "WageDetailActiviy";
    /**
     * Both ids come from the Intent extras in initView and are passed unchanged to both presenter
     * requests; a missing extra stays null.
     */
    private String personId;
    private String projectId;

    //项目信息
    private TextView tvProjectName;
    /**
     * Each value view is the chooseTv child inside one included row of the layout, found in
     * initView.
     */
    private TextView tvEmpName;
    private TextView tvBelongUnit;
    private TextView tvBelongWorktype;
    private TextView tvPersontype;
    private TextView tvPersoncategory;
    private TextView tvWorkcategory;
    private TextView tvAllMustpay;
    private TextView tvAllActualPay;

    private ImageView ivPhoto;

    // 加载图片的option实例创建
    private DisplayImageOptions mOption = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.load_pho_default_image) // 设置图片下载期间显示的图片
            .showImageForEmptyUri(R.drawable.load_pho_default_image) // 设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.drawable.load_pho_default_image)
            // 设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(true).cacheOnDisc(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY).build();// 创建配置过得DisplayImageOption对象

    @Override
    protected IRealnameContract.AttendancePresenter createPresenter() {
        return new AttendancePresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_realname_wage_detail);
    }

    @Override
    protected void initView() {
        super.initView();

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("工资详情");

        personId = getIntent().getStringExtra("personId");
        projectId = getIntent().getStringExtra("projectId");

        // Header of the project information section. It has a label but no value view.
        TextView projectInfoTile = (TextView)findViewById(R.id.projectInfoTile).findViewById(R.id.title_tv);
        projectInfoTile.setText("项目信息");

        TextView projectName = (TextView)findViewById(R.id.projectName).findViewById(R.id.title_tv);
        projectName.setText("项目名称");

        TextView manName = (TextView)findViewById(R.id.manName).findViewById(R.id.title_tv);
        manName.setText("姓名");

        TextView unit = (TextView)findViewById(R.id.unit).findViewById(R.id.title_tv);
        unit.setText("所属单位");

        TextView teamgroup = (TextView)findViewById(R.id.teamgroup).findViewById(R.id.title_tv);
        teamgroup.setText("所属班组");

        TextView manMoudle = (TextView)findViewById(R.id.manMoudle).findViewById(R.id.title_tv);
        manMoudle.setText("人员类型");

        TextView manType = (TextView)findViewById(R.id.manType).findViewById(R.id.title_tv);
        manType.setText("人员类别");

        TextView workName = (TextView)findViewById(R.id.workName).findViewById(R.id.title_tv);
        workName.setText("工种名称");

        TextView shouldWage = (TextView)findViewById(R.id.shouldWage).findViewById(R.id.title_tv);
        shouldWage.setText("累积应发（万）");

        TextView realWage = (TextView)findViewById(R.id.realWage).findViewById(R.id.title_tv);
        realWage.setText("累积实发（万）");

        // The value views are kept in fields because the presenter callbacks fill them later,
        // after initView has returned.
        tvProjectName = (TextView)findViewById(R.id.projectName).findViewById(R.id.chooseTv);
        tvEmpName = (TextView)findViewById(R.id.manName).findViewById(R.id.chooseTv);
        tvBelongUnit = (TextView)findViewById(R.id.unit).findViewById(R.id.chooseTv);
        tvBelongWorktype = (TextView)findViewById(R.id.teamgroup).findViewById(R.id.chooseTv);
        tvPersontype = (TextView)findViewById(R.id.manMoudle).findViewById(R.id.chooseTv);
        tvPersoncategory = (TextView)findViewById(R.id.manType).findViewById(R.id.chooseTv);
        tvWorkcategory = (TextView)findViewById(R.id.workName).findViewById(R.id.chooseTv);
        tvAllMustpay = (TextView)findViewById(R.id.shouldWage).findViewById(R.id.chooseTv);
        tvAllActualPay = (TextView)findViewById(R.id.realWage).findViewById(R.id.chooseTv);
        ivPhoto = (ImageView)findViewById(R.id.profile).findViewById(R.id.profileImg);

        // This runs last so that every field is bound before any presenter callback can write to
        // it.
        initDatas();
    }

    /**
     * Starts two independent requests with the same ids: one for the wage totals and one for the
     * person's profile.
     */
    private void initDatas() {
        //加载工资详情
        getPresenter().getWageDetail(personId, projectId);
        getPresenter().getPersonWageDetail(personId, projectId);
    }


    @Override
    public void setListener() {

    }

    /**
     * This screen only needs setWageDetail and setPersonWageDetail; the interface requires the
     * other callbacks, so they are left empty.
     */
    @Override
    public void setAttendancePage(PersonPageEntity entity) {

    }

    @Override
    public void setAttendanceHistory(PersonPageEntity entity) {

    }

    @Override
    public void setWagePage(WagePageEntity entity) {

    }

    @Override
    public void setWageDetail(WageInfoEntity entity) {
        if (entity != null){
            if(!StringUtils.isEmpty(entity.getPayNet())) {
                // Float.parseFloat throws NumberFormatException for text that is not a number;
                // nothing here catches it.
                float actualPay = Float.parseFloat(entity.getPayNet());
                tvAllActualPay.setText(""+actualPay/10000);
            }

            if(!StringUtils.isEmpty(entity.getPayGross())) {
                float mustPay = Float.parseFloat(entity.getPayGross());
                tvAllMustpay.setText(""+mustPay/10000);
            }
        }
    }

    @Override
    public void setAttendanceProjects(List<ProjectTreeMultiInfo> result) {

    }

    @Override
    public void setAttendanceByProjectIdList(List<AttenceEntity> result) {

    }

    @Override
    public void setAttendanceSettingPage(AttencePageEntity entity) {

    }

    @Override
    public void setDelDevicesAndPersonCode(String result) {

    }

    @Override
    public void setBindDevicesAndPersonCode(String result) {

    }

    @Override
    public void setPersonWageDetail(PersonInfoRNEntity entity) {
        PersonInfo personInfo = entity.getPersonInfo();
        if (personInfo != null){
            tvProjectName.setText(personInfo.getProjectName());
            tvEmpName.setText(personInfo.getEmpName());
            tvBelongUnit.setText(personInfo.getEmpCompantName());
            tvBelongWorktype.setText(personInfo.getWorkTypeName());
            tvPersontype.setText(personInfo.getEmpCategoryName());
            tvPersoncategory.setText(personInfo.getJobTypename());
            tvWorkcategory.setText(personInfo.getJobName());

            // The stored value is a relative path. It is appended to AppConfig.IMAGE_FONT_URL, and
            // a null path skips loading, so ivPhoto keeps whatever the layout gave it.
            String facephoto = personInfo.getFacephoto();
            if (facephoto != null) {
                ImageLoader.getInstance().displayImage(AppConfig.IMAGE_FONT_URL + facephoto, ivPhoto, mOption);
            }
        }
    }
}
