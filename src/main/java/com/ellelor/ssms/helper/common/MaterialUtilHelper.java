/*
 * Number formatting for material quantities plus a leave-confirmation dialog, reached through one
 * lazily created shared instance. The formatters turn floats or numeric strings into fixed-decimal
 * text or values. showBackDialog stores the activity in an instance field that its dialog buttons
 * clear.
 */
package com.ellelor.ssms.helper.common;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.ssms.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

public class MaterialUtilHelper {

    private static MaterialUtilHelper instance;
    //单例模式中获取唯一的MaterialUtilHelper实例


    public static synchronized MaterialUtilHelper getInstance() {
        // The synchronized method means concurrent first calls still create only one instance.
        if (instance == null) {
            instance = new MaterialUtilHelper();
        }
        return instance;
    }

    public String floatRetainDoubleDecimal(float result) {
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        // new BigDecimal takes the float's exact binary value, and "0.00" rounds it half-even. So
        // 0.125f gives "0.12" and 1.5f gives "1.50"; the separator follows the default locale.
        return df.format(new BigDecimal(result));
    }
    public String stringRetainDoubleDecimal(String resultStr) {
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        // Parsed at double precision. A null string throws NullPointerException and a
        // non-numeric one throws NumberFormatException.
        double result = Double.parseDouble(resultStr);
        return df.format(new BigDecimal(result));
    }

    public String floatRetainThreeDecimal(float result) {
        DecimalFormat df = new DecimalFormat("0.000");//格式化小数
        return df.format(new BigDecimal(result));
    }

    public String stringRetainThreeDecimal(String resultStr) {
        DecimalFormat df = new DecimalFormat("0.000");//格式化小数
        double result = Double.parseDouble(resultStr);
        return df.format(new BigDecimal(result));
    }

    public double stringRetainDouble(String resultStr) {
        // Locale.US forces a '.' separator, so Double.valueOf can parse the text back. For
        // example, "1.23456789" becomes "1.234568" and then 1.234568.
        String strTemp = String.format(Locale.US, "%.6f", Double.parseDouble(resultStr));
        TLog.log("strTemp -->"+strTemp);
        return Double.valueOf(strTemp);
    }

    /** The typed number, or 0 for an empty field or text such as a lone ".". */
    public float parseFloatOrZero(String str) {
        try {
            // A null str throws NullPointerException, which this catch does not handle.
            return Float.parseFloat(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private AppCompatActivity mActivity;

    public void showBackDialog(final AppCompatActivity mActivity, Context context){
        // The instance is shared, so this field holds the activity from the most recent call
        // until that dialog is answered.
        this.mActivity=mActivity;
        new MyDialog(context, AppContext.mResource.getString(R.string.nice_notify), AppContext.mResource.getString(R.string.nice_notify_exitmsg), AppContext.mResource.getString(R.string.cancel_input), AppContext.mResource.getString(R.string.continue_input),
                new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        // Finishes the activity this dialog was opened for.
                        MaterialUtilHelper.this.mActivity = null;
                        mActivity.finish();
                    }
                }, new OnMyNegativeListener() {
            @Override
            public void onClick() {
                MaterialUtilHelper.this.mActivity = null;
                super.onClick();
            }
        }).show();
    }

}
