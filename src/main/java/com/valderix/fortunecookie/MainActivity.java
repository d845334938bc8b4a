/*
 * Declares an activity with no behaviour beyond the AppCompatActivity defaults.
 */
package com.valderix.fortunecookie;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
}
