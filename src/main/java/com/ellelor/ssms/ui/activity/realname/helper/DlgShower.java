/*
 * Opens several kinds of pickers for an activity: a date dialog, a date and time popup, a
 * single-choice type dialog, and a multi-level project selector. Each writes the user's choice as
 * text into a TextView. The project tree is fetched once through CommHttp.getCommProjects with
 * this object as the HttpCallback. onHttpFinish caches the tree and fills the selector if it is
 * open. SelectorDialog then calls getNextSelectList one level at a time to drill into child nodes,
 * and calls finish with the final names and ids. instance() shares one object, so the cached tree,
 * the chosen project names and ids, and the last date and time stay in place across screens.
 */
package com.ellelor.ssms.ui.activity.realname.helper;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.obnerel.commonsurport.util.NullUtil;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.SingleDialog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.ACache;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.business.widget.timepopuwindow.DateDialogFragment;
import com.ellelor.csms.business.widget.timepopuwindow.TimePopupwindow;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts both as the selector's callback (getNextSelectList and finish) and as the HTTP callback for
 * the project list request.
 */
public class DlgShower implements SelectorDialog.ICallback, HttpCallback{
  private final static String TAG = "DlgShower";
  private AppCompatActivity mActivity;
  private TimePopupwindow mTimePopupwindow = null;
  /**
   * The last date and time picked in the popup. They are passed as the starting values whenever a
   * new TimePopupwindow is built, so the popup reopens on the previous choice.
   */
  private String mSelectDate = "";
  private String mSelectTime = "";
  /**
   * These three fields record what the cached popup was built for and are compared on every
   * showTimePopupwindow call.
   */
  private AppCompatActivity mTimePopupAct;
  private View mTimePopupView;
  private boolean mTimePopupWithTime;
  /**
   * Target for the date, time and project results. showMutipleTreeDlg overwrites it with its own
   * TextView, so a later date pick writes wherever it was last pointed.
   */
  private TextView mShowResultTV;
  private DateDialogFragment mDateDlg;
  private SingleDialog mSingleDialog;

  public void setShowDateTV(TextView showResultTV) {
    mShowResultTV = showResultTV;
  }

  /**
   * Reuses one DateDialogFragment. Its listener writes into whatever mShowResultTV is at the
   * moment of the pick, not the view that was set when the fragment was created.
   */
  public synchronized void timePopupDlg(AppCompatActivity activity) {
    mActivity = activity;
    if (null != mDateDlg && mDateDlg.isAdded()) {
      //避免重复点击时弹窗累加
      return;
    }
    if(mDateDlg == null) {
      mDateDlg = new DateDialogFragment();
      mDateDlg.setOnClickListener(new DateDialogFragment.
        DateBackListener() {

        @Override
        public void getData(String varDlgDate) {
          if(mShowResultTV != null) {
            mShowResultTV.setText(varDlgDate);
          }
        }
      });
    }

    mDateDlg.show(mActivity.getSupportFragmentManager(), "");
  }

  /**
   * The chosen date is written to mShowResultTV. When bWithTime is true, two spaces and the time
   * are appended to it.
   */
  public synchronized void showTimePopupwindow(AppCompatActivity
                                                 activity, View view, final
                                               boolean bWithTime) {
    mActivity = activity;
    // Created again whenever the activity, the anchor view or bWithTime differs from the last
    // call.
    if (mTimePopupwindow == null || mTimePopupAct != mActivity || mTimePopupView != view
      || mTimePopupWithTime != bWithTime) {
      mTimePopupAct = mActivity;
      mTimePopupView = view;
      mTimePopupWithTime = bWithTime;
      mTimePopupwindow = new TimePopupwindow(mActivity, view, new TimePopupwindow.
        DataBackListener() {

        @Override
        public void getData(String date, String time) {
          mSelectDate = date;
          mSelectTime = time;

          String selectDateTime = mSelectDate;
          if(bWithTime) {
            selectDateTime += "  " + time;
          }
          if(mShowResultTV != null) {
            mShowResultTV.setText(selectDateTime);
          }
        }
      }, mSelectDate, mSelectTime);
    }
    try {
      // The popup is only shown while the activity is not finishing. An exception thrown by show
      // is caught so that it does not reach the caller.
      if (!mActivity.isFinishing()) {
        mTimePopupwindow.show();
      }
    }catch(Exception e) {

    }
  }

  /**
   * Builds a new SingleDialog on every call from the items PersonnelAddHelper provides for the
   * given type. The chosen name goes into resultTV, not mShowResultTV, and a null selection leaves
   * the text unchanged.
   */
  public void showSingleDlg(AppCompatActivity activity, final TextView resultTV,
                            int type) {
    mActivity = activity;
    // Root entry handed to SingleDialog, together with the literal "2".
    SelectEntity rootSelectEntity = new SelectEntity();
    rootSelectEntity.setId("0");
    rootSelectEntity.setType("1");

    mSingleDialog = new
      SingleDialog(mActivity, rootSelectEntity, "2",
        new
          SingleDialog.DataBackListener() {

            @Override
            public void loadTypes() {

            }

            @Override
            public void getData(SelectEntity selectEntity) {
              if (selectEntity != null) {
                resultTV.setText(selectEntity.getName());
              }
            }
          });
    mSingleDialog.setSelectTitle("选择类型");
    List<SelectEntity> selectEntityList = PersonnelAddHelper.getInitSelecSingleList(type);

    mSingleDialog.setInitSelecList(selectEntityList, "");
    if (!mActivity.isFinishing()) {
      mSingleDialog.show();
    }

  }

  private static DlgShower mMutiSelectDlgShower;
  /**
   * Lazily creates the shared object on first use. Every caller of instance() then sees the same
   * cached tree and selections.
   */
  public static DlgShower instance() {
    if(null == mMutiSelectDlgShower) {
      mMutiSelectDlgShower = new DlgShower();
    }
    return mMutiSelectDlgShower;
  }

  /**
   * The full project tree from the last successful response. It stays empty until onHttpFinish
   * receives a non-empty list.
   */
  private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new
    ArrayList<ProjectTreeMultiInfo>();//初始化的时候要保存的
  /**
   * The names and ids from the last "snl" selection. They are passed into each new selector as its
   * preselection and are replaced in finish.
   */
  private List<String> mProjectNames = new ArrayList<>();//工地选中的选项名字
  private List<String> mProjectIds = new ArrayList<>();//工地选中的项目ID

  /**
   * Creates a new selector on every call, preset to the previous selection, with a select count of
   * 1 and the type "snl" that finish checks for. The selector is shown right away. When no tree is
   * cached yet, it opens without items and onHttpFinish fills it through mMutiSelectDlg once the
   * response arrives.
   */
  public void showMutipleTreeDlg(AppCompatActivity activity, TextView
                                   resultTV) {
    mActivity = activity;
    mShowResultTV = resultTV;

    mMutiSelectDlg = new SelectorDialog();

    mMutiSelectDlg.setTitle("选择项目");
    mMutiSelectDlg.setCallBack(this);
    mMutiSelectDlg.setSingleSelectName(mProjectNames);//工地选中的选项名字
    mMutiSelectDlg.setSingleSelectId(mProjectIds);//工地选中的选项ID
    // 往SelectDialog中传值并显示
    mMutiSelectDlg.setSelectCount(1);
    mMutiSelectDlg.setmType("snl");
    if (!NullUtil
      .isNull(mProjectTreeInfoList)) {
      mMutiSelectDlg.setInitSelecList(initSelectList(), "");
    } else {
      CommHttp.getCommProjects(this);
    }

    mMutiSelectDlg.show(mActivity.getSupportFragmentManager(), "tag");
  }

  private ArrayList<SelectInfo> initSelectList() {
    return getArraySelectList(mProjectTreeInfoList);

  }

  /**
   * Turns the tree's top-level nodes into selector items in the same order and skips null nodes.
   * An id or name is copied only when it is non-null, otherwise the SelectInfo keeps its default.
   */
  private ArrayList<SelectInfo> getArraySelectList(List<ProjectTreeMultiInfo>
                                                     mProjectTreeInfoList) {
    ArrayList<SelectInfo> selectEntityList = new ArrayList<>();
    for (int size = 0; size < mProjectTreeInfoList.size(); size++) {
      ProjectTreeMultiInfo projectTreeInfo = mProjectTreeInfoList.get(size);
      if (projectTreeInfo != null) {
        SelectInfo selectEntity = new SelectInfo();
        if (projectTreeInfo.getId() != null) {
          selectEntity.setId(projectTreeInfo.getId());
        }
        if (projectTreeInfo.getName() != null) {
          selectEntity.setName(projectTreeInfo.getName());
        }
        selectEntityList.add(selectEntity);
      }
    }
    return selectEntityList;
  }

  /**
   * The selector that is currently open. onHttpFinish only fills it while this is non-null, and
   * finish clears it.
   */
  private SelectorDialog mMutiSelectDlg;

  @Override
  public void finish(List names, List ids, String type) {
    if(NullUtil
      .isNull(ids)){
      return;
    }
    if (NullUtil
      .isNull(names)){
      return;
    }

    mMutiSelectDlg = null;

    ACache.get(mActivity);

    if ("snl"
      .compareTo(type) == 0) {//保存项目ID
      mProjectNames.clear();
      mProjectNames.addAll(names);

      mProjectIds.clear();
      mProjectIds.addAll(ids);
    }
    if (!NullUtil
      .isNull(mProjectNames)) {
      if (mShowResultTV != null) {
        mShowResultTV.setText(mProjectNames.get(mProjectNames.size() - 1));
      }
    }
  }

  /**
   * Maps a level number as a string to the children of the node chosen at that level. For example,
   * after choosing a top-level node at level 0, key "0" holds its children, and those children are
   * what the level 1 call searches.
   */
  private Map<String, List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;

  @Override
  public ArrayList<SelectInfo> getNextSelectList(int currentSelectLevel, int
    selectType, String key) {
    return getNextSelectList(currentSelectLevel, key);
  }

  @Override
  public ArrayList<SelectInfo> getNextSelectList(int currentSelectLevel,
                                                 String name) {
    if (mProjectTreeInfoList == null) {
      return null;
    }
    if (currentSelectLevel == 0) {

      for (int size = 0; size < mProjectTreeInfoList.size(); size++) {
        ProjectTreeMultiInfo projectTreeInfo = mProjectTreeInfoList.get(size);
        String compareName;
        if (StringUtils.isEmpty(projectTreeInfo.getName())) {
          compareName = projectTreeInfo.getName();
        } else {
          compareName = projectTreeInfo.getName();
        }
        if (projectTreeInfo != null && StringUtils.equals
          (name, compareName)) {
          if (mProjectTreeInfoMap == null) {
            mProjectTreeInfoMap = new HashMap<>();
          }
          List<ProjectTreeMultiInfo> projectTreeInfoList =
            projectTreeInfo
              .getList();
          // When the matched node has no children, the map entry for this level keeps its previous
          // value and an empty list is returned.
          if (projectTreeInfoList != null) {
            mProjectTreeInfoMap.put(currentSelectLevel + "",
              projectTreeInfoList);
          }
          ArrayList<SelectInfo> selectEntityList =
            new ArrayList<SelectInfo>();
          if (projectTreeInfoList != null) {
            for (int size2 = 0; size2 < projectTreeInfoList
              .size();
                 size2++) {
              ProjectTreeMultiInfo
                projectTreeInfos =
                projectTreeInfoList.get(size2);
              if (projectTreeInfos != null) {
                SelectInfo
                  selectEntity1 =
                  new SelectInfo();
                // Name and id are copied only when they are non-null, so the SelectInfo keeps its
                // defaults for missing values.
                if (projectTreeInfos
                  .getName() !=
                  null) {
                  selectEntity1
                    .setName(projectTreeInfos.getName());
                  if
                    (projectTreeInfos.getId
                      () != null) {
                    selectEntity1
                      .setId(projectTreeInfos.getId());
                  }
                } else {
                  if
                    (projectTreeInfos
                      .getName() != null) {
                    selectEntity1
                      .setName(projectTreeInfos
                        .getName());
                  }
                  if (projectTreeInfos.getId
                    () != null) {
                    selectEntity1
                      .setId(projectTreeInfos.getId());
                  }
                }
                selectEntityList
                  .add(selectEntity1);
              }
            }
          }
          return selectEntityList;
        }
      }
    } else {
      // Deeper levels depend on the parent level's entry that the previous call stored.
      if (mProjectTreeInfoMap != null && mProjectTreeInfoMap.get(
        (currentSelectLevel - 1) + "") != null) {
        for (int size = 0; size < mProjectTreeInfoMap.get((currentSelectLevel - 1) +
          "").size()
          ; size++) {
          ProjectTreeMultiInfo projectTreeInfo = mProjectTreeInfoMap
            .get
            ((currentSelectLevel - 1) + "").get(size);
          String compareName;
          if (StringUtils.isEmpty(projectTreeInfo.getName())) {
            compareName = projectTreeInfo.getName();
          } else {
            compareName = projectTreeInfo.getName();
          }
          if (projectTreeInfo != null && StringUtils.equals
            (name, compareName)) {
            if (mProjectTreeInfoMap == null) {
              mProjectTreeInfoMap = new HashMap<>();
            }
            List<ProjectTreeMultiInfo> projectTreeInfoList =
              projectTreeInfo
                .getList();
            if (projectTreeInfoList != null) {
              mProjectTreeInfoMap.put(currentSelectLevel + "",
                projectTreeInfoList);
            }
            ArrayList<SelectInfo> selectEntityList = new
              ArrayList<SelectInfo>();
            if (projectTreeInfoList != null) {
              for (int size2 = 0; size2 < projectTreeInfoList
                .size();
                   size2++) {
                ProjectTreeMultiInfo
                  projectTreeInfos =
                  projectTreeInfoList.get(size2);
                if (projectTreeInfos != null) {
                  SelectInfo selectEntity1 =
                    new SelectInfo();
                  if (projectTreeInfos
                    .getName() != null) {
                    selectEntity1
                      .setName(projectTreeInfos.getName());
                    if (projectTreeInfos.getId
                      () != null) {
                      selectEntity1
                        .setId(projectTreeInfos.getId());
                    }
                  } else {
                    if (projectTreeInfos
                      .getName() != null) {
                      selectEntity1
                        .setName(projectTreeInfos
                          .getName());
                    }
                    if (projectTreeInfos.getId
                      () != null) {
                      selectEntity1
                        .setId(projectTreeInfos.getId());
                    }
                  }
                  selectEntityList
                    .add(selectEntity1);
                }
              }
            }
            return selectEntityList;
          }
        }
      }
    }

    return null;
  }

  @Override
  public void onHttpFinish(ServerResponse result, Map<String, String> params,
                           String url) {
    // Rebuilt the same way as in CommHttp.getCommProjects, so only the project-list response is
    // handled and responses for any other URL are ignored.
    String requestUrl = AppConfig.WEBSERVICE_URL + AppConfig
            .GET_WISDOM_PROJECT_LIST;
    if (url.equals(requestUrl)) {
      // Success is a status of 0, compared as text. Any other status shows the server's message in
      // a toast and leaves the cache as it was.
      if (StringUtils.equals(result.getStatus() + "", "0")) {

        List<ProjectTreeMultiInfo> projectList = (List<ProjectTreeMultiInfo>)
                result
                        .getResult();

        // Only a non-empty result replaces the cached tree; an empty or null one keeps the
        // previous tree.
        if (projectList != null && projectList.size() > 0) {
          mProjectTreeInfoList = projectList;
          if (mMutiSelectDlg != null) {
            mMutiSelectDlg.setInitSelecList(initSelectList(), "");
          }
        }
      } else {
        AppContext.showToast(result.getMessage());
      }
    }
  }

  /**
   * Required by the selector callback interface; it does nothing here.
   */
  @Override
  public void clearData() {

  }

  /**
   * The four-list variant of finish is required by the interface but is not used for the "snl"
   * project selection.
   */
  @Override
  public void finish(List strings, List strings1, List strings2, List strings3, String s) {

  }
}
