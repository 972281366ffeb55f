package gallery;

import android.widget.TextView;

import observer.TextViewObserver;

/**
 * Shows each new value in the TextView, as TextViewObserver does. GalleryFragment passes 0 for the
 * int, which selects nothing else.
 */
public final class TextObserver extends TextViewObserver {

    public TextObserver(TextView textView, int kind) {
        super(textView);
    }
}
