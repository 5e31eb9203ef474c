package com.ellelor.ssms.helper.common;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.ellelor.basepulgin.utils.NativeShareTool;
import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.document.bean.FileEntity;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Every show method overwrites the shared fields (activity, target view, picker, current date).
 * One instance therefore tracks only the most recently opened picker, and the button listeners
 * read these fields when tapped, not when built. The class also passes itself to CommonDialogHttp
 * as the HttpCallback, so request replies arrive on this object.
 */
public class CommonDialogHelper implements SelectorDialog.ICallback, HttpCallback {
    private AppCompatActivity mActivity;

    private TextView mShowResultTV;
    private EditText mShowResultEt;
    private String mSelectCurrentDate;

    private TimePickerView pvCustomTime;

    public void showWheelTimepicker(AppCompatActivity activity, TextView showResultTV, Calendar selectDate) {
        commonMethond = CommonMethond.getInstance();
        mActivity = activity;
        mShowResultTV = showResultTV;
        // The month picker takes its range from CommonMethond's mStartDate and mEndDate fields,
        // not from the range getters the day pickers use.
        Calendar endDate = commonMethond.mEndDate;
        Calendar startDate = commonMethond.mStartDate;

        pvCustomTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                changeSelectDate(date);
            }
        })
                .setDate(selectDate)
                .setRangDate(startDate, endDate)
                .setContentSize(18)
                .setTextColorCenter(ContextCompat.getColor(mActivity, R.color.txt_black))
                .setTextColorOut(ContextCompat.getColor(mActivity, R.color.txt_black))
                .setLayoutRes(R.layout.picker_common_report, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The stored date is sent first. returnData then reports the
                                // wheel's current date through onTimeSelect, and that handler
                                // calls setMsg again. A Finish tap can therefore produce two
                                // messages, and their order matters to whoever handles code 23.
                                setMsg(23, mSelectCurrentDate);
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        final TextView tvAll = (TextView) v.findViewById(R.id.tv_all);
                        tvAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // "全部" replaces the date text. The change handlers treat this
                                // label, like "时间", as no date yet and fall back to initStartTime,
                                // so the string must stay identical in every place it appears.
                                mShowResultTV.setText("全部");
                                mShowResultTV.setTextColor(ContextCompat.getColor(mActivity, R.color.common_blue_color));
                                pvCustomTime.dismiss();
                                setMsg(23, "全部");
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .isCenterLabel(false)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        pvCustomTime.show();
    }

    private void changeSelectDate(Date date) {
        // A new SimpleDateFormat per call avoids sharing one formatter, whose parse and format
        // keep internal state.
        DateFormat dft = new SimpleDateFormat("yyyy-MM");
        String oldTime;
        // Until a date is chosen, the label shows a placeholder ("时间" or "全部"). In that case the
        // start time from CommonMethond stands in as the old value.
        if ("时间".equals(mShowResultTV.getText().toString()) || "全部".equals(mShowResultTV.getText().toString())) {
            oldTime = commonMethond.initStartTime();
        } else {
            oldTime = mShowResultTV.getText().toString();
        }
        Date oldDate = null;
        try {
            oldDate = dft.parse(oldTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (oldDate.after(date))
            mShowResultTV.setText(getTime(date));
        else
            mShowResultTV.setText(getTime(date));
        mShowResultTV.setTextColor(ContextCompat.getColor(mActivity, R.color.common_blue_color));
        setMsg(23, getTime(date));
    }

    //时间选择完成后时间显示处理
    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Month label in "yyyy-MM" with a zero-padded month. changeSelectDate parses the existing
        // label with the same pattern, so the two must change together.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }


    public void showWheelAllTimepicker(AppCompatActivity activity, TextView showResultTV, Calendar selectDate) {
        commonMethond = CommonMethond.getInstance();
        mActivity = activity;
        mShowResultTV = showResultTV;
        Calendar endDate = commonMethond.getRangeEndDate();
        Calendar startDate = commonMethond.getRangeStartDate();

        pvCustomTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                changeSelectYmd(date);
            }
        })
                .setDate(selectDate)
                .setRangDate(startDate, endDate)
                .setContentSize(18)
                .setTextColorCenter(ContextCompat.getColor(mActivity, R.color.txt_black))
                .setTextColorOut(ContextCompat.getColor(mActivity, R.color.txt_black))
                .setLayoutRes(R.layout.picker_common_report, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same order as the month picker: the stored value goes out first,
                                // then returnData reports the wheel value through changeSelectYmd.
                                setMsg(23, mSelectCurrentDate);
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        final TextView tvAll = (TextView) v.findViewById(R.id.tv_all);
                        tvAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mShowResultTV.setText("全部");
                                mShowResultTV.setTextColor(ContextCompat.getColor(mActivity, R.color.common_blue_color));
                                pvCustomTime.dismiss();
                                setMsg(23, "全部");
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        pvCustomTime.show();
    }


    //年月日选择器
    public void showWheelTimepickerYmd(FragmentActivity activity, TextView showResultTV, Calendar selectDate) {
        commonMethond = CommonMethond.getInstance();
        mFrgActivity = activity;
        mShowResultTV = showResultTV;
        mSelectCurrentDate = commonMethond.getDate(selectDate);
        Calendar endDate = commonMethond.getRangeEndDate();
        Calendar startDate = commonMethond.getRangeStartDate();

        pvCustomTime = new TimePickerView.Builder(mFrgActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                changeSelectYmd(date);
            }
        })
                .setDate(selectDate)
                .setRangDate(startDate, endDate)
                .setContentSize(18)
                .setTextColorCenter(ContextCompat.getColor(mFrgActivity, R.color.txt_black))
                .setTextColorOut(ContextCompat.getColor(mFrgActivity, R.color.txt_black))
                .setLayoutRes(R.layout.picker_three_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // mSelectCurrentDate was set from selectDate when the picker
                                // opened, so Finish has a value to send even if the wheels never
                                // moved.
                                setMsg(23, mSelectCurrentDate);
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        pvCustomTime.show();
    }

    //年月日选择器
    public void showWheelTimepickerYmd(AppCompatActivity activity, TextView showResultTV, Calendar selectDate) {
        commonMethond = CommonMethond.getInstance();
        mActivity = activity;
        mShowResultTV = showResultTV;
        mSelectCurrentDate = commonMethond.getDate(selectDate);

        Calendar endDate = commonMethond.getRangeEndDate();
        Calendar startDate = commonMethond.getRangeStartDate();

        pvCustomTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                changeSelectYmd(date);
            }
        })
                .setDate(selectDate)
                .setRangDate(startDate, endDate)
                .setContentSize(18)
                .setTextColorCenter(ContextCompat.getColor(mActivity, R.color.txt_black))
                .setTextColorOut(ContextCompat.getColor(mActivity, R.color.txt_black))
                .setLayoutRes(R.layout.picker_three_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setMsg(23, mSelectCurrentDate);
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        pvCustomTime.show();
    }

    //年月日选择器（截止到传入的时间）
    public void showWheelTimepickerYmdFromToadyToLast(AppCompatActivity activity, TextView showResultTV, Calendar selectDate) {
        commonMethond = CommonMethond.getInstance();
        mActivity = activity;
        mShowResultTV = showResultTV;
        mSelectCurrentDate = commonMethond.getDate(selectDate);
        // The passed date is both the initial selection and the upper bound, so the user can only
        // move back from it. The same Calendar object fills both roles.
        Calendar endDate = selectDate;
        Calendar startDate = commonMethond.getRangeStartDate();
        pvCustomTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                changeSelectYmd(date);
            }
        })
                .setDate(selectDate)
                .setRangDate(startDate, endDate)
                .setContentSize(18)
                .setTextColorCenter(ContextCompat.getColor(mActivity, R.color.txt_black))
                .setTextColorOut(ContextCompat.getColor(mActivity, R.color.txt_black))
                .setLayoutRes(R.layout.picker_three_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setMsg(23, mSelectCurrentDate);
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        pvCustomTime.show();
    }

    //年月日选择器
    public void showWheelTimepickerYmdFromToadyToLastOneMonth(AppCompatActivity activity, TextView showResultTV, Calendar selectDate) {
        commonMethond = CommonMethond.getInstance();
        mActivity = activity;
        mShowResultTV = showResultTV;
        mSelectCurrentDate = commonMethond.getDate(selectDate);
        // The upper bound comes from getRangeCurrentDate, not from getRangeEndDate as in the other
        // day pickers.
        Calendar endDate = commonMethond.getRangeCurrentDate();
        Calendar startDate = commonMethond.getRangeStartDate();
        pvCustomTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                changeSelectYmd(date);
            }
        })
                .setDate(selectDate)
                .setRangDate(startDate, endDate)
                .setContentSize(18)
                .setTextColorCenter(ContextCompat.getColor(mActivity, R.color.txt_black))
                .setTextColorOut(ContextCompat.getColor(mActivity, R.color.txt_black))
                .setLayoutRes(R.layout.picker_three_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setMsg(23, mSelectCurrentDate);
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        pvCustomTime.show();
    }

    //年月日选择器
    public void showWheelTimepickerPointYmd(AppCompatActivity activity, TextView showResultTV, Calendar selectDate) {
        commonMethond = CommonMethond.getInstance();
        mActivity = activity;
        mShowResultTV = showResultTV;
        mSelectCurrentDate = commonMethond.getDate(selectDate);
        Calendar endDate = commonMethond.getRangeEndDate();
        Calendar startDate = commonMethond.getRangeStartDate();

        pvCustomTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                changeSelectPointYmd(date);
            }
        })
                .setDate(selectDate)
                .setRangDate(startDate, endDate)
                .setContentSize(18)
                .setTextColorCenter(ContextCompat.getColor(mActivity, R.color.txt_black))
                .setTextColorOut(ContextCompat.getColor(mActivity, R.color.txt_black))
                .setLayoutRes(R.layout.picker_three_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setMsg(23, mSelectCurrentDate);
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        pvCustomTime.show();
    }

    /**
     * Overload resolution picks this method whenever the second argument's static type is
     * EditText, because EditText extends TextView. It writes to mShowResultEt and reports with
     * code 24. The TextView overloads report with 23 and leave mShowResultEt untouched.
     */
    public void showWheelTimepickerYmd(AppCompatActivity activity, EditText showResultEt, Calendar selectDate) {
        commonMethond = CommonMethond.getInstance();
        // The lower bound is built from today's date string through initCustomeTimer, so this
        // range start follows the device clock instead of getRangeStartDate.
        Calendar custromTimer = commonMethond.initCustomeTimer(commonMethond.getDate(Calendar.getInstance()));
        mActivity = activity;
        mShowResultEt = showResultEt;
        mSelectCurrentDate = commonMethond.getDate(selectDate);
        Calendar endDate = commonMethond.getRangeEndDate();


        pvCustomTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                changeSelectEdittextYmd(date);
            }
        })
                .setDate(selectDate)
                .setRangDate(custromTimer, endDate)
                .setContentSize(18)
                .setTextColorCenter(ContextCompat.getColor(mActivity, R.color.txt_black))
                .setTextColorOut(ContextCompat.getColor(mActivity, R.color.txt_black))
                .setLayoutRes(R.layout.picker_three_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The EditText target reports with code 24 so it can be told apart
                                // from the TextView pickers, which use 23.
                                setMsg(24, mSelectCurrentDate);
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        pvCustomTime.show();
    }

    private void changeSelectYmd(Date date) {
        DateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        String oldTime;
        if ("时间".equals(mShowResultTV.getText().toString()) || "全部".equals(mShowResultTV.getText().toString())) {
            oldTime = commonMethond.initStartTime();
        } else {
            oldTime = mShowResultTV.getText().toString();
        }
        Date oldDate = null;
        try {
            oldDate = dft.parse(oldTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mShowResultTV.setText(getYmd(date));
        // Keeps the last chosen day so the next Finish tap sends it before returnData runs.
        mSelectCurrentDate = getYmd(date);
        setMsg(23, getYmd(date));
    }

    private void changeSelectEdittextYmd(Date date) {
        DateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        String oldTime;
        if ("时间".equals(mShowResultEt.getText().toString()) || "全部".equals(mShowResultEt.getText().toString())) {
            oldTime = commonMethond.initStartTime();
        } else {
            oldTime = mShowResultEt.getText().toString();
        }
        Date oldDate = null;
        try {
            oldDate = dft.parse(oldTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mShowResultEt.setText(getYmd(date));
        // Same bookkeeping as for the TextView picker, but the message uses code 24.
        mSelectCurrentDate = getYmd(date);
        setMsg(24, getYmd(date));
    }

    private void changeSelectPointYmd(Date date) {
        // The pattern matches what getPointYmd writes, so a label set by this picker parses back.
        DateFormat dft = new SimpleDateFormat("yyyy.MM.dd");
        String oldTime;
        if ("时间".equals(mShowResultTV.getText().toString()) || "全部".equals(mShowResultTV.getText().toString())) {
            oldTime = commonMethond.initStartTime();
        } else {
            oldTime = mShowResultTV.getText().toString();
        }
        Date oldDate = null;
        try {
            oldDate = dft.parse(oldTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mShowResultTV.setText(getPointYmd(date));

        // Stored in dotted form, so a later Finish tap sends the same text the label shows.
        mSelectCurrentDate = getPointYmd(date);
        setMsg(23, getPointYmd(date));
    }

    /**
     * Day label in "yyyy-MM-dd". changeSelectYmd and changeSelectEdittextYmd parse existing text
     * with this pattern, so they must stay in step with it.
     */
    private String getYmd(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Dotted day label "yyyy.MM.dd" for the Point picker. changeSelectPointYmd parses with the
     * same pattern, so text written by getYmd would not match it.
     */
    private String getPointYmd(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(date);
    }

    private CommonMethond commonMethond;

    private FragmentActivity mFrgActivity;

    private Dialog mDialog;


    /**
     * Shows the current file name for editing. The text confirmed in the dialog becomes the new
     * name and is sent along with entity, changeIsValid and url.
     */
    public void showDialog(AppCompatActivity activity, final String title, final String changeIsValid, final String url, final FileEntity entity) {
        mActivity = activity;

        new MyDialog(
                mActivity,
                title,
                entity.getFileName(),
                AppContext.mResource.getString(com.ellelor.ssms.R.string.confirm),
                AppContext.mResource.getString(com.ellelor.ssms.R.string.cancel),
                new OnMyPositiveListener() {
                    @Override
                    public void onClick(String content) {
                        // content is the text the user confirmed, not the original file name.
                        dialogRequest(entity, changeIsValid, content, url);
                    }
                },
                new OnMyNegativeListener() {
                    @Override
                    public void onClick() {
                        super.onClick();
                    }
                },
                true)
                .show();
    }

    /**
     * 文件名编辑请求
     *
     * @param editTextStr
     */
    private void dialogRequest(FileEntity entity, String changeIsValid, String editTextStr, String url) {
        // This helper is the callback, so the outcome of the rename arrives on this class's
        // HttpCallback methods.
        CommonDialogHttp.editFileName(entity, changeIsValid, editTextStr, url, this);
    }


    /**
     * Confirming sends id and url to the delete call; cancelling only closes the dialog.
     */
    public void showDeleteDialog(AppCompatActivity activity, final String id, final String url) {
        mActivity = activity;

        new MyDialog(
                mActivity,
                AppContext.mResource.getString(com.ellelor.ssms.R.string.nice_notify),
                AppContext.mResource.getString(com.ellelor.ssms.R.string.nice_notify_delmsg),
                AppContext.mResource.getString(com.ellelor.ssms.R.string.confirm),
                AppContext.mResource.getString(com.ellelor.ssms.R.string.cancel),
                new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        dialogDelRequest(id, url);
                    }
                },
                new OnMyNegativeListener() {
                    @Override
                    public void onClick() {
                        super.onClick();
                    }
                })
                .show();
    }

    /**
     * 删除请求
     *
     */
    private void dialogDelRequest(String id, String url) {
        // As with renaming, the reply is delivered to this object.
        CommonDialogHttp.deleteCommonDialog(id, url, this);
    }


    /**
     * The dialog is kept in mDialog so each button's listener can close it. A later call replaces
     * the field.
     */
    public void showShareDialog(final AppCompatActivity act, final File file, final boolean isPic) {
        mDialog = new Dialog(act, R.style.select_dialog);
        mDialog.setContentView(R.layout.dialog_document_share);
        ImageView ivCancle = (ImageView) mDialog.findViewById(R.id.ivCancle);
        ImageView ivQQ = (ImageView) mDialog.findViewById(R.id.ivQQ);
        ImageView ivWechat = (ImageView) mDialog.findViewById(R.id.ivWechat);
        ivQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file is handed to the share tool first, then the dialog closes. isPic is
                // passed through unchanged to both share targets.
                NativeShareTool.getInstance(act).shareImageToQQ(file, isPic);
                mDialog.dismiss();
            }
        });

        ivWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeShareTool.getInstance(act).shareWechatFriend(file, isPic);
                mDialog.dismiss();
            }
        });
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog; nothing is shared.
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }
}
