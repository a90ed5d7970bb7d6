import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Assert;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

import com.sun.net.httpserver.HttpServer;

/**
 * Drives Javalin_N40 as MicroEmulator's headless launcher starts it, pointed at the stand-in score
 * server on 127.0.0.1. One emulator serves every test; each start is a new MIDlet on the same
 * in-memory record store.
 */
class Phone
{
	static HttpServer server;
	static int port;

	static Javalin_N40 start() throws Exception
	{
		if(MIDletBridge.getMicroEmulator() == null)
		{
			server = ScoreServer.start(0);
			port = server.getAddress().getPort();
			// The game's own descriptor, its Score-Server pointed at that server.
			File jad = File.createTempFile("javalin", ".jad");
			jad.deleteOnExit();
			String descriptor = new String(Files.readAllBytes(Paths.get("Javalin_N40.jad")), "UTF-8");
			Files.write(jad.toPath(), descriptor.replaceAll("Score-Server: .*", "Score-Server: http://127.0.0.1:" + port).getBytes("UTF-8"));
			Headless.main(new String[] { "--rms", "memory", "--resizableDevice", "128", "128", "--appclassloader", "system", "--propertiesjad", jad.getPath(), "Javalin_N40" });
		}
		else ((Common)MIDletBridge.getMicroEmulator()).initMIDlet(true);
		final Javalin_N40 m = (Javalin_N40)MIDletBridge.getCurrentMIDlet();
		waitFor("the title", () -> m.screen == 1 && m.key == 5);
		return m;
	}

	/** From the title to the main menu. */
	static Javalin_N40 menu() throws Exception
	{
		final Javalin_N40 m = start();
		press(m.intro, Canvas.FIRE);
		waitFor("the main menu", () -> m.screen == 2);
		return m;
	}

	/** Walks the main menu to item no and chooses it. */
	static void choose(final Javalin_N40 m, int no) throws Exception
	{
		while(m.no != no) press(m.intro, Canvas.RIGHT);
		press(m.intro, Canvas.FIRE);
		waitFor("the item chosen", () -> m.fire == 0);
	}

	/** Start2play: through the records screen to the field, ready to run. */
	static Javalin_N40 field() throws Exception
	{
		final Javalin_N40 m = menu();
		choose(m, 1);
		waitFor("the field", () -> m.obj.isShown() && m.stage == 0);
		return m;
	}

	/** Runs, adds power, raises the angle while fire is held, releases and waits for the landing. */
	static void throwOnce(final Javalin_N40 m) throws Exception
	{
		press(m.obj, Canvas.FIRE);
		waitFor("the run up", () -> m.stage == 2);
		for(int i=0; i<5; i++) press(m.obj, Canvas.RIGHT);
		m.obj.keyPressed(m.obj.getKeyCode(Canvas.FIRE));
		waitFor("the angle", () -> m.jang >= 35);
		m.obj.keyReleased(m.obj.getKeyCode(Canvas.FIRE));
		waitFor("the landing", () -> m.vibrate == -1);
	}

	static void press(Javalin_N40.Intro c, int gameAction)
	{
		c.keyPressed(c.getKeyCode(gameAction));
	}

	static void press(Javalin_N40.GameCanvas c, int gameAction)
	{
		c.keyPressed(c.getKeyCode(gameAction));
	}

	/** Runs the form's own listener with its command of that label. */
	static void command(Displayable d, String label) throws Exception
	{
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		for(Object c : (Vector)commands.invoke(d))
			if(((Command)c).getLabel().equals(label)) { ((CommandListener)d).commandAction((Command)c, d); return; }
		Assert.fail("no command " + label + " on " + d);
	}

	/** The form's text, item by item. */
	static String text(Form f)
	{
		StringBuffer sb = new StringBuffer();
		for(int i=0; i<f.size(); i++) sb.append(((StringItem)f.get(i)).getText()).append('|');
		return sb.toString();
	}

	static void waitFor(String what, BooleanSupplier done) throws InterruptedException
	{
		for(long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10))
			if(System.currentTimeMillis() > end) Assert.fail("timed out waiting for " + what);
	}
}
