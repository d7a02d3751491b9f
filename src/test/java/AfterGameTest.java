/*
 * Drives the game from a lost run to what follows it: the submit prompt (state 13), the name form,
 * the final scoreboard and the main menu (state 2). Each test starts at the menu, plays, then
 * loses through GameDriver. All the tests share one running MIDlet and its in-memory record store,
 * and each one ends back on the menu, ready for the next.
 */
import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

public class AfterGameTest {

    @Test
    public void declinedSubmitAsksTheNameWhenTheScoreBeatsTheTopFive() {
        FonkyMonky_N7650 game = GameDriver.startAtMenu();
        GameDriver.startPlay();
        // A first level lost with 150 points: the previous levels' score is still 0.
        GameDriver.scoreHits(3);
        GameDriver.loseToSubmitPrompt();
        // Three hits make 150 points, which is enough to open the name form here even though the
        // right soft key declines the submit.
        GameDriver.press(GameDriver.RIGHT_SOFT);
        GameDriver.waitForCurrent(game.nameForm);
        GameDriver.command("Cancel");
        // Cancel on the name form sets the menu state at once, before the display has switched
        // back to the menu canvas, so the wait below is still needed.
        assertEquals(2, FonkyMonky_N7650.screenState);
        GameDriver.waitForCurrent(game.menuCanvas);
    }

    @Test
    public void declinedSubmitReturnsToTheMenuWhenTheScoreBeatsNone() {
        GameDriver.startAtMenu();
        GameDriver.startPlay();
        GameDriver.loseToSubmitPrompt();
        // With no hits the score is 0, so the right soft key goes straight to the menu without a
        // name form.
        GameDriver.press(GameDriver.RIGHT_SOFT);
        assertEquals(2, FonkyMonky_N7650.screenState);
    }

    @Test
    public void theLeftSoftKeyOnTheFinalScoreboardLeavesAMenuThatReadsPlayAgain() {
        final FonkyMonky_N7650 game = GameDriver.startAtMenu();
        GameDriver.startPlay();
        GameDriver.loseToScoreboard();
        // Clearing the first item lets the wait below tell when the menu has rebuilt its items
        // after the left soft key.
        game.mainMenuItems[0] = null;
        GameDriver.press(GameDriver.LEFT_SOFT);
        assertEquals(2, FonkyMonky_N7650.screenState);
        GameDriver.waitFor("the menu", new Callable<Boolean>() {
            public Boolean call() {
                return game.mainMenuItems[0] != null;
            }
        });
        assertEquals("Play Again", game.mainMenuItems[0]);
    }

    @Test
    public void anEmptyNameKeepsTheFormAndCancelReturnsToTheMenu() throws Exception {
        FonkyMonky_N7650 game = GameDriver.startAtMenu();
        GameDriver.startPlay();
        GameDriver.loseToSubmitPrompt();
        GameDriver.press(GameDriver.FIRE);
        GameDriver.waitForCurrent(game.nameForm);
        GameDriver.command("OK");
        // The pause gives the event thread time to switch screens if an empty name were accepted;
        // the form must still be current afterwards.
        Thread.sleep(200);
        assertEquals(game.nameForm, GameDriver.display().getCurrent());
        assertEquals(13, FonkyMonky_N7650.screenState);
        GameDriver.command("Cancel");
        assertEquals(2, FonkyMonky_N7650.screenState);
        GameDriver.waitForCurrent(game.menuCanvas);
    }

    @Test
    public void aNamedScoreIsKeptInTheStoreAndShownOnTopScore() {
        final FonkyMonky_N7650 game = GameDriver.startAtMenu();
        GameDriver.startPlay();
        GameDriver.scoreHits(3);
        GameDriver.loseToSubmitPrompt();
        GameDriver.press(GameDriver.FIRE);
        GameDriver.waitForCurrent(game.nameForm);
        // This is the name to be stored with the 150 points of three hits.
        game.nameField.setString("Zed");
        GameDriver.command("OK");
        GameDriver.waitForCurrent(game.submitForm);
        // After the name is accepted the submit form opens, and Cancel there still leaves the
        // score in the store, as the checks below show.
        GameDriver.command("Cancel");
        GameDriver.waitForState(2);
        // A new run: the scores are read again from the record store.
        GameDriver.onUiThread(new Runnable() {
            public void run() {
                // Six new names and zero values make sure that what is shown below comes from the
                // store and not from the arrays already in memory.
                game.scoreNames = new String[] {"A", "B", "C", "D", "E", "F"};
                game.scoreValues = new int[6];
                TopScoreStore.close();
                // Closing the store and clearing initialized before getData makes the scores be
                // read back from the record store, as a new run does.
                TopScoreStore.initialized = false;
                game.parseScores(TopScoreStore.getData());
            }
        });
        GameDriver.choose(3);
        // Menu item 3 opens the top score screen (state 5), where Zed with 150 points now leads.
        assertEquals(5, FonkyMonky_N7650.screenState);
        assertEquals("Zed", game.scoreNames[0]);
        assertEquals(150, game.scoreValues[0]);
        GameDriver.press(GameDriver.FIRE);
        assertEquals(2, FonkyMonky_N7650.screenState);
    }
}
