/*
 * Checks that the splash screen sets a ten-step progress bar, runs its background work, then
 * starts the menu with FLAG_ACTIVITY_CLEAR_TOP and finishes itself.
 */
package com.Elrivia.hematology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class CargandoTest {

	@Test
	public void splashFillsTenStepsThenOpensTheMenu() {
		PausedExecutorService executor = new PausedExecutorService();
		// Installed before the activity is built, so an AsyncTask started during setup waits here
		// until runAll.
		ShadowPausedAsyncTask.overrideExecutor(executor);
		Cargando splash = Robolectric.buildActivity(Cargando.class).setup().get();

		assertEquals(10, ((ProgressBar) splash.findViewById(R.id.bar)).getMax());
		executor.runAll();
		// The task's results and progress are posted to the main looper, so the looper must be
		// idled before the next activity has been started.
		shadowOf(Looper.getMainLooper()).idle();

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(splash.isFinishing());
	}
}
