// Stand-in for the navigation UI's openable layout: hands on to the drawer
// (androidx.customview.widget.Openable).
package openable;

import androidx.customview.widget.Openable;

public final class OpenableLayout {
    public final Openable openable;

    public OpenableLayout(Openable openable) {
        this.openable = openable;
    }

    public void open() {
        openable.open();
    }
}
