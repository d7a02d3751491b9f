import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LoadGameTest {

    @Test
    public void savedLevelThreeOpensTheLoadMenuAndStartsTheChosenLevel() {
        FonkyMonky_N7650 game = GameDriver.startAtMenu();
        GameDriver.storeScores("A@0/B*0~C^0(D)0!E#0%F&0_3");
        GameDriver.choose(0);
        assertEquals(17, FonkyMonky_N7650.screenState);
        GameDriver.press(GameDriver.RIGHT_SOFT);
        assertEquals(2, FonkyMonky_N7650.screenState);
        GameDriver.choose(0);
        assertEquals(1, game.loadSlot);
        GameDriver.press(GameDriver.DOWN);
        GameDriver.press(GameDriver.DOWN);
        GameDriver.press(GameDriver.FIRE);
        assertEquals(10, FonkyMonky_N7650.screenState);
        assertEquals(0, game.canvasMode);
        GameDriver.press(GameDriver.FIRE);
        assertEquals(1, game.canvasMode);
        assertEquals(3, game.currentLevel);
        GameDriver.press(GameDriver.FIRE);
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
