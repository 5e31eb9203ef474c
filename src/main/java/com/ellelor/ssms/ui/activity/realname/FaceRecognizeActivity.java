/*
 * Takes face attendance for one project. setView loads the project's people and their stored face
 * features into two lists kept in the same order, then starts the FaceEngine. Only if the engine
 * starts does it create a one-thread executor and wait for the preview surface. Camera frames go
 * to that thread one at a time, where the first face is matched against the stored features. A
 * match is handed to the UI thread, which limits records per person and posts the attendance
 * record. onHttpFinish reports the result, and onDestroy releases the camera and then the engine
 * on the worker thread.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.arcsoft.face.ErrorInfo;
import com.arcsoft.face.FaceEngine;
import com.arcsoft.face.FaceFeature;
import com.arcsoft.face.FaceInfo;
import com.arcsoft.face.FaceSimilar;
import com.arcsoft.face.enums.DetectFaceOrientPriority;
import com.arcsoft.face.enums.DetectMode;
import com.ellelor.arcface.model.PersonFaceInfo;
import com.ellelor.csms.business.base.db.SimpleDao;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 人脸识别考勤：摄像头预览中检测人脸，与本项目已注册的人脸特征比对，认出的人经
 * REALNAME_MOVE_PERSON_ADD_URL 记一次进/出考勤。人脸特征由 FaceProjectActivity 按身份证号注册在
 * AppConfig.FACE_RECOGNIZE_PATH_FILE 下，项目人员在本地表 PersonFaceInfo。
 */
public class FaceRecognizeActivity extends BaseActivity implements HttpCallback, SurfaceHolder.Callback,
        Camera.PreviewCallback {
    private static final String TAG = FaceRecognizeActivity.class.getSimpleName();
    /**
     * A face counts as a person when the similarity reaches this score.
     */
    private static final float SIMILAR_THRESHOLD = 0.8f;
    /**
     * One person is recorded at most once a minute, however many frames show the face.
     */
    private static final long RECORD_INTERVAL = 60 * 1000;

    /**
     * Read from the "projectId" extra; it filters the local face table and goes into every
     * attendance record.
     */
    private String mProjectId;
    private FaceEngine frEngine;
    /**
     * Stays -1 until init runs and is kept so onDestroy can tell whether the engine started.
     */
    private int frInitCode = -1;
    /**
     * mPersons and mFeatures share an index: entry i of one belongs to entry i of the other,
     * because loadRegisteredFaces adds to both together.
     */
    private final List<PersonFaceInfo> mPersons = new ArrayList<>();
    private final List<FaceFeature> mFeatures = new ArrayList<>();
    /**
     * Maps userId to the millisecond time of that person's last attendance record; onRecognized
     * uses it to throttle records.
     */
    private final Map<String, Long> mRecordTimes = new HashMap<>();

    private SurfaceView svPreview;
    private TextView tvResult;
    private RadioGroup rgDirection;

    private Camera mCamera;
    /**
     * The camera's preview size, read when the camera opens and passed to the engine with each
     * NV21 frame.
     */
    private int mPreviewWidth, mPreviewHeight;
    /**
     * Set in onPreviewFrame and cleared on the worker thread; volatile so each thread sees the
     * other's write.
     */
    private volatile boolean processing;
    /**
     * Created only when the engine starts; it stays null otherwise, which both onPreviewFrame and
     * onDestroy check.
     */
    private ExecutorService executorService;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_face_recognize);
        ((TextView) findViewById(R.id.tv_title)).setText("人脸考勤");
        mProjectId = getIntent().getStringExtra("projectId");
        svPreview = (SurfaceView) findViewById(R.id.svPreview);
        tvResult = (TextView) findViewById(R.id.tvRecognizeResult);
        rgDirection = (RadioGroup) findViewById(R.id.rgDirection);

        // Faces are loaded before the engine starts, so the empty-project message below can test
        // mPersons.
        loadRegisteredFaces();
        frEngine = new FaceEngine();
        // The mask enables only face detection and recognition, the two features that recognize
        // uses.
        frInitCode = frEngine.init(this, DetectMode.ASF_DETECT_MODE_VIDEO, DetectFaceOrientPriority.ASF_OP_ALL_OUT,
                16, 1, FaceEngine.ASF_FACE_DETECT | FaceEngine.ASF_FACE_RECOGNITION);
        if (frInitCode != ErrorInfo.MOK) {
            // Without the engine nothing can be recognised, so the camera is not opened.
            tvResult.setText(getString(R.string.realname_face_engine_init_failed, frInitCode));
            AppContext.showToast(getString(R.string.realname_face_engine_init_failed, frInitCode));
            return;
        }
        if (mPersons.isEmpty()) {
            tvResult.setText("该项目暂无已注册的人脸");
        }
        // One thread runs the recognitions in turn and then the engine release, so the two never
        // overlap.
        executorService = Executors.newSingleThreadExecutor();
        // The camera is opened only once the surface exists, in surfaceCreated.
        svPreview.getHolder().addCallback(this);
    }

    @Override
    public void setListener() {

    }

    /**
     * The project's people with a feature file; people whose face was never registered are left out.
     */
    private void loadRegisteredFaces() {
        mPersons.clear();
        mFeatures.clear();
        List<PersonFaceInfo> rows;
        try {
            // On a database error both lists stay empty, so onPreviewFrame processes no frames.
            rows = SimpleDao.Factory.create(PersonFaceInfo.class).getDao().queryForEq("projectId", mProjectId);
        } catch (SQLException e) {
            TLog.log(TAG, "load faces: " + e);
            return;
        }
        for (PersonFaceInfo row : rows) {
            // The card number is the name of the feature file, so a row without one cannot have a
            // face.
            if (StringUtils.isEmpty(row.getPersonCardid())) {
                continue;
            }
            byte[] data = readFile(new File(AppConfig.FACE_RECOGNIZE_PATH_FILE, row.getPersonCardid()));
            // A row whose file is missing or unreadable is dropped from both lists together, which
            // keeps them aligned.
            if (data != null) {
                mPersons.add(row);
                mFeatures.add(new FaceFeature(data));
            }
        }
    }

    private static byte[] readFile(File file) {
        // null covers both a missing path and a directory.
        if (!file.isFile()) {
            return null;
        }
        // The file length is cast to int and the whole file is held in a single array.
        byte[] data = new byte[(int) file.length()];
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            int off = 0;
            // read may return fewer bytes than asked, hence the loop; an early end of stream gives
            // null rather than a partial feature.
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    return null;
                }
                off += n;
            }
            return data;
        } catch (IOException e) {
            return null;
        } finally {
            // Errors while closing are ignored once the data has been read.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera = Camera.open(getCameraId());
            Camera.Parameters parameters = mCamera.getParameters();
            // The camera's current preview size is used as is and is not changed here.
            Camera.Size size = parameters.getPreviewSize();
            mPreviewWidth = size.width;
            mPreviewHeight = size.height;
            mCamera.setPreviewDisplay(holder);
            // The callback is registered before startPreview, so no frame is missed.
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            TLog.log(TAG, "open camera: " + e);
            tvResult.setText("无法打开摄像头");
            releaseCamera();
        }
    }

    /**
     * The front camera when there is one, else the first.
     */
    private static int getCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Example: cameras 0 = back and 1 = front → returns 1; with only back cameras the result
        // is 0.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The callback is cleared before stopping, so no further frames reach onPreviewFrame;
            // setting mCamera to null makes a second call (surfaceDestroyed, then onDestroy) do
            // nothing.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * One frame is compared at a time; frames that arrive meanwhile are dropped.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // A frame is skipped while another is in flight, when nobody is registered, or when the
        // engine never started.
        if (processing || mPersons.isEmpty() || executorService == null) {
            return;
        }
        processing = true;
        // The worker gets its own copy, so the camera's array is not read after this method
        // returns.
        final byte[] nv21 = data.clone();
        final int width = mPreviewWidth;
        final int height = mPreviewHeight;
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final PersonFaceInfo person = recognize(nv21, width, height);
                    if (person != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onRecognized(person);
                            }
                        });
                    }
                } finally {
                    // Cleared in finally, so an exception in recognize does not block later
                    // frames.
                    processing = false;
                }
            }
        });
    }

    /**
     * The registered person most like the first face of the frame, or null when there is no face
     * or nobody reaches SIMILAR_THRESHOLD.
     */
    private PersonFaceInfo recognize(byte[] nv21, int width, int height) {
        List<FaceInfo> faces = new ArrayList<>();
        // Only the first detected face is used, even when the frame shows several.
        if (frEngine.detectFaces(nv21, width, height, FaceEngine.CP_PAF_NV21, faces) != ErrorInfo.MOK || faces.isEmpty()) {
            return null;
        }
        FaceFeature feature = new FaceFeature();
        if (frEngine.extractFaceFeature(nv21, width, height, FaceEngine.CP_PAF_NV21, faces.get(0), feature) != ErrorInfo.MOK) {
            return null;
        }
        PersonFaceInfo best = null;
        float bestScore = 0;
        FaceSimilar similar = new FaceSimilar();
        // Example: scores 0.62, 0.85 and 0.79 pick the second person at 0.85; had the best been
        // 0.75 the result would be null. Failed comparisons are skipped, and on a tie the earlier
        // person wins.
        for (int i = 0; i < mFeatures.size(); i++) {
            if (frEngine.compareFaceFeature(feature, mFeatures.get(i), similar) == ErrorInfo.MOK
                    && similar.getScore() > bestScore) {
                bestScore = similar.getScore();
                best = mPersons.get(i);
            }
        }
        // The threshold is inclusive, so a score of exactly 0.8 is accepted.
        return bestScore >= SIMILAR_THRESHOLD ? best : null;
    }

    /**
     * Shows who was recognised and records the attendance, unless the same person was recorded
     * less than RECORD_INTERVAL ago.
     */
    void onRecognized(PersonFaceInfo person) {
        // The name is shown even when the record is throttled.
        tvResult.setText(person.getEmpName());
        long now = System.currentTimeMillis();
        Long last = mRecordTimes.get(person.getUserId());
        // Example: recorded at 10:00:00, the same face at 10:00:30 is only shown, and at 10:01:00
        // it is recorded again.
        if (last != null && now - last < RECORD_INTERVAL) {
            return;
        }
        // The time is stored before the request is sent, so frames seen during the request are
        // throttled as well.
        mRecordTimes.put(person.getUserId(), now);
        Map<String, String> param = new HashMap<String, String>();
        param.put("projectId", mProjectId);
        param.put("projectPersonId", person.getUserId());
        param.put("workerId", person.getWorkerId());
        param.put("idCode", person.getPersonCardid());
        param.put("empName", person.getEmpName());
        // Any selection other than rbDirectionOut, including none, records "in".
        param.put("direction", rgDirection.getCheckedRadioButtonId() == R.id.rbDirectionOut ? "out" : "in");
        // The device's local time of the recognition, to the second.
        param.put("passedTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(now)));
        HttpInvoker.createBuilder(AppConfig.REALNAME_MOVE_PERSON_ADD_URL)
                .setParams(param)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(this);
    }

    @Override
    public void onHttpFinish(ServerResponse serverResponse, Map<String, String> params, String requestUrl) {
        // Replies for any other URL are ignored.
        if (!requestUrl.equals(AppConfig.REALNAME_MOVE_PERSON_ADD_URL)) {
            return;
        }
        if (StringUtils.equals(serverResponse.getStatus() + "", "0")) {
            // The name and direction are read from params, the map that came with this request.
            String msg = params.get("empName") + ("out".equals(params.get("direction")) ? " 出场" : " 进场") + "考勤成功";
            tvResult.setText(msg);
            AppContext.showToast(msg);
        } else {
            // A failed record may be tried again with the next frame.
            mRecordTimes.remove(params.get("projectPersonId"));
            AppContext.showToast(serverResponse.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        if (executorService != null) {
            // The engine is released on the worker thread, after the frame it may still be recognising.
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    frEngine.unInit();
                }
            });
            // shutdown still runs the tasks already queued, the unInit included, and then lets the
            // thread end.
            executorService.shutdown();
        } else if (frInitCode == ErrorInfo.MOK) {
            frEngine.unInit();
        }
        super.onDestroy();
    }
}
