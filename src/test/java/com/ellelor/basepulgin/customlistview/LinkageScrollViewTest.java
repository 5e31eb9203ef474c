/*
 * Robolectric test linking two LinkageScrollView instances to each other; each is 300 px wide over
 * 2000 px of content, and scrolling either one must move the other to the same horizontal offset.
 */
package com.ellelor.basepulgin.customlistview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinkageScrollViewTest {

    /**
     * Gives the view one 2000 × 50 child, far wider than the 300 px it is laid out at, so there is
     * room to scroll.
     */
    private LinkageScrollView wideScrollView(Activity activity) {
        LinkageScrollView view = new LinkageScrollView(activity);
        View content = new View(activity);
        content.setMinimumWidth(2000);
        view.addView(content, new LinkageScrollView.LayoutParams(2000, 50));
        return view;
    }

    @Test
    public void scrollingEitherViewMovesTheOther() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinkageScrollView title = wideScrollView(activity);
        LinkageScrollView body = wideScrollView(activity);
        root.addView(title, new LinearLayout.LayoutParams(300, 50));
        root.addView(body, new LinearLayout.LayoutParams(300, 50));
        activity.setContentView(root);
        // Measures and lays out by hand so every width is fixed before the first scroll; the
        // offsets 120 and 40 used below lie well inside the 2000 px content.
        root.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 300, 100);
        // Links go both ways, so the test can drive body→title and then title→body.
        body.setScrollView(title);
        title.setScrollView(body);

        body.scrollTo(120, 0);
        assertEquals(120, body.getScrollX());
        assertEquals(120, title.getScrollX());
        // Scrolling back to a smaller offset checks the reverse direction and a leftward move.
        title.scrollTo(40, 0);
        assertEquals(40, body.getScrollX());
    }
}
