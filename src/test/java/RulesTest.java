/*
 * Tests the game's rules one method or level at a time: reading the stored score string, sorting
 * the top scores, and the collision test. It also checks how many bananas each of the five levels
 * needs left once all crocs are finished, and what the next level then starts with.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;

public class RulesTest {

    @Test
    public void parseScoresReadsAllSixEntriesAndTheLevelSuffix() {
        FonkyMonky_N7650 game = GameDriver.startAtMenu();
        // The names and scores sit between the marks of this string, and the number after '_' is
        // the saved level, 3.
        game.parseScores("Ann@500/Bob*400~Cy^300(Di)200!Ed#100%Fo&50_3");
        assertArrayEquals(new String[] {"Ann", "Bob", "Cy", "Di", "Ed", "Fo"}, game.scoreNames);
        assertArrayEquals(new int[] {500, 400, 300, 200, 100, 50}, game.scoreValues);
        assertEquals(3, game.savedLevel);

        // Name entry writes no suffix: the last score and the saved level keep their values.
        game.parseScores("Gus@90/Hal*80~Ike^70(Jo)60!Kim#50%Lu&40");
        assertArrayEquals(new String[] {"Gus", "Hal", "Ike", "Jo", "Kim", "Lu"}, game.scoreNames);
        // Lu's 40 is not read when no '_' follows it, so Fo's 50 stays in the last slot.
        assertArrayEquals(new int[] {90, 80, 70, 60, 50, 50}, game.scoreValues);
        assertEquals(3, game.savedLevel);
    }

    @Test
    public void sortScoresLiftsANewEntryIntoTheTopFiveAndKeepsTiesInOrder() {
        FonkyMonky_N7650 game = GameDriver.startAtMenu();
        game.scoreNames = new String[] {"A", "B", "C", "D", "E", "New"};
        // 350 in the last slot ranks between 400 and 300, so it moves to index 2 and the three
        // scores below it shift down one.
        game.scoreValues = new int[] {500, 400, 300, 200, 100, 350};
        game.sortScores();
        assertArrayEquals(new String[] {"A", "B", "New", "C", "D", "E"}, game.scoreNames);
        assertArrayEquals(new int[] {500, 400, 350, 300, 200, 100}, game.scoreValues);

        game.scoreNames[5] = "Tie";
        game.scoreValues[5] = 200;
        // An equal score does not pass the entry already there: Tie's 200 stays below D's 200, in
        // slot 5.
        game.sortScores();
        assertEquals("D", game.scoreNames[4]);
        assertEquals("Tie", game.scoreNames[5]);
    }

    @Test
    public void collidesCountsCornersAndTheCentreStrictlyInside() {
        FonkyMonky_N7650 game = GameDriver.startAtMenu();
        // collides takes a Graphics, so it is given one from a 1x1 image; the test only checks the
        // result.
        javax.microedition.lcdui.Graphics g = javax.microedition.lcdui.Image.createImage(1, 1).getGraphics();
        // The second box's corner (20,15) lies strictly inside the first box, 0..28 by 0..20, so
        // they collide; when the second box starts at x -5, its top-right corner at x 4 is inside.
        assertTrue(game.collides(g, 0, 0, 28, 20, 20, 15, 9, 8));
        assertTrue(game.collides(g, 0, 0, 28, 20, -5, 15, 9, 8));
        // Touching edges do not count: x 28 is the first box's right edge, and a bottom at y 0 is
        // its top edge.
        assertFalse(game.collides(g, 0, 0, 28, 20, 28, 5, 9, 8));
        assertFalse(game.collides(g, 0, 0, 28, 20, 5, -8, 9, 8));
        // The 6x6 box at 10,10 holds the second box's centre (14,14) strictly inside, so they
        // collide; at 4x4 the centre falls on its edge at 14, and none of the second box's corners
        // (0 or 28) is inside.
        assertTrue(game.collides(g, 10, 10, 6, 6, 0, 0, 28, 28));
        assertFalse(game.collides(g, 10, 10, 4, 4, 0, 0, 28, 28));
    }

    /**
     * Sets the level, the banana count and all seven crocs to finished in one event-thread run, so
     * the next frame judges the level with exactly these values.
     */
    private static void finishLevel(final FonkyMonky_N7650 game, final int level, final int bananas) {
        GameDriver.onUiThread(new Runnable() {
            public void run() {
                game.currentLevel = level;
                game.bananaCount = bananas;
                for (int i = 0; i < 7; i++) {
                    game.crocDone[i] = 1;
                }
            }
        });
    }

    @Test
    public void eachLevelNeedsItsBananasLeftOnceAllCrocsAreFinished() {
        final FonkyMonky_N7650 game = GameDriver.startAtMenu();
        // These are the bananas that must be left to clear levels 1 to 5, and what levels 2 to 5
        // then start with when exactly that many remain.
        int[] needed = {4, 6, 8, 10, 12};
        int[] nextLevelBananas = {37, 46, 47, 55};
        GameDriver.startPlay();
        for (int level = 1; level <= 5; level++) {
            // Being one banana short of the need loses the game (state 12), even though every croc
            // is finished.
            finishLevel(game, level, needed[level - 1] - 1);
            GameDriver.waitForState(12);
            assertTrue(game.outOfBananas);
            GameDriver.press(GameDriver.LEFT_SOFT);
            GameDriver.startPlay();
            finishLevel(game, level, needed[level - 1]);
            if (level == 5) {
                // Clearing level 5 ends the game in state 11, and the left soft key leaves it for
                // the menu.
                GameDriver.waitForState(11);
                GameDriver.press(GameDriver.LEFT_SOFT);
                assertEquals(2, FonkyMonky_N7650.screenState);
                return;
            }
            GameDriver.waitFor("the level-over text", new Callable<Boolean>() {
                public Boolean call() {
                    return game.canvasMode == 3;
                }
            });
            assertEquals(level + 1, game.currentLevel);
            // With exactly the needed bananas left, for example 4 on level 1, level 2 starts with
            // 37.
            assertEquals(nextLevelBananas[level - 1], game.bananaCount);
            GameDriver.press(GameDriver.LEFT_SOFT);
            // A new game from the continue menu's option 1 is enough here, since the next pass
            // sets its own level anyway.
            GameDriver.chooseOption(1);
            GameDriver.playFromControls();
        }
    }
}
