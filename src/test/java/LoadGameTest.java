/*
 * Checks how the saved level, the number after '_' in the stored scores, decides what Start2play
 * does. With level 3 saved it opens the load menu (state 17), which has a row for each level; with
 * 0 saved it goes straight to level 1's controls text.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class LoadGameTest {

    /** Keeps the strings the load menu draws; its other drawing is dropped. */
    private static final class TextRecorder extends Graphics {
        /**
         * Each drawn string is followed by a comma, so the order of the drawn rows can be checked
         * as one string.
         */
        final StringBuffer text = new StringBuffer();

        public void drawImage(Image image, int x, int y, int anchor) {
        }

        public void setColor(int red, int green, int blue) {
        }

        public void setColor(int rgb) {
        }

        public void setFont(Font font) {
        }

        public void drawString(String string, int x, int y, int anchor) {
            text.append(string).append(',');
        }
    }

    @Test
    public void savedLevelThreeOpensTheLoadMenuAndStartsTheChosenLevel() {
        final FonkyMonky_N7650 game = GameDriver.startAtMenu();
        GameDriver.storeScores("A@0/B*0~C^0(D)0!E#0%F&0_3");
        GameDriver.choose(0);
        assertEquals(17, FonkyMonky_N7650.screenState);
        final TextRecorder recorder = new TextRecorder();
        GameDriver.onUiThread(new Runnable() {
            public void run() {
                // The menu is painted on the event thread with the recorder, so only this paint's
                // strings are captured.
                game.menuCanvas.paint(recorder);
            }
        });
        // A row for each saved level; "Load" marks the cursor's row.
        assertEquals("Load Game,Load,Level1,Level2,Level3,Back,", recorder.text.toString());
        GameDriver.press(GameDriver.RIGHT_SOFT);
        assertEquals(2, FonkyMonky_N7650.screenState);
        GameDriver.choose(0);
        // The load menu cursor starts on slot 1; the two DOWN presses below move it to 3.
        assertEquals(1, game.loadSlot);
        GameDriver.press(GameDriver.DOWN);
        GameDriver.press(GameDriver.DOWN);
        GameDriver.press(GameDriver.FIRE);
        assertEquals(10, FonkyMonky_N7650.screenState);
        // Mode 0 is the controls text; FIRE moves to mode 1, the briefing for the chosen level 3.
        assertEquals(0, game.canvasMode);
        GameDriver.press(GameDriver.FIRE);
        assertEquals(1, game.canvasMode);
        assertEquals(3, game.currentLevel);
        GameDriver.press(GameDriver.FIRE);
        // FIRE leaves the briefing for play, and losing returns to the menu for the next test.
        GameDriver.loseToMenu();
    }

    @Test
    public void savedLevelZeroStartsLevelOneDirectly() {
        FonkyMonky_N7650 game = GameDriver.startAtMenu();
        GameDriver.storeScores("A@0/B*0~C^0(D)0!E#0%F&0_0");
        GameDriver.choose(0);
        assertEquals(10, FonkyMonky_N7650.screenState);
        assertEquals(0, game.canvasMode);
        assertEquals(1, game.currentLevel);
        GameDriver.playFromControls();
        GameDriver.loseToMenu();
    }
}
