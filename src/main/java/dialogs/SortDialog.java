package dialogs;

/** Callbacks of the sort dialog (FileNameDialog). */
public interface SortDialog {
    interface Listener {
        /** The chosen sort was stored; the list re-sorts. */
        void onSortChanged();
    }
}
