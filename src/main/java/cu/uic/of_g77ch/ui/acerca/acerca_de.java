package cu.uic.of_g77ch.ui.acerca;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cu.uic.of_g77ch.R;

/**
 * The About screen, opened from the options menu.
 */
public class acerca_de extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acerca_de);
    }
}
