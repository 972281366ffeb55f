/*
 * Reads gallery_text once, when the view model is created, and offers it as LiveData that this
 * class never updates.
 */
package gallery;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cu.uic.of_g77ch.R;

/**
 * Holds the text shown by GalleryFragment.
 */
public class GalleryViewModel extends AndroidViewModel {
    public final LiveData<String> text;

    public GalleryViewModel(Application application) {
        super(application);
        // The string is resolved in the locale that is current at creation.
        text = new MutableLiveData<>(application.getString(R.string.gallery_text));
    }
}
