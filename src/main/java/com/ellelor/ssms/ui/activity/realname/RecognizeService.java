package com.ellelor.ssms.ui.activity.realname;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.ellelor.csms.business.context.AppContext;

import java.io.File;

/**
 * Baidu OCR recognitions the worker form asks for. Answers come on the main thread.
 */
public class RecognizeService {

    public interface ServiceListener {
        void onResult(String result);
    }

    /**
     * Recognises the bank card photo at filePath. The result has three lines: "卡号：number",
     * "类型：type" and "发卡行：bank name". A failure only shows a toast, the listener is not called.
     */
    public static void recBankCard(Context ctx, String filePath, final ServiceListener listener) {
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(ctx).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                String type;
                if (result.getBankCardType() == BankCardResult.BankCardType.Credit) {
                    type = "信用卡";
                } else if (result.getBankCardType() == BankCardResult.BankCardType.Debit) {
                    type = "借记卡";
                } else {
                    type = "不能识别";
                }
                listener.onResult("卡号：" + result.getBankCardNumber() + "\n"
                        + "类型：" + type + "\n"
                        + "发卡行：" + result.getBankName());
            }

            @Override
            public void onError(OCRError error) {
                AppContext.showToast("银行卡识别失败：" + error.getMessage());
            }
        });
    }
}
