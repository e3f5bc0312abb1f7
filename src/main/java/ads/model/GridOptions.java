package ads.model;

/**
 * Rendering options of a native card: its width in pixels.
 */
public final class GridOptions {
    public final float widthPx;

    public GridOptions(float widthPx) {
        this.widthPx = widthPx;
    }
}
