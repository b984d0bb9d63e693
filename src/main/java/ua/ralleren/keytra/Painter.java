/*
 * Renders the game into an off-screen buffer, then copies it to the panel. Each paint clears the
 * buffer with a scrolling background, draws letters as bobbing duck sprites with the letter below,
 * and writes the error count. The model supplies the letters, shift and ticks, and redraw is
 * synchronized on the panel.
 */
package ua.ralleren.keytra;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

public class Painter extends JPanel {

    protected BufferedImage imageBuffer;
    protected GameModel model;
    protected Graphics2D graph;
    protected Image background;
    protected Font font;
    protected Image[] frames;

    /**
     * @param model Класс управляющий игрой.
     */
    public Painter(GameModel model,int height) {
        this.model = model;
        init(model.getLength(),height);
    }

    /**
     * @param model Класс управляющий игрой.
     */
    public Painter(GameModel model, Image background) {
        this.model = model;
        this.background = background;
        init(model.getLength(), background.getHeight(null));
    }

    private void init(int w, int h) {
        setFocusable(true);
        setLayout(null);
        setOpaque(true); // manage repainting of components
        RenderingHints renderHints = new RenderingHints(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        renderHints.put(RenderingHints.KEY_RENDERING,
                RenderingHints.VALUE_RENDER_SPEED);
        // The buffer is fixed at the model length by the given height, and the panel asks for the
        // same size.
        imageBuffer = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        setMinimumSize(new Dimension(w, h));
        setPreferredSize(new Dimension(w, h));
        // If the font resource is missing or unreadable, the panel's own font is used at its own
        // size.
        try (InputStream in = new BufferedInputStream(getClass().getResourceAsStream("/res/font.ttf"))) {
            font = Font.createFont(Font.TRUETYPE_FONT, in);
            font = font.deriveFont(24f);
        } catch (Exception e) {
            e.printStackTrace();
            font = getFont();
        }
        // A duck frame that is missing or fails to load stays null.
        frames = new Image[3];
        for (int i = 0; i < frames.length; i++) {
            try {
                frames[i] = ImageIO.read(getClass().getResource("/res/Duck" + (i + 1) + ".png"));
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        graph = (Graphics2D) imageBuffer.getGraphics();
        graph.setRenderingHints(renderHints);
        graph.setFont(font);
    }

    protected synchronized void redraw(Graphics g) {
        clear();
        int midY = 250;
        // Letters are laid out right to left, starting at width minus shift. With width 640 and
        // shift 320, the first letter sits at x 320, and as ticks lower the shift by 2 it moves
        // right. Drawing stops once x reaches -100.
        int pX = getWidth() - model.getShift();
        for (Character letter : model.getLetters()) {
            drawLetter(letter, pX, midY + letter.getOffset());
            pX -= letter.getDistance();
            if (pX <= -100) break;
        }
        graph.setPaint(Color.WHITE);
        graph.drawString(model.getErrors() + "", 20, 20);
        g.drawImage(imageBuffer, 0, 0, this);
    }

    private int offset(int x) {
        // The sum is divided by 6 in integers before the cosine, so the bob moves in steps within
        // plus or minus 10 pixels; x 0 at tick 0 gives cos(0)*10 = 10.
        return (int) (Math.cos(((x + model.getTicks()) / 6)) * 10);
    }

    /**
     * @param letter Символ.
     * @param x Координата изображения по оси X.
     * @param y Координата изображения по оси Y.
     */
    private void drawLetter(Character letter, int x, int y) {
        Image texture = letter.getTexture();
        int hx = texture.getWidth(null) / 2;
        int hy = texture.getHeight(null) / 2;
        // The frame index is x mod the frame count (3), kept non-negative for negative x. The
        // sprite is drawn at 90x60, with its left edge about one texture width left of x.
        graph.drawImage(frames[x < 0 ? -x % frames.length : x % frames.length], x - hx * 2,
                y - hy + offset(x), 90, 60, null);
        // c is 0 to 25 for 'a' to 'z'. Red is 255, green is 255 when c is a multiple of 3 and c*9
        // otherwise, and blue is c*9 when c is even and 255 otherwise, so 'c' (c=2) gives (255,
        // 18, 18).
        int c = letter.getLetter() - 97;
        graph.setColor(new Color(255, c % 3 == 0 ? 255 : c * 9, c % 2 == 0 ? c * 9 : 255));
        graph.drawString(letter.getLetter().toString().toUpperCase(), x - hx - 3, getHeight() - 20);
    }

    @Override
    protected void paintComponent(Graphics g) {
        redraw(g);
    }

    /**
     * Отчистка буфера для отрисовки.
     */
    private void clear() {
        // With a background, the source window starts at ticks/3, so at 300 ticks the image pixels
        // from 100 to 100 plus the width fill the panel.
        if (background == null) graph.clearRect(0, 0, getWidth(), getHeight());
        else graph.drawImage(background, 0, 0, getWidth(), getHeight(), model.getTicks() / 3, 0,
                model.getTicks() / 3 + getWidth(), getHeight(), null);
    }
}
