package source;

/**
 * The placement tag of a unit list, put in the extras of its banner and full-screen requests.
 */
public final class PlacementTag {
    public final String tag;

    public PlacementTag(String tag) {
        this.tag = tag;
    }
}
