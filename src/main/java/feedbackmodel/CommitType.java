package feedbackmodel;

/** One feedback reason chip: its label and whether the user ticked it. */
public final class CommitType {
    public final String label;
    public boolean checked;

    public CommitType(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
