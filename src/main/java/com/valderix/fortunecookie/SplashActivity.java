/*
 * Shows a splash screen, hides the status bar, then checks for a network connection on the main
 * thread's message queue. If connected, it opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP and
 * finishes. Otherwise reconnectOption reveals the reconnect button and shows a styled snackbar.
 * Each tap on that button repeats the same check, moving on or calling reconnectOption again. The
 * button is hidden until the first failed check.
 */
package com.valderix.fortunecookie;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.valderix.fortunecookie.connection.ConnectionDetector;

public class SplashActivity extends AppCompatActivity {
    ConnectionDetector connectionDetector;
    Button btnReconnect;
    int uiOptions;
    public SplashActivity(){

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        btnReconnect = findViewById(R.id.btnReconnect);
        btnReconnect.setVisibility(View.INVISIBLE);
        connectionDetector = new ConnectionDetector(this);
        hideStatusBar();
        // A zero delay still defers the check until onCreate has returned and the current message
        // on the main looper has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(connectionDetector.isConnected()) {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class).
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    // Finishing removes the splash from the back stack, so pressing back from
                    // MainActivity does not return here.
                    finish();
                } else {
                    reconnectOption();
                }
            }
        }, 0);
    }
    private void reconnectOption() {
        btnReconnect.setVisibility(View.VISIBLE);
        // Each failed check shows a new bar over this layout.
        Snackbar mySnackbar = Snackbar.make(findViewById(R.id.relativeLayoutSplash), "Active internet connection required", Snackbar.LENGTH_LONG);
        View view = mySnackbar.getView();
        TextView txtSnack = view.findViewById(R.id.snackbar_text);
        // On API 23 and above the snackbar text is centred through text alignment; older versions
        // fall back to horizontal gravity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            txtSnack.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        } else {
            txtSnack.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        txtSnack.setTextColor(getResources().getColor(R.color.timerColor));
        txtSnack.setTextSize(15f);
        view.setBackgroundColor(getResources().getColor(R.color.darkerColor));
        mySnackbar.show();
        // Each call replaces the previous listener, so the button holds only one handler no matter
        // how many checks have failed.
        btnReconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(connectionDetector.isConnected()) {
                    btnReconnect.setVisibility(View.INVISIBLE);
                    startActivity(new Intent(getApplicationContext(), MainActivity.class).
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                } else {
                    reconnectOption();
                }
            }
        });

    }
    private void hideStatusBar(){
        View decorView = getWindow().getDecorView();
        // Kept in a field. SYSTEM_UI_FLAG_FULLSCREEN hides the status bar for this window.
        uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }
}
