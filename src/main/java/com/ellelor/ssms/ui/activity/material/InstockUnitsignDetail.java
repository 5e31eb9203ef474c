/*
 * Shows one inbound stock record and, when opened with the "action" extra, lets the user sign it
 * off. The intent extras "id" and "action" choose the layout and title in setView and feed each
 * request. onResume asks the presenter for the record through initWebData, and the presenter
 * answers through setInstockSuccess. That method fills the text fields, video, photo grid, signer
 * list and material list. The confirm dialog sends a signature request, and setSignInstockSuccess
 * closes the screen when the result is "0".
 */
package com.ellelor.ssms.ui.activity.material;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.widget.recyclerviewPlugin.NonscrollRecylerview;
import com.ellelor.csms.model.entity.acceptance.SelectedSignInfo;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.material.IMaterialContract;
import com.ellelor.ssms.model.material.bean.MaterialInfo;
import com.ellelor.ssms.model.material.bean.OrderInfo;
import com.ellelor.ssms.model.material.bean.OutstockPageEntity;
import com.ellelor.ssms.model.material.bean.OutstockRequestInfo;
import com.ellelor.ssms.presenter.material.InstockPresenterImpl;
import com.ellelor.ssms.ui.adapter.material.OutstockSignInfoAdapter;
import com.ellelor.ssms.ui.adapter.material.StockMaterialAdapter;
import com.ellelor.ssms.ui.adapter.monitor.GridViewAddMonitorAdapter;
import com.ellelor.widget.VideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

public class InstockUnitsignDetail extends BasePresenterActivity<IMaterialContract.InstockPresenter, IMaterialContract.InstockView> implements IMaterialContract.InstockView, View.OnClickListener {
    /**
     * Record id from the "id" extra; it is sent with both the detail request and the signature
     * request.
     */
    private String mId;
    /**
     * Mode from the "action" extra; only "action" (signing layout with button) and "detail"
     * (read-only layout) are handled.
     */
    private String mAction;
    private ImageView ivAddVideo;
    private ScrollView mScrollView;
    private NonscrollRecylerview mRecyclerViewMaterial;
    private RecyclerView recyclerview_inspect;
    private RecyclerView recyclerview_copy;
    private OutstockSignInfoAdapter copySignInfoAdapter;
    private Button btnSubmit;
    private LinearLayout llCopy;
    private RelativeLayout re_video;
    private LinearLayout llInspect;
    private ImageView iv_play;
    private ImageView iv_image;
    /**
     * Full playback URL built in setInstockSuccess, or an empty string when the record has no
     * video; iv_play checks it before starting the player.
     */
    private String videoUrl;
    private MediaController mMediaController;
    private VideoView videoview;
    /**
     * Backing list owned by acceptanceSignInfoAdapter; it is cleared and refilled in place, never
     * reassigned, so the adapter keeps seeing the same list.
     */
    List<SelectedSignInfo> auditPersons = new ArrayList<>();
    List<SelectedSignInfo> copyPersons = new ArrayList<>();
    private StockMaterialAdapter mStockMaterialAdapter;
    private OutstockSignInfoAdapter acceptanceSignInfoAdapter;
    /**
     * Backing list handed to mStockMaterialAdapter; like auditPersons it must be mutated, not
     * replaced, after setView.
     */
    private List<MaterialInfo> mSelectedMaterials = new ArrayList<>();
    private RelativeLayout rlAddMaterial;
    private GridViewAddMonitorAdapter gvDustPhotoAdpter;
    /**
     * Photo list shared with gvDustPhotoAdpter; setView replaces it once before the adapter is
     * built, and later code only clears and adds.
     */
    private List<AttachPic> dustPhotoDatas = new ArrayList<>();
    private GridView gvDustPhoto;
    private TextView tvInstockCode;
    private TextView tvOutstockTitle;
    private TextView tvBelongProject;
    private TextView tvInspect;
    private TextView tvOutstockType;
    private TextView tvOutstockHouse;
    private TextView tvOutstockDate;
    private TextView tvOrderTitle;

    private TextView tvSuppiler;
    private TextView tvInstockNum;

    private EditText etRemark;
    private TextView tvRelateOrder;
    private TextView tvRelateProject;
    private TextView tvRelateDepartment;
    private TextView tvContract;


    /**
     * Reloads on every resume, including the first, so the page refreshes after returning from the
     * video player or the photo viewer; setInstockSuccess clears each list first, so repeats do
     * not duplicate rows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initWebData();
    }

    /**
     * Sends only mId; the reply arrives asynchronously in setInstockSuccess.
     */
    @Override
    public void initWebData() {
        getPresenter().getInstockDetail(mId);
    }

    @Override
    public void setListener() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_play:
                // videoUrl is empty when the record had no video, so the user gets a toast instead
                // of an empty player.
                if (!StringUtils.isEmpty(videoUrl)) {
                    Intent intent = new Intent(InstockUnitsignDetail.this, VideoPlayActivity.class);
                    intent.putExtra("videoPath", videoUrl);
                    startActivity(intent);
                } else {
                    AppContext.showToast("视频源损坏，播放不了");
                }
                break;
            case R.id.button:
                OutstockRequestInfo reqInfo = new OutstockRequestInfo();
                reqInfo.setId(mId);
                getPresenter().signInstock(reqInfo);
                break;
        }
    }

    @Override
    protected IMaterialContract.InstockPresenter createPresenter() {
        return new InstockPresenterImpl();
    }

    /**
     * Reads the extras and inflates the layout before any lookup, because every findViewById below
     * depends on the chosen layout.
     */
    @Override
    public void setView() {
        mId = getIntent().getStringExtra("id");
        mAction = getIntent().getStringExtra("action");
        // Only these two values set a content view; the lookups that follow assume one of them
        // matched.
        if ("action".equals(mAction)) {
            setContentView(R.layout.act_ssms_instock_detail);
        } else if ("detail".equals(mAction)) {
            setContentView(R.layout.act_ssms_instock_detail_2);
        }

        // Each labelled row is an included layout with title_tv and text children, so each row is
        // looked up first and its child second.
        mScrollView = (ScrollView) findViewById(R.id.mScrollView);
        ((TextView) findViewById(R.id.baseInfo).findViewById(R.id.title_tv)).setText("基础信息");
        ((TextView) findViewById(R.id.materialInfo).findViewById(R.id.title_tv)).setText("材料信息");
        ((TextView) findViewById(R.id.videoInfo).findViewById(R.id.title_tv)).setText("视频");
        ((TextView) findViewById(R.id.outstockCode).findViewById(R.id.title_tv)).setText("入库单号");
        ((TextView) findViewById(R.id.relateOrder).findViewById(R.id.title_tv)).setText("关联订单号");
        ((TextView) findViewById(R.id.outstockTitle).findViewById(R.id.title_tv)).setText("入库标题");
        ((TextView) findViewById(R.id.instockNum).findViewById(R.id.title_tv)).setText("入库次数");
        ((TextView) findViewById(R.id.suppiler).findViewById(R.id.title_tv)).setText("供应商");
        ((TextView) findViewById(R.id.belongProject).findViewById(R.id.title_tv)).setText("归属项目");
        ((TextView) findViewById(R.id.outstockType).findViewById(R.id.title_tv)).setText("入库类型");
        ((TextView) findViewById(R.id.outstockHouse).findViewById(R.id.title_tv)).setText("入库仓库");
        ((TextView) findViewById(R.id.relateDepartment).findViewById(R.id.title_tv)).setText("发料单位");
        ((TextView) findViewById(R.id.outstockDate).findViewById(R.id.title_tv)).setText("入库日期");
        ((TextView) findViewById(R.id.contract).findViewById(R.id.title_tv)).setText("合同编号");
        ((TextView) findViewById(R.id.remark).findViewById(R.id.title_tv)).setText("备注");
        tvInstockCode = (TextView) findViewById(R.id.outstockCode).findViewById(R.id.text);
        tvOutstockTitle = (TextView) findViewById(R.id.outstockTitle).findViewById(R.id.text);
        tvBelongProject = (TextView) findViewById(R.id.belongProject).findViewById(R.id.text);
        tvOutstockType = (TextView) findViewById(R.id.outstockType).findViewById(R.id.text);
        tvOutstockHouse = (TextView) findViewById(R.id.outstockHouse).findViewById(R.id.text);
        tvOutstockDate = (TextView) findViewById(R.id.outstockDate).findViewById(R.id.text);
        tvRelateOrder = (TextView) findViewById(R.id.relateOrder).findViewById(R.id.text);
        tvRelateDepartment = (TextView) findViewById(R.id.relateDepartment).findViewById(R.id.text);
        tvSuppiler = (TextView) findViewById(R.id.suppiler).findViewById(R.id.text);
        tvInstockNum = (TextView) findViewById(R.id.instockNum).findViewById(R.id.text);
        tvContract = (TextView) findViewById(R.id.contract).findViewById(R.id.text);
        etRemark = (EditText) findViewById(R.id.remark).findViewById(R.id.edit);
        // The remark field only displays text, so it cannot take focus or open the keyboard.
        etRemark.setFocusable(false);

        tvInspect = (TextView) findViewById(R.id.tv_inspect_persons);
        llCopy = (LinearLayout) findViewById(R.id.ll_copy);
        llInspect = (LinearLayout) findViewById(R.id.ll_operate);

        videoview = (VideoView) findViewById(R.id.video_view);
        mMediaController = new MediaController(this);
        videoview.setMediaController(mMediaController);
        re_video = (RelativeLayout) findViewById(R.id.re_video);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        ivAddVideo = (ImageView) findViewById(R.id.ivAddVideo);
        iv_play = (ImageView) findViewById(R.id.iv_play);
        iv_play.setOnClickListener(this);
        mRecyclerViewMaterial = (NonscrollRecylerview) findViewById(R.id.recyclerview_material);
        recyclerview_inspect = (RecyclerView) findViewById(R.id.recyclerview_inspect);
        recyclerview_copy = (RecyclerView) findViewById(R.id.recyclerview_copy);

        // Keeps the nested material list from taking focus, which would make the ScrollView jump
        // to it.
        mRecyclerViewMaterial.setFocusable(false);
        acceptanceSignInfoAdapter = new OutstockSignInfoAdapter(this, auditPersons, 0);
        // Vertical scrolling is disabled so the signer list lays out at full height and the outer
        // ScrollView does all the scrolling.
        LinearLayoutManager layoutInspect = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerview_inspect.setLayoutManager(layoutInspect);
        recyclerview_inspect.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider)));
        recyclerview_inspect.setAdapter(acceptanceSignInfoAdapter);

        mRecyclerViewMaterial.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewMaterial.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider)));

        // The adapter holds a reference to mSelectedMaterials; setInstockSuccess fills that same
        // list and then calls notifyDataSetChanged.
        mStockMaterialAdapter = new StockMaterialAdapter(this, mSelectedMaterials, 4, false);
        mRecyclerViewMaterial.setAdapter(mStockMaterialAdapter);

        // A fresh list is assigned here, before the adapter is created, so the adapter and the
        // field point at the same list.
        gvDustPhoto = (MyGridView) findViewById(R.id.gv_upload);
        dustPhotoDatas = new ArrayList<>();
        gvDustPhotoAdpter = new GridViewAddMonitorAdapter(dustPhotoDatas, false, this);
        gvDustPhoto.setAdapter(gvDustPhotoAdpter);

        // Tapping a thumbnail opens the zoom viewer with the adapter's full attachment list and
        // the tapped index, so the viewer can page between photos.
        gvDustPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PictureZoomActivity.actionStartFile(InstockUnitsignDetail.this, gvDustPhotoAdpter.getAttachDatas(), position);
            }
        });

        // Only the signing mode has the button, and its click asks for confirmation before
        // anything is sent.
        if ("action".equals(mAction)) {
            ((TextView) findViewById(R.id.tv_title)).setText("入库联签");
            btnSubmit = (Button) findViewById(R.id.button);
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showExitDialog();
                }
            });

        } else if ("detail".equals(mAction)) {
            ((TextView) findViewById(R.id.tv_title)).setText("入库单详情");
        }
        // Returns the scroll position to the top after the views are set up.
        mScrollView.smoothScrollTo(0, 0);
    }

    /**
     * Shows a confirm/cancel dialog. Confirm sends the record id with signStatus "1", and the
     * presenter's answer arrives in setSignInstockSuccess. Cancel sends nothing.
     */
    private void showExitDialog() {
        new MyDialog(this,
                AppContext.mResource.getString(R.string.nice_notify), "你确定要签字通过？",
                AppContext.mResource.getString(R.string.confirm),
                AppContext.mResource.getString(R.string.cancel), new OnMyPositiveListener() {
            @Override
            public void onClick() {
                OutstockRequestInfo reqInfo = new OutstockRequestInfo();
                reqInfo.setId(mId);
                reqInfo.setSignStatus("1");
                getPresenter().signInstock(reqInfo);
            }
        }, new OnMyNegativeListener() {
            @Override
            public void onClick() {
                super.onClick();
            }
        }
        ).show();
    }


    /**
     * These contract callbacks have empty bodies; this screen takes no action on their results.
     */
    @Override
    public void setOrderToInstockSuccess(String result) {

    }

    @Override
    public void setInstockTemporaryPageSuccess(OutstockPageEntity result) {

    }

    @Override
    public void setOrderToInstockDetail(OrderInfo result) {

    }

    @Override
    public void setAddInstockInfoSuccess(String result) {

    }

    @Override
    public void setCommonUploadSuccess(String result) {

    }

    @Override
    public void setInstockUnitsignPageSuccess(OutstockPageEntity result) {

    }

    /**
     * Fills the whole page from one OrderInfo. A null result leaves the page unchanged. The
     * business type name must be non-null, or the equals call throws before any field is set.
     */
    @Override
    public void setInstockSuccess(OrderInfo result) {
        if (result != null) {
            String type = result.getInboundType();
            // Rows for a matching type: the department row is shown, the project label is renamed
            // and the supplier row is hidden. Any other type restores the default label and
            // visibilities, so a reload with a different type does not keep stale rows.
            if (result.getBusinessTypeName().equals("调拨入库")) { //调拨入库
                findViewById(R.id.relateDepartment).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.belongProject).findViewById(R.id.title_tv)).setText("调入项目");
                findViewById(R.id.suppiler).setVisibility(View.GONE);
            } else {
                findViewById(R.id.relateDepartment).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.belongProject).findViewById(R.id.title_tv)).setText("归属项目");
                findViewById(R.id.suppiler).setVisibility(View.VISIBLE);
            }

            tvInstockCode.setText(result.getInboundCode());
            tvOutstockTitle.setText(result.getInboundTitle());
            tvBelongProject.setText(result.getProjectName());
            tvOutstockType.setText(result.getBusinessTypeName());
            tvOutstockHouse.setText(result.getWarehouseName());
            // Keeps the first ten characters, e.g. a "yyyy-MM-dd HH:mm:ss" value becomes
            // "yyyy-MM-dd". A null value throws NullPointerException and one shorter than ten
            // characters throws StringIndexOutOfBoundsException.
            tvOutstockDate.setText(result.getInboundTime().substring(0, 10));
            tvRelateOrder.setText(result.getOrderCode());
            tvRelateDepartment.setText(result.getRelateDepartment());
            tvContract.setText(result.getContractCode());
            tvSuppiler.setText(result.getSupplierName());
            tvInstockNum.setText(result.getInboundTimes());
            etRemark.setText(result.getInboundRemark());

            // Stored video paths are relative, so the configured prefix is added; with no video
            // the player area is hidden and the placeholder icon is shown.
            if (!StringUtils.isEmpty(result.getInboundVedio())) {
                videoUrl = AppConfig.IMAGE_FONT_URL + result.getInboundVedio();
                re_video.setVisibility(View.VISIBLE);
                ivAddVideo.setVisibility(View.GONE);
            } else {
                videoUrl = "";
                re_video.setVisibility(View.GONE);
                ivAddVideo.setVisibility(View.VISIBLE);
            }

            // Inbound type "1" shows the count and related-order rows and "2" hides them; any
            // other value keeps whatever visibility they had before.
            if ("1".equals(type)) {
                findViewById(R.id.instockNum).setVisibility(View.VISIBLE);
                findViewById(R.id.relateOrder).setVisibility(View.VISIBLE);
            } else if ("2".equals(type)) {
                findViewById(R.id.instockNum).setVisibility(View.GONE);
                findViewById(R.id.relateOrder).setVisibility(View.GONE);
            }

            // Cleared on every load so that a reload replaces the photos instead of appending to
            // them.
            dustPhotoDatas.clear();
            if (result.getImgList() != null && result.getImgList().size() > 0) {
                for (int i = 0; i < result.getImgList().size(); i++) {
                    AttachPic photo = new AttachPic();
                    // Absolute http/https paths are kept as they are; any other path gets the
                    // prefix, e.g. "a/b.jpg" becomes IMAGE_FONT_URL + "a/b.jpg". A null imgPath
                    // throws here.
                    if (result.getImgList().get(i).getImgPath().startsWith("http://")
                            || result.getImgList().get(i).getImgPath().startsWith("https://")) {
                        photo.setAttachPath(result.getImgList().get(i).getImgPath());
                    } else {
                        photo.setAttachPath(AppConfig.IMAGE_FONT_URL + result.getImgList().get(i).getImgPath());
                    }
                    dustPhotoDatas.add(photo);
                }
                gvDustPhotoAdpter.notifyDataSetChanged();
                ((ImageView) findViewById(R.id.ivNoPhoto)).setVisibility(View.GONE);
                gvDustPhoto.setVisibility(View.VISIBLE);
            } else {
                ((ImageView) findViewById(R.id.ivNoPhoto)).setVisibility(View.VISIBLE);
                gvDustPhoto.setVisibility(View.GONE);
            }

            // Cleared and refilled in place so acceptanceSignInfoAdapter, which holds this list,
            // sees the new signers.
            auditPersons.clear();
            if (result.getSignList() != null) {
                auditPersons.addAll(result.getSignList());
            }
            // The adapter is refreshed whether or not a sign list came back.
            acceptanceSignInfoAdapter.notifyDataSetChanged();

            // The loop condition rechecks the list for null on each pass, so a null material list
            // simply skips the loop.
            mSelectedMaterials.clear();
            for (int i = 0; result.getMaterialList() != null && i < result.getMaterialList().size(); i++) {
                MaterialInfo materialInfo = result.getMaterialList().get(i);
                // The inbound quantity string is parsed into the material's outstock amount. A
                // null quantity throws NullPointerException and a non-numeric one throws
                // NumberFormatException. A null getMaterialList() leaves the list empty.
                materialInfo.setMaterialOutstockAmount(Float.parseFloat(result.getMaterialList().get(i).getInboundQuantity()));
                mSelectedMaterials.add(materialInfo);
            }
            // Always called, so an empty reply also empties the material rows.
            mStockMaterialAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the result "0" counts as success: it shows a toast and closes the screen. Any other
     * value leaves the screen open with no message.
     */
    @Override
    public void setSignInstockSuccess(String result){
        if("0".equals(result)){
            AppContext.showToast("操作成功");
            finish();
        }
    }
}
