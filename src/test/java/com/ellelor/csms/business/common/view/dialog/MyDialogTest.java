/*
 * Robolectric tests for MyDialog and MyCustomDialog with listeners that record each call: either
 * button closes a MyDialog and calls its listener, and in edit mode the positive listener gets the
 * edited text. The MyCustomDialog built with true stays open and calls nothing while its field is
 * empty.
 */
package com.ellelor.csms.business.common.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.ellelor.csms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyDialogTest {

    /**
     * JUnit creates a new test instance for each test method, so these fields, calls included,
     * start fresh in every test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    /**
     * The positive listener has two callbacks; the recorded prefix tells which one fired and, for
     * the String one, what text it carried.
     */
    private final OnMyPositiveListener positive = new OnMyPositiveListener() {
        @Override
        public void onClick() {
            calls.add("positive");
        }

        @Override
        public void onClick(String outData) {
            calls.add("positive:" + outData);
        }
    };

    private final OnMyNegativeListener negative = new OnMyNegativeListener() {
        @Override
        public void onClick() {
            calls.add("negative");
        }
    };

    @Test
    public void buttonsCloseTheDialogAndReachTheirListenersWithTheEditedText() {
        MyDialog plain = new MyDialog(activity, "提示", "确认删除吗？", "确定", "取消", positive, negative);
        plain.show();
        plain.findViewById(R.id.tv_dialog_negative).performClick();
        assertFalse(plain.isShowing());

        // The trailing true switches on edit mode, where the content shows in et_dialog_content
        // and is replaced below.
        MyDialog edit = new MyDialog(activity, "重命名", "a.doc", "确定", "取消", positive, negative, true);
        edit.show();
        ((EditText) edit.findViewById(R.id.et_dialog_content)).setText("b.doc");
        edit.findViewById(R.id.tv_dialog_positive).performClick();
        assertFalse(edit.isShowing());

        // The no-argument positive callback must not fire in edit mode; only "positive:b.doc" is
        // recorded.
        assertEquals(java.util.Arrays.asList("negative", "positive:b.doc"), calls);
    }

    @Test
    public void numberDialogKeepsOpenWhileTheFieldIsEmpty() {
        // The content is empty, so the positive click finds an empty field.
        MyCustomDialog dialog = new MyCustomDialog(activity, "附墙间距", "", "确定", "取消", positive, negative, true);
        dialog.show();
        dialog.findViewById(R.id.tv_dialog_positive).performClick();
        assertTrue(dialog.isShowing());
        // Neither listener has been called.
        assertTrue(calls.isEmpty());
    }
}
