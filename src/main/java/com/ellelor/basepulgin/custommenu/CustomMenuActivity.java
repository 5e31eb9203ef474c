/*
 * Screen for choosing and ordering home-page tiles. onActivityCreate loads the saved choice
 * (selData), every function with category titles (allData) and the tabs (tabData) from SFUtils.
 * markSelected then sets the flags in allData by privilege code; initView and setListener rely on
 * these lists being loaded first. Every edit changes selData or allData here and then notifies the
 * matching adapter. The two flags keep tab selection and list scrolling following each other
 * without feeding back. Save stores selData and closes.
 */
package com.ellelor.basepulgin.custommenu;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页功能编辑：上面是已选的功能（点一下移除，长按拖动排序），下面按分类列出全部功能（点加号添加），
 * 分类标签可跳到对应分类。保存后写入 SFUtils 的 "selData"，首页回来时再按服务器授权过滤显示。
 */
public class CustomMenuActivity extends BaseActivity {
    /**
     * Columns in both grids; a title entry spans all of them.
     */
    private static final int SPAN_COUNT = 4;

    private SFUtils sfUtils;
    /**
     * Functions in list order with title entries between categories. A position in this list is a
     * position in the bottom grid.
     */
    private List<FunctionItem> allData = new ArrayList<>();
    private List<FunctionItem> selData = new ArrayList<>();
    /**
     * One entry per tab, in tab order. Its subItemCount is the allData position of that category's
     * title.
     */
    private List<FunctionItem> tabData = new ArrayList<>();

    private RecyclerView recyclerViewExist;
    private RecyclerView recyclerViewAll;
    private TabLayout tabLayout;
    private TextView tvSave;
    private GridLayoutManager allLayoutManager;

    private FunctionisExistAdapter blockAdapter;
    private FunctionAdapter functionAdapter;
    /**
     * 点标签引起的滚动不再反过来改选中的标签
     */
    private boolean isTabScrolling = false;
    /**
     * 列表滚动时自动选中标签，不再反过来滚动列表
     */
    private boolean isTabSelecting = false;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        sfUtils = new SFUtils(this);
        // These replace the empty lists created at declaration.
        selData = sfUtils.getSelectFunctionItem();
        allData = sfUtils.getAllFunctionWithState();
        markSelected(allData, selData);
        tabData = sfUtils.getTabNames();
        // If SFUtils gives no tabs, each title in allData becomes a tab that holds its own index.
        // For example, titles at 0 and 5 give tabs at 0 and 5. The list returned by getTabNames
        // must accept add.
        if (tabData.isEmpty()) {
            for (int i = 0; i < allData.size(); i++) {
                if (allData.get(i).isTitle) {
                    tabData.add(new FunctionItem(allData.get(i).name, true, i));
                }
            }
        }
    }

    /**
     * 已选列表里有同一权限码的功能标为已选，其余标为未选；标题不动
     */
    static void markSelected(List<FunctionItem> all, List<FunctionItem> selected) {
        for (FunctionItem item : all) {
            if (item.isTitle) {
                continue;
            }
            // Items are matched by code, not by object identity, so entries loaded separately
            // still pair up. An item whose code is null is never marked.
            item.isSelect = indexOfCode(selected, item.getPrivilegesCode()) >= 0;
        }
    }

    /**
     * Returns the first index whose code equals code, or -1. Entries with a null code are skipped,
     * and a null code argument matches nothing.
     */
    static int indexOfCode(List<FunctionItem> list, String code) {
        for (int i = 0; i < list.size(); i++) {
            String itemCode = list.get(i).getPrivilegesCode();
            if (itemCode != null && itemCode.equals(code)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_custom_menu);
        setTitle("编辑首页应用");
    }

    @Override
    protected void initView() {
        recyclerViewExist = (RecyclerView) findViewById(R.id.recyclerViewExist);
        recyclerViewAll = (RecyclerView) findViewById(R.id.recyclerview);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tvSave = (TextView) findViewById(R.id.tv_save);

        blockAdapter = new FunctionisExistAdapter(this, selData);
        recyclerViewExist.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        recyclerViewExist.setAdapter(blockAdapter);
        // Long-press drag applies to the top grid only; moves are passed to blockAdapter.
        new ItemTouchHelper(new DragCallback(blockAdapter)).attachToRecyclerView(recyclerViewExist);

        functionAdapter = new FunctionAdapter(this, allData);
        allLayoutManager = new GridLayoutManager(this, SPAN_COUNT);
        // 标题独占一行
        allLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads allData by adapter position, so allData must hold the same items in the
                // same order as functionAdapter.
                return allData.get(position).isTitle ? SPAN_COUNT : 1;
            }
        });
        recyclerViewAll.setLayoutManager(allLayoutManager);
        recyclerViewAll.setAdapter(functionAdapter);

        // Tab i corresponds to tabData.get(i), the mapping that scrollToTab and tabIndexOf rely
        // on.
        for (FunctionItem tab : tabData) {
            tabLayout.addTab(tabLayout.newTab().setText(tab.name));
        }
    }

    @Override
    public void setListener() {
        functionAdapter.setOnItemAddListener(new FunctionAdapter.OnItemAddListener() {
            @Override
            public boolean add(FunctionItem item) {
                // A code already in selData returns false, so a function cannot be chosen twice;
                // the boolean goes back to FunctionAdapter.
                if (indexOfCode(selData, item.getPrivilegesCode()) >= 0) {
                    return false;
                }
                selData.add(item);
                blockAdapter.notifyDataSetChanged();
                return true;
            }
        });

        blockAdapter.setOnClickListener(new FunctionisExistAdapter.OnClickListener() {
            @Override
            public void onContentClick(int position) {
                // Ignores a position outside selData, such as one from a row bound before a
                // removal.
                if (position < 0 || position >= selData.size()) {
                    return;
                }
                FunctionItem removed = selData.remove(position);
                // Finds the bottom-grid entry by code to clear its mark, and rebinds only that
                // row.
                int index = indexOfCode(allData, removed.getPrivilegesCode());
                if (index >= 0) {
                    allData.get(index).isSelect = false;
                    functionAdapter.notifyItemChanged(index);
                }
                // 各行记着绑定时的位置，删除后要全部重新绑定
                blockAdapter.notifyDataSetChanged();
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                scrollToTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab again scrolls back to its title after the user has
                // scrolled within the category.
                scrollToTab(tab.getPosition());
            }
        });

        recyclerViewAll.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Only a finger drag turns tab following back on. After a tab tap, the list's
                    // own scrolling keeps the tabs still until the user drags.
                    isTabScrolling = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (isTabScrolling) {
                    return;
                }
                // An empty list gives -1 here. tabIndexOf(-1) then returns -1 when every title
                // position is non-negative, so no tab changes.
                int tabIndex = tabIndexOf(allLayoutManager.findFirstVisibleItemPosition());
                if (tabIndex >= 0 && tabIndex != tabLayout.getSelectedTabPosition()) {
                    TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
                    if (tab != null) {
                        // select() runs onTabSelected straight away. The flag makes scrollToTab
                        // return, so an automatic tab change does not jump the list to the title.
                        isTabSelecting = true;
                        tab.select();
                        isTabSelecting = false;
                    }
                }
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves selData in its current order, including any rearrangement made by
                // dragging.
                sfUtils.saveSelectFunctionItem(selData);
                AppContext.showToast("保存成功");
                finish();
            }
        });
    }

    private void scrollToTab(int tabIndex) {
        if (isTabSelecting || tabIndex < 0 || tabIndex >= tabData.size()) {
            return;
        }
        isTabScrolling = true;
        // Offset 0 puts the title at the top edge. For a tab whose title is at position 5, item 5
        // becomes the first visible row.
        allLayoutManager.scrollToPositionWithOffset(tabData.get(tabIndex).subItemCount, 0);
    }

    /**
     * 列表位置所在的分类：标题位置不大于它的最后一个分类；在第一个标题之前时为 -1
     */
    int tabIndexOf(int listPosition) {
        int index = -1;
        for (int i = 0; i < tabData.size(); i++) {
            if (tabData.get(i).subItemCount <= listPosition) {
                index = i;
            }
        }
        return index;
    }

    /**
     * 已选宫格的拖动排序，不支持侧滑删除
     */
    private static class DragCallback extends ItemTouchHelper.Callback {
        private final ItemTouchHelperAdapter adapter;

        DragCallback(ItemTouchHelperAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // All four directions, because a tile can move across columns as well as rows.
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                              @NonNull RecyclerView.ViewHolder target) {
            // Returning true tells ItemTouchHelper the move was accepted, so the drag continues
            // from the target's position.
            adapter.onItemMove(source, source.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            adapter.onItemDismiss(viewHolder);
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            // Calls the adapter only when a drag starts. The end of a drag arrives with a null
            // holder and is handled in clearView.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                adapter.onItemSelect(viewHolder);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(@NonNull final RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            adapter.onItemClear(viewHolder);
            // 拖动后各行的位置变了，等这一帧结束再重新绑定点击
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // The view may have no adapter by the time the posted task runs.
                    if (recyclerView.getAdapter() != null) {
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }
    }
}
