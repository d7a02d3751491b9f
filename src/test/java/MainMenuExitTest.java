/*
 * Checks that Exit from the main menu, reached by wrapping UP to item 6 after leaving a level-1
 * game, stores the scores unchanged with the level suffix raised from 0 to 1.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MainMenuExitTest {

    @Test
    public void exitStoresTheScoresWithTheLevelReached() {
        GameDriver.startAtMenu();
        GameDriver.storeScores("Ann@9/B*0~C^0(D)0!E#0%F&0_0");
        GameDriver.startPlay();
        GameDriver.press(GameDriver.LEFT_SOFT);
        GameDriver.chooseOption(2);
        while (FonkyMonky_N7650.menuSelection != 6) {
            GameDriver.press(GameDriver.UP);
        }
        assertEquals("Ann@9/B*0~C^0(D)0!E#0%F&0_1", GameDriver.exit());
    }
}
