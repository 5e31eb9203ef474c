/*
 * Shows a dropdown of string choices under an anchor layout and writes the chosen string into a
 * target TextView. Everything runs from the constructor: it hides the keyboard, loads the choices,
 * builds a ListView with a PopupAdapter and shows itself at once. Picking rows 0 to 2 copies that
 * string and closes. Picking row 3 reshows the same window full width at the bottom with an
 * edit-mode adapter. A confirmed non-empty entry there replaces the fourth choice and is stored in
 * the anchor's tag.
 */
package com.ellelor.csms.business.widget.popupwindow;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.BaseApplication;

import java.util.ArrayList;

public class SelectPopupWindow extends PopupWindow {
    private Context context;
    private LinearLayout mSelectTv;
    private ListView mTypeLv;
    private TextView selectText;

    private ArrayList<String> data;

    private PopupAdapter dataAdapter;

    //传入一个上下文 ，一个接受下拉的View ,和一个要改变文字的TextView
    public SelectPopupWindow(Context _context, View dropdown,TextView text){
        context = _context;
        mSelectTv = (LinearLayout) dropdown;
        selectText = text;
        initSelectPopup();
    }

    private void initSelectPopup() {

        // Hides any open keyboard, using the anchor's window token, before the dropdown appears.
        InputMethodManager imm = (InputMethodManager) BaseApplication.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null ) {
            imm.hideSoftInputFromWindow(mSelectTv.getWindowToken(), 0);
        }

        // A list left in the anchor's tag by an earlier confirmed edit takes precedence over the
        // defaults.
        if(mSelectTv.getTag()!=null) {
            data = (ArrayList<String>) mSelectTv.getTag();
        }else{
            selectData();
            // If the target shows something other than the prompt literal and not among the
            // defaults, that text takes slot 3. For example, text "X" gives the first three
            // defaults followed by "X". This relies on selectData always producing four entries.
            if(!"请选择".equals(selectText.getText().toString())) {
                if (!data.contains(selectText.getText().toString())) {
                    data.remove(3);
                    data.add(selectText.getText().toString());
                }
            }
        }
        mTypeLv = new ListView(context);
        dataAdapter = new PopupAdapter(this.context,data,false);
        mTypeLv.setAdapter(dataAdapter);
        mTypeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Row 3 is the editable slot, the same fixed position PopupAdapter treats as
                // editable.
                if (position != 3) {
                    String typeName = data.get(position);
                    selectText.setText(typeName);
                    dismiss();
                } else {
                    // Closes the dropdown, then shows this same window again with an edit-mode
                    // adapter, full width and placed at the bottom.
                    dismiss();
                    dataAdapter = new PopupAdapter(context,data,true);
                    dataAdapter.setOnClickListener(new PopupAdapter.OnClickListener() {
                        @Override
                        public void onConfirmClick(int position, String editText) {
                            // An empty entry only shows a toast; the popup stays open and the list
                            // is unchanged.
                            if (StringUtils.isEmpty(editText)) {
                                AppContext.showToast("请填输入编辑的内容");
                                return;
                            }
                            selectText.setText(editText);
                            // Removing and then adding keeps the list at four entries, with the
                            // new text last at index 3.
                            data.remove(3);
                            data.add(editText);
                            // Stored on the anchor so the next SelectPopupWindow for it loads this
                            // list instead of the defaults.
                            mSelectTv.setTag(data);
                            dismiss();
                        }
                    });
                    mTypeLv.setAdapter(dataAdapter);
                    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    showAtLocation(mSelectTv, Gravity.BOTTOM,0,0);
                }
            }
        });
        // The selected background is shown while the popup is open; the dismiss listener puts the
        // normal one back.
        mSelectTv.setBackground(mSelectTv.getResources().getDrawable(R.drawable.bg_spinner_sel));
        setContentView(mTypeLv);
        // Width is 7/3 of the anchor, with integer math multiplying before dividing: a 150 px
        // anchor gives 350 px, and a 100 px anchor gives 233 px.
        setWidth(mSelectTv.getWidth()*7/3);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.bg_corner));
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
                mSelectTv.setBackground(mSelectTv.getResources().getDrawable(R.drawable.bg_spinner_nor));
            }
        });
        // Offset 300 px to the left and 10 px down from the anchor's bottom-left corner.
        showAsDropDown(mSelectTv, -300, 10);
    }

    /**
     * Default choices; the fourth is the placeholder marking the editable slot as unused.
     */
    private void selectData() {
        data = new ArrayList<String>();
        data.add("符合要求");
        data.add("有");
        data.add("无");
        data.add("新增编辑");
    }

}
