import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class OnlineScoresTest
{
	@Test
	public void hallOfFameListsTheSubmittedScoresInMetres() throws Exception
	{
		final Javalin_N40 m = Phone.menu();
		server("SubmitScore.asp?game=Javalin&name=Ann&score=845&series=40");
		hallOfFame(m);
		Phone.waitFor("the list", () -> Phone.text(m.shwScr).startsWith("Top 10 scores"));
		// The server's 845 is listed as 84.5, tenths of a metre shown as metres.
		assertTrue(Phone.text(m.shwScr), Phone.text(m.shwScr).contains(". Ann - 84.5"));
		Phone.command(m.shwScr, "Back");
		Phone.waitFor("the menu", () -> m.intro.isShown() && m.screen == 2);
	}

	@Test
	public void scoreSubmittedAfterAGameReachesTheServer() throws Exception
	{
		final Javalin_N40 m = submit(558, "Bo Li");
		Phone.waitFor("the menu", () -> m.intro.isShown() && m.screen == 2);
		// The space in the name reaches the server as an underscore.
		assertTrue(server("ShowScore.asp?game=Javalin&series=40&top=10").contains("Bo_Li~~558"));
	}

	@Test
	public void unreachableServerAlertsAndSubmissionCanBeTriedAgain() throws Exception
	{
		final Javalin_N40 m = Phone.menu();
		// Stopping the server makes every request fail; it is replaced below on the same port, so
		// later tests reach it again.
		Phone.server.stop(0);
		hallOfFame(m);
		Phone.waitFor("the alert", () -> m.dis.getCurrent() instanceof Alert);
		assertEquals("Connection Error", m.dis.getCurrent().getTitle());
		Phone.waitFor("the menu", () -> m.intro.isShown() && m.screen == 2);

		final Javalin_N40 s = submit(612, "Cy");
		Phone.waitFor("the failure", () -> Phone.text(s.subPts).contains("Connection Failed"));
		Phone.server = ScoreServer.start(Phone.port);
		Phone.command(s.subPts, "Try Again");
		Phone.waitFor("the menu", () -> s.intro.isShown() && s.screen == 2);
		// The new server starts empty, so Cy's score is its only entry.
		assertEquals("Cy~~612", server("ShowScore.asp?game=Javalin&series=40&top=10"));
	}

	/** From the main menu: Hall of Fame, then the left soft key. */
	static void hallOfFame(final Javalin_N40 m) throws Exception
	{
		Phone.choose(m, 6);
		// The left soft key on the Hall of Fame text fetches the online list.
		m.intro.keyPressed(-6);
		Phone.waitFor("the online list", () -> m.shwScr.isShown());
	}

	/** After a game: Yes on the submit prompt, the name, OK, and OK on Submit Points. */
	static Javalin_N40 submit(int score, String name) throws Exception
	{
		final Javalin_N40 m = GameTest.gameOver(score);
		m.intro.keyPressed(-6);
		Phone.waitFor("name entry", () -> m.n1.isShown());
		m.name.setString(name);
		Phone.command(m.n1, "OK");
		Phone.waitFor("Submit Points", () -> m.subPts.isShown());
		Phone.command(m.subPts, "OK");
		return m;
	}

	static String server(String path) throws Exception
	{
		InputStream in = new URL("http://127.0.0.1:" + Phone.port + "/wapsite/" + path).openStream();
		// ISO-8859-1 matches the encoding the server's replies are written in.
		String text = new String(in.readAllBytes(), "ISO-8859-1");
		in.close();
		return text;
	}
}
