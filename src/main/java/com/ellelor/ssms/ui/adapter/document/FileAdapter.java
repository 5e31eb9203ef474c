/*
 * Shows a list of folder and file entries in a RecyclerView, inflating every row from one layout
 * and filling it in onBindViewHolder. Folder rows show a file count, and whether their operate
 * button appears depends on the entry's own auth ids and the adapter-wide auth id list. File rows
 * pick an icon from the file type, show the size in M and reflect download progress. The adapter
 * keeps the caller's two lists, and setmDatas swaps them together before a full refresh. All row
 * taps go to one IOnClickLisenter, which takes effect only for rows bound after it is set.
 */
package com.ellelor.ssms.ui.adapter.document;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.document.bean.FileEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * RecyclerView adapter
 */

public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The caller's list, kept by reference rather than copied; null is allowed here because
     * getItemCount treats it as empty.
     */
    private List<FileEntity> mDatas;
    /**
     * Set through setOnItemClickListener and read only while binding, so rows bound before it is
     * set get no click handlers until they are bound again.
     */
    private IOnClickLisenter listener;
    /**
     * Auth ids granted across the whole adapter; the constructor and setmDatas replace it, so it
     * must not be passed as null, because binding calls contains and size on it.
     */
    private List<String> documentHasAuthList = new ArrayList<String>();

    public FileAdapter(Context context, List<FileEntity> mDatas,List<String> documentHasAuthList) {
        //传递上下文对象即数据
        mContext = context;
        this.mDatas = mDatas;
        this.documentHasAuthList = documentHasAuthList;
        //LayoutInflater加载子布局
        mInflater = LayoutInflater.from(mContext);
    }

    //更新数据
    public void setmDatas(List<FileEntity> mDatas, List<String> documentHasAuthList) {
        // Both lists are swapped before notifyDataSetChanged so every row rebinds against the same
        // pair; updating only one would pair old auth ids with new entries.
        this.mDatas = mDatas;
        this.documentHasAuthList = documentHasAuthList;
        //刷新ui
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind happens until data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout; folders and files differ only in which views
        // onBindViewHolder shows or hides.
        ViewHolder holder = new ViewHolder(mInflater.inflate(R.layout.item_document_manage, viewGroup, false));
        return holder;
    }

    /**
     * Holds one row's views, looked up once at creation so that rebinding a recycled row does not
     * repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llItem;
        TextView tvDocName, tvUpdateDate, tvUpdateUser, tvDocSize,tvProressLabel;
        ImageView ivOperateBtn, ivLabel,ivDownload;
        ProgressBar progressBar;
        RelativeLayout rlOperateBtn;
        public ViewHolder(View view) {
            super(view);
            llItem = (LinearLayout) view.findViewById(R.id.llItem);
            tvDocName = (TextView) view.findViewById(R.id.tvDocName);
            tvUpdateDate = (TextView) view.findViewById(R.id.tvUpdateDate);
            tvUpdateUser = (TextView) view.findViewById(R.id.tvUpdateUser);
            tvDocSize = (TextView) view.findViewById(R.id.tvDocSize);
            ivOperateBtn = (ImageView) view.findViewById(R.id.ivOperateBtn);
            ivLabel = (ImageView) view.findViewById(R.id.ivLabel);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            tvProressLabel = (TextView) view.findViewById(R.id.tvProressLabel);
            ivDownload = (ImageView) view.findViewById(R.id.ivDownload);
            rlOperateBtn = (RelativeLayout) view.findViewById(R.id.rlOperateBtn);

        }
        public void bindHolder(FileEntity entity) {

        }
    }

    //各种资料文件夹判断
    private static final String isPic = "is_pic";//图片
    private static final String isTxt = "is_text";//文档
    private static final String isGzip = "is_gzip";//压缩包
    private static final String isMusic = "is_music";//音频
    private static final String isVideo = "is_video";//视频
    /**
     * 由传入的文件后缀判断文件类型图标
     */
    private int whichIcon(String iconId) {
        //图片
        List<String> docImageId = new ArrayList<>(Arrays.asList("bmp","png","jpg","jpeg","pic","gif","tif"));
        //文档
        List<String> docFileId =  new ArrayList<>(Arrays.asList("txt","doc","docx","xls","xlsx","ppt","pptx","pdf"));
        //压缩包
        List<String> docZipId = new ArrayList<>(Arrays.asList("rar","zip","gz"));
        //音频
        List<String> docAudioId = new ArrayList<>(Arrays.asList("wav","aif","au","mp3","ram","wma","mmf","amr","aac","flac"));
        //视频
        List<String> docVideoId =  new ArrayList<>(Arrays.asList("rmvb","3gp","mp4","avi","mpg","mov","swf"));
        // Unknown types fall back to the generic file icon, and so does a type in a different
        // letter case: "png" gives the picture icon but "PNG" gives the file icon, because
        // List.contains is case-sensitive. The five lists share no entries, so the order of the
        // checks does not change the result.
        int type = R.drawable.data_management_list_file_icon;

        if (docImageId.contains(iconId)) {
            type = R.drawable.data_management_list_pic_icon;
        } else if (docZipId.contains(iconId)) {
            type = R.drawable.data_management_list_compressed_file_icon;
        } else if (docFileId.contains(iconId)) {
            type = R.drawable.data_management_list_file_icon;
        }else if (docAudioId.contains(iconId)){
            type = R.drawable.data_management_list_audio_icon;
        }else if (docVideoId.contains(iconId)){
            type = R.drawable.data_management_list_video_icon;
        }

        return type;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        // The entity is read by position on each bind, so the list must hold at least position+1
        // entries.
        final FileEntity entity = mDatas.get(position);
        holder.bindHolder(mDatas.get(position));
        // Takes the first ten characters of the update time, so the string must be non-null and at
        // least ten characters long, or substring throws.
        holder.tvUpdateDate.setText(entity.getUpdateTime().substring(0,10));
        // The creator's name wins; the updater's name is shown only when there is no creator name.
        if(entity.getCreateUserName() != null){
            holder.tvUpdateUser.setText(entity.getCreateUserName());
        }else{
            holder.tvUpdateUser.setText(entity.getUpdateUserName());
        }
        // isFile() returning true is treated as a folder row: it gets the folder icon, an empty
        // size and hidden download views.
        if(entity.isFile()){//文件夹
            // A zero count is rendered through Html.fromHtml so the number appears in a different
            // colour from the name; a non-zero count is plain text.
            if(entity.getFileCount() == 0){
                String text = "<font color=\"#000000\">" + entity.getFileName() + "(</font><font color=\"#EA0000\">" + entity.getFileCount()+ "</font><font color=\"#000000\">个)</font>";
                holder.tvDocName.setText(Html.fromHtml(text));
            }else{
                holder.tvDocName.setText(entity.getFileName() + "(" + entity.getFileCount() + "个)");
            }
            holder.ivLabel.setBackgroundResource(R.drawable.data_management_list_folder_icon);//显示的是哪个文件类型
            holder.tvDocSize.setText("");
            //权限管理
            if(entity.getIsPrivate().equals("0")){
                // getIsPrivate must be non-null. When the private flag is "0", the entry's own
                // auth ids are added to a copy of the adapter-wide list, so id "2" from either
                // source shows the operate button. Working on a copy leaves documentHasAuthList
                // itself unchanged.
                if(entity.getAuthList() != null && entity.getAuthList().size() > 0){
                    List<String> mergeAuthList = new ArrayList<>(documentHasAuthList);
                    List<String> authList = new ArrayList<>();
                    for (int ai = 0; ai < entity.getAuthList().size(); ai++) {
                        authList.add(entity.getAuthList().get(ai).getAuthId());
                    }
                    mergeAuthList.addAll(authList);
                    TLog.log("mergeAuthList -->" + new Gson().toJson(mergeAuthList));
                    if(mergeAuthList.contains("2")){
                        holder.rlOperateBtn.setVisibility(View.VISIBLE);
                        holder.ivOperateBtn.setVisibility(View.VISIBLE);
                    }else{
                        holder.ivOperateBtn.setVisibility(View.GONE);
                        holder.rlOperateBtn.setVisibility(View.GONE);
                    }
                }else{
                    // With no per-entry auth ids, the adapter-wide list alone decides.
                    if(documentHasAuthList.contains("2")){
                        holder.ivOperateBtn.setVisibility(View.VISIBLE);
                        holder.rlOperateBtn.setVisibility(View.VISIBLE);
                    }else{
                        holder.ivOperateBtn.setVisibility(View.GONE);
                        holder.rlOperateBtn.setVisibility(View.GONE);
                    }
                }
            }else{//private != 0
                // For any other private flag the adapter-wide list is ignored and only the entry's
                // own auth ids count; with no entry ids the button stays hidden.
                if(entity.getAuthList() != null && entity.getAuthList().size() > 0){
                    List<String> authList = new ArrayList<>();
                    for (int ai = 0; ai < entity.getAuthList().size(); ai++) {
                        authList.add(entity.getAuthList().get(ai).getAuthId());
                    }
                    if(authList.contains("2")){
                        holder.ivOperateBtn.setVisibility(View.VISIBLE);
                        holder.rlOperateBtn.setVisibility(View.VISIBLE);
                    }else{
                        holder.ivOperateBtn.setVisibility(View.GONE);
                        holder.rlOperateBtn.setVisibility(View.GONE);
                    }
                }else{
                    holder.ivOperateBtn.setVisibility(View.GONE);
                    holder.rlOperateBtn.setVisibility(View.GONE);
                }
            }
            // Folders never show download progress or the download icon, which also clears any
            // such state left by a recycled file row.
            holder.progressBar.setVisibility(View.GONE);
            holder.tvProressLabel.setVisibility(View.GONE);
            holder.ivDownload.setVisibility(View.GONE);
        }else{
            // File rows show the name plus the extension, and the size as given with an M suffix
            // and no conversion.
            holder.tvDocName.setText(entity.getFileName() + "." + entity.getFileType());
            //文件大小单位
            holder.tvDocSize.setText(entity.getFileSize() + "M");
            int id = whichIcon(entity.getFileType());
            holder.ivLabel.setBackgroundResource(id);//显示的是哪个文件类型
            // With an empty adapter-wide list the operate button is hidden. With a non-empty list,
            // id "2" or "4" shows the operate button.
            if(documentHasAuthList.size() == 0){
                holder.ivOperateBtn.setVisibility(View.GONE);
                holder.rlOperateBtn.setVisibility(View.GONE);
            }else{
                if(documentHasAuthList.contains("2") || documentHasAuthList.contains("4")){
                    holder.ivOperateBtn.setVisibility(View.VISIBLE);
                    holder.rlOperateBtn.setVisibility(View.VISIBLE);
                }else{
                    holder.ivOperateBtn.setVisibility(View.GONE);
                    holder.rlOperateBtn.setVisibility(View.GONE);
                }
            }
            // A file already downloaded hides all download views.
            if(entity.isDownload()){
                holder.ivDownload.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.tvProressLabel.setVisibility(View.GONE);
            }else{
                // Progress 0, 100 and -1 all leave the download views hidden. Any other value, for
                // example 45, shows the bar at 45, the label "45%" and ivDownload with the delete
                // icon. In that case ivOperateBtn is hidden, while rlOperateBtn keeps the
                // visibility set above.
                if(entity.getDownloadProgress() != 0 && entity.getDownloadProgress() != 100){
                    if(entity.getDownloadProgress() == -1){

                        holder.ivDownload.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.tvProressLabel.setVisibility(View.GONE);
                    }else{//下载中
                        holder.ivOperateBtn.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.tvProressLabel.setVisibility(View.VISIBLE);
                        holder.ivDownload.setVisibility(View.VISIBLE);
                        holder.ivDownload.setBackgroundResource(R.drawable.data_management_upload_delete_icon);
                        holder.progressBar.setProgress(entity.getDownloadProgress());
                        holder.tvProressLabel.setText(entity.getDownloadProgress() + "%");
                    }
                }else{//进度为0或100
                    if(entity.isDownload()){
                        holder.ivDownload.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.tvProressLabel.setVisibility(View.GONE);
                    }else{
                        holder.ivDownload.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.tvProressLabel.setVisibility(View.GONE);
                    }
                }
            }
        }


        // Each callback reports the position captured at this bind. When no listener is set,
        // handlers attached at an earlier bind stay on the recycled views.
        if (null != listener) {//未设置点击监听时不绑定，避免空指针
            holder.rlOperateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.setOnClickLisenter(holder.rlOperateBtn,position);
                }
            });
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setOnItemClickLisenter(position);
                }
            });
            holder.ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping ivDownload, which shows the delete icon while a download is in
                    // progress, goes to the delete callback.
                    listener.setOnItemDeleteLisenter(position);
                }
            });
        }
    }


    //点击监听
    public interface IOnClickLisenter {
        /**
         * One listener receives all three row taps: the operate area (passed along with the
         * position), the whole row, and the download icon.
         */
        void setOnClickLisenter(View view, int position);
        void setOnItemClickLisenter(int position);
        void setOnItemDeleteLisenter(int position);
    }

    public void setOnItemClickListener(IOnClickLisenter listener) {
        // Affects only rows bound afterwards, so set it before data is shown, or refresh so that
        // visible rows get the handlers.
        this.listener = listener;
    }

}
