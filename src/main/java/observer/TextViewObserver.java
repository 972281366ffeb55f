/*
 * A LiveData observer bound to one TextView; onChanged is final, so subclasses such as
 * TextObserver only choose the view.
 */
package observer;

import android.widget.TextView;

import androidx.lifecycle.Observer;

/**
 * Shows each new value in the TextView.
 */
public class TextViewObserver implements Observer<String> {
    public final TextView textView;

    public TextViewObserver(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onChanged(String value) {
        textView.setText(value);
    }
}
