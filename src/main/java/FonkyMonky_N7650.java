/*
 * Runs a MIDP game for Nokia full-screen canvases in which a swinging monkey drops bananas on
 * seven crocodiles over five levels, with its menus, a local top-five table and two online score
 * forms. A Timer started in startApp fires every 50 ms and, depending on the static screenState,
 * ticks MenuCanvas or PlayCanvas, or polls HallOfFameForm. Each canvas tick only calls repaint, so
 * all game logic and animation advance inside paint. Nearly all state lives in MIDlet fields that
 * both canvases and the three forms read and write, so changing screens means setting screenState
 * or canvasMode and calling display.setCurrent. Scores and the highest level reached are packed
 * into one separator-delimited string for TopScoreStore and parsed back in startApp.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Besides states 1 to 7 and 10 listed further down, screenState also takes 0 for the loading bar,
 * 11 win, 12 lose, 13 submit prompt, 15 continue menu, 16 hall-of-fame form, 17 load menu, 18
 * submit form and 22 final score table. A finished game moves through 11 or 12, then 22, then 13,
 * then NameEntryForm, and optionally SubmitScoreForm.
 */
public class FonkyMonky_N7650 extends MIDlet {
	/**
	 * Captured in the constructor; every switch between canvases and forms, including those made
	 * from the network threads, goes through this one Display.
	 */
	Display display; // object for screen display

	/**
	 * Both canvases are built once in the constructor and reused for the whole run; neither is
	 * recreated when a game restarts.
	 */
	MenuCanvas menuCanvas;
	PlayCanvas playCanvas;

	/**
	 * Maps screenState to the object a timer drives: 10 and 20 tick the game canvas, 16 polls the
	 * hall-of-fame form, 18 runs nothing, and every other state ticks the menu canvas.
	 */
	private TimerTask updater = new TimerTask() {
		public void run() {
			if (screenState == 10 || screenState == 20) {
				playCanvas.tick();
			} else if (screenState == 18 || screenState == 16) {
				if (screenState == 16) {
					hallForm.onTimer();
				} else if (screenState == 15) {
					menuCanvas.tick();
				}
			} else {
				menuCanvas.tick();
			}
		}
	};

	/**
	 * startApp cancels this and builds a new Timer before scheduling, because a cancelled
	 * java.util.Timer cannot take new tasks.
	 */
	private Timer updateTimer = new Timer();

	/**
	 * Each HallOfFameForm and SubmitScoreForm constructor stores a new Thread over itself here, so
	 * the field belongs to whichever of those forms was built last. SubmitScoreForm sets it to
	 * null after a send succeeds or on Cancel.
	 */
	Thread thread = null; // network thread of the score forms

	/**
	 * Shared by both canvases as a blink counter. Most screens increment it once per paint, hide
	 * the press-fire image whenever it is a multiple of 5 and reset it above 10, so the image is
	 * hidden on 2 of every 11 frames. The loading screen uses it as its bar length instead.
	 */
	public static byte frameCounter = 0; // counter used for delay
	/*
	 * values used for 'screenState' are as follows, 1=Intro Window 2=Menu
	 * Screen 3=Story Window 4=How2Play Window 5=Top Score Window 6=Hall of Fame
	 * Window 7=About Window
	 * 
	 * 10=Play Game Screen
	 */
	public static byte initState = 0; // state variable used for initialization
	/**
	 * initState, just above, counts PlayCanvas paints up to 2 and is reset to 0 whenever play is
	 * left or re-entered; PlayCanvas.tick uses it. continueAvailable is set to 1 by every unpaused
	 * PlayCanvas paint and to 0 on a win or a loss. When it is 1 and gameOverFlag is 0, menu item
	 * 0 reads Continue2play and resumes the running game.
	 */
	public static byte continueAvailable = 0; // flag used to determine if a
												// game can be continued
	public static byte gameOverFlag = 0; // flag set when the last game ended;
											// with continueAvailable unset the
											// first menu item reads
											// 'Play Again'
	public static int screenState = 0; // variable used to keep track of the
										// current screen and appropriate
										// control logic to use
	public static int screenWidth, screenHeight, menuSelection, optionSelection, frameIndex;
	/**
	 * Incremented by both canvas ticks and wrapped to 0 once it passes 1000.
	 */
	public static int tickCounter = 0;

	/**
	 * Index of the first visible line. The story screen (3) and the about screen (7) share it, and
	 * selectItem resets it to 0 when either returns to the menu.
	 */
	public int scrollIndex = 0; // used to scroll through story and about contents
	/**
	 * First visible line of the help text; selectItem resets it together with scrollIndex.
	 */
	public int helpScroll = 0; // used to scroll through how2play contents
	/**
	 * Toggled by key code -7 in PlayCanvas. While it is true, paint draws only the PAUSED band,
	 * and because all game logic runs inside paint, nothing moves.
	 */
	public boolean paused = false;
	/**
	 * The order matters. selectItem treats index 0 as play and the last index as Exit, and maps
	 * any other index k to screenState k + 2, so Top Score at index 3 opens screen 5. The menu
	 * paint overwrites entry 0 with Continue2play or Play Again.
	 */
	public String[] mainMenuItems = new String[] { "Start2play", "Game2play",
			"How2play", "Top Score", "Hall of Fame", "About", "Exit" }; // Array of menu strings

	/**
	 * selectItem acts on the selected index from 0 to 3: resume, new game, main menu, exit.
	 * Reordering these strings changes what each item does.
	 */
	public String[] continueMenuItems = new String[] { "Continue2play",
			"New Game", "Main Menu", "Exit" }; // Array of menu strings

	/**
	 * Drawn 13 px apart from y 40 inside a clip from y 20 to 130, so about seven lines are in
	 * view. UP and DOWN move scrollIndex between 0 and the last line.
	 */
	public String[] storyLines = new String[] { "Mac the funky monkey",
			"doesn't limit his swinging", "to the trees of the",
			"jungle.Today he's going", "to meet Voluptuous",
			"Victoria,who can whip", "up a banana sundae",
			"as delectable as her", "looks.But to reach her",
			"pad,he has to cross the", "Five Great Rivers,",
			"outwit the vicious", "crocodiles itching to",
			"make a meal out of", "Mac and look fully ",
			"fonky for Victoria." }; // array of intro screen strings

	// level texts:
	// 0-4: Victoria's wishes for levels 1-5
	// 5: bonus and controls info
	// 6-9: texts shown after levels 1-4
	public String[][] levelTexts = new String[][] {
			{ "Victoria's Seducing", "Secret # 43:", "I think chimps with",
					"Fonky Konky Shades", "look ree-ally HOT! You",
					"need 4 bananas left at", "the end of the level to",
					"buy Fonky Shades at", "the Monky Mall." },
			{ "Victoria's Seducing", "Secret # 13:", "I go ape over chimps",
					"wearing Fonky Monky", "Fragrance! You need 6",
					"bananas left at the", "end of the level to buy",
					"Fonky Monky Fragrance", "at the Monky Mall." },
			{ "Victoria's Seducing", "Secret # 18:", "I've always wanted a",
					"Fonky Fruit Necklace! ", "You need 8 bananas left",
					"at the end of the level", "to buy Victoria a Fonky",
					"Fruit Necklace at the", "Monky Mall." },
			{ "Victoria's Seducing ", "Secret # 66:",
					"I think chimps with Fonky", "Fones are really Fonky!",
					"You need 10 bananas", "left at the end of the",
					"level to buy the Fonky", "Fone at the Monky Mall." },
			{ "Victoria's Seducing ", "Secret # 24:", "I find chimps wearing",
					"Fonky Shirts absolutely", "irresistible! You need",
					"12 bananas left at the", "end of the level to",
					"buy the Fonky Shirt", "and become Fully",
					"Fonky for Victoria!" },
			{ "   Hit the bonus ", " crocodile to make ", "   things fonkier!",
					"  Fonky nut: for an ", "     extra swing.  ",
					"  Rapid-fire banana ", "  power: Press 8/DOWN to ",
					"  throw bananas ", "down at high speed.",
					" Use it well...it lasts", " only a short while!" },
			{ "I really dig the way you", "swing bro! But you ain't",
					"Fonky enough just yet.", "Lets get Fonkier!" },
			{ "You are one helluva ", "swinger! Go on like this",
					"and you'll look fully fonky", "for Victoria. But you ain't",
					"Fonky enough just yet.", "Lets get Fonkier!" },
			{ "That was really cool!", "But be careful....",
					"those crocs want you", "real bad! Come on. ",
					"Lets get Fonkier!" },
			{ "I ain't ever seen a ", "swinger like you! You're",
					"lookin really fonky now!", "But you ain't Fonky ",
					"enough just yet.", "Lets get Fonkier!" } };

	/**
	 * Drawn by screen 4 from helpScroll downward; the seven lines fit the clip, so no scroll
	 * arrows are drawn for them.
	 */
	public String[] helpTexts = new String[] { "Press 5/FIRE to drop",
			"the banana on the ", "target.", "", "Press 8/DOWN to use",
			"the rapid-fire banana", "bonus." }; // array of help txt1
	/**
	 * True only when the player chose Yes on the submit prompt. After a name is entered,
	 * NameEntryForm then opens SubmitScoreForm; otherwise it returns straight to the menu.
	 */
	public boolean newHighScore = false;
	/**
	 * Selects the out-of-bananas text on the lose screen and makes the final score table zero the
	 * banana and swing bonuses. startNextLevel and resetGame clear it.
	 */
	public boolean outOfBananas = false;
	/**
	 * Scrolled with scrollIndex like the story, with DOWN stopping at the last line. Entry 13 ends
	 * with the character code 0x00A9 appended to a string.
	 */
	public String[] aboutLines = new String[] {

	"FonkyMonky_N60",
				"=================",
				"Midlet Name:",
				"FonkyMonky_N60",
				"=================",
				"Midlet Version:1.0",
				"=================",
				"Support & ",
				"Information:",
				"games@studio.example",
				"www.studio.example", "=================", "Copyright: "
						+ (char) 0x00A9, "Example Studio Ltd.",
				"=================", "Credits:", "Alex Doe",
				"=================", "Graphics:", "Sam Roe ",
				"=================", "Game Design:", "Example Studio ",
				"Creative Team", "=================", "Group Leader:",
				"Jordan  ", "Smith", "=================",
				"Concept Writer:", "Chris Poe", "=================",
				"Art Director:", "Pat Moe", "=================",
				"Creative Head:", "Lee Foe" };
	// ------- RMS Record Management System objects
	RecordStore recordStore; // global data recordStore

	/**
	 * Cursor of the load menu, kept between 1 and savedLevel. When a level is picked, it becomes
	 * currentLevel.
	 */
	int loadSlot = 1;
	/**
	 * Number of levels offered on the load menu. It starts at 4, is replaced by the number after
	 * '_' in the stored score string when that parses, and is raised to currentLevel on Exit
	 * before being stored again.
	 */
	int savedLevel = 4;

	// ------- END RMS code

	// prepare & submit score
	// Name and Score array
	String[] scoreNames = new String[] { "A", "B", "C", "D", "E", "F" };

	/**
	 * Slots 0 to 4 are the five shown on the top-score screen. Slot 5 is a scratch slot where a
	 * new total is placed before sortScores, so the lowest of the six ends up there and is not
	 * shown.
	 */
	int[] scoreValues = new int[] { 0, 0, 0, 0, 0, 0 };

	/**
	 * tempScore, swapCount and tempName are working fields of sortScores: the swap temporaries and
	 * the number of swaps in the current pass.
	 */
	public int tempScore;

	public int swapCount;

	String tempName;

	// NAME FORM
	public NameEntryForm nameForm = new NameEntryForm();

	/**
	 * Each NameEntryForm constructor replaces this with a new field. The OK handler reads the
	 * field through this reference, so it always matches the form built most recently.
	 */
	public TextField nameField;

	/**
	 * scoreString holds the packed score text built before each save and the text read back in
	 * startApp.
	 */
	String playerName, scoreString;

	/**
	 * startApp loads every image inside one try block. If one load fails, that image and every
	 * image after it in the list stay null.
	 */
	Image introImage, menuBackground, levelBackground, bgTile, gameOverImage,
			loadingImage, pressFireImage, bananaIcon, crocImage1, crocImage2,
			crocSmallImage1, crocSmallImage2, crocBonusImage1, crocBonusImage2,
			crocTinyImage1, crocTinyImage2, branchImage, creeperImage,
			leftBankImage, rightBankImage, scoreboardImage, popupImage,
			monkeyFrame1, monkeyFrame2, monkeyFrame3, monkeyFrame4,
			monkeyFrame5, monkeyFrame6, lifeImage, starsImage1, starsImage2,
			nutImage, bubbleImage1, bubbleImage2, bubbleImage3, ripImage1,
			ripImage2, ripImage3;

	/**
	 * Sub-frame counter for the rightward swing, running 0 to 17. Each of the six monkey images
	 * shows for three frames, and the monkey steps forward on the last frame of each group.
	 */
	int monkeyAnim = 0;
	/**
	 * Same as monkeyAnim, for the flipped leftward swing.
	 */
	int monkeyAnimBack = 0;
	/**
	 * Per-croc frame count of the hit stars. Frames 0 to 4 show the first star image and 5 to 9
	 * the second. At 10 the croc sinks and the count resets.
	 */
	int[] starTicks = new int[7];
	/**
	 * Per-croc cycle of the three rip images, each shown for 5 frames. The count restarts at 14,
	 * so one full cycle takes 15 frames.
	 */
	int[] ripTicks = new int[] { 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * Play frames since the level started, wrapping once it passes 800. Each multiple of 100
	 * schedules a bonus-croc pick for the following frame.
	 */
	int frameTick;
	/**
	 * Per-croc 20-frame animation counters. The staggered start values put the seven crocs at
	 * different points of the cycle, so they do not switch frames together.
	 */
	int[] crocFrame = new int[] { 15, 5, 12, 4, 10, 0, 7 };
	/**
	 * Shared by randomRange; shuffle creates its own Random objects instead.
	 */
	Random random = new Random();
	int randomIndex, randomRoll;
	/**
	 * World x of the seven croc slots, 48 px apart from 0 to 288. scrollX is added to each value
	 * when drawing and when testing hits.
	 */
	int[] crocX = new int[] { 0, 48, 96, 144, 192, 240, 288 };
	/**
	 * Current world y of each croc. buildPositions rebuilds it at level start, and each landed hit
	 * adds 19 px.
	 */
	int[] crocY = new int[] { 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * shuffle replaces this at each level start with a permutation of 0 to 6, so each type appears
	 * exactly once. Each level then uses the type to choose the sprite, the start height and the
	 * number of hits needed.
	 */
	int[] crocType = new int[] { 10, 10, 10, 10, 10, 10, 10 };
	/**
	 * 1 marks a bonus croc, drawn with the alternate art. The random pick in paint sets 1 only for
	 * slots 1 to 5.
	 */
	int[] crocBonus = new int[] { 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * Landed hits on each croc. The bubble animation starts when this equals the count the current
	 * level sets for the croc's type.
	 */
	int[] crocState = new int[] { 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * Set to 1 once a croc's bubbles finish. Bananas and the monkey ignore done crocs, and seven
	 * done crocs end the level.
	 */
	int[] crocDone = new int[] { 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * True on the frame after frameTick reaches a multiple of 100, because the pick reads it
	 * before it is updated; that frame chooses the bonus slot.
	 */
	boolean shuffleTick = false;
	/**
	 * False until the first play frame of a level builds the croc layout. startNextLevel and
	 * resetGame clear it, so the layout is rebuilt at each level start.
	 */
	boolean levelInit = false;
	/**
	 * True while the level-over fade in canvasMode 3 is still growing; FIRE is ignored in every
	 * mode while it holds.
	 */
	boolean fadingIn = false;
	/**
	 * Set when a bonus croc is hit. The next play frame rolls either the nut or rapid fire and
	 * clears it.
	 */
	boolean nutActive;
	boolean monkeyDead = false;
	/**
	 * Set at every row drop so that drawPopup slides the scoreboard in from popupY 0. drawPopup
	 * stops drawing once popupY passes 150.
	 */
	boolean scoreboardShown = false;
	/**
	 * 0 means swinging right from x -76 until x reaches 324; 1 means swinging back left until x is
	 * -72 or less.
	 */
	byte swingDir;
	/**
	 * 0 is a right-facing frame, 1 a left-facing frame and 2 a turning frame. The camera scrolls
	 * only for 0 or 1.
	 */
	byte monkeyFacing;
	/**
	 * PlayCanvas mode: 0 controls text, 1 level wish text, 2 play, 3 level-over fade with its
	 * text, 4 score table.
	 */
	byte canvasMode;
	/**
	 * World coordinates of the monkey's top-left corner; scrollX is added when drawing.
	 */
	int monkeyX, monkeyY;
	int branchX, branchY;
	/**
	 * World point where a thrown banana starts. Each swing frame sets it to its own offset from
	 * monkeyX, so the banana leaves from the hand drawn in that frame.
	 */
	int handX, handY;
	/**
	 * Top of the first creeper row; later rows are 12 px lower each, matching the 12 px the monkey
	 * drops per row.
	 */
	int creeperRowY;
	int leftBankX, rightBankX, leftBankY, rightBankY;
	/**
	 * Camera offset added to every world x. It starts at 0 and moves in steps of scrollStep (6),
	 * so it stays a multiple of 6 at or below 0.
	 */
	int scrollX, scrollStep;
	/**
	 * Creeper rows drawn. It starts at 1 and grows by one at each swing end that does not consume
	 * a caught nut; startNextLevel scores 10 minus it as swings left.
	 */
	int rowCount;
	// added for the hittable crocs:
	int hitIndex = 0;
	/**
	 * hitIndex, just above, records the croc of the latest hit. hitFlags marks crocs that are in
	 * their star animation.
	 */
	int[] hitFlags = new int[] { 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * Set to 1 when a croc is done so that its rip animation stops.
	 */
	int[] ripDone = new int[] { 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * lives starts at 1, so the first croc contact ends the game. popupY drives the scoreboard
	 * slide. bonusHoldTicks counts visits to bonus slots before one turns plain.
	 */
	int lives, popupY, bonusHoldTicks;
	/**
	 * Frame counter of the rising and falling red bar that drawPopup type 2 draws.
	 */
	int powerTicks;
	/**
	 * Slot that the bonus-expiry step visits on the current frame.
	 */
	int crocCursor = 0;
	/**
	 * Copy of crocY taken at level start. The clip bottom and the rip height are measured from it
	 * while crocY sinks.
	 */
	int[] crocRowY = new int[] { 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * Per-croc frame count of the bubble animation that ends with the croc marked done.
	 */
	int[] bubbleTicks = new int[] { 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * Slots 1 to 3 hold the rapid-fire bananas, which are drawn only while projectileMode holds.
	 * Slot 4 is the single banana that FIRE throws at the cost of one banana.
	 */
	boolean projectile1Active = false;
	boolean projectile2Active = false;
	boolean projectile3Active = false;
	boolean projectile4Active = false;
	/**
	 * Rapid-fire power. paint ends it after projectileTimer passes 100 frames and then shows the
	 * "Rapid Fire lost" hint.
	 */
	boolean projectileMode;
	/**
	 * projectileSelect cycles 1, 2, 3 to choose the rapid-fire slot for the next DOWN press.
	 */
	int projectileSelect, projectileTimer;
	/**
	 * Each is built at handX, handY when thrown. A hit sets the reference to null, and the hit
	 * test checks for null before use.
	 */
	Projectile projectile1, projectile2, projectile3, projectile4;
	/**
	 * 0 no hint, 1 the rapid-fire instructions, 2 the rapid-fire-lost notice. Each hint shows for
	 * 10 frames using hintTimer.
	 */
	byte hintMode;
	// levels
	int currentLevel;
	/**
	 * currentLevel, just above, runs from 1 to 5; levelTexts[currentLevel - 1] holds that level's
	 * wish text. levelScore is a finished level's score, which the next level's first frame adds
	 * into previousScore.
	 */
	int bananaCount, levelScore = 0, bonusHits = 0;
	/**
	 * bananaBonus and swingsLeft are set when a level ends and shown at 100 points each on the
	 * score tables. hitsCount counts plain hits at 50 points each.
	 */
	int bananaBonus, hitsCount, previousScore = 0, swingsLeft;
	/**
	 * Recomputed every play frame as bonusHits × 100 + hitsCount × 50 and shown on the sliding
	 * scoreboard.
	 */
	int levelPoints;
	/**
	 * Holds from a bonus hit until that croc's stars end, so the same hit is not also counted in
	 * hitsCount. All crocs share this one flag.
	 */
	boolean bonusHit;
	/**
	 * stuckLeft and stuckRight mark which bank holds the uncollected nut; the nut is drawn only
	 * while one of them is set.
	 */
	boolean stuckLeft;
	boolean stuckRight;
	/**
	 * Shows the nut message for 10 frames; it is cleared together with hintTimer.
	 */
	boolean gotNut;
	/**
	 * Once true, the next swing end clears it along with the bank flags instead of adding a
	 * creeper row, which is the extra swing the nut gives.
	 */
	boolean nutCaught; // nut collected by the monkey or not
	/**
	 * nutX is 300 or 0, the bank opposite the swing direction. nutY is recomputed each frame as 34
	 * px below the lowest creeper row.
	 */
	int nutX, nutY;
	/**
	 * Shared by the nut message and both hints, so at most one of them runs its 10-frame count
	 * cleanly at a time.
	 */
	int hintTimer;
	/**
	 * The fade fields describe a clip band. Each frame it grows 6 px taller and its top moves up 3
	 * px until the top goes below 0, revealing the image beneath.
	 */
	int levelTextIndex = 0, fadeHeight, fadeX, fadeY, fadeWidth;
	/**
	 * First visible line of the canvasMode 0 controls text (levelTexts[5]).
	 */
	int storyIndex;

	// prepare & submit score
	SubmitScoreForm submitForm;
	/**
	 * submitForm, just above, and this form are built anew each time they are opened, so earlier
	 * items and commands do not carry over.
	 */
	HallOfFameForm hallForm;

	/**
	 * Lists the online top ten. MenuCanvas creates the form, sets state to 1 and screenState to
	 * 16, so the 50 ms timer calls onTimer. onTimer shows a wait message and, after a few ticks,
	 * starts the download thread. run reads the reply, and parseResponse fills the form with up to
	 * ten "rank. name - score" lines.
	 */
	final class HallOfFameForm extends Form implements CommandListener,
			Runnable {
		/**
		 * Eleven rows of {name, score} strings filled by parseResponse; only the first ten are
		 * shown.
		 */
		private String[][] scores;

		/**
		 * The whole reply body, built one char per byte; bytes are not decoded as UTF-8.
		 */
		private String response;

		private Command backCommand;

		private Command cancelCommand;

		/**
		 * Error popup shown for 3000 ms when the download throws.
		 */
		private Alert errorAlert;

		/**
		 * Tick counter. It is 1 when the form opens, counts up once per timer tick while above 0,
		 * and parseResponse sets it to 0 to stop it.
		 */
		int state;
		HttpConnection connection;

		/**
		 * Creates the thread but does not start it; onTimer starts it when state reaches 10.
		 */
		HallOfFameForm() {
			super("Hall of fame");
			backCommand = new Command("Back", Command.BACK, 1);
			cancelCommand = new Command("Cancel", Command.CANCEL, 1);
			errorAlert = new Alert("Connection Error");
			errorAlert
					.setString("Couldn't retrieve data from the server.");
			errorAlert.setType(AlertType.ERROR);
			errorAlert.setTimeout(3000);
			this.setCommandListener(this);
			thread = new Thread(this);
		}

		/**
		 * Called every 50 ms while screenState is 16. At state 1 it adds the wait text and Cancel.
		 * At state 10, nine ticks or about 450 ms later, it starts the download thread, which lets
		 * the form with its wait text appear before the network work begins.
		 */
		public void onTimer() {

			if (state == 10) {
				thread.start();
			}
			if (state == 1) {
				this.append("Please wait while retrieving online scores...");
				this.addCommand(cancelCommand);
			}

			if (state > 0) {
				state++;
			}

		}

		/**
		 * Runs on the network thread. It opens the fixed score URL, reads the full body into
		 * response and parses it. Any exception closes the connection, sets screenState 2 so the
		 * timer ticks the menu canvas again, switches Back in for Cancel, shows errorAlert and
		 * empties the form.
		 */
		public void run() {
			try {
				scores = null;
				// Eleven rows give parseResponse one spare row past the ten it shows.
				scores = new String[11][2];
				response = "";
				// Open connection to the scripts
				connection = (HttpConnection) Connector
						.open("http://203.0.113.10/wapsite/ShowScore.asp?game=FonkyMonky_N60&series=60&top=10");

				// Open an input stream
				DataInputStream in = connection.openDataInputStream();

				connection.getType();

				// Get the length and process the data
				int len = (int) connection.getLength();
				connection.getResponseCode();
				// getLength returns -1 when the server sends no length. The byte-by-byte loop then
				// reads to the end of the stream. readFully waits for every part of a longer reply.
				if (len > 0) {
					byte[] data = new byte[len];
					in.readFully(data);
					for (int o = 0; o < data.length; o++)
						response += (char) data[o];
				} else {
					int ch;
					while ((ch = in.read()) != -1) {
						response += (char) ch;
					}
				}

				// Parsing comes before the stream and connection are closed. An exception from
				// parseResponse itself is caught inside it and never reaches the catch below.
				parseResponse();
				// Close the stream and the connection
				in.close();
				connection.close();
			} catch (Exception ex) {
				try {
					if (connection != null)
						connection.close();
				} catch (Exception ex2) {
				}
				// screenState changes before the alert is shown, so the timer stops polling this
				// form while the alert is up.
				screenState = 2;
				this.removeCommand(cancelCommand);
				this.addCommand(backCommand);
				display.setCurrent(errorAlert);
				while (this.size() > 0)
					this.delete(this.size() - 1);
			}
		}

		/**
		 * Splits response on "~~" into name and score fields, alternating between the two columns
		 * and moving to the next row after each score. Example: "A~~100~~B~~90" gives rows {A,
		 * 100} and {B, 90}. It then rebuilds the form, swaps Back in for Cancel and sets state to
		 * 0. Any exception is swallowed.
		 */
		private void parseResponse() {
			try {
				// Removes the wait text that onTimer appended as item 0.
				this.delete(0);
				int i = 0;
				int j = 0;
				scores[0][0] = "";
				// Trace for "A~~9": 'A' goes into scores[0][0]. At "~~", j is 0, so j becomes 1,
				// scores[0][1] starts empty and o skips the second '~'. '9' then goes into
				// scores[0][1]. A later "~~" with j at 1 moves to row 1, column 0.
				for (int o = 0; o < response.length(); o++) {
					if (response.charAt(o) == '~'
							&& response.charAt(o + 1) == '~') {
						if (j == 1) {
							i++;
							j = 0;
						} else {
							j++;
						}
						// A field starts as "" so that the += below never appends to null.
						scores[i][j] = "";
						o++;
					} else {
						scores[i][j] += response.charAt(o);
					}
				}

				// update UI thread
				try {
					while (this.size() > 0)
						this.delete(this.size() - 1);

					this.append("Top 10 scores\n");

					// Rows with an empty or missing name or a missing score are skipped, so the
					// numbering can have gaps. For example, rows 0 and 2 filled print "1." and
					// "3.".
					for (int o = 0; o < 10; o++) {
						if (scores[o][0] != null && scores[o][0].length() != 0
								&& scores[o][1] != null)
							this.append(""
									+ (o + 1) + ". "
									+ (scores[o][0]) + " - "
									+ (scores[o][1]) + "\n");
					}
				} catch (Exception exc) {
				}
				// State 0 stops onTimer from counting further.
				this.removeCommand(cancelCommand);
				this.addCommand(backCommand);
				state = 0;

			} catch (Exception e) {
			}
		}

		/**
		 * Back and Cancel both return to the menu, empty the form and remove both commands, so a
		 * form reopened later starts clean.
		 */
		public void commandAction(Command cmd, Displayable disp) {
			// Check for a click on the Back or Cancel Command
			if (cmd == backCommand || cmd == cancelCommand) {

				screenState = 2;

				display.setCurrent(menuCanvas);

				while (this.size() > 0)
					this.delete(this.size() - 1);

				this.removeCommand(backCommand);
				this.removeCommand(cancelCommand);
				return;
			}

		}

	}

	/**
	 * Sends one name and score to the online table. NameEntryForm builds it, calls setScore and
	 * shows it. OK starts the network thread once, and run returns to the menu on success or
	 * offers Try Again on failure.
	 */
	final class SubmitScoreForm extends Form implements CommandListener,
			Runnable {
		private Command okCommand;

		private Command tryAgainCommand;

		private Command cancelCommand;

		private String name;

		private int score;

		/**
		 * Counts OK or Try Again presses since the last reset. Only the press that makes it 1
		 * starts a thread, so further presses while waiting do nothing.
		 */
		private int tries;

		HttpConnection connection;

		/**
		 * Only Cancel is added here; setScore adds OK once the text to send is on the form.
		 */
		SubmitScoreForm() {
			// our Form
			super("Submit Points");

			// create Commands to get the user's input
			okCommand = new Command("OK", Command.OK, 1);
			tryAgainCommand = new Command("Try Again", Command.OK, 1);
			cancelCommand = new Command("Cancel", Command.CANCEL, 1);

			this.addCommand(cancelCommand);
			// listen for user input
			this.setCommandListener(this);
			// This Thread is what OK starts; a retry replaces it with a new Thread.
			thread = new Thread(this);
		}

		/**
		 * Runs on the thread started by OK or Try Again. On success it clears the form and its
		 * commands, sets screenState 2 and shows the menu canvas.
		 */
		public void run() {
			try {

				// Spaces in the name become '_' so the query string holds no blanks. Any other
				// byte but a letter, digit or '_' goes out as %XX, so the name cannot add
				// parameters. The score goes out as decimal text.
				byte[] nameBytes = name.replace(' ', '_').getBytes("UTF-8");
				String nameParam = "";
				for (int i = 0; i < nameBytes.length; i++) {
					// Masking with 0xff turns a signed byte into 0 to 255, so UTF-8 bytes above
					// 127 are percent-encoded as 0x80 to 0xFF rather than as negative numbers.
					int b = nameBytes[i] & 0xff;
					// Example: '!' is 0x21, and 0x100 | 0x21 is 0x121, whose hex text "121" drops
					// its first digit to give "%21". The 0x100 bit keeps the leading zero, so 0x0A
					// becomes "%0a". Hex digits come out in lower case.
					nameParam += (b >= '0' && b <= '9' || b >= 'A' && b <= 'Z'
							|| b >= 'a' && b <= 'z' || b == '_') ? String.valueOf((char) b)
							: "%" + Integer.toHexString(0x100 | b).substring(1);
				}
				// The query carries the game name, the encoded player name, the decimal score and
				// the series number.
				connection = (HttpConnection) Connector
						.open("http://203.0.113.10/wapsite/SubmitScore.asp?game=FonkyMonky_N60&name="
								+ nameParam
								+ "&score="
								+ score + "&series=60");

				// Asking for the response code is what sends the request on an HttpConnection.
				// A failure from it or from open goes on to the catch below, which tells the
				// user and offers Try Again.
				connection.getResponseCode();
				// The connection is closed before the form is reset, so a failure on close also
				// lands in the catch.
				connection.close();
				// success process
				while (this.size() > 0)
					this.delete(this.size() - 1);
				this.removeCommand(okCommand);
				this.removeCommand(tryAgainCommand);
				// reset everything
				thread = null;
				connection = null;
				// screenState changes before the switch, so the timer returns to ticking the menu
				// canvas.
				screenState = 2;
				display.setCurrent(menuCanvas);

			} catch (Exception ex) {
				// fail process
				ex.printStackTrace();
				// This catch is reached when the server cannot be reached. It offers Try Again and
				// resets tries, so the next press counts as the first.
				this.removeCommand(okCommand);
				this.addCommand(tryAgainCommand);
				while (this.size() >= 1)
					this.delete(this.size() - 1);

				this.tries = 0;

				this.append("Connection Failed\n");
			}
		}

		/**
		 * Handles Cancel, OK and Try Again. Cancel can be pressed while a send runs; it returns to
		 * the menu but does not interrupt that thread.
		 */
		public void commandAction(Command cmd, Displayable disp) {
			// Check for a click on the Cancel Command
			if (cmd == cancelCommand) {
				while (this.size() > 0)
					this.delete(this.size() - 1);
				this.removeCommand(okCommand);
				this.removeCommand(tryAgainCommand);
				// reset everything
				thread = null;
				connection = null;
				screenState = 2;

				display.setCurrent(menuCanvas);
				tries = 0;
				return;
			}

			// Check for a click on the Ok Command
			else if (cmd == okCommand) {
				// A second OK while the first send runs makes tries 2 and does nothing more.
				tries++;
				if (tries == 1) {
					this.append("Submiting your score please wait...");

					thread.start();
				}
			}
			// Check for a click on the tryAgainCommand
			else if (cmd == tryAgainCommand) {
				// Try Again keeps the first form item and replaces the rest with the wait text,
				// then sends the score again on a new thread.
				tries++;
				if (tries == 1) {
					while (this.size() > 1)
						this.delete(this.size() - 1);
					this
							.append("Submiting your score please wait...");
					// A Java Thread can be started only once, so every retry needs a new Thread
					// over this form.
					thread = new Thread(this);
					thread.start();
				}
			}
		}

		/**
		 * Sets the score and name to submit and shows them on the form.
		 */
		public void setScore(int score, String name) {
			this.score = score;
			// Resetting tries here makes the first OK on this form send.
			this.tries = 0;
			this.name = name;
			this.append("Name " + name + "\nScore " + score + "\n");
			this.addCommand(okCommand);
		}
	}

	/*
	 * Form used to get the user name for the highscore list
	 */
	final class NameEntryForm extends Form implements CommandListener {
		/**
		 * Asks for the name stored with a finished game's score. On OK the score takes the scratch
		 * slot 5, the six slots are sorted and saved, and the flow goes either to SubmitScoreForm
		 * or back to the menu according to newHighScore.
		 */
		private Command cancelCommand;

		private Command okCommand;

		/**
		 * Each construction replaces the MIDlet's nameField, and MenuCanvas builds a new form
		 * every time a name is needed, so the text field starts empty each time.
		 */
		NameEntryForm() {
			super("Enter Your Name");

			// define our Command objects
			okCommand = new Command("OK", Command.OK, 1);
			cancelCommand = new Command("Cancel", Command.CANCEL, 1);

			// define our TextField
			nameField = new TextField("Your name:", "", 7, TextField.ANY);

			// add the commands
			this.addCommand(okCommand);
			this.addCommand(cancelCommand);
			this.append(nameField);

			// listen for user input
			this.setCommandListener(this);
		}

		/**
		 * OK with an empty name returns and leaves the form up. Cancel goes to the menu without
		 * storing the score.
		 */
		public void commandAction(Command cmd, Displayable disp) {

			// Check for a click on the OK Command
			if (cmd == okCommand) {
				if (nameField.getString().length() == 0) {
					return;
				} else {
					playerName = nameField.getString();

					// The game total is levelScore plus previousScore, the same sum the score
					// tables show.
					scoreValues[5] = levelScore + previousScore;
					scoreNames[5] = playerName;

					// Sorting pushes the new score into rank order, and the lowest of the six
					// lands in slot 5, which the top-score screen does not show.
					sortScores();
					// Fixed separators between the fields let parseScores find each one with
					// indexOf; the order must match parseScores exactly.
					scoreString = scoreNames[0] + "@" + scoreValues[0] + "/"
							+ scoreNames[1] + "*" + scoreValues[1] + "~"
							+ scoreNames[2] + "^" + scoreValues[2] + "("
							+ scoreNames[3] + ")" + scoreValues[3] + "!"
							+ scoreNames[4] + "#" + scoreValues[4] + "%"
							+ scoreNames[5] + "&" + scoreValues[5];

					TopScoreStore.save(scoreString);

					// initState 0 and gameOverFlag 1 make menu item 0 read Play Again on the next
					// menu paint.
					initState = 0;
					gameOverFlag = 1;

					// Submit path: screenState 18 stops the timer from ticking either canvas while
					// the form is up.
					if (newHighScore) {
						screenState = 18;
						submitForm = new SubmitScoreForm();

						submitForm.setScore(levelScore + previousScore,
								playerName);
						display.setCurrent(submitForm);
					} else {
						screenState = 2;

						display.setCurrent(menuCanvas);
					}

					return;
				}
			} else if (cmd == cancelCommand) {
				screenState = 2;

				display.setCurrent(menuCanvas);
			}
		}

	}

	/**
	 * MenuCanvas must be built first: its instance initializer sets screenWidth and screenHeight,
	 * and the PlayCanvas initializer reads screenWidth to centre fadeX.
	 */
	public FonkyMonky_N7650() { // FonkyMonky_N7650
		menuCanvas = new MenuCanvas();
		playCanvas = new PlayCanvas();
		// Capture the MIDlet display object so that
		// we can switch displayables.
		display = Display.getDisplay(this);
	}

	/**
	 * Returns true if any corner of the second box (x2, y2, w2 wide, h2 high) or its centre lies
	 * strictly inside the first box (x1, y1, w1 wide, h1 high). Edges that only touch do not
	 * count. Example: first box 0, 0, 28, 20 and second 20, 15, 9, 8: the corner 20, 15 is inside,
	 * so the result is true. The test is not symmetric, and every caller passes the larger sprite
	 * first.
	 */
	public final boolean collides(Graphics g, int x1, int y1, int w1, int h1, int x2,
			int y2, int w2, int h2) {
		// A hit needs one of five points of the second box, checked in order, to lie strictly
		// inside the first box; the first match ends the chain.
		boolean collide = false;

		if ((x2 > x1 && x2 < x1 + w1) && (y2 > y1 && y2 < y1 + h1)) {
			collide = true;
		} else if ((x2 + w2 > x1 && x2 + w2 < x1 + w1)
				&& (y2 > y1 && y2 < y1 + h1)) {
			collide = true;
		} else if ((x2 + w2 > x1 && x2 + w2 < x1 + w1)
				&& (y2 + h2 > y1 && y2 + h2 < y1 + h1)) {
			collide = true;
		} else if ((x2 > x1 && x2 < x1 + w1)
				&& (y2 + h2 > y1 && y2 + h2 < y1 + h1)) {
			collide = true;
		} else if ((x2 + w2 / 2 > x1 && x2 + w2 / 2 < x1 + w1)
				&& (y2 + h2 / 2 > y1 && y2 + h2 / 2 < y1 + h1)) {
			collide = true;
		}
		// This leaves the caller's Graphics colour set to white, so drawing after a collision test
		// is white unless it sets its own colour.
		g.setColor(255, 255, 255);
		return collide;
	}

	/**
	 * Runs the game itself in five canvasMode phases, all inside paint: text screens, play, the
	 * level-over fade and the score table. keyPressed moves between the phases and throws bananas.
	 * startNextLevel scores a cleared level. showWinScreen and showLoseScreen hand the game's end
	 * to MenuCanvas states 11 and 12.
	 */
	final class PlayCanvas extends FullCanvas {
		{
			// branches signify each status row of snobs

			rowCount = 1;
			// Runs during construction inside the MIDlet constructor. New Game, the load menu and
			// the first start all call resetGame before play, which sets most of these values
			// again.
			branchX = 0;
			branchY = 0;
			creeperRowY = branchY + 8;
			levelInit = false;
			randomIndex = 0;
			swingDir = 0;
			monkeyX = -76;
			monkeyY = 22;
			rightBankX = 256;

			rightBankY = 130;

			leftBankX = 0;
			leftBankY = 135;

			scrollStep = 6;
			scrollX = 0;

			bananaCount = 35;
			lives = 1;
			projectileSelect = 0;
			monkeyAnim = 0;
			monkeyAnimBack = 0;
			levelScore = 0;
			previousScore = 0;
			bonusHits = 0;
			bonusHoldTicks = 0;
			hintMode = 0;
			randomRoll = 0;
			stuckRight = false;
			stuckLeft = false;
			gotNut = false;
			fadeX = (screenWidth / 2) - 5;
			fadeWidth = 10;

		}

		/**
		 * Draws one frame and advances the game in one pass. Mode 2 updates the level state, draws
		 * the world back to front, tests hits and contacts, and may call startNextLevel or a win
		 * or lose screen. Because the timer only calls repaint, the game's pace follows how often
		 * the device actually paints.
		 */
		public void paint(Graphics g) {
			if (!paused) {
				// Any unpaused frame of this canvas marks a game as resumable from the main menu.
				continueAvailable = 1;
				DirectGraphics dg = DirectUtils.getDirectGraphics(g);
				// initState stops at 2; tick reads it to decide whether to repaint while hidden.
				initState++;
				if (initState >= 2) {
					initState = 2;
				}

				// Mode 0: the bonus and controls text (levelTexts[5]), five 13-px lines at a time
				// inside a 65-px clip.
				if (canvasMode == 0) {
					g.drawImage(levelBackground, 0, 0, Graphics.TOP
							| Graphics.LEFT);
					g.drawImage(crocTinyImage2, 24, 112, Graphics.TOP
							| Graphics.LEFT);
					g.setColor(0xffff00);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,
							Font.STYLE_BOLD, Font.SIZE_SMALL));
					if (storyIndex != 0) {
						dg.fillTriangle(100, 90, 110, 90, 105, 82, 0xffffff00);
					}
					if (storyIndex != levelTexts[5].length - 1) {
						dg.fillTriangle(100, 163, 110, 163, 105, 171, 0xffffff00);
					}
					// Clip region for blob
					g.setClip(55, 98, screenWidth, 65);
					g.setColor(255, 255, 255);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,
							Font.STYLE_PLAIN, Font.SIZE_SMALL));
					for (int i = storyIndex; i < levelTexts[5].length; i++) {
						g.drawString("" + levelTexts[5][i], 55, 98
								+ (i - storyIndex) * 13, Graphics.TOP
								| Graphics.LEFT);
					}
					g.setClip(0, 0, screenWidth, screenHeight);
					// Blink: the press-fire image is skipped on counts 5 and 10.
					frameCounter++;
					if (frameCounter%5 != 0)
						g.drawImage(pressFireImage, screenWidth / 2,
								screenHeight - 18, Graphics.TOP
										| Graphics.HCENTER);
					if (frameCounter > 10)
						frameCounter = 0;
				}

				else if (canvasMode == 1) {
					// Mode 1: the wish for the level about to be played, centred, in the same
					// five-line clip as mode 0.
					g.drawImage(levelBackground, 0, 0, Graphics.TOP
							| Graphics.LEFT);
					g.setColor(0xffff00);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,
							Font.STYLE_BOLD, Font.SIZE_SMALL));

					g.drawString("Level " + currentLevel, screenWidth / 2, 25,
							Graphics.HCENTER | Graphics.TOP);
					if (levelTextIndex != 0) {
						dg.fillTriangle(screenWidth / 2 - 5, 85,
								screenWidth / 2 + 5, 85, screenWidth / 2, 77,
								0xffffff00);
					}
					if (levelTextIndex != levelTexts[currentLevel - 1].length - 1) {
						dg.fillTriangle(screenWidth / 2 - 5, 163,
								screenWidth / 2 + 5, 163, screenWidth / 2,
								171, 0xffffff00);
					}
					// Clip region for blob
					g.setClip(0, 98, screenWidth, 65);
					g.setColor(255, 255, 255);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,
							Font.STYLE_PLAIN, Font.SIZE_SMALL));
					// levelTexts rows 0 to 4 hold the wishes for levels 1 to 5, so currentLevel -
					// 1 selects the upcoming level's text.
					for (int i = levelTextIndex; i < levelTexts[currentLevel - 1].length; i++) {
						g.drawString(""
								+ levelTexts[currentLevel - 1][i],
								screenWidth / 2, 98 + (i - levelTextIndex) * 13,
								Graphics.HCENTER | Graphics.TOP);
					}
					g.setClip(0, 0, screenWidth, screenHeight);
					frameCounter++;
					if (frameCounter%5 != 0)
						g.drawImage(pressFireImage, screenWidth / 2,
								screenHeight-18, Graphics.TOP
										| Graphics.HCENTER);
					if (frameCounter > 10)
						frameCounter = 0;
				}

				else if (canvasMode == 2) {
					// Mode 2: play. Rapid fire lasts 100 frames and then shows the lost hint.
					if (projectileMode)
						projectileTimer++;
					if (projectileTimer > 100) {
						projectileTimer = 0;
						projectileMode = false;
						hintMode = 2;
					}

					// The first play frame of a level lays out the crocs. previousScore takes in
					// the last level's levelScore here, so each level's score is added exactly
					// once.
					if (!levelInit) {
						crocType = shuffle();
						crocY = buildPositions(currentLevel);
						previousScore = levelScore + previousScore;
						// crocRowY keeps the starting heights fixed, while crocY sinks with hits.
						for (int j = 0; j < 7; j++)
							crocRowY[j] = crocY[j];
						levelInit = true;
					}

					frameTick++;

					// The bonus pick runs one frame after frameTick reaches a multiple of 100. A
					// pick of slot 0 or 6 clears that slot instead of marking it, so one pick in
					// seven adds no bonus croc.
					if (shuffleTick) {
						randomIndex = randomRange(0, 7, 1);
						if (randomIndex != 0 && randomIndex != 6)
							crocBonus[randomIndex] = 1;
						else
							crocBonus[randomIndex] = 0;
					}
					if (frameTick%100 == 0) {
						shuffleTick = true;
					} else {
						shuffleTick = false;
					}
					if (frameTick > 800)
						frameTick = 0;
					// crocCursor visits slots 0 to 5, one per frame. Each visit to a bonus slot
					// adds to the shared bonusHoldTicks, and after ten such visits that slot turns
					// back into a plain croc.
					if (crocBonus[crocCursor] == 1) {
						bonusHoldTicks++;
						if (bonusHoldTicks >= 10) {
							crocBonus[crocCursor] = 0;
							bonusHoldTicks = 0;
						}
					}
					crocCursor++;
					if (crocCursor >= 6)
						crocCursor = 0;
					// a bonus croc was hit: give the nut or the rapid fire
					if (nutActive) {
						// randomRange(1, 2, 1) returns 1 + |r % 2|, which is 1 or 2 with roughly
						// even odds.
						randomRoll = randomRange(1, 2, 1);
						if (randomRoll == 1) {
							nutActive = false;
							gotNut = true;
							// Swinging right (0) puts the nut at x 300 by the right bank; swinging
							// left puts it at x 0.
							if (swingDir == 0) {
								stuckLeft = true;
								stuckRight = false;
								nutX = 300;
							} else if (swingDir == 1) {
								stuckRight = true;
								stuckLeft = false;
								nutX = 0;
							}
						}
						// Roll 2: rapid-fire mode starts and hint 1 explains how to use it.
						if (randomRoll == 2) {
							nutActive = false;
							projectileMode = true;
							hintMode = 1;
						}
					}
					// To clear a level, all seven crocs must be done with 4, 6, 8, 10 or 12
					// bananas left on levels 1 to 5, the amounts the level texts name.
					// startNextLevel must run before the deduction, because it takes bananaBonus
					// from the unspent count. Example: level 1 cleared with 10 bananas after three
					// rows gives bananaBonus 10, swingsLeft 7 and levelScore = levelPoints + 1000 +
					// 700, then 10 - 4 + 37 = 43 bananas for level 2.
					if (currentLevel == 1) {
						// Example: 2 bonus hits and 10 plain hits give 2 × 100 + 10 × 50 = 700
						// points.
						levelPoints = (bonusHits * 100)
								+ (hitsCount * 50);
						if (bananaCount >= 4
								&& countHits() == 7) {
							startNextLevel();
							bananaCount = (bananaCount - 4) + 37;
						} else if (bananaCount < 4
								&& countHits() == 7) {
							canvasMode = 4;
							outOfBananas = true;
							showLoseScreen();
						}
					} else if (currentLevel == 2) {
						levelPoints = (bonusHits * 100)
								+ (hitsCount * 50);
						// Level 2 needs 6 bananas left; after scoring, 6 are taken and 46 added
						// for level 3.
						if (bananaCount >= 6
								&& countHits() == 7) {
							startNextLevel();
							bananaCount = (bananaCount - 6) + 46;
						} else if (bananaCount < 6
								&& countHits() == 7) {
							canvasMode = 4;
							outOfBananas = true;
							showLoseScreen();
						}
					} else if (currentLevel == 3) {
						levelPoints = (bonusHits * 100)
								+ (hitsCount * 50);
						// Level 3 needs 8 bananas; 8 are taken and 47 added for level 4.
						if (bananaCount >= 8
								&& countHits() == 7) {
							startNextLevel();
							bananaCount = (bananaCount - 8) + 47;
						} else if (bananaCount < 8
								&& countHits() == 7) {
							canvasMode = 4;
							outOfBananas = true;
							showLoseScreen();
						}
					} else if (currentLevel == 4) {
						levelPoints = (bonusHits * 100)
								+ (hitsCount * 50);
						// Level 4 needs 10 bananas; 10 are taken and 55 added for level 5.
						if (bananaCount >= 10
								&& countHits() == 7) {
							startNextLevel();
							bananaCount = (bananaCount - 10) + 55;
						} else if (bananaCount < 10
								&& countHits() == 7) {
							canvasMode = 4;
							outOfBananas = true;
							showLoseScreen();
						}
					} else if (currentLevel == 5) {
						levelPoints = (bonusHits * 100)
								+ (hitsCount * 50);
						if (bananaCount >= 12
								&& countHits() == 7) {
							// The win bonus counts only the bananas beyond the 12 spent. The
							// count itself stays, so exactly 12 left is not taken for running out.
							bananaBonus = bananaCount - 12;
							showWinScreen();
							// game ends
						} else if (bananaCount < 12
								&& countHits() == 7) {
							canvasMode = 4;
							outOfBananas = true;
							showLoseScreen();
						}
					}
					// Running out ends the game at once, even with crocs left; this check runs
					// after the level-clear checks.
					if (bananaCount == 0) {
						outOfBananas = true;
						showLoseScreen();
					}
					// ---------------------------------------LAYER
					// 1--------------------------------------------
					// order of layers determined from bottommost to topmost.
					// Don't change them
					// top should be written on last

					for (int f = 0; f < 21; f++) {
						if (16 * f + scrollX >= -20 && 16 * f + scrollX < 180)
							g.drawImage(bgTile, (16 * f) + scrollX, 0,
									Graphics.TOP | Graphics.LEFT);
					}
					// The branch image is drawn twice, one screen width apart, so scrolling does
					// not leave a gap.
					g.drawImage(branchImage, branchX + scrollX, branchY,
							Graphics.TOP | Graphics.LEFT);
					g.drawImage(branchImage, branchX + screenWidth + scrollX,
							branchY, Graphics.TOP | Graphics.LEFT);
					// draw the river banks
					g.drawImage(leftBankImage, leftBankX + scrollX, leftBankY,
							Graphics.TOP | Graphics.LEFT);
					g.drawImage(rightBankImage, rightBankX + scrollX,
							rightBankY, Graphics.TOP | Graphics.LEFT);

					// -------------------------------------------LAYER
					// 2-------------------------------------------
					if (projectile4Active) {
						// The single banana is drawn before the crocs, so it passes behind them.
						// It is dropped once its rowY passes the bottom edge, and the rapid-fire
						// ones 18 px earlier.
						projectile4.paint(g);
						if (projectile4.rowY > screenHeight)
							projectile4Active = false;
					}
					if (projectileMode) {

						if (projectile1Active) {
							projectile1.paint(g);
							if (projectile1.rowY + 18 > screenHeight)
								projectile1Active = false;
						}
						if (projectile2Active) {
							projectile2.paint(g);
							if (projectile2.rowY + 18 > screenHeight)
								projectile2Active = false;
						}
						if (projectile3Active) {
							projectile3.paint(g);
							if (projectile3.rowY + 18 > screenHeight)
								projectile3Active = false;
						}
					}
					// Draw creepers as long as new rows are present
					for (int j = 0; j < rowCount; j++) {
						// Eleven creeper pieces 36 px apart span the world. Even rows are drawn as
						// is and odd rows mirrored, giving an alternating pattern as rows are
						// added.
						for (int i = 0; i < 11; i++) {
							if (j%2 == 0) {
								if (i * 36 + scrollX >= -20 && i * 36 + scrollX < 180)
									g.drawImage(creeperImage,
											(i * 36) + scrollX,
											(creeperRowY) + (12 * j),
											Graphics.TOP | Graphics.LEFT);
							} else {
								// if row is odd, flip the image
								if (i * 36 + scrollX >= -20 && i * 36 + scrollX < 180)
									dg.drawImage(creeperImage,
											(i * 36) + scrollX,
											(creeperRowY) + (12 * j),
											Graphics.TOP | Graphics.LEFT,
											DirectGraphics.FLIP_HORIZONTAL);
							}

						}

						// draw the nut below the last row
						if (j == rowCount - 1) {
							// The nut hangs 34 px below the lowest creeper row, so it moves down
							// as rows are added.
							nutY = (creeperRowY) + (12 * j) + 34;
							if (stuckLeft && !nutCaught) {
								g
										.drawImage(nutImage,
												nutX + scrollX,
												nutY, Graphics.TOP
														| Graphics.LEFT);
							}
							if (stuckRight && !nutCaught) {
								g
										.drawImage(nutImage,
												nutX + scrollX,
												nutY, Graphics.TOP
														| Graphics.LEFT);
							}

						}
					}

					// -------------------------------------------LAYER
					// 3-------------------------------------------

					// Draw crocs here
					if (currentLevel == 1) {
						// crocType picks the sprite family for each level. Here types 1, 4 and 5
						// use the small sprites with a 76-px clip, and the rest use the large
						// sprites with 57. crocBonus 1 swaps in the bonus or tiny art.
						// crocFrame counts up to 20 and restarts: below 10 draws frame 1, 10 to
						// 20 frame 2.
						for (int i = 0; i < crocType.length; i++) {
							if (crocType[i] != 1 && crocType[i] != 4
									&& crocType[i] != 5) {
								if (crocFrame[i] < 10) {
									if (crocBonus[i] == 1) {
										// The clip bottom is the croc's start height plus 19 px
										// times the hits it needs. After the last hit the croc's
										// top reaches that line, so the sprite sinks out of view
										// while its bubbles show.
										g.setClip(0, 0, 176, 57 + crocRowY[i]);
										if (crocX[i] + scrollX >= -20
												&& crocX[i] + scrollX < 180)
											g.drawImage(crocTinyImage1, crocX[i]
													+ scrollX, crocY[i],
													Graphics.TOP
															| Graphics.LEFT);
										g.setClip(0, 0, screenWidth,
												screenHeight);
									} else {
										g.setClip(0, 0, 176, 57 + crocRowY[i]);
										if (crocX[i] + scrollX >= -20
												&& crocX[i] + scrollX < 180)
											g.drawImage(crocImage1, crocX[i]
													+ scrollX, crocY[i],
													Graphics.TOP
															| Graphics.LEFT);
										g.setClip(0, 0, screenWidth,
												screenHeight);
									}
								} else {
									if (crocFrame[i] >= 10
											&& crocFrame[i] <= 20) {
										if (crocBonus[i] == 1) {
											g
													.setClip(0, 0, 176,
															57 + crocRowY[i]);
											if (crocX[i] + scrollX >= -20
													&& crocX[i] + scrollX < 180)
												g.drawImage(crocTinyImage2,
														crocX[i] + scrollX,
														crocY[i], Graphics.TOP
																| Graphics.LEFT);
											g.setClip(0, 0, screenWidth,
													screenHeight);
										} else {
											g
													.setClip(0, 0, 176,
															57 + crocRowY[i]);
											if (crocX[i] + scrollX >= -20
													&& crocX[i] + scrollX < 180)
												g
														.drawImage(
																crocImage2,
																crocX[i]
																		+ scrollX,
																crocY[i],
																Graphics.TOP
																		| Graphics.LEFT);
											g.setClip(0, 0, screenWidth,
													screenHeight);
										}
										if (crocFrame[i] == 20) {
											crocFrame[i] = 0;
										}
									}
								}
							} else {
								if (crocFrame[i] < 10) {
									if (crocBonus[i] == 1) {
										g.setClip(0, 0, 176, 76 + crocRowY[i]);
										if (crocX[i] + scrollX >= -20
												&& crocX[i] + scrollX < 180)
											g.drawImage(crocBonusImage1,
													crocX[i] + scrollX,
													crocY[i], Graphics.TOP
															| Graphics.LEFT);
										g.setClip(0, 0, screenWidth,
												screenHeight);
									} else {
										g.setClip(0, 0, 176, 76 + crocRowY[i]);
										if (crocX[i] + scrollX >= -20
												&& crocX[i] + scrollX < 180)
											g.drawImage(crocSmallImage1,
													crocX[i] + scrollX,
													crocY[i], Graphics.TOP
															| Graphics.LEFT);
										g.setClip(0, 0, screenWidth,
												screenHeight);
									}
								} else {
									if (crocFrame[i] >= 10
											&& crocFrame[i] <= 20) {
										if (crocBonus[i] == 1) {
											g
													.setClip(0, 0, 176,
															76 + crocRowY[i]);
											if (crocX[i] + scrollX >= -20
													&& crocX[i] + scrollX < 180)
												g.drawImage(crocBonusImage2,
														crocX[i] + scrollX,
														crocY[i], Graphics.TOP
																| Graphics.LEFT);
											g.setClip(0, 0, screenWidth,
													screenHeight);
										} else {
											g
													.setClip(0, 0, 176,
															76 + crocRowY[i]);
											if (crocX[i] + scrollX >= -20
													&& crocX[i] + scrollX < 180)
												g
														.drawImage(
																crocSmallImage2,
																crocX[i]
																		+ scrollX,
																crocY[i],
																Graphics.TOP
																		| Graphics.LEFT);
											g.setClip(0, 0, screenWidth,
													screenHeight);
										}
										if (crocFrame[i] == 20) {
											crocFrame[i] = 0;
										}
									}
								}
							}
							// After a reset to 0 at 20, this increment makes the next count 1.
							// Frame 1 then shows for counts 1 to 9 and frame 2 for counts 10 to
							// 20.
							crocFrame[i]++;
						}
					} else if (currentLevel == 2) {
						// Level 2: types 0, 2, 4 and 6 use the small or bonus sprites with a 76-px
						// clip; types 1, 3 and 5 use the large or tiny sprites with 57.
						for (int i = 0; i < crocType.length; i++) {
							if (crocType[i] != 0 && crocType[i] != 2
									&& crocType[i] != 4 && crocType[i] != 6) {
								if (crocFrame[i] < 10) {
									if (crocBonus[i] == 1) {
										g.setClip(0, 0, 176, 57 + crocRowY[i]);
										if (crocX[i] + scrollX >= -20
												&& crocX[i] + scrollX < 180)
											g.drawImage(crocTinyImage1, crocX[i]
													+ scrollX, crocY[i],
													Graphics.TOP
															| Graphics.LEFT);
										g.setClip(0, 0, screenWidth,
												screenHeight);
									} else {
										g.setClip(0, 0, 176, 57 + crocRowY[i]);
										if (crocX[i] + scrollX >= -20
												&& crocX[i] + scrollX < 180)
											g.drawImage(crocImage1, crocX[i]
													+ scrollX, crocY[i],
													Graphics.TOP
															| Graphics.LEFT);
										g.setClip(0, 0, screenWidth,
												screenHeight);
									}
								} else {
									if (crocFrame[i] >= 10
											&& crocFrame[i] <= 20) {
										if (crocBonus[i] == 1) {
											g
													.setClip(0, 0, 176,
															57 + crocRowY[i]);
											if (crocX[i] + scrollX >= -20
													&& crocX[i] + scrollX < 180)
												g.drawImage(crocTinyImage2,
														crocX[i] + scrollX,
														crocY[i], Graphics.TOP
																| Graphics.LEFT);
											g.setClip(0, 0, screenWidth,
													screenHeight);
										} else {
											g
													.setClip(0, 0, 176,
															57 + crocRowY[i]);
											if (crocX[i] + scrollX >= -20
													&& crocX[i] + scrollX < 180)
												g
														.drawImage(
																crocImage2,
																crocX[i]
																		+ scrollX,
																crocY[i],
																Graphics.TOP
																		| Graphics.LEFT);
											g.setClip(0, 0, screenWidth,
													screenHeight);
										}
										if (crocFrame[i] == 20) {
											crocFrame[i] = 0;
										}
									}
								}
							} else {
								if (crocFrame[i] < 10) {
									if (crocBonus[i] == 1) {
										g.setClip(0, 0, 176, 76 + crocRowY[i]);
										if (crocX[i] + scrollX >= -20
												&& crocX[i] + scrollX < 180)
											g.drawImage(crocBonusImage1,
													crocX[i] + scrollX,
													crocY[i], Graphics.TOP
															| Graphics.LEFT);
										g.setClip(0, 0, screenWidth,
												screenHeight);
									} else {
										g.setClip(0, 0, 176, 76 + crocRowY[i]);
										g.drawImage(crocSmallImage1, crocX[i]
												+ scrollX, crocY[i],
												Graphics.TOP | Graphics.LEFT);
										g.setClip(0, 0, screenWidth,
												screenHeight);
									}
								} else {
									if (crocFrame[i] >= 10
											&& crocFrame[i] <= 20) {
										if (crocBonus[i] == 1) {
											g
													.setClip(0, 0, 176,
															76 + crocRowY[i]);
											if (crocX[i] + scrollX >= -20
													&& crocX[i] + scrollX < 180)
												g.drawImage(crocBonusImage2,
														crocX[i] + scrollX,
														crocY[i], Graphics.TOP
																| Graphics.LEFT);
											g.setClip(0, 0, screenWidth,
													screenHeight);
										} else {
											g
													.setClip(0, 0, 176,
															76 + crocRowY[i]);
											if (crocX[i] + scrollX >= -20
													&& crocX[i] + scrollX < 180)
												g
														.drawImage(
																crocSmallImage2,
																crocX[i]
																		+ scrollX,
																crocY[i],
																Graphics.TOP
																		| Graphics.LEFT);
											g.setClip(0, 0, screenWidth,
													screenHeight);
										}
										if (crocFrame[i] == 20) {
											crocFrame[i] = 0;
										}
									}
								}
							}
							crocFrame[i]++;
						}
					} else if (currentLevel == 3) {
						// Level 3: types 1, 2, 3 and 5 use the small sprites with a 114-px clip
						// (six hits of 19 px); types 0, 4 and 6 use the large sprites with 57.
						for (int i = 0; i < crocType.length; i++) {
							if (crocType[i] == 1 || crocType[i] == 2
									|| crocType[i] == 3 || crocType[i] == 5) {
								if (crocFrame[i] < 10) {
									if (crocBonus[i] == 1) {
										g
												.setClip(0, 0, 176,
														114 + crocRowY[i]);
										if (crocX[i] + scrollX >= -20
												&& crocX[i] + scrollX < 180)
											g.drawImage(crocBonusImage1,
													crocX[i] + scrollX,
													crocY[i], Graphics.TOP
															| Graphics.LEFT);
										g.setClip(0, 0, screenWidth,
												screenHeight);
									} else {
										g
												.setClip(0, 0, 176,
														114 + crocRowY[i]);
										if (crocX[i] + scrollX >= -20
												&& crocX[i] + scrollX < 180)
											g.drawImage(crocSmallImage1,
													crocX[i] + scrollX,
													crocY[i], Graphics.TOP
															| Graphics.LEFT);
										g.setClip(0, 0, screenWidth,
												screenHeight);
									}
								} else {
									if (crocFrame[i] >= 10
											&& crocFrame[i] <= 20) {
										if (crocBonus[i] == 1) {
											g
													.setClip(0, 0, 176,
															114 + crocRowY[i]);
											if (crocX[i] + scrollX >= -20
													&& crocX[i] + scrollX < 180)
												g.drawImage(crocBonusImage2,
														crocX[i] + scrollX,
														crocY[i], Graphics.TOP
																| Graphics.LEFT);
											g.setClip(0, 0, screenWidth,
													screenHeight);
										} else {
											g
													.setClip(0, 0, 176,
															114 + crocRowY[i]);
											if (crocX[i] + scrollX >= -20
													&& crocX[i] + scrollX < 180)
												g
														.drawImage(
																crocSmallImage2,
																crocX[i]
																		+ scrollX,
																crocY[i],
																Graphics.TOP
																		| Graphics.LEFT);
											g.setClip(0, 0, screenWidth,
													screenHeight);
										}
										if (crocFrame[i] == 20) {
											crocFrame[i] = 0;
										}
									}
								}
							} else {
								if (crocFrame[i] < 10) {
									if (crocBonus[i] == 1) {
										g.setClip(0, 0, 176, 57 + crocRowY[i]);
										if (crocX[i] + scrollX >= -20
												&& crocX[i] + scrollX < 180)
											g.drawImage(crocTinyImage1, crocX[i]
													+ scrollX, crocY[i],
													Graphics.TOP
															| Graphics.LEFT);
										g.setClip(0, 0, screenWidth,
												screenHeight);
									} else {
										g.setClip(0, 0, 176, 57 + crocRowY[i]);
										if (crocX[i] + scrollX >= -20
												&& crocX[i] + scrollX < 180)
											g.drawImage(crocImage1,
													crocX[i] + scrollX,
													crocY[i], Graphics.TOP
															| Graphics.LEFT);
										g.setClip(0, 0, screenWidth,
												screenHeight);
									}
								} else {
									if (crocFrame[i] >= 10
											&& crocFrame[i] <= 20) {
										if (crocBonus[i] == 1) {
											g
													.setClip(0, 0, 176,
															57 + crocRowY[i]);
											if (crocX[i] + scrollX >= -20
													&& crocX[i] + scrollX < 180)
												g.drawImage(crocTinyImage2,
														crocX[i] + scrollX,
														crocY[i], Graphics.TOP
																| Graphics.LEFT);
											g.setClip(0, 0, screenWidth,
													screenHeight);
										} else {
											g
													.setClip(0, 0, 176,
															57 + crocRowY[i]);
											if (crocX[i] + scrollX >= -20
													&& crocX[i] + scrollX < 180)
												g
														.drawImage(
																crocImage2,
																crocX[i]
																		+ scrollX,
																crocY[i],
																Graphics.TOP
																		| Graphics.LEFT);
											g.setClip(0, 0, screenWidth,
													screenHeight);
										}
										if (crocFrame[i] == 20) {
											crocFrame[i] = 0;
										}
									}
								}
							}
							crocFrame[i]++;
						}
					} else if (currentLevel == 4) {
						// Level 4: types 1, 3 and 5 use the large sprites with a 57-px clip; types
						// 0, 2, 4 and 6 use the small sprites with 114.
						for (int i = 0; i < crocType.length; i++) {
							if (crocType[i] != 0 && crocType[i] != 2
									&& crocType[i] != 4 && crocType[i] != 6) {
								if (crocFrame[i] < 10) {
									if (crocBonus[i] == 1) {
										g.setClip(0, 0, 176, 57 + crocRowY[i]);
										if (crocX[i] + scrollX >= -20
												&& crocX[i] + scrollX < 180)
											g.drawImage(crocTinyImage1, crocX[i]
													+ scrollX, crocY[i],
													Graphics.TOP
															| Graphics.LEFT);
										g.setClip(0, 0, screenWidth,
												screenHeight);
									} else {
										g.setClip(0, 0, 176, 57 + crocRowY[i]);
										if (crocX[i] + scrollX >= -20
												&& crocX[i] + scrollX < 180)
											g.drawImage(crocImage1, crocX[i]
													+ scrollX, crocY[i],
													Graphics.TOP
															| Graphics.LEFT);
										g.setClip(0, 0, screenWidth,
												screenHeight);
									}
								} else {
									if (crocFrame[i] >= 10
											&& crocFrame[i] <= 20) {
										if (crocBonus[i] == 1) {
											g
													.setClip(0, 0, 176,
															57 + crocRowY[i]);
											if (crocX[i] + scrollX >= -20
													&& crocX[i] + scrollX < 180)
												g.drawImage(crocTinyImage2,
														crocX[i] + scrollX,
														crocY[i], Graphics.TOP
																| Graphics.LEFT);
											g.setClip(0, 0, screenWidth,
													screenHeight);
										} else {
											g
													.setClip(0, 0, 176,
															57 + crocRowY[i]);
											if (crocX[i] + scrollX >= -20
													&& crocX[i] + scrollX < 180)
												g
														.drawImage(
																crocImage2,
																crocX[i]
																		+ scrollX,
																crocY[i],
																Graphics.TOP
																		| Graphics.LEFT);
											g.setClip(0, 0, screenWidth,
													screenHeight);
										}
										if (crocFrame[i] == 20) {
											crocFrame[i] = 0;
										}
									}
								}
							} else {
								if (crocFrame[i] < 10) {
									if (crocBonus[i] == 1) {
										g
												.setClip(0, 0, 176,
														114 + crocRowY[i]);
										if (crocX[i] + scrollX >= -20
												&& crocX[i] + scrollX < 180)
											g.drawImage(crocBonusImage1,
													crocX[i] + scrollX,
													crocY[i], Graphics.TOP
															| Graphics.LEFT);
										g.setClip(0, 0, screenWidth,
												screenHeight);
									} else {
										g
												.setClip(0, 0, 176,
														114 + crocRowY[i]);
										if (crocX[i] + scrollX >= -20
												&& crocX[i] + scrollX < 180)
											g.drawImage(crocSmallImage1,
													crocX[i] + scrollX,
													crocY[i], Graphics.TOP
															| Graphics.LEFT);
										g.setClip(0, 0, screenWidth,
												screenHeight);
									}
								} else {
									if (crocFrame[i] >= 10
											&& crocFrame[i] <= 20) {
										if (crocBonus[i] == 1) {
											g
													.setClip(0, 0, 176,
															114 + crocRowY[i]);
											if (crocX[i] + scrollX >= -20
													&& crocX[i] + scrollX < 180)
												g.drawImage(crocBonusImage2,
														crocX[i] + scrollX,
														crocY[i], Graphics.TOP
																| Graphics.LEFT);
											g.setClip(0, 0, screenWidth,
													screenHeight);
										} else {
											g
													.setClip(0, 0, 176,
															114 + crocRowY[i]);
											if (crocX[i] + scrollX >= -20
													&& crocX[i] + scrollX < 180)
												g
														.drawImage(
																crocSmallImage2,
																crocX[i]
																		+ scrollX,
																crocY[i],
																Graphics.TOP
																		| Graphics.LEFT);
											g.setClip(0, 0, screenWidth,
													screenHeight);
										}
										if (crocFrame[i] == 20) {
											crocFrame[i] = 0;
										}
									}
								}
							}
							crocFrame[i]++;
						}
					} else if (currentLevel == 5) {
						// Level 5: types 2 and 4 use the large sprites with a 57-px clip; the
						// other five use the small sprites with 133, which is seven hits of 19 px.
						for (int i = 0; i < crocType.length; i++) {
							if (crocType[i] == 2 || crocType[i] == 4) {
								if (crocFrame[i] < 10) {
									if (crocBonus[i] == 1) {
										g.setClip(0, 0, 176, 57 + crocRowY[i]);
										if (crocX[i] + scrollX >= -20
												&& crocX[i] + scrollX < 180)
											g.drawImage(crocTinyImage1, crocX[i]
													+ scrollX, crocY[i],
													Graphics.TOP
															| Graphics.LEFT);
										g.setClip(0, 0, screenWidth,
												screenHeight);
									} else {
										g.setClip(0, 0, 176, 57 + crocRowY[i]);
										if (crocX[i] + scrollX >= -20
												&& crocX[i] + scrollX < 180)
											g.drawImage(crocImage1, crocX[i]
													+ scrollX, crocY[i],
													Graphics.TOP
															| Graphics.LEFT);
										g.setClip(0, 0, screenWidth,
												screenHeight);
									}
								} else {
									if (crocFrame[i] >= 10
											&& crocFrame[i] <= 20) {
										if (crocBonus[i] == 1) {
											g
													.setClip(0, 0, 176,
															57 + crocRowY[i]);
											if (crocX[i] + scrollX >= -20
													&& crocX[i] + scrollX < 180)
												g.drawImage(crocTinyImage2,
														crocX[i] + scrollX,
														crocY[i], Graphics.TOP
																| Graphics.LEFT);
											g.setClip(0, 0, screenWidth,
													screenHeight);
										} else {
											g
													.setClip(0, 0, 176,
															57 + crocRowY[i]);
											if (crocX[i] + scrollX >= -20
													&& crocX[i] + scrollX < 180)
												g
														.drawImage(
																crocImage2,
																crocX[i]
																		+ scrollX,
																crocY[i],
																Graphics.TOP
																		| Graphics.LEFT);
											g.setClip(0, 0, screenWidth,
													screenHeight);
										}
										if (crocFrame[i] == 20) {
											crocFrame[i] = 0;
										}
									}
								}
							} else {
								if (crocFrame[i] < 10) {
									if (crocBonus[i] == 1) {
										g
												.setClip(0, 0, 176,
														133 + crocRowY[i]);
										if (crocX[i] + scrollX >= -20
												&& crocX[i] + scrollX < 180)
											g.drawImage(crocBonusImage1,
													crocX[i] + scrollX,
													crocY[i], Graphics.TOP
															| Graphics.LEFT);
										g.setClip(0, 0, screenWidth,
												screenHeight);
									} else {
										g
												.setClip(0, 0, 176,
														133 + crocRowY[i]);
										if (crocX[i] + scrollX >= -20
												&& crocX[i] + scrollX < 180)
											g.drawImage(crocSmallImage1,
													crocX[i] + scrollX,
													crocY[i], Graphics.TOP
															| Graphics.LEFT);
										g.setClip(0, 0, screenWidth,
												screenHeight);
									}
								} else {
									if (crocFrame[i] >= 10
											&& crocFrame[i] <= 20) {
										if (crocBonus[i] == 1) {
											g
													.setClip(0, 0, 176,
															133 + crocRowY[i]);
											if (crocX[i] + scrollX >= -20
													&& crocX[i] + scrollX < 180)
												g.drawImage(crocBonusImage2,
														crocX[i] + scrollX,
														crocY[i], Graphics.TOP
																| Graphics.LEFT);
											g.setClip(0, 0, screenWidth,
													screenHeight);
										} else {
											g
													.setClip(0, 0, 176,
															133 + crocRowY[i]);
											if (crocX[i] + scrollX >= -20
													&& crocX[i] + scrollX < 180)
												g
														.drawImage(
																crocSmallImage2,
																crocX[i]
																		+ scrollX,
																crocY[i],
																Graphics.TOP
																		| Graphics.LEFT);
											g.setClip(0, 0, screenWidth,
													screenHeight);
										}
										if (crocFrame[i] == 20) {
											crocFrame[i] = 0;
										}
									}
								}
							}
							crocFrame[i]++;
						}
					}
					// draw Monkey here
					if (swingDir == 0) {
						// Rightward swing. Steps of 20, 10, 10, 20 and 12 px, one at the end of
						// each of the first five image groups, move the monkey 72 px per 18-frame
						// cycle. From x -76 it therefore needs six cycles to reach 324.
						// monkeyAnimBack is zeroed so the return swing starts from its first
						// image.
						monkeyAnimBack = 0;
						if (monkeyAnim < 3) {
							g.drawImage(monkeyFrame1, monkeyX + scrollX,
									monkeyY, Graphics.TOP | Graphics.LEFT);

							if (monkeyAnim == 2 && monkeyX < 324)
								monkeyX = monkeyX + 20;
							monkeyFacing = 0;
							// The hand offset differs per image so the banana starts where that
							// frame's hand is drawn.
							handX = monkeyX + 40;
							handY = monkeyY;
						} else if (monkeyAnim >= 3 && monkeyAnim < 6) {
							g.drawImage(monkeyFrame2, monkeyX + scrollX,
									monkeyY, Graphics.TOP | Graphics.LEFT);
							if (monkeyAnim == 5 && monkeyX < 324)
								monkeyX = monkeyX + 10;
							monkeyFacing = 2;
							handX = monkeyX + 8;
							handY = monkeyY;
						} else if (monkeyAnim >= 6 && monkeyAnim < 9) {
							g.drawImage(monkeyFrame3, monkeyX + scrollX,
									monkeyY, Graphics.TOP | Graphics.LEFT);
							if (monkeyAnim == 8 && monkeyX < 324)
								monkeyX = monkeyX + 10;
							monkeyFacing = 0;
							handX = monkeyX + 30;
							handY = monkeyY;
						} else if (monkeyAnim >= 9 && monkeyAnim < 12) {
							g.drawImage(monkeyFrame4, monkeyX + scrollX,
									monkeyY, Graphics.TOP | Graphics.LEFT);
							if (monkeyAnim == 11 && monkeyX < 324)
								monkeyX = monkeyX + 20;
							monkeyFacing = 0;
							handX = monkeyX + 40;
							handY = monkeyY;
						} else if (monkeyAnim >= 12 && monkeyAnim < 15) {
							g.drawImage(monkeyFrame5, monkeyX + scrollX,
									monkeyY, Graphics.TOP | Graphics.LEFT);
							if (monkeyAnim == 14 && monkeyX < 324)
								monkeyX = monkeyX + 12;
							monkeyFacing = 2;
							handX = monkeyX + 7;
							handY = monkeyY;
						} else if (monkeyAnim >= 15 && monkeyAnim < 18) {
							g.drawImage(monkeyFrame6, monkeyX + scrollX,
									monkeyY, Graphics.TOP | Graphics.LEFT);
							handX = monkeyX + 31;
							handY = monkeyY;
							monkeyFacing = 0;
							if (monkeyAnim == 17) {
								monkeyAnim = 0;
							}
						}
						// At the right end the monkey turns back. Without a caught nut it drops 12
						// px onto a new creeper row and the scoreboard slides in; with one, the
						// nut is used up instead and no row is added.
						if (monkeyX >= 324) {
							if (nutCaught) {
								nutCaught = false;
								stuckLeft = false;
								stuckRight = false;
							} else {
								rowCount++;
								monkeyY = monkeyY + 12;
								scoreboardShown = true;
								popupY = 0;
							}
							swingDir = 1;
						}
						monkeyAnim++;
					}
					if (swingDir == 1) {
						// Leftward swing. Steps of 4, 12, 20, 6, 16 and 13 px move the monkey 71
						// px per cycle, and a step is skipped once x is -72 or less.
						monkeyAnim = 0;
						if (monkeyAnimBack < 3) {
							dg.drawImage(monkeyFrame1, monkeyX + scrollX,
									monkeyY, Graphics.TOP | Graphics.LEFT,
									DirectGraphics.FLIP_HORIZONTAL);
							if (monkeyAnimBack == 2 && monkeyX > -72)
								monkeyX = monkeyX - 4;
							monkeyFacing = 1;
							handX = monkeyX;
							handY = monkeyY;
						} else if (monkeyAnimBack >= 3 && monkeyAnimBack < 6) {
							dg.drawImage(monkeyFrame2, monkeyX + scrollX,
									monkeyY, Graphics.TOP | Graphics.LEFT,
									DirectGraphics.FLIP_HORIZONTAL);
							if (monkeyAnimBack == 5 && monkeyX > -72)
								monkeyX = monkeyX - 12;
							monkeyFacing = 2;
							handX = monkeyX - 3;
							handY = monkeyY;
						} else if (monkeyAnimBack >= 6 && monkeyAnimBack < 9) {
							dg.drawImage(monkeyFrame3, monkeyX + scrollX,
									monkeyY, Graphics.TOP | Graphics.LEFT,
									DirectGraphics.FLIP_HORIZONTAL);
							if (monkeyAnimBack == 8 && monkeyX > -72)
								monkeyX = monkeyX - 20;
							monkeyFacing = 1;
							handX = monkeyX + 21;
							handY = monkeyY;
						} else if (monkeyAnimBack >= 9 && monkeyAnimBack < 12) {
							dg.drawImage(monkeyFrame4, monkeyX + scrollX,
									monkeyY, Graphics.TOP | Graphics.LEFT,
									DirectGraphics.FLIP_HORIZONTAL);
							if (monkeyAnimBack == 11 && monkeyX > -72)
								monkeyX = monkeyX - 6;
							monkeyFacing = 1;
							handX = monkeyX - 1;
							handY = monkeyY;
						} else if (monkeyAnimBack >= 12 && monkeyAnimBack < 15) {
							dg.drawImage(monkeyFrame5, monkeyX + scrollX,
									monkeyY, Graphics.TOP | Graphics.LEFT,
									DirectGraphics.FLIP_HORIZONTAL);
							if (monkeyAnimBack == 14 && monkeyX > -72)
								monkeyX = monkeyX - 16;
							monkeyFacing = 2;
							handX = monkeyX + 1;
							handY = monkeyY;
						} else if (monkeyAnimBack >= 15 && monkeyAnimBack < 18) {
							dg.drawImage(monkeyFrame6, monkeyX + scrollX,
									monkeyY, Graphics.TOP | Graphics.LEFT,
									DirectGraphics.FLIP_HORIZONTAL);
							if (monkeyAnimBack == 17) {
								if (monkeyX > -72)
									monkeyX = monkeyX - 13;
								monkeyAnimBack = 0;
							}
							monkeyFacing = 1;
							handX = monkeyX + 14;
							handY = monkeyY;
						}
						// At the left end the same row-or-nut rule applies. x is reset to -76 so
						// every rightward swing starts from the same place.
						if (monkeyX <= -72) {
							if (nutCaught) {
								nutCaught = false;
								stuckLeft = false;
								stuckRight = false;
							} else {
								rowCount++;
								monkeyY = monkeyY + 12;
								scoreboardShown = true;
								popupY = 0;
							}
							monkeyX = -76;
							swingDir = 0;
						}
						monkeyAnimBack++;
					}

					// The scoreboard is drawn after the monkey, so it covers it. The two checks
					// that follow move the camera 6 px per frame: facing right with the monkey at
					// screen x 48 or more and world x under 224, the world shifts left; facing
					// left with world x under 188 and scrollX at -4 or lower, it shifts back.
					if (scoreboardShown)
						drawPopup(0, 0, 185, 47, scoreboardImage, g, 1);
					// monkey hits the right boundary
					if (monkeyX < 224 && monkeyX + scrollX >= 48
							&& monkeyFacing == 0)
						scrollX = scrollX - scrollStep;

					// monkey hits the left boundary
					if (monkeyX < 188 && monkeyX + scrollX >= -128
							&& monkeyFacing == 1)
						if (scrollX <= -4)
							scrollX = scrollX + scrollStep;
					// banana and croc collisions
					for (int i = 0; i < (crocType.length); i++) {
						// The loop stops at the first croc hit in slot order. The single banana is
						// tested before the rapid-fire ones, so one frame scores at most one hit.
						// Done crocs and off-screen crocs are skipped.
						if (projectile4 != null
								&& crocX[i] + scrollX >= -20
								&& crocX[i] + scrollX < 180
								&& collides(g, crocX[i] + scrollX, crocY[i], 28, 20,
										projectile4.startX + (scrollX), projectile4.rowY, 9, 8)
								&& projectile4Active && crocDone[i] == 0) {
							projectile4Active = false;
							projectile4 = null;
							hitIndex = i;
							hitFlags[hitIndex] = 1;
							break;
						} else if (projectile1 != null
								&& crocX[i] + scrollX >= -20
								&& crocX[i] + scrollX < 180
								&& collides(g, crocX[i] + scrollX, crocY[i], 28, 20,
										projectile1.startX + (scrollX), projectile1.rowY, 9, 8)
								&& projectile1Active && crocDone[i] == 0) {
							projectile1Active = false;
							projectile1 = null;
							hitIndex = i;
							hitFlags[hitIndex] = 1;
							break;
						} else if (projectile2 != null
								&& crocX[i] + scrollX >= -20
								&& crocX[i] + scrollX < 180
								&& collides(g, crocX[i] + scrollX, crocY[i], 28, 20,
										projectile2.startX + (scrollX), projectile2.rowY, 9, 8)
								&& projectile2Active && crocDone[i] == 0) {
							projectile2Active = false;
							projectile2 = null;
							hitIndex = i;
							hitFlags[hitIndex] = 1;
							break;
						} else if (projectile3 != null
								&& crocX[i] + scrollX >= -20
								&& crocX[i] + scrollX < 180
								&& collides(g, crocX[i] + scrollX, crocY[i], 28, 20,
										projectile3.startX + (scrollX), projectile3.rowY, 9, 8)
								&& projectile3Active && crocDone[i] == 0) {
							projectile3Active = false;
							projectile3 = null;
							hitIndex = i;
							hitFlags[hitIndex] = 1;
							break;
						}
					}

					// animate hit crocs and push them down
					for (int i = 0; i < crocType.length; i++) {
						if (hitFlags[i] == 1) {
							// a hit on a bonus croc
							if (crocBonus[i] == 1)
							{
								// The bonus is cleared on the first frame of the stars, so
								// nutActive is true only for that frame. The next frame reads it
								// at the top of paint before this loop's else branch clears it
								// again.
								bonusHits++;
								bonusHit = true;
								nutActive = true;
								crocBonus[i] = 0;
							}else{
								nutActive = false;
							}
							// Stars are drawn for 10 frames, first to the croc's upper left and
							// then to its right.
							if (starTicks[i] < 5) {
								if (crocX[i] + scrollX >= -20
										&& crocX[i] + scrollX < 180)
									g.drawImage(starsImage1, crocX[i] + scrollX
											- 15, crocY[i] - 5, Graphics.TOP
											| Graphics.LEFT);
							}
							else if (starTicks[i] >= 5 && starTicks[i] < 10) {
								if (crocX[i] + scrollX >= -20
										&& crocX[i] + scrollX < 180)
									g.drawImage(starsImage2, crocX[i] + scrollX
											+ 17, crocY[i] + 2, Graphics.TOP
											| Graphics.LEFT);
							} else if (starTicks[i] >= 10) {
								// The croc sinks 19 px and gains one landed hit; a plain hit also
								// adds to hitsCount. The break lets at most one croc finish its
								// stars per frame.
								crocY[i] = crocY[i] + 19;
								crocState[i] = crocState[i] + 1;
								if (!bonusHit) {
									hitsCount++;
								}
								starTicks[i] = 0;
								hitFlags[i] = 0;
								bonusHit = false;
								break;
							}
							starTicks[i]++;
						}
					}
					// Draw banana holder rips in the backdrop
					if (currentLevel == 1 || currentLevel == 2) {
						// The rip for each croc sits 4 px above its clip bottom (72 = 76 - 4 and
						// 53 = 57 - 4), which is where the sunk croc ends up. Rips stop once
						// ripDone is set.
						for (int i = 0; i < crocType.length; i++) {
							if (currentLevel == 1 && ripDone[i] != 1 && (crocType[i] == 1 || crocType[i] == 4 || crocType[i] == 5)
								|| currentLevel == 2 && ripDone[i] !=1 && (crocType[i] == 0 || crocType[i] == 2 || crocType[i] == 4 || crocType[i] == 6)) {
								if (ripTicks[i] < 5) {
									g.drawImage(ripImage1, crocX[i] - 8
											+ scrollX, crocRowY[i] + 72,
											Graphics.TOP | Graphics.LEFT);
								} else if (ripTicks[i] >= 5 && ripTicks[i] < 10) {
									g.drawImage(ripImage2, crocX[i] - 8
											+ scrollX, crocRowY[i] + 72,
											Graphics.TOP | Graphics.LEFT);
								} else if (ripTicks[i] >= 10 && ripTicks[i] < 15) {
									g.drawImage(ripImage3, crocX[i] - 8
											+ scrollX, crocRowY[i] + 72,
											Graphics.TOP | Graphics.LEFT);
									if (ripTicks[i] == 14) {
										ripTicks[i] = 0;
									}
								}
								ripTicks[i]++;
							} else {
								if (ripDone[i] != 1) {
									if (ripTicks[i] < 5) {
										g.drawImage(ripImage1, crocX[i] - 8
												+ scrollX, crocRowY[i] + 53,
												Graphics.TOP | Graphics.LEFT);
									} else if (ripTicks[i] >= 5
											&& ripTicks[i] < 10) {
										g.drawImage(ripImage2, crocX[i] - 8
												+ scrollX, crocRowY[i] + 53,
												Graphics.TOP | Graphics.LEFT);
									} else if (ripTicks[i] >= 10
											&& ripTicks[i] < 15) {
										g.drawImage(ripImage3, crocX[i] - 8
												+ scrollX, crocRowY[i] + 53,
												Graphics.TOP | Graphics.LEFT);
										if (ripTicks[i] == 14) {
											ripTicks[i] = 0;
										}
									}
									ripTicks[i]++;
								}
							}
						} // End one for
					} else if (currentLevel == 3 || currentLevel == 4)
					{
						// Levels 3 and 4 place the rip for the six-hit crocs at 110 = 114 - 4 and
						// the rest at 53.
						for (int i = 0; i < crocType.length; i++) {
							if (currentLevel == 3 && ripDone[i] != 1 && (crocType[i] == 1 || crocType[i] == 2 || crocType[i] == 3 || crocType[i] == 5)
								|| currentLevel == 4 && ripDone[i] != 1 && (crocType[i] == 0 || crocType[i] == 2 || crocType[i] == 4 || crocType[i] == 6)) {
								if (ripTicks[i] < 5) {
									g.drawImage(ripImage1, crocX[i] - 8
											+ scrollX, crocRowY[i] + 110,
											Graphics.TOP | Graphics.LEFT);
								} else if (ripTicks[i] >= 5 && ripTicks[i] < 10) {
									g.drawImage(ripImage2, crocX[i] - 8
											+ scrollX, crocRowY[i] + 110,
											Graphics.TOP | Graphics.LEFT);
								} else if (ripTicks[i] >= 10 && ripTicks[i] < 15) {
									g.drawImage(ripImage3, crocX[i] - 8
											+ scrollX, crocRowY[i] + 110,
											Graphics.TOP | Graphics.LEFT);
									if (ripTicks[i] == 14) {
										ripTicks[i] = 0;
									}
								}
								ripTicks[i]++;
							} else {
								if (ripDone[i] != 1) {
									if (ripTicks[i] < 5) {
										g.drawImage(ripImage1, crocX[i] - 8
												+ scrollX, crocRowY[i] + 53,
												Graphics.TOP | Graphics.LEFT);
									} else if (ripTicks[i] >= 5
											&& ripTicks[i] < 10) {
										g.drawImage(ripImage2, crocX[i] - 8
												+ scrollX, crocRowY[i] + 53,
												Graphics.TOP | Graphics.LEFT);
									} else if (ripTicks[i] >= 10
											&& ripTicks[i] < 15) {
										g.drawImage(ripImage3, crocX[i] - 8
												+ scrollX, crocRowY[i] + 53,
												Graphics.TOP | Graphics.LEFT);
										if (ripTicks[i] == 14) {
											ripTicks[i] = 0;
											ripDone[i] = 0;
										}
									}
									ripTicks[i]++;
								}
							}
						} // End one for
					} else if (currentLevel == 5)
					{
						// On level 5 only types 2 and 4, the three-hit crocs, draw a rip.
						for (int i = 0; i < crocType.length; i++) {
							if (crocType[i] == 2 || crocType[i] == 4) {
								if (ripDone[i] != 1) {
									if (ripTicks[i] < 5) {
										g.drawImage(ripImage1, crocX[i] - 8
												+ scrollX, crocRowY[i] + 53,
												Graphics.TOP | Graphics.LEFT);
									} else if (ripTicks[i] >= 5
											&& ripTicks[i] < 10) {
										g.drawImage(ripImage2, crocX[i] - 8
												+ scrollX, crocRowY[i] + 53,
												Graphics.TOP | Graphics.LEFT);
									} else if (ripTicks[i] >= 10
											&& ripTicks[i] < 15) {
										g.drawImage(ripImage3, crocX[i] - 8
												+ scrollX, crocRowY[i] + 53,
												Graphics.TOP | Graphics.LEFT);
										if (ripTicks[i] == 14) {
											ripTicks[i] = 0;
										}
									}
									ripTicks[i]++;
								}
							}
						}
					}

					// bubbles drawn on crocs' heads
					if (currentLevel == 1) {
						// Bubbles start when a croc's hit count reaches its level's target. Since
						// each type appears once, a level needs at least 24, 25, 33, 33 or 41
						// landed hits for levels 1 to 5. For example, level 1 takes three crocs at
						// 4 hits and four at 3, so without rapid fire at most 11 of the 35
						// starting bananas remain.
						for (int i = 0; i < crocType.length; i++) {
							if (crocState[i] == 4
									&& (crocType[i] == 1 || crocType[i] == 4 || crocType[i] == 5)) {
								if (bubbleTicks[i] < 5) {
									if (crocX[i] + scrollX >= -20
											&& crocX[i] + scrollX < 180) {
										g.drawImage(bubbleImage3, crocX[i] - 5
												+ scrollX, crocY[i],
												Graphics.TOP | Graphics.LEFT);
										g.drawImage(bubbleImage1, crocX[i]
												+ 19 + scrollX, crocY[i] + 3,
												Graphics.TOP | Graphics.LEFT);
									}
								} else if (bubbleTicks[i] >= 5
										&& bubbleTicks[i] <= 10) {
									if (crocX[i] + scrollX >= -20
											&& crocX[i] + scrollX < 180) {
										g.drawImage(bubbleImage2, crocX[i] - 5
												+ scrollX, crocY[i],
												Graphics.TOP | Graphics.LEFT);
										g.drawImage(bubbleImage2, crocX[i] + 9
												+ scrollX, crocY[i] - 3,
												Graphics.TOP | Graphics.LEFT);
									}
									if (bubbleTicks[i] == 10) {
										// The bubbles run for 11 frames (counts 0 to 10). Then the
										// croc is done, its hit count resets and its rip stops.
										bubbleTicks[i] = 0;
										crocDone[i] = 1;
										crocState[i] = 0;
										ripDone[i] = 1;
									}
								}
								bubbleTicks[i]++;
							} else {
								if (crocState[i] == 3
										&& (crocType[i] == 0 || crocType[i] == 2 || crocType[i] == 3 || crocType[i] == 6)) {
									if (bubbleTicks[i] < 5) {
										if (crocX[i] + scrollX >= -20
												&& crocX[i] + scrollX < 180) {
											g.drawImage(bubbleImage3, crocX[i]
													+ scrollX, crocY[i],
													Graphics.TOP | Graphics.LEFT);
											g.drawImage(bubbleImage1, crocX[i]
													+ 32 + scrollX, crocY[i],
													Graphics.TOP | Graphics.LEFT);
										}
									} else if (bubbleTicks[i] >= 5
											&& bubbleTicks[i] <= 10) {
										if (crocX[i] + scrollX >= -20
												&& crocX[i] + scrollX < 180) {
											g.drawImage(bubbleImage2, crocX[i]
													+ scrollX, crocY[i],
													Graphics.TOP | Graphics.LEFT);
											g.drawImage(bubbleImage2, crocX[i]
													+ 32 + scrollX, crocY[i],
													Graphics.TOP | Graphics.LEFT);
										}
										if (bubbleTicks[i] == 10) {
											bubbleTicks[i] = 0;
											crocDone[i] = 1;
											crocState[i] = 0;
											ripDone[i] = 1;
										}
									}
									bubbleTicks[i]++;
								}
							}
						}
					} else if (currentLevel == 2) {
						// Level 2: types 0, 2, 4 and 6 finish at 4 hits; types 1, 3 and 5 finish
						// at 3.
						for (int i = 0; i < crocType.length; i++) {
							if (crocState[i] == 4
									&& (crocType[i] == 0 || crocType[i] == 2 || crocType[i] == 4 || crocType[i] == 6)) {
								if (bubbleTicks[i] < 5) {
									if (crocX[i] + scrollX >= -20
											&& crocX[i] + scrollX < 180) {
										g.drawImage(bubbleImage3, crocX[i] - 5
												+ scrollX, crocY[i],
												Graphics.TOP | Graphics.LEFT);
										g.drawImage(bubbleImage1, crocX[i]
												+ 19 + scrollX, crocY[i] + 3,
												Graphics.TOP | Graphics.LEFT);
									}
								} else if (bubbleTicks[i] >= 5
										&& bubbleTicks[i] <= 10) {
									if (crocX[i] + scrollX >= -20
											&& crocX[i] + scrollX < 180) {
										g.drawImage(bubbleImage2, crocX[i] - 5
												+ scrollX, crocY[i],
												Graphics.TOP | Graphics.LEFT);
										g.drawImage(bubbleImage2, crocX[i] + 9
												+ scrollX, crocY[i] - 3,
												Graphics.TOP | Graphics.LEFT);
									}
									if (bubbleTicks[i] == 10) {
										bubbleTicks[i] = 0;
										crocDone[i] = 1;
										crocState[i] = 0;
										ripDone[i] = 1;
									}
								}
								bubbleTicks[i]++;
							} else {
								if (crocState[i] == 3
										&& (crocType[i] == 1 || crocType[i] == 3 || crocType[i] == 5)) {
									if (bubbleTicks[i] < 5) {
										if (crocX[i] + scrollX >= -20
												&& crocX[i] + scrollX < 180) {
											g.drawImage(bubbleImage3, crocX[i]
													+ scrollX, crocY[i],
													Graphics.TOP | Graphics.LEFT);
											g.drawImage(bubbleImage1, crocX[i]
													+ 32 + scrollX, crocY[i],
													Graphics.TOP | Graphics.LEFT);
										}
									} else if (bubbleTicks[i] >= 5
											&& bubbleTicks[i] <= 10) {
										if (crocX[i] + scrollX >= -20
												&& crocX[i] + scrollX < 180) {
											g.drawImage(bubbleImage2, crocX[i]
													+ scrollX, crocY[i],
													Graphics.TOP | Graphics.LEFT);
											g.drawImage(bubbleImage2, crocX[i]
													+ 32 + scrollX, crocY[i],
													Graphics.TOP | Graphics.LEFT);
										}
										if (bubbleTicks[i] == 10) {
											bubbleTicks[i] = 0;
											crocDone[i] = 1;
											crocState[i] = 0;
											ripDone[i] = 1;
										}
									}
									bubbleTicks[i]++;
								}
							}
						}
					} else if (currentLevel == 3) {
						// Level 3: types 1, 2, 3 and 5 finish at 6 hits; types 0, 4 and 6 finish
						// at 3.
						for (int i = 0; i < crocType.length; i++) {
							if (crocState[i] == 6
									&& (crocType[i] == 1 || crocType[i] == 2 || crocType[i] == 3 || crocType[i] == 5)) {
								if (bubbleTicks[i] < 5) {
									if (crocX[i] + scrollX >= -20
											&& crocX[i] + scrollX < 180) {
										g.drawImage(bubbleImage3, crocX[i]
												- 5 + scrollX, crocY[i] - 9,
												Graphics.TOP | Graphics.LEFT);
										g.drawImage(bubbleImage1, crocX[i]
												+ 19 + scrollX, crocY[i] - 3,
												Graphics.TOP | Graphics.LEFT);
									}
								} else if (bubbleTicks[i] >= 5
										&& bubbleTicks[i] <= 10) {
									if (crocX[i] + scrollX >= -20
											&& crocX[i] + scrollX < 180) {
										g.drawImage(bubbleImage2, crocX[i] - 5
												+ scrollX, crocY[i] - 9,
												Graphics.TOP | Graphics.LEFT);
										g.drawImage(bubbleImage2, crocX[i] + 9
												+ scrollX, crocY[i] - 3,
												Graphics.TOP | Graphics.LEFT);
									}
									if (bubbleTicks[i] == 10) {
										bubbleTicks[i] = 0;
										crocDone[i] = 1;
										crocState[i] = 0;
										ripDone[i] = 1;
									}
								}
								bubbleTicks[i]++;
							} else {
								if (crocState[i] == 3
										&& (crocType[i] == 0 || crocType[i] == 4 || crocType[i] == 6)) {
									if (bubbleTicks[i] < 5) {
										if (crocX[i] + scrollX >= -20
												&& crocX[i] + scrollX < 180) {
											g.drawImage(bubbleImage3, crocX[i]
													+ scrollX, crocY[i],
													Graphics.TOP | Graphics.LEFT);
											g.drawImage(bubbleImage1, crocX[i]
													+ 32 + scrollX, crocY[i],
													Graphics.TOP | Graphics.LEFT);
										}
									} else if (bubbleTicks[i] >= 5
											&& bubbleTicks[i] <= 10) {
										if (crocX[i] + scrollX >= -20
												&& crocX[i] + scrollX < 180) {
											g.drawImage(bubbleImage2, crocX[i]
													+ scrollX, crocY[i],
													Graphics.TOP | Graphics.LEFT);
											g.drawImage(bubbleImage2, crocX[i]
													+ 32 + scrollX, crocY[i],
													Graphics.TOP | Graphics.LEFT);
										}
										if (bubbleTicks[i] == 10) {
											bubbleTicks[i] = 0;
											crocDone[i] = 1;
											crocState[i] = 0;
											ripDone[i] = 1;
										}
									}
									bubbleTicks[i]++;
								}
							}
						}
					} else if (currentLevel == 4) {
						// Level 4: types 0, 2, 4 and 6 finish at 6 hits; types 1, 3 and 5 finish
						// at 3.
						for (int i = 0; i < crocType.length; i++) {
							if (crocState[i] == 6
									&& (crocType[i] == 0 || crocType[i] == 2 || crocType[i] == 4 || crocType[i] == 6)) {
								if (bubbleTicks[i] < 5) {
									if (crocX[i] + scrollX >= -20
											&& crocX[i] + scrollX < 180) {
										g.drawImage(bubbleImage3, crocX[i] - 5
												+ scrollX, crocY[i] - 10,
												Graphics.TOP | Graphics.LEFT);
										g.drawImage(bubbleImage1, crocX[i]
												+ 19 + scrollX, crocY[i] - 5,
												Graphics.TOP | Graphics.LEFT);
									}
								} else if (bubbleTicks[i] >= 5
										&& bubbleTicks[i] <= 10) {
									if (crocX[i] + scrollX >= -20
											&& crocX[i] + scrollX < 180) {
										g.drawImage(bubbleImage2, crocX[i] - 5
												+ scrollX, crocY[i] - 10,
												Graphics.TOP | Graphics.LEFT);
										g.drawImage(bubbleImage2, crocX[i] + 9
												+ scrollX, crocY[i] - 5,
												Graphics.TOP | Graphics.LEFT);
									}
									if (bubbleTicks[i] == 10) {
										bubbleTicks[i] = 0;
										crocDone[i] = 1;
										crocState[i] = 0;
										ripDone[i] = 1;
									}
								}
								bubbleTicks[i]++;
							} else {
								if (crocState[i] == 3
										&& (crocType[i] == 1 || crocType[i] == 3 || crocType[i] == 5)) {
									if (bubbleTicks[i] < 5) {
										if (crocX[i] + scrollX >= -20
												&& crocX[i] + scrollX < 180) {
											g.drawImage(bubbleImage3, crocX[i]
													+ scrollX, crocY[i],
													Graphics.TOP | Graphics.LEFT);
											g.drawImage(bubbleImage1, crocX[i]
													+ 32 + scrollX, crocY[i],
													Graphics.TOP | Graphics.LEFT);
										}
									} else if (bubbleTicks[i] >= 5
											&& bubbleTicks[i] <= 10) {
										if (crocX[i] + scrollX >= -20
												&& crocX[i] + scrollX < 180) {
											g.drawImage(bubbleImage2, crocX[i]
													+ scrollX, crocY[i],
													Graphics.TOP | Graphics.LEFT);
											g.drawImage(bubbleImage2, crocX[i]
													+ 32 + scrollX, crocY[i],
													Graphics.TOP | Graphics.LEFT);
										}
										if (bubbleTicks[i] == 10) {
											bubbleTicks[i] = 0;
											crocDone[i] = 1;
											crocState[i] = 0;
											ripDone[i] = 1;
										}
									}
									bubbleTicks[i]++;
								}
							}
						}
					} else if (currentLevel == 5) {
						// Level 5: types 0, 1, 3, 5 and 6 finish at 7 hits; types 2 and 4 finish
						// at 3.
						for (int i = 0; i < crocType.length; i++) {
							if (crocState[i] == 7
									&& (crocType[i] == 0 || crocType[i] == 1 || crocType[i] == 3 || crocType[i] == 5 || crocType[i] == 6)) {
								if (bubbleTicks[i] < 5) {
									if (crocX[i] + scrollX >= -20
											&& crocX[i] + scrollX < 180) {
										g.drawImage(bubbleImage3, crocX[i] - 5
												+ scrollX, crocY[i] - 10,
												Graphics.TOP | Graphics.LEFT);
										g.drawImage(bubbleImage1, crocX[i]
												+ 19 + scrollX, crocY[i] - 10,
												Graphics.TOP | Graphics.LEFT);
									}
								} else if (bubbleTicks[i] >= 5
										&& bubbleTicks[i] <= 10) {
									if (crocX[i] + scrollX >= -20
											&& crocX[i] + scrollX < 180) {
										g.drawImage(bubbleImage2, crocX[i] - 5
												+ scrollX, crocY[i] - 10,
												Graphics.TOP | Graphics.LEFT);
										g.drawImage(bubbleImage2, crocX[i] + 9
												+ scrollX, crocY[i] - 10,
												Graphics.TOP | Graphics.LEFT);
									}
									if (bubbleTicks[i] == 10) {
										bubbleTicks[i] = 0;
										crocDone[i] = 1;
										crocState[i] = 0;
										ripDone[i] = 1;
									}
								}
								bubbleTicks[i]++;
							} else {
								if (crocState[i] == 3
										&& (crocType[i] == 2 || crocType[i] == 4)) {
									if (bubbleTicks[i] < 5) {
										if (crocX[i] + scrollX >= -20
												&& crocX[i] + scrollX < 180) {
											g.drawImage(bubbleImage3, crocX[i]
													+ scrollX, crocY[i],
													Graphics.TOP | Graphics.LEFT);
											g.drawImage(bubbleImage1, crocX[i]
													+ 32 + scrollX, crocY[i],
													Graphics.TOP | Graphics.LEFT);
										}
									} else if (bubbleTicks[i] >= 5
											&& bubbleTicks[i] <= 10) {
										if (crocX[i] + scrollX >= -20
												&& crocX[i] + scrollX < 180) {
											g.drawImage(bubbleImage2, crocX[i]
													+ scrollX, crocY[i],
													Graphics.TOP | Graphics.LEFT);
											g.drawImage(bubbleImage2, crocX[i]
													+ 32 + scrollX, crocY[i],
													Graphics.TOP | Graphics.LEFT);
										}
										if (bubbleTicks[i] == 10) {
											bubbleTicks[i] = 0;
											crocDone[i] = 1;
											crocState[i] = 0;
											ripDone[i] = 1;
										}
									}
									bubbleTicks[i]++;
								}
							}
						}
					}

					// --------------- SHOW NUT
					if (gotNut) {
						// The nut message shows for 10 frames on the popup strip at y 143.
						if (hintTimer < 10) {
							// hint pic
							g.setFont(Font.getFont(Font.FACE_SYSTEM,
									Font.STYLE_PLAIN, Font.SIZE_SMALL));
							g.drawImage(popupImage, 0, 143, Graphics.TOP
									| Graphics.LEFT);
							g.setColor(255, 255, 0);
							g.drawString("You got the fonky nut", 25, 168,
									Graphics.TOP | Graphics.LEFT);

						} else if (hintTimer >= 10) {
							gotNut = false;
							hintTimer = 0;
						}
						hintTimer++;
					}

					// Hints 1 and 2 draw on the same strip and share hintTimer with the nut
					// message.
					if (hintMode == 1) {
						if (hintTimer < 10) {
							g.setFont(Font.getFont(Font.FACE_SYSTEM,
									Font.STYLE_PLAIN, Font.SIZE_SMALL));
							// hint pic
							g.drawImage(popupImage, 0, 143, Graphics.TOP
									| Graphics.LEFT);
							g.setColor(255, 255, 0);
							g
									.drawString("Press 8/DOWN to use",
											30, 163, Graphics.TOP | Graphics.LEFT);
							g.drawString(" Rapid-Fire ", 85, 176,
											Graphics.TOP | Graphics.HCENTER);
							
						} else if (hintTimer >= 10) {
							hintMode = 0;
							hintTimer = 0;
						}
						hintTimer++;
					} else if (hintMode == 2) {
						if (hintTimer < 10) {
							// hint pic
							g.drawImage(popupImage, 0, 143, Graphics.TOP
									| Graphics.LEFT);
							g.setFont(Font.getFont(Font.FACE_SYSTEM,
									Font.STYLE_PLAIN, Font.SIZE_SMALL));
							g.setColor(255, 255, 0);
							g.drawString("Rapid Fire lost",
									45, 168, Graphics.TOP | Graphics.LEFT);
						} else if (hintTimer >= 10) {
							hintMode = 0;
							hintTimer = 0;
						}
						hintTimer++;
					}

					if (!nutCaught) {
						if (stuckLeft || stuckRight) {
							// The nut counts as caught when one of the nut's corners or its centre
							// lies inside the monkey's 48 × 50 box.
							nutCaught =
								collides(g, monkeyX + scrollX, monkeyY, 48, 50,
										nutX + scrollX, nutY, 9, 15);
						}
					}
					// croc and monkey collision
					for (int i = 0; i < crocType.length; i++) {
						// Only the monkey's lower body, a 20 × 15 box starting 7 px in and 34 px
						// down, is tested against each live on-screen croc.
						if (crocX[i] + scrollX >= -20
								&& crocX[i] + scrollX < 180
								&& collides(g, crocX[i] + scrollX, crocY[i], 28, 20,
										monkeyX + scrollX + 7, monkeyY + 34, 20, 15)
								&& crocDone[i] == 0) {
							if (lives != 0) {
								lives = lives - 1;
							}
							break;
						}
					}
					// With lives starting at 1, the first contact ends the game. The return skips
					// the rest of this frame.
					if (lives == 0) {
						monkeyDead = true;
						showLoseScreen();
						return;
					}
				}

				else if (canvasMode == 3) {
					// show fade out then show next stuff
					g.setColor(0xffffff);
					// Mode 3: level-over screen. White fills the screen, and the clip band grows
					// from the middle until its top is below 0. For a 208-px-high canvas that
					// means fadeY steps 99, 96 and so on to -3, about 34 frames.
					g.fillRect(0, 0, screenWidth, screenHeight);
					if (fadeY >= 0) {
						fadeY -= 3;
						fadeHeight += 6;
						fadingIn = true;
					} else {
						fadingIn = false;
					}
					g.setClip(fadeX, fadeY, fadeWidth, fadeHeight);
					g.drawImage(levelBackground, 0, 0, Graphics.TOP
							| Graphics.LEFT);
					g.setColor(0xffff00);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,
							Font.STYLE_BOLD, Font.SIZE_SMALL));

					// currentLevel has already been advanced by startNextLevel, so the level just
					// finished is currentLevel - 1.
					g.drawString("Level " + (currentLevel - 1) + " Over ",
							screenWidth / 2, 25,
							Graphics.TOP | Graphics.LEFT);
					if (levelTextIndex != 0)
						dg.fillTriangle(screenWidth / 2 - 5, 85,
								screenWidth / 2 + 5, 85, screenWidth / 2, 77,
								0xffffff00);
					// Only odd currentLevel values allow scrolling. The texts after levels 1 and 3
					// (rows 6 and 8) have 4 and 5 lines and fit the five-line clip, while rows 7
					// and 9 have 6.
					if (levelTextIndex != levelTexts[currentLevel + 4].length - 1) {
						if (currentLevel == 1 || currentLevel == 3
								|| currentLevel == 5)
							dg.fillTriangle(screenWidth / 2 - 5, 163,
									screenWidth / 2 + 5, 163, screenWidth / 2,
									171, 0xffffff00);
					}
					g.setColor(255, 255, 255);
					// Clip region for blob
					g.setFont(Font.getFont(Font.FACE_SYSTEM,
							Font.STYLE_PLAIN, Font.SIZE_SMALL));
					g.setClip(0, 98, screenWidth, 65);
					// Row currentLevel + 4 is the text for the level just finished: finishing
					// level 1 makes currentLevel 2 and selects row 6.
					for (int i = levelTextIndex; i < levelTexts[currentLevel + 4].length; i++) {
						g.drawString(""
								+ levelTexts[currentLevel + 4][i],
								screenWidth / 2, 98 + (i - levelTextIndex) * 13,
								Graphics.TOP | Graphics.HCENTER);
					}
					g.setClip(0, 0, screenWidth, screenHeight);
					//start drawing press exit once fade out is complete
					if (fadeY < 0) {
						// The press-fire prompt appears only once the fade is complete, matching
						// the fadingIn lock on FIRE.
						frameCounter++;
						if (frameCounter%5 != 0)
							g.drawImage(pressFireImage, screenWidth / 2,
									screenHeight-18, Graphics.TOP
											| Graphics.HCENTER);
						if (frameCounter > 10)
							frameCounter = 0;
					}
				}
				// display the bonus scores
				else if (canvasMode == 4) {
					// Mode 4: the score table for the finished level. Each row shows a count times
					// its point value, and the total is levelScore plus previousScore.
					g.drawImage(menuBackground, 0, 0, Graphics.TOP
							| Graphics.LEFT);
					g.setColor(0xffff00);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,
							Font.STYLE_PLAIN, Font.SIZE_SMALL));
					// draw score board here
					g.drawString("Prev.Score ", 35, 15, Graphics.TOP
							| Graphics.LEFT);
					g.drawString(" = ", 98, 15, Graphics.TOP | Graphics.LEFT);
					g.drawString(" " + previousScore, 140, 15, Graphics.TOP
							| Graphics.RIGHT);
					g.drawString("Hits", 35, 35, Graphics.TOP | Graphics.LEFT);
					g.drawString("X  50", 70, 35, Graphics.TOP | Graphics.LEFT);
					g.drawString(" = ", 98, 35, Graphics.TOP | Graphics.LEFT);
					g.drawString(" " + (hitsCount * 50), 140, 35, Graphics.TOP
							| Graphics.RIGHT);
					g.drawString("Swings", 35, 55, Graphics.TOP | Graphics.LEFT);
					g.drawString("Left ", 35, 70, Graphics.TOP | Graphics.LEFT);
					g.drawString("X 100", 70, 65, Graphics.TOP | Graphics.LEFT);
					g.drawString(" = ", 98, 65, Graphics.TOP | Graphics.LEFT);
					g.drawString(" " + (swingsLeft * 100), 140, 65,
							Graphics.TOP | Graphics.RIGHT);
					g.drawImage(bananaIcon, 50, 88, Graphics.TOP | Graphics.HCENTER);
					g.drawString("X 100", 70, 88, Graphics.TOP | Graphics.LEFT);
					g.drawString(" = ", 98, 88, Graphics.TOP | Graphics.LEFT);
					g.drawString(" " + (bananaBonus * 100), 140, 88, Graphics.TOP
							| Graphics.RIGHT);
					g
							.drawString("Bonus: ", 35, 112, Graphics.TOP
									| Graphics.LEFT);
					g.drawString("X 100", 70, 112, Graphics.TOP
							| Graphics.LEFT);
					g.drawString(" = ", 98, 112, Graphics.TOP | Graphics.LEFT);
					g.drawString(" " + (bonusHits * 100), 140, 112, Graphics.TOP
							| Graphics.RIGHT);
					g
							.drawString("Score: ", 35, 130, Graphics.TOP
									| Graphics.LEFT);
					g.drawString(" = ", 98, 130, Graphics.TOP | Graphics.LEFT);
					g.drawString(" " + (levelScore + previousScore), 140, 130,
							Graphics.TOP | Graphics.RIGHT);
					if (frameCounter%5 != 0)
						g.drawImage(pressFireImage, screenWidth / 2,
								screenHeight-51, Graphics.TOP
										| Graphics.HCENTER);
					if (frameCounter > 10)
						frameCounter = 0;
					frameCounter++;
				}
			} else {
				// Paused: only the band is drawn, and nothing in the game advances.
				g.setFont(Font.getFont(Font.FACE_SYSTEM,
						Font.STYLE_BOLD, Font.SIZE_MEDIUM));

				g.setColor(255, 255, 255);
				g.fillRect(0, (screenHeight / 2) - 10, screenWidth,
						20);
				g.setColor(0, 0, 0);
				g.drawString("PAUSED", screenWidth / 2,
						(screenHeight / 2) - 5, Graphics.TOP
								| Graphics.HCENTER);
			}
		}

		// Keypresses handled here:
		public void keyPressed(int keyCode) {

			// UP scrolls text, DOWN scrolls text or fires rapid fire, and FIRE advances the modes
			// or throws. Key code -6 leaves to the continue menu and -7 toggles pause.
			switch (getGameAction(keyCode)) {

			case Canvas.UP:
			case Canvas.KEY_NUM2:
				if (canvasMode == 0) {
					//if first text, move index up
					if (storyIndex > 0)
						storyIndex--;
				} else if (canvasMode == 1) {
					//if first text, move index up
					if (levelTextIndex > 0)
						levelTextIndex--;
				} else if (canvasMode == 3) {
					//if first text, move index up
					if (levelTextIndex > 0 && (currentLevel == 1 || currentLevel == 3
							|| currentLevel == 5))
						levelTextIndex--;
				}
				break;
			case Canvas.DOWN:
			case Canvas.KEY_NUM8:

				// In play, DOWN does anything only while rapid fire is active. Each press advances
				// to the next of three slots and fills it if it is free. Rapid-fire bananas cost
				// no bananas.
				if (canvasMode == 2) {
					// rapid fire: throw up to three bananas at once
					if (projectileMode) {
						projectileSelect++;
						if (projectileSelect >= 4)
							projectileSelect = 1;

						if (projectileSelect == 1)
						{
							if (!projectile1Active) {
								projectile1Active = true;
								projectile1 = new Projectile(FonkyMonky_N7650.this, handX, handY);
							}
						} else if (projectileSelect == 2) {
							if (!projectile2Active) {
								projectile2Active = true;
								projectile2 = new Projectile(FonkyMonky_N7650.this, handX, handY);
							}
						} else if (projectileSelect == 3) {
							if (!projectile3Active) {
								projectile3Active = true;
								projectile3 = new Projectile(FonkyMonky_N7650.this, handX, handY);
							}
						}
					}
				} else if (canvasMode == 0) {
					//if last text, move index down
					if (storyIndex < levelTexts[5].length - 1)
						storyIndex++;
				} else if (canvasMode == 1) {
					//if last text, move index down
					if (levelTextIndex < levelTexts[currentLevel - 1].length - 1)
						levelTextIndex++;
				} else if (canvasMode == 3) {
					//if last text, move index down
					if (levelTextIndex < levelTexts[currentLevel + 4].length - 1
							&& (currentLevel == 1 || currentLevel == 3
									|| currentLevel == 5))
						levelTextIndex++;
				}
				break;

			case Canvas.FIRE:
			case Canvas.KEY_NUM5:
				// shoot a banana
				if (canvasMode == 0 && !fadingIn) {
					canvasMode = 1;
					storyIndex = 0;
				} else if (canvasMode == 1 && !fadingIn) {
					canvasMode = 2;
					levelTextIndex = 0;
				} else if (canvasMode == 2 && !fadingIn) {
					// Only one ordinary banana can be in the air; FIRE is ignored until it hits or
					// falls off screen.
					if (!projectile4Active) {
						projectile4Active = true;
						projectile4 = new Projectile(FonkyMonky_N7650.this, handX, handY);
						bananaCount--;
					}
				} else if (canvasMode == 3 && !fadingIn) {
					// from level transition, proceed to progress screen
					canvasMode = 4;
				} else if (canvasMode == 4 && !fadingIn) {
					// from the progress screen, move to instructions for next
					// level
					canvasMode = 1;
					// Leaving the score table clears the per-level counters. levelScore is kept,
					// so the next level's first frame can add it to previousScore.
					levelTextIndex = 0;
					hitsCount = 0;
					bonusHits = 0;
					levelPoints = 0;
					bananaBonus = 0;
					swingsLeft = 0;
				}
				break;
			default:
				// -6 does nothing while paused. initState 0 makes tick keep repainting this canvas
				// until it has painted twice again.
				if (keyCode == -6) {
					if (!paused) {
						initState = 0;
						screenState = 15;
						display.setCurrent(menuCanvas);
					}
				}
				if (keyCode == -7) {
					paused = (paused) ? false : true;
				}
				break;
			}

		}

		// called by the timer; skips repainting while the canvas is hidden
		// after initialization
		public void tick() {
			// While hidden, repaints still go out until initState reaches 2.
			if (!this.isShown()) {
				if (initState == 2) {
					return;
				}
			}
			tickCounter++;
			if (tickCounter > 1000) {
				tickCounter = 0;
			}
			repaint(); // show the changes to the screen
		}

		// random order of the seven croc slots
		public int[] shuffle() {
			// Builds a random permutation of 0 to 6 by drawing values and keeping only those not
			// yet present. The 20s mark empty slots and never match a draw.
			boolean done = false;
			int[] uniqueArray = new int[] { 20, 20, 20, 20, 20, 20, 20 };
			int index = 0; // index goes from 0-6
			while (!done) {
				Random rand = new Random();
				boolean matches = true;
				// Math.abs of a remainder by 7 gives 0 to 6.
				int randInt = (Math.abs(rand.nextInt()%7));
				for (int i = 0; i <= index; i++) {
					if (uniqueArray[i] == randInt) {
						matches = true;
						break;
					}
					matches = false;
				}
				if (!matches) {
					uniqueArray[index] = randInt;
					index++;
				}
				if (index == 7) {
					done = true;
				}
			}
			return uniqueArray;
		}

		/*
		 * Builds the croc heights for the given level
		 */

		public int[] buildPositions(int level) {
			// Start heights by level and type. randomRange(63, 3, 2) gives 126, 128 or 130, and
			// randomRange(14, 4, 8) gives 112, 120, 128 or 136. Levels 3 and 5 use fixed heights.
			int[] crocYPositions = new int[] { 0, 0, 0, 0, 0, 0, 0 };
			if (level == 1) {
				for (int i = 0; i < crocType.length; i++) {
					if (crocType[i] == 1 || crocType[i] == 4
							|| crocType[i] == 5) {
						crocYPositions[i] = randomRange(63, 3, 2);
					} else {
						crocYPositions[i] = randomRange(14, 4, 8);
					}
				}
			} else if (level == 2) {
				for (int i = 0; i < crocType.length; i++) {
					if (crocType[i] == 0 || crocType[i] == 2
							|| crocType[i] == 4 || crocType[i] == 6) {
						crocYPositions[i] = randomRange(62, 4, 2);
					} else {
						crocYPositions[i] = randomRange(16, 3, 8);
					}
				}
			} else if (level == 3) {
				for (int i = 0; i < crocType.length; i++) {
					if (crocType[i] == 1 || crocType[i] == 2
							|| crocType[i] == 3 || crocType[i] == 5) {
						crocYPositions[i] = 90;
					} else {
						crocYPositions[i] = 104;
					}
				}
			} else if (level == 4) {
				for (int i = 0; i < crocType.length; i++) {
					if (crocType[i] == 0 || crocType[i] == 2
							|| crocType[i] == 4 || crocType[i] == 6) {
						crocYPositions[i] = 94;
					} else {
						crocYPositions[i] = randomRange(12, 3, 8);
					}
				}
			} else if (level == 5) {
				for (int i = 0; i < crocType.length; i++) {
					if (crocType[i] == 2 || crocType[i] == 4) {
						crocYPositions[i] = 100;
					} else {
						crocYPositions[i] = 80;
					}
				}
			}

			return crocYPositions;
		}

		/**
		 * Counts finished crocs; paint compares the result with 7 to end a level.
		 */
		public int countHits() {
			byte num = 0;
			for (byte b = 0; b < crocType.length; b++) {
				if (crocDone[b] == 1) {
					num++;
				}
			}
			return num;
		}

		/**
		 * Type 1 slides the scoreboard down and back. popupY 0 to 50 moves it from y -50 to 0 in
		 * steps of 10, 60 to 95 holds it for eight frames, and 100 to 150 lifts it back to -50;
		 * past 150 nothing is drawn. Type 2 draws a red bar that rises from y 208 to 184, holds,
		 * and falls again over 72 frames.
		 */
		public void drawPopup(int x, int y, int w, int h, Image image,
				Graphics g, int type) {
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
					Font.SIZE_SMALL));
			if (type == 1) {
				if (popupY <= 50) {
					g.setColor(255, 255, 255);
					g.drawImage(image, x, -50 + popupY, Graphics.TOP
							| Graphics.LEFT);
					g.drawImage(lifeImage, x + 23, -50 + popupY, Graphics.TOP
							| Graphics.LEFT);
					g.drawString("" + bananaCount, x + 134, -50 + popupY + 2,
							Graphics.TOP | Graphics.LEFT);
					g.drawString("" + levelPoints, x + 50, -50 + popupY + 32,
							Graphics.TOP | Graphics.HCENTER);
					popupY = popupY + 10;
				} else if (popupY > 50 && popupY < 100) {
					g.setColor(255, 255, 255);
					g.drawImage(image, x, 0, Graphics.TOP | Graphics.LEFT);
					g.drawImage(lifeImage, x + 23, 0, Graphics.TOP
							| Graphics.LEFT);
					g.drawString("" + bananaCount, x + 134, 2, Graphics.TOP
							| Graphics.LEFT);
					g.drawString("" + levelPoints, x + 50, 32, Graphics.TOP
							| Graphics.HCENTER);
					popupY = popupY + 5;
				} else if (popupY >= 100 && popupY <= 150) {
					g.setColor(255, 255, 255);
					g.drawImage(image, x, 100 - popupY, Graphics.TOP
							| Graphics.LEFT);
					g.drawImage(lifeImage, x + 23, 100 - popupY, Graphics.TOP
							| Graphics.LEFT);
					g.drawString("" + bananaCount, x + 134,
							100 - popupY + 2, Graphics.TOP | Graphics.LEFT);
					g.drawString("" + levelPoints, x + 50,
							100 - popupY + 32, Graphics.TOP | Graphics.HCENTER);
					popupY = popupY + 10;
				}
			}
			else if (type == 2) {
				if (powerTicks < 24) {
					g.setColor(255, 0, 0);
					g.fillRoundRect(0, 208 - powerTicks, w, 24, 5, 5);
				} else if (powerTicks >= 24 && powerTicks <= 48) {
					g.setColor(255, 0, 0);
					g.fillRoundRect(0, 184, w, 24, 5, 5);
					g.setColor(255, 0, 0);
				} else if (powerTicks >= 48 && powerTicks <= 72) {
					g.setColor(255, 0, 0);
					g.fillRoundRect(0, 136 + powerTicks, w, 24, 5, 5);
				}
				powerTicks++;
			}
		}

		/**
		 * Resets the world and croc state for the next level, starts the level-over fade and
		 * scores the level just cleared.
		 */
		public void startNextLevel() {
			// reset the level state and show the level transition
			branchX = 0;
			branchY = 0;
			creeperRowY = branchY + 8;
			levelInit = false;
			swingDir = 0;
			monkeyX = -76;
			monkeyY = 22;
			rightBankX = 256;

			rightBankY = 130;

			leftBankX = 0;
			leftBankY = 135;

			scrollStep = 6;
			scrollX = 0;
			projectileSelect = 0;
			monkeyAnim = 0;
			monkeyAnimBack = 0;
			randomRoll = 0;
			stuckRight = false;
			stuckLeft = false;
			gotNut = false;
			hintMode = 0;
			// Clears croc status, but crocY and crocType are rebuilt only when the next level's
			// first play frame runs with levelInit false.
			resetCrocs();
			nutActive = false;
			projectileMode = false;
			projectileTimer = 0;
			popupY = 0;
			frameTick = 0;
			projectile1Active = false;
			projectile2Active = false;
			projectile3Active = false;
			projectile4Active = false;
			bonusHoldTicks = 0;
			levelTextIndex = 0;
			// call the fade method here
			fadeY = getHeight() / 2 - 5;
			// fadeY and fadeHeight set up a full-width 10-px band centred on the screen.
			fadeHeight = 10;
			fadeX = 0;
			fadeWidth = getWidth();
			fadingIn = false;
			canvasMode = 3;
			// The level counter advances before the score is computed, so the mode-3 screen reads
			// the finished level as currentLevel - 1.
			currentLevel++;
			monkeyDead = false;
			outOfBananas = false;
			// These lines must run while bananaCount is still the unspent count; the caller
			// deducts the level cost afterwards.
			bananaBonus = bananaCount;
			// Example: three rows after a level give swingsLeft 7, worth 700 points.
			swingsLeft = 10 - rowCount;
			levelScore = levelPoints + (bananaBonus * 100) + (swingsLeft * 100);
			rowCount = 1;
		}

		/**
		 * Marks the game over and hands off to MenuCanvas state 11, which uses the fade fields set
		 * here to reveal the game-over image.
		 */
		public void showWinScreen() {
			continueAvailable = 0;
			gameOverFlag = 1;
			fadeY = getHeight() / 2 - 5;
			fadeHeight = 10;
			fadeX = 0;
			fadeWidth = getWidth();
			screenState = 11;
			display.setCurrent(menuCanvas);
		}

		/**
		 * Same as showWinScreen but for state 12. monkeyDead or outOfBananas, set by the caller,
		 * chooses the text.
		 */
		public void showLoseScreen() {
			continueAvailable = 0;
			gameOverFlag = 1;
			fadeY = getHeight() / 2 - 5;
			fadeHeight = 10;
			fadeX = 0;
			fadeWidth = getWidth();
			screenState = 12;
			display.setCurrent(menuCanvas);

		}

	} // end PlayCanvas

	/**
	 * Draws every non-game screen from screenState and turns key presses into screen changes. Its
	 * keyPressed and selectItem also run the end-of-game sequence, from the win or lose screen
	 * through the score table to the submit prompt and the name form.
	 */
	final class MenuCanvas extends FullCanvas {
		{
			// Sets the shared screen size during construction, before PlayCanvas is built.
			screenWidth = getWidth();
			screenHeight = getHeight();
		}

		/**
		 * One switch on screenState per frame. The animated screens advance their own counters
		 * here, because the timer only calls repaint.
		 */
		public void paint(Graphics g) {
			DirectGraphics dg = DirectUtils.getDirectGraphics(g);
			switch (screenState) {
			case 0: {

				// Loading screen: the bar grows 5 px per frame and the state changes after frame
				// 21, when it is 105 px wide and fills its frame.
				frameCounter++;

				if (loadingImage == null) {
					try {
						loadingImage = Image.createImage("/loading.png");

					} catch (Exception ex) {
					}
				}

				// loadingImage is loaded lazily because startApp does not load it.
				g.drawImage(loadingImage, 0, 0, Graphics.TOP | Graphics.LEFT);
				g.setColor(0, 0, 0);
				g.fillRect(38, 196, frameCounter * 5, 8);
				g.setColor(255, 255, 0);
				g.drawRect(37, 195, 105, 9);
				if (frameCounter > 20) {
					screenState = 1;
					frameCounter = 0;
					frameIndex = 0;
				}
			}
				break;
			case 1: // draw introWindow contents
			{
				frameCounter++;

				g.drawImage(introImage, 0, 0, Graphics.TOP | Graphics.LEFT);

				g.setColor(0, 0, 0);
				if (frameCounter%5 != 0)
					g.drawImage(pressFireImage, screenWidth / 2, screenHeight-
							18, Graphics.TOP | Graphics.HCENTER);
				if (frameCounter > 10) {
					frameCounter = 0;
				}
				frameIndex = 5;
			}
				break;
			// --------This is where the main menu gets displayed.------
			case 2: // draw menuWindow contents
				// Main menu: items are drawn 15 px apart from y 20, and the selected one is drawn
				// again in yellow with the banana icon.
				g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_SMALL));
				// The two conditions are exclusive, and entry 0 keeps its last text when neither
				// holds.
				if (continueAvailable == 1 && gameOverFlag == 0)
					mainMenuItems[0] = "Continue2play";
				if (gameOverFlag == 1 && continueAvailable == 0)
					mainMenuItems[0] = "Play Again";
				for (int i = 0; i < mainMenuItems.length; i++) {
					// draw non-selected items in white
					g.setColor(255, 255, 255);
					g.drawString("" + mainMenuItems[i], 88, 20 + (15 * i),
							Graphics.TOP | Graphics.HCENTER);

					// draw selected item in yellow
					if (i == menuSelection) {
						g.setColor(0xffff00);
						g.drawString("" + mainMenuItems[i], 88, 20 + (15 * i),
								Graphics.TOP | Graphics.HCENTER);
						g.drawImage(bananaIcon, 35, 20 + (15 * i),
								Graphics.TOP | Graphics.LEFT);
					}
				}
				g.drawImage(monkeyFrame6, 70, 148, Graphics.TOP
						| Graphics.LEFT);
				break;
			// --------This is where the story gets displayed.----------
			case 3: // draw intro stuff.
				// Story screen: arrows mark more text above or below, and the clip limits the
				// lines to the box between y 20 and 130.
				g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
				g.drawImage(monkeyFrame6, 70, 148, Graphics.TOP
						| Graphics.LEFT);
				g.setClip(0, 0, screenWidth, screenHeight);
				if (scrollIndex != 0)
					dg.fillTriangle(screenWidth / 2 - 5, 35, screenWidth / 2
							+ 5, 35, screenWidth / 2, 25, 0xffffff00);
				if (scrollIndex != storyLines.length - 1)
					dg.fillTriangle(screenWidth / 2 - 5, 135,
							screenWidth / 2 + 5, 135, screenWidth / 2, 145,
							0xffffff00);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_SMALL));
				g.setColor(0xffff00);
				g.drawString("Game2play", screenWidth / 2, 10,
								Graphics.TOP | Graphics.HCENTER);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_SMALL));
				g.setClip(28, 20, 140, 110);

				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
						Font.SIZE_SMALL));
				g.setColor(255, 255, 255);

				for (int i = scrollIndex; i < storyLines.length; i++)

					g.drawString("" + storyLines[i], screenWidth / 2, 40
							+ ((i - scrollIndex) * 13), Graphics.TOP
							| Graphics.HCENTER);
				break;
			// --------This is where the tutorial gets displayed.----------
			case 4: // draw intro stuff.
				// Help screen: a fixed title, then the help text in a 142 × 116 clip.
				g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
				g.drawImage(monkeyFrame6, 70, 148, Graphics.TOP
						| Graphics.LEFT);
				g.setClip(0, 0, screenWidth, screenHeight);
				g.setColor(0xffff00);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_SMALL));
				g.drawString("How2play", screenWidth / 2, 20,
						Graphics.TOP | Graphics.HCENTER);
				g.setClip(28, 20, 142, 116);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
						Font.SIZE_SMALL));
				g.setColor(255, 255, 255);
				for (int i = helpScroll; i < helpTexts.length; i++)
					g.drawString("" + helpTexts[i], screenWidth / 2, 40
							+ ((i - helpScroll) * 13), Graphics.TOP
							| Graphics.HCENTER);

				break;
			case 5: // this is where top score is displayed
				// Top-score screen: only slots 0 to 4 are listed, because slot 5 is scratch space.
				g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
				g.setColor(0xffff00);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_SMALL));
				g.drawString("Top Score", screenWidth / 2, 20,
						Graphics.TOP | Graphics.HCENTER);
				g.drawString("Name", 35, 40, Graphics.TOP | Graphics.LEFT);
				g.drawString("Score", 88, 40, Graphics.TOP | Graphics.LEFT);
				g.setColor(255, 255, 255);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
						Font.SIZE_SMALL));
				for (int i = 0; i < scoreValues.length - 1; i++) {
					g.drawString("" + scoreNames[i], 35, (i * 15) + 60,
							Graphics.TOP | Graphics.LEFT);
					
					g.drawString("" + scoreValues[i], 88, (i * 15) + 60,
							Graphics.TOP | Graphics.LEFT);
				}
				g.setColor(255, 255, 255);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_SMALL));
				g.drawImage(monkeyFrame6, 70, 148, Graphics.TOP
						| Graphics.LEFT);
				break;
			case 6: // draw hall of fame stuff
				// Hall-of-fame notice. The corner labels match the keys: FIRE or -6 opens the
				// online list and -7 goes back.
				g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
				g.drawImage(monkeyFrame6, 70, 148, Graphics.TOP
						| Graphics.LEFT);
				g.setColor(0xffff00);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
				g.drawString("Hall of Fame", screenWidth / 2, 20,
						Graphics.TOP | Graphics.HCENTER);
				g.setColor(255, 255, 255);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
						Font.SIZE_SMALL));
				g.drawString("List of top 10 players", screenWidth / 2, 38,
						Graphics.TOP | Graphics.HCENTER);
				g.drawString("and their score.",
						screenWidth / 2, 53, Graphics.TOP | Graphics.HCENTER);
				g.drawString("Downloading data may",
						screenWidth / 2, 68, Graphics.TOP | Graphics.HCENTER);
				g.drawString("take some time.This",
						screenWidth / 2, 83, Graphics.TOP | Graphics.HCENTER);
				g
						.drawString("functionality works only", screenWidth / 2,
								98, Graphics.TOP | Graphics.HCENTER);
				g
						.drawString("with compatible hand-",
								screenWidth / 2, 113, Graphics.TOP
										| Graphics.HCENTER);
				g.drawString("-sets & mobile operator.",
						screenWidth / 2, 128, Graphics.TOP | Graphics.HCENTER);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_SMALL));
				g.setColor(0xffff00);
				g.drawString("Back", this.getWidth()-4, this.getHeight()-12,
								Graphics.TOP | Graphics.RIGHT);
				g.drawString("Continue", 2, this.getHeight()-12,
								Graphics.TOP | Graphics.LEFT);
				break;
			case 7: // This is for the about.
				// About screen: scrolled the same way as the story.
				g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
				g.drawImage(monkeyFrame6, 70, 148, Graphics.TOP
						| Graphics.LEFT);
				g.setClip(0, 0, screenWidth, screenHeight);

				if (scrollIndex != 0)
					dg.fillTriangle(screenWidth / 2 - 5, 35, screenWidth / 2
							+ 5, 35, screenWidth / 2, 25, 0xffffff00);
				if (scrollIndex != aboutLines.length - 1)
					dg.fillTriangle(screenWidth / 2 - 5, 135,
							screenWidth / 2 + 5, 135, screenWidth / 2, 145,
							0xffffff00);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_SMALL));
				g.setColor(0xffff00);
				g.drawString("About", screenWidth / 2, 10,
						Graphics.TOP | Graphics.HCENTER);

				g.setClip(28, 20, 140, 110);

				g.setColor(255, 255, 255);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
						Font.SIZE_SMALL));
				for (int i = scrollIndex; i < aboutLines.length; i++)
					g.drawString("" + aboutLines[i], screenWidth / 2, 40
							+ ((i - scrollIndex) * 13), Graphics.TOP
							| Graphics.HCENTER);
				break;
				// run playgamecanvas
				case 10:
					// Hand-over state: any menu paint while screenState is 10 switches to the game
					// canvas and clears the game-over flag.
					initState = 0;
					if (gameOverFlag == 1)
						gameOverFlag = 0;
					display.setCurrent(playCanvas);
					break;
				// Win screen
				case 11: // draw win screen
					// Win screen: the game-over image is revealed by the same growing clip band
					// used in mode 3, with the win text over it.
					g.setColor(255, 255, 255);
					g.fillRect(0, 0, screenWidth, screenHeight);
					if (fadeY >= 0) {
						fadeY -= 3;
						fadeHeight += 6;

					}
					g.setClip(fadeX, fadeY, fadeWidth, fadeHeight);
					g.drawImage(gameOverImage, 0, 0, Graphics.TOP
							| Graphics.LEFT);
					g.setColor(0xffff00);
					g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
							Font.SIZE_SMALL));

					g.setColor(255, 255, 255);
					g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
							Font.SIZE_SMALL));

					g.drawString("Too cool,dude!", screenWidth / 2, 20, Graphics.TOP
							| Graphics.HCENTER);
					g.drawString("You da top banana!",
							screenWidth / 2, 35, Graphics.TOP | Graphics.HCENTER);
					g.drawString("The fonkiest monky", screenWidth / 2, 50,
									Graphics.TOP | Graphics.HCENTER);
					g.drawString("there ever was!", screenWidth / 2, 65,
									Graphics.TOP | Graphics.HCENTER);
					frameCounter++;
					if (frameCounter%5 != 0)
						g.drawImage(pressFireImage, screenWidth / 2,
								screenHeight-15, Graphics.TOP
										| Graphics.HCENTER);
					if (frameCounter > 10)
						frameCounter = 0;
					break;
				case 12: // lose screen
					// Lose screen: same reveal. The text depends on whether the monkey was caught
					// or ran out of bananas; if neither flag is set, no text is drawn.
					g.setColor(255, 255, 255);
					g.fillRect(0, 0, screenWidth, screenHeight);
					if (fadeY >= 0) {
						fadeY -= 3;
						fadeHeight += 6;

					}
					g.setClip(fadeX, fadeY, fadeWidth, fadeHeight);
					g.drawImage(gameOverImage, 0, 0, Graphics.TOP
							| Graphics.LEFT);
					g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
							Font.SIZE_SMALL));
					if (monkeyDead) {
						g.setColor(255, 255, 255);
						g.drawString("Aw! The crocs got you!", screenWidth / 2, 20,
								Graphics.TOP | Graphics.HCENTER);
						g.drawString("You aint fonky!", screenWidth / 2, 35,
								Graphics.TOP | Graphics.HCENTER);
						g.drawString("You're just dead",
								screenWidth / 2, 50, Graphics.TOP | Graphics.HCENTER);
						g.drawString("meat bro!", screenWidth / 2, 65,
								Graphics.TOP | Graphics.HCENTER);
					} else if (outOfBananas) {
						g.setColor(255, 255, 255);
						g.drawString("You do not have", screenWidth / 2, 20,
								Graphics.TOP | Graphics.HCENTER);
						g.drawString("enough bananas left to", screenWidth / 2,
								34, Graphics.TOP | Graphics.HCENTER);
						g.drawString("buy fonky stuff! You", screenWidth / 2,
								48, Graphics.TOP | Graphics.HCENTER);
						g.drawString("ain't no fonky monky!", screenWidth / 2,
								62, Graphics.TOP | Graphics.HCENTER);
					}
					frameCounter++;
					if (frameCounter%5 != 0)
						g.drawImage(pressFireImage, screenWidth / 2,
								screenHeight-15, Graphics.TOP
										| Graphics.HCENTER);
					if (frameCounter > 10)
						frameCounter = 0;
					break;
				// ------SUBMIT OR NO??-------
				case 13:
					// Submit prompt: Yes sits over the left soft key (-6) and No over the right
					// (-7).
					g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
					g.drawImage(monkeyFrame6, 70, 148, Graphics.TOP
							| Graphics.LEFT);
					g.setColor(255, 255, 255);
					g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
							Font.SIZE_SMALL));
					g.drawString("Wanna compete with", screenWidth / 2, 25,
							Graphics.TOP | Graphics.HCENTER);
					g.drawString("other gamers?? Submit", screenWidth / 2, 40,
							Graphics.TOP | Graphics.HCENTER);
					g.drawString("your score now...This", screenWidth / 2, 55,
							Graphics.TOP | Graphics.HCENTER);
					g
							.drawString("functionality works only", screenWidth / 2,
									70, Graphics.TOP | Graphics.HCENTER);
					g
							.drawString("with compatible hand-",
									screenWidth / 2, 85, Graphics.TOP
											| Graphics.HCENTER);
					g.drawString("-sets & mobile operator.",
							screenWidth / 2, 100, Graphics.TOP | Graphics.HCENTER);
					g.setColor(0xffff00);
					g
							.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
									Font.SIZE_SMALL));
					g.drawString("Yes",5, this.getHeight()-10,
							Graphics.TOP | Graphics.LEFT);
					g.drawString("No",this.getWidth() - 15, this.getHeight()-10,
									Graphics.TOP | Graphics.LEFT);
					break;
				// continue menu shown when the game is left
				case 15:
					// Continue menu, reached by -6 during play. The selection highlight works as
					// on the main menu, from y 40.
					try {
						g.setColor(0, 255, 255);
						g.drawImage(menuBackground, 0, 0, Graphics.TOP
								| Graphics.LEFT);

						g.drawImage(monkeyFrame6, 70, 148, Graphics.TOP
								| Graphics.LEFT);
						g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
								Font.SIZE_SMALL));
						for (int i = 0; i < continueMenuItems.length; i++) {
							// draw non-selected items in white
							g.setColor(255, 255, 255);
							g.drawString("" + continueMenuItems[i], 88,
											40 + (15 * i),
											Graphics.TOP | Graphics.HCENTER);

							if (i == optionSelection) {
								g.setColor(0xffff00);
								g.drawString("" + continueMenuItems[i],
										88, 40 + (15 * i),
										Graphics.TOP | Graphics.HCENTER);
								g.drawImage(bananaIcon, 35, 40 + (15 * i),
										Graphics.TOP | Graphics.LEFT);
							}
						}
					} catch (Exception e) {
						System.out.println("exception " + e);
					}

					break;
				case 17:
					// Load menu: one row per level from 1 to savedLevel, 15 px apart, with "Load"
					// marking the cursor row.
					g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
					g.drawImage(monkeyFrame6, 70, 148, Graphics.TOP
							| Graphics.LEFT);
					g.setColor(0xffff00);
					g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
							Font.SIZE_SMALL));
					g.drawString("Load Game", screenWidth / 2, 5,
									Graphics.TOP | Graphics.HCENTER);
					g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
							Font.SIZE_SMALL));
					g.setColor(255, 255, 255);
					for (int i = 1; i <= savedLevel; i++) {
						// Slots 1 to savedLevel are drawn. UP and DOWN wrap the cursor between 1
						// and savedLevel.
						if (i == loadSlot) {
							g.setColor(0xffff00);
							g.drawString("Load", screenWidth / 2 - 45,
									(i + 1) * 15, Graphics.TOP | Graphics.HCENTER);
						} else {
							g.setColor(255, 255, 255);
						}
						g.drawString("Level" + i, screenWidth / 2 - 1,
								(i + 1) * 15, Graphics.TOP | Graphics.HCENTER);
					}
					g.setColor(0, 0, 0);
					g.drawString("Back", this.getWidth()-2, this.getHeight()-12,
									Graphics.TOP | Graphics.RIGHT);
					break;
				case 22: // final score board
				// Final score table. On a loss the banana and swing parts are zeroed before
				// levelScore is recomputed; otherwise they keep the values last set.
				if (outOfBananas || monkeyDead) {
						bananaBonus = 0;
						swingsLeft = 0;
					}
					// Recomputed on every paint; the result is the same each time because its
					// inputs do not change here.
					levelScore = levelPoints + (bananaBonus * 100) + (swingsLeft * 100);
					g.drawImage(menuBackground, 0, 0, Graphics.TOP
							| Graphics.LEFT);
					g.setColor(0xffff00);
					g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
							Font.SIZE_SMALL));
					// draw score board here
					g.drawString("Prev.Score ", 35, 15, Graphics.TOP
							| Graphics.LEFT);
					g.drawString(" = ", 98, 15, Graphics.TOP | Graphics.LEFT);
					g.drawString(" " + previousScore, 140, 15, Graphics.TOP
							| Graphics.RIGHT);
					g.drawString("Hits", 35, 35, Graphics.TOP | Graphics.LEFT);
					g.drawString("X  50", 70, 35, Graphics.TOP | Graphics.LEFT);
					g.drawString(" = ", 98, 35, Graphics.TOP | Graphics.LEFT);
					g.drawString(" " + (hitsCount * 50), 140, 35, Graphics.TOP
							| Graphics.RIGHT);
					g.drawString("Swings", 35, 55, Graphics.TOP | Graphics.LEFT);
					g.drawString("Left ", 35, 70, Graphics.TOP | Graphics.LEFT);
					g.drawString("X 100", 70, 65, Graphics.TOP | Graphics.LEFT);
					g.drawString(" = ", 98, 65, Graphics.TOP | Graphics.LEFT);
					g.drawString(" " + (swingsLeft * 100), 140, 65,
							Graphics.TOP | Graphics.RIGHT);
					g.drawImage(bananaIcon, 50, 88, Graphics.TOP | Graphics.HCENTER);
					g.drawString("X 100", 70, 88, Graphics.TOP | Graphics.LEFT);
					g.drawString(" = ", 98, 88, Graphics.TOP | Graphics.LEFT);
					g.drawString(" " + (bananaBonus * 100), 140, 88, Graphics.TOP
							| Graphics.RIGHT);
					g
							.drawString("Bonus: ", 35, 112, Graphics.TOP
									| Graphics.LEFT);
					g.drawString("X 100", 70, 112, Graphics.TOP | Graphics.LEFT);
					g.drawString(" = ", 98, 112, Graphics.TOP | Graphics.LEFT);
					g.drawString(" " + (bonusHits * 100), 140, 112, Graphics.TOP
							| Graphics.RIGHT);
					g
							.drawString("Score: ", 35, 130, Graphics.TOP
									| Graphics.LEFT);
					g.drawString(" = ", 98, 130, Graphics.TOP | Graphics.LEFT);
					g.drawString(" " + (levelScore + previousScore), 140, 130,
									Graphics.TOP | Graphics.RIGHT);

					if (frameCounter%5 != 0) {
						g.drawImage(pressFireImage, screenWidth / 2,
								screenHeight-51, Graphics.TOP
										| Graphics.HCENTER);
					}
					if (frameCounter > 10)
						frameCounter = 0;
					frameCounter++;
					break;
			} // end switch
		} // end paint

		// called by the timer
		public void tick() {

			// Unlike the game canvas, this repaints whether shown or not.
			tickCounter++;
			if (tickCounter > 1000) {
				tickCounter = 0;
			}
			repaint(); // show the changes to the screen
		}

		/**
		 * UP and DOWN return at once. FIRE either handles the end-of-game and hall-of-fame states
		 * itself or calls selectItem. Other keys fall through to the soft-key checks below.
		 */
		public void keyPressed(int keyCode) {

			switch (getGameAction(keyCode)) {

			case UP:
			case Canvas.KEY_NUM2:
				// Menu cursors wrap at both ends; scrolling screens stop at their first line.
				if (screenState == 2) {
					menuSelection--;
					if (menuSelection < 0) {
						menuSelection = mainMenuItems.length - 1;
					}
				} else if (screenState == 15) {
					optionSelection--;
					if (optionSelection < 0) {
						optionSelection = continueMenuItems.length - 1;
					}
				} else if (screenState == 3) {
					if (scrollIndex > 0)
						scrollIndex--;
				}
				if (screenState == 7) {
					if (scrollIndex > 0)
						scrollIndex--;
				} else if (screenState == 17) {
					// The load cursor wraps from 1 to savedLevel and back.
					if (loadSlot != 1) {
						loadSlot--;
					} else {
						loadSlot = savedLevel;
					}
				}

				return;

			case Canvas.DOWN:
			case Canvas.KEY_NUM8:
				if (screenState == 2) {
					menuSelection++;
					if (menuSelection > mainMenuItems.length - 1) {
						menuSelection = 0;
					}
				} else if (screenState == 15) {
					optionSelection++;
					if (optionSelection > continueMenuItems.length - 1) {
						optionSelection = 0;
					}
				} else if (screenState == 3) {
					if (scrollIndex < storyLines.length - 1)
						scrollIndex++;
				} else if (screenState == 4) {
				} else if (screenState == 7) {
					if (scrollIndex < aboutLines.length - 1)
						scrollIndex++;
				} else if (screenState == 17) {
					if (loadSlot != savedLevel) {
						loadSlot++;
					} else {
						loadSlot = 1;
					}
				}
				return;

			case Canvas.FIRE:
			case Canvas.KEY_NUM5:
				// FIRE on these states drives the end-of-game sequence: 11 or 12 goes to the 22
				// score table, 22 to the 13 prompt, and 13 to the name form with submission
				// requested. On 6 it opens the online list.
				if (screenState == 11 || screenState == 6 || screenState == 13
						|| screenState == 12 || screenState == 22)
				// submit high score and update record store
				{
					if (screenState == 6) {
						// screenState 16 makes the timer call onTimer on this new form; state 1
						// begins its wait-then-download count.
						hallForm = new HallOfFameForm();
						screenState = 16;
						hallForm.state = 1;
						display.setCurrent(hallForm);
						return;
					} else if (screenState == 13) {
						newHighScore = true;
						nameForm = new NameEntryForm();
						display.setCurrent(nameForm);
					} else if (screenState == 12 || screenState == 11) {
						// The score table shows next; its own FIRE then leads to the submit
						// prompt.
						screenState = 22;
					} else if (screenState == 22) {
						gameOverFlag = 1;
						continueAvailable = 0;
						screenState = 13;
					}
					return;
				}
				selectItem();
				break;
			default:
				break;
			}
			// soft keys
			if (keyCode == -6) {
				// -6 on these states works like FIRE except on the win or lose screen, where it
				// resets the game and goes straight to the menu, skipping the score table and the
				// prompt.
				if (screenState == 11 || screenState == 6
						|| screenState == 13 || screenState == 12)
				// submit high score and update record store
				{
					if (screenState == 6) {
						hallForm = new HallOfFameForm();
						screenState = 16;
						hallForm.state = 1;
						display.setCurrent(hallForm);
						return;
					} else if (screenState == 13) {
						newHighScore = true;
						nameForm = new NameEntryForm();
						display.setCurrent(nameForm);
						return;
					} else if (screenState == 11 || screenState == 12) {
						resetGame();
						gameOverFlag = 1;
						continueAvailable = 0;
						screenState = 2;
					}
					return;
				} else {
					// On any other screen, -6 acts like FIRE through selectItem.
					selectItem();
				}
			} else if (keyCode == -7) {
				// The right soft key on the submit prompt declines the online upload. A name is
				// still asked for when the game's score beats any of the top five, and with
				// newHighScore false NameEntryForm then returns to the menu.
				if (screenState == 6 || screenState == 17) // 6, 17
				{
					screenState = 2;
				} else if (screenState == 13) {
					newHighScore = false;
					scoreValues[5] = levelScore + previousScore;
					// Example: top five {900, 700, 500, 300, 100} and a total of 250 beat slot 4,
					// so the name form opens; a total of 100 equals slot 4 without beating it and
					// returns to the menu.
					if ((scoreValues[5] > scoreValues[0])
							|| (scoreValues[5] > scoreValues[1])
							|| (scoreValues[5] > scoreValues[2])
							|| (scoreValues[5] > scoreValues[3])
							|| (scoreValues[5] > scoreValues[4])) {
						nameForm = new NameEntryForm();
						display.setCurrent(nameForm);
					} else {
						screenState = 2;
					}
					return;
				}
			}
		} // end keyPressed()

		/**
		 * Acts on the selected item of the current screen; called by FIRE and by -6.
		 */
		public void selectItem() {
			if (screenState == 1) {
				screenState = 2;
			} else if (screenState == 2) {
				if (menuSelection == 0) {
					// if previous game unfinished continue it, else offer the
					// load menu once a level above 1 is saved, else begin new
					// game.
					if (gameOverFlag == 0 && continueAvailable == 1) {
						// Resume: the game canvas keeps all its state, so play continues where it
						// was left.
						screenState = 10;

						display.setCurrent(playCanvas);
					} else if (savedLevel > 1) {
						// The load menu lets the player pick any level from 1 to savedLevel.
						screenState = 17;
					} else {
						screenState = 10;
						resetGame(); // new
										// game
						canvasMode = 0;
						display.setCurrent(playCanvas);

					}
				} else if (menuSelection == mainMenuItems.length - 1) {
					// Exit stores the highest level reached, packs it after '_' at the end of the
					// score string, saves, and also writes it to the gamedata record store through
					// destroyApp.
					if (currentLevel > savedLevel)
						savedLevel = currentLevel;
					scoreString = scoreNames[0] + "@" + scoreValues[0] + "/"
							+ scoreNames[1] + "*" + scoreValues[1] + "~"
							+ scoreNames[2] + "^" + scoreValues[2] + "("
							+ scoreNames[3] + ")" + scoreValues[3] + "!"
							+ scoreNames[4] + "#" + scoreValues[4] + "%"
							+ scoreNames[5] + "&" + scoreValues[5] + "_"
							+ savedLevel;
					TopScoreStore.save(scoreString);
					destroyApp(false);
					notifyDestroyed();
				} else {
					// Example: Top Score at index 3 maps to screenState 5.
					screenState = menuSelection + 2;
				}
			} else if (screenState == 15) {
				if (optionSelection == 0) {
					screenState = 10;
					display.setCurrent(playCanvas);
				} else if (optionSelection == 1) // "New Game"
				{
					screenState = 10;
					canvasMode = 0;
					resetGame();
					display.setCurrent(playCanvas);
				} else if (optionSelection == 2) // "Main menu"
				{
					screenState = 2;
					// Main Menu sets both flags so the main menu offers Continue2play.
					gameOverFlag = 0;
					continueAvailable = 1;
				} else if (optionSelection == 3) // "Exit"
				{
					if (currentLevel > savedLevel)
						savedLevel = currentLevel;
					scoreString = scoreNames[0] + "@" + scoreValues[0] + "/"
							+ scoreNames[1] + "*" + scoreValues[1] + "~"
							+ scoreNames[2] + "^" + scoreValues[2] + "("
							+ scoreNames[3] + ")" + scoreValues[3] + "!"
							+ scoreNames[4] + "#" + scoreValues[4] + "%"
							+ scoreNames[5] + "&" + scoreValues[5] + "_"
							+ savedLevel;
					TopScoreStore.save(scoreString);
					destroyApp(false);
					notifyDestroyed();
				}
				this.repaint();
			} else if (screenState == 17) {
				// resetGame sets currentLevel to 1, so the chosen level must be assigned after it.
				// Banana count and score start fresh at every level loaded.
				screenState = 10;

				resetGame();
				currentLevel = loadSlot;
				canvasMode = 0;
				gameOverFlag = 0;
				display.setCurrent(playCanvas);
			} else if (screenState == 3 || screenState == 4
					|| screenState == 5 || screenState == 7) {
				screenState = 2;
				scrollIndex = 0;
				helpScroll = 0;
			}
			// These checks run after every selection: 22 goes back to the menu with the game
			// marked over.
			if (screenState == 11 || screenState == 12) {
				screenState = 22;

			} else if (screenState == 22) {
				gameOverFlag = 1;
				continueAvailable = 0;
				screenState = 2;
			}
		}// end selectItem()
	} // end MenuCanvas

	/**
	 * Clears per-croc status flags and counters; positions, types and animation counters are left
	 * for the next level start.
	 */
	public final void resetCrocs() {
		for (int i = 0; i < crocType.length; i++) {
			crocDone[i] = 0;
			hitFlags[i] = 0;
			crocState[i] = 0;
			crocBonus[i] = 0;
			bubbleTicks[i] = 0;
			ripDone[i] = 0;
		}
	}

	/**
	 * Returns every game field to its first-level value, including 35 bananas and one life, and
	 * empties the score. canvasMode is left for the caller to set.
	 */
	public final void resetGame() {

		rowCount = 1;
		branchX = 0;
		branchY = 0;
		creeperRowY = branchY + 8;
		fadingIn = false;
		levelInit = false;
		swingDir = 0;
		monkeyX = -76;
		monkeyY = 22;
		rightBankX = 256;
		rightBankY = 130;
		leftBankX = 0;
		leftBankY = 135;
		scrollStep = 6;
		scrollX = 0;
		bananaCount = 35;
		lives = 1;
		projectileSelect = 0;
		monkeyAnim = 0;
		monkeyAnimBack = 0;
		currentLevel = 1;
		levelScore = 0;
		levelPoints = 0;
		hitsCount = 0;
		previousScore = 0;
		bonusHits = 0;
		hintMode = 0;
		resetCrocs();
		randomRoll = 0;
		stuckRight = false;
		stuckLeft = false;
		gotNut = false;
		nutActive = false;
		projectileMode = false;
		projectileTimer = 0;
		popupY = 0;
		frameTick = 0;
		projectile1Active = false;
		projectile2Active = false;
		projectile3Active = false;
		projectile4Active = false;
		bonusHoldTicks = 0;
		shuffleTick = false;
		// The fade band is preset from the shared screen size, so an end screen reveals correctly
		// even before startNextLevel runs.
		fadeY = screenHeight / 2 - 5;
		fadeHeight = 10;
		fadeX = 0;
		fadeWidth = screenWidth;
		monkeyDead = false;
		outOfBananas = false;
	}// end

	// --------------------- sort scores
	public final void sortScores() {
		// bubble sort, highest score first
		for (int pos = 0; pos < scoreValues.length; pos++) {
			// Bubble sort, highest first, with an early exit once a pass makes no swaps; equal
			// scores keep their order. Example: {500, 300, 200, 100, 50, 400} moves 400 up one
			// place per pass to give {500, 400, 300, 200, 100, 50}, and the fifth pass swaps
			// nothing and stops.
			swapCount = 0;
			for (int j = 0; j < (scoreValues.length - pos - 1); j++) {
				if (scoreValues[j] < scoreValues[j + 1]) {
					tempScore = scoreValues[j];
					tempName = scoreNames[j];
					scoreValues[j] = scoreValues[j + 1];
					scoreNames[j] = scoreNames[j + 1];
					scoreValues[j + 1] = tempScore;
					scoreNames[j + 1] = tempName;
					swapCount++;
				}
			}
			if (swapCount == 0)
				break;
		}
	}

	/**
	 * Reads the packed string
	 * name@score/name*score~name^score(name)score!name#score%name&score_level, using the first
	 * occurrence of each separator. If a separator is missing or a number fails to parse, the
	 * exception ends parsing, and that field and every later one keep their values.
	 */
	final void parseScores(String result) {
		try {
			scoreNames[0] = result.substring(0, result.indexOf('@'));
			scoreValues[0] = Integer.parseInt(result.substring(result
					.indexOf('@') + 1, result.indexOf('/')));

			scoreNames[1] = result.substring(result.indexOf('/') + 1, result
					.indexOf('*'));
			scoreValues[1] = Integer.parseInt(result.substring(result
					.indexOf('*') + 1, result.indexOf('~')));
			scoreNames[2] = result.substring(result.indexOf('~') + 1, result
					.indexOf('^'));
			scoreValues[2] = Integer.parseInt(result.substring(result
					.indexOf('^') + 1, result.indexOf('(')));
			scoreNames[3] = result.substring(result.indexOf('(') + 1, result
					.indexOf(')'));
			scoreValues[3] = Integer.parseInt(result.substring(result
					.indexOf(')') + 1, result.indexOf('!')));
			scoreNames[4] = result.substring(result.indexOf('!') + 1, result
					.indexOf('#'));
			scoreValues[4] = Integer.parseInt(result.substring(result
					.indexOf('#') + 1, result.indexOf('%')));
			scoreNames[5] = result.substring(result.indexOf('%') + 1, result
					.indexOf('&'));
			scoreValues[5] = Integer.parseInt(result.substring(result
					.indexOf('&') + 1, result.indexOf('_')));
			// The saved level is the text after '_' to the end of the string.
			savedLevel = Integer.parseInt(result.substring(result.indexOf('_')
					+ 1, result.length()));
		} catch (Exception e) {
		}
	}

	/**
	 * Returns (offset + |r mod range|) × multi, so the values run from offset × multi to (offset +
	 * range - 1) × multi in steps of multi. Example: randomRange(63, 3, 2) gives 126, 128 or 130.
	 */
	public final int randomRange(int offset, int range, int multi) {
		return (offset + Math.abs(random.nextInt() % range)) * multi;
	}

	public final void startApp() {
		// Scores and savedLevel are restored before anything is drawn.
		scoreString = TopScoreStore.getData();
		parseScores(scoreString);
		try {

			// Every image is loaded here except the loading screen image, which MenuCanvas loads
			// on first use.
			introImage = Image.createImage("/intro60.png");
			menuBackground = Image.createImage("/menu.png");
			levelBackground = Image.createImage("/levelscreen.png");
			pressFireImage = Image.createImage("/pressjoystick_60.png");
			popupImage = Image.createImage("/popup.png");
			bgTile = Image.createImage("/bg.png");
			bananaIcon = Image.createImage("/banana.png");
			branchImage = Image.createImage("/branch.png");
			creeperImage = Image.createImage("/creeper.png");
			crocImage1 = Image.createImage("/crock-a1.png");
			crocImage2 = Image.createImage("/crock-a2.png");
			crocSmallImage1 = Image.createImage("/crock-a1new.png");
			crocSmallImage2 = Image.createImage("/crock-a2new.png");
			crocBonusImage1 = Image.createImage("/crock-a1newbonus.png");
			crocBonusImage2 = Image.createImage("/crock-a2newbonus.png");
			crocTinyImage1 = Image.createImage("/crock-a11.png");
			crocTinyImage2 = Image.createImage("/crock-a22.png");
			leftBankImage = Image.createImage("/leftbank.png");
			rightBankImage = Image.createImage("/rightbank.png");
			monkeyFrame1 = Image.createImage("/mnky_1.png");
			monkeyFrame2 = Image.createImage("/mnky_2.png");
			monkeyFrame3 = Image.createImage("/mnky_3.png");
			monkeyFrame4 = Image.createImage("/mnky_4.png");
			monkeyFrame5 = Image.createImage("/mnky_5.png");
			monkeyFrame6 = Image.createImage("/mnky_6.png");
			nutImage = Image.createImage("/nut1.png");
			starsImage1 = Image.createImage("/stars1.png");
			starsImage2 = Image.createImage("/stars2.png");
			ripImage1 = Image.createImage("/rip1.png");
			ripImage2 = Image.createImage("/rip2.png");
			ripImage3 = Image.createImage("/rip3.png");
			bubbleImage1 = Image.createImage("/bub1.png");
			bubbleImage2 = Image.createImage("/bub2.png");
			bubbleImage3 = Image.createImage("/bub3.png");
			scoreboardImage = Image.createImage("/scoreboard.png");
			lifeImage = Image.createImage("/mnklife.png");
			gameOverImage = Image.createImage("/gameover.png");

		} catch (Exception e) {
			System.out.println("Unable to create images");
		}

		// Dispatches by screenState in the same way as the updater field.
		TimerTask task = new TimerTask() {
			public void run() {
				if (screenState == 10 || screenState == 20) {
					playCanvas.tick();
				} else if (screenState == 18 || screenState == 16) {
					if (screenState == 16) {
						hallForm.onTimer();
					} else if (screenState == 15) {
						menuCanvas.tick();
					}
				} else {
					menuCanvas.tick();
				}
			}
		};
		// startApp runs again on every resume, so the timer of the last start is cancelled first.
		updateTimer.cancel();
		updateTimer = new Timer();
		// Starts at once and repeats every 50 ms. All animation counts in this file are in these
		// ticks, as far as the device keeps up with repaints.
		updateTimer.schedule(task, 0, 50);

		// Showing the menu canvas first puts the loading bar (state 0) on screen at startup.
		display.setCurrent(menuCanvas);
	}

	/**
	 * Does nothing, so the timer keeps its schedule while the MIDlet is paused.
	 */
	public final void pauseApp() {
	}

	/**
	 * Appends savedLevel as decimal text to the "gamedata" record store. Each call adds a new
	 * record, and record-store errors are ignored.
	 */
	public final void destroyApp(boolean unconditional) {
		try {
			recordStore = RecordStore.openRecordStore("gamedata", true);

			byte[] levelData = Integer.toString(savedLevel).getBytes();

			recordStore.addRecord(levelData, 0, levelData.length);
			recordStore.closeRecordStore();
		} catch (RecordStoreException e) {
		}

		return;
	}
}
