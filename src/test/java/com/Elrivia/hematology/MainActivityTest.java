/*
 * Checks the menu's first-run cookie dialog, the extras that a section button puts on the Base
 * intent, and that each screen's adView field holds the banner from its layout. menuIntent builds
 * a fresh menu on each call and is shared with the other screen tests.
 */
package com.Elrivia.hematology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void cookieNoticeLinksToPrivacyAndOkHidesItForGood() {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Cookies", shadowOf(dialog).getTitle().toString());

		TextView message = dialog.findViewById(android.R.id.message);
		Spanned text = (Spanned) message.getText();
		int at = text.toString().indexOf("See details");
		// 11 is the length of "See details", so the span lookup covers exactly that phrase.
		text.getSpans(at, at + 11, ClickableSpan.class)[0].onClick(message);
		Intent browser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.google.com/policies/privacy/", browser.getDataString());

		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The default of true makes a missing key fail the check, so the neutral button must have
		// written false.
		assertFalse(menu.getSharedPreferences("localPreferences", Activity.MODE_PRIVATE).getBoolean("isFirstRun", true));
		Robolectric.buildActivity(MainActivity.class).setup();
		// A second menu built after that shows no new dialog, so the latest dialog is still the
		// first one.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void sectionButtonOpensBaseOverThatSection() {
		Intent intent = menuIntent(R.id.button2);
		assertEquals(Base.class.getName(), intent.getComponent().getClassName());
		assertEquals(110, intent.getIntExtra("param1", 0));
		assertEquals(168, intent.getIntExtra("param2", 0));
		assertEquals("Blood Diseases", intent.getStringExtra("param3"));
		assertEquals(0, intent.getIntExtra("param4", -1));
	}

	@Test
	public void eachScreenKeepsItsAdBannerForPauseResumeAndDestroy() throws Exception {
		for (Class<? extends Activity> type : new Class[] { MainActivity.class, Base.class, random.class }) {
			Activity screen = Robolectric.buildActivity(type).setup().get();
			Field adView = type.getDeclaredField("adView");
			adView.setAccessible(true);
			// Each screen is built without extras; the private field is read by reflection and
			// must be the very view inflated with the id adView.
			assertSame(screen.findViewById(R.id.adView), (AdView) adView.get(screen));
		}
	}

	/** The intent that a tap on the menu's button starts. */
	static Intent menuIntent(int button) {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu.findViewById(button).performClick();
		// Returns null if the tap started no activity.
		return shadowOf(menu).getNextStartedActivity();
	}
}
