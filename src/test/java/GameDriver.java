import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts the MIDlet in MicroEmulator without a window, once per JVM, and drives it with key codes
 * and form commands as a user would.
 */
final class GameDriver {

    static final int UP = -1, DOWN = -2, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    static FonkyMonky_N7650 game;

    private GameDriver() {
    }

    static FonkyMonky_N7650 start() {
        if (game == null) {
            System.setProperty("java.awt.headless", "true");
            // The game's score requests only ever go to a loopback proxy: a closed port unless a
            // test points it at the score server stand-in.
            System.setProperty("http.proxyHost", "127.0.0.1");
            if (System.getProperty("http.proxyPort") == null) {
                System.setProperty("http.proxyPort", String.valueOf(freePort()));
            }
            Thread emulator = new Thread(new Runnable() {
                public void run() {
                    Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "FonkyMonky_N7650"});
                }
            });
            emulator.setDaemon(true);
            emulator.start();
            waitFor("the MIDlet", new Callable<Boolean>() {
                public Boolean call() {
                    return MIDletBridge.getCurrentMIDlet() instanceof FonkyMonky_N7650;
                }
            });
            game = (FonkyMonky_N7650) MIDletBridge.getCurrentMIDlet();
        }
        return game;
    }

    /** Starts the game and takes it through the intro to the main menu, where each test begins. */
    static FonkyMonky_N7650 startAtMenu() {
        if (game == null) {
            start();
            waitForState(1);
            press(FIRE);
        }
        waitForState(2);
        return game;
    }

    static int freePort() {
        try {
            java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
            socket.close();
            return socket.getLocalPort();
        } catch (java.io.IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Moves the main menu cursor to the item with DOWN and selects it with FIRE. */
    static void choose(int item) {
        while (FonkyMonky_N7650.menuSelection != item) {
            press(DOWN);
        }
        press(FIRE);
    }

    /** Moves the continue menu cursor to the option with DOWN and selects it with FIRE. */
    static void chooseOption(int option) {
        while (FonkyMonky_N7650.optionSelection != option) {
            press(DOWN);
        }
        press(FIRE);
    }

    /**
     * From the main menu: Start2play (FIRE on the load menu where a saved level opens it), FIRE
     * through the controls text and the briefing to play.
     */
    static void startPlay() {
        choose(0);
        if (FonkyMonky_N7650.screenState == 17) {
            press(FIRE);
        }
        playFromControls();
    }

    /** From the controls text of a new game: FIRE, FIRE and the first frame of play. */
    static void playFromControls() {
        press(FIRE);
        press(FIRE);
        assertPlaying();
        waitFor("the first frame of play", new Callable<Boolean>() {
            public Boolean call() {
                return game.levelInit;
            }
        });
    }

    /** Stores a score string and reads it back as startApp does at the start. */
    static void storeScores(final String scores) {
        onUiThread(new Runnable() {
            public void run() {
                TopScoreStore.save(scores);
                game.parseScores(TopScoreStore.getData());
            }
        });
    }

    /** In play, counts this many plain croc hits, 50 points each. */
    static void scoreHits(final int hits) {
        onUiThread(new Runnable() {
            public void run() {
                game.hitsCount = hits;
            }
        });
    }

    /** In play, finishes all seven crocs: the next frame clears the level. */
    static void finishAllCrocs() {
        onUiThread(new Runnable() {
            public void run() {
                for (int i = 0; i < 7; i++) {
                    game.crocDone[i] = 1;
                }
            }
        });
        waitFor("the level-over text", new Callable<Boolean>() {
            public Boolean call() {
                return game.canvasMode == 3;
            }
        });
    }

    /** Waits for the level-over fade to end, when FIRE is taken again. */
    static void waitForFade() {
        waitFor("the fade", new Callable<Boolean>() {
            public Boolean call() {
                return game.fadeY < 0 && !game.fadingIn;
            }
        });
    }

    /** In play: loses the game, then FIRE to the final scoreboard. */
    static void loseToScoreboard() {
        throwLastBanana();
        press(FIRE);
        // The final scoreboard works out the score when it is painted.
        final byte frame = FonkyMonky_N7650.frameCounter;
        waitFor("the final scoreboard", new Callable<Boolean>() {
            public Boolean call() {
                return FonkyMonky_N7650.frameCounter != frame;
            }
        });
    }

    /** In play: loses the game, then FIRE to the final scoreboard and FIRE to the submit prompt. */
    static void loseToSubmitPrompt() {
        loseToScoreboard();
        press(FIRE);
        if (FonkyMonky_N7650.screenState != 13) {
            throw new AssertionError("not on the submit prompt: state " + FonkyMonky_N7650.screenState);
        }
    }

    /** Selects Exit with FIRE, which ends the MIDlet and its event thread, and returns the stored scores. */
    static String exit() {
        final String before = TopScoreStore.getData();
        display().keyPressed(FIRE);
        waitFor("the stored scores", new Callable<Boolean>() {
            public Boolean call() {
                return TopScoreStore.getData() != before;
            }
        });
        return TopScoreStore.getData();
    }

    /** In play: loses the game, then the left soft key on the lose screen returns to the menu. */
    static void loseToMenu() {
        throwLastBanana();
        press(LEFT_SOFT);
        waitForState(2);
    }

    static void assertPlaying() {
        if (FonkyMonky_N7650.screenState != 10 || game.canvasMode != 2) {
            throw new AssertionError("not in play: state " + FonkyMonky_N7650.screenState + ", mode " + game.canvasMode);
        }
    }

    /** In play, throws the last banana: the game is lost and the lose screen (12) shows. */
    static void throwLastBanana() {
        waitFor("the banana in the air to fall", new Callable<Boolean>() {
            public Boolean call() {
                return !game.projectile4Active;
            }
        });
        onUiThread(new Runnable() {
            public void run() {
                game.bananaCount = 1;
            }
        });
        press(FIRE);
        waitForState(12);
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(game).getDisplayAccess();
    }

    /** Sends a key through the emulator's event queue and waits until it has been handled. */
    static void press(int keyCode) {
        display().keyPressed(keyCode);
        onUiThread(new Runnable() {
            public void run() {
            }
        });
    }

    /** Runs the action on the emulator's event thread, between two paints, and waits for it. */
    static void onUiThread(final Runnable action) {
        final CountDownLatch done = new CountDownLatch(1);
        game.display.callSerially(new Runnable() {
            public void run() {
                try {
                    action.run();
                } finally {
                    done.countDown();
                }
            }
        });
        try {
            if (!done.await(10, java.util.concurrent.TimeUnit.SECONDS)) {
                throw new AssertionError("the event thread did not run the action");
            }
        } catch (InterruptedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static Command findCommand(String label) {
        Vector commands = display().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            Command cmd = ((CommandUI) commands.elementAt(i)).getCommand();
            if (cmd.getLabel().equals(label)) {
                return cmd;
            }
        }
        return null;
    }

    /** Chooses the command with this label on the current form. */
    static void command(String label) {
        final Displayable current = display().getCurrent();
        final Command cmd = findCommand(label);
        if (cmd == null) {
            throw new AssertionError("no command " + label + " on " + current);
        }
        onUiThread(new Runnable() {
            public void run() {
                display().commandAction(cmd, current);
            }
        });
    }

    static boolean hasCommand(String label) {
        return findCommand(label) != null;
    }

    static void waitForState(final int state) {
        waitFor("screenState " + state, new Callable<Boolean>() {
            public Boolean call() {
                return FonkyMonky_N7650.screenState == state;
            }
        });
    }

    static void waitForCurrent(final Displayable screen) {
        waitFor("the display to show " + screen, new Callable<Boolean>() {
            public Boolean call() {
                return display().getCurrent() == screen;
            }
        });
    }

    static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                Thread.sleep(10);
            }
        } catch (AssertionError ex) {
            throw ex;
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }
}
