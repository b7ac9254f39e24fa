package refresh;

/**
 * Holds the callback that a palette load reports to once the artwork's colours are worked out.
 */
public final class PaletteLoad {
    private PaletteLoad() {
    }

    /** Marks the object that the worked-out colours are handed back to. */
    public interface Callback {
    }
}
