/*
 * Stand-in for zxingsimplify (com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity):
 * a scanning screen. After asking for the camera permission it shows the camera preview under a
 * viewfinder and hands preview frames, as they are and turned a quarter (for 1D codes held
 * upright), to zxing core's MultiFormatReader on a background thread until one decodes. The text
 * goes back with RESULT_OK as the "barCode" extra; leaving with back returns RESULT_CANCELED.
 */
package com.github.shenyuanqing.zxingsimplify.zxing.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final String EXTRA_BAR_CODE = "barCode";
    private static final int PERMISSION_REQUEST_CODE = 0x00000031;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();
    private SurfaceView surfaceView;
    private Camera camera;
    private boolean hasSurface;
    private boolean finished;
    private HandlerThread decodeThread;
    private Handler decodeHandler;

    private final Runnable requestFrame = new Runnable() {
        @Override
        public void run() {
            if (camera != null && !finished) {
                camera.setOneShotPreviewCallback(CaptureActivity.this);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);

        FrameLayout root = new FrameLayout(this);
        surfaceView = new SurfaceView(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(new ViewfinderView(this), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView hint = new TextView(this);
        hint.setText("将二维码/条码放入框内，即可自动扫描");
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        hintParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
                getResources().getDisplayMetrics());
        root.addView(hint, hintParams);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        decodeThread = new HandlerThread("zxing-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
        } else if (hasSurface) {
            openCamera(holder);
        }
    }

    @Override
    protected void onPause() {
        mainHandler.removeCallbacks(requestFrame);
        closeCamera();
        surfaceView.getHolder().removeCallback(this);
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (hasSurface) {
                openCamera(surfaceView.getHolder());
            }
        } else {
            Toast.makeText(this, "没有相机权限，请在应用设置中打开", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void openCamera(SurfaceHolder holder) {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                throw new IllegalStateException("no back camera");
            }
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            requestFrame.run();
        } catch (Exception e) {
            closeCamera();
            Toast.makeText(this, "打开相机失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        Handler handler = decodeHandler;
        if (data == null || handler == null || finished) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        handler.post(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, width, height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (text != null) {
                            onDecoded(text);
                        } else {
                            requestFrame.run();
                        }
                    }
                });
            }
        });
    }

    /** The text of the code in the frame (its luminance plane first), or null if none decodes. */
    private String decode(byte[] data, int width, int height) {
        String text = decodeLuminance(data, width, height);
        if (text == null) {
            byte[] turned = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    turned[x * height + height - y - 1] = data[x + y * width];
                }
            }
            text = decodeLuminance(turned, height, width);
        }
        return text;
    }

    private String decodeLuminance(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void onDecoded(String text) {
        if (finished) {
            return;
        }
        finished = true;
        Intent data = new Intent();
        data.putExtra(EXTRA_BAR_CODE, text);
        setResult(RESULT_OK, data);
        finish();
    }

    /** Darkens all but a centred square and runs a line down the square. */
    private static class ViewfinderView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect frame = new Rect();
        private int lineOffset;

        ViewfinderView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int width = getWidth();
            int height = getHeight();
            int side = Math.min(width, height) * 5 / 8;
            frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x60000000);
            canvas.drawRect(0, 0, width, frame.top, paint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
            canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
            canvas.drawRect(0, frame.bottom, width, height, paint);

            paint.setColor(Color.rgb(0, 200, 83));
            int corner = side / 10;
            int thick = Math.max(4, side / 80);
            canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
            canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
            canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
            canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
            canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
            canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
            canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
            canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

            if (side > 0) {
                lineOffset = (lineOffset + Math.max(1, side / 60)) % side;
                canvas.drawRect(frame.left + thick, frame.top + lineOffset, frame.right - thick,
                        frame.top + lineOffset + 2, paint);
                postInvalidateDelayed(20, frame.left, frame.top, frame.right, frame.bottom);
            }
        }
    }
}
