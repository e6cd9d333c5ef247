/*
 * Runs the app as a launcher would: it starts the launch intent, waits up to ten seconds for the
 * first screen to be replaced, then applies each tap named in the taps property and prints the
 * screen after it. The screens deque is its own back stack, top first, and settle moves screens
 * through their lifecycle as they open and finish. Intents for other packages collect in outside
 * until the next print clears them, and shownToast keeps one toast from printing twice.
 */
package com.Elrivia.hematology;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: plays the host's part for the app under Robolectric and prints each screen. Run as
 * mvn -q test -Dtest=Launch -Dtaps=Ok,button2,button1,button3
 * A tap is an id name from R.id on the current screen, or a text shown on the open dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

	private final List<String> outside = new ArrayList<>();

	/**
	 * Compared by identity with the latest toast, so a toast shows in the printout only at the
	 * step where it appeared.
	 */
	private Toast shownToast;

	@Test
	public void run() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		Activity splash = top();
		print("launch");
		// Sleeps so that work on other threads can progress, then settles the main looper. The
		// loop ends once the splash is no longer on top, or after ten seconds even if it still is.
		for (long end = System.currentTimeMillis() + 10000; top() == splash && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			settle();
		}
		print("splash passed");
		// With no property the split yields one empty string, which is skipped, as is every tap
		// after the last screen has closed.
		for (String tap : System.getProperty("taps", "").split(",")) {
			if (tap.isEmpty() || top() == null) {
				continue;
			}
			tap(tap);
			settle();
			print(tap);
		}
	}

	private Activity top() {
		return screens.isEmpty() ? null : screens.peek().get();
	}

	/**
	 * The old top is paused before the new screen is created and stopped only after the new one is
	 * set up, the order Android uses when one activity starts another. The intent must name an
	 * Activity class, or Class.forName or asSubclass throws.
	 */
	private void open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		if (top() != null) {
			screens.peek().pause();
		}
		ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
		if (top() != null) {
			screens.peek().stop();
		}
		screens.push(screen);
	}

	/** Runs what the main thread has queued, starts what the app asked for and closes what finished. */
	private void settle() throws ClassNotFoundException {
		shadowOf(Looper.getMainLooper()).idle();
		// Each opened intent changes the top, so the next started intent is read from the new
		// screen, until the top has asked for nothing more.
		for (Intent intent; top() != null && (intent = shadowOf(top()).getNextStartedActivity()) != null;) {
			// Only explicit intents into this package are opened; any other, such as a browser
			// view, is kept as its action and data text.
			if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(top().getPackageName())) {
				open(intent);
			} else {
				outside.add(intent.getAction() + " " + intent.getData());
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		for (Iterator<ActivityController<? extends Activity>> it = screens.iterator(); it.hasNext();) {
			ActivityController<? extends Activity> screen = it.next();
			if (screen.get().isFinishing()) {
				// Only the top screen is still running, so only it needs pause and stop before
				// destroy, and then the screen below it is restarted and resumed.
				boolean wasTop = screen == screens.peek();
				if (wasTop) {
					screen.pause().stop();
				}
				screen.destroy();
				it.remove();
				if (wasTop && top() != null) {
					screens.peek().restart().resume();
				}
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private AlertDialog openDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/**
	 * Dialog buttons are tried first, from BUTTON_NEUTRAL to BUTTON_POSITIVE, by exact text. Next
	 * comes the first clickable span in the message that covers the text. Otherwise the tap must
	 * name a field of R.id, and that view on the top screen is clicked, which throws if the name
	 * is unknown or the view is not on the screen.
	 */
	private void tap(String tap) throws ReflectiveOperationException {
		AlertDialog dialog = openDialog();
		if (dialog != null) {
			for (int which = AlertDialog.BUTTON_NEUTRAL; which <= AlertDialog.BUTTON_POSITIVE; which++) {
				Button button = dialog.getButton(which);
				if (button != null && tap.contentEquals(button.getText())) {
					button.performClick();
					return;
				}
			}
			TextView message = dialog.findViewById(android.R.id.message);
			int at = message.getText().toString().indexOf(tap);
			if (at >= 0 && message.getText() instanceof Spanned) {
				for (ClickableSpan link : ((Spanned) message.getText()).getSpans(at, at + tap.length(), ClickableSpan.class)) {
					link.onClick(message);
					return;
				}
			}
		}
		top().findViewById(R.id.class.getField(tap).getInt(null)).performClick();
	}

	private void print(String step) {
		Activity top = top();
		System.out.println("[" + step + "] " + (top == null ? "app closed" : top.getClass().getSimpleName()));
		if (top != null) {
			printTexts(top.findViewById(android.R.id.content));
		}
		AlertDialog dialog = openDialog();
		if (dialog != null) {
			System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
			for (int which = AlertDialog.BUTTON_NEUTRAL; which <= AlertDialog.BUTTON_POSITIVE; which++) {
				Button button = dialog.getButton(which);
				if (button != null && button.getVisibility() == View.VISIBLE) {
					System.out.println("  dialog button: " + button.getText());
				}
			}
		}
		if (ShadowToast.getLatestToast() != shownToast) {
			shownToast = ShadowToast.getLatestToast();
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		for (String intent : outside) {
			System.out.println("  for another app: " + intent);
		}
		outside.clear();
	}

	/**
	 * Walks the view tree depth first. Buttons are TextViews too, so their labels print, and views
	 * that are neither a TextView nor a ViewGroup print nothing.
	 */
	private void printTexts(View view) {
		if (view instanceof TextView) {
			String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
			System.out.println("  " + view.getClass().getSimpleName() + id + ": " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
