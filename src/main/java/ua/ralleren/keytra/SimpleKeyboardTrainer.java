/*
 * Queues 50 random letters and keeps a shift that each tick lowers by 2. Typing the first letter
 * raises the shift by its distance and removes it; any other key counts an error. The game is won
 * when the queue empties and lost once the shift falls below 0.
 */
package ua.ralleren.keytra;

import java.awt.Image;

public class SimpleKeyboardTrainer extends GameModel {

    public SimpleKeyboardTrainer(int width) {
        super(width);
    }

    @Override
    public void init() {
        for (int i = 0; i < 50; i++) {
            Image image;
            // Letters run from 'a' to 'z' (97 plus 0..25). Offsets are multiples of 5 from -45 to
            // 45.
            characters.add(new Character(image = images.get((int) (Math.random() * images.size())),
                    (char) (Math.random() * 26 + 97), image.getWidth(null),(int) (Math.random() *20-10) * 5));
        }
    }

    @Override
    public synchronized void checkKey(char keyChar) {
        if (characters.size() == 0) return;
        System.out.println("Pressed " + keyChar);
        if (keyChar == characters.get(0).getLetter()) {
            shift += characters.get(0).getDistance();
            characters.remove(0);
        } else errors++;
    }

    @Override
    public GameState getState() {
        if (characters.size() == 0) return GameState.Win;
        // Width 640 starts the shift at 320, so 161 ticks without hits reach -2 and Lose.
        return shift < 0 ? GameState.Lose : GameState.Playing;
    }

    @Override
    public synchronized void tick() {
        super.tick();
        shift -= 2;
    }
}
