/*
 * Displays a flat list of FunctionItem entries in a RecyclerView as two kinds of rows: section
 * titles and selectable function tiles. getItemViewType maps each entry's isTitle flag to view
 * type 0 or 1, and onCreateViewHolder and onBindViewHolder both branch on that number to pick the
 * layout and the holder class. Tapping a tile's button asks the registered OnItemAddListener to
 * accept the item. Only when it accepts is the item's isSelect flag set and the list redrawn, so a
 * listener must be registered before any tile can be added.
 */
package com.ellelor.basepulgin.custommenu;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.TLog;

import java.util.ArrayList;
import java.util.List;

public class FunctionAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount returns 0 when the constructor receives null. Otherwise the
     * caller's list object is kept, and changes made to it show up after a notify call.
     */
    private List<FunctionItem> data = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    public FunctionAdapter(Context context, @NonNull List<FunctionItem> data) {
        this.context = context;
        if (data != null) {
            this.data = data;
        }
        inflater = LayoutInflater.from(context);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the title layout and any other type inflates the grid tile. This must
        // stay in step with the holder casts in onBindViewHolder.
        return viewType == 0 ? new TitleViewHolder(inflater.inflate(R.layout.layout_function_text, parent, false)) : new FunctionViewHolder(inflater.inflate(R.layout.layout_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        int viewType = getItemViewType(i);
        if (viewType == 0) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            FunctionItem item = data.get(i);
            titleViewHolder.text.setText(item.name);

        } else {
            FunctionViewHolder functionViewHolder = (FunctionViewHolder) holder;
            FunctionItem item = data.get(i);
            setImage(item.imageUrl, functionViewHolder.iv);
            functionViewHolder.text.setText(item.name);
            // The button icon follows the stored isSelect flag, so it changes only when the row is
            // bound again.
            functionViewHolder.btn.setImageResource(item.isSelect ? R.drawable.ic_block_selected : R.drawable.ic_block_add);
            functionViewHolder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FunctionItem item = data.get(i);
                    // Taps on an already-selected tile are ignored. A missing listener, or a false
                    // return from add, also leaves the item unselected.
                    if (!item.isSelect) {
                        if (listener != null && listener.add(item)) {
                            item.isSelect = true;
                            // Rebinds every row, so this tile's button is drawn again with the
                            // selected icon.
                            FunctionAdapter.this.notifyDataSetChanged();

                        }
                    }
                }
            });
        }
    }

    /**
     * Looks up a drawable by its resource name in the app's own package, so a name such as
     * "ic_home" resolves to R.drawable.ic_home. Any exception is printed and swallowed, so binding
     * continues.
     */
    public void setImage(String imgStr, ImageView iv) {
        int imageResource = 0;
        try {
            //将图片资源名称 转换成 id
            imageResource = context.getResources().getIdentifier(imgStr, "drawable", context.getPackageName());
            iv.setImageResource(imageResource);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Title entries get type 0 and all others get type 1, so [title, item, item] yields 0, 1,
        // 1. Each call also writes a log line.
        int i = data.get(position).isTitle ? 0 : 1;
        TLog.log("fn int -->" + position + "----" + i);
        return i;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Set through setOnItemAddListener, it decides whether a tapped tile may be added.
     */
    private OnItemAddListener listener;

    private class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView text;

        public TitleViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }

    private class FunctionViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private TextView text;
        private ImageView btn;

        public FunctionViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            text = (TextView) itemView.findViewById(R.id.text);
            btn = (ImageView) itemView.findViewById(R.id.btn);
        }
    }

    public void setOnItemAddListener(OnItemAddListener listener) {
        this.listener = listener;
    }

    /**
     * Returning true accepts the item, which is then marked selected. Returning false leaves it
     * unchanged.
     */
    public interface OnItemAddListener {
        boolean add(FunctionItem item);
    }
}
