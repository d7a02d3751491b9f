/*
 * Checks the main menu cursor and the story, how-to-play and continue menu screens, each of which
 * returns to the menu (state 2).
 */
import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

public class MenuTest {

    @Test
    public void cursorWrapsBothWaysAndTheLeftSoftKeySelects() {
        GameDriver.startAtMenu();
        while (FonkyMonky_N7650.menuSelection != 0) {
            GameDriver.press(GameDriver.UP);
        }
        // From item 0, UP wraps to the last item, 6, and DOWN from 6 wraps back to 0.
        GameDriver.press(GameDriver.UP);
        assertEquals(6, FonkyMonky_N7650.menuSelection);
        GameDriver.press(GameDriver.DOWN);
        assertEquals(0, FonkyMonky_N7650.menuSelection);
        GameDriver.press(GameDriver.DOWN);
        // The left soft key selects just as FIRE does: item 1 opens the story (state 3).
        GameDriver.press(GameDriver.LEFT_SOFT);
        assertEquals(3, FonkyMonky_N7650.screenState);
        GameDriver.press(GameDriver.FIRE);
        assertEquals(2, FonkyMonky_N7650.screenState);
    }

    @Test
    public void storyScrollsWithinItsLinesAndFireReturns() {
        FonkyMonky_N7650 game = GameDriver.startAtMenu();
        GameDriver.choose(1);
        assertEquals(3, FonkyMonky_N7650.screenState);
        // UP at the first line stays at 0; pressing DOWN two more times than there are lines shows
        // that scrolling stops at the last line.
        GameDriver.press(GameDriver.UP);
        assertEquals(0, game.scrollIndex);
        for (int i = 0; i < game.storyLines.length + 2; i++) {
            GameDriver.press(GameDriver.DOWN);
        }
        assertEquals(game.storyLines.length - 1, game.scrollIndex);
        GameDriver.press(GameDriver.UP);
        assertEquals(game.storyLines.length - 2, game.scrollIndex);
        GameDriver.press(GameDriver.FIRE);
        assertEquals(2, FonkyMonky_N7650.screenState);
        // Leaving the story resets its scroll, so the story reopens at the top.
        assertEquals(0, game.scrollIndex);
    }

    @Test
    public void howToPlayOpensAndFireReturns() {
        GameDriver.startAtMenu();
        GameDriver.choose(2);
        assertEquals(4, FonkyMonky_N7650.screenState);
        GameDriver.press(GameDriver.FIRE);
        assertEquals(2, FonkyMonky_N7650.screenState);
    }

    @Test
    public void continueMenuContinuesStartsANewGameOrLeavesAContinuableGame() {
        final FonkyMonky_N7650 game = GameDriver.startAtMenu();
        GameDriver.startPlay();
        GameDriver.press(GameDriver.FIRE);
        int bananas = game.bananaCount;
        GameDriver.press(GameDriver.LEFT_SOFT);
        assertEquals(15, FonkyMonky_N7650.screenState);
        GameDriver.chooseOption(0);
        GameDriver.assertPlaying();
        // Continue keeps the count lowered by the banana thrown above, while the new game below
        // resets it to 35.
        assertEquals(bananas, game.bananaCount);

        GameDriver.press(GameDriver.LEFT_SOFT);
        // Option 1 starts a new game at its controls text (mode 0) with 35 bananas; two FIRE
        // presses then reach play again.
        GameDriver.chooseOption(1);
        assertEquals(10, FonkyMonky_N7650.screenState);
        assertEquals(0, game.canvasMode);
        assertEquals(35, game.bananaCount);
        GameDriver.press(GameDriver.FIRE);
        GameDriver.press(GameDriver.FIRE);

        GameDriver.press(GameDriver.LEFT_SOFT);
        // Option 2 leaves for the menu, whose first item then reads Continue2play; choosing it
        // resumes play at once, without the controls text.
        GameDriver.chooseOption(2);
        assertEquals(2, FonkyMonky_N7650.screenState);
        GameDriver.waitFor("the menu to offer Continue2play", new Callable<Boolean>() {
            public Boolean call() {
                return "Continue2play".equals(game.mainMenuItems[0]);
            }
        });
        GameDriver.choose(0);
        GameDriver.assertPlaying();
        GameDriver.loseToMenu();
    }
}
