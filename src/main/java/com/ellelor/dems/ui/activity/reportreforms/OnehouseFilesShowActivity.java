/*
 * Presenter-backed activity shell whose presenter factory returns null and whose setup, listener,
 * click handler and view callbacks are all empty, so it shows nothing and reacts to nothing. It
 * implements the same view contract as OnehouseFilesPicsActivity, so every callback that contract
 * requires is present but does nothing.
 */
package com.ellelor.dems.ui.activity.reportreforms;

import android.view.View;

import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.dems.contract.accept.IAcceptContract;
import com.ellelor.dems.model.bean.accept.Building;
import com.ellelor.dems.model.bean.accept.HidePhotosInfo;
import com.ellelor.dems.model.bean.accept.HouseChartInfo;
import com.ellelor.dems.model.bean.accept.OnehousefileInfo;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.util.List;

public class OnehouseFilesShowActivity extends BasePresenterActivity<IAcceptContract.OnehouseOnefilePresenter,IAcceptContract.OnehouseOnefileView> implements IAcceptContract.OnehouseOnefileView,View.OnClickListener{
    @Override
    protected IAcceptContract.OnehouseOnefilePresenter createPresenter() {
        // No presenter object is created for this screen.
        return null;
    }

    @Override
    public void setView() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setHousefiles(HouseChartInfo houseChartInfo) {

    }

    @Override
    public void setOnehousefileInfoCode(String s) {

    }

    @Override
    public void setUpImgOnehousefileList(List<OnehousefileInfo> uploadImgInfos) {

    }

    @Override
    public void setDelHouseHiddenPics(String string) {

    }

    @Override
    public void setHouseHiddenPics(HidePhotosInfo hidePhotosListInfos) {

    }

    @Override
    public void setQualityCheckerPeriods(List<ProjectTreeMultiInfo> list) {

    }

    @Override
    public void setQualityCheckerPartTree(List<Building> building) {

    }
}
