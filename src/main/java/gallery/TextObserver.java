package gallery;

import android.widget.TextView;

import androidx.lifecycle.Observer;

/**
 * Shows each new value in the TextView. The int is kept as given; GalleryFragment passes 0.
 */
public final class TextObserver implements Observer<String> {
    public final TextView textView;
    public final int kind;

    public TextObserver(TextView textView, int kind) {
        this.textView = textView;
        this.kind = kind;
    }

    @Override
    public final void onChanged(String value) {
        textView.setText(value);
    }
}
