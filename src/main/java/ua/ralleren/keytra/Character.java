/*
 * Holds one lane item: a texture, the letter to type, the horizontal distance to the next item and
 * a vertical offset. The two-argument constructor takes the distance from the texture's width and
 * leaves the offset at 0.
 */
package ua.ralleren.keytra;

import java.awt.Image;

public class Character {

    protected Image texture;
    protected java.lang.Character letter;
    protected int distance;
    protected int offset;

    public Character(Image texture, java.lang.Character letter) {
        this.texture = texture;
        this.letter = letter;
        this.distance = texture.getWidth(null);
    }

    public Character(Image texture, java.lang.Character letter, int distance, int offset) {
        this.texture = texture;
        this.letter = letter;
        this.distance = distance;
        this.offset = offset;
    }

    public Image getTexture() {
        return texture;
    }

    public java.lang.Character getLetter() {
        return letter;
    }

    public int getDistance() {
        return distance;
    }

    public int getOffset() {
        return offset;
    }
}
