/*
 * Checks how BasePresenterActivity owns its presenter: it is created through createPresenter and
 * attached to the activity as its view before setView runs. On destroy it is detached and
 * destroyed, but it is kept across a recreate. TestPresenter records the attached view, counts
 * attachments and flags destruction, and TestActivity captures getPresenter() inside setView for
 * comparison. One test runs setup and then pause, stop and destroy. The other recreates the
 * activity and expects the same presenter instance, attached to the new activity and not
 * destroyed.
 */
package com.ellelor.csms.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterActivityTest {

    interface TestView extends IBaseView {
    }

    static class TestPresenter implements IBasePresenter<TestView> {
        TestView view;
        /**
         * Number of onViewAttached calls; exactly 1 after setup shows there was no double attach.
         */
        int attached;
        boolean destroyed;

        @Override
        public void onViewAttached(TestView view) {
            this.view = view;
            attached++;
        }

        @Override
        public void onViewDetached() {
            // Cleared on detach, so a null view tells the test that the detach happened.
            view = null;
        }

        @Override
        public void onDestroyed() {
            destroyed = true;
        }
    }

    public static class TestActivity extends BasePresenterActivity<TestPresenter, TestView> implements TestView {
        /**
         * The presenter as seen from inside setView; it matches the later one only if the
         * presenter exists before setView runs.
         */
        TestPresenter presenterInSetView;

        @Override
        protected TestPresenter createPresenter() {
            return new TestPresenter();
        }

        @Override
        public void setView() {
            setContentView(new FrameLayout(this));
            presenterInSetView = getPresenter();
        }

        @Override
        public void setListener() {
        }
    }

    @Test
    public void presenterIsAttachedBeforeSetViewAndDetachedOnDestroy() {
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        TestActivity activity = controller.get();
        TestPresenter presenter = activity.getPresenter();

        assertSame(presenter, activity.presenterInSetView);
        assertSame(activity, presenter.view);
        assertEquals(1, presenter.attached);

        // A destroy without a recreate must both detach the view and call onDestroyed.
        controller.pause().stop().destroy();
        assertNull(presenter.view);
        assertTrue(presenter.destroyed);
    }

    @Test
    public void recreatedActivityKeepsThePresenter() {
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        TestPresenter presenter = controller.get().getPresenter();

        // recreate() destroys and rebuilds the activity; the presenter must survive this and be
        // attached to the new instance.
        controller.recreate();

        assertSame(presenter, controller.get().getPresenter());
        assertSame(controller.get(), presenter.view);
        assertTrue(!presenter.destroyed);
    }
}
