package cu.uic.of_g77ch.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import cu.uic.of_g77ch.MainActivity;
import cu.uic.of_g77ch.R;

import java.util.Locale;

/**
 * The language screen: choosing Español or English switches the app's locale and goes back to
 * the main screen.
 */
public class select_idioma extends AppCompatActivity {
    // "1" when opened from the main screen's menu
    public String origen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_idioma);
        origen = getIntent().getStringExtra("origen");

        RadioGroup group = findViewById(R.id.grupo_idioma);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.espanol) {
                    applyLanguage("es");
                } else if (checkedId == R.id.english) {
                    applyLanguage("en");
                }
            }
        });
    }

    /**
     * Sets the locale for the app and this screen, then restarts the main screen in it.
     */
    public final void applyLanguage(String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        updateLocale(getApplicationContext().getResources(), locale);
        updateLocale(getResources(), locale);

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public static void updateLocale(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
