/*
 * Checks the game end to end by driving a real Main. Each test jumps to a game state with state(),
 * feeds keys and mouse events through the helpers, advances frames with ticks(), and then asserts
 * on Main's fields or on pixels that shot() paints off-screen. Every helper runs its work through
 * invokeAndWait, so a step has finished on the event thread before the next assertion reads
 * fields. Many tests depend on counting ticks exactly: 20 ticks leave the old state and the 21st
 * moves on.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives a real Main under a display: its timer is stopped so the test ticks it, input goes
 * through the listener methods on the event thread, and the pointer is moved for real.
 */
class MainTest {
	Main m;
	Robot robot;

	@BeforeEach
	void open() throws Exception {
		m = new Main();
		// Frames now advance only through ticks(), so counts such as ticks(20) against ticks(21)
		// are deterministic; a running timer would tick at the same time as the test.
		m.frameTimer.stop();
		robot = new Robot();
		// Waits until the window has finished showing before a test checks isShowing or reads its
		// position.
		robot.waitForIdle();
	}

	@AfterEach
	void close() {
		// Each test gets its own window; the good-ending test calls close() and open() itself to
		// start again from scratch partway through.
		m.dispose();
	}

	/**
	 * invokeAndWait blocks until r has run on the event thread, so the assertion after it sees r's
	 * changes; an exception in r comes back wrapped in an InvocationTargetException.
	 */
	void on(Runnable r) throws Exception { SwingUtilities.invokeAndWait(r); }

	/**
	 * The event comes from m with zero time and modifiers, one click and no popup trigger; x and y
	 * are relative to the window.
	 */
	MouseEvent mouse(int id, int x, int y, int button) { return new MouseEvent(m, id, 0, 0, x, y, 1, false, button); }

	void key(int code) throws Exception { on(() -> m.keyPressed(new KeyEvent(m, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED))); }

	void point(int x, int y) throws Exception {
		// The real pointer is placed at the window's screen origin plus (x, y) so that it agrees
		// with the event, and mouseMoved is then called directly instead of waiting for the system
		// to deliver one.
		on(() -> { robot.mouseMove(m.getX() + x, m.getY() + y); m.mouseMoved(mouse(MouseEvent.MOUSE_MOVED, x, y, 0)); });
	}

	void drag(int x, int y) throws Exception {
		on(() -> { robot.mouseMove(m.getX() + x, m.getY() + y); m.mouseDragged(mouse(MouseEvent.MOUSE_DRAGGED, x, y, 0)); });
	}

	void click(int x, int y, int button) throws Exception {
		point(x, y);
		on(() -> m.mousePressed(mouse(MouseEvent.MOUSE_PRESSED, x, y, button)));
	}

	/**
	 * The release is placed at Main's own mx and my fields, not at a point passed in.
	 */
	void release() throws Exception { on(() -> m.mouseReleased(mouse(MouseEvent.MOUSE_RELEASED, m.mx, m.my, MouseEvent.BUTTON1))); }

	/**
	 * All n ticks run in one event-thread job, and the listener receives a null event each time.
	 */
	void ticks(int n) throws Exception { on(() -> { for(int i = 0; i < n; i++) m.frameListener.actionPerformed(null); }); }

	/**
	 * Tests that set trust, panic or population before this call expect those values to shape what
	 * follows, as the news and cap tests show.
	 */
	void state(int s) throws Exception { on(() -> { m.gameStart = false; m.gameState = s; m.restart(); }); }

	BufferedImage shot() throws Exception {
		// This matches the 1280 by 800 window size that the first test asserts.
		BufferedImage b = new BufferedImage(1280, 800, BufferedImage.TYPE_INT_RGB);
		on(() -> m.paintBuffer(b.createGraphics()));
		return b;
	}

	/** Pixels of colour c in the rows y0 to y1. */
	int count(BufferedImage b, int y0, int y1, Color c) {
		int n = 0;
		// Only exact packed RGB matches are counted, so shades that are close to c are not; rows
		// run from y0 inclusive to y1 exclusive.
		for(int y = y0; y < y1; y++) for(int x = 0; x < 1280; x++) if(b.getRGB(x, y) == c.getRGB()) n++;
		return n;
	}

	/** The middle of option i's hit box. */
	void hover(int i) throws Exception {
		// For example, option 3 gives y = 625 + 120 - 13 = 732; the tick that follows lets
		// pickedOption pick up the hover.
		point(560, 625 + i*40 - 13);
		ticks(1);
	}

	void stats(int trust, int panic, int population) {
		// Comparing the three stats as one array reports all of them in a single failure.
		assertArrayEquals(new int[] {trust, panic, population}, new int[] {m.trust, m.panic, m.population});
	}

	@Test
	void startOpensTheWindowOnTheAnimatedLogo() throws Exception {
		assertTrue(m.isShowing());
		assertEquals(1280, m.getWidth());
		assertEquals(800, m.getHeight());
		assertTrue(m.gameStart);
		assertEquals(1, m.gameState);
		int frame = m.logoFrame;
		ticks(1);
		assertEquals((frame + 1) % 6, m.logoFrame);
		// Pixel (5, 5) of the frame matches the logo image selected by the new logoFrame.
		assertEquals(m.logo[m.logoFrame].getRGB(5, 5), shot().getRGB(5, 5));
	}

	@Test
	void introPagesTurnByKeyOrMouseToTheSpider() throws Exception {
		// Each of these four inputs turns one intro page: a key, a right click, Space and a left
		// click. That takes gameState from 1 to 5 while gameStart stays true.
		key(KeyEvent.VK_A);
		click(100, 100, MouseEvent.BUTTON3);
		key(KeyEvent.VK_SPACE);
		click(100, 100, MouseEvent.BUTTON1);
		assertTrue(m.gameStart);
		assertEquals(5, m.gameState);
		key(KeyEvent.VK_ENTER);
		assertFalse(m.gameStart);
		assertEquals(1, m.gameState);
		assertSame(m.event_1, m.img);
		assertEquals(5, m.options.size());
	}

	@Test
	void eventScreenShowsPictureAndStatsAndHoverTurnsRed() throws Exception {
		state(1);
		point(5, 5);
		ticks(1);
		BufferedImage b = shot();
		assertEquals(-1, m.pickedOption);
		assertEquals(0, count(b, 0, 800, Color.red));
		// The event picture is drawn offset by (140, 150) on screen.
		assertEquals(m.event_1.getRGB(200, 250), b.getRGB(340, 400));
		assertTrue(count(b, 415, 525, Color.white) > 0);
		hover(3);
		assertEquals(3, m.pickedOption);
		b = shot();
		// Rows 719 to 764 hold option 3's line, and only that band is red.
		assertTrue(count(b, 625 + 3*40 - 26, 625 + 3*40 + 5, Color.red) > 0);
		assertEquals(0, count(b, 0, 625 + 2*40 + 5, Color.red));
	}

	@Test
	void choosingByKeyOrHoveredClickAppliesTheOptionAndShowsItsResult() throws Exception {
		state(1);
		// Space, and a click at (1000, 300) away from every option, both leave the event and its
		// stats unchanged.
		key(KeyEvent.VK_SPACE);
		point(1000, 300);
		ticks(1);
		click(1000, 300, MouseEvent.BUTTON1);
		ticks(21);
		assertEquals(1, m.gameState);
		stats(6, 6, 6);

		String result = m.options.get(0).result;
		// Stats change as soon as the key is pressed (6,6,6 becomes 7,5,5), but gameState changes
		// only on the 21st tick.
		key(KeyEvent.VK_1);
		stats(7, 5, 5);
		ticks(20);
		assertEquals(1, m.gameState);
		ticks(1);
		assertEquals(2, m.gameState);
		assertEquals(result, m.result);

		key(KeyEvent.VK_SPACE);
		ticks(21);
		hover(3);
		result = m.options.get(3).result;
		// Clicking option 3 while it is hovered applies it, taking 7,5,5 to 6,4,5.
		click(560, 625 + 3*40 - 13, MouseEvent.BUTTON1);
		stats(6, 4, 5);
		ticks(21);
		assertEquals(4, m.gameState);
		assertEquals(result, m.result);
	}

	@Test
	void outcomeScreenWarnsAndGoesOnBySpaceEnterKeysOrNext() throws Exception {
		m.panic = 2;
		m.population = 2;
		// With panic and population at 2 there are two news items; at 3 there are none.
		state(12);
		assertEquals(2, m.news.size());
		m.panic = 3;
		m.population = 3;
		state(12);
		assertEquals(0, m.news.size());
		for(int way : new int[] {KeyEvent.VK_SPACE, KeyEvent.VK_ENTER, KeyEvent.VK_5, 0}) {
			state(17);
			key(KeyEvent.VK_1);
			ticks(21);
			// A way of 0 means clicking the Next position at (1210, 730) instead of pressing a
			// key.
			if(way == 0) click(1210, 730, MouseEvent.BUTTON1);
			else key(way);
			ticks(20);
			assertEquals(18, m.gameState);
			ticks(1);
			assertEquals(19, m.gameState);
		}
	}

	@Test
	void lettersArriveComeToTheTopWhenGrabbedAndAreNeverNext() throws Exception {
		state(3);
		key(KeyEvent.VK_1);
		ticks(21);
		assertEquals(1, m.docs.size());
		assertSame(m.letter_0, m.docs.get(0).img);
		assertEquals(746, m.docs.get(0).y);
		key(KeyEvent.VK_SPACE);
		ticks(21);
		key(KeyEvent.VK_1);
		ticks(21);
		assertEquals(6, m.gameState);
		assertSame(m.letter_1, m.docs.get(1).img);

		// Pressing the lower letter moves it to the end of docs, which is the top of the pile.
		click(860, 790, MouseEvent.BUTTON1);
		release();
		assertSame(m.letter_0, m.docs.get(1).img);
		click(500, 770, MouseEvent.BUTTON1);
		assertTrue(m.docs.get(1).held);
		assertFalse(m.docs.get(0).held);
		drag(1000, 730);
		release();
		assertEquals(972, m.docs.get(1).x);
		assertEquals(706, m.docs.get(1).y);
		// The press at y 730 falls on the letter just moved to y 706; the press at 690 lies above
		// it, and only the second one changes fadeOut.
		click(1210, 730, MouseEvent.BUTTON1);
		release();
		ticks(1);
		assertEquals(21, m.fadeOut);
		click(1210, 690, MouseEvent.BUTTON1);
		assertEquals(20, m.fadeOut);
	}

	@Test
	void draggedLettersStayInsideLeftTopAndBottomAndSlideOffRight() throws Exception {
		state(36);
		Document d = m.docs.get(0);
		click(500, 700, MouseEvent.BUTTON1);
		drag(500, 900);
		// A letter dragged toward y 900 stops at y 770.
		assertEquals(770, d.y);
		for(int i = 0; i < 3; i++) {
			point(1000, 790);
			drag(0, 0);
		}
		// At the left and top edges a 30-pixel strip of the letter stays on screen.
		assertEquals(30 - d.width, d.x);
		assertEquals(30 - d.height, d.y);
		release();
		assertFalse(d.held);
		// Once released, the letter no longer follows drags.
		drag(500, 500);
		assertEquals(30 - d.width, d.x);

		click(10, 10, MouseEvent.BUTTON1);
		drag(610, 10);
		release();
		ticks(1);
		// After release, one tick settles a letter dropped at 610 to x 230 and one dropped at 1000
		// to x 998; forty more ticks remove it from docs.
		assertEquals(230, d.x);
		click(240, 10, MouseEvent.BUTTON1);
		drag(1000, 10);
		release();
		ticks(1);
		assertEquals(998, d.x);
		ticks(40);
		assertTrue(m.docs.isEmpty());
	}

	@Test
	void sewerLetterOpensPlaysTheSewersAndGoesBack() throws Exception {
		state(30);
		Document d = m.docs.get(0);
		click(500, 760, MouseEvent.BUTTON1);
		drag(500, 100);
		release();
		assertEquals(76, d.y);
		// These presses are placed relative to the letter's corner, so they hit the same spots
		// wherever the letter was dragged to.
		click(d.x + 350, d.y + 350, MouseEvent.BUTTON1);
		assertSame(m.letter_4_a, d.img);
		click(d.x + 250, d.y + 260, MouseEvent.BUTTON1);
		assertSame(m.letter_4_b, d.img);
		click(d.x + 250, d.y + 260, MouseEvent.BUTTON1);
		assertSame(m.letter_4_a, d.img);
		click(d.x + 40, d.y + 350, MouseEvent.BUTTON1);
		assertSame(m.letter_4, d.img);
		click(d.x + 250, d.y + 260, MouseEvent.BUTTON1);
		assertSame(m.letter_4, d.img);
		release();
	}

	@Test
	void killedWitchTakesRevenge() throws Exception {
		state(25);
		key(KeyEvent.VK_3);
		ticks(21);
		assertTrue(m.witchKilled);
		state(32);
		assertEquals(1, m.docs.size()); // state 26's letter alone
		key(KeyEvent.VK_SPACE);
		ticks(21);
		assertEquals(33, m.gameState);
		assertSame(m.witch_1, m.img);
	}

	@Test
	void sparedWitchSendsTheBallAndSkipsHerRevenge() throws Exception {
		state(25);
		key(KeyEvent.VK_2);
		ticks(21);
		assertFalse(m.witchKilled);
		state(32);
		assertSame(m.letter_7, m.docs.get(1).img);
		assertSame(m.witch_ball, m.docs.get(2).img);
		click(100, 620, MouseEvent.BUTTON1);
		// While it is held the ball shows witch_ball_2, and after release it shows witch_ball
		// again.
		assertEquals(m.witch_ball_2.getRGB(5, 5), shot().getRGB(70, 600));
		release();
		assertEquals(m.witch_ball.getRGB(5, 5), shot().getRGB(70, 600));
		key(KeyEvent.VK_SPACE);
		ticks(21);
		assertEquals(35, m.gameState);
		assertSame(m.event_17, m.img);
	}

	@Test
	void aLosingChoiceEndsTheGameAfterItsFade() throws Exception {
		m.trust = 1;
		state(1);
		key(KeyEvent.VK_5);
		// With trust at 1, option 5 sets gameOver only on the 21st tick, after the fade.
		ticks(20);
		assertFalse(m.gameOver);
		ticks(1);
		assertTrue(m.gameOver);
		assertTrue(count(shot(), 300, 480, Color.red) > 0);
		state(1);
		key(KeyEvent.VK_1);
		ticks(21);
		stats(0, 7, 5);
		assertEquals(1, m.gameState);
	}

	@Test
	void onlyTheAlienMessageLeadsToTheGoodEnding() throws Exception {
		state(37);
		key(KeyEvent.VK_4);
		ticks(21);
		assertTrue(m.ending);
		assertTrue(m.goodEnding);
		// Only the bad ending draws white in rows 670 to 709.
		assertEquals(0, count(shot(), 670, 710, Color.white));
		close();
		open();
		state(37);
		key(KeyEvent.VK_5);
		ticks(21);
		assertTrue(m.ending);
		assertFalse(m.goodEnding);
		assertTrue(count(shot(), 670, 710, Color.white) > 0);
	}

	@Test
	void statsAreCappedAtTen() throws Exception {
		m.trust = 10;
		m.population = 10;
		state(19);
		key(KeyEvent.VK_1);
		// Trust and population both stay at 10 when option 1 would raise them.
		stats(10, 6, 10);
		m.population = 10;
		state(21);
		assertEquals(10, m.population);
	}

	@Test
	void rotateFitsTheCanvasToTheTurnedImage() {
		// A quarter turn of a 100 by 50 image swaps the sides, giving 50 by 100.
		BufferedImage turned = m.Rotate(new BufferedImage(100, 50, BufferedImage.TYPE_INT_ARGB), Math.PI / 2);
		assertEquals(50, turned.getWidth());
		assertEquals(100, turned.getHeight());
	}
}
