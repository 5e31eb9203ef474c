/*
 * Builds an Android acceptance-record table from a list of item models. The constructor does all
 * the work in one pass. It reads item codes and grading standards, fills one six-column result row
 * per item, and stacks a title cell for each distinct item code. It then splits every grading
 * standard on "|" into a padded grid of check-point cells. Equal neighbours in that grid are
 * merged horizontally, and vertical runs are drawn as bordered text views laid over the grid in a
 * FrameLayout. The two getters index the result rows built here, so they are only valid after
 * construction.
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
import com.ellelor.dems.model.bean.reform.AcceptanceDominantItemListModel;
import com.ellelor.dems.model.bean.reform.FormModel;
import com.ellelor.dems.model.bean.reform.SameNameEntity;
import com.ellelor.dems.model.bean.reform.VerticalInfoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 验收资料表格
 * 主控项目
 */
public class AcceptanceDominantFormView extends LinearLayout {
	public Context mContext;
	/**
	 * Distinct item codes, each paired with how many list entries share that code; filled by
	 * counting in mSameMap and then deduplicating.
	 */
	private List<SameNameEntity> mSameNameList;
	/**
	 * Occurrence count per item code, stored as a decimal string and re-parsed on every increment.
	 */
	private Map<String,String> mSameMap;
	/**
	 * Occurrence count, as a string, of each non-empty grading-standard piece across all rows;
	 * padding cells are not counted.
	 */
	private Map<String,String> mSameCheckNameMap;
	private List<VerticalInfoEntity> mVerticalInfoList;
	/**
	 * For each piece seen more than once, the first grid cell holding it (column-major scan) and
	 * how many later cells repeat the cell directly above.
	 */
	private Map<String,VerticalInfoEntity> mSameCheckMap;
	private int maxRow;
	public SixTextViewHorizontal[] stvhs;
	/**
	 * Default header labels; the constructor overwrites this with a new six-element array per row,
	 * so after construction it holds the last row's values.
	 */
	public String[] values = {"序号", "项目", "设计","质检验收结果", "监理验收结果", "甲方验收结果", "总承包", "其他"};//默认的第一行
	public List<String> itemCode;
	public List<String> gradingStandards;
	public TextView tv;
	public AcceptanceDominantFormView(Context context) {
		this(context, null);
	}

	public AcceptanceDominantFormView(Context context, AttributeSet attrs) {
		this(context, attrs, 0,new ArrayList<AcceptanceDominantItemListModel>());
	}

	/**
	 * The list is sized before the null check further down, so a null list fails here; an empty
	 * list yields no rows and skips the whole grading-standard grid.
	 */
	public AcceptanceDominantFormView(Context context, AttributeSet attrs, int defStyle,List<AcceptanceDominantItemListModel> acceptanceDominantItemList) {
		super(context, attrs, defStyle);
		this.mContext = context;
		int listSize = acceptanceDominantItemList.size();
		itemCode = new ArrayList<>();
		gradingStandards = new ArrayList<>();
		for(int i=0;i<listSize;i++){
			itemCode.add(acceptanceDominantItemList.get(i).getItemCode());
			gradingStandards.add(acceptanceDominantItemList.get(i).getGradingStandard());
		}
		View rootView = View.inflate(context,R.layout.item_acceptance_dominant_form_view, null);
		addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		tv = (TextView) rootView.findViewById(R.id.tv_project);
		if(acceptanceDominantItemList!=null &&acceptanceDominantItemList.size()!=0) {
			// Only the first item decides the heading: "0" gives 主控项目, "1" gives 一般项目, and any
			// other value leaves the layout's own text.
			switch (acceptanceDominantItemList.get(0).getIsGeneral()) {
				case "0":
					tv.setText("主控项目");
					break;
				case "1":
					tv.setText("一般项目");
					break;
			}
		}
		
		LinearLayout ll_studio = (LinearLayout) findViewById(R.id.studio);
		ll_studio.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		ll_studio.setOrientation(VERTICAL);
		
		stvhs = new SixTextViewHorizontal[listSize];
		for (int i = 0; i < listSize; i++) {
			stvhs[i] = new SixTextViewHorizontal(context);
			ll_studio.addView(stvhs[i]);
		}
		
		for (int row = 0; row < acceptanceDominantItemList.size(); row++) {
			String remark = acceptanceDominantItemList.get(row).getRemark();
			// Each eligibility flag maps to 合格 for "1", 无 for null or "", and 不合格 for any other
			// non-empty value; the same rule repeats for the next four flags.
			String zjResult = acceptanceDominantItemList.get(row).getZjEligible()!=null&&acceptanceDominantItemList.get(row).getZjEligible().equals("1") ? "合格" : (acceptanceDominantItemList.get(row).getZjEligible()!=null&&!acceptanceDominantItemList.get(row).getZjEligible().equals("")?"不合格" : "无");
			//监理验收结果
			String jlResult = acceptanceDominantItemList.get(row).getJlEligible()!=null&&acceptanceDominantItemList.get(row).getJlEligible().equals("1") ? "合格" : (acceptanceDominantItemList.get(row).getJlEligible()!=null&&!acceptanceDominantItemList.get(row).getJlEligible().equals("")?"不合格" : "无");
			String jfResult = acceptanceDominantItemList.get(row).getJfEligible()!=null&&acceptanceDominantItemList.get(row).getJfEligible().equals("1") ? "合格" : (acceptanceDominantItemList.get(row).getJfEligible()!=null&&!acceptanceDominantItemList.get(row).getJfEligible().equals("")?"不合格" : "无");
			String yfResult = acceptanceDominantItemList.get(row).getYfEligible()!=null&&acceptanceDominantItemList.get(row).getYfEligible().equals("1") ? "合格" : (acceptanceDominantItemList.get(row).getYfEligible()!=null&&!acceptanceDominantItemList.get(row).getYfEligible().equals("")?"不合格" : "无");
			String qtResult = acceptanceDominantItemList.get(row).getQtEligible()!=null&&acceptanceDominantItemList.get(row).getQtEligible().equals("1") ? "合格" : (acceptanceDominantItemList.get(row).getQtEligible()!=null&&!acceptanceDominantItemList.get(row).getQtEligible().equals("")?"不合格" : "无");
			// Column order is remark, then the five results zj, jl, jf, yf, qt, matching the six
			// text views of each SixTextViewHorizontal row.
			values = new String[6];
			values[0] = remark;
			values[1] = zjResult;
			values[2] = jlResult;
			values[3] = jfResult;
			values[4] = yfResult;
			values[5] = qtResult;
			for (int col = 0; col < 6; col++) {
				// 设置数据
				getTextView(row, col).setText(values[col]);
			}
		}
		LinearLayout ll_include = (LinearLayout) findViewById(R.id.title_include);
		ll_include.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		ll_include.setOrientation(VERTICAL);

		TitleTextView[] t = new TitleTextView[listSize];
		
		/**********  合并相同***********/
		mSameNameList = new ArrayList<>();
		mSameMap = new HashMap<>();
		// Counts how often each item code occurs, e.g. codes [A, A, B] give A→"2", B→"1".
		for(int i=0;i<itemCode.size();i++){
			if (mSameMap.containsKey(itemCode.get(i))) {
				int count = Integer.parseInt(mSameMap.get(itemCode.get(i)))+1;
				mSameMap.put(itemCode.get(i), count + "");
			} else {
				mSameMap.put(itemCode.get(i), "1");
			}
		}

		for(int i = 0;i<itemCode.size();i++){
			SameNameEntity sameName = new SameNameEntity();
			sameName.setSameNum(Integer.parseInt(mSameMap.get(itemCode.get(i))));
			sameName.setSameName(itemCode.get(i));
			mSameNameList.add(sameName);
		}
		// Keeps the first entry for each code, so [A(2), A(2), B(1)] becomes [A(2), B(1)], one
		// title per distinct code.
		mSameNameList = removeDuplicate(mSameNameList);

		for (int i = 0; i <mSameNameList.size(); i++) {
			SameNameEntity sameName = new SameNameEntity();
			sameName = mSameNameList.get(i);
			t[i] = new TitleTextView(mContext);
			t[i].getTitleTextView().setTextColor(Color.parseColor("#333333"));
			t[i].getTitleTextView().setTextSize(12);
			// The shared-row count for the code is handed to setRegin; stacked titles line up with
			// the result rows only when equal codes are adjacent in the input list.
			t[i].setRegin(sameName.getSameNum());
			t[i].getTitleTextView().setText(sameName.getSameName());
			ll_include.addView(t[i]);
		}

		/*************************************/
		
		int k[] = new int[gradingStandards.size()];
		maxRow = gradingStandards.size();
		// 得到每行的列数
		for (int j = 0; j < gradingStandards.size(); j++) {
			String[] tmp = null;  
			// Empty pieces are dropped, so "A|B||C" counts as three columns; the sort below only
			// serves to put the largest count last as maxCol.
			tmp = gradingStandards.get(j).split("\\|");
			List<String> list = new ArrayList<String>(); 
			for(int i = 0;i<tmp.length;i++) {
			    if(!tmp[i].equals("")){
			        list.add(tmp[i]);
			    }
			}
			k[j] = list.size();
		}
		// 升序排序
		for (int i = 0; i < k.length-1; i++) {
			for (int j = 0; j < k.length-1-i; j++) {
				if (k[j] > k[j+1]) {
					int temp = k[j];
					k[j] = k[j+1];
					k[j+1] = temp;
				}
			}
		}
		// 得到最大列
		if (k.length != 0) {
			int maxCol = k[k.length-1];
			
			// Grid is rows = number of items, columns = widest standard; every cell is filled by
			// the two loops below.
			FormModel[][] formModel = new FormModel[gradingStandards.size()][maxCol];
			List<SameNameEntity> nameList = new ArrayList<>();
			// 创建对象
			for (int row = 0; row < gradingStandards.size(); row++) {
				String[] tmp = null;  
				tmp = gradingStandards.get(row).split("\\|");
				List<String> list = new ArrayList<String>(); 
				for(int i = 0;i<tmp.length;i++) {
					if(!tmp[i].equals("")){
						list.add(tmp[i]);
						SameNameEntity sameName = new SameNameEntity();
						sameName.setSameName(tmp[i]);
						nameList.add(sameName);
					}
				}
				
				int colSize = list.size();
				// Each standard must contain at least one non-empty piece, otherwise colSize is 0
				// and this index is out of range.
				String lastStr = list.get(colSize-1);
				// 小于最大列的情况下，用最后一个值补齐
				if (colSize < maxCol) {
					for(int i = 0; i < maxCol-colSize; i++) {
						formModel[row][colSize+i] = new FormModel();
						formModel[row][colSize+i].setContent(lastStr);
					}
				}
				for(int col=0; col< colSize;col++) {
					formModel[row][col] = new FormModel();
					formModel[row][col].setContent(list.get(col));
				}
			}
			
			/**********  合并相同***********/
			
			mSameCheckNameMap = new HashMap<>();
			for(int i = 0; i < nameList.size(); i++){
				SameNameEntity entity = new SameNameEntity();
				entity = nameList.get(i);
				if(mSameCheckNameMap.containsKey(entity.getSameName())){
					int count = Integer.parseInt(mSameCheckNameMap.get(entity.getSameName())) + 1;
					mSameCheckNameMap.put(entity.getSameName(), count + "");
				} else {
					mSameCheckNameMap.put(entity.getSameName(), "1");
				}
			}

			mSameCheckMap = new HashMap<>();
			for(int col = 0; col < maxCol;col++) {
				for(int row = 0;row < maxRow;row++){
					//获取所占时长
						if(Integer.parseInt(mSameCheckNameMap.get(formModel[row][col].getContent())) > 1) {
							if (mSameCheckMap.containsKey(formModel[row][col].getContent())) {
								VerticalInfoEntity verticalInfo = new VerticalInfoEntity();
								verticalInfo = mSameCheckMap.get(formModel[row][col].getContent());
								if(row == 0){
									mSameCheckMap.put(formModel[row][col].getContent(), verticalInfo);
								} else {
									// Only a match with the cell directly above extends sameTime.
									// Example: rows "A|B" and "A|C" give A at (0,0) with sameTime
									// 2, and B and C are skipped as unique.
									if(formModel[row][col].getContent().equals(formModel[row-1][col].getContent())){
										verticalInfo.setSameTime(verticalInfo.getSameTime() + 1);
										mSameCheckMap.put(formModel[row][col].getContent(), verticalInfo);
									} else {
										mSameCheckMap.put(formModel[row][col].getContent(), verticalInfo);
									}
								}
							} else {
								VerticalInfoEntity verticalInfo = new VerticalInfoEntity();
								verticalInfo.setSameTime(1);
								verticalInfo.setMaxCol(maxCol);
								verticalInfo.setMaxRow(maxRow);
								verticalInfo.setMcotnet(formModel[row][col].getContent());
								verticalInfo.setPointX(col);
								verticalInfo.setPointY(row);
								mSameCheckMap.put(formModel[row][col].getContent(), verticalInfo);
							}
						}
				}
			}

			//获取不同的名字进行 修改文字


			List<SameNameEntity> mSameCheckNameList = removeDuplicate(nameList);

			/*************************************/
			LinearLayout ll_project = (LinearLayout) findViewById(R.id.ll_acceptance_project1);
			TextView tv_project = (TextView) findViewById(R.id.tv_acceptance_project1);
			// Columns are 400 raw pixels wide, while heights use dp; the overlay margins below use
			// the same 400-pixel step so they line up with this width.
			int i_width = maxCol*400;
			LayoutParams lp = new LayoutParams(i_width, dp2px(50));
			ll_project.setPadding(0, dp2px(10), 0, 0);
			tv_project.setLayoutParams(lp);
			
			
			//横向进行合并
			CheckPointTextView[][] t2 = new CheckPointTextView[gradingStandards.size()][maxCol];
			
			LinearLayout ll = new LinearLayout(mContext);
			FrameLayout fl = (FrameLayout) findViewById(R.id.project_include_frame);
			ll.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			ll.setOrientation(VERTICAL);
			LinearLayout[] line = new LinearLayout[gradingStandards.size()];
			for (int row = 0; row < gradingStandards.size(); row++) {
				//填充布局
				line[row] = new LinearLayout(mContext);
				LayoutParams layoutParams = new LayoutParams(i_width, dp2px(50));
				line[row].setLayoutParams(layoutParams);
				line[row].setOrientation(HORIZONTAL);
				for (int col = 0; col < maxCol; col++) {
					t2[row][col] = new CheckPointTextView(mContext);
					// Every cell starts with a span of 1 before any horizontal merging changes it.
					t2[row][col].setTime(1);
					//合并
					t2[row][col].resetArea();
					t2[row][col].setTextColor();
					t2[row][col].getPointCheck().setText(formModel[row][col].getContent());
					t2[row][col].getPointCheck().setTextColor(Color.parseColor("#333333"));
					line[row].addView(t2[row][col]);
				}

				// 横向合并
				int time = 1;
				int row1 = 0;
				int col1 = 0;
				for (col1 = 0; col1 < maxCol; col1++) {
					row1 = row + 1;
					// 竖向合并 最后一行不必考虑
					if ((row+1 < gradingStandards.size()) && formModel[row][col1].getContent().equals(formModel[row1][col1].getContent())) {
						if(t2[row1][col1] != null) {
							t2[row1][col1].getPointCheck().setVisibility(View.INVISIBLE);
						}
					}
					// 最后一列不必考虑
					if (col1+1 < maxCol) {
						// A run of equal neighbours removes each left cell and passes the running
						// count to the right one. For X, Y, Y, column 1 is removed and column 2
						// gets setTime(2); any break in the run resets the count to 1.
						if (formModel[row][col1].getContent().equals(formModel[row][col1+1].getContent())) {
							// 将左边的去除，合并到右边
							line[row].removeView(t2[row][col1]);
							time = time + 1;
							t2[row][col1+1].setTime(time);
							// 合并
							t2[row][col1+1].resetArea();
						} else {
							time = 1;
						}
					}
				}
				ll.addView(line[row]);
			}
			//添加的帧布局中
			fl.addView(ll);
			for(int i = 0;i <mSameCheckNameList.size();i++){
				if(mSameCheckMap.get(mSameCheckNameList.get(i).getSameName()) != null){
					VerticalInfoEntity verticalInfoEntity = new VerticalInfoEntity();
					verticalInfoEntity = mSameCheckMap.get(mSameCheckNameList.get(i).getSameName());
					TextView textView = new TextView(mContext);
					// An overlay cell spans sameTime rows of 50 dp and is offset to its first
					// cell; for the A example above it is 400 px wide, 100 dp tall, at (0, 0).
					FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(400, dp2px(verticalInfoEntity.getSameTime() * 50));
					textParams.setMargins(verticalInfoEntity.getPointX() * 400, dp2px(verticalInfoEntity.getPointY() * 50), 0, 0);
					if(verticalInfoEntity.getSameTime() == 1){
						textView.setTextSize(12);
					} else {
						textView.setTextSize(12);
					}
					textView.setTextColor(Color.parseColor("#333333"));
					textView.setText(verticalInfoEntity.getMcotnet());
					textView.setLayoutParams(textParams);
					textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_border));
					textView.setGravity(Gravity.CENTER);
					fl.addView(textView);
				}
			}
		}
	}
	
	/**
	 * 在列表中获取表单单行视图
	 * @param row 哪一行的表单
	 * @return 单行视图
	 */
	public SixTextViewHorizontal getSixTextViewHorizontal(int row) {
		// Valid rows run from 0 to the item count minus one, one per input model.
		return stvhs[row];
	}
	
	/**
	 * 从单表行视图中获取单元格视图
	 * @param row 哪一个表单行视图
	 * @param col 哪一个文本显示视图
	 * @return 文本显示视图
	 */
	public TextView getTextView(int row, int col) {
		// Columns 0 to 5 hold remark and the five results set in the constructor.
		return stvhs[row].getTextView(col);
	}
	/**
	 * Removes later entries whose name equals an earlier one, in place, and returns the same list;
	 * [A, B, A, C, B] becomes [A, B, C]. Scanning j downward keeps removals from shifting entries
	 * not yet checked.
	 */
	private static List<SameNameEntity> removeDuplicate(List<SameNameEntity> list) {
		for (int i = 0; i < list.size() - 1; i++) {
			String name = list.get(i).getSameName();
			for (int j = list.size() - 1; j > i; j--) {
				String name1 = list.get(j).getSameName();
				if (name1.equals(name)) {
					list.remove(j);
				}
			}
		}
		return list;
	}
	private int dp2px(int dpValue){
		// Converts dp to pixels with the display density; the cast truncates, so on a 1.5 density
		// 50 dp gives 75 px and 1 dp gives 1 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dpValue,getResources().getDisplayMetrics());
	}
}
