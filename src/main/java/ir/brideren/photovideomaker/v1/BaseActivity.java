/*
 * An AppCompatActivity with nothing added, for activities to extend.
 */
package ir.brideren.photovideomaker.v1;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
