package ua.ralleren.keytra;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class Controller extends KeyAdapter implements Runnable {

    public enum GameState {
        Paused,
        Lose,
        Win,
        Playing,
        Menu
    }

    GameModel model;
    Painter painter;
    volatile boolean running = true;
    int speed = 500;
    int currentSpeed = speed;

    /**
     * @param model Модель игры.
     * @param painter Панель для обновления.
     */
    public Controller(GameModel model, Painter painter) {
        this.model = model;
        this.painter = painter;
    }

    /**
     * @return Модель игры.
     */
    public GameModel getModel() {
        return model;
    }

    /**
     * @param model Модель игры.
     */
    public void setModel(GameModel model) {
        this.model = model;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        System.err.println(e.getKeyChar());
        // Shift, arrows and other keys that type no character are not counted as errors.
        if (e.getKeyChar() == KeyEvent.CHAR_UNDEFINED) return;
        switch (e.getKeyCode()) {
            default:
                model.checkKey(e.getKeyChar());
                painter.repaint();
                break;
        }
    }

    /**
     * @return Запущен ли счет ходов.
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * @param running Установка состояния счета ходов.
     */
    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * @return Скорость игры в милисекундах.
     */
    public int getSpeed() {
        return speed;
    }

    /**
     * @param speed Скорость игры в милисекундах.
     */
    public void setSpeed(int speed) {
        // The new interval is used from the next loop pass on. Values are milliseconds, so 32
        // gives about 31 ticks a second.
        this.currentSpeed = speed;
        this.speed = speed;
    }

    @Override
    public void run() {
        // The loop runs while running is set, and stops once the game is no longer Playing (Lose
        // or Win). An interrupt is only printed and the loop goes on. Repaint is only requested
        // before tick, so a frame may show either state.
        while (running) {
            try {
                Thread.sleep(currentSpeed);
                painter.repaint();
                model.tick();
                if (model.getState() != GameModel.GameState.Playing) running = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }
}
