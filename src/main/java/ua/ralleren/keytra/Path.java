/*
 * Interface turning an integer position into a java.awt.Point through apply.
 */
package ua.ralleren.keytra;

import java.awt.Point;

public interface Path {

    public Point apply(int position);

}
