/*
 * Reads home_text once, when the view model is created, and offers it as LiveData that this class
 * never updates.
 */
package home;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cu.uic.of_g77ch.R;

/**
 * Holds the text shown by HomeFragment.
 */
public class HomeViewModel extends AndroidViewModel {
    public final LiveData<String> text;

    public HomeViewModel(Application application) {
        super(application);
        // The string is resolved in the locale that is current at creation.
        text = new MutableLiveData<>(application.getString(R.string.home_text));
    }
}
