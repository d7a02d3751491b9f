import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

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
        while (FonkyMonky_N7650.optionSelection != 3) {
            GameDriver.press(GameDriver.DOWN);
        }
        // Exit ends the MIDlet and its event thread: the key is sent without waiting for it.
        final String before = TopScoreStore.getData();
        GameDriver.display().keyPressed(GameDriver.FIRE);
        GameDriver.waitFor("the stored scores", new Callable<Boolean>() {
            public Boolean call() {
                return TopScoreStore.getData() != before;
            }
        });
        String stored = TopScoreStore.getData();
        assertTrue(stored, Integer.parseInt(stored.substring(stored.indexOf('_') + 1)) >= 2);
    }
}
