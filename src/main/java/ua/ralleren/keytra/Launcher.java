/*
 * Shows a setup dialog for width and speed, then builds the game. A SimpleKeyboardTrainer is sized
 * to the entered width, images 1.png to 49.png are loaded into it, and a Painter and a Controller
 * are created, with the Controller as the key listener. The model must get its images before init,
 * since init picks textures from them. The Controller loop then runs on the calling thread.
 */
package ua.ralleren.keytra;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Launcher implements Runnable {

    private JPanel rootPanel;
    private JTextField speed;
    private JTextField width;

    public Launcher() {
        JPanel setupPanel = new JPanel(new GridLayout(0, 2, 0, 5));
        setupPanel.add(new JLabel("Width"));
        setupPanel.add(width = new JTextField("640"));
        setupPanel.add(new JLabel("Speed"));
        setupPanel.add(speed = new JTextField("10"));
        rootPanel = new JPanel(new BorderLayout(10, 10));
        rootPanel.add(setupPanel);
    }

    @Override
    public void run() {
        String[] buttons = {"Start!", "Quit"};
        // Only the Start! button (index 0) goes on; Quit or closing the dialog (-1) exits.
        if (JOptionPane.showOptionDialog(null, rootPanel, "keytra", JOptionPane.DEFAULT_OPTION,
                JOptionPane.PLAIN_MESSAGE, null, buttons, buttons[0]) != 0) System.exit(0);
        // Integer.parseInt throws NumberFormatException if the width field is not a whole number.
        GameModel model = new SimpleKeyboardTrainer(Integer.parseInt(width.getText()));

        URL r;
        // Numbers with no matching file are skipped, so the image list holds only the files found.
        for (int c = 1; c < 50; c++) {
            r = getClass().getResource("/res/" + c + ".png");
            if (r != null) model.addImage(new ImageIcon(r).getImage());
        }
        Painter painter;
        try {
            // Without a readable background image, the panel height falls back to 640.
            painter = new Painter(model, ImageIO.read(getClass().getResource("/res/back.jpg")));
        } catch (IOException | IllegalArgumentException | NullPointerException e) {
            painter = new Painter(model, 640);
        }
        model.init();
        Controller controller = new Controller(model, painter);
        // The speed value is the sleep in milliseconds between ticks, so the default 10 gives
        // about 100 ticks per second.
        controller.setSpeed(Integer.parseInt(speed.getText()));
        painter.addKeyListener(controller);
        painter.requestFocusInWindow();
        JFrame frame = new JFrame("keytra");
        frame.addKeyListener(controller);
        frame.setContentPane(painter);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setResizable(false);
        frame.pack();
        frame.setVisible(true);
        // The launching thread becomes the tick loop while Swing paints on its own thread. run
        // returns once the game is lost or won, and the window stays open until it is closed.
        controller.run();
    }

    public static void main(String[] args) {
        Launcher launcher = new Launcher();
        launcher.run();
    }
}
