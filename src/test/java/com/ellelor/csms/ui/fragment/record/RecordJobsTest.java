/*
 * Exercises the record lists and the INSPECT statistics report against TestBackend, loaded with
 * the patrol data file. The record tests attach a ScoreListPresenterImpl or RepairImpl to a view
 * built by ViewRecorder.view and call the presenter. They then read what it passed to a named view
 * method through ViewRecorder.arg. The report test adds ReportFormsFragment to a bare
 * FragmentActivity and polls until its table has two rows.
 */
package com.ellelor.csms.ui.fragment.record;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.contract.IRepairContract;
import com.ellelor.csms.contract.IScoreContract;
import com.ellelor.csms.model.entity.acceptance.SafetyAcceptEntity;
import com.ellelor.csms.model.entity.patrol.PatrolItemEntity;
import com.ellelor.csms.model.entity.patrol.PatrolListEntity;
import com.ellelor.csms.model.entity.repair.FilterRequestEntity;
import com.ellelor.csms.model.entity.repair.RepairInfoEntity;
import com.ellelor.csms.model.entity.score.ScoreListEntity;
import com.ellelor.csms.presenter.impl.RepairImpl;
import com.ellelor.csms.presenter.impl.ScoreListPresenterImpl;
import com.ellelor.csms.ui.activity.patrol.ViewRecorder;
import com.ellelor.csms.ui.fragment.reportforms.ReportFormsFragment;
import com.ellelor.csms.business.widget.table.Tableview;
import com.ellelor.testsupport.TestBackend;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The records and the statistics report through the real presenters, interactors and
 * HTTP layer against the backend stand-in; the report through ReportFormsFragment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class RecordJobsTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start("com/ellelor/csms/ui/activity/patrol/patrol-data.json");
    }

    /**
     * Serialises a FilterRequestEntity with only acceptanceCategory set; Gson omits null fields by
     * default, so null sends no category.
     */
    private static String category(String acceptanceCategory) {
        FilterRequestEntity filter = new FilterRequestEntity();
        filter.setAcceptanceCategory(acceptanceCategory);
        return new Gson().toJson(filter);
    }

    /**
     * Gives a new presenter per call, attached to a recorder-backed IScoreContract.View so that
     * its callbacks are captured by method name.
     */
    private ScoreListPresenterImpl records(ViewRecorder rec) {
        ScoreListPresenterImpl presenter = new ScoreListPresenterImpl();
        presenter.onViewAttached(ViewRecorder.view(IScoreContract.View.class, rec));
        return presenter;
    }

    /** Patrol records hold the patrols only; rectification records every problem. */
    @Test
    public void patrolAndRectificationRecords() {
        ViewRecorder rec = new ViewRecorder();
        // Type "2" with category "1": the setPatrolList argument holds the four patrol titles in
        // this order.
        records(rec).getRecordList("2", 1, category("1"), 2);
        List<String> titles = new ArrayList<>();
        for (PatrolItemEntity item : rec.<PatrolListEntity>arg("setPatrolList").getResults()) {
            titles.add(item.getAcceptanceTitle());
        }
        assertEquals(Arrays.asList("一号楼日检", "二号楼周检", "三号楼日检", "塔吊专项检查"), titles);

        ViewRecorder repairs = new ViewRecorder();
        RepairImpl presenter = new RepairImpl();
        presenter.onViewAttached(ViewRecorder.view(IRepairContract.RepairView.class, repairs));
        // The same category through RepairImpl counts every problem, and setRepairInfo reports 3
        // in total.
        presenter.getRepairs("2", 1, category("1"), true);
        assertEquals(3, repairs.<RepairInfoEntity>arg("setRepairInfo").getTotalRecord());
    }

    /** The patrol statistics report builds one table row per project. */
    @Test
    public void statisticsReport() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReportFormsFragment fragment = new ReportFormsFragment();
        Bundle args = new Bundle();
        args.putString("reportType", "INSPECT");
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so getView is non-null right after this
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        final LinearLayout table = (LinearLayout) fragment.getView().findViewById(R.id.ll_report_table);
        // The report loads asynchronously, so this polls until the table holds exactly two rows
        // before reading them.
        ViewRecorder.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return table.getChildCount() == 2;
            }
        });
        assertEquals("累计巡检条数", ((TextView) fragment.getView().findViewById(R.id.ts_title)).getText().toString());
        // Each row is a Tableview whose first child holds the project name in its content view.
        Tableview first = (Tableview) table.getChildAt(0);
        TextView project = (TextView) first.getChildAt(0).findViewById(R.id.content);
        assertEquals("示范项目一期", project.getText().toString());
    }

    /** Score records hold the score tasks only. */
    @Test
    public void scoreRecords() {
        ViewRecorder rec = new ViewRecorder();
        // Type "1" with category "2": setScoreList receives exactly one score task.
        records(rec).getRecordList("1", 1, category("2"), 0);
        ScoreListEntity scores = rec.arg("setScoreList");
        assertEquals(1, scores.getResults().size());
        assertEquals("五月安全评分", scores.getResults().get(0).getAcceptanceTitle());
    }

    /** Acceptance records. */
    @Test
    public void acceptanceRecords() {
        ViewRecorder rec = new ViewRecorder();
        // Type "3" with no category: the result comes through setAcceptanceList.
        records(rec).getRecordList("3", 1, category(null), 2);
        SafetyAcceptEntity accepted = rec.arg("setAcceptanceList");
        assertEquals("脚手架搭设", accepted.getResults().get(0).getProcedureName());
    }
}
