/*
 * Supplies the rows for a popup list of strings. Each row shows its string as text, except that
 * when edit mode is on, the row at position 3 shows an input box and a confirm button instead.
 * getView builds a new row or reuses one through a PopupHolder kept in the view's tag, then picks
 * which of the two layouts is visible for that position. Pressing confirm reads the input box and
 * passes the position and the text to the listener set through setOnClickListener.
 */
package com.ellelor.csms.business.widget.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class PopupAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private Context myContext;

    private ArrayList<String> myItems;

    private OnClickListener mOnClickListener;

    /**
     * Set once in the constructor; when true, row 3 becomes the editing row and takes focus.
     */
    boolean isEditOpen = false;

    /**
     * Replaces the list and asks the attached views to redraw. The list is held, not copied, so
     * later changes to it appear after the next refresh.
     */
    public void setDatas(ArrayList<String> myItems){
        this.myItems =myItems;
        notifyDataSetChanged();
    }

    public PopupAdapter(Context context, ArrayList<String> _myItems,boolean isEditOpen){
        this.myContext = context;
        this.myItems = _myItems;
        this.isEditOpen = isEditOpen;
        inflater = LayoutInflater.from(myContext);
    }

    @Override
    public int getCount() {
        return myItems.size();
    }

    @Override
    public String getItem(int i) {
        return myItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        final PopupHolder finalHolder;

        String item = getItem(position);
        // With no recycled view, a row is inflated, its children are cached in a holder, and the
        // holder is stored as the tag so reuse can skip findViewById.
        if(view==null){
            PopupHolder holder = new PopupHolder();
            view = inflater.inflate(R.layout.popup_text_item,null);
            holder.itemNameTv = (TextView)view.findViewById(R.id.result_text);
            holder.addTextImag = (ImageView)view.findViewById(R.id.add_newtext_icon);
            holder.edit_result = (EditText)view.findViewById(R.id.edit_result);
            holder.result_text_ll = (LinearLayout)view.findViewById(R.id.result_text_ll);
            holder.new_edit_ll = (LinearLayout)view.findViewById(R.id.new_edit_ll);
            holder.btn_confirm = (LinearLayout) view.findViewById(R.id.btn_confirm);

            // Position 3 is the only editable slot. If it still holds the placeholder literal the
            // input starts empty; otherwise it starts with the current custom text.
            if(isEditOpen==true && position == 3){
                holder.result_text_ll.setVisibility(View.GONE);
                holder.new_edit_ll.setVisibility(View.VISIBLE);
                if(getItem(position).equals("新增编辑")){
                    holder.edit_result.setText("");
                }else{
                    holder.edit_result.setText(item);
                }
            }else{
                holder.result_text_ll.setVisibility(View.VISIBLE);
                holder.new_edit_ll.setVisibility(View.GONE);
            }

            if(isEditOpen==true && position == 3){
                Timer timer = new Timer();
                timer.cancel();
                // Makes the input focusable and gives it focus, so typing goes straight into it.
                holder.edit_result.setFocusable(true);
                holder.edit_result.setFocusableInTouchMode(true);
                holder.edit_result.requestFocus();
            }

            // The add icon keeps its layout visibility only for row 3 holding the placeholder;
            // every other freshly inflated row hides it.
            if(position == 3&&getItem(position).equals("新增编辑")){
            }else{
                holder.addTextImag.setVisibility(View.GONE);
            }

            view.setTag(holder);
            finalHolder = holder;
        }else{
            // For a reused row every piece of view state is set again, because the holder may have
            // shown a different position before.
            finalHolder = (PopupHolder)view.getTag();

            // Starts from the item text; the placeholder case below clears it again.
            finalHolder.edit_result.setText(item);

            if(isEditOpen==true && position == 3){
                finalHolder.result_text_ll.setVisibility(View.GONE);
                finalHolder.new_edit_ll.setVisibility(View.VISIBLE);
                if(getItem(position).equals("新增编辑")){
                    finalHolder.edit_result.setText("");
                }
            }else{
                finalHolder.result_text_ll.setVisibility(View.VISIBLE);
                finalHolder.new_edit_ll.setVisibility(View.GONE);
            }

            // Unlike the fresh branch, the icon is shown or hidden explicitly, so a reused row
            // does not keep its earlier state.
            if(position == 3&&getItem(position).equals("新增编辑")){
                finalHolder.addTextImag.setVisibility(View.VISIBLE);
            }else{
                finalHolder.addTextImag.setVisibility(View.GONE);
            }
            if(isEditOpen==true && position == 3){
                final Timer timer = new Timer();
                finalHolder.edit_result.setFocusable(true);
                finalHolder.edit_result.setFocusableInTouchMode(true);
                finalHolder.edit_result.requestFocus();
                // Asks for the soft keyboard on the timer's thread after 200 ms, then cancels the
                // timer so it runs no further tasks.
                timer.schedule(new TimerTask() {
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) myContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(finalHolder.edit_result, 0);
                        timer.cancel();
                    }
                }, 200);
            }
        }
        // The plain text label is refreshed for every row, whatever the mode.
        finalHolder.itemNameTv.setText(item);
        // A new listener is attached on each bind so the captured position matches the row now
        // shown. The input text is read at click time, not at bind time.
        finalHolder.btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String editText = finalHolder.edit_result.getText().toString();
                if(mOnClickListener != null){
                    mOnClickListener.onConfirmClick(position,editText);
                }
            }
        });

        return view;
    }

    public void setOnClickListener(OnClickListener onClickListener){
        this.mOnClickListener = onClickListener;
    }

    private class PopupHolder{
        TextView itemNameTv;
        ImageView addTextImag;
        LinearLayout result_text_ll;
        LinearLayout new_edit_ll;
        LinearLayout btn_confirm;
        EditText edit_result;
    }

    /**
     * Receives the row position and the raw input text; the adapter does not check the text for
     * emptiness.
     */
    public interface OnClickListener{
        void onConfirmClick(int position,String editText);
    }
}
