/*
 * Shows the chosen FunctionItem entries as a grid of tiles that the user can tap and can reorder
 * by dragging. As an ItemTouchHelperAdapter, it receives onItemSelect, onItemMove and onItemClear
 * from a touch helper. A tile that is picked up shrinks to 80 percent, each move swaps two entries
 * in the backing list, and release restores full size. Because moves change the list in place, a
 * tap reports the holder's current adapter position to the OnClickListener rather than the
 * position it was bound at.
 */
package com.ellelor.basepulgin.custommenu;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FunctionisExistAdapter extends RecyclerView.Adapter<FunctionisExistAdapter.ViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Replaced by the caller's list when one is given, so reordering here changes that same list
     * object.
     */
    private List<FunctionItem> data = new ArrayList<>();
    private LayoutInflater inflater;
    private String isExist;
    private Context context;

    public FunctionisExistAdapter(Context context, @NonNull List<FunctionItem> data) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        if (data != null) {
            this.data = data;
        }
    }

    public interface OnClickListener {
        /**
         * Receives the adapter position that is current at the moment of the tap.
         */
        void onContentClick(int position);
    }

    private OnClickListener mOnClickListener;


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_grid_item_isexist, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        FunctionItem item = data.get(position);
        setImage(item.imageUrl, viewHolder.iv);
        viewHolder.text.setText(item.name);
        // The tap handler is attached only if a listener was already set at bind time. Rows bound
        // before that get no handler until they are bound again.
        if (mOnClickListener != null) {

            viewHolder.llLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This reports the row's current position in the adapter.
                    int current = viewHolder.getAdapterPosition();
                    // NO_POSITION means the row is no longer tied to an adapter entry, for example
                    // while it is being removed, so the tap is dropped.
                    if (current != RecyclerView.NO_POSITION) {
                        mOnClickListener.onContentClick(current);
                    }
                }
            });

        }

    }

    /**
     * Resolves a drawable resource name in the app's package to its id and shows that image.
     * Failures are printed and swallowed.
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
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder source, int positionFrom, int positionTo) {
        // A move is ignored when either position is at or beyond the list size.
        if (positionFrom < data.size() && positionTo < data.size()) {
            // Swaps the two entries, so moving from 2 to 3 in [A, B, C, D] gives [A, B, D, C].
            // notifyItemMoved then animates the tile instead of rebinding every row.
            Collections.swap(data, positionFrom, positionTo);
            notifyItemMoved(positionFrom, positionTo);
        }
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder source) {
        // Shrinks the dragged tile to 80 percent of its size as a visual cue, and onItemClear
        // undoes this.
        source.itemView.setScaleX(0.8f);
        source.itemView.setScaleY(0.8f);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder source) {
        // Restores full scale when the gesture ends, matching the 0.8 set in onItemSelect.
        source.itemView.setScaleX(1.0f);
        source.itemView.setScaleY(1.0f);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private TextView text;
        private ImageView btn;
        private LinearLayout llLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            text = (TextView) itemView.findViewById(R.id.text);
            // The tappable area is the view with id layout, which receives the listener in
            // onBindViewHolder.
            llLayout =(LinearLayout) itemView.findViewById(R.id.layout);
        }
    }

    private OnItemRemoveListener listener;

    public void setOnItemRemoveListener(OnItemRemoveListener listener) {
        this.listener = listener;
    }

    public interface OnItemRemoveListener {
        void remove(FunctionItem item);
    }

    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

}
