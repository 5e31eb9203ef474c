/*
 * Drives SelectorDialog without showing it, feeding it a two-level project tree through its
 * callback and tapping options by index. Each tap on an option with children asks the callback for
 * the next level. Single choice finishes as soon as the tapped option has no children. Multi
 * choice collects ticks and reports them when finishMulti is called. The Tree callback stores what
 * finish receives, so the tests can compare the reported names, ids and type.
 */
package com.ellelor.csms.business.widget.selectdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectorDialogTest {

    /**
     * Tree: 项目A (id a) with periods 一期 (a1) and 二期 (a2); 项目B (id b) with none.
     */
    private static class Tree implements SelectorDialog.ICallback {
        /**
         * Holds the lists passed to the last finish call, in argument order, along with the type
         * passed with them.
         */
        List<Object> finished;
        String type;

        @Override
        public ArrayList<SelectInfo> getNextSelectList(int level, int position, String name) {
            ArrayList<SelectInfo> list = new ArrayList<>();
            // Only 项目A at level 0 has children. Every other name or level gets an empty list,
            // which the tests expect the dialog to treat as the end of the path.
            if (level == 0 && "项目A".equals(name)) {
                list.add(info("a1", "一期"));
                list.add(info("a2", "二期"));
            }
            return list;
        }

        @Override
        public ArrayList<SelectInfo> getNextSelectList(int level, String name) {
            return getNextSelectList(level, 0, name);
        }

        @Override
        public void finish(List names, List ids, String type) {
            finished = Arrays.<Object>asList(names, ids);
            this.type = type;
        }

        @Override
        public void finish(List pathNames, List pathIds, List names, List ids, String type) {
            finished = Arrays.<Object>asList(pathNames, pathIds, names, ids);
            this.type = type;
        }

        @Override
        public void clearData() {
        }
    }

    private static SelectInfo info(String id, String name) {
        SelectInfo info = new SelectInfo();
        info.setId(id);
        info.setName(name);
        return info;
    }

    private static ArrayList<SelectInfo> projects() {
        return new ArrayList<>(Arrays.asList(info("a", "项目A"), info("b", "项目B")));
    }

    @Test
    public void singleChoiceFinishesWithThePathAtTheFirstOptionWithoutChildren() {
        Tree tree = new Tree();
        SelectorDialog dialog = new SelectorDialog();
        dialog.setCallBack(tree);
        // snl is the type the single-choice test expects finish to pass back unchanged.
        dialog.setmType("snl");
        dialog.setInitSelecList(projects(), "");

        // Tap 0 opens 项目A's periods. Tap 1 picks 二期, which has no children, so the dialog finishes
        // and dismisses itself.
        dialog.onOptionClick(0);
        dialog.onOptionClick(1);

        // Names and ids come back as the whole path, from the top level down to the chosen leaf.
        assertEquals(Arrays.asList(Arrays.asList("项目A", "二期"), Arrays.asList("a", "a2")), tree.finished);
        assertEquals("snl", tree.type);
        assertTrue(dialog.isDismissed());
    }

    @Test
    public void multiChoiceTicksUpToTheLimitAndReportsPathAndTicks() {
        Tree tree = new Tree();
        SelectorDialog dialog = new SelectorDialog();
        dialog.setCallBack(tree);
        dialog.setmType("multi");
        // Allows at most one tick.
        dialog.setSelectCount(1);
        // a2 was ticked last time, so it starts ticked when its level opens.
        dialog.setmMultiSelectId(Arrays.asList("a2"));
        dialog.setInitSelecList(projects(), "");

        // Opens 项目A, then taps 一期. The single allowed tick is already taken by a2, so the test
        // expects 二期 to remain the only tick.
        dialog.onOptionClick(0);
        dialog.onOptionClick(0);
        dialog.finishMulti();

        // The path ids are compared as one list per path entry, ending with a2 itself.
        List<List<String>> pathIds = Arrays.asList(Arrays.asList("a"), Arrays.asList("a2"));
        assertEquals(pathIds, tree.finished.get(1));
        assertEquals(Arrays.asList("二期"), tree.finished.get(2));
        assertEquals("multi", tree.type);
    }
}
