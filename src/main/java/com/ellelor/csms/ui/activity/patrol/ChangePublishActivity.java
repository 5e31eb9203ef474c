/*
 * Lets the user pick one person from a list passed in through the intent, with the entry whose id
 * matches the "personId" extra preselected, and hands the choice back to the caller. initView
 * reads both extras and flags the preselected entry before binding the list to the adapter. The
 * selected flags are stored on the list entities. selectPerson tracks the currently chosen entity
 * and is shared by the row-tap handler and the confirmation dialog. Pressing the commit button
 * opens that dialog, and confirming returns selectPerson with result code 2 before the screen
 * finishes.
 */
package com.ellelor.csms.ui.activity.patrol;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.ui.adapter.ChangePublishAdapter;
import com.ellelor.csms.ui.base.BaseActivity;

import java.util.ArrayList;

public class ChangePublishActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private ChangePublishAdapter mAdapter;
    private ArrayList<PersonInfoEntity> mNoticeUserList;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;
    /**
     * The entity currently flagged as selected. It stays null until a preselected id matches or a
     * row is tapped, and while it is null the confirm button refuses to return a result.
     */
    private PersonInfoEntity selectPerson;
    private String mPersonId;

    @Override
    public void setView() {
        setContentView(R.layout.activity_change_publish);
    }

    @Override
    protected void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.change_publish_person);
        TextView tvMod = (TextView) findViewById(R.id.tv_mod_btn);
        tvMod.setText(R.string.commit);

        // Both extras must be read before initPersonStatus runs, since it compares each list entry
        // against mPersonId.
        mPersonId = getIntent().getExtras().getString("personId");
        mNoticeUserList = (ArrayList<PersonInfoEntity>) getIntent().getSerializableExtra("mNoticeUserList");
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        tvNoData.setText(R.string.no_data);
        tvMod.setOnClickListener(this);

        // This runs before the adapter is created, so the first bind already shows the preselected
        // row.
        initPersonStatus();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChangePublishAdapter(this,mNoticeUserList);
        mRecyclerView.setAdapter(mAdapter);
        // A tap sets the flag only on the tapped position and clears it on every other entry, so
        // exactly one row ends up selected. For example, if index 0 was selected and index 2 is
        // tapped, the flags become false, false, true and selectPerson becomes entry 2.
        mAdapter.setOnItemClickListener(new ChangePublishAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(ChangePublishAdapter.MyViewHolder holder, View v, int position) {
                //设置其他不选中
                for (int i = 0; i < mNoticeUserList.size(); i++) {
                    if (i == position){
                        mNoticeUserList.get(i).setSelected(true);
                        selectPerson = mNoticeUserList.get(i);
                    }else {
                        mNoticeUserList.get(i).setSelected(false);
                    }
                }
                // The whole list is refreshed because the previously selected row could be
                // anywhere.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Compares every entry's id with mPersonId and flags only the matches. If several entries
     * share that id, all of them are flagged and selectPerson ends on the last one. If none match,
     * nothing is selected and selectPerson keeps its previous value, which is null on first entry.
     */
    private void initPersonStatus() {
        for (int i = 0; i < mNoticeUserList.size(); i++) {
            if (StringUtils.equals(mNoticeUserList.get(i).getId(),mPersonId)){
                mNoticeUserList.get(i).setSelected(true);
                selectPerson = mNoticeUserList.get(i);
            }else {
                mNoticeUserList.get(i).setSelected(false);
            }
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        // tv_mod_btn is the only view that registers this activity as its click listener.
        switch (v.getId()){
            case R.id.tv_mod_btn:
                showCommitDialog();
                break;
        }
    }

    /**
     * Builds a new dialog on every commit press from the delete-photo layout, reusing that
     * layout's info text and its confirm and cancel buttons.
     */
    private void showCommitDialog() {
        final Dialog mDialog = new Dialog(this, R.style.select_dialog);
        mDialog.setContentView(R.layout.alert_dialog_delete_photo);
        TextView mInfo = (TextView)mDialog.findViewById(R.id.tv_info);
        mInfo.setText(R.string.are_you_sure_change_publish);
        TextView confirmInspect = (TextView) mDialog.findViewById(R.id.confirm_inspect);
        TextView cancelInspect = (TextView) mDialog.findViewById(R.id.cancel_inspect);
        confirmInspect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no selection the dialog stays open and only a toast is shown.
                if (selectPerson == null){
                    AppContext.showToast("请选择人员");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("selectPerson",selectPerson);
                // The caller receives result code 2 and reads the chosen entity from the
                // "selectPerson" extra.
                setResult(2,intent);
                finish();
                mDialog.dismiss();
            }
        });
        cancelInspect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();

    }
}
