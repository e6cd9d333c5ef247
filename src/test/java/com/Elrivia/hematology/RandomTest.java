/*
 * Checks the random quiz screen that the menu's button13 opens. Next (button1) shows a question
 * numbered 1 to 640, answer (button2) reveals it, and button3 closes the screen. The run ends
 * after a number of questions set by param2.
 */
package com.Elrivia.hematology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RandomTest {

	private Activity quiz;

	/**
	 * Each call replaces quiz, so later taps act on the newest screen.
	 */
	private void open(Intent intent) {
		quiz = Robolectric.buildActivity(random.class, intent).setup().get();
	}

	private void tap(int button) {
		quiz.findViewById(button).performClick();
	}

	private String text(int view) {
		return ((TextView) quiz.findViewById(view)).getText().toString();
	}

	@Test
	public void nextAsksARandomQuestionAndAnswerRevealsIt() {
		Intent intent = MainActivityTest.menuIntent(R.id.button13);
		assertEquals(random.class.getName(), intent.getComponent().getClassName());
		open(intent);
		assertEquals("Random questions", text(R.id.textView1));

		tap(R.id.button1);
		// Reads the number after "Question " so the answer can be matched to it.
		int k = Integer.parseInt(text(R.id.button4).substring("Question ".length()));
		assertTrue(k >= 1 && k <= 640);
		assertEquals("¿........?", text(R.id.button5));
		tap(R.id.button2);
		assertEquals("Answer " + k, text(R.id.button5));
	}

	@Test
	public void answerWaitsForAQuestionAndExitCloses() {
		open(MainActivityTest.menuIntent(R.id.button13));
		tap(R.id.button2);
		assertEquals("", text(R.id.button5));
		tap(R.id.button3);
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void endsAfterParam2Over2Minus20DifferentQuestions() {
		// With param2 set to 44 the limit is 44 / 2 − 20 = 2 questions, so the third tap keeps the
		// second question on screen and shows the End toast.
		open(MainActivityTest.menuIntent(R.id.button13).putExtra("param2", 44));
		tap(R.id.button1);
		String first = text(R.id.button4);
		tap(R.id.button1);
		String second = text(R.id.button4);
		assertNotEquals(first, second);
		tap(R.id.button1);
		assertEquals(second, text(R.id.button4));
		assertEquals("End", ShadowToast.getTextOfLatestToast());
	}
}
