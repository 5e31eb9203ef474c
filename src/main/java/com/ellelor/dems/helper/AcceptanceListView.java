/*
 * Builds a read-only acceptance table in the full constructor from four inputs: per-column
 * checkpoint values, item codes, grading standard strings and grading entities. The checkpoint
 * lists fill one TwentyThreeTextView per column, and the item codes fill the title column. Each
 * grading entity's '|' separated content becomes one row of a FormModel grid, padded out to the
 * widest row. That grid is drawn as rows of CheckPointTextView cells: equal right neighbours are
 * merged by widening, and runs of equal cells in a column get taller TextViews laid over a
 * FrameLayout, using counting maps built just before.
 */
package com.ellelor.dems.helper;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.dems.model.bean.reform.FormModel;
import com.ellelor.dems.model.bean.reform.GradingEntity;
import com.ellelor.dems.model.bean.reform.PointModel;
import com.ellelor.dems.model.bean.reform.SameNameEntity;
import com.ellelor.dems.model.bean.reform.VerticalInfoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AcceptanceListView extends LinearLayout {

    /**
     * One view per checkpoint column, indexed like checkpoint; getTwentyThreeTextView and
     * setCheckPointText read it, so any index must be below colNum.
     */
    public TwentyThreeTextView[] tttvs;
    public Context mContext;
    /**
     * The outer list is per column and the inner list is per point; setCheckPointText(i, j) reads
     * element j of list i.
     */
    public List<List<PointModel>> checkpoint;
    public List<String> itemCode;
    public List<String> gradingStandards;
    /**
     * Maps each item code to how many times it occurs, stored as a decimal string that is parsed
     * and rewritten on every repeat.
     */
    private Map<String, String> mSameMap;
    private List<SameNameEntity> mSameNameList;
    /**
     * Maps a 'content-codePrefix' key to the VerticalInfoEntity of its topmost cell and the length
     * of its run down the column.
     */
    private Map<String, VerticalInfoEntity> mSameCheckMap;
    /**
     * Uses the same 'content-codePrefix' keys as mSameCheckMap, counted over every tagged grading
     * segment; only keys counted more than once are considered for vertical merging.
     */
    private Map<String, String> mSameCheckNameMap;
    private List<SameNameEntity> mSameCheckList;
    /**
     * Equals gradingStandards.size() and bounds the row loop of the vertical pass, which also
     * indexes itemCode by row, so itemCode needs at least this many entries.
     */
    private int maxRow;
    private List<VerticalInfoEntity> mVerticalInfoList;
    private List<GradingEntity> mGradingEnityList;

    public TextView tv;
    public TextView tvTitleCheckpoint;

    public TwentyThreeTextView getTwentyThreeTextView(int i) {
        return tttvs[i];
    }

    public AcceptanceListView(Context context) {
        this(context, null);
    }

    public AcceptanceListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0, null, null, null, null);
    }
    
    
    /**
     * rowNum is handed to super as the style attribute. colNum must not exceed checkpoint.size()
     * or itemCode.size(), and gradingStandards must be non-empty. gradingEnityList may not have
     * more entries than gradingStandards, because its index chooses a FormModel row.
     */
    public AcceptanceListView(Context context, AttributeSet attrs, int rowNum, int colNum, List<List<PointModel>> checkpoint, List<String> itemCode, List<String> gradingStandards,
                              List<GradingEntity> gradingEnityList) {
        super(context, attrs, rowNum);
        mContext = context;
        this.itemCode = itemCode;
        this.gradingStandards = gradingStandards;
        this.mGradingEnityList = gradingEnityList;
        View view = View.inflate(context, R.layout.item_acceptance_list_view, null);
        LinearLayout ll_container = (LinearLayout) view.findViewById(R.id.ll_container);
        // Bubble sort ascending puts the largest column size last: sizes 2, 0, 5 sort to 0, 2, 5
        // and give maxCount 5. That value sets the cell count of every row view and the title
        // width.
        int[] pointCount = new int[colNum];
        int maxCount;//最多检查项点个数
        // Counts the columns with at least one point; when none have any, the checkpoint container
        // is hidden.
        int hide_checkPoint=0;
        for (int colIndex = 0; colIndex < colNum; colIndex++) {
            if(checkpoint.get(colIndex).size()!=0){
                hide_checkPoint+=1;
            }
            pointCount[colIndex] = checkpoint.get(colIndex).size();
        }
        //采用冒泡法把数组元素从小到大排列
        for (int j = 0; j < pointCount.length - 1; j++) {
            for (int i = 0; i < pointCount.length - 1-j; i++) {
                if (pointCount[i] > pointCount[i + 1]) {
                    int temp = pointCount[i];
                    pointCount[i] = pointCount[i + 1];
                    pointCount[i + 1] = temp;
                }
            }
        }
        if (pointCount.length!=0){
            maxCount = pointCount[pointCount.length - 1];
        }else{
            maxCount=0;
        }
        if(hide_checkPoint==0){
            ll_container.setVisibility(View.GONE);
        }
        // The inflated layout must be added before the findViewById calls on this view below,
        // which search only its children.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tv = (TextView) view.findViewById(com.necer.R.id.title);

        // Must be stored before the loop below, since setCheckPointText reads this field rather
        // than the parameter.
        this.checkpoint = checkpoint; //得到所有检查项数据

        LinearLayout include = (LinearLayout) findViewById(R.id.include);
        include.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        include.setOrientation(LinearLayout.VERTICAL);
        tttvs = new TwentyThreeTextView[colNum];//得到横向检查项个数
        for (int i = 0; i < colNum; i++) {
            if(hide_checkPoint>0&&checkpoint.get(i).size()==0){
                tttvs[i] = new TwentyThreeTextView(context, null, 0,maxCount);
                include.addView(tttvs[i]);
                // The width is maxCount * 150 raw pixels, not dp, while the height is 50 dp; the
                // same values are applied again on every pass of the loop.
                LayoutParams layoutParams = new LayoutParams(maxCount * 150, dp2px(50));
                tvTitleCheckpoint = (TextView) view.findViewById(R.id.tv_title_checkpoint);
                tvTitleCheckpoint.setLayoutParams(layoutParams);
            }else{
                tttvs[i] = new TwentyThreeTextView(context, null, 0,maxCount);
                include.addView(tttvs[i]);
                LayoutParams layoutParams = new LayoutParams(maxCount * 150, dp2px(50));
                tvTitleCheckpoint = (TextView) view.findViewById(R.id.tv_title_checkpoint);
                tvTitleCheckpoint.setLayoutParams(layoutParams);
            }
            // An empty column gets its first cell blanked only when some other column has points,
            // which assumes the row view has a cell at index 0.
            if (checkpoint.get(i).size() == 0) {
                if(hide_checkPoint>0) {
                    tttvs[i].getText(0).setText("");
                }
            } else {
                for (int j = 0; j < checkpoint.get(i).size(); j++) {
                    setCheckPointText(i, j);
                }
            }
        }

        //标准项目以及检查内容项竖向合并
        LinearLayout title_include = (LinearLayout) findViewById(R.id.title_include);
        include.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        include.setOrientation(LinearLayout.VERTICAL);
        TitleTextView[] titleTextViews = new TitleTextView[colNum];
        mSameNameList = new ArrayList<>();
        mSameMap = new HashMap<String, String>();
        //标准项目
        for (int i = 0; i < itemCode.size(); i++) {
            if (mSameMap.containsKey(itemCode.get(i))) {
                String value = mSameMap.get(itemCode.get(i));
                int sameNum = Integer.parseInt(value) + 1;
                mSameMap.put(itemCode.get(i), sameNum + "");
            } else {
                mSameMap.put(itemCode.get(i), "1");
            }
        }
        // Builds one entity per item code carrying its total count, so duplicates share the same
        // count until removeDuplicate keeps only the first of each.
        for (int i = 0; i < itemCode.size(); i++) {
            SameNameEntity entity = new SameNameEntity();
            entity.setSameNum(Integer.parseInt(mSameMap.get(itemCode.get(i))));
            entity.setSameName(itemCode.get(i));
            mSameNameList.add(entity);
        }
        //过滤名称重复出现
        mSameNameList = removeDuplicate(mSameNameList);
        for (int i = 0; i < colNum; i++) {
            titleTextViews[i] = new TitleTextView(mContext);
            title_include.addView(titleTextViews[i]);
            // The titles take the first colNum codes in input order, duplicates included.
            titleTextViews[i].getTitleTextView().setText(itemCode.get(i));//设置标准项目
        }
        //得到项目类型列数，多少项类型
        int rowCount[] = new int[gradingStandards.size()];
        maxRow = gradingStandards.size();
        for (int i = 0; i < gradingStandards.size(); i++) {
            String[] listSignle = gradingStandards.get(i).split("\\|");
            List<String> tempList = new ArrayList<>();
            for (int j = 0; j < listSignle.length; j++) {
                String[] item = gradingStandards.get(i).split("\\|");
                if (!item[j].equals("")) {
                    tempList.add(item[j]);
                }
            }
            rowCount[i] = tempList.size();
        }
        //采用冒泡法把数组元素从小到大依次排列
        for (int j = 0; j < rowCount.length - 1; j++) {
            for (int i = 0; i < rowCount.length - 1 - j; i++) {
                if (rowCount[i] > rowCount[i + 1]) {
                    int temp = rowCount[i];
                    rowCount[i] = rowCount[i + 1];
                    rowCount[i + 1] = temp;
                }
            }
        }
        // An empty gradingStandards leaves rowCount empty, and this index becomes -1 and throws.
        int rowMaxCount = rowCount[rowCount.length - 1]; //得到列数（有多少类型检查项点）
        FormModel[][] formModels = new FormModel[gradingStandards.size()][rowMaxCount];
        List<SameNameEntity> mSameCheckList = new ArrayList<>();
        // Each row is filled left to right with its segments, then padded to rowMaxCount with its
        // last segment. "A|B" with rowMaxCount 4 becomes A,B,B,B, which the horizontal merge later
        // joins. Segment j is tagged with the first 2j+1 characters of gradingCode.
        for (int i = 0; i < mGradingEnityList.size(); i++) {
            String gradingCode = mGradingEnityList.get(i).getGradingCode();
            String gradingContent = mGradingEnityList.get(i).getGradingContent();
            String content[] = gradingContent.split("\\|");
            List<String> list = new ArrayList<>();
            for (int j = 0; j < content.length; j++) {
                if (!content[j].equals("")) {
                    list.add(content[j]);
                    SameNameEntity sameNameEntity = new SameNameEntity();
                    sameNameEntity.setSameName(content[j]);
                    // A short gradingCode is padded with ".0", the same way as the lookup code below.
                    String paddedCode = gradingCode;
                    // Example: gradingCode '1.2' gives '1' for j = 0 and '1.2' for j = 1. For j =
                    // 2 it is padded to '1.2.0', which gives '1.2.0'.
                    while (paddedCode.length() < j * 2 + 1) {
                        paddedCode += ".0";
                    }
                    String sameCodeContent = paddedCode.substring(0, j * 2 + 1);
                    if ((j == content.length) && sameCodeContent.length() < (rowMaxCount * 2 + 1)) {
                        sameCodeContent = itemCode + (".0");
                    }
                    sameNameEntity.setSameCode(sameCodeContent);
                    mSameCheckList.add(sameNameEntity);
                }
            }
            int count = list.size();//得到一行总共多少列项目名
            // The last non-empty segment is used for padding; content with no non-empty segment
            // leaves count at 0, and this get throws.
            String tempSingle = list.get(count - 1);
            if (count < rowMaxCount) {
                for (int j = 0; j < rowMaxCount - count; j++) {
                    formModels[i][count + j] = new FormModel();
                    formModels[i][count + j].setContent(tempSingle);
                }
            }
            for (int h = 0; h < count; h++) {
                formModels[i][h] = new FormModel();
                formModels[i][h].setContent(list.get(h));
            }
        }
        //统计相同检查项目的个数
        mSameCheckNameMap = new HashMap<>();
        // Counts each 'content-codePrefix' key over all tagged segments, again as decimal strings,
        // so the same text under different code prefixes is counted separately.
        for (int i = 0; i < mSameCheckList.size(); i++) {
            SameNameEntity sameNameEntityCheck = new SameNameEntity();
            sameNameEntityCheck = mSameCheckList.get(i);
            String jointForMatch = sameNameEntityCheck.getSameName() + "-" + sameNameEntityCheck.getSameCode();
            if (mSameCheckNameMap.containsKey(jointForMatch)) {
                String value = mSameCheckNameMap.get(jointForMatch);
                int sameNum = Integer.parseInt(value) + 1;
                mSameCheckNameMap.put(jointForMatch, sameNum + "");
            } else {
                mSameCheckNameMap.put(jointForMatch, "1");
            }
        }
        mSameCheckMap = new HashMap<>();
        // The prefix length 2v+1 differs for each column, so a key can match in only one column,
        // and walking the rows top down makes its first hit the topmost cell.
        for (int v = 0; v < rowMaxCount; v++) {
            for (int h = 0; h < maxRow; h++) {
                String code = itemCode.get(h);
                int spanLength = v * 2 + 1;
                if (code.length() < (rowMaxCount * 2 + 1)) {
                    int diffLength = rowMaxCount * 2 + 1 - code.length();
                    for (int t = 0; t < diffLength / 2; t++) {
                        code += ".0";
                    }
                }
                String jointForMatch = (formModels[h][v].getContent()) + "-" + code.substring(0, spanLength);
                String floorSpan = code.charAt(code.length() - 1) + "";
                // Cells whose key was never counted are skipped and get no overlay.
                if (mSameCheckNameMap.get(jointForMatch) == null) {
                    continue;
                }
                if (Integer.parseInt(mSameCheckNameMap.get(jointForMatch)) > 1) {
                    // A repeat extends the run only when the cell directly above has the identical
                    // key; a repeat further down the column leaves the entity unchanged. Example:
                    // in column 0, rows 0 to 2 all 'A' under prefix '1' end with pointX 0, pointY
                    // 0 and sameTime 3.
                    if (mSameCheckMap.containsKey(jointForMatch)) {
                        VerticalInfoEntity entity = new VerticalInfoEntity();
                        entity = mSameCheckMap.get(jointForMatch);
                        if (h == 0) {
                            mSameCheckMap.put(jointForMatch, entity);
                        } else if (jointForMatch.equals((formModels[h - 1][v].getContent()) + "-" + code.substring(0, spanLength))) {
                            entity.setSameTime(entity.getSameTime() + 1);
                            mSameCheckMap.put(jointForMatch, entity);
                        } else {
                            mSameCheckMap.put(jointForMatch, entity);
                        }
                    } else {
                        VerticalInfoEntity entity = new VerticalInfoEntity();
                        entity.setSameTime(1);
                        entity.setMaxCol(rowMaxCount);
                        entity.setMaxRow(maxRow);
                        entity.setMcotnet(formModels[h][v].getContent());
                        entity.setPointX(v);
                        entity.setPointY(h);
                        mSameCheckMap.put(jointForMatch, entity);
                    }
                } else {
                    continue;
                }
            }
        }


        // Removes repeated keys in place from mSameCheckList, so each key yields at most one
        // overlay below.
        List<SameNameEntity> mSameCheckList1 = removeDuplicateCode(mSameCheckList); //得到过滤后的总数列表
        LinearLayout acceptanceProject = (LinearLayout) findViewById(R.id.ll_acceptance_project);
        TextView tv_acceptance_project = (TextView) findViewById(R.id.tv_acceptance_project);
        // Widths here are raw pixels, 400 per grid column, matching the CheckPointTextView cells.
        tv_acceptance_project.setLayoutParams(new LayoutParams(rowMaxCount * 400, dp2px(50)));

        CheckPointTextView[][] checkPointTextViews = new CheckPointTextView[gradingStandards.size()][rowMaxCount];
        //每个项目名下的子项。
        FrameLayout frameLayoutChild = (FrameLayout) findViewById(R.id.project_include_frame11);
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout[] ll = new LinearLayout[gradingStandards.size()];
        for (int h = 0; h < gradingStandards.size(); h++) {
            ll[h] = new LinearLayout(mContext);
            LayoutParams layoutParams = new LayoutParams(rowMaxCount * 400, dp2px(50));
            ll[h].setLayoutParams(layoutParams);
            ll[h].setOrientation(LinearLayout.HORIZONTAL);
            for (int v = 0; v < rowMaxCount; v++) {
                // Each cell starts one unit wide, 400 px, before the merge pass widens some of
                // them.
                checkPointTextViews[h][v] = new CheckPointTextView(mContext);
                checkPointTextViews[h][v].setTime(1);
                checkPointTextViews[h][v].resetArea();
                checkPointTextViews[h][v].setTextColor();
                ll[h].addView(checkPointTextViews[h][v]);
                checkPointTextViews[h][v].getPointCheck().setText(formModels[h][v].getContent());
            }
            // A cell equal to its right neighbour is removed, and the neighbour is widened to
            // times*400 px, where times counts the merges so far in the current run. A,B,B,B ends as A at
            // 400 px and B at 1200 px.
            int times = 1;
            for (int v = 0; v < rowMaxCount; v++) {
                //竖向合并
                if ((h + 1 < gradingStandards.size()) && (formModels[h][v].getContent()).equals(formModels[h + 1][v].getContent())) {
                    if (checkPointTextViews[h + 1][v] != null)
                        checkPointTextViews[h + 1][v].getPointCheck().setVisibility(View.INVISIBLE);
                }
                if (((v + 1) < rowMaxCount) && (formModels[h][v].getContent()).equals(formModels[h][v + 1].getContent())) {
                    ll[h].removeView(checkPointTextViews[h][v]);
                    times++;
                    checkPointTextViews[h][v + 1].setTime(times);
                    checkPointTextViews[h][v + 1].resetArea();
                } else {
                    times = 1;
                }
            }
            linearLayout.addView(ll[h]);
        }

        frameLayoutChild.addView(linearLayout);
        // Each distinct key with a recorded run gets one bordered TextView in the FrameLayout,
        // placed pointX * 400 px from the left and 50 dp per row from the top. For example, pointX
        // 1, pointY 2 and sameTime 3 give a 400 px by 150 dp box at left 400 px, top 100 dp. A key
        // counted twice but never contiguous still gets a one-row box.
        for (int i = 0; i < mSameCheckList1.size(); i++) {
            String jointForMatch = mSameCheckList1.get(i).getSameName() + "-" + mSameCheckList1.get(i).getSameCode();
            if (mSameCheckMap.get(jointForMatch) == null) {
                continue;
            }
            VerticalInfoEntity verticalInfoEntity = new VerticalInfoEntity();
            verticalInfoEntity = mSameCheckMap.get(jointForMatch);
            TextView textView = new TextView(mContext);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(400, dp2px(50 *verticalInfoEntity.getSameTime()));
            layoutParams.setMargins(verticalInfoEntity.getPointX() * 400, dp2px(50 * verticalInfoEntity.getPointY()), 0, 0);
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
            frameLayoutChild.addView(textView);
        }
    }

    /**
     * 设置检查项的的值
     */
    public void setCheckPointText(int i, int j) {
        // Shows the point's real value as text and turns it opaque red when its checked result is
        // the string '0'; i and j must be valid indices into both checkpoint and tttvs.
        tttvs[i].getText(j).setText(checkpoint.get(i).get(j).getRealVal()+"");
        if(checkpoint.get(i).get(j).getCheckedResult()!=null&&checkpoint.get(i).get(j).getCheckedResult().equals("0")){
            tttvs[i].getText(j).setTextColor(0xffff0000);
        }
    }

    /**
     * 标准项目去重
     */
    private static List<SameNameEntity> removeDuplicate(List<SameNameEntity> list) {
        // Keeps the first entity of each name and returns the same list, changed in place.
        // Scanning i downward keeps the unvisited indices valid after each remove, so names a, b,
        // a, a leave a, b.
        for (int h = 0; h < list.size() - 1; h++) {
            SameNameEntity entityH = list.get(h);
            String codeH = entityH.getSameName();
            for (int i = list.size() - 1; i > h; i--) {
                SameNameEntity entityI = list.get(i);
                String codeI = entityI.getSameName();
                if (codeI.equals(codeH)) {
                    list.remove(i);
                }
            }
        }
        return list;
    }

    /**
     * 检查项去重
     */
    private static List<SameNameEntity> removeDuplicateCode(List<SameNameEntity> list) {
        // Works like removeDuplicate, but two entities count as duplicates only when both name and
        // code match.
        for (int h = 0; h < list.size() - 1; h++) {
            SameNameEntity entityH = list.get(h);
            String codeH = entityH.getSameName() + "-" + entityH.getSameCode();
            for (int i = list.size() - 1; i > h; i--) {
                SameNameEntity entityI = list.get(i);
                String codeI = entityI.getSameName() + "-" + entityI.getSameCode();
                if (codeI.equals(codeH)) {
                    list.remove(i);
                }
            }
        }
        return list;
    }

    /**
     * Sets the text of the title view found in the constructor through a library R id.
     */
    public void setTitle(String name) {
        tv.setText(name);
    }

    /**
     * 格式化布局的最小尺寸
     *
     * @param dp
     * @return
     */
    private int dp2px(int dp) {
        // The float result is truncated toward zero, so 50 dp at density 1.33 gives 66.5 and
        // returns 66.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        return size;
    }

}
