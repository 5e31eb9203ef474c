/*
 * Shows the use record of one piece of equipment: a non-scrolling list of document entries and,
 * for document type "2", a grid of operators plus the equipment's register details. initView reads
 * the documentType, deviceId and projectId arguments, wires both adapters, and calls initDocInfo,
 * which sends the presenter requests. The presenter answers through the EquipmentView callbacks,
 * which fill the shared lists and toggle section visibility. A separate path downloads a file by
 * URL into a cache directory and then adds it to the media store.
 */
package com.ellelor.lems.ui.fragment.equipment;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.base.BasePresenterFragment;
import com.ellelor.lems.contract.equipment.IEquipmentContract;
import com.ellelor.lems.model.equipment.entity.Attach;
import com.ellelor.lems.model.equipment.entity.AttachEntity;
import com.ellelor.lems.model.equipment.entity.DeviceBean;
import com.ellelor.lems.model.equipment.entity.EquInfoRequestBean;
import com.ellelor.lems.model.equipment.entity.EquTypeBean;
import com.ellelor.lems.model.equipment.entity.EquipRegisterInfo;
import com.ellelor.lems.model.equipment.entity.RequestEquipmentInfo;
import com.ellelor.lems.model.equipment.entity.TowerLiftInfo;
import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;
import com.ellelor.lems.model.personinfo.entity.RentCardEntity;
import com.ellelor.lems.presenter.equipment.EquipmentPresenterImpl;
import com.ellelor.lems.ui.activity.personinfo.PersonInfoDetailActivity;
import com.ellelor.lems.ui.adapter.equipment.DocumentAdapter;
import com.ellelor.lems.ui.adapter.equipment.PersonListAdapter;
import com.ellelor.ssms.ui.activity.document.LoadFileModel;
import com.ellelor.ssms.ui.activity.document.Md5Tool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as both the view that EquipmentPresenterImpl reports back to and the owner of the lists
 * that the two adapters display.
 */
public class EquimentUseRecordFragment extends BasePresenterFragment<IEquipmentContract.EquipmentPresenter, IEquipmentContract.EquipmentView> implements IEquipmentContract.EquipmentView {

    private RecyclerView mRecyclerView, mPersonsRecycleView;
    private DocumentAdapter mAdapter;
    private String TAG = "EquimentUseRecordFragment";
    /**
     * The same list instance is handed to DocumentAdapter in initView and again in
     * setEquipmentDocumentOperateList, so the list is refilled in place rather than replaced.
     */
    List<AttachEntity> mDatas = new ArrayList<>();
    private RelativeLayout rl_persons, rl_operate;
    private int cSelectPosition;
    /**
     * Holds the document type taken from the arguments; initDocInfo may rewrite it, and
     * setEquipmentDocumentOperateList checks it afterwards.
     */
    private String documentType;
    private String mDeviceId;
    private String projectId;
    private RelativeLayout mRlNoData;
    private ImageView ivNoData;
    private TextView tvNoData;
    private LinearLayout llRegister, llDeviceValidDate, llDeviceLicenseDate;
    private TextView tvDeviceDetector, tvDeviceValidDate, tvDeviceLicenseDate;
    /**
     * These three hold the last register values shown; setEquipmentRegisterInfo fills them, and
     * only the two dates are truncated to ten characters.
     */
    private String deviceLicenseDate;
    private String deviceValidDate;
    private String deviceDetector;

    @Override
    protected IEquipmentContract.EquipmentPresenter createPresenter() {
        return new EquipmentPresenterImpl();
    }

    @Override
    protected void initView(View view) {
        //获取控件
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_horizontal);
        rl_persons = (RelativeLayout) view.findViewById(R.id.rl_persons);
        rl_operate = (RelativeLayout) view.findViewById(R.id.rl_operate);
        // The arguments must carry all three keys, and documentType cannot be null because
        // initDocInfo calls equals on it.
        documentType = (String) getArguments().get("documentType");
        mDeviceId = (String) getArguments().get("deviceId");
        projectId = (String) getArguments().get("projectId");
        mRlNoData = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) view.findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无相关数据");

        llRegister = (LinearLayout) view.findViewById(R.id.llRegister);
        llDeviceValidDate = (LinearLayout) view.findViewById(R.id.llDeviceValidDate);
        llDeviceLicenseDate = (LinearLayout) view.findViewById(R.id.llDeviceLicenseDate);
        tvDeviceValidDate = (TextView) view.findViewById(R.id.tvDeviceValidDate);
        tvDeviceLicenseDate = (TextView) view.findViewById(R.id.tvDeviceLicenseDate);
        tvDeviceDetector = (TextView) view.findViewById(R.id.tvDeviceDetector);

        //创建默认的线性LayoutManager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {//禁止上下滑动
                return false;
            }
        });
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.bg_unaccept_accept)));
        //创建并设置Adapter
        mAdapter = new DocumentAdapter(getActivity(), mDatas, 2);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(false);
        mAdapter.setOnClickListener(new DocumentAdapter.OnClickListener() {
            @Override
            public void onSelectDateClick(int position) {

            }

            @Override
            public void onAddPhotoClick(int position, int index, int status) {
                // Collects the attachment addresses of the tapped entry and opens the zoom screen
                // at the tapped index; a null or empty file list opens nothing.
                List<Attach> fileList = mAdapter.getMdatas().get(position).getFileList();
                List<String> list = new ArrayList<>();
                if (fileList != null) {
                    for (Attach model : fileList) {
                        list.add(model.getAttach());//只取附件地址
                    }
                }
                if (fileList != null && list.size() > 0)
                    PictureZoomActivity.actionStartFile(getActivity(), list, index);
            }
        });
        mPersonsRecycleView = (RecyclerView) view.findViewById(R.id.recyclerview_persons);
        // Six columns per row for the operator grid; its adapter reads mPersonDatas directly, so
        // the grid changes whenever that list is refilled.
        mPersonsRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        personListAdapter = new PersonListAdapter(getActivity(), mPersonDatas);
        mPersonsRecycleView.setAdapter(personListAdapter);
        mPersonsRecycleView.setFocusable(false);

        //点击查看操作人员详情
        personListAdapter.setOnItemClickListener(new PersonListAdapter.OnClickListenerI() {
            @Override
            public void setItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), PersonInfoDetailActivity.class);
                intent.putExtra("pstate", "8003");
                // The position indexes mPersonDatas, which matches the grid only because the
                // adapter was built on this same list.
                intent.putExtra("pid", mPersonDatas.get(position).getProjectPersonId());
                startActivity(intent);
            }

            @Override
            public void setDeleteClick(final int position) {

            }
        });
        // Runs last, after both adapters exist, because the presenter callbacks it triggers write
        // into their lists.
        initDocInfo();
    }

    /**
     * Builds the document request from the device and project ids. Type "1" is rewritten to "5" in
     * the field itself, so later checks see "5". Type "2" also reveals the register and person
     * sections and first requests the operators and the register info. Any other value is sent
     * unchanged.
     */
    private void initDocInfo() {
        RequestEquipmentInfo bean = new RequestEquipmentInfo();
        bean.setId(mDeviceId);
        bean.setProjectId(projectId);
        if (documentType.equals("1")) {
            documentType = "5";
        } else if (documentType.equals("2")) {
            llRegister.setVisibility(View.VISIBLE);
            rl_persons.setVisibility(View.VISIBLE);
            requestPersons();
            initRegister();
        }
        bean.setDocumentType(documentType+"");
        getPresenter().getEquipmentDocumentOperateList(bean);
    }

    private PersonListAdapter personListAdapter;
    /**
     * Shared with personListAdapter; setEquipemntOpeartePersons refills it in place.
     */
    List<PersonInfoEntity> mPersonDatas = new ArrayList<>();

    private void initRegister() {
        getPresenter().getEquipmentRegisterInfo(mDeviceId, projectId);
    }

    /**
     * 加载人员数据
     */
    private void requestPersons() {
        // Uses the same device and project id pair as the document request, without a document
        // type.
        RequestEquipmentInfo bean = new RequestEquipmentInfo();
        bean.setId(mDeviceId);
        bean.setProjectId(projectId);
        getPresenter().getEquipemntOpeartePersons(bean);
    }


    /**
     * 查询设备文件成功
     */
    @Override
    public void setEquipmentDocumentOperateList(List<AttachEntity> message) {
        // A non-empty result replaces the whole list, so a repeated response is not appended
        // twice.
        if (message != null && message.size() > 0) {
            rl_operate.setVisibility(View.VISIBLE);
            mRlNoData.setVisibility(View.GONE);
            mDatas.clear();
            mDatas.addAll(message);
            mAdapter.setDatas(mDatas, 2);
        } else if(!documentType.equals("2")){
            rl_operate.setVisibility(View.GONE);
            mRlNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取设备操作人员成功
     */
    @Override
    public void setEquipemntOpeartePersons(List<PersonInfoEntity> message) {
        // An empty or null result hides the person section that initDocInfo made visible.
        if (message != null && message.size() > 0) {
            rl_persons.setVisibility(View.VISIBLE);
            mPersonDatas.clear();
            for (PersonInfoEntity i : message) {
                // Null entries are skipped, and each kept person gets delete status "0" before it
                // is shown.
                if (i != null) {
                    i.setDeleteStatus("0");
                    mPersonDatas.add(i);
                }
            }
            // A full refresh is needed because the list was mutated in place behind the adapter.
            personListAdapter.notifyDataSetChanged();
        } else {
            rl_persons.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty, like the other empty callbacks below: among the view callbacks, only the
     * document list, the operator list and the register info callbacks change this screen.
     */
    @Override
    public void setPostEquipmentDocumentOperateIfo(String message) {

    }

    @Override
    public void setEquipmentDocumentPicSuccess(String message) {

    }

    @Override
    public void setEquipmentDocumentList(List<RentCardEntity> message) {

    }

    @Override
    public void setEquipmentTypeList(List<EquTypeBean> data) {

    }

    @Override
    public void setbindOrUnbindEquipmentProjectCode(String message) {

    }

    @Override
    public void setBindOrUnbindEquipmentOperatePersonsSuccess(String message) {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.frg_lems_equipment_use_record;
    }

    /**
     * 下载文件方法
     */
    private void downLoadFromNet(final String url) {
        File cacheFile = getCacheFile(url);
        if (cacheFile.exists() && cacheFile.length() <= 0) {
            TLog.d(TAG, "删除空文件！！");
            cacheFile.delete();
            return;
        }
        // The callbacks arrive asynchronously, so every path and file is recomputed inside them
        // from the url.
        LoadFileModel.loadPdfFile(url, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                TLog.d(TAG, "下载文件-->onResponse");
                InputStream is = null;
                // Copies in 2048-byte chunks; an existing cache file is overwritten from the start
                // because FileOutputStream opens without append.
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                long total = 0;//总的字节数
                try {
                    is = response.body().byteStream();
                    long contentLength = response.body().contentLength();
                    File cacheDir = getCacheDir(url);
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                        TLog.d(TAG, "创建缓存目录： " + cacheDir.toString());
                    }
                    File cacheFile = getCacheFile(url);
                    TLog.d(TAG, "创建缓存文件： " + cacheFile.toString());
                    if (!cacheFile.exists()) {
                        cacheFile.createNewFile();
                    }
                    fos = new FileOutputStream(cacheFile);
                    //分段接收数据，并写入缓存文件
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        total += len;  //总的字节数
                        // The logged percentage is bytes written over the reported content length;
                        // for example, 1024 of 4096 bytes gives (int)(0.25 × 100) = 25.
                        TLog.d(TAG, "写入缓存文件" + cacheFile.getName() + "进度: " + (int) (total * 1.0f / contentLength * 100));
                    }
                    fos.flush();
                    TLog.d(TAG, "文件下载成功");
                    // Inserts the finished file into the images collection and then sends a scan
                    // broadcast for the same file URI, so the gallery picks it up.
                    MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), cacheFile.getAbsolutePath(), cacheFile.getName(), null);
                    //发送广播通知系统图库刷新数据
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    Uri uri = Uri.fromFile(cacheFile);
                    intent.setData(uri);
                    getActivity().sendBroadcast(intent);

                } catch (Exception e) {
                    TLog.d(TAG, "文件下载异常 = " + e.toString());
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {

                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                TLog.d(TAG, "文件下载失败");
                File cacheFile = getCacheFile(url);
                if (cacheFile.exists()) {
                    TLog.d(TAG, "删除下载失败文件");
                    cacheFile.delete();
                }
            }
        });
    }

    /**
     * 获取文件保存路径
     */
    private File getCacheDir(String url) {
        return new File(AppConfig.FILES_EQUIPMENT_PATH);
    }

    /**
     * 获取下载的文件
     */
    private File getCacheFile(String url) {
        // The file name is appended with no separator, so the path constant must end with its own
        // separator for the file to land inside the directory.
        File file = new File(AppConfig.FILES_EQUIPMENT_PATH + getFileName(url));
        TLog.d(TAG, "缓存文件 = " + file.toString());
        return file;
    }

    /**
     * 根据url生成文件名
     *
     * @param url 文件的url地址
     */
    private String getFileName(String url) {
        // The same url always yields the same name, so downloading it again overwrites the earlier
        // copy. For example, ".../report.pdf" becomes the hashKey result plus ".pdf"; a url with
        // no dot gives a name ending in ".".
        return Md5Tool.hashKey(url) + "." + getFileType(url);
    }

    private String getFileType(String url) {
        if (TextUtils.isEmpty(url)) {
            TLog.d(TAG, "paramString---->null");
            return "";
        }
        TLog.d(TAG, "paramString:" + url);
        // Takes everything after the last dot in the whole url as the extension; a null or empty
        // url, or one with no dot, gives "".
        int i = url.lastIndexOf('.');
        if (i <= -1) {
            TLog.d(TAG, "i <= -1");
            return "";
        }
        String fileType = url.substring(i + 1);
        TLog.d(TAG, "paramString.substring(i + 1)------>" + fileType);
        return fileType;
    }

    @Override
    public void setAddEquipmentSectionSuccess(String message) {

    }

    @Override
    public void setEditEquipmentInfoSuccess(String message) {

    }

    @Override
    public void setDeleteEquipmentSectionSuccess(String message) {

    }

    @Override
    public void setGetEquipmentInfoSuccess(EquInfoRequestBean equInfoRequestBean) {

    }

    @Override
    public void setGetEquipmentPageSuccess(DeviceBean deviceBean) {

    }

    @Override
    public void setEquipmentSectionList(List<TowerLiftInfo> message) {

    }

    @Override
    public void setDelEquipmentInfoSuccess(String message) {

    }

    @Override
    public void setEquipmentTroubleSuccess(String message) {

    }

    @Override
    public void setEquipmnetProjects(List<ProjectPeroidInfo> message) {

    }

    @Override
    public void setEquipmentRegisterInfo(EquipRegisterInfo info) {
        if (info != null) {
            tvDeviceDetector.setText(info.getDeviceDetector());
            if (info.getDeviceLicenseDate() != null && info.getDeviceLicenseDate().length() > 0) {
                // Only the first ten characters of each date are kept and shown; a null or empty
                // date leaves the earlier text and field unchanged.
                deviceLicenseDate = info.getDeviceLicenseDate().substring(0, 10);
                tvDeviceLicenseDate.setText(deviceLicenseDate);
            }
            if (info.getDeviceValidDate() != null && info.getDeviceValidDate().length() > 0) {
                deviceValidDate = info.getDeviceValidDate().substring(0, 10);
                tvDeviceValidDate.setText(deviceValidDate);
            }
        }

    }
}
