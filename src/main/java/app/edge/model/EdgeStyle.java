/*
 * Plain holder for one lighting style's values, filled field by field.
 */
package app.edge.model;

public class EdgeStyle {
    public int width;
    public int opacity;
    public int color;
    public int size;
    public int[] colors;
    public boolean enabled;
}
