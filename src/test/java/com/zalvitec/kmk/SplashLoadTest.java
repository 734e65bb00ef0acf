/*
 * Checks how the splash screen loads. A full load ends with no progress dialog showing and the
 * badge counting the bunches. If the master zip is missing, a server error toast appears and the
 * progress dialog stays. With no network, the load waits on a no-connection dialog until its
 * neutral button retries while online.
 */
package com.zalvitec.kmk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;

import com.zalvitec.kmk.tool.ActivityExtraData;
import com.zalvitec.kmk.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Start and load. */
@RunWith(RobolectricTestRunner.class)
public class SplashLoadTest {

    @Test
    public void loadingEndsWithTheBadgeCountingTheFilteredBunches() throws Exception {
        SplashActivity activity = TestApp.startLoaded();

        assertFalse(TestApp.isLoading());
        // Six master bunches from the zip and two user bunches from "userbunch", all under "both".
        assertEquals(8, ActivityExtraData.getMasterBunches().size());
        assertEquals("8", TestApp.text(activity, R.id.bunchNumberBadgeCustom));
    }

    @Test
    public void aMissingMasterZipShowsTheServerError() throws Exception {
        TestApp.reset();
        File server = TestApp.copyServer();
        // The zip is deleted from a temporary copy, so the sample folder stays whole for the other
        // tests.
        Files.delete(new File(server, "storage/database/zip/1/masterFile.zip").toPath());

        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A fixed wait is used because loading never ends here, so idleWhileLoading would run all
        // of its 100 steps.
        TestApp.idleFor(1000);

        assertEquals(activity.getString(R.string.splash_server_error), ShadowToast.getTextOfLatestToast());
        assertTrue(TestApp.isLoading());
    }

    @Test
    public void withoutNetworkNothingLoadsUntilRepeatFindsOne() throws Exception {
        TestApp.reset();
        // The connection is turned off before the splash is built, so the very first load already
        // finds no network.
        TestApp.setOnline(false);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.idleFor(1000);

        AlertDialog dialog = TestApp.latestAlert();
        assertEquals(activity.getString(R.string.main_no_connection), TestApp.message(dialog));
        assertTrue(ActivityExtraData.getMasterBunches().isEmpty());

        TestApp.setOnline(true);
        // The neutral button retries the load, which now goes through and reaches the badge count
        // of 8.
        TestApp.click(dialog.getButton(AlertDialog.BUTTON_NEUTRAL));
        TestApp.idleWhileLoading();
        assertEquals("8", TestApp.text(activity, R.id.bunchNumberBadgeCustom));
    }
}
