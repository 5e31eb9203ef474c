package com.ellelor.csms.business.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.CommonUtil;
import com.ellelor.csms.model.entity.SelectEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list dialog. The entry whose id equals the current selection is ticked; tapping an
 * entry hands it to DataBackListener.getData and closes the dialog.
 * <p>
 * type decides the badge in front of each name: "0" a patrol-type badge (first two characters on
 * the entry's background colour), "1" a score-type badge (up to four characters in two lines),
 * anything else no badge.
 * <p>
 * Until setInitSelecList is called the dialog shows a spinner. A null or empty list shows "暂无数据",
 * or, with state "no_internet" or "failure_internet", a retry line that calls
 * DataBackListener.loadTypes and waits for the next list.
 */
public class SingleDialog extends Dialog {

    public static final String TYPE_PATROL = "0";
    public static final String TYPE_SCORE = "1";
    public static final String TYPE_PLAIN = "2";

    private final DataBackListener mListener;
    private final String mType;
    private SelectEntity mSelected;
    private String mTitle;
    private List<SelectEntity> mList;
    private boolean mListGiven;
    private String mState = "";

    private TextView mTvTitle;
    private ListView mListView;
    private ProgressBar mProgressBar;
    private TextView mTvState;
    private final ItemAdapter mAdapter = new ItemAdapter();

    public SingleDialog(Context context, SelectEntity selected, DataBackListener listener) {
        this(context, selected, TYPE_PLAIN, listener);
    }

    public SingleDialog(Context context, SelectEntity selected, String type, DataBackListener listener) {
        super(context, R.style.select_dialog);
        mSelected = selected;
        mType = type;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fwview_single_dialog);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mListView = (ListView) findViewById(R.id.listview);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mTvState = (TextView) findViewById(R.id.tv_dialog_state);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelected = mList.get(position);
                dismiss();
                if (mListener != null) {
                    mListener.getData(mSelected);
                }
            }
        });
        mTvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkFailure() && mListener != null) {
                    // Back to the spinner until the caller delivers the reloaded list.
                    mListGiven = false;
                    render();
                    mListener.loadTypes();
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
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(params);
        }
        mTvTitle.setText(mTitle);
        render();
    }

    public void setSelectTitle(String title) {
        mTitle = title;
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        setSelectTitle(title == null ? null : title.toString());
    }

    public void setInitSelecList(List<SelectEntity> list) {
        setInitSelecList(list, "");
    }

    /**
     * @param state "no_internet" or "failure_internet" when the list could not be loaded
     */
    public void setInitSelecList(List<SelectEntity> list, String state) {
        mList = list == null ? null : new ArrayList<>(list);
        mState = state == null ? "" : state;
        mListGiven = true;
        render();
    }

    /**
     * The badge style of the rows; see the class comment.
     */
    protected String getBadgeType() {
        return mType;
    }

    private boolean isNetworkFailure() {
        return "no_internet".equals(mState) || "failure_internet".equals(mState);
    }

    private void render() {
        if (mListView == null) {
            return;
        }
        boolean hasItems = mList != null && !mList.isEmpty();
        mProgressBar.setVisibility(!mListGiven ? View.VISIBLE : View.GONE);
        mListView.setVisibility(mListGiven && hasItems ? View.VISIBLE : View.GONE);
        mTvState.setVisibility(mListGiven && !hasItems ? View.VISIBLE : View.GONE);
        mTvState.setText(isNetworkFailure() ? R.string.fwview_net_error : R.string.fwview_no_data);
        // More than six rows would push the buttons off small screens, so the list scrolls
        // within half the screen height.
        ViewGroup.LayoutParams lp = mListView.getLayoutParams();
        lp.height = hasItems && mList.size() > 6
                ? getContext().getResources().getDisplayMetrics().heightPixels / 2
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        mListView.setLayoutParams(lp);
        mAdapter.notifyDataSetChanged();
    }

    private boolean isSelected(SelectEntity item) {
        return mSelected != null && item != null && mSelected.getId() != null
                && mSelected.getId().equals(item.getId());
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fwview_item_single_select, parent, false);
                // Each row recolours its own badge, so the shape must not be shared between rows.
                convertView.findViewById(R.id.tv_type_badge).getBackground().mutate();
            }
            SelectEntity item = mList.get(position);
            TextView tvBadge = (TextView) convertView.findViewById(R.id.tv_type_badge);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
            ImageView ivSelected = (ImageView) convertView.findViewById(R.id.iv_selected);
            tvName.setText(item.getName());
            String badgeType = getBadgeType();
            if (TYPE_PATROL.equals(badgeType) && !TextUtils.isEmpty(item.getName())) {
                tvBadge.setVisibility(View.VISIBLE);
                CommonUtil.getInstance().setPatrolType(item, tvBadge);
            } else if (TYPE_SCORE.equals(badgeType) && !TextUtils.isEmpty(item.getName())) {
                tvBadge.setVisibility(View.VISIBLE);
                CommonUtil.getInstance().setPPsType(item, tvBadge);
            } else {
                tvBadge.setVisibility(View.GONE);
            }
            boolean selected = isSelected(item);
            ivSelected.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            tvName.setTextColor(getContext().getResources().getColor(selected ? R.color.fwview_blue : R.color.fwview_text_dark));
            return convertView;
        }
    }

    public interface DataBackListener {
        void getData(SelectEntity obj);

        void loadTypes();
    }
}
