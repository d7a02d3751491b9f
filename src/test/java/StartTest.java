import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class StartTest {

    @Test
    public void loadingBarLeadsToIntroAndFireToMainMenu() throws Exception {
        FonkyMonky_N7650 game = GameDriver.start();
        GameDriver.waitForState(1);
        GameDriver.waitForCurrent(game.menuCanvas);
        GameDriver.press(GameDriver.FIRE);
        assertEquals(2, FonkyMonky_N7650.screenState);
        assertEquals("Start2play", game.mainMenuItems[0]);

        // The host pauses the MIDlet and resumes it with startApp again: still one tick each 50 ms.
        MIDletAccess host = MIDletBridge.getMIDletAccess(game);
        host.pauseApp();
        host.startApp();
        long begin = System.currentTimeMillis();
        GameDriver.onUiThread(new Runnable() {
            public void run() {
                FonkyMonky_N7650.tickCounter = 0;
            }
        });
        Thread.sleep(1000);
        int ticks = FonkyMonky_N7650.tickCounter;
        assertTrue(ticks + " ticks", ticks <= (System.currentTimeMillis() - begin) / 50 + 1);

        // A first start finds an empty record store: no level is saved, so Start2play begins level 1.
        GameDriver.choose(0);
        assertEquals(10, FonkyMonky_N7650.screenState);
        assertEquals(1, game.currentLevel);
    }
}
