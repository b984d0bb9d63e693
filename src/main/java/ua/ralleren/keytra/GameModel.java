package ua.ralleren.keytra;

import java.awt.Image;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * The tape of letters. Subclasses fill characters in init and decide how input and ticks change
 * the state.
 */
public abstract class GameModel {

    public enum GameState {
        Paused,
        Lose,
        Win,
        Playing,
        Menu
    }

    protected List<Image> images = new ArrayList<Image>();
    protected List<java.lang.Character> elements = new ArrayList<java.lang.Character>();
    protected List<Character> characters = new LinkedList<Character>();
    protected int length;
    protected int errors;
    protected int shift;
    protected int ticks;

    /**
     * @param length Длинна ленты.
     */
    public GameModel(int length) {
        this.length = length;
        // The shift starts at half the tape, so a length of 640 gives 320 and the first letter
        // starts mid-panel.
        shift = length / 2;
    }

    /**
     * @return Состояние игры для работы контроллера.
     */
    public abstract GameState getState();

    /**
     * Уведомление об изменении состояния игры.
     * Движение и.т.п.
     */
    public void tick() {
        ticks++;
    }

    /**
     * Добавить картинку для генерации.
     * @param image Изображение.
     */
    public void addImage(Image image) {
        // SimpleKeyboardTrainer.init picks textures from this list, so images must be added before
        // init.
        images.add(image);
    }

    /**
     * Ссылка на добавленное изображение.
     * @param num Номер изображения.
     * @return Изображение.
     */
    public Image getImage(int num) {
        return images.get(num);
    }

    /**
     * Инициализация игры.
     */
    public abstract void init();

    /**
     * Проверка ввода.
     * @param keyChar Символ введёный  клавиатуры.
     */
    public abstract void checkKey(char keyChar);

    /**
     * @return Количество ошибок.
     */
    public int getErrors() {
        return errors;
    }

    /**
     * @return Смещение объектов в ленте.
     */
    public int getShift() {
        return shift;
    }

    /**
     * @return Длинна ленты.
     */
    public int getLength() {
        return length;
    }

    /**
     * @return Количество тиков.
     */
    public int getTicks() {
        return ticks;
    }

    /**
     * @return Список элементов ленты.
     */
    public List<Character> getLetters() {
        // This is a read-only view of the live list. It follows later removals, but callers cannot
        // change it.
        return Collections.unmodifiableList(characters);
    }

}
