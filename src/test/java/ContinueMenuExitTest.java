/*
 * Checks that leaving through the continue menu's Exit during level 2 stores the level reached, as
 * the number after '_' in the saved scores.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ContinueMenuExitTest {

    @Test
    public void exitDuringLevelTwoStoresTheLevelReached() {
        FonkyMonky_N7650 game = GameDriver.startAtMenu();
        GameDriver.storeScores("A@0/B*0~C^0(D)0!E#0%F&0_0");
        GameDriver.startPlay();
        GameDriver.finishAllCrocs();
        assertEquals(2, game.currentLevel);
        GameDriver.press(GameDriver.LEFT_SOFT);
        assertEquals(15, FonkyMonky_N7650.screenState);
        // This uses DOWN only, not chooseOption, because chooseOption's FIRE would wait on the
        // event thread that Exit ends; GameDriver.exit sends the FIRE itself.
        while (FonkyMonky_N7650.optionSelection != 3) {
            GameDriver.press(GameDriver.DOWN);
        }
        String stored = GameDriver.exit();
        assertTrue(stored, Integer.parseInt(stored.substring(stored.indexOf('_') + 1)) >= 2);
    }
}
