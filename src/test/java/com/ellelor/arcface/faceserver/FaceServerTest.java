/*
 * Robolectric test that points the face-feature folder at a cache subdirectory, then expects
 * FaceServer.init and registerBgr24 both to return false and no feature file named after the given
 * ID to be written.
 */
package com.ellelor.arcface.faceserver;

import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.ui.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FaceServerTest {

    @Test
    public void withoutActivationNothingIsRegistered() {
        Context context = RuntimeEnvironment.getApplication();
        // Sets the shared static context before the FaceServer singleton is touched.
        BaseApplication.mContext = context;
        File dir = new File(context.getCacheDir(), "features");
        AppConfig.FACE_RECOGNIZE_PATH_FILE = dir.getAbsolutePath() + "/";
        assertFalse(FaceServer.getInstance().init(context));
        // 8 × 4 pixels × 3 bytes per BGR24 pixel = 96 bytes, matching the width 8 and height 4
        // passed below.
        byte[] bgr24 = new byte[8 * 4 * 3];
        assertFalse(FaceServer.getInstance().registerBgr24(context, bgr24, 8, 4, "110101"));
        assertFalse(new File(dir, "110101").exists());
        // Ends with unInit because FaceServer is a process-wide singleton used by the whole test
        // run.
        FaceServer.getInstance().unInit();
    }
}
