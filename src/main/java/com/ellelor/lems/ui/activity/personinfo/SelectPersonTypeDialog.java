/*
 * A single-choice dialog that keeps the current selection, a private copy of the entries, and the
 * title. setTitle and setInitSelecList may be called before show: render returns early until
 * onCreate has found the views, and onCreate then renders whatever was stored. render switches
 * between the list and the empty-state text, limits the list height, and refreshes the adapter.
 * The adapter ticks a row when isSelected finds that its id matches the selection.
 */
package com.ellelor.lems.ui.activity.personinfo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.model.entity.SelectDialogEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list of SelectDialogEntity (projects, person types, statuses ...). The entry whose
 * id equals the current selection is ticked; tapping an entry closes the dialog and hands it to
 * DataBackListener.getData. An empty list shows "暂无数据".
 */
public class SelectPersonTypeDialog extends Dialog {

    /**
     * May be null; a tap still dismisses the dialog but reports nothing.
     */
    private final DataBackListener mListener;
    /**
     * Replaced on each item tap. Rows are matched to it only by mSelectId, not by object identity.
     */
    private SelectDialogEntity mSelected;
    /**
     * Never null: it starts empty, and setInitSelecList always stores a new list. So changes the
     * caller later makes to its own list do not reach the dialog.
     */
    private List<SelectDialogEntity> mList = new ArrayList<>();
    private String mTitle;

    private TextView mTvTitle;
    private ListView mListView;
    private TextView mTvState;
    private final ItemAdapter mAdapter = new ItemAdapter();

    public SelectPersonTypeDialog(Context context, SelectDialogEntity selected, DataBackListener listener) {
        super(context, R.style.select_dialog);
        mSelected = selected;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fwview_single_dialog);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mListView = (ListView) findViewById(R.id.listview);
        mTvState = (TextView) findViewById(R.id.tv_dialog_state);
        // The shared layout's progress bar is hidden because this dialog never loads data itself;
        // the entries arrive through setInitSelecList.
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList directly, which is valid because the adapter's count and
                // rows come from the same list.
                mSelected = mList.get(position);
                // The dialog is dismissed before the listener runs, so the callback may open
                // another dialog without overlap.
                dismiss();
                if (mListener != null) {
                    mListener.getData(mSelected);
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is 80% of the screen: on a 1080-pixel-wide display this gives 864 pixels.
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(params);
        }
        // Applies any title and list set before show, because render skipped them while the views
        // were null.
        render();
    }

    public void setTitle(String title) {
        mTitle = title;
        // Before onCreate the view is null, so the title is only stored and render applies it
        // later.
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    public void setInitSelecList(List<SelectDialogEntity> list) {
        // A null list becomes an empty copy, which shows the no-data text instead of the list.
        mList = list == null ? new ArrayList<SelectDialogEntity>() : new ArrayList<>(list);
        render();
    }

    private void render() {
        // The views exist only after onCreate; earlier calls just keep their data in the fields.
        if (mListView == null) {
            return;
        }
        mTvTitle.setText(mTitle);
        mListView.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
        mTvState.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        mTvState.setText(R.string.fwview_no_data);
        // More than six rows scroll within half the screen height.
        ViewGroup.LayoutParams lp = mListView.getLayoutParams();
        // For example, 7 entries on a 1920-pixel-high screen give a 960-pixel list, while 6 or
        // fewer wrap their content.
        lp.height = mList.size() > 6
                ? getContext().getResources().getDisplayMetrics().heightPixels / 2
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        mListView.setLayoutParams(lp);
        mAdapter.notifyDataSetChanged();
    }

    private boolean isSelected(SelectDialogEntity item) {
        // An entry with a null id is never ticked, even when the selection's id is also null.
        return mSelected != null && item != null && mSelected.getmSelectId() != null
                && mSelected.getmSelectId().equals(item.getmSelectId());
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, since the entries carry no numeric id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fwview_item_single_select, parent, false);
                // The badge is hidden only when a row is inflated. Recycled rows keep it hidden
                // because no code here shows it again.
                convertView.findViewById(R.id.tv_type_badge).setVisibility(View.GONE);
            }
            SelectDialogEntity item = mList.get(position);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
            ImageView ivSelected = (ImageView) convertView.findViewById(R.id.iv_selected);
            tvName.setText(item.getmSelectName());
            boolean selected = isSelected(item);
            // INVISIBLE rather than GONE keeps the tick's space, so names stay aligned whether or
            // not the row is ticked.
            ivSelected.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            // Both tick and colour are set on every bind, because a recycled row still carries the
            // state of its previous entry.
            tvName.setTextColor(getContext().getResources().getColor(selected ? R.color.fwview_blue : R.color.fwview_text_dark));
            return convertView;
        }
    }

    public interface DataBackListener {
        void getData(SelectDialogEntity selectDialogEntity);
    }
}
