/*
 * Checks which endpoint EquipmentInteractor picks for two calls that each switch between two URLs:
 * a fault flag of 1 against any other value, and a non-empty project id against an empty one. Each
 * test sends both calls in turn through one shared HttpCallback that records the url it is handed.
 * It waits for each answer before sending the next call, so the recorded list is in send order and
 * the index asserts line up with the calls.
 */
package com.ellelor.lems.model.equipment.interactor;

import static org.junit.Assert.assertEquals;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.lems.model.equipment.entity.RequestEquipmentInfo;
import com.ellelor.testsupport.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The endpoint each two-way equipment call picks: fault or normal, bind or unbind a project.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class EquipmentInteractorTest {

    /**
     * Urls in the order their answers arrived; the callback appends and awaitAnswers polls the
     * size.
     */
    private final List<String> urls = new ArrayList<>();
    private final HttpCallback callback = new HttpCallback() {
        @Override
        public void onHttpFinish(ServerResponse response, Map<String, String> params, String url) {
            urls.add(url);
        }
    };

    @Before
    public void setUp() throws Exception {
        // The backend must answer each request, because a url is only recorded when onHttpFinish
        // runs.
        TestBackend.start("com/ellelor/lems/ui/activity/equipment/equip-data.json");
    }

    @Test
    public void faultFlagOneMarksTheFaultAnyOtherClearsIt() throws Exception {
        EquipmentInteractor interactor = new EquipmentInteractor();
        interactor.setEquipemntTrouble("dev1", 1, callback);
        // Waiting here, before the second call, keeps the two answers from landing out of order.
        awaitAnswers(1);
        interactor.setEquipemntTrouble("dev1", 0, callback);
        awaitAnswers(2);
        // Flag 1 chose the fault endpoint and flag 0 the other one.
        assertEquals(AppConfig.SET_LEMS_EQUIPMENT_HASTROUBLE, urls.get(0));
        assertEquals(AppConfig.SET_LEMS_EQUIPMENT_NOTROUBLE, urls.get(1));
    }

    @Test
    public void emptyProjectUnbindsAnyOtherBinds() throws Exception {
        EquipmentInteractor interactor = new EquipmentInteractor();
        RequestEquipmentInfo request = new RequestEquipmentInfo();
        request.setId("dev2");
        request.setProjectId("p2");
        interactor.bindOrUnbindEquipmentProject(request, callback);
        awaitAnswers(1);
        // The same request object is sent again with only the project id changed, so the empty id
        // alone decides unbinding.
        request.setProjectId("");
        interactor.bindOrUnbindEquipmentProject(request, callback);
        awaitAnswers(2);
        assertEquals(AppConfig.ADD_LEMS_BIND_PROJECT, urls.get(0));
        assertEquals(AppConfig.UNBIND_LEMS_PROJECT, urls.get(1));
    }

    /**
     * Polls through TestBackend.waitFor until exactly count urls are recorded.
     */
    private void awaitAnswers(final int count) throws Exception {
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return urls.size() == count;
            }
        });
    }
}
