/*
 * Tests a keyboard trainer by wiring its model, painter and controller with the res/ textures and
 * then feeding key events and ticks straight into them. setUp adds the images, builds the painter,
 * calls init and only then creates the controller. The tests check that letters are removed and
 * errors are counted, that the tape moves until the game is lost, that the tick loop ends, and
 * that painting shows up in the image.
 */
package ua.ralleren.keytra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.junit.Before;
import org.junit.Test;

/**
 * The model, painter and controller joined as Launcher joins them, with the textures from res/.
 */
public class KeytraTest {

    private GameModel model;
    private Painter painter;
    private Controller controller;
    private BufferedImage background;

    @Before
    public void setUp() throws IOException {
        model = new SimpleKeyboardTrainer(640);
        // Tries the names 1.png to 49.png; a name with no resource is skipped, so gaps in the
        // numbering are fine.
        for (int c = 1; c < 50; c++) {
            URL r = getClass().getResource("/res/" + c + ".png");
            if (r != null) model.addImage(new ImageIcon(r).getImage());
        }
        background = ImageIO.read(getClass().getResourceAsStream("/res/back.jpg"));
        painter = new Painter(model, background);
        model.init();
        controller = new Controller(model, painter);
    }

    private void press(char keyChar) {
        // The key code is undefined, so only the key char says which letter was typed.
        controller.keyPressed(new KeyEvent(painter, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UNDEFINED, keyChar));
    }

    private void typeAll() {
        // Loops over a copy because each correct press takes the first letter out of the model's
        // list.
        for (Character letter : new ArrayList<Character>(model.getLetters())) press(letter.getLetter());
    }

    @Test
    public void typingRemovesTheFirstLetterAndAMissCountsAnError() {
        Character first = model.getLetters().get(0);
        Character second = model.getLetters().get(1);
        int shift = model.getShift();
        press(first.getLetter());
        // A size of 49 after one hit means init made 50 letters.
        assertEquals(49, model.getLetters().size());
        assertEquals(second, model.getLetters().get(0));
        assertEquals(shift + first.getDistance(), model.getShift());
        assertEquals(0, model.getErrors());

        // The char one above the expected letter can never match it, so this must be a miss.
        press((char) (second.getLetter() + 1));
        assertEquals(49, model.getLetters().size());
        assertEquals(shift + first.getDistance(), model.getShift());
        assertEquals(1, model.getErrors());

        typeAll();
        int emptyShift = model.getShift();
        // A press on an empty list must leave the shift and the error count as they were.
        press('a');
        assertEquals(0, model.getLetters().size());
        assertEquals(emptyShift, model.getShift());
        assertEquals(1, model.getErrors());
    }

    @Test
    public void ticksMoveTheTapeUntilLoseAndTypingAllWins() {
        assertEquals(320, model.getShift());
        assertEquals(GameModel.GameState.Playing, model.getState());
        model.tick();
        assertEquals(318, model.getShift());
        assertEquals(1, model.getTicks());
        // The shift starts at 320 and drops by 2 per tick, so the loop ends at the first negative
        // value, -2.
        while (model.getShift() >= 0) {
            assertEquals(GameModel.GameState.Playing, model.getState());
            model.tick();
        }
        assertEquals(GameModel.GameState.Lose, model.getState());
        typeAll();
        assertEquals(GameModel.GameState.Win, model.getState());
    }

    @Test(timeout = 10000)
    public void theTickLoopStopsOnceTheTapeIsLost() {
        // The timeout fails the test if run never returns after the game is lost.
        controller.setSpeed(1);
        controller.run();
        assertEquals(GameModel.GameState.Lose, model.getState());
        assertEquals(-2, model.getShift());
    }

    @Test
    public void paintingDrawsLettersAndErrorsOverTheBackground() {
        assertEquals(new Dimension(640, 480), painter.getPreferredSize());
        press((char) (model.getLetters().get(0).getLetter() + 1));
        painter.setSize(painter.getPreferredSize());
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        painter.paintComponent(image.getGraphics());

        assertEquals(background.getRGB(600, 100), image.getRGB(600, 100));
        boolean errorCount = false, letter = false;
        for (int x = 0; x < 640; x++) {
            for (int y = 0; y < 480; y++) {
                // The alpha byte is masked off, so any fully white pixel in the top-left 50 by 25
                // area counts as the drawn error count.
                if (x < 50 && y < 25) errorCount |= (image.getRGB(x, y) & 0xFFFFFF) == 0xFFFFFF;
                // Letters count as drawn if any pixel in the strip below y 430 differs from the
                // background.
                if (y > 430) letter |= image.getRGB(x, y) != background.getRGB(x, y);
            }
        }
        assertTrue("error count drawn", errorCount);
        assertTrue("letters drawn", letter);
    }
}
