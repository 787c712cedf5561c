/*
 * Runs a windowed, turn-based choice game. A Swing timer ticks every 50 ms, animates, runs fades
 * and repaints through an off-screen buffer. gameState drives everything: during gameStart it
 * steps through logo and tutorial pictures, then in play odd states show an event with five
 * broadcast options and even states show the outcome, news lines and draggable letters. Input
 * handlers only pick an option or start a fade by setting fadeOut to 20; the timer counts the fade
 * down, applies story flags, increments gameState and calls restart, which rebuilds the screen for
 * the new state. trust, panic and population are shared counters that updateStats changes and that
 * end the game when one reaches zero.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.Rectangle;
import java.awt.Transparency;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Timer;

/**
 * Acts as window, renderer and key and mouse listener at once; all game state lives in its fields
 * and is touched only from the AWT event thread, where both the listeners and the Swing timer's
 * actionPerformed run.
 */
public class Main extends Frame implements KeyListener, MouseListener, MouseMotionListener {

	private static final long serialVersionUID = 1L;
	Timer frameTimer;
	/**
	 * Milliseconds between ticks; at 50 a tick is a twentieth of a second, so a full fade from 20
	 * down to -1 takes 21 ticks, about one second.
	 */
	int frameTimerDelay = 50;

	PointerInfo pin;
	Point mousePoint = new Point();
	/**
	 * Relative to the frame's top-left corner, the same origin that paint draws at; updated from
	 * the global pointer in mouseMoved and mouseDragged.
	 */
	int mx = 0, my = 0; // mouse position
	boolean leftMousePressed = false;

	boolean leftPressed, rightPressed, upPressed, downPressed;

	/**
	 * Options of the current event screen; every restart clears it, so it is empty on result
	 * screens and the hover scan then never picks anything.
	 */
	List<Option> options = new ArrayList<>();
	List<String> news = new ArrayList<>();
	/**
	 * Letters on screen in drawing order: the last one is drawn on top and is the first one
	 * mousePressed tests.
	 */
	List<Document> docs = new ArrayList<>();
	/**
	 * Index into options under the pointer or chosen by a number key, -1 for none; it is only
	 * rescanned while fadeOut is 21, so it stays fixed through a fade and the fade end reads the
	 * choice that started it.
	 */
	int pickedOption = -1;

	/**
	 * In play, odd values are event screens and even ones are result screens; during gameStart,
	 * values 1 to 5 select the logo and tutorial pictures, and 6 switches into play at 1.
	 */
	int gameState = 1;
	/**
	 * 21 means no fade is running; input sets 20 to start one, the timer lowers it each tick and
	 * at -1 the state advances. Values 20 to 0 also scale text brightness by fadeOut/20.
	 */
	int fadeOut = 21;

	/**
	 * Each counter starts at 6 and is capped at 10; restart ends the game as soon as any is zero
	 * or below. A higher panic value means calmer citizens, as the status texts show.
	 */
	int trust = 6, panic = 6, population = 6;
	/**
	 * Outcome line for the result screen; the fade end sets it from the chosen option when it is
	 * empty and empties it otherwise, so it alternates along with gameState.
	 */
	String result = "";
	boolean gameOver = false;
	String title = "";
	/**
	 * Set or cleared by the witch event's choice; decides whether state 32 delivers letters and
	 * whether state 33 shows the revenge event.
	 */
	boolean witchKilled = false;
	
	/**
	 * True during the logo and tutorial pictures; any key but escape, or any mouse press, then
	 * advances gameState.
	 */
	boolean gameStart = true;
	int logoFrame = 0;

	boolean ending = false;
	boolean goodEnding = false;
	
	/**
	 * Picture of the current event, set by restart on odd states and drawn beneath the screen
	 * overlay.
	 */
	BufferedImage img = null;

	BufferedImage background = ResourceLoader.getBufferedImage("Background_2.jpg");
	BufferedImage screen = ResourceLoader.getBufferedImage("screen_front.png");
	BufferedImage next = ResourceLoader.getBufferedImage("next.png");
	
	BufferedImage letter_0 = ResourceLoader.getBufferedImage("letter_0.jpg");
	BufferedImage letter_1 = ResourceLoader.getBufferedImage("letter_1.jpg");
	BufferedImage letter_2 = ResourceLoader.getBufferedImage("letter_2.png");
	BufferedImage letter_3 = ResourceLoader.getBufferedImage("letter_3.jpg");
	BufferedImage letter_4 = ResourceLoader.getBufferedImage("letter_4.png");
	BufferedImage letter_4_a = ResourceLoader.getBufferedImage("letter_4_a.png");
	BufferedImage letter_4_b = ResourceLoader.getBufferedImage("letter_4_b.png");
	BufferedImage letter_5 = ResourceLoader.getBufferedImage("letter_5.jpg");
	BufferedImage letter_6 = ResourceLoader.getBufferedImage("letter_6.jpg");
	BufferedImage letter_7 = ResourceLoader.getBufferedImage("letter_7.jpg");
	BufferedImage letter_8 = ResourceLoader.getBufferedImage("letter_8.jpg");
	BufferedImage letter_9 = ResourceLoader.getBufferedImage("letter_9.jpg");
	BufferedImage letter_10 = ResourceLoader.getBufferedImage("letter_10.jpg");
	BufferedImage letter_11 = ResourceLoader.getBufferedImage("letter_11.jpg");
	BufferedImage letter_12 = ResourceLoader.getBufferedImage("letter_12.jpg");
	BufferedImage letter_13 = ResourceLoader.getBufferedImage("letter_13.jpg");
	
	BufferedImage riddle = ResourceLoader.getBufferedImage("riddle.jpg");
	BufferedImage witch_1 = ResourceLoader.getBufferedImage("witch_1.jpg");
	
	BufferedImage event_1 = ResourceLoader.getBufferedImage("spider.jpg");
	BufferedImage event_2 = ResourceLoader.getBufferedImage("time traveler.jpg");
	BufferedImage event_3 = ResourceLoader.getBufferedImage("cocoon.jpg");
	BufferedImage event_4 = ResourceLoader.getBufferedImage("sea monster.jpg");
	BufferedImage event_5 = ResourceLoader.getBufferedImage("zombies.jpg");
	BufferedImage event_6 = ResourceLoader.getBufferedImage("sinkhole.jpg");
	BufferedImage event_7 = ResourceLoader.getBufferedImage("ghost.jpg");
	BufferedImage event_8 = ResourceLoader.getBufferedImage("virus.jpg");
	BufferedImage event_9 = ResourceLoader.getBufferedImage("cat.jpg");
	BufferedImage event_10 = ResourceLoader.getBufferedImage("bechdel.jpg");
	BufferedImage event_11 = ResourceLoader.getBufferedImage("meteor.jpg");
	BufferedImage event_12 = ResourceLoader.getBufferedImage("unicorn.jpg");
	BufferedImage event_13 = ResourceLoader.getBufferedImage("witch.jpg");
	BufferedImage event_14 = ResourceLoader.getBufferedImage("alien.jpg");
	BufferedImage event_15 = ResourceLoader.getBufferedImage("terrorist attack.jpg");
	BufferedImage event_16 = ResourceLoader.getBufferedImage("liquid ball.jpg");
	BufferedImage event_17 = ResourceLoader.getBufferedImage("James Bay.jpg");
	BufferedImage event_18 = ResourceLoader.getBufferedImage("sewer creature.jpg");
	BufferedImage event_19 = ResourceLoader.getBufferedImage("alien close up.jpg");
	
	BufferedImage tutorial_1 = ResourceLoader.getBufferedImage("tutorial_1.jpg");
	BufferedImage tutorial_2 = ResourceLoader.getBufferedImage("tutorial_2.jpg");
	BufferedImage tutorial_3 = ResourceLoader.getBufferedImage("tutorial_3.jpg");
	BufferedImage tutorial_4 = ResourceLoader.getBufferedImage("tutorial_4.jpg");
	BufferedImage witch_ball = ResourceLoader.getBufferedImage("witchball.png");
	BufferedImage witch_ball_2 = ResourceLoader.getBufferedImage("witchball_2.png");
	
	/**
	 * Six frames of the opening logo, cycled by the timer through logoFrame and filled at the end
	 * of the constructor.
	 */
	BufferedImage[] logo = new BufferedImage[6];
	
	/**
	 * sewers is started and stopped by clicks on the special letter, ting confirms a picked option
	 * and gotmail plays when restart adds letters.
	 */
	Sound sewers = new Sound("/sewers.wav");
	Sound ting = new Sound("/s1.wav");
	Sound gotmail = new Sound("/you've_got_mail.wav");
	
	/**
	 * restart runs first, with gameStart true and gameState 1, so it only resets input state and
	 * logoFrame before the window appears; the timer has no initial delay, so the first tick and
	 * repaint come at once.
	 */
	public Main(){
		restart();
		// Closing the window ends the process.
		addWindowListener(new WindowAdapter() { public void windowClosing(WindowEvent we) { System.exit(0); } });
		setSize(1280, 800);
		setVisible(true);
		setResizable(false);
		addKeyListener(this);
		this.addMouseListener(this);
		this.addMouseMotionListener(this);

		frameTimer = new Timer(frameTimerDelay, frameListener);
		frameTimer.setInitialDelay(0);
		frameTimer.start();
		
		// File names logo_1 to logo_6 go to indexes 0 to 5.
		for(int i = 0; i < 6; i++) {
			logo[i] = ResourceLoader.getBufferedImage("logo_" + (i+1) + ".jpg");
		}
	}

	public static void main(String[] args) {
		new Main();
	}

	/**
	 * Rebuilds the screen after each change of gameState: clears news, options and held input,
	 * builds the event or adds letters, caps population, writes warning news, sets gameOver and
	 * plays the mail sound when letters were added. Callers change gameState first and then call
	 * this.
	 */
	public void restart() {
		int rnd;

		// Letter count before this state adds any, compared at the end to decide on the mail
		// sound.
		int docsize = docs.size();
		news.clear();
		leftMousePressed = false;
		leftPressed = false;
		rightPressed = false;
		upPressed = false;
		downPressed = false;
		options.clear();
		
		// Stops a running scan line so the new screen starts without one.
		lineP = 0;
		
		// rnd becomes 1 with a chance that grows as trust falls: the draw is 0 to 5 and stays 0
		// when below trust. At trust 6 or more it is always 0; at trust 3 the draws 3, 4 and 5
		// give 1, a half chance. Options using -rnd thus cost more when trust is low.
		rnd = (int)(Math.random() * 6);
		if(rnd < trust) { rnd = 0; }
		else rnd = 1;
		
		// Events and letters are only built in play; the logo phase and the ending take the other
		// branch. Even states not listed add nothing, but options are still cleared above.
		if(!gameStart && !ending) {
			switch(gameState) {
			case 1:{
				img = event_1;
				title = "A large spider is attacking the city.";
				// Each option carries the deltas that updateStats adds when it is picked, plus the
				// result line shown on the next screen.
				options.add(new Option("A GIGANTIC SPIDER IS DESTROYING THE CITY!!!", 1, -1, -1, "Panicked people hid in their houses, and some escaped the city."));
				options.add(new Option("There's are some bugs in the Double towers. Harmless bugs.", 0, 0, -1, "The spider killed and ate dozen of people."));
				options.add(new Option("There's a large spider climbing the Double Towers. Don't worry, we can handle it.", 1, -1, 0, "People were afraid of leaving their houses."));
				options.add(new Option("Spider between the Double Towers. Grab a gun and aim at its legs!", 1, 0, -1, "The citizens helped kill the spider. Some of them got killed."));
				options.add(new Option("Nothing is going on.", -1, 1, -1, "Oblivious innocents were slaughtered."));
			}break;
			case 3:{
				img = event_2;
				title = "A time traveler says that the end is near.";
				options.add(new Option("Time traveler: \"We're all gonna die.\" - SAY GOODBYE TO YOUR LOVED ONES!", 1, -rnd, -rnd, "The city was in anarchy for a whole day before the police intervened."));
				options.add(new Option("A man from the future says that we're doomed. Could he be correct?", 1, -rnd, -rnd, "Many people committed suicide."));
				options.add(new Option("There's no such thing as time travel! Ignore the crazy people who disagree!", 0, rnd, 0, "Most of the people ignored the time traveler."));
				options.add(new Option("There was a crazy man on the street today. He was mysteriously killed.", -1, -1, 0, "People fear the government's power."));
				options.add(new Option("Nothing is going on.", -1, rnd, -rnd, "The time traveler convinced a lot people to leave the city."));
			}break;
			case 4:{
				// Even states like this only add letters; the result screen already shows the
				// previous outcome from result.
				docs.add(new Document(letter_0,472,746));
			}break;
			case 5:{
				img = event_3;
				// Applied directly when the event is built; capped at 10 after the switch, as
				// updateStats does.
				population += 1;
				title = "Some people are slowly becoming cocoons.";
				options.add(new Option("CITIZENS ARE TURNING INTO BUTTERFLIES!!!", 1, -1, -1, "Many people fled in panic."));
				options.add(new Option("We are being attacked by large butterflies! Kill them on sight!", 1, 0, -1, "Cocooned citizens were shot. They are all dead now."));
				options.add(new Option("No comment from the governor regarding the issue, except for a loud flap of wings.", -1, 0, 0, "The citizens have no idea about what's going on."));
				options.add(new Option("Please avoid any human-sized cocoons with visible human heads.", 0, -1, 0-rnd, "Horrified people are staying in their houses."));
				options.add(new Option("Nothing is going on.", -1, 1-rnd, 0, "Citizens can't believe what they see in their attics."));
			}break;
			case 6:{
				docs.add(new Document(letter_1,445,690));
			}break;
			case 7:{
				img = event_4;
				title = "Something fishy is going on here...";
				options.add(new Option("Do NOT enter the water. I repeat, do NOT enter the water!", -1, -1, 0, "Citizens are ashamed about you believing the fake picture."));
				options.add(new Option("The photo appears to be a clever forgery.", 1, 1, -1, "The citizens really wanted to believe this. A few tourists left."));
				options.add(new Option("The monster must not be spoken to, or interacted with in any other way.", -1, -rnd, 0, "The citizens think you're a fool."));
				options.add(new Option("Please search your sinks for monster eggs.", -1, -1, 0, "Citizens are constantly checking their sinks."));
				options.add(new Option("Nothing is going on.", 0, 0, 0, "The citizens hoped the government would address the picture."));
			}break;
			case 8:{
				docs.add(new Document(letter_2,365,751));
			}break;
			case 9:{
				img = event_5;
				title = "There's a zombie outbreak.";
				population += 1;
				options.add(new Option("OH MY GOD. THE UNDEAD ARE HERE.", 1, -1, -1, "Citizens are in panic until the police stops the invasion. Many commit suicide."));
				options.add(new Option("Zombie outbreak. Aim for the heads, don't get bitten and stay indoors please.", 1, -1, 0, "The citizens successfully protected themselves."));
				options.add(new Option("A few dead bodies were seemingly reanimated, but don't worry, we'll take care of it.", 1, -1, 0, "The citizens barricaded their houses until the outbreak stopped."));
				options.add(new Option("If you see a bloody person with missing limbs, shoot him. He's got...rabies.", -1, 0, -1, "The citizens have no idea what's going on."));
				options.add(new Option("Nothing is going on.", -1, 1, -1, "Many people were bitten. A few of their brains were eaten."));
			}break;
			case 10:{
				docs.add(new Document(letter_3,433,713));
			}break;
			case 11:{
				img = event_6;
				title = "Strange sinkholes appear.";
				options.add(new Option("GATES to HELL are appearing RIGHT UNDER YOU!.", 1, -1, -1, "Panicked citizens leave the city."));
				options.add(new Option("It's safety week! Please remember to be safe today!", -1, 1, -1, "Citizens did not remember to be safe today."));
				options.add(new Option("Strange sinkholes appeared in the city. Stay away from them!", 1, -1, 0, "The citizens frighteningly stayed away."));
				options.add(new Option("A small hole appeared in the street. It's harmless, but don't come anywhere near it.", 0, 0, -1, "The citizens were curious. Some of them fell in."));
				options.add(new Option("Nothing is going on.", -1, 1, -1, "A lot of people fell into the sinkholes. Others died from the toxic gas."));
			}break;
			case 13:{
				img = event_7;
				title = "Ghosts! They are here!";
				population += 1;
				options.add(new Option("Oh my GOD! Protect the children! Ghosts are attacking them!!!", 1, -1, -1, "The ghosts scared some people to death."));
				options.add(new Option("Ignore the ghosts. They are all illusions.", 0, 1, -1, "Citizens poked the illusions to prove they aren't real. They were mistaken."));
				options.add(new Option("Ghosts have come into town. Please don't play 'Trust Fall' with them.", 1, -rnd, 0, "Citizens were a bit panicked but otherwise fine."));
				options.add(new Option("What do you call a ghostly mother who eats a lot of trans fat? 'TRANS-PARENT'.", 0, 1, 0, "The citizens approve of your humor. The ghosts think it's racist."));
				options.add(new Option("Nothing is going on.", -1, 1, -1, "Ghosts scared many tourists."));
			}break;
			case 15:{
				img = event_8;
				title = "There is a new, dangerous virus in the city.";
				options.add(new Option("YOU WILL ALL DIE A SLOW HORRIBLE DEATH.", 1, -1, -1, "Dozens of people fled, leaving their loved ones behind."));
				options.add(new Option("SCARY VIRUS ALERT. Stay indoors and pray. Do not eat the flesh of the infected.", 1, -1, -rnd, "The virus was eventually stopped."));
				options.add(new Option("There's no disease! There's no such thing as 'virus'! Only Homeopathy can cure you!", -1, 1, -1, "People were surprised to learn that water can't remember what was in it."));
				options.add(new Option("Remain calm! Don't eat or drink suspicious substances! Remain calm! We will fix this mess!", 1, -1, 0, "The citizens failed to remain calm. Huh."));
				options.add(new Option("Nothing is going on.", -1, 1, -1, "The virus claimed hundreds of victims! It was all the government's fault!"));
			}break;
			case 16:{
				docs.add(new Document(letter_5,445,708));
			}break;
			case 17:{
				img = event_9;
				title = "Cat joke day!";
				population += 1;
				options.add(new Option("It's a CAT-astrophy!", 0, 0, 0, "..."));
				options.add(new Option("It's an a-PAW-calypse!", 0, 0, 0, "..."));
				options.add(new Option("This is MEOW-rvelous!", 0, 0, 0, ":|"));
				options.add(new Option("Cat puns? Are you KITTEN me?", 0, 0, 0, "..."));
				options.add(new Option("Nothing is going on. PURR-fect.", 0, 0, 0, "..."));
			}break;
			case 18:{
				docs.add(new Document(letter_12,445,750));
			}break; 
			case 19:{
				img = event_10;
				title = "Government forces writers to pass the Bechdel Test!";
				options.add(new Option("It looks like two women are talking about something other than a man.", 1, 0, 1, "The people respect your honesty."));
				options.add(new Option("Two girls sitting and talking. That's boring.", 0, 1, 0, "Nothing interesting actually happens."));
				options.add(new Option("OH NO! THEY ARE RUINING THE MEDIA!", -1, 0, -1, "A few angry people decided to leave the city."));
				options.add(new Option("Nothing is going on.", -1, 1, 0, "Hey, the government wanted you to say something!"));
				options.add(new Option("Guys...What is that thing floating there?", 0, -1, 0, "You have a strange feeling about this."));
			}break;
			case 20:{
				docs.add(new Document(letter_6,446,743));
			}break;
			case 21:{
				img = event_11;
				population += 1;
				title = "A meteor lands in a desert and emits a strange smell.";
				options.add(new Option("We are being poisoned by aliens!", -1, -1, 0, "The citizens think you're stupid."));
				options.add(new Option("A meteor was found in a smoking crater. Remember not to breathe the smoke!", 1, 0, 0, "The citizens followed your advice."));
				options.add(new Option("Some people claim that this is an 'Assteroid'.", 0, 0, 0, "Perhaps it came from Uranus?"));
				options.add(new Option("Please don't panic - this is just a nuclear bomb we are testing.", -1, -1, 0, "The citizens are panicking even more."));
				options.add(new Option("Nothing is going on.", -1, 1, -1, "A few citizens inhaled the smoke and then slowly exploded."));
			}break;
			case 22:{
				docs.add(new Document(letter_9,338,743));
			}break;
			case 23:{
				img = event_12;
				title = "A unicorn is apparently attacking us!";
				options.add(new Option("You thought it wasn't real. IT WAS. IT'S BACK. IT WANTS TO FEED ON YOUR INTESTINES.", -1, -1, -1, "Fear of their intestines being ripped off caused many to commit suicide."));
				options.add(new Option("An imaginary unicorn is attacking our imagination!", 1, 0, 0, "All of the imaginary citizens have died."));
				options.add(new Option("A little child drew this picture. Don't worry, REAL unicorns are much scarier.", 1, -1, 0, "Citizens have now developed a fear of real unicorns."));
				options.add(new Option("Add some oil to make a uni-popcorn!", -1, 0, -1, "That was a horrible joke. Unsatisfied citizens left the city."));
				options.add(new Option("Nothing is going on.", 0, 1, 0, "And nothing is going off."));
			}break;
			case 24:{
				docs.add(new Document(letter_13,382,688));
			}break;
			case 25:{
				img = event_13;
				title = "A witch! A witch is being hunted!";
				population += 1;
				options.add(new Option("...which is ridiculous 'cuz witches they were persecuted-", 1, 0, 0, "-Wicca good and love the earth and Women Power and I'll be over here."));
				// Only the witch options and one alien option take an extra number, matching the
				// storyElement values 1, 2 and 6 that the timer acts on when the fade ends.
				options.add(new Option("Don't kill the witch! She is not dangerous!", -1, -1, 0, "The witch has been released, but the citizens are very angry.", 2));
				options.add(new Option("Kill the witch! She's a danger to the community!", 1, 1, 0, "The witch was brought to justice.", 1));
				options.add(new Option("Witches? Don't tell me you believe in that nonsense! Leave her alone.", 0, -1, 0, "The witch has been released, but the citizens are still afraid.", 2));
				options.add(new Option("Nothing is going on.", -1, 1, 0, "The witch was burned at the stake.", 1));
			}break;
			case 26:{
				docs.add(new Document(letter_11,382,688));
			}break;
			case 27:{
				img = event_14;
				title = "An alien has been spotted on the street!";
				options.add(new Option("ALIENS ARE WAGING WAR AGAINST HUMANITY! SAVE YOURSELVES!", 1, -1, -1, "Panic and confusion caused many people to leave the city."));
				options.add(new Option("A few rascals pranked us here in the station and made us think an alien was here.", -1, 1, 0, "The citizens secretly think you're dumb."));
				options.add(new Option("An alien was seen on the street today. It seems like it's looking for something.", 1, 0, -1, "A few people disappeared for no reason today."));
				options.add(new Option("According to scientists, aliens aren't real, and neither am I. Are YOU real?", -1, 0, 0, "People hate hearing philosophical stuff on the radio."));
				options.add(new Option("Nothing is going on?", -1, 1, 0, "The alien isn't there anymore, anyways."));
			}break;
			case 28:{
				docs.add(new Document(letter_10,382,688));
			}break;
			case 29:{
				img = event_15;
				title = "A Terrorist Attack!";
				population += 1;
				options.add(new Option("HOLY FUCK IT'S TERRORISTS THEY'RE GONNA MAKE US ALL EXPLODE", 1, -1, -1, "A few people decided to put an end to terrorism by blowing themselves up."));
				options.add(new Option("Terrorists dropped some garbage near a ship.", 0, 1, 0, "Nobody cared."));
				options.add(new Option("Terrorists blew up a huge thing!", 1, -1, 0, "People are afraid, as always."));
				options.add(new Option("The remains of an explosion were found. No assumptions were made.", -1, 0, 0, "Citizens like to assume things. Don't stop them from doing so."));
				options.add(new Option("Nothing is going on...", -1, 1, 1, "A few homeless people found meaty objects in the area. Hurray!"));
			}break;
			case 30:{
				// The extra number marks this letter for the click handling in mousePressed, which
				// swaps it between letter_4, letter_4_a and letter_4_b.
				docs.add(new Document(letter_4,441,736,1));
			}break;
			case 31:{
				img = event_16;
				title = "A large blob is floating around.";
				options.add(new Option("An ENERGY SPHERE has moved into our city! It's probably dangerous!", 1, -1, -1, "The panicked people ran away."));
				options.add(new Option("A large purple blob is floating near the chapel. It seems to be...Humming.", 1, -1, 0, "Citizens are freaked out by this."));
				options.add(new Option("We believe that this sphere is in fact just a natural optical phenomenon.", 0, 1, -1, "Citizens tried to hug the blob and were all zapped to death."));
				options.add(new Option("It's just a laser show!", -1, 1, 0, "Citizens appreciated the laser show fom a safe distance."));
				options.add(new Option("Nothing is ever going on!", -1, 1, -1, "A few people died after licking the floating, humming blob."));
			}break;
			case 32:{
				// Letters arrive only if the witch was spared; the witch ball carries the marker
				// that paintBuffer swaps for witch_ball_2 while it is held.
				if(!witchKilled) {
					docs.add(new Document(letter_7,349,711));
					docs.add(new Document(witch_ball,63,589,4));
				}
			}break;
			case 33:{
				// The revenge event only follows a killed witch; every option here has the same -1
				// values.
				if(witchKilled) {
					img = witch_1;
					title = "The other witches came back for revenge.";
					options.add(new Option("AHH WITCHES AHHH VOODOO CURSES", -1, -1, -1, "The witches cursed your soul."));
					options.add(new Option("AHHHHH THEY WILL TORTURE EVERYONE", -1, -1, -1, "The witched cursed your bodies."));
					options.add(new Option("AHHH THE WITCHES ARE BURNING ME", -1, -1, -1, "The witches cursed your city."));
					options.add(new Option("AHHHHHHHHHHHHHHHHHHHHHHHHHHH", -1, -1, -1, "The witches cursed your life."));
					options.add(new Option("AHHHH NOTHING IS GOING ON AHHHH", -1, -1, -1, "The witches do not forgive you."));
					break;
				}
				// Skips the revenge slot, so the next result screen is 36 rather than 34.
				gameState += 2;
			}
			// without the witches' revenge, the next event is shown right away
			case 35:{
				img = event_17;
				title = "An eaten corpse of a boy was found. James Bay says he's guilty.";
				population += 1;
				options.add(new Option("HE'S A PEDOCANNIBAL! HANG HIM!", 1, 0, 0, "The people killed James."));
				options.add(new Option("James Bay is the most heartless person in the world. He deserves to die.", 1, 0, 0, "The judge found James guilty of crime and he was punished."));
				options.add(new Option("We don't have any proof that James did this!", -1, 1, 0, "The boy's remains were found inside James' belly."));
				options.add(new Option("James is....a Werewolf! He's not guilty! It's all the witch's fault!", 2, -1, 0, "The people believed you, this time."));
				options.add(new Option("Nothing is going on.", -1, -1, -1, "The people really hate it when you say that."));
			}break;
			case 36:{
				docs.add(new Document(riddle,460,670));
			}break;
			case 37:{
				img = event_19;
				title = "An alien entered the radio station. It's holding...a mirror?";
				population += 1;
				options.add(new Option("ALIEN! AHHHH", 0, 0, 0, ""));
				options.add(new Option("I am approached by an extraterrestrial creature!", 0, 0, 0, "The alien sees that you don't understand, and leaves."));
				options.add(new Option("Hello? Alien lifeform? Hellllooooooo?", 0, 0, 0, "The alien does not respond."));
				// The only option carrying 6; picking it at state 37 makes the timer set
				// goodEnding and ending before moving to 38.
				options.add(new Option("I think the alien is trying to tell me something.", 0, 0, 0, "You walk with the alien to its spaceship.", 6));
				options.add(new Option("Nothing is going on.", 0, 0, 0, "...You prefer to never know the truth."));
			}break;
			case 38:{
				// Reached when state 37 ended without the alien option, so goodEnding stays false
				// and the other ending text is drawn.
				ending = true;
			}break;
			default: {
			}break;
			}
		} else {
			// Outside play gameState counts presses: 1 shows the logo, 2 to 5 the tutorial
			// pictures, and 6 starts play by resetting gameState to 1 and rebuilding through a
			// recursive restart, which then takes the play branch. At the ending state 38 nothing
			// is built.
			switch(gameState) {
			case 1: logoFrame = 0; break;
			case 2: logoFrame = -1; break;
			case 6: gameStart = false; gameState = 1; restart(); break;
			default: break;
			}
		}
		// Events raise population directly, so the cap is repeated here; trust and panic are only
		// capped in updateStats.
		if(population > 10) population = 10;

		// news was cleared above, so these warnings reflect only the current counters.
		if(panic <= 2) {news.add("Citizens barely come out of their houses; the economy is falling apart.");}
		if(population <= 2) {news.add("Dozens of citizens die everyday; The price of red paint drops.");}
		// Once set, the timer stops advancing the game and paintBuffer shows the game over screen
		// until escape is pressed.
		if(panic <= 0 || trust <= 0 || population <= 0) {
			gameOver = true;
		}
		// Letters were added in this call, so the mail sound plays.
		if(docsize != docs.size()) {
			gotmail.play();
		}
	}
	
	/**
	 * Draws one frame into the off-screen graphics: in play, the background plus a result screen,
	 * event screen or game over, then the status lines; outside play, the logo, a tutorial picture
	 * or an ending. Text is centred by estimating 13 pixels per character at size 26.
	 */
	public void paintBuffer(Graphics g){
		Graphics2D buffer = (Graphics2D)g;
		if(!gameStart && !ending){
			buffer.drawImage(background,0,0,this);

			if(!gameOver) {
				buffer.setFont(new Font("Monospaced", Font.BOLD, 26));
			
				buffer.setColor(Color.white);
				// Even states are result screens. While a fade runs, white is scaled by
				// fadeOut/20; fadeOut 10 gives 255*10/20 = 127 per channel, dimming the text
				// towards black.
				if(gameState % 2 == 0) {
					Color c = Color.white;
					if(fadeOut != 21) c = new Color(c.getRed()*fadeOut/20, c.getGreen()*fadeOut/20, c.getBlue()*fadeOut/20);
					buffer.setColor(c);
					
					// A 40-character result is estimated at 520 pixels, so in a 1280-wide frame it
					// starts at 640 - 260 - 30 = 350.
					int aSize = result.length()*13;
					buffer.drawString(result,(bufferWidth/2) - aSize/2 - 30, 200);
					int i = 1;
					// News lines start at y 460 and step down 30 pixels each.
					for(String s : news) {
						int bSize = s.length()*13;
						buffer.drawString(s, (bufferWidth/2) - bSize/2, 430 + i*30);
						i++;
					}
					// Letters and the next button are hidden while fading, matching mousePressed
					// and the timer, which only act on them when fadeOut is 21.
					if(fadeOut == 21) {
						for(Document d : docs) {
							// A held witch ball is drawn with the second picture, so the swap
							// lasts only while the button is down.
							if(d.special == 4 && d.held) {
								buffer.drawImage(witch_ball_2, d.x, d.y, this);
							} else {
								buffer.drawImage(d.img, d.x, d.y, this);
							}
						}
						buffer.drawImage(next, 1160, 680, this);
					}
				} else {
					buffer.setColor(Color.white);
					buffer.setFont(new Font("Monospaced", Font.BOLD, 30));
					// title.length()/2 is integer division before the multiply, so a 37-character
					// title starts at 640 - 18*15 = 370.
					buffer.drawString(title, bufferWidth/2 - title.length()/2 * 15, 100);
					buffer.drawImage(img, bufferWidth/2 - 500, 150, this);
					// The scan line is skipped on about one frame in ten, so it flickers. Its
					// alpha peaks at 250 when lineP is 200 and falls to 2 at lineP 1 or 399, where
					// |200 - lineP|*250/200 reaches 248.
					if(lineP != 0 && Math.random() < 0.9) {
						buffer.setStroke(new BasicStroke(1.0f));
						buffer.setColor(new Color(250,250,250,(250 - Math.abs(200 - lineP)*250/200)));
						buffer.drawLine(bufferWidth/2 - 500, 150 + lineP, bufferWidth/2 - 100, 150 + lineP);
						buffer.setColor(Color.white);
					}
					
					// The overlay is drawn after the event picture and scan line so both appear
					// behind it.
					buffer.drawImage(screen, 0, 0, this);
					
					buffer.setFont(new Font("Monospaced", Font.BOLD, 26));
					// Options are drawn in quotes on baselines 625, 665, 705 and on, the rows the
					// timer's hover boxes use; the hovered option is red and stays red through the
					// fade while the others dim.
					for(int i = 0; i < options.size(); i++) {
						Color c = Color.white;
						
						if(pickedOption == i) c = Color.red;
						else if(fadeOut != 21) c = new Color(c.getRed()*fadeOut/20, c.getGreen()*fadeOut/20, c.getBlue()*fadeOut/20);

						String optionText = options.get(i).text;
						int aSize = optionText.length()*13;
						buffer.setColor(c);
				        buffer.drawString("\"" + optionText + "\"", (bufferWidth/2) - (aSize/2) - 80, 625 + i*40);
					}
				}
			} else {
				buffer.setColor(Color.red);
				buffer.setFont(new Font("Monospaced", Font.BOLD, 250));
				buffer.drawString("GAME OVER", 5, 470);
				
				buffer.setFont(new Font("Monospaced", Font.BOLD, 30));
				buffer.drawString("---Press ESCAPE to exit---", 850, 780);
			}
			
			// Status lines show on event screens and at game over, not on result screens.
			if(gameOver || gameState % 2 == 1) {
				buffer.setColor(Color.white);
				String s1 = "", s2 = "", s3 = "";
				
				// Each switch maps a counter value from 1 to 10 to a text; default covers zero and
				// below.
				switch(panic) {
				default: s1 = "EVERYONE PANICKED TO DEATH."; break;
				case 1: s1 = "Suicide rate is VERY HIGH!"; break;
				case 2: s1 = "Panic EVERYWHERE."; break;
				case 3: s1 = "The citizens are PANICKED!"; break;
				case 4: s1 = "The citizens are terrified."; break;
				case 5: s1 = "The citizens are afraid."; break;
				case 6: s1 = "The citizens are calm."; break;
				case 7: s1 = "The citizens feel great."; break;
				case 8: s1 = "The citizens really calm."; break;
				case 9: s1 = "The citizens are happy."; break;
				case 10: s1 = "The citizens are partying!."; break;
				}
				switch(trust) {
				default: s2 = "THE GOVERNMENT IS OVERTHROWN."; break;
				case 1: s2 = "The citizens plan a rebellion!"; break;
				case 2: s2 = "Nobody believes the government."; break;
				case 3: s2 = "The citizens know you're lying."; break;
				case 4: s2 = "The citizens don't trust you."; break;
				case 5: s2 = "The citizens kinda believe you."; break;
				case 6: s2 = "The citizens believe you."; break;
				case 7: s2 = "The citizens trust you"; break;
				case 8: s2 = "The citizens really trust you."; break;
				case 9: s2 = "The citizens KNOW you're right."; break;
				case 10: s2 = "They trust you with their lives!"; break;
				}
				switch(population) {
				default: s3 = "THE CITY IS EMPTY."; break;
				case 1: s3 = "Only 5% population!"; break;
				case 2: s3 = "20% population!"; break;
				case 3: s3 = "50% population..."; break;
				case 4: s3 = "70% population."; break;
				case 5: s3 = "90% population."; break;
				case 6: s3 = "100% population."; break;
				case 7: s3 = "110% population."; break;
				case 8: s3 = "140% population."; break;
				case 9: s3 = "170% population."; break;
				case 10: s3 = "200% population!"; break;
				}
				if(gameOver) {
					buffer.drawString("Panic: " + s1, 50, 650);
					buffer.drawString("Trust: " + s2, 50, 710);
					buffer.drawString("Population: " + s3, 50, 770);
				} else {
					buffer.drawString(s1, 770, 440);
					buffer.drawString(s2, 770, 480);
					buffer.drawString(s3, 770, 520);
				}
			}
			
		} else {
			// Outside play, states 1 to 5 show the logo animation and then tutorial pictures 3, 4,
			// 1 and 2 in that order; state 38 draws the ending chosen by goodEnding on a black
			// fill.
			switch(gameState) {
			case 1:
				buffer.drawImage(logo[logoFrame], 0, 0, this);
				break;
			case 2: 
				buffer.drawImage(tutorial_3, 0, 20, this);
				break;
			case 3: 
				buffer.drawImage(tutorial_4, 0, 10, this);
				break;
			case 4: 
				buffer.drawImage(tutorial_1, 0, 20, this);
				break;
			case 5:
				buffer.drawImage(tutorial_2, 0, 10, this);
				break;
			case 38: 
				// ending
				if(goodEnding) {
					buffer.setColor(Color.black);
					buffer.fillRect(0, 0, 1280, 800);
					buffer.setFont(new Font("Monospaced", Font.BOLD, 30));
					buffer.setColor(Color.white);
					buffer.drawString("You walk with your alien brothers, finally aware of your true origin.", 100, 200);
					buffer.drawString("You enter the spaceship.", 100, 300);
					buffer.drawString("You fly away.", 100, 500);
				} else {
					buffer.setColor(Color.black);
					buffer.fillRect(0, 0, 1280, 800);
					buffer.setFont(new Font("Monospaced", Font.BOLD, 30));
					buffer.setColor(Color.white);
					buffer.drawString("You decide not to go with the alien.", 100, 200);
					buffer.drawString("You will stay here forever.", 100, 300);
					buffer.drawString("You will never see the stars.", 100, 500);
					buffer.drawString("You finally realize your mistake...but the spaceship is already gone.", 100, 700);
				}
				break;
			}
		}
	}
	
	/**
	 * Vertical offset of the scan line over the event picture, 0 when none is shown; the timer
	 * moves it 3 pixels a tick from 1 until it reaches 400.
	 */
	int lineP = 0;
	
	/**
	 * Runs each tick: animates the logo, or in play moves the scan line, slides discarded letters
	 * away, rescans hover and runs the fade that advances gameState. repaint is called in every
	 * branch, so frames keep coming at game over and at the ending.
	 */
	ActionListener frameListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			if(gameStart) {
				logoFrame++;
				if(logoFrame == 6) logoFrame = 0;
			} else {
				if(!gameOver && !ending){
					if(lineP == 0) {
						// A 1 percent chance per tick starts a line; at 3 pixels a tick it reaches
						// 400 after about 133 ticks, close to seven seconds.
						if(Math.random() <= 0.01) lineP = 1;
					} else lineP += 3;
					if(lineP >= 400) lineP = 0;
					
					if(fadeOut == 21) {
						for(int i = 0; i < docs.size(); i++) {
							Document d = docs.get(i);
							// A letter whose left edge is past 1280 minus three quarters of its
							// width keeps sliding right 8 pixels a tick; for a 400-wide letter
							// that threshold is 980. Once past 1280 it is removed and i steps back
							// so the next letter is not skipped.
							if(d.x > 1280-d.width+d.width/4) d.x+=8;
							if(d.x > 1280) {
								docs.remove(i);
								i--;
							}
						}

						boolean picked = false;
						// Hover boxes are 13 pixels per character of the option text wide and 26
						// high, ending at the baseline. A 40-character option in row 2 covers x
						// 300 to 820 and y 679 to 705 in a 1280-wide frame.
						for(int i = 0; i < options.size(); i++) {
							int aSize = options.get(i).text.length()*13;
							Rectangle r = new Rectangle(bufferWidth/2 - aSize/2 - 80, 625 + i*40 - 26, aSize, 26);
							if(r.contains(mx, my)){
								pickedOption = i; 
								picked = true;
								break;
							}
						}
						if(!picked) pickedOption = -1;
					} else {
						// During a fade only the counter moves; hover and letters are frozen, so
						// the picked option cannot change midway.
						fadeOut--;
						if(fadeOut < 0) {
							// Story flags from the picked option are applied once, when the fade
							// ends: 1 marks the witch killed and 2 spares her.
							if(pickedOption != -1 && options.size() > pickedOption && options.get(pickedOption).storyElement != 0) {
								switch(options.get(pickedOption).storyElement) {
								case 1: witchKilled = true; break;
								case 2: witchKilled = false; break;
								}
							}
							// goodEnding and ending are set before the increment, so the restart
							// below sees ending and takes the non-play branch.
							if(gameState == 37 && options.get(pickedOption).storyElement == 6) {
								goodEnding = true;
								ending = true;
							}
							// fadeOut returns to idle and gameState advances before restart builds
							// the next screen; result is flipped so it holds the chosen outcome on
							// the result screen and is empty on the next event.
							fadeOut = 21;
							gameState++;
							if(result == "") result = options.get(pickedOption).result;
							else result = "";
							restart();
						}
					}
				}
			}
			repaint();
		}
	};

	public void keyTyped(KeyEvent e) {}
	
	/**
	 * During gameStart any key but escape advances the intro. In play the number keys pick options
	 * 0 to 4 on event screens and start the fade, while on result screens they only start the
	 * fade. Picks and fades need fadeOut 21, so such keys are ignored during a fade.
	 */
	public void keyPressed(KeyEvent e) {
		if(gameStart && e.getKeyCode() != KeyEvent.VK_ESCAPE){
				gameState++;
				restart();
		} else {
		switch(e.getKeyCode()) {
			case KeyEvent.VK_LEFT: {
				leftPressed = true;
			} break;
			case KeyEvent.VK_RIGHT: {
				rightPressed = true;
			} break;
			case KeyEvent.VK_UP: {
				upPressed = true;
			} break;
			case KeyEvent.VK_DOWN: {
				downPressed = true;
			} break;
			case KeyEvent.VK_SPACE: {
				// gameStart is handled in the first branch, so in practice this only starts the
				// fade on result screens.
				if((gameStart || gameState % 2 == 0) && fadeOut == 21) fadeOut = 20;
			} break;
			case KeyEvent.VK_ENTER: {
				if((gameStart || gameState % 2 == 0) && fadeOut == 21) fadeOut = 20;
			} break;
			case KeyEvent.VK_1: {
				if(fadeOut == 21) {
					// updateStats runs before the fade, so the counters change at once and the
					// fade end only applies story flags and moves on.
					if(gameState % 2 == 1){
						pickedOption = 0;
						updateStats();
						ting.play();
					}
					fadeOut = 20;
				}
			} break;
			case KeyEvent.VK_2: {
				if(fadeOut == 21) {
					if(gameState % 2 == 1){
						pickedOption = 1;
						updateStats();
						ting.play();
					}
					fadeOut = 20;
				}
			} break;
			case KeyEvent.VK_3: {
				if(fadeOut == 21) {
					if(gameState % 2 == 1){
						pickedOption = 2;
						updateStats();
						ting.play();
					}
					fadeOut = 20;
				}
			} break;
			case KeyEvent.VK_4: {
				if(fadeOut == 21) {
					if(gameState % 2 == 1){
						pickedOption = 3;
						updateStats();
						ting.play();
					}
					fadeOut = 20;
				}
			} break;
			case KeyEvent.VK_5: {
				if(fadeOut == 21) {
					if(gameState % 2 == 1){
						pickedOption = 4;
						updateStats();
						ting.play();
					}
					fadeOut = 20;
				}
			} break;
			// Exits from any state, including game over and the ending, where it is the only way
			// out besides closing the window.
			case KeyEvent.VK_ESCAPE: {
				System.exit(0);
			}
		}
		}
	}
	/**
	 * Clears the arrow flags set in keyPressed; restart also clears them on every state change.
	 */
	public void keyReleased(KeyEvent e) {
		switch(e.getKeyCode()) {
			case KeyEvent.VK_LEFT: {
				leftPressed = false;
			} break;
			case KeyEvent.VK_RIGHT: {
				rightPressed = false;
			} break;
			case KeyEvent.VK_UP: {
				upPressed = false;
			} break;
			case KeyEvent.VK_DOWN: {
				downPressed = false;
			} break;
		}
	}
	/**
	 * Adds the picked option's three deltas to the counters and caps each at 10; a counter at 9
	 * with a delta of +2 ends at 10. Does nothing with no pick, an index past the list or at game
	 * over. Low values are not clamped, so restart can detect zero or below.
	 */
	public void updateStats() {
		if(pickedOption != -1 && options.size() > pickedOption && !gameOver) {
			trust += options.get(pickedOption).trust;
			panic += options.get(pickedOption).panic;
			population += options.get(pickedOption).population;
			
			if(trust > 10) trust = 10;
			if(panic > 10) panic = 10;
			if(population > 10) population = 10;
		}
	}
	
	//Buffer functions
	int bufferWidth;
	/**
	 * These track the frame size; paint rebuilds the buffer when they differ, and bufferWidth also
	 * centres the text and hover boxes.
	 */
	int bufferHeight;
	Image bufferImage;
	Graphics bufferGraphics;
	
	/**
	 * Releases the old buffer graphics and image before creating a new off-screen image of the
	 * frame's current size for paintBuffer to draw into.
	 */
	private void adjustbuffer() {
		bufferWidth = getSize().width;
		bufferHeight = getSize().height;

		if (bufferGraphics != null) {
			bufferGraphics.dispose();
			bufferGraphics = null;
		}
		if (bufferImage != null) {
			bufferImage.flush();
			bufferImage = null;
		}
		System.gc();

		bufferImage = createImage(bufferWidth, bufferHeight);
		bufferGraphics = bufferImage.getGraphics();
	}

	/**
	 * Skips the default clearing of the window before painting, so each frame appears in a single
	 * drawImage without flicker.
	 */
	public void update(Graphics g){ paint(g); }

	/**
	 * The buffer is rebuilt on first use or resize, then cleared, drawn by paintBuffer and copied
	 * to the window in one call.
	 */
	public void paint(Graphics g) {
		if ((bufferWidth != getSize().width)|| (bufferHeight != getSize().height)|| (bufferImage == null) || (bufferGraphics == null)) adjustbuffer();

		if (bufferGraphics != null) {
			bufferGraphics.clearRect(0, 0, bufferWidth, bufferHeight);
			paintBuffer(bufferGraphics);
			g.drawImage(bufferImage, 0, 0, this);
		}
	}
	
	/**
	 * Returns a new translucent image holding the input rotated by angle radians about its centre,
	 * sized to the rotated bounding box. At 30 degrees a 100 by 50 image gets floor(86.6 + 25) =
	 * 111 by floor(43.3 + 50) = 93.
	 */
	public BufferedImage Rotate(BufferedImage image, double angle) {

	    double sin = Math.abs(Math.sin(angle)), cos = Math.abs(Math.cos(angle));
	    int w = image.getWidth();
	    int h = image.getHeight();
	    int neww = (int) Math.floor(w * cos + h * sin);
	    int newh = (int) Math.floor(h * cos + w * sin);

	    GraphicsConfiguration gc = getGraphicsConfiguration();
	    BufferedImage result = gc.createCompatibleImage(neww, newh, Transparency.TRANSLUCENT);
	    Graphics2D g = result.createGraphics();
	    // Translating by half the size gain centres the original in the larger canvas before it is
	    // rotated about its own centre.
	    g.translate((neww - w) / 2, (newh - h) / 2);
	    g.rotate(angle, w / 2, h / 2);
	    g.drawRenderedImage(image, null);
	    g.dispose();
	    return result;
	}
		
	/**
	 * Moves each held letter by the pointer's change since the last event, then clamps so at least
	 * 30 pixels stay visible at the top, left and bottom. The right edge has no clamp, so a letter
	 * can be pushed far enough right for the timer to slide it away.
	 */
	@Override
	public void mouseDragged(MouseEvent me) {
		int oldmx = mx, oldmy = my;
		
		// Screen pointer position minus the frame location gives the frame-relative coordinates
		// that paint and the hover boxes use.
		pin = MouseInfo.getPointerInfo();
		mousePoint = pin.getLocation();
		mx = (int)(mousePoint.getX() - this.getX());
		my = (int)(mousePoint.getY() - this.getY());
		
		//Check all documents
		for(Document d : docs) {
			if(d.held) {
				d.x += mx - oldmx;
				d.y += my - oldmy;
				
				if(d.y > 800-30) d.y = 800-30;
				if(d.x + d.width < 30) d.x = 30 - d.width;
				if(d.y + d.height < 30) d.y = 30 - d.height;
			}
		}
	}

	@Override
	public void mouseMoved(MouseEvent me) {
		pin = MouseInfo.getPointerInfo();
		mousePoint = pin.getLocation();
		mx = (int)(mousePoint.getX() - this.getX());
		my = (int)(mousePoint.getY() - this.getY());

	}

	@Override
	public void mouseClicked(MouseEvent me) {
	}

	@Override
	public void mouseEntered(MouseEvent me) {}

	@Override
	public void mouseExited(MouseEvent me) {
		
	}

	/**
	 * During gameStart any press advances the intro. In play, a left press on a result screen
	 * grabs the topmost letter under the pointer, runs its click regions and brings it to the
	 * front, or else may hit next; afterwards any button starts the fade for a hovered option,
	 * scoring it on event screens.
	 */
	@Override
	public void mousePressed(MouseEvent me) {
		if(gameStart) {
			gameState++;
			restart();
		} else {
		
		switch(me.getButton()) {
		case MouseEvent.BUTTON1: {
			if(gameState % 2 == 0) {
				boolean holdLetter = false;
				// Scans from the end of the list so the letter drawn on top wins.
				for(int i = docs.size() - 1; i >= 0; i--) {
					Document d = docs.get(i); 
					Rectangle rect = new Rectangle(d.x, d.y, d.width, d.height);
					if(rect.contains(mx, my)) {
						d.held = true;
						holdLetter = true;
						// The special letter cycles on clicks: 1 to 2 by clicking beyond offset
						// 310,310; 2 back to 1 through the lower-left corner, stopping the sound;
						// 2 to 3 and 3 back to 2 through the box from 217 to 287 by 239 to 287,
						// which starts or stops the sewers sound.
						switch(d.special) {
						case 1:{
							if(mx > d.x + 310 && my > d.y + 310) {
								d.img = letter_4_a;
								d.special = 2;
							}
						} break;
						case 2:{
							if(mx < d.x + 90 && my > d.y + 310) {
								d.img = letter_4;
								d.special = 1;
								sewers.stop();
							} 
							if(mx > d.x + 217 && my > d.y + 239 && mx < d.x + 287 && my < d.y + 287) {
								sewers.play();
								d.img = letter_4_b;
								d.special = 3;
							}
						} break;
						case 3:{
							if(mx > d.x + 217 && my > d.y + 239 && mx < d.x + 287 && my < d.y + 287) {
								sewers.stop();
								d.img = letter_4_a;
								d.special = 2;
							}
						} break;
						}
						// Adding and then removing index i moves the letter to the end so it draws
						// on top; the copy lands after i, so removing i drops the original. The
						// break ends the loop right after the list changes.
						docs.add(d);
						docs.remove(i);
						break;
					}
				}
				// The 100x100 area where next is drawn at 1160,680. It is ignored when the click
				// landed on a letter or a fade is already running.
				if(!holdLetter && fadeOut == 21 && mx >= 1160 && my >= 680 && mx <= 1260 && my <= 780) {
					fadeOut = 20;
				}
			}
		} break;
		}
			
		// Runs for any mouse button. On result screens options is empty, so nothing happens there.
		if(fadeOut == 21 && pickedOption != -1 && options.size() > pickedOption) {
			if(gameState % 2 == 1) ting.play();
			updateStats();
			fadeOut = 20;
		}
		}
	}

	/**
	 * Releasing the left button drops every letter, which also ends the held witch ball picture.
	 */
	@Override
	public void mouseReleased(MouseEvent me) {
		switch(me.getButton()) {
		case MouseEvent.BUTTON1: {
			leftMousePressed = false;
			for(Document d : docs) {
				d.held = false;
			}
		} break;
		}
	}

}
