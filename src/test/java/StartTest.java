import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {

    @Test
    public void loadingBarLeadsToIntroAndFireToMainMenu() {
        FonkyMonky_N7650 game = GameDriver.start();
        GameDriver.waitForState(1);
        GameDriver.waitForCurrent(game.menuCanvas);
        GameDriver.press(GameDriver.FIRE);
        assertEquals(2, FonkyMonky_N7650.screenState);
        assertEquals("Start2play", game.mainMenuItems[0]);
    }
}
