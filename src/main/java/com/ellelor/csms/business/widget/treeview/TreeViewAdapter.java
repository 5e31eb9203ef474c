/*
 * Draws the rows of a download tree list, one row for each Element in the visible list.
 * TreeViewItemClickListener grows and shrinks that list in place through getElements, while
 * getElementsData keeps every node. getView builds each row from scratch and sets its indentation,
 * expand icon, selection mark and upload, download and update controls. These come from the
 * element's level, its downloaded flag and three progress values. The type flag picks between two
 * row layouts, and button taps go by row position to the OnClickListenerImpl given through
 * setOnItemClickLinstener.
 */
package com.ellelor.csms.business.widget.treeview;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;

import java.util.ArrayList;

/**
 * 菜单树的适配器，传入的数据源分为两个(elements和elementsData)，每次收起时候将父菜单下的所有子孙菜单元素从elements中全部删除<br>
 * 每次展开的时候只把新的一级子菜单添加到elements,如果子菜单下还有菜单就用户操作才做处理，从elementsData中取<br>
 * 所以第一次传入的是全部的一级菜单
 */

public class TreeViewAdapter extends BaseAdapter {
       private LayoutInflater inflater;
       /**
        * Rows currently shown, in display order. The click listener edits this same list object,
        * and its changes show after notifyDataSetChanged.
        */
       private ArrayList<Element> elements;
       /**
        * Every node of the tree, searched for children when a row expands; rows are never drawn
        * from it directly.
        */
       private ArrayList<Element> elementsData;
       private int indentionBase;// 缩进的基准
       /**
        * Must be set before any row button is tapped, because the handlers call it without a null
        * check.
        */
       private OnClickListenerImpl onClickListener;
       /**
        * true: level-0 rows hide their content and deeper rows drop the selection control. false:
        * level-0 rows stay as expandable headers and rows are indented by level.
        */
       private boolean type;

       public void setOnItemClickLinstener(OnClickListenerImpl onClickListener) {
              this.onClickListener = onClickListener;
       }

       /**
        * 条目当中的回调
        */
       public interface OnClickListenerImpl {
              public void setChoseClick(int position);

              public void setDownloadClick(int position);

              public void setUploadClick(int position);

              public void setUpdateClick(int position);
       }

       public TreeViewAdapter(ArrayList<Element> nodes, ArrayList<Element> nodesData, LayoutInflater inflater, boolean type) {
              elements = nodes;
              this.elementsData = nodesData;
              this.inflater = inflater;
              this.type = type;
              // Indentation step in pixels; the text padding and the guide-line offset are
              // multiples of it.
              indentionBase = 50;
       }

       /**
        * Replaces the visible list, and the click listener then works on the new list through
        * getElements.
        */
       public void setElements(ArrayList<Element> nodes) {
              this.elements = nodes;
       }

       public ArrayList<Element> getElements() {
              return elements;
       }

       public ArrayList<Element> getElementsData() {
              return elementsData;
       }

       @Override
       public int getCount() {
              return elements.size();
       }

       @Override
       public Object getItem(int position) {
              return elements.get(position);
       }

       @Override
       public long getItemId(int position) {
              // Ids are positions, so they shift whenever rows are inserted or removed above.
              return position;
       }

       @Override
       public View getView(final int position, View convertView, ViewGroup parent) {
              ViewHolder holder = null;
              holder = new ViewHolder();

              // convertView is ignored and a new row is inflated on every call, so nothing set on
              // a recycled row carries over; the holder is only a local bag of views.
              convertView = inflater.inflate(R.layout.item_offline_download, null);
              holder.llItemDownload = (LinearLayout) convertView.findViewById(R.id.llItemDownload);
              holder.disclosureImg = (ImageView) convertView.findViewById(R.id.ivSpread);
              holder.contentText = (TextView) convertView.findViewById(R.id.tvName);
              holder.vLine = convertView.findViewById(R.id.vLine);
              //选择按钮
              holder.rlSelect = (RelativeLayout) convertView.findViewById(R.id.rl_iv);
              holder.rlSpread = (RelativeLayout) convertView.findViewById(R.id.rl_item_spread);
              //功能按钮
              holder.rlUpload = (RelativeLayout) convertView.findViewById(R.id.rl_offline_upload);
              holder.rlDownload = (RelativeLayout) convertView.findViewById(R.id.rl_offline_download);
              holder.rlUpdate = (RelativeLayout) convertView.findViewById(R.id.rl_offline_update);
              holder.ivChose = (ImageView) convertView.findViewById(R.id.ivItem);
              holder.tvUpload = (TextView) convertView.findViewById(R.id.tv_upload_click);
              holder.tvDownload = (TextView) convertView.findViewById(R.id.tv_download_click);
              holder.tvUpdate = (TextView) convertView.findViewById(R.id.tv_update_click);
              holder.progressBarDown = (ProgressBar) convertView.findViewById(R.id.progressBar);
              holder.progressBarUpload = (ProgressBar) convertView.findViewById(R.id.progressBarUpload);
              holder.progressBarUpdate = (ProgressBar) convertView.findViewById(R.id.progressBarU);
              convertView.setTag(holder);
              Element element = elements.get(position);
              // Tags the download label with the element id, so code holding the view can find its
              // node.
              holder.tvDownload.setTag(element.getId());
              int pL = element.getLevel();
              if (type == true) {
                     // In type true, deeper rows show upload and update when downloaded equals 1
                     // and otherwise show download, with a fixed text padding of 30 px.
                     if (pL == 0) {
                            holder.llItemDownload.setVisibility(View.GONE);
                     } else {
                            holder.rlSelect.setVisibility(View.GONE);
                            if (element.getDownloaded() == 1) {
                                   holder.rlUpload.setVisibility(View.VISIBLE);
                                   holder.rlDownload.setVisibility(View.GONE);
                                   holder.rlUpdate.setVisibility(View.VISIBLE);
                            } else {
                                   holder.rlSpread.setVisibility(View.GONE);
                                   holder.rlUpload.setVisibility(View.GONE);
                                   holder.rlDownload.setVisibility(View.VISIBLE);
                            }
                            holder.contentText.setPadding(30, holder.contentText.getPaddingTop(), holder.contentText.getPaddingRight(), holder.contentText.getPaddingBottom());
                     }
              } else {
                     // In type false, level-0 rows show only the expand area. Deeper rows pick
                     // their buttons the same way and get a guide line indented by level.
                     if (pL == 0) {
                            holder.rlSpread.setVisibility(View.VISIBLE);
                            holder.rlUpload.setVisibility(View.GONE);
                            holder.rlDownload.setVisibility(View.GONE);
                     } else {
                            holder.rlSpread.setVisibility(View.GONE);
                            if (element.getDownloaded() == 1) {
                                   holder.rlUpload.setVisibility(View.VISIBLE);
                                   holder.rlDownload.setVisibility(View.GONE);
                                   holder.rlUpdate.setVisibility(View.VISIBLE);
                            } else {
                                   holder.rlUpdate.setVisibility(View.GONE);
                                   holder.rlUpload.setVisibility(View.GONE);
                                   holder.rlDownload.setVisibility(View.VISIBLE);
                            }
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.vLine.getLayoutParams();
                            // The guide line starts three steps deeper than the level: level 1
                            // gives 50 * 4 = 200 px.
                            params.setMargins(indentionBase * (pL + 3), 0, 0, 0);
                            holder.vLine.setLayoutParams(params);
                     }
                     // Text is indented by one step more than the level: level 0 gets 50 px and
                     // level 2 gets 150 px.
                     holder.contentText.setPadding(indentionBase * (pL + 1), holder.contentText.getPaddingTop(), holder.contentText.getPaddingRight(), holder.contentText.getPaddingBottom());
              }

              holder.contentText.setText(element.getContentText());
              // A collapsed parent shows the closed arrow and an expanded one the open arrow.
              // Leaves get an invisible icon, which still takes space, so their text stays in the
              // same column.
              if (element.isHasChildren() && !element.isExpanded()) {
                     holder.disclosureImg.setImageResource(R.drawable.ys_list_icon_narrowed);
                     holder.disclosureImg.setVisibility(View.VISIBLE);
              } else if (element.isHasChildren() && element.isExpanded()) {
                     holder.disclosureImg.setImageResource(R.drawable.ys_list_icon_undold);
                     holder.disclosureImg.setVisibility(View.VISIBLE);
              } else if (!element.isHasChildren()) {
                     holder.disclosureImg.setImageResource(R.drawable.ys_list_icon_narrowed);
                     holder.disclosureImg.setVisibility(View.INVISIBLE);
              }

              if (element.isSelected()) {
                     holder.ivChose.setImageResource(R.drawable.tz_icon_sel_check);
              } else {
                     holder.ivChose.setImageResource(R.drawable.tz_icon_normal_check);
              }

              // The progress checks run after the layout choice and can override it. Download
              // progress 100 or -1 counts as finished, so the download button gives way to upload
              // and update.
              if (element.getDownProgress() == 100 || element.getDownProgress() == -1) {
                     holder.rlUpload.setVisibility(View.VISIBLE);
                     holder.rlUpdate.setVisibility(View.VISIBLE);
                     holder.rlDownload.setVisibility(View.GONE);
                     holder.tvUpdate.setText("更新");
                     holder.tvUpdate.setTextColor(Color.parseColor("#6DD231"));
                     holder.progressBarDown.setProgress(0);
              } else if (element.getDownProgress() == 99) {
                     // A value of 99 sets the idle download label with an empty bar.
                     holder.tvDownload.setText("下载");
                     holder.progressBarDown.setProgress(0);
              } else if (element.getDownProgress() > 0 && element.getDownProgress() < 100) {
                     // From 1 to 98 the bar shows the value, and the label turns white above 20,
                     // so 35 gives white text on a 35% bar. A value of 0 leaves the row as set
                     // above.
                     if (element.getDownProgress() > 20) {
                            holder.tvDownload.setTextColor(Color.parseColor("#ffffff"));
                     } else {
                            holder.tvDownload.setTextColor(Color.parseColor("#38AFF7"));
                     }
                     holder.tvDownload.setText("下载中");
                     holder.progressBarDown.setProgress(element.getDownProgress());
              }
              // Update progress -1, 99 or 100 forces upload and update visible again. A row in the
              // middle of a download whose update progress is -1 therefore shows no download
              // button.
              if (element.getUpdateProgress() == -1 || element.getUpdateProgress() == 99 || element.getUpdateProgress() == 100) {
                     holder.rlUpload.setVisibility(View.VISIBLE);
                     holder.rlUpdate.setVisibility(View.VISIBLE);
                     holder.rlDownload.setVisibility(View.GONE);
                     holder.tvUpdate.setText("更新");
                     holder.tvUpdate.setTextColor(Color.parseColor("#6DD231"));
                     holder.progressBarUpdate.setProgress(0);
              } else if (element.getUpdateProgress() > 0 && element.getUpdateProgress() < 100) {
                     // Update values 1 to 98 fill the update bar, and the label turns white above
                     // 20.
                     if (element.getUpdateProgress() > 20) {
                            holder.tvUpdate.setTextColor(Color.parseColor("#ffffff"));
                     } else {
                            holder.tvUpdate.setTextColor(Color.parseColor("#6DD231"));
                     }
                     holder.tvUpdate.setText("更新中");
                     holder.progressBarUpdate.setProgress(element.getUpdateProgress());
              }
              // Upload progress 1 to 99 fills the bar. Exactly 100 shows the uploaded label with
              // the bar reset to 0, and any other value shows the idle upload label.
              if (element.getUpProgress() > 0 && element.getUpProgress() < 100) {
                     if (element.getUpProgress() > 20) {
                            holder.tvUpload.setTextColor(Color.parseColor("#ffffff"));
                     } else {
                            holder.tvUpload.setTextColor(Color.parseColor("#FD9426"));
                     }
                     holder.tvUpload.setText("上传中");
                     holder.progressBarUpload.setProgress(element.getUpProgress());
              } else if (element.getUpProgress() == 100) {
                     holder.progressBarUpload.setProgress(element.getUpProgress());
                     holder.tvUpload.setText("已上传");
                     holder.progressBarUpload.setProgress(0);
              } else {
                     holder.tvUpload.setText("上传");
                     holder.progressBarUpload.setProgress(0);
              }


              // Each handler captures the row's index in the visible list as it was when the row
              // was bound.
              holder.rlSelect.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                            onClickListener.setChoseClick(position);
                     }
              });

              holder.rlDownload.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                            onClickListener.setDownloadClick(position);
                     }
              });

              holder.rlUpload.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                            onClickListener.setUploadClick(position);
                     }
              });

              holder.rlUpdate.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                            onClickListener.setUpdateClick(position);
                     }
              });
              return convertView;
       }


       /**
        * Holds the views looked up for one row; it is tagged on the row, but getView never reads
        * it back.
        */
       static class ViewHolder {
              private LinearLayout llItemDownload;
              private ImageView disclosureImg;
              private TextView contentText;
              private RelativeLayout rlSelect;
              private RelativeLayout rlUpload;
              private RelativeLayout rlDownload;
              private RelativeLayout rlUpdate;
              private RelativeLayout rlIVbtn;
              private RelativeLayout rlSpread;
              private ImageView ivChose;
              private TextView tvUpload;
              private TextView tvDownload;
              private TextView tvUpdate;//更新
              private ProgressBar progressBarDown;
              private ProgressBar progressBarUpload;
              private ProgressBar progressBarUpdate;
              private View vLine;
       }
}
