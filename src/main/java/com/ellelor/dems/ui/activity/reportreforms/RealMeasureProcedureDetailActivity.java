/*
 * Shows the detail of one acceptance record. It is started with a record id, asks the presenter
 * for the detail, and builds the whole form in one pass when the presenter calls back. setView
 * binds the sixteen header rows with empty values and calls request, which shows a loading
 * indicator. setRealMeasureProcedureDetail hides the indicator and fills the header, the dominant
 * item forms, a per-group totals table, a grading-standard grid with merged cells, five acceptance
 * lists and five image lists. Row i of itemCodes, gradingStandards and mGradingEnityList always
 * describes general item i, and two maps record repeated grid cells and their vertical runs.
 */
package com.ellelor.dems.ui.activity.reportreforms;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.DateFormat;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.dems.contract.reform.IReformContract;
import com.ellelor.dems.helper.AcceptanceDominantFormView;
import com.ellelor.dems.helper.AcceptanceListView;
import com.ellelor.dems.helper.CheckPointTextView;
import com.ellelor.dems.helper.FiveToneBthreeTextView;
import com.ellelor.dems.helper.FourEightTextViewHorizontal;
import com.ellelor.dems.helper.ImageListView;
import com.ellelor.dems.helper.TitleTextView;
import com.ellelor.dems.helper.TwoTextViewRelative;
import com.ellelor.dems.model.bean.reform.AcceptanceDominantItemListModel;
import com.ellelor.dems.model.bean.reform.AcceptanceRecordModel;
import com.ellelor.dems.model.bean.reform.FormModel;
import com.ellelor.dems.model.bean.reform.GradingEntity;
import com.ellelor.dems.model.bean.reform.PointModel;
import com.ellelor.dems.model.bean.reform.RegionAcceptanceRecordDetailInfoModel;
import com.ellelor.dems.model.bean.reform.RegionAcceptanceRecordInfoModel;
import com.ellelor.dems.model.bean.reform.SameNameEntity;
import com.ellelor.dems.model.bean.reform.VerticalInfoEntity;
import com.ellelor.dems.presenter.reform.RealMeasurePresenterImp;
import com.ellelor.dems.ui.adapter.reforms.HomeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealMeasureProcedureDetailActivity extends BasePresenterActivity<IReformContract.RealMeasurePresenter,IReformContract.RealMeasureView> implements IReformContract.RealMeasureView, View.OnClickListener {

    /**
     * Holds the grading-standard grid; it is hidden when the record has no general items.
     */
    public HorizontalScrollView hsvThreelayers;
    /**
     * Title above the grading grid, hidden together with it when there are no general items.
     */
    public TextView fuckTitle;
    /**
     * Main scroll container, made visible once a non-null detail arrives.
     */
    public ScrollView llMainContent;
    /**
     * Declared but not assigned in this class.
     */
    public FourEightTextViewHorizontal[] fourEightTextViewHorizontals;
    public HomeAdapter mAdapter;
    /**
     * Item codes of the general items in response order, appended in setRealMeasureProcedureDetail
     * and passed to every AcceptanceListView.
     */
    public List<String> itemCodes;
    /**
     * Raw grading-standard strings of the general items, in the same order as itemCodes. Each
     * string holds segments separated by '|', and each segment becomes one column of the grading
     * grid.
     */
    public List<String> gradingStandards;
    /**
     * Dominant items whose isGeneral flag is "0"; they fill the first dominant form.
     */
    public List<AcceptanceDominantItemListModel> isGeneralList;
    /**
     * Dominant items whose isGeneral flag is "1"; they fill the second form, which is only added
     * when this list is non-empty.
     */
    public List<AcceptanceDominantItemListModel> isNoGeneralList;
    /**
     * Point lists of one inspection group, one list per general item. The list is cleared and
     * refilled before each acceptance list view is built.
     */
    public List<List<PointModel>> checkpoints;
    /**
     * Heading that shows the procedure name and batch number.
     */
    public TextView tvBatchNo;
    public AcceptanceListView[] acceptanceListViews;
    public ImageListView[] imageListViews;
    /**
     * The sixteen label/value rows of the header, bound in setView by position from ttvrIds.
     */
    public TwoTextViewRelative[] twoTextViewRelatives;
    /**
     * Layout ids of the sixteen header rows. Index i here pairs with row i of values, so both
     * arrays must keep the same order and length.
     */
    public int[] ttvrIds = {R.id.ttvr_acceptance_site,R.id.ttvr_contractor_construction_unit,R.id.ttvr_team_name
            ,R.id.ttvr_team_leader,R.id.ttvr_one,R.id.ttvr_two,R.id.ttvr_three,R.id.ttvr_four,R.id.ttvr_five,R.id.ttvr_six
    ,R.id.ttvr_seven,R.id.ttvr_eight,R.id.ttvr_nine,R.id.ttvr_ten,R.id.ttvr_eleven,R.id.ttvr_twleve};
    /**
     * Label and value pairs for the sixteen header rows. Column 0 is the label and column 1 the
     * value. Values start empty and are replaced wholesale once the detail arrives.
     */
    public String[][] values = {{"验收部位", ""}, {"承包施工单位",""}
            , {"班组名称", ""}, {"班组负责人",""}, {"报验员",""},{"报验时间",""},{"质检员",""},{"检查时间",""},{"监理",""}
    ,{"检查时间",""},{"甲方人员",""},{"检查时间",""},{"总承包人员",""},{"检查时间",""},{"其他抽查人员",""},{"检查时间",""}};
    public String[] projectName = {"主控项目", "一般项目"};

    /**
     * Starts this screen for one record. The id travels as the "id" extra, and setView reads it
     * back before the first request.
     */
    public static void actionStart(Context context,String id) {
        Intent intent = new Intent(context, RealMeasureProcedureDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Record id taken from the launch intent, sent unchanged to the presenter.
     */
    public String id;

    /**
     * Part of the shared view contract; this screen does nothing with plain record lists.
     */
    @Override
    public void setRealMeasureRecord(List<AcceptanceRecordModel> data) {

    }


    @Override
    protected IReformContract.RealMeasurePresenter createPresenter() {
        return new RealMeasurePresenterImp();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Runs the set-up steps in a fixed order. It inflates the layout and binds views, then creates
     * the three row lists before request is called, because the detail callback appends to them.
     * Next it reads the id and writes the placeholder header. The request itself comes last.
     */
    @Override
    public void setView() {
        setContentView(R.layout.act_dems_realmeasure_procedure_detail);
        findViewById(R.id.iv_wifi_onff).setVisibility(View.GONE);
        llMainContent = (ScrollView) findViewById(R.id.ll_main_content);
        hsvThreelayers = (HorizontalScrollView) findViewById(R.id.hsv_three_layers);
        fuckTitle = (TextView) findViewById(R.id.fuck_title);
        itemCodes = new ArrayList<>();
        gradingStandards = new ArrayList<>();
        mGradingEnityList = new ArrayList<>();
        id = getIntent().getStringExtra("id");
        setTitle("验收表");
        tvBatchNo = (TextView) findViewById(R.id.tv_batchNo);
        // The loops use a fixed bound of 16, which must match the lengths of ttvrIds and values; a
        // shorter array would throw ArrayIndexOutOfBoundsException.
        twoTextViewRelatives = new TwoTextViewRelative[16];
        for (int i = 0; i < 16; i++) {
            twoTextViewRelatives[i] = (TwoTextViewRelative) findViewById(ttvrIds[i]);
        }
        for (int i = 0; i < 16; i++) {
            for (int j = 0; j < 2; j++) {
                twoTextViewRelatives[i].getTextView(j).setText(values[i][j]);
            }
        }
        // Loading starts only after every view above is bound, so the callback can fill them
        // directly.
        request();
    }

    /**
     * Shows the loading indicator and asks the presenter for the detail of the current id. The
     * answer comes back through setRealMeasureProcedureDetail, which hides the indicator again.
     */
    private void request() {
        initLoading("加载中...");
        getPresenter().getRealMeasureProcedureDetail(id);
    }

    @Override
    public void setListener() {

    }

    /**
     * Part of the shared view contract; this screen ignores record lists of this kind.
     */
    @Override
    public void setRealMeasureProcedureRecord(List<RegionAcceptanceRecordInfoModel> data) {

    }

    /**
     * Fills every section of the form from one detail object. A null detail only hides the loading
     * indicator and leaves the placeholders in place. The method appends to itemCodes,
     * gradingStandards and mGradingEnityList and adds views to the layout containers without
     * clearing them first.
     */
    @Override
    public void setRealMeasureProcedureDetail(RegionAcceptanceRecordDetailInfoModel data) {
        hideLoading();
        if (data != null) {
            if (data != null) {
                llMainContent.setVisibility(View.VISIBLE);
            }

            // A missing batch number gives the fixed heading text instead of a number; otherwise
            // the number is placed between the two literal parts.
            if(data == null || data != null && data.getBatchNo() == null ) {
                tvBatchNo.setText(data.getProcedureName()+"验收记录(第空批）");
            }
            else {
                tvBatchNo.setText(data.getProcedureName()+"验收记录(第" + data.getBatchNo() + "批）");
            }
            // Each null field becomes the literal "无". Time fields are formatted through
            // DateFormat.getTimeFormat. The report time also shows "无" when the reporting
            // inspector is null, even if a time is present.
            String[][] values1 = {{"验收部位", data.getRegionName() == null ? "无" : data.getRegionName()},
                    {"承包施工单位", data.getContractingPro() == null ? "无" : data.getContractingPro()},
                    {"班组名称", data.getTeamName() == null ? "无" : data.getTeamName()},
                    {"班组负责人", data.getLinker() == null ? "无" : data.getLinker()}, {"报验员", data.getTeamInspector() == null ? "无" : data.getTeamInspector()},
                    {"报验时间", data.getTeamInspectorCheckTime() == null ||data.getTeamInspector() == null ? "无" : DateFormat.getTimeFormat(data.getTeamInspectorCheckTime())}, {"质检员", data.getConstructionInspector() == null ? "无" : data.getConstructionInspector()},
                    {"检查时间", data.getConstructionInspectorCheckDate()== null ? "无" : DateFormat.getTimeFormat(data.getConstructionInspectorCheckDate())},{"监理", data.getSupervisorName() == null ? "无" : data.getSupervisorName()}
                    ,{"检查时间",data.getSupervisorCheckTime() == null ? "无" : DateFormat.getTimeFormat(data.getSupervisorCheckTime())},
                    {"甲方人员",data.getProjectOwnerName() == null ? "无" : data.getProjectOwnerName()},
                    {"检查时间",data.getProjectOwnerRandomTime() == null ? "无" :DateFormat.getTimeFormat(data.getProjectOwnerRandomTime())},
                    {"总承包人员",data.getProjectConstructionName() == null ? "无" : data.getProjectConstructionName()},
                    {"检查时间",data.getProjectConstructionRandomTime() == null ? "无" : DateFormat.getTimeFormat(data.getProjectConstructionRandomTime())},
                    {"其他抽查人员",data.getOtherInspectorName() == null ? "无" : data.getOtherInspectorName()},
                    {"检查时间",data.getOtherInspectorCheckTime() == null ? "无" : DateFormat.getTimeFormat(data.getOtherInspectorCheckTime())}};
            // Writes the filled pairs to the same sixteen header rows that setView bound, in the
            // same order.
            values = values1;
            for (int i = 0; i < 16; i++) {
                for (int j = 0; j < 2; j++) {
                    twoTextViewRelatives[i].getTextView(j).setText(values[i][j]);
                }
            }
            // Requires a non-null dominant item list. Each item's isGeneral value must also be
            // non-null, because a switch on a null String throws NullPointerException. Items whose
            // flag is neither "0" nor "1" go to neither group and are not shown.
            int size0 = data.getAcceptanceDominantItemList().size();
            isGeneralList = new ArrayList<>();
            isNoGeneralList = new ArrayList<>();
            for (int i = 0; i < size0; i++) {
                switch (data.getAcceptanceDominantItemList().get(i).getIsGeneral()) {
                    case "0":
                        isGeneralList.add(data.getAcceptanceDominantItemList().get(i));
                        break;
                    case "1":
                        isNoGeneralList.add(data.getAcceptanceDominantItemList().get(i));
                        break;
                }
            }
            LinearLayout ll0 = (LinearLayout) findViewById(R.id.include_acceptance_dominant_form);
            LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            ll0.setLayoutParams(params0);
            ll0.setOrientation(LinearLayout.VERTICAL);
            // The first group is always added, so at least one dominant form appears even when it
            // has no rows.
            List<List<AcceptanceDominantItemListModel>> acceptanceDominantItemListAll = new ArrayList<>();
            acceptanceDominantItemListAll.add(isGeneralList);
            //第二组为空则不显示
            if(isNoGeneralList.size() > 0) {
                acceptanceDominantItemListAll.add(isNoGeneralList);
            }
            // One AcceptanceDominantFormView per group, stacked vertically in the included
            // container in group order.
            AcceptanceDominantFormView[] acceptanceDominantFormViews = new AcceptanceDominantFormView[acceptanceDominantItemListAll.size()];
            for (int i = 0; i < acceptanceDominantItemListAll.size(); i++) {
                if (acceptanceDominantItemListAll.get(i) != null)  {
                    acceptanceDominantFormViews[i] = new AcceptanceDominantFormView(this,null,0,acceptanceDominantItemListAll.get(i));
                    ll0.addView(acceptanceDominantFormViews[i]);
                }
            }
            // Number of general items. A null list counts as 0, and this count sizes every
            // per-item loop below.
            int personnelSize = data.getAcceptanceGeneralItemList() == null ? 0 : data.getAcceptanceGeneralItemList().size();
            if((data.getAcceptanceGeneralItemList() == null || personnelSize == 0)) {
                fuckTitle.setVisibility(View.GONE);
            }
            // With no general items, the grading grid container is hidden; the grid build below is
            // also skipped because len will be empty.
            if(personnelSize == 0) {
                hsvThreelayers.setVisibility(View.GONE);
            }
            LinearLayout ll = (LinearLayout) findViewById(R.id.include1);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            ll.setLayoutParams(params);
            ll.setOrientation(LinearLayout.VERTICAL);
                // A single totals table with one row per general item. getText(row, group, column)
                // addresses a cell: group 0 to 4 follows the Zj, Jl, Jf, Yf and Qt fields, and
                // column 0, 1 and 2 hold point count, score and maximum difference.
                FiveToneBthreeTextView[] fiveToneBthreeTextViews = new FiveToneBthreeTextView[1];
                for (int i = 0; i < 1; i++) {
                    fiveToneBthreeTextViews[i] = new FiveToneBthreeTextView(this, null, 0,personnelSize);
                    ll.addView(fiveToneBthreeTextViews[i]);
                    for(int i0 = 0; i0 < personnelSize; i0++) {
                        fiveToneBthreeTextViews[i].getTvErrorRange(i0).setText(data.getAcceptanceGeneralItemList().get(i0).getErrorRange());
                        fiveToneBthreeTextViews[i].getText(i0, 0, 0).setText(data.getAcceptanceGeneralItemList().get(i0).getZjCheckPointSize());
                        fiveToneBthreeTextViews[i].getText(i0, 0, 1).setText(data.getAcceptanceGeneralItemList().get(i0).getZjScore());
                        fiveToneBthreeTextViews[i].getText(i0, 0, 2).setText(data.getAcceptanceGeneralItemList().get(i0).getZjCheckPointMaxDiff());
                        fiveToneBthreeTextViews[i].getText(i0, 1, 0).setText(data.getAcceptanceGeneralItemList().get(i0).getJlCheckPointSize());
                        fiveToneBthreeTextViews[i].getText(i0, 1, 1).setText(data.getAcceptanceGeneralItemList().get(i0).getJlScore());
                        fiveToneBthreeTextViews[i].getText(i0, 1, 2).setText(data.getAcceptanceGeneralItemList().get(i0).getJlCheckPointMaxDiff());
                        fiveToneBthreeTextViews[i].getText(i0, 2, 0).setText(data.getAcceptanceGeneralItemList().get(i0).getJfCheckPointSize());
                        fiveToneBthreeTextViews[i].getText(i0, 2, 1).setText(data.getAcceptanceGeneralItemList().get(i0).getJfScore());
                        fiveToneBthreeTextViews[i].getText(i0, 2, 2).setText(data.getAcceptanceGeneralItemList().get(i0).getJfCheckPointMaxDiff());
                        fiveToneBthreeTextViews[i].getText(i0, 3, 0).setText(data.getAcceptanceGeneralItemList().get(i0).getYfCheckPointSize());
                        fiveToneBthreeTextViews[i].getText(i0, 3, 1).setText(data.getAcceptanceGeneralItemList().get(i0).getYfScore());
                        fiveToneBthreeTextViews[i].getText(i0, 3, 2).setText(data.getAcceptanceGeneralItemList().get(i0).getYfCheckPointMaxDiff());
                        fiveToneBthreeTextViews[i].getText(i0, 3, 0).setText(data.getAcceptanceGeneralItemList().get(i0).getYfCheckPointSize());
                        fiveToneBthreeTextViews[i].getText(i0, 4, 0).setText(data.getAcceptanceGeneralItemList().get(i0).getQtCheckPointSize());
                        fiveToneBthreeTextViews[i].getText(i0, 4, 1).setText(data.getAcceptanceGeneralItemList().get(i0).getQtScore());
                        fiveToneBthreeTextViews[i].getText(i0, 4, 2).setText(data.getAcceptanceGeneralItemList().get(i0).getQtCheckPointMaxDiff());
                    }
                }
            LinearLayout ll9 = (LinearLayout) findViewById(R.id.title_include1);
            LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            ll.setLayoutParams(params9);
            ll.setOrientation(LinearLayout.VERTICAL);
            // One title view per general item, each showing that item's code, added in item order.
            TitleTextView[] titleTextViews = new TitleTextView[personnelSize];
            for(int titleIndex = 0; titleIndex < personnelSize; titleIndex++) {
                titleTextViews[titleIndex] = new TitleTextView(this);
                ll9.addView(titleTextViews[titleIndex]);
                titleTextViews[titleIndex].getTitleTextView().setText(data.getAcceptanceGeneralItemList().get(titleIndex).getItemCode());
            }
                // Fills the three row lists in response order, so that index i in itemCodes,
                // gradingStandards and mGradingEnityList refers to the same item. Each
                // GradingEntity pairs an item code with its raw grading string.
                for (int i2 = 0; i2 < personnelSize; i2++) {
                    GradingEntity gradingEntity = new GradingEntity();
                    gradingStandards.add(data.getAcceptanceGeneralItemList().get(i2).getGradingStandard());
                    itemCodes.add(data.getAcceptanceGeneralItemList().get(i2).getItemCode());
                    gradingEntity.setGradingCode(data.getAcceptanceGeneralItemList().get(i2).getItemCode());
                    gradingEntity.setGradingContent(data.getAcceptanceGeneralItemList().get(i2).getGradingStandard());
                    mGradingEnityList.add(gradingEntity);
                }
                // len[i] is the number of non-empty '|' segments in row i. For "A||B" the split
                // gives "A", "", "B", so len is 2. String.split also drops trailing empty strings.
                // maxRow is the number of rows.
                int[] len = new int[gradingStandards.size()];
                maxRow = gradingStandards.size();
                for (int i6 = 0; i6 < gradingStandards.size(); i6++) {
                    String[] strings1 = gradingStandards.get(i6).split("\\|");
                    List<String> strings2 = new ArrayList<>();
                    for (int i7 = 0; i7 < strings1.length; i7++) {
                        if (!strings1[i7].equals("")) {
                            strings2.add(strings1[i7]);
                        }
                    }
                    len[i6] = strings2.size();
                }
                // Bubble sort into ascending order, so the last element is the longest row. For
                // example [3,1,2] becomes [1,2,3] and maxLen is 3. The sorted array is used for
                // nothing else.
                for (int i6 = 0; i6 < len.length - 1; i6++) {
                    for (int j = 0; j < len.length - 1 - i6; j++) {
                        if (len[j] > len[j + 1]) {
                            int temp = len[j];
                            len[j] = len[j + 1];
                            len[j + 1] = temp;
                        }
                    }
                }
                List<SameNameEntity> sameNameList = new ArrayList<>();
                List<SameNameEntity> result = new ArrayList<>();
                // An empty len means no general items, and the whole grading grid is skipped.
                if (len.length != 0) {
                    int maxLen = len[len.length - 1];
                    // Grid of cell texts, one row per item and maxLen columns. Every cell is
                    // filled below, so later reads never meet a null cell.
                    FormModel[][] formModels = new FormModel[gradingStandards.size()][maxLen];
                    for (int i6 = 0; i6 < mGradingEnityList.size(); i6++) {
                        String tempGradingCode = mGradingEnityList.get(i6).getGradingCode();
                        // Requires a non-null grading string with at least one non-empty segment,
                        // because lastContent below reads the final element of gradingContents.
                        String[] strings = mGradingEnityList.get(i6).getGradingContent().split("\\|");
                        List<String> gradingContents = new ArrayList<>();
                        for (int i7 = 0; i7 < strings.length; i7++) {
                            if (!strings[i7].equals("")) {
                                gradingContents.add(strings[i7]);
                                // One SameNameEntity is recorded per non-empty segment. It pairs
                                // the segment text with the code prefix of its column depth, and
                                // these pairs later decide which cells merge vertically.
                                SameNameEntity sameEntity = new SameNameEntity();
                                sameEntity.setSameName(strings[i7]);
                                // Takes the first i7 * 2 + 1 characters of the item code, padded
                                // with ".0" like the lookup code below. For the second segment of
                                // code "1.2.3" this is "1.2". Note that i7 counts empty segments too.
                                String paddedCode = tempGradingCode;
                                while (paddedCode.length() < i7 * 2 + 1) {
                                    paddedCode += ".0";
                                }
                                String subCode = paddedCode.substring(0, i7 * 2 + 1);
                                if (i7 == strings.length && subCode.length() < (maxLen) * 2 + 1) {
                                    subCode += ".0";
                                }
                                sameEntity.setSameCode(subCode);
                                sameNameList.add(sameEntity);
                            }
                        }
                        // Rows shorter than maxLen are padded with their last segment. With maxLen
                        // 3, "A|B" fills the row as A, B, B, and the horizontal merge below then
                        // joins the two B cells.
                        int thisLen = gradingContents.size();
                        String lastContent = gradingContents.get(thisLen - 1);
                        if (thisLen < maxLen) {
                            for (int i8 = 0; i8 < maxLen - thisLen; i8++) {
                                formModels[i6][thisLen + i8] = new FormModel();
                                formModels[i6][thisLen + i8].setContent(lastContent);
                            }
                        }

                        for (int j = 0; j < thisLen; j++) {
                            formModels[i6][j] = new FormModel();
                            formModels[i6][j].setContent(gradingContents.get(j));
                        }
                    }
                    // Counts each name-code key, stored as decimal strings. With codes "1.1" and
                    // "1.2" both starting with segment "A", the first segment uses prefix "1", so
                    // key "A-1" reaches "2". Only keys with a count above 1 can form a vertical
                    // merge.
                    mSameCheckNameMap = new HashMap<>();
                    for (int i = 0; i < sameNameList.size(); i++) {
                        SameNameEntity entity = new SameNameEntity();
                        entity = sameNameList.get(i);
                        String key = entity.getSameName() + "-" + entity.getSameCode();
                        if (mSameCheckNameMap.containsKey(key)) {
                            int rowTim = Integer.parseInt(mSameCheckNameMap.get(key)) + 1;
                            mSameCheckNameMap.put(key, rowTim + "");
                        } else {
                            mSameCheckNameMap.put(key, "1");
                        }
                    }
                    mSameCheckMap = new HashMap<>();
                    for (int col = 0; col < maxLen; col++) {
                        for (int row = 0; row < maxRow; row++) {
                            String sameCode = itemCodes.get(row);
                            int idx = col * 2 + 1;
                            String itemCodeTest = sameCode;
                            if (sameCode.length() < maxLen * 2 + 1) {
                                int m = (maxLen * 2 + 1) - sameCode.length();
                                for (int iw = 0; iw < m / 2; iw++) {
                                    itemCodeTest += ".0";
                                }
                            }
                            String keyNew = formModels[row][col].getContent() + "-" + itemCodeTest.substring(0, idx);
                            String pointX = itemCodeTest.charAt(itemCodeTest.length() - 1) + "";
                            // The first hit of a repeated key stores its start cell (column as
                            // pointX, row as pointY), the cell text and a run length of 1. A later
                            // hit adds 1 only when the cell directly above has the same key, so
                            // the run grows only through adjacent rows. Example: rows "A|B" and
                            // "A|C" with codes "1.1" and "1.2" give key "A-1" at (0,0) with run
                            // length 2.
                            if (mSameCheckNameMap.get(keyNew) != null && Integer.parseInt(mSameCheckNameMap.get(keyNew)) > 1) {
                                if (mSameCheckMap.containsKey(keyNew)) {
                                    VerticalInfoEntity verticalInfoEntity = new VerticalInfoEntity();
                                    verticalInfoEntity = mSameCheckMap.get(keyNew);
                                    if (row == 0) {
                                        mSameCheckMap.put(keyNew, verticalInfoEntity);
                                    } else if (keyNew.equals(formModels[row - 1][col].getContent() + "-" + itemCodeTest.substring(0, idx))) {
                                        verticalInfoEntity.setSameTime(verticalInfoEntity.getSameTime() + 1);
                                        mSameCheckMap.put(keyNew, verticalInfoEntity);
                                    } else {
                                        mSameCheckMap.put(keyNew, verticalInfoEntity);
                                    }
                                } else {
                                    VerticalInfoEntity verticalInfoEntity = new VerticalInfoEntity();
                                    verticalInfoEntity.setSameTime(1);
                                    verticalInfoEntity.setMaxCol(maxLen);
                                    verticalInfoEntity.setMaxRow(maxRow);
                                    verticalInfoEntity.setMcotnet(formModels[row][col].getContent());
                                    verticalInfoEntity.setPointX(col);
                                    verticalInfoEntity.setPointY(row);
                                    mSameCheckMap.put(keyNew, verticalInfoEntity);
                                }
                            }
                        }
                    }
                    // Keeps the first entry of each name-code pair, so each vertical run is drawn
                    // once. The call removes entries from sameNameList itself and returns that
                    // same list.
                    result = removeDuplicateCode(sameNameList);
                    LinearLayout LlAcceptanceProject = (LinearLayout) findViewById(R.id.ll_acceptance_project);
                    TextView tvAcceptanceProject = (TextView) findViewById(R.id.tv_acceptance_project);
                    // The header width is maxLen * 400 raw pixels, matching the 400 pixel column
                    // width used for the overlay labels below. The height is 50 dp.
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(maxLen * 400, dp2px(50));
                    LlAcceptanceProject.setPadding(0, dp2px(10), 0, 0);
                    tvAcceptanceProject.setLayoutParams(params1);
                    CheckPointTextView[][] checkPointTextViews = new CheckPointTextView[gradingStandards.size()][maxLen];
                    LinearLayout llVertical = new LinearLayout(this);
                    LinearLayout.LayoutParams paramsVertical = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    FrameLayout frameLayout = (FrameLayout) findViewById(R.id.project_include_frame1);
                    llVertical.setLayoutParams(paramsVertical);
                    llVertical.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout[] linearLayouts = new LinearLayout[gradingStandards.size()];
                    // Builds one horizontal row per item with maxLen CheckPointTextViews, each set
                    // to span 1 before being added. The rows stack in a vertical layout, which is
                    // placed first in the FrameLayout so the overlay labels added later draw on
                    // top of it.
                    for (int i10 = 0; i10 < gradingStandards.size(); i10++) {
                        linearLayouts[i10] = new LinearLayout(this);
                        LinearLayout.LayoutParams params10 = new LinearLayout.LayoutParams(maxLen * 400, dp2px(50));
                        linearLayouts[i10].setLayoutParams(params10);
                        linearLayouts[i10].setOrientation(LinearLayout.HORIZONTAL);
                        for (int i11 = 0; i11 < maxLen; i11++) {
                            checkPointTextViews[i10][i11] = new CheckPointTextView(this);
                            checkPointTextViews[i10][i11].setTime(1);
                            checkPointTextViews[i10][i11].resetArea();
                            checkPointTextViews[i10][i11].setTextColor();
                            linearLayouts[i10].addView(checkPointTextViews[i10][i11]);
                            checkPointTextViews[i10][i11].getPointCheck().setText(formModels[i10][i11].getContent());
                        }
                        // Merges equal neighbours within a row. When a cell equals the cell to its
                        // right, the left view is removed and the right view's span is raised to
                        // k. For example, "A,B,B" keeps A and gives the last B a span of 2. k
                        // starts at 1 for every run of equal cells.
                        for (int i11 = 0, k = 1; i11 < maxLen; i11++) {
                            // When the cell below holds the same text, its text is made invisible
                            // but its view keeps its space. The overlay label drawn later then
                            // shows the shared text once across both rows.
                            if (i10 + 1 < gradingStandards.size()) {
                                if (formModels[i10][i11].getContent().equals(formModels[i10 + 1][i11].getContent())) {
                                    if (checkPointTextViews[i10 + 1][i11] != null) {
                                        checkPointTextViews[i10 + 1][i11].getPointCheck().setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                            if (i11 + 1 < maxLen) {
                                if (formModels[i10][i11].getContent().equals(formModels[i10][i11 + 1].getContent())) {
                                    linearLayouts[i10].removeView(checkPointTextViews[i10][i11]);
                                    k++;
                                    checkPointTextViews[i10][i11 + 1].setTime(k);
                                    checkPointTextViews[i10][i11 + 1].resetArea();
                                } else {
                                    k = 1;
                                }
                            }

                        }
                        llVertical.addView(linearLayouts[i10]);
                    }
                    // The grid goes into the FrameLayout before any overlay, because FrameLayout
                    // draws its children in the order they were added.
                    frameLayout.addView(llVertical);

                    // Adds one overlay label per recorded vertical run. It is 400 pixels wide and
                    // run length times 50 dp high, placed at pointX * 400 pixels and pointY * 50
                    // dp. For a run at (0,0) of length 2, the label covers the first cell of both
                    // rows. Keys never recorded in mSameCheckMap get no label.
                    for (int i12 = 0; i12 < result.size() ; i12++) {
                        String sameKey = result.get(i12).getSameName() + "-" + result.get(i12).getSameCode();
                        if (mSameCheckMap.get(sameKey) != null) {
                            VerticalInfoEntity verticalInfoEntity = new VerticalInfoEntity();
                            verticalInfoEntity = mSameCheckMap.get(sameKey);
                            TextView textView = new TextView(this);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(400, dp2px(verticalInfoEntity.getSameTime() * 50));
                            layoutParams.setMargins(verticalInfoEntity.getPointX() * 400, dp2px(verticalInfoEntity.getPointY() * 50), 0, 0);
                            if (verticalInfoEntity.getSameTime() == 1) {
                                textView.setTextSize(12);
                            } else {
                                textView.setTextSize(12);
                            }
                            textView.setTextColor(Color.parseColor("#333333"));
                            textView.setText(verticalInfoEntity.getMcotnet());
                            textView.setLayoutParams(layoutParams);
                            textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_border));
                            textView.setGravity(Gravity.CENTER);
                            frameLayout.addView(textView);
                        }
                    }
                }
            LinearLayout ll2 = (LinearLayout) findViewById(R.id.include_1);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            ll.setLayoutParams(params2);
            ll.setOrientation(LinearLayout.VERTICAL);
            // Five acceptance list views, one per entry of titles. The title order fixes index 0
            // to 4, and the attachment section relies on the same order.
            acceptanceListViews = new AcceptanceListView[5];
            titles = new ArrayList<>();
            titles.add("施工方（质检员）");
            titles.add("监理");
            titles.add("甲方");
            titles.add("总承包");
            titles.add("其他抽查");

            List<PointModel> data0 = new ArrayList<>();
            checkpoints = new ArrayList<>();

            //显示部分
            if (data.getAcceptanceGeneralItemList() != null && data.getAcceptanceGeneralItemList().size() != 0) {
                for (int i = 0; i < titles.size(); i++) {
                    String string = titles.get(i);
                    int q = -1;
                    // Maps the title to a group index 0 to 4, which picks the Zj, Jl, Jf, Yf or Qt
                    // point lists below.
                    switch (string) {
                        case "施工方（质检员）":
                            q = 0;
                            break;
                        case "监理":
                            q = 1;
                            break;
                        case "甲方":
                            q = 2;
                            break;
                        case "总承包":
                            q = 3;
                            break;
                        case "其他抽查":
                            q = 4;
                            break;
                    }
                    switch (q) {
                        case 0:
                            // checkpoints is a single shared list. It is cleared and refilled with
                            // the chosen group's point list for every item, then handed to the
                            // view built just after.
                            checkpoints.clear();
                            for (int j = 0; j < personnelSize; j++) {
                                checkpoints.add(data.getAcceptanceGeneralItemList().get(j).getZjPointList());
                            }
                            break;
                        case 1:
                            checkpoints.clear();
                            for (int j = 0; j < personnelSize; j++) {
                                checkpoints.add(data.getAcceptanceGeneralItemList().get(j).getJlPointList());
                            }
                            break;
                        case 2:
                            checkpoints.clear();
                            for (int j = 0; j < personnelSize; j++) {
                                checkpoints.add(data.getAcceptanceGeneralItemList().get(j).getJfPointList());
                            }
                            break;
                        case 3:
                            checkpoints.clear();
                            for (int j = 0; j < personnelSize; j++) {
                                checkpoints.add(data.getAcceptanceGeneralItemList().get(j).getYfPointList());
                            }
                            break;
                        case 4:
                            checkpoints.clear();
                            for (int j = 0; j < personnelSize; j++) {
                                checkpoints.add(data.getAcceptanceGeneralItemList().get(j).getQtPointList());
                            }
                            break;
                    }
                    acceptanceListViews[i] = new AcceptanceListView(this, null, 0, personnelSize, checkpoints, itemCodes, gradingStandards, mGradingEnityList);
                    ll2.addView(acceptanceListViews[i]);
                }



                // Fills one row per general item in each list view with error range, item code,
                // point count, score and maximum difference for that view's group. The count is
                // the size of the group's point list, so those lists must be non-null.
                for (int k = 0; k < titles.size(); k++) {
                    for (int j = 0; j < personnelSize; j++) {
                        acceptanceListViews[k].getTwentyThreeTextView(j).getTvErrorRange().setText(data.getAcceptanceGeneralItemList().get(j).getErrorRange());
                        acceptanceListViews[k].getTwentyThreeTextView(j).getTvId().setText(data.getAcceptanceGeneralItemList().get(j).getItemCode());
                        String string = titles.get(k);
                        int q = -1;
                        switch (string) {
                            case "施工方（质检员）":
                                q = 0;
                                break;
                            case "监理":
                                q = 1;
                                break;
                            case "甲方":
                                q = 2;
                                break;
                            case "总承包":
                                q = 3;
                                break;
                            case "其他抽查":
                                q = 4;
                                break;
                        }
                        switch (q) {
                            case 0:
                                acceptanceListViews[k].getTwentyThreeTextView(j).getTvCheckPointer().setText(data.getAcceptanceGeneralItemList().get(j).getZjPointList().size() + "");
                                acceptanceListViews[k].getTwentyThreeTextView(j).getTvZjScore().setText(data.getAcceptanceGeneralItemList().get(j).getZjScore());
                                acceptanceListViews[k].getTwentyThreeTextView(j).getTvZjCheckPointMaxDiff().setText(data.getAcceptanceGeneralItemList().get(j).getZjCheckPointMaxDiff());
                                break;
                            case 1:
                                acceptanceListViews[k].getTwentyThreeTextView(j).getTvCheckPointer().setText(data.getAcceptanceGeneralItemList().get(j).getJlPointList().size() + "");
                                acceptanceListViews[k].getTwentyThreeTextView(j).getTvZjScore().setText(data.getAcceptanceGeneralItemList().get(j).getJlScore());
                                acceptanceListViews[k].getTwentyThreeTextView(j).getTvZjCheckPointMaxDiff().setText(data.getAcceptanceGeneralItemList().get(j).getJlCheckPointMaxDiff());
                                break;
                            case 2:
                                acceptanceListViews[k].getTwentyThreeTextView(j).getTvCheckPointer().setText(data.getAcceptanceGeneralItemList().get(j).getJfPointList().size() + "");
                                acceptanceListViews[k].getTwentyThreeTextView(j).getTvZjScore().setText(data.getAcceptanceGeneralItemList().get(j).getJfScore());
                                acceptanceListViews[k].getTwentyThreeTextView(j).getTvZjCheckPointMaxDiff().setText(data.getAcceptanceGeneralItemList().get(j).getJfCheckPointMaxDiff());
                                break;
                            case 3:
                                acceptanceListViews[k].getTwentyThreeTextView(j).getTvCheckPointer().setText(data.getAcceptanceGeneralItemList().get(j).getYfPointList().size() + "");
                                acceptanceListViews[k].getTwentyThreeTextView(j).getTvZjScore().setText(data.getAcceptanceGeneralItemList().get(j).getYfScore());
                                acceptanceListViews[k].getTwentyThreeTextView(j).getTvZjCheckPointMaxDiff().setText(data.getAcceptanceGeneralItemList().get(j).getYfCheckPointMaxDiff());
                                break;
                            case 4:
                                acceptanceListViews[k].getTwentyThreeTextView(j).getTvCheckPointer().setText(data.getAcceptanceGeneralItemList().get(j).getQtPointList().size() + "");
                                acceptanceListViews[k].getTwentyThreeTextView(j).getTvZjScore().setText(data.getAcceptanceGeneralItemList().get(j).getQtScore());
                                acceptanceListViews[k].getTwentyThreeTextView(j).getTvZjCheckPointMaxDiff().setText(data.getAcceptanceGeneralItemList().get(j).getQtCheckPointMaxDiff());
                                break;
                        }
                    }
                    acceptanceListViews[k].setTitle(titles.get(k));
                }
            }



            // Attachment counts per group, with a null list counting as 0.
            int zjSize = data.getZjAcceptanceAttachList() == null ? 0 : data.getZjAcceptanceAttachList().size();
            int jlSize = data.getJlAcceptanceAttachList() == null ? 0 : data.getJlAcceptanceAttachList().size();
            int jfSize = data.getJfAcceptanceAttachList() == null ? 0 : data.getJfAcceptanceAttachList().size();
            int yfSize = data.getYfAcceptanceAttachList() == null ? 0 : data.getYfAcceptanceAttachList().size();
            int qtSize = data.getQtAcceptanceAttachList() == null ? 0 : data.getQtAcceptanceAttachList().size();
            // The image section is built unless all five attachment lists are null; a non-null
            // empty list is enough to build it.
            if (!(data.getZjAcceptanceAttachList() == null && data.getJlAcceptanceAttachList() == null && data.getJfAcceptanceAttachList() == null && data.getYfAcceptanceAttachList() == null && data.getQtAcceptanceAttachList() == null)) {
                LinearLayout ll4 = (LinearLayout) findViewById(R.id.image_include);
                LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                ll.setLayoutParams(params4);
                ll.setOrientation(LinearLayout.VERTICAL);
                ArrayList<String> zjPaths = new ArrayList<>();
                ArrayList<String> jlPaths = new ArrayList<>();
                ArrayList<String> jfPaths = new ArrayList<>();
                ArrayList<String> yfPaths = new ArrayList<>();
                ArrayList<String> qtPaths = new ArrayList<>();
                // Collects the attachment paths of each group, dropping any path that
                // StringUtils.isEmpty rejects.
                if (data.getZjAcceptanceAttachList() != null && data.getZjAcceptanceAttachList().size() > 0) {
                    for (int i = 0; i < zjSize; i++) {
                        if (!StringUtils.isEmpty(data.getZjAcceptanceAttachList().get(i).getAttachPath())) {
                            zjPaths.add(data.getZjAcceptanceAttachList().get(i).getAttachPath());
                        }
                    }
                }
                if (data.getJlAcceptanceAttachList() != null && data.getJlAcceptanceAttachList().size() > 0) {
                    for (int i = 0; i < jlSize; i++) {
                        if (!StringUtils.isEmpty(data.getJlAcceptanceAttachList().get(i).getAttachPath())) {
                            jlPaths.add(data.getJlAcceptanceAttachList().get(i).getAttachPath());
                        }
                    }
                }
                if (data.getJfAcceptanceAttachList() != null && data.getJfAcceptanceAttachList().size() > 0) {
                    for (int i = 0; i < jfSize; i++) {
                        if (!StringUtils.isEmpty(data.getJfAcceptanceAttachList().get(i).getAttachPath())) {
                            jfPaths.add(data.getJfAcceptanceAttachList().get(i).getAttachPath());
                        }
                    }
                }
                if (data.getYfAcceptanceAttachList() != null && data.getYfAcceptanceAttachList().size() > 0) {
                    for (int i = 0; i < yfSize; i++) {
                        if (!StringUtils.isEmpty(data.getYfAcceptanceAttachList().get(i).getAttachPath())) {
                            yfPaths.add(data.getYfAcceptanceAttachList().get(i).getAttachPath());
                        }
                    }
                }
                if (data.getQtAcceptanceAttachList() != null && data.getQtAcceptanceAttachList().size() > 0) {
                    for (int i = 0; i < qtSize; i++) {
                        if (!StringUtils.isEmpty(data.getQtAcceptanceAttachList().get(i).getAttachPath())) {
                            qtPaths.add(data.getQtAcceptanceAttachList().get(i).getAttachPath());
                        }
                    }
                }

                // One ImageListView per title, in titles order, each showing that group's paths.
                imageListViews = new ImageListView[titles.size()];
                for (int i = 0; i < titles.size(); i++) {
                    String string = titles.get(i);
                    int q = -1;
                    switch (string) {
                        case "施工方（质检员）":
                            q = 0;
                            break;
                        case "监理":
                            q = 1;
                            break;
                        case "甲方":
                            q = 2;
                            break;
                        case "总承包":
                            q = 3;
                            break;
                        case "其他抽查":
                            q = 4;
                            break;
                    }
                    switch (q) {
                        case 0:
                            imageListViews[i] = new ImageListView(this, null, 0, zjPaths);
                            ll4.addView(imageListViews[i]);
                            break;
                        case 1:
                            imageListViews[i] = new ImageListView(this, null, 0, jlPaths);
                            ll4.addView(imageListViews[i]);
                            break;
                        case 2:
                            imageListViews[i] = new ImageListView(this, null, 0, jfPaths);
                            ll4.addView(imageListViews[i]);
                            break;
                        case 3:
                            imageListViews[i] = new ImageListView(this, null, 0, yfPaths);
                            ll4.addView(imageListViews[i]);
                            break;
                        case 4:
                            imageListViews[i] = new ImageListView(this, null, 0, qtPaths);
                            ll4.addView(imageListViews[i]);
                            break;
                    }
                }
                for (int i = 0; i < titles.size(); i++) {
                    imageListViews[i].setTitle(titles.get(i));
                }
                // A group with no usable paths keeps its view but hides its title. The fixed
                // indices 0 to 4 rely on the title order set above.
                if (zjPaths.size() == 0) {
                    imageListViews[0].getTvTitle().setVisibility(View.GONE);
                }
                if (jlPaths.size() == 0) {
                    imageListViews[1].getTvTitle().setVisibility(View.GONE);
                }
                if (jfPaths.size() == 0) {
                    imageListViews[2].getTvTitle().setVisibility(View.GONE);
                }
                if (yfPaths.size() == 0) {
                    imageListViews[3].getTvTitle().setVisibility(View.GONE);
                }
                if (qtPaths.size() == 0) {
                    imageListViews[4].getTvTitle().setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Removes later entries whose name equals an earlier one, keeping first occurrences in order;
     * for names A, B, A the result is A, B. The inner loop runs downward so removals never shift
     * indices it has yet to visit. It changes the given list and returns that same list.
     */
    private static List<SameNameEntity> removeDuplicate(List<SameNameEntity> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            String s = list.get(i).getSameName();
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getSameName().equals(s)) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * Same removal as removeDuplicate, but two entries match only when both name and code are
     * equal, so "A" with code "1" and "A" with code "2" both stay.
     */
    private static List<SameNameEntity> removeDuplicateCode(List<SameNameEntity> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            String sameKey = list.get(i).getSameName() + "-" + list.get(i).getSameCode();
            for (int j = list.size() - 1; j > i; j--) {
                String testKey = list.get(j).getSameName() + "-" + list.get(j).getSameCode();
                if (testKey.equals(sameKey)) {
                    list.remove(j);
                }
            }
        }
        return list;
    }
    /**
     * Number of general items, used as the row count when the grid is scanned column by column.
     */
    private int maxRow;
    /**
     * GradingEntity per general item pairing its code with its raw grading string, in the same
     * order as itemCodes.
     */
    private List<GradingEntity> mGradingEnityList;
    private List<SameNameEntity> mSameNameList;
    private List<SameNameEntity> mSameCheckList;
    /**
     * The five group titles whose order fixes the group index for the list and image sections.
     */
    List<String> titles;
    private Map<String, String> mSameMap;
    /**
     * Count of each segment-name and code-prefix key, as a decimal string, filled from
     * sameNameList.
     */
    private Map<String, String> mSameCheckNameMap;
    /**
     * Vertical run per repeated key: its start cell, text and number of adjacent rows, used to
     * place the overlay labels.
     */
    private Map<String, VerticalInfoEntity> mSameCheckMap;
    private List<VerticalInfoEntity> mVerticalInfoList;


    /**
     * Converts dp to pixels with the screen density and truncates the result. At density 3, 50 dp
     * gives 150 pixels.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Returns true to the base activity for its loading handling.
     */
    @Override
    protected boolean hasLoading() {
        return true;
    }

}
