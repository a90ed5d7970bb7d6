/*
 * Drives the game end to end through Phone, which starts each MIDlet in a headless emulator,
 * presses keys, runs form commands and polls the MIDlet's own fields with waitFor until a screen
 * or stage is reached. Every test begins from a fresh start, the title, the main menu or the
 * field, but the record store lasts across starts in one run, which the high score test relies on.
 * Most checks read fields such as screen, no, score, stage and pfy directly rather than the drawn
 * picture.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class GameTest
{
	@Test
	public void menuWalksItsEightItemsAndOpensThem() throws Exception
	{
		final Javalin_N40 m = Phone.menu();
		// The item number wraps: LEFT from item 1 gives 8 and RIGHT from 8 gives 1 again.
		Phone.press(m.intro, Canvas.LEFT);
		assertEquals(8, m.no);
		Phone.press(m.intro, Canvas.RIGHT);
		assertEquals(1, m.no);
		Phone.choose(m, 3);
		assertEquals(4, m.screen);
		Phone.press(m.intro, Canvas.FIRE);
		Phone.waitFor("the menu again", () -> m.screen == 2);
	}

	@Test
	public void throwLandsWithTheSessionsBestDistanceAndZeroEndsTheGame() throws Exception
	{
		final Javalin_N40 m = Phone.field();
		Phone.throwOnce(m);
		assertTrue("distance in tenths of a metre", m.score > 0);
		int best = m.score;
		Phone.press(m.obj, Canvas.FIRE);
		Phone.waitFor("a new field", () -> m.stage == 0);
		// A session best raised by 1000 above the last throw must survive the next, shorter throw,
		// so score keeps the largest distance.
		m.score = best + 1000;
		Phone.throwOnce(m);
		assertEquals("a shorter throw keeps the best", best + 1000, m.score);
		// KEY_NUM0 sets screen 11 at once, while the Distance screen appears only on a later tick,
		// hence the wait.
		m.obj.keyPressed(Canvas.KEY_NUM0);
		assertEquals(11, m.screen);
		Phone.waitFor("the Distance screen", () -> m.intro.isShown());
	}

	@Test
	public void runPastTheFoulLineIsAFoulWithNoDistance() throws Exception
	{
		final Javalin_N40 m = Phone.field();
		Phone.press(m.obj, Canvas.FIRE);
		Phone.waitFor("the landing", () -> m.vibrate == -1);
		// Holding no angle and never releasing lets the run go on to the landing; a position
		// beyond -344 with a score of 0 is the foul case.
		assertTrue(m.pfy < -344);
		assertEquals(0, m.score);
	}

	@Test
	public void highScoreIsEnteredSavedAndShownAfterARestart() throws Exception
	{
		// The store is deleted first so the table starts from its initial entries; the exception
		// when no store exists yet is ignored.
		try { RecordStore.deleteRecordStore(Javalin_N40.DBNAME); } catch(Exception none) {}
		final Javalin_N40 low = gameOver(0);
		Object form = low.n1;
		// -7, the right soft key, declines the online submission; a score of 0 beats no entry, so
		// the name form is never rebuilt and the menu follows.
		low.intro.keyPressed(-7);
		assertSame("no name entry for a score that beats none", form, low.n1);
		assertEquals(2, low.screen);

		final Javalin_N40 m = gameOver(455);
		m.intro.keyPressed(-7);
		Phone.waitFor("name entry", () -> m.n1.isShown());
		Phone.command(m.n1, "OK");
		// OK with an empty name keeps screen 14, so a blank name is never stored.
		assertEquals("an empty name keeps the form", 14, m.screen);
		m.name.setString("Zed");
		Phone.command(m.n1, "OK");
		Phone.waitFor("the menu", () -> m.intro.isShown() && m.screen == 2);
		assertEquals("Zed", m.str[0]);

		final Javalin_N40 cancel = gameOver(1);
		cancel.intro.keyPressed(-7);
		Phone.waitFor("name entry", () -> cancel.n1.isShown());
		// Cancel records nothing: after the restart below, Zed is still first and Allen second.
		Phone.command(cancel.n1, "Cancel");
		Phone.waitFor("the menu", () -> cancel.intro.isShown() && cancel.screen == 2);

		// A new start reads the table back from the record store, so this proves it was saved.
		final Javalin_N40 again = Phone.menu();
		Phone.choose(again, 5);
		assertEquals(5, again.screen);
		assertEquals("Zed", again.str[0]);
		assertEquals(455, again.scr[0]);
		assertEquals("Allen", again.str[1]);
	}

	/** A fresh MIDlet whose game ended with that score, on the submit prompt. */
	static Javalin_N40 gameOver(int score) throws Exception
	{
		final Javalin_N40 m = Phone.start();
		m.score = score;
		// End followed by FIRE leads to the submit prompt, screen 14.
		m.End();
		Phone.press(m.intro, Canvas.FIRE);
		Phone.waitFor("the submit prompt", () -> m.screen == 14);
		return m;
	}

	@Test
	public void textScreensPageByLppLinesWithinTheText() throws Exception
	{
		final Javalin_N40 m = Phone.menu();
		for(int item : new int[] { 2, 3, 6, 7 })
		{
			Phone.choose(m, item);
			// nkpr holds the page kind that Menu.page reports: 2 for the first page, 8 for the
			// last.
			Phone.waitFor("the first page", () -> m.nkpr == 2);
			Phone.press(m.intro, Canvas.UP);
			assertEquals(0, m.tdif);
			Phone.press(m.intro, Canvas.DOWN);
			// DOWN moves by lpp lines; a second DOWN on the last page leaves tdif unchanged, as UP
			// does on the first.
			assertEquals(m.lpp, m.tdif);
			Phone.waitFor("the last page", () -> m.nkpr == 8);
			Phone.press(m.intro, Canvas.DOWN);
			assertEquals(m.lpp, m.tdif);
			Phone.press(m.intro, Canvas.UP);
			assertEquals(0, m.tdif);
			Phone.waitFor("the first page again", () -> m.nkpr == 2);
			// Item 6 is closed with the right soft key, the others with FIRE.
			if(item == 6) m.intro.keyPressed(-7); else Phone.press(m.intro, Canvas.FIRE);
			Phone.waitFor("the menu", () -> m.screen == 2);
		}
	}

	@Test
	public void soundItemTogglesAndSilencesTheGame() throws Exception
	{
		final Javalin_N40 m = Phone.menu();
		Phone.choose(m, 4);
		Phone.waitFor("the label", () -> m.menu[3].equals("Sound (off)"));
		m.playsnd(2);
		// With the sound off, playsnd leaves the player stopped; once it is on, the player's state
		// is 0, playing.
		assertFalse(m.snd[2].getState() == 0);
		Phone.press(m.intro, Canvas.FIRE);
		Phone.waitFor("the label", () -> m.menu[3].equals("Sound (on)"));
		m.playsnd(2);
		assertEquals(0, m.snd[2].getState());
	}

	@Test
	public void resumeKeepsOneTimerAndExitStopsIt() throws Exception
	{
		final Javalin_N40 m = Phone.menu();
		MIDletBridge.getMIDletAccess(m).pauseApp();
		MIDletBridge.getMIDletAccess(m).startApp();
		Phone.waitFor("the title", () -> m.screen == 1);
		int gc = m.gc;
		Thread.sleep(1000);
		// The modulo keeps the count right if gc wrapped back to 0 during the second; under 30
		// ticks means one timer, not two.
		assertTrue("20 ticks a second, not twice that", (m.gc - gc + 1001) % 1001 < 30);
		Phone.press(m.intro, Canvas.FIRE);
		Phone.waitFor("the main menu", () -> m.screen == 2);
		// LEFT from item 1 wraps to the last item, which ends the MIDlet.
		Phone.press(m.intro, Canvas.LEFT);
		Phone.press(m.intro, Canvas.FIRE);
		Phone.waitFor("another MIDlet", () -> MIDletBridge.getCurrentMIDlet() != m);
		gc = m.gc;
		Thread.sleep(200);
		assertEquals("no tick after exit", gc, m.gc);
	}

	@Test
	public void inGameMenuAndMainMenuResumeTheSameThrow() throws Exception
	{
		final Javalin_N40 m = Phone.field();
		Phone.press(m.obj, Canvas.FIRE);
		Phone.waitFor("the run", () -> m.pfy < -50);
		// -6, the left soft key, opens the in-game menu, screen 9.
		m.obj.keyPressed(-6);
		assertEquals(9, m.screen);
		int pfy = m.pfy;
		Phone.press(m.intro, Canvas.FIRE);
		Phone.waitFor("the game", () -> m.obj.isShown());
		// stage at least 1 and pfy not above its earlier value mean the same run went on rather
		// than restarting.
		assertTrue(m.stage >= 1 && m.pfy <= pfy);
		m.obj.keyPressed(-6);
		Phone.press(m.intro, Canvas.LEFT);
		Phone.press(m.intro, Canvas.FIRE);
		// With a game under way, the main menu's first item becomes Continue2play.
		Phone.waitFor("the main menu", () -> m.screen == 2 && m.menu[0].equals("Continue2play"));
		Phone.press(m.intro, Canvas.FIRE);
		Phone.waitFor("the game", () -> m.obj.isShown());
		assertTrue(m.stage >= 1 && m.pfy <= pfy);
	}

	@Test
	public void gameHiddenByAnotherScreenIsPaused() throws Exception
	{
		final Javalin_N40 m = Phone.field();
		Phone.waitFor("a game frame", () -> m.gamePaint == 2);
		// Showing another screen hides the canvas, which sets checkPause.
		m.dis.setCurrent(new Form("Incoming call"));
		Phone.waitFor("the pause", () -> m.checkPause);
		m.dis.setCurrent(m.obj);
		Phone.waitFor("the game", () -> m.obj.isShown());
		Thread.sleep(200);
		// The game stays paused on return until -7 is pressed.
		assertTrue(m.checkPause);
		m.obj.keyPressed(-7);
		assertFalse(m.checkPause);
	}
}
