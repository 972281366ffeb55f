package gallery;

import android.widget.TextView;

import observer.TextViewObserver;

/**
 * Shows each new value in the TextView, as TextViewObserver does.
 */
public final class TextObserver extends TextViewObserver {

    public TextObserver(TextView textView) {
        super(textView);
    }
}
