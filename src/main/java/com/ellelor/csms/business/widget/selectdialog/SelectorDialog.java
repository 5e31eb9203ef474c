package com.ellelor.csms.business.widget.selectdialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ellelor.csms.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet for picking through a tree level by level (project, then period, then area ...).
 * The first level comes from setInitSelecList; each further level from
 * ICallback.getNextSelectList(level, position, name) for the option tapped at that level (level 0
 * is the first list). An option with no further level (null or empty answer, or tag "finish") is a
 * final choice. The tabs above the list show the path; tapping one goes back to that level.
 * <p>
 * Type "snl": tapping a final option closes the dialog and calls finish(names, ids, "snl") with
 * the names and ids of the path, the chosen option last. The left button only closes.
 * <p>
 * Type "multi": final options are ticked and unticked, at most setSelectCount of them, within the
 * level shown. The right button closes and calls finish(pathNames, pathIds, names, ids, "multi"):
 * pathNames holds one list per level, the chosen option for each level above and the ticked ones
 * for the level shown; names and ids are the ticked options. The left button ("清空" or
 * setLeftText) closes and calls clearData.
 * <p>
 * Until setInitSelecList is called a spinner shows. A null or empty list shows "暂无数据", or with
 * state "failure_internet" / "no_internet" a network failure notice.
 * <p>
 * Earlier picks are shown again: for "snl" the path given to setSingleSelectName/Id, for "multi"
 * the per-level lists of setmSelectName/Id and the ticked options of setmMultiSelectName/Id
 * (matched by id, or by name when no ids were given).
 */
public class SelectorDialog extends DialogFragment {

    public static final String TYPE_SINGLE = "snl";
    public static final String TYPE_MULTI = "multi";

    private ICallback mCallback;
    private String mTitle;
    private String mLeftText;
    private String mType = TYPE_SINGLE;
    private int mSelectCount = 1;
    private int mTitleHeight;
    private List<String> mSingleSelectName;
    private List<String> mSingleSelectId;
    private List<List<String>> mSelectName;
    private List<List<String>> mSelectId;
    private List<String> mMultiSelectName;
    private List<String> mMultiSelectId;
    private boolean mDismissed;

    /**
     * The option lists of the levels opened so far; the last one is shown.
     */
    private final List<List<SelectInfo>> mLevels = new ArrayList<>();
    /**
     * The option chosen at each level above the shown one.
     */
    private final List<SelectInfo> mPath = new ArrayList<>();
    /**
     * The ticked options of the shown level (multi).
     */
    private final List<SelectInfo> mChecked = new ArrayList<>();
    private boolean mListGiven;
    private String mState = "";

    private Dialog mDialog;
    private ListView mListView;
    private ProgressBar mProgressBar;
    private TextView mTvState;
    private LinearLayout mLlTabs;
    private final OptionAdapter mAdapter = new OptionAdapter();

    public void setCallBack(ICallback callback) {
        mCallback = callback;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setLeftText(String leftText) {
        mLeftText = leftText;
    }

    public void setmType(String type) {
        mType = type;
    }

    /**
     * The most options that may be ticked in "multi".
     */
    public void setSelectCount(int selectCount) {
        mSelectCount = selectCount;
    }

    /**
     * Height of the title bar in px.
     */
    public void setDialogTitleHeight(int height) {
        mTitleHeight = height;
    }

    public void setSingleSelectName(List<String> names) {
        mSingleSelectName = names;
    }

    public void setSingleSelectId(List<String> ids) {
        mSingleSelectId = ids;
    }

    public void setmSelectName(List<List<String>> names) {
        mSelectName = names;
    }

    public void setmSelectId(List<List<String>> ids) {
        mSelectId = ids;
    }

    public void setmMultiSelectName(List<String> names) {
        mMultiSelectName = names;
    }

    public void setmMultiSelectId(List<String> ids) {
        mMultiSelectId = ids;
    }

    public boolean isDismissed() {
        return mDismissed;
    }

    /**
     * Sets the first level and goes back to it.
     *
     * @param state "failure_internet" or "no_internet" when the list could not be loaded
     */
    public void setInitSelecList(ArrayList<SelectInfo> list, String state) {
        mLevels.clear();
        mPath.clear();
        mChecked.clear();
        if (list != null) {
            mLevels.add(new ArrayList<>(list));
            restoreChecked(list);
        }
        mState = state == null ? "" : state;
        mListGiven = true;
        renderNewLevel();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDialog = new Dialog(getActivity(), R.style.bottom_dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fwview_selector_dialog, null);
        mDialog.setContentView(view);
        View titleBar = view.findViewById(R.id.rl_selector_title);
        if (mTitleHeight > 0) {
            titleBar.getLayoutParams().height = mTitleHeight;
        }
        ((TextView) view.findViewById(R.id.tv_title)).setText(mTitle);
        TextView tvLeft = (TextView) view.findViewById(R.id.tv_selector_left);
        TextView tvRight = (TextView) view.findViewById(R.id.tv_selector_right);
        if (isMulti()) {
            tvLeft.setText(mLeftText != null ? mLeftText : getString(R.string.fwview_clear));
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvLeft.setText(mLeftText != null ? mLeftText : getString(R.string.fwview_cancel));
            tvRight.setVisibility(View.GONE);
        }
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (isMulti() && mCallback != null) {
                    mCallback.clearData();
                }
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishMulti();
            }
        });
        mLlTabs = (LinearLayout) view.findViewById(R.id.ll_selector_tabs);
        mListView = (ListView) view.findViewById(R.id.listview);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        mTvState = (TextView) view.findViewById(R.id.tv_dialog_state);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onOptionClick(position);
            }
        });
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.6f);
            window.setAttributes(params);
        }
        render();
        return mDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mDismissed = true;
    }

    private boolean isMulti() {
        return TYPE_MULTI.equals(mType);
    }

    private List<SelectInfo> currentLevel() {
        return mLevels.isEmpty() ? null : mLevels.get(mLevels.size() - 1);
    }

    void onOptionClick(int position) {
        List<SelectInfo> level = currentLevel();
        if (level == null || position < 0 || position >= level.size()) {
            return;
        }
        SelectInfo option = level.get(position);
        ArrayList<SelectInfo> next = null;
        if (!SelectInfo.TAG_FINISH.equals(option.getTag()) && mCallback != null) {
            next = mCallback.getNextSelectList(mLevels.size() - 1, position, option.getName());
        }
        if (next != null && !next.isEmpty()) {
            mPath.add(option);
            mLevels.add(new ArrayList<>(next));
            mChecked.clear();
            restoreChecked(next);
            renderNewLevel();
            return;
        }
        if (isMulti()) {
            toggle(option);
            render();
        } else {
            finishSingle(option);
        }
    }

    private void toggle(SelectInfo option) {
        for (int i = 0; i < mChecked.size(); i++) {
            if (mChecked.get(i) == option) {
                mChecked.remove(i);
                return;
            }
        }
        if (mChecked.size() >= mSelectCount) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getString(R.string.fwview_select_limit, mSelectCount), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        mChecked.add(option);
    }

    private void finishSingle(SelectInfo option) {
        List<String> names = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (SelectInfo info : mPath) {
            names.add(info.getName());
            ids.add(info.getId());
        }
        names.add(option.getName());
        ids.add(option.getId());
        dismissIfShown();
        if (mCallback != null) {
            mCallback.finish(names, ids, mType);
        }
    }

    void finishMulti() {
        List<List<String>> pathNames = new ArrayList<>();
        List<List<String>> pathIds = new ArrayList<>();
        for (SelectInfo info : mPath) {
            List<String> name = new ArrayList<>();
            name.add(info.getName());
            pathNames.add(name);
            List<String> id = new ArrayList<>();
            id.add(info.getId());
            pathIds.add(id);
        }
        List<String> names = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (SelectInfo info : mChecked) {
            names.add(info.getName());
            ids.add(info.getId());
        }
        pathNames.add(names);
        pathIds.add(ids);
        dismissIfShown();
        if (mCallback != null) {
            mCallback.finish(pathNames, pathIds, new ArrayList<>(names), new ArrayList<>(ids), mType);
        }
    }

    private void dismissIfShown() {
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        } else {
            mDismissed = true;
        }
    }

    /**
     * Goes back to the given level; the levels below it are dropped.
     */
    private void backTo(int level) {
        while (mLevels.size() > level + 1) {
            mLevels.remove(mLevels.size() - 1);
        }
        while (mPath.size() > level) {
            mPath.remove(mPath.size() - 1);
        }
        mChecked.clear();
        restoreChecked(currentLevel());
        renderNewLevel();
    }

    /**
     * Ticks again the options of a newly shown level that were ticked before (multi).
     */
    private void restoreChecked(List<SelectInfo> level) {
        if (!isMulti() || level == null) {
            return;
        }
        for (SelectInfo info : level) {
            if (contains(mMultiSelectId, mMultiSelectName, info) && mChecked.size() < mSelectCount) {
                mChecked.add(info);
            }
        }
    }

    /**
     * Whether option was picked before at the given level: the earlier path for "snl", the
     * per-level lists for "multi".
     */
    private boolean wasPickedAt(int level, SelectInfo option) {
        if (isMulti()) {
            List<String> ids = mSelectId != null && mSelectId.size() > level ? mSelectId.get(level) : null;
            List<String> names = mSelectName != null && mSelectName.size() > level ? mSelectName.get(level) : null;
            return contains(ids, names, option);
        }
        if (mSingleSelectId != null && mSingleSelectId.size() > level) {
            return mSingleSelectId.get(level) != null && mSingleSelectId.get(level).equals(option.getId());
        }
        return mSingleSelectId == null && mSingleSelectName != null && mSingleSelectName.size() > level
                && mSingleSelectName.get(level) != null && mSingleSelectName.get(level).equals(option.getName());
    }

    private static boolean contains(List<String> ids, List<String> names, SelectInfo option) {
        if (ids != null && !ids.isEmpty()) {
            return option.getId() != null && ids.contains(option.getId());
        }
        return names != null && option.getName() != null && names.contains(option.getName());
    }

    private boolean isTicked(SelectInfo option) {
        for (SelectInfo info : mChecked) {
            if (info == option) {
                return true;
            }
        }
        return false;
    }

    private void render() {
        if (mListView == null) {
            return;
        }
        List<SelectInfo> level = currentLevel();
        boolean hasItems = level != null && !level.isEmpty();
        mProgressBar.setVisibility(mListGiven ? View.GONE : View.VISIBLE);
        mListView.setVisibility(mListGiven && hasItems ? View.VISIBLE : View.GONE);
        mTvState.setVisibility(mListGiven && !hasItems ? View.VISIBLE : View.GONE);
        boolean failed = "failure_internet".equals(mState) || "no_internet".equals(mState);
        mTvState.setText(failed ? R.string.fwview_load_failed : R.string.fwview_no_data);
        renderTabs();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows a level that was just opened or gone back to, from its top.
     */
    private void renderNewLevel() {
        render();
        if (mListView != null) {
            mListView.setSelection(0);
        }
    }

    private void renderTabs() {
        mLlTabs.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mLlTabs.getContext());
        for (int i = 0; i <= mPath.size() && !mLevels.isEmpty(); i++) {
            TextView tab = (TextView) inflater.inflate(R.layout.fwview_item_selector_tab, mLlTabs, false);
            if (i < mPath.size()) {
                tab.setText(mPath.get(i).getName());
                final int level = i;
                tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backTo(level);
                    }
                });
            } else {
                tab.setText(R.string.fwview_please_select);
                tab.setTextColor(getResources().getColor(R.color.fwview_blue));
            }
            mLlTabs.addView(tab);
        }
    }

    private class OptionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            List<SelectInfo> level = currentLevel();
            return level == null ? 0 : level.size();
        }

        @Override
        public Object getItem(int position) {
            return currentLevel().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selector, parent, false);
            }
            SelectInfo option = currentLevel().get(position);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
            ImageView ivSelected = (ImageView) convertView.findViewById(R.id.iv_selected);
            tvName.setText(option.getName());
            boolean marked = isMulti() ? isTicked(option) : wasPickedAt(mLevels.size() - 1, option);
            if (isMulti() && !marked) {
                // An option on the earlier path is only coloured; ticks are for final choices.
                tvName.setTextColor(parent.getResources().getColor(
                        wasPickedAt(mLevels.size() - 1, option) ? R.color.fwview_blue : R.color.fwview_text_dark));
            } else {
                tvName.setTextColor(parent.getResources().getColor(marked ? R.color.fwview_blue : R.color.fwview_text_dark));
            }
            ivSelected.setVisibility(marked ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
    }

    public interface ICallback {
        /**
         * The options below the one named name, which sits at position in the list of the given
         * level; null or empty when it has none.
         */
        ArrayList<SelectInfo> getNextSelectList(int level, int position, String name);

        ArrayList<SelectInfo> getNextSelectList(int level, String name);

        /**
         * "snl": the names and ids of the chosen path.
         */
        void finish(List names, List ids, String type);

        /**
         * "multi": the per-level picks, then the ticked names and ids. Screens that only open
         * "snl" dialogs need not implement it.
         */
        default void finish(List pathNames, List pathIds, List names, List ids, String type) {
        }

        void clearData();
    }
}
