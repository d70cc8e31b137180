/*
 * An immutable holder for one chooser action: an id passed back on a tap, the label text and an
 * icon resource.
 */
package unnamed;

public final class ActionItem {
    public final int id;
    public final String label;
    public final int icon;

    public ActionItem(int id, String label, int icon) {
        this.id = id;
        this.label = label;
        this.icon = icon;
    }
}
