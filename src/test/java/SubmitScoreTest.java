/*
 * Plays to a lost game's submit prompt, saves a typed name, confirms the upload and checks what a
 * loopback ScoreServer received; the finally block stops the server even when an assertion fails.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class SubmitScoreTest {

    @Test
    public void yesSavesTheNameThenOkSendsNameAndScoreToTheServer() throws Exception {
        int port = GameDriver.freePort();
        ScoreServer server = new ScoreServer(port);
        try {
            System.setProperty("http.proxyPort", String.valueOf(port));
            FonkyMonky_N7650 game = GameDriver.startAtMenu();
            GameDriver.startPlay();
            GameDriver.loseToSubmitPrompt();
            GameDriver.press(GameDriver.FIRE);
            GameDriver.waitForCurrent(game.nameForm);
            game.nameField.setString("Ann Lee");
            GameDriver.command("OK");
            // The expected score is the current level's score plus the earlier total, read once
            // the name has been saved.
            int score = game.levelScore + game.previousScore;
            assertEquals(18, FonkyMonky_N7650.screenState);
            GameDriver.waitForCurrent(game.submitForm);
            GameDriver.command("OK");
            GameDriver.waitForState(2);
            GameDriver.waitForCurrent(game.menuCanvas);
            List<String[]> sent = server.scores.get("FonkyMonky_N60");
            assertEquals(1, sent.size());
            // The server URL-decodes its query, so the underscore in place of the space comes from
            // the game's request.
            assertArrayEquals(new String[] {"Ann_Lee", String.valueOf(score)}, sent.get(0));
        } finally {
            server.server.stop(0);
        }
    }
}
