/*
 * Drives the Base screen as the menu's button2 opens it, checking the title, the question on
 * button4 and the answer on button5. As the assertions trace it, button1 moves forward, button2
 * moves back and button3 reveals the answer, and a fresh Base is built before each test.
 */
package com.Elrivia.hematology;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseTest {

	private Activity base;

	@Before
	public void openBloodDiseasesFromTheMenu() {
		// Uses the intent the menu itself produces, so the extras match what a real tap sends.
		base = Robolectric.buildActivity(Base.class, MainActivityTest.menuIntent(R.id.button2)).setup().get();
	}

	private void tap(int button) {
		base.findViewById(button).performClick();
	}

	private String text(int view) {
		return ((TextView) base.findViewById(view)).getText().toString();
	}

	@Test
	public void stepsThroughTheSectionsQuestionsAndAnswers() {
		assertEquals("Blood Diseases", text(R.id.textView1));
		tap(R.id.button1);
		assertEquals("Question 57", text(R.id.button4));
		assertEquals("¿........?", text(R.id.button5));
		tap(R.id.button3);
		assertEquals("Answer 57", text(R.id.button5));
		tap(R.id.button1);
		assertEquals("Question 58", text(R.id.button4));
		tap(R.id.button2);
		assertEquals("Question 57", text(R.id.button4));
		assertEquals("¿........?", text(R.id.button5));
	}

	@Test
	public void neitherPreviousNorNextLeavesTheSection() {
		tap(R.id.button1);
		tap(R.id.button2);
		assertEquals("Question 57", text(R.id.button4));
		// From question 57, forty forward taps would reach 97 if nothing stopped them, so the
		// check at 86 shows that next holds at the section's last question.
		for (int i = 0; i < 40; i++) {
			tap(R.id.button1);
		}
		assertEquals("Question 86", text(R.id.button4));
	}

	@Test
	public void nextDoesNothingWithoutExtras() {
		// Built with no extras, so next has no range to move through and button4 stays empty.
		base = Robolectric.buildActivity(Base.class).setup().get();
		tap(R.id.button1);
		assertEquals("", text(R.id.button4));
	}
}
