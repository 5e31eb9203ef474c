package com.ellelor.csms.business.widget.contractlist;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Builds the pinyin of a list off the main thread. The result goes to the caller's Handler as a
 * message with the caller's what and the ArrayList of CNPinyin as obj, in the order of the input
 * list; sort it with Collections.sort for pinyin order.
 */
public class CNPinyinFactory {

    /**
     * One worker for all pinyin jobs, so results arrive in the order the jobs were given: the
     * answer to the latest search is always the last one delivered.
     */
    static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    public static <T extends CN> void createCNPinyinList(final List<T> list, final int what, final Handler handler) {
        final List<T> snapshot = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                handler.obtainMessage(what, createCNPinyinList(snapshot)).sendToTarget();
            }
        });
    }

    static <T extends CN> ArrayList<CNPinyin<T>> createCNPinyinList(List<T> list) {
        ArrayList<CNPinyin<T>> result = new ArrayList<>(list.size());
        for (T item : list) {
            result.add(new CNPinyin<T>(item));
        }
        return result;
    }
}
