/*
 * Opens the hall of fame form from the main menu and checks what it lists: the scores a server
 * returns, a reply that arrives in two parts, and a server that cannot be reached. The game's
 * requests go through the loopback proxy that GameDriver sets up. Each test therefore points
 * http.proxyPort at its own server, or at a closed port, before opening the form. Each test ends
 * with Back to the menu canvas.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class HallOfFameTest {

    /**
     * Joins the text of every item on the form; each item is cast to StringItem, so any other item
     * type would make this throw.
     */
    private static String formText(FonkyMonky_N7650 game) {
        String text = "";
        for (int i = 0; i < game.hallForm.size(); i++) {
            text += ((StringItem) game.hallForm.get(i)).getText();
        }
        return text;
    }

    private static void openHallOfFameForm() {
        // Menu item 4 leads to state 6, and FIRE there opens the form itself (state 16), which
        // fetches the scores.
        GameDriver.choose(4);
        assertEquals(6, FonkyMonky_N7650.screenState);
        GameDriver.press(GameDriver.FIRE);
        assertEquals(16, FonkyMonky_N7650.screenState);
    }

    @Test
    public void listsTheServersTopScoresBestFirstAndBackReturns() throws Exception {
        int port = GameDriver.freePort();
        ScoreServer server = new ScoreServer(port);
        try {
            // Two scores are submitted straight to the ScoreServer so it has something to list;
            // Bob's 500 is sent second but must be listed first.
            for (String entry : new String[] {"name=Ann&score=300", "name=Bob&score=500"}) {
                new URL("http://127.0.0.1:" + port + "/wapsite/SubmitScore.asp?game=FonkyMonky_N60&series=60&" + entry)
                        .openStream().close();
            }
            listsBobAndAnnThenBackReturns(port);
        } finally {
            server.server.stop(0);
        }
    }

    @Test
    public void aReplyThatArrivesInTwoPartsIsReadWhole() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/wapsite/ShowScore.asp", exchange -> {
            byte[] body = "Bob~~500~~Ann~~300".getBytes("ISO-8859-1");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            // The first 7 bytes are "Bob~~50", which cuts Bob's score in the middle, so the
            // expected form text only appears if the game keeps reading until the body ends.
            out.write(body, 0, 7);
            out.flush();
            try {
                Thread.sleep(300);
            } catch (InterruptedException ex) {
            }
            out.write(body, 7, body.length - 7);
            out.close();
        });
        server.start();
        try {
            listsBobAndAnnThenBackReturns(server.getAddress().getPort());
        } finally {
            server.stop(0);
        }
    }

    private static void listsBobAndAnnThenBackReturns(int port) {
        // This is set before the form opens, so the game's request reaches this port through the
        // loopback proxy host.
        System.setProperty("http.proxyPort", String.valueOf(port));
        final FonkyMonky_N7650 game = GameDriver.startAtMenu();
        openHallOfFameForm();
        // Here the Back command appearing marks that the scores have been listed.
        GameDriver.waitFor("the scores", new Callable<Boolean>() {
            public Boolean call() {
                return GameDriver.hasCommand("Back");
            }
        });
        assertEquals("Top 10 scores\n1. Bob - 500\n2. Ann - 300\n", formText(game));
        GameDriver.command("Back");
        assertEquals(2, FonkyMonky_N7650.screenState);
        GameDriver.waitForCurrent(game.menuCanvas);
    }

    @Test
    public void unreachableServerShowsTheErrorAndLeavesBack() {
        // freePort closes its socket before returning, so nothing listens on this port and the
        // connection fails.
        System.setProperty("http.proxyPort", String.valueOf(GameDriver.freePort()));
        final FonkyMonky_N7650 game = GameDriver.startAtMenu();
        openHallOfFameForm();
        GameDriver.waitFor("the error alert", new Callable<Boolean>() {
            public Boolean call() {
                return GameDriver.display().getCurrent() instanceof Alert;
            }
        });
        // After the alert the form comes back with no items, and only then does it offer Back.
        GameDriver.waitFor("the emptied form with Back", new Callable<Boolean>() {
            public Boolean call() {
                return GameDriver.display().getCurrent() == game.hallForm && GameDriver.hasCommand("Back");
            }
        });
        assertEquals(0, game.hallForm.size());
        GameDriver.command("Back");
        GameDriver.waitForCurrent(game.menuCanvas);
    }
}
