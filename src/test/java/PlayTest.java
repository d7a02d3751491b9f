/*
 * Drives play on the play canvas: throwing bananas, hitting plain and bonus crocs, rapid fire,
 * clearing a level through its scoreboard to the next briefing, the two ways to lose, and pause.
 * Tests change game fields on the event thread through GameDriver, so no frame runs between a
 * change and the key that uses it. Most tests end with loseToMenu, so the next test starts from
 * the menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;

public class PlayTest {

    /**
     * This is shared by all tests and set again by each startPlay.
     */
    private static FonkyMonky_N7650 game;

    private static void startPlay() {
        game = GameDriver.startAtMenu();
        GameDriver.startPlay();
    }

    /** Holds the monkey's hand above a croc on screen and throws a banana there with FIRE. */
    private static int throwAtCroc(final boolean bonus) {
        // A one-element array lets the anonymous Runnable hand the chosen croc index back.
        final int[] croc = new int[1];
        GameDriver.onUiThread(new Runnable() {
            public void run() {
                // Skips crocs whose screen position, crocX plus scrollX, is left of the screen,
                // and takes the first croc at or to the right of the left edge.
                while (game.crocX[croc[0]] + game.scrollX < 0) {
                    croc[0]++;
                }
                game.crocBonus[croc[0]] = bonus ? 1 : 0;
                // Ten pixels right of the croc's x puts the hand over it, so the thrown banana
                // falls on that croc.
                game.handX = game.crocX[croc[0]] + 10;
                // keyPressed is called straight on the play canvas in the same event-thread run,
                // so the hand cannot move before the throw.
                game.playCanvas.keyPressed(GameDriver.FIRE);
            }
        });
        return croc[0];
    }

    @Test
    public void fireThrowsOneBananaAtATimeForOneBanana() {
        startPlay();
        int bananas = game.bananaCount;
        GameDriver.press(GameDriver.FIRE);
        // The first FIRE launches projectile 4 and costs one banana; a second FIRE while that
        // banana is still in the air throws nothing.
        assertTrue(game.projectile4Active);
        assertEquals(bananas - 1, game.bananaCount);
        GameDriver.press(GameDriver.FIRE);
        assertEquals(bananas - 1, game.bananaCount);
        GameDriver.loseToMenu();
    }

    @Test
    public void aBananaThatMeetsACrocMakesItSink() {
        startPlay();
        final int croc = throwAtCroc(false);
        GameDriver.waitFor("the croc to sink", new Callable<Boolean>() {
            public Boolean call() {
                // A hit croc sinks until it is 19 pixels below its row's y.
                return game.crocY[croc] == game.crocRowY[croc] + 19;
            }
        });
        assertEquals(1, game.crocState[croc]);
        assertEquals(1, game.hitsCount);
        GameDriver.loseToMenu();
    }

    @Test
    public void aBonusCrocHitGivesTheNutOrRapidFire() {
        startPlay();
        throwAtCroc(true);
        GameDriver.waitFor("the bonus", new Callable<Boolean>() {
            public Boolean call() {
                // A bonus croc gives one of two things: the nut or rapid fire (projectileMode).
                return game.gotNut || game.projectileMode;
            }
        });
        assertEquals(1, game.bonusHits);
        GameDriver.loseToMenu();
    }

    @Test
    public void rapidFireThrowsThreeFreeBananasWithDown() {
        startPlay();
        GameDriver.onUiThread(new Runnable() {
            public void run() {
                // Rapid fire is switched on directly instead of waiting for a bonus hit.
                game.projectileMode = true;
            }
        });
        int bananas = game.bananaCount;
        for (int i = 0; i < 3; i++) {
            GameDriver.press(GameDriver.DOWN);
        }
        // Each DOWN launches the next of projectiles 1 to 3, and none of them costs a banana.
        assertTrue(game.projectile1Active && game.projectile2Active && game.projectile3Active);
        assertEquals(bananas, game.bananaCount);
        GameDriver.loseToMenu();
    }

    @Test
    public void allSevenCrocsFinishedLeadToTheLevelOverTextScoreboardAndNextBriefing() {
        startPlay();
        GameDriver.onUiThread(new Runnable() {
            public void run() {
                // Level 4 is the last level that leads on to another level, so finishing it here
                // moves to level 5.
                game.currentLevel = 4;
            }
        });
        GameDriver.scoreHits(5);
        int bananas = game.bananaCount;
        GameDriver.finishAllCrocs();
        assertEquals(5, game.currentLevel);
        // Clearing level 4 takes its 10 bananas and adds 55, whatever the 5 hits; with 35 bananas
        // this gives 35 - 10 + 55 = 80.
        assertEquals(bananas - 10 + 55, game.bananaCount);
        // DOWN steps the level-over text to its next line.
        GameDriver.press(GameDriver.DOWN);
        assertEquals(1, game.levelTextIndex);
        // FIRE is not taken until the fade has ended, so the wait comes first; the next FIRE shows
        // the scoreboard (mode 4), and the FIRE after that shows the level 5 briefing (mode 1).
        GameDriver.waitForFade();
        GameDriver.press(GameDriver.FIRE);
        assertEquals(4, game.canvasMode);
        GameDriver.press(GameDriver.FIRE);
        assertEquals(1, game.canvasMode);
        assertEquals(5, game.currentLevel);
        // Level 5's briefing opens at its first line, and its counters start from nothing.
        assertEquals(0, game.levelTextIndex);
        assertEquals(0, game.hitsCount);
        GameDriver.press(GameDriver.FIRE);
        GameDriver.loseToMenu();
    }

    @Test
    public void runningOutOfBananasLoses() {
        startPlay();
        GameDriver.throwLastBanana();
        // Losing by running out of bananas sets outOfBananas but not monkeyDead; the croc test
        // below sets monkeyDead instead.
        assertTrue(game.outOfBananas);
        assertFalse(game.monkeyDead);
        GameDriver.press(GameDriver.LEFT_SOFT);
        GameDriver.waitForState(2);
    }

    @Test
    public void aCrocTouchingTheMonkeyEndsTheGame() {
        startPlay();
        GameDriver.onUiThread(new Runnable() {
            public void run() {
                for (int i = 0; i < 7; i++) {
                    // Every croc is put 36 pixels below the monkey's y, so the next frame finds
                    // one touching the monkey and ends the game.
                    game.crocY[i] = game.monkeyY + 36;
                }
            }
        });
        GameDriver.waitForState(12);
        assertTrue(game.monkeyDead);
        GameDriver.press(GameDriver.LEFT_SOFT);
        GameDriver.waitForState(2);
    }

    @Test
    public void theRightSoftKeyPausesAndResumesPlay() throws Exception {
        startPlay();
        GameDriver.press(GameDriver.RIGHT_SOFT);
        assertTrue(game.paused);
        // frameTick stays the same through 300 ms of pause, then starts advancing again after the
        // second RIGHT_SOFT.
        int frame = game.frameTick;
        Thread.sleep(300);
        assertEquals(frame, game.frameTick);
        GameDriver.press(GameDriver.RIGHT_SOFT);
        assertFalse(game.paused);
        final int resumed = game.frameTick;
        GameDriver.waitFor("the frames to advance", new Callable<Boolean>() {
            public Boolean call() {
                return game.frameTick != resumed;
            }
        });
        GameDriver.loseToMenu();
    }
}
