/*
 * Bottom-docked dialog that lists deduction scores in a six-column grid. The scores are built from
 * a TableSmaItemEntity's minimum, maximum and step count. The option whose text equals the current
 * selection is marked, and a tapped score goes to the listener as an int before the dialog closes.
 * The caller's selectLayout shows the selected background while the dialog exists and switches
 * back to the normal one on dismiss. Only the four-argument constructor builds the view; the other
 * two only call the superclass.
 */
package com.ellelor.csms.business.common.view.scoredialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ellelor.csms.R;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.model.entity.score.TableSmaItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ScoreDialog extends Dialog {
    private List<SelectEntity> datas;
    private Context context;
    private IOnClickLisenter listener;
    private TableSmaItemEntity itemEntity;
    private ScoreDialogAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private String selectTxt;
    private LinearLayout selectLayout;

    /**
     * init runs at once, so itemEntity, selectLayout and context must be non-null when this
     * constructor is called.
     */
    public ScoreDialog(@NonNull Context context, TableSmaItemEntity itemEntity,String selectTxt,LinearLayout selectLayout) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        this.itemEntity = itemEntity;
        this.selectTxt = selectTxt;
        this.selectLayout = selectLayout;
        init();
    }

    public ScoreDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected ScoreDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void init() {
        setContentView(R.layout.layout_score_dialog);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//dialog宽
        params.height = dip2px(context, 230);//dialog高
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.score_dialog_background);
        // A dim amount of zero leaves the screen behind the dialog undarkened.
        window.setDimAmount(0.0f);
        initView();
    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 6);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        selectLayout.setBackground(selectLayout.getResources().getDrawable(R.drawable.bg_spinner_sel));

        datas = new ArrayList<>();
        int max = itemEntity.getMaxDeductScore();
        int min = itemEntity.getMinDeductScore();
        int number = itemEntity.getTimesNum();
        // 0 is added here when min is nonzero, or when both bounds are 0. When min is 0 and max is
        // not, the loop adds it instead, because the loop starts at 0.
        if(min == 0){
            if(max == 0){
                SelectEntity selectEntity = new SelectEntity();
                selectEntity.setName(""+0);
                selectEntity.setSelect(false);
                datas.add(selectEntity);
            }
        } else {
            SelectEntity selectEntity = new SelectEntity();
            selectEntity.setName(""+0);
            selectEntity.setSelect(false);
            datas.add(selectEntity);
        }
        if(max != 0){
            // The loop offers every multiple of number from min to max, plus max itself. For
            // example, min 1, max 10 and step 3 give the options 0, 3, 6, 9, 10.
            for (int i=min;i<=max;i++){
                if(i%number == 0){
                    SelectEntity selectEntity = new SelectEntity();
                    selectEntity.setName(""+i);
                    selectEntity.setSelect(false);
                    datas.add(selectEntity);
                } else if(i == max){
                    SelectEntity selectEntity = new SelectEntity();
                    selectEntity.setName(""+i);
                    selectEntity.setSelect(false);
                    datas.add(selectEntity);
                }
            }
        }
        // Options are matched by exact string. Names are plain decimal text, so a selectTxt such
        // as "06" marks nothing.
        for (int i=0;i<datas.size();i++){
            if(datas.get(i).getName().equals(selectTxt)) {
                datas.get(i).setSelect(true);
            }
        }
        mAdapter = new ScoreDialogAdapter(context,datas);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new ScoreDialogAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(ScoreDialogAdapter.MyViewHolder holder, int position) {
                // The listener is called without a null check, so setOnItemClickListener must run
                // before any tap.
                int selectTxt = Integer.valueOf(datas.get(position).getName());
                listener.setOnClickLisenter(selectTxt);
                // Single selection: only the tapped option keeps its flag, and the datas list is
                // reused if this dialog is shown again.
                for (int i=0;i<datas.size();i++){
                    if(i == position) {
                        datas.get(i).setSelect(true);
                    }else{
                        datas.get(i).setSelect(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // This runs however the dialog closes, including the dismiss after a tap.
                selectLayout.setBackground(selectLayout.getResources().getDrawable(R.drawable.bg_spinner_nor));
            }
        });
    }

    public void setOnItemClickListener(IOnClickLisenter listener){
        this.listener = listener;
    }

    public interface IOnClickLisenter{
        public void setOnClickLisenter(int txt);
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel. For example, 230dp at density 2.75
     * is 632.5, plus 0.5 gives 633.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
