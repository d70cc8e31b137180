package unnamed;

import android.graphics.drawable.Drawable;

/**
 * One item of CircleStaticLayout: its icon and, if not null, its title.
 */
public final class PopupMenuItem {
    public Drawable icon;
    public String title;

    public PopupMenuItem(Drawable icon, String title) {
        this.icon = icon;
        this.title = title;
    }
}
