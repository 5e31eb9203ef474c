/*
 * Gets a patrol point code either from the camera scanner (CaptureActivity) or from a gallery
 * image decoded here with ZXing, then opens the check-in page with it. Both sources come back
 * through onActivityResult, told apart by request code, and meet in onCodeScanned. That method
 * shows a toast for an empty result, or else starts KeepwatchDoActivity and closes this page.
 * Gallery images go through loadBitmap, which downsamples them, and then decodeQRCode, which tries
 * two binarizers.
 */
package com.ellelor.basepulgin.customzxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ellelor.csms.R;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.ssms.ui.activity.keepwatch.KeepwatchDoActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.EnumMap;
import java.util.Map;

/**
 * 巡更打卡扫码：打开时直接进入相机扫码，也可以从相册选一张二维码图片识别。识别出的巡更点编码
 * 按 UTF-8 做 URL 编码后作为 "code" 交给 KeepwatchDoActivity（isEdit 为 0，打卡模式），与打卡页
 * 里重新扫码时的处理一致。
 */
public class ScanQRcodeActivity extends BaseActivity {
    /**
     * Request codes that let onActivityResult tell a camera result from a gallery pick.
     */
    private static final int REQUEST_SCAN = 0;
    private static final int REQUEST_ALBUM = 1;
    /**
     * 相册图片解码后的最大边长，过大的图按 2 的幂缩小
     */
    private static final int MAX_DECODE_SIZE = 1024;

    private TextView tvScan;
    private TextView tvAlbum;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        // 只在第一次打开时自动进入相机，从扫码页返回或重建页面时不再进入
        if (savedInstanceState == null) {
            startScan();
        }
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_scan_qrcode);
        setTitle("巡更打卡");
    }

    @Override
    protected void initView() {
        tvScan = (TextView) findViewById(R.id.tvScan);
        tvAlbum = (TextView) findViewById(R.id.tv_album);
    }

    @Override
    public void setListener() {
        tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScan();
            }
        });
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_ALBUM);
            }
        });
    }

    private void startScan() {
        startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or pick returns silently without a toast; data is also needed to read
        // either result.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_SCAN) {
            // The camera page puts its text under the "barCode" extra; a missing extra arrives as
            // null and ends in the not-recognised toast.
            onCodeScanned(data.getStringExtra("barCode"));
        } else if (requestCode == REQUEST_ALBUM && data.getData() != null) {
            Bitmap bitmap = loadBitmap(data.getData());
            // An unreadable image (null bitmap) and an image without a QR code both reach
            // onCodeScanned as null.
            onCodeScanned(bitmap == null ? null : decodeQRCode(bitmap));
        }
    }

    private void onCodeScanned(String code) {
        if (code == null || code.length() == 0) {
            AppContext.showToast("未识别到二维码");
            return;
        }
        try {
            startActivity(buildKeepwatchIntent(code));
            // finish() removes this page from the back stack, so leaving the check-in page does
            // not return here.
            finish();
        } catch (UnsupportedEncodingException e) {
            AppContext.showToast("此二维码不符合");
        }
    }

    /**
     * 打卡页的 Intent：code 为 URL 编码后的扫码结果，isEdit 为 0
     */
    Intent buildKeepwatchIntent(String code) throws UnsupportedEncodingException {
        // Example: a scanned "A 1/2" is sent as "A+1%2F2", since URLEncoder turns spaces into +
        // and escapes slashes.
        Intent intent = new Intent(this, KeepwatchDoActivity.class);
        intent.putExtra("code", URLEncoder.encode(code, "UTF-8"));
        intent.putExtra("isEdit", 0);
        return intent;
    }

    private Bitmap loadBitmap(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image size, without allocating pixels, to choose the
            // sample size.
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // Doubles the sample until the longer side fits. A 4000x3000 photo checks 4000, 2000,
            // then 1000 at sample 4, and decodes to about 1000x750.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE_SIZE) {
                sample *= 2;
            }
            // Fresh options make the second pass decode real pixels, and a second stream is opened
            // because the bounds pass consumed the first one.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            return null;
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * 识别图片里的二维码，先用 HybridBinarizer，不行再用 GlobalHistogramBinarizer（适合光照均匀、
     * 较小的码）；识别不出时返回 null
     */
    public static String decodeQRCode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Copies the ARGB pixels into one int array of width*height entries for
        // RGBLuminanceSource; for gallery images the downsampling in loadBitmap keeps this
        // bounded.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // TRY_HARDER makes the reader spend more effort searching the image, and the UTF-8 hint is
        // the charset used for the decoded text.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        QRCodeReader reader = new QRCodeReader();
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (ReaderException e) {
            // Clears the reader's state before the second attempt on the same source.
            reader.reset();
        }
        try {
            Result result = reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
            return result.getText();
        } catch (ReaderException e) {
            // Any ReaderException from the second pass (not found, checksum or format) ends in
            // null.
            return null;
        }
    }
}
