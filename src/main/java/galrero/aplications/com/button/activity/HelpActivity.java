/*
 * Runs the help screen. onCreate sets up mobile ads, requests an interstitial, shows or hides a
 * battery-optimization banner and wires two buttons to ActionClickListener with codes 1 and 0. It
 * also starts loading two ad views. The pause, resume and destroy callbacks forward to those
 * views, and each resume re-checks the battery banner so a change made while the screen was hidden
 * shows up.
 */
package galrero.aplications.com.button.activity;

import galrero.aplications.com.button.R;
import galrero.aplications.com.button.service.AccessService;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.ActionClickListener;
import common.InterstitialLoadCallback;

import com.google.android.gms.ads.MobileAds;

import app.button.listeners.BaseActivity;
import app.button.listeners.InitCallback;

public class HelpActivity extends BaseActivity {

    public N1.f_2 adViewTop, adViewBottom;
    public Y1.a_2 interstitialAd;
    /**
     * Set to 0 in the static block and passed to InterstitialLoadCallback.
     */
    public static final int DEFAULT_FLAG;
    public LinearLayout linBat;
    public Button stopBat;

    static {
        DEFAULT_FLAG = 0;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);


        // Initialization is started before any ad request below is built.
        MobileAds.initialize(this, new InitCallback());


        showHelpInterstitial();

        // Both views must be assigned before updateBatteryBanner, which dereferences them;
        // otherwise the call throws and only prints a stack trace.
        linBat = findViewById(R.id.lin_bat);
        stopBat = findViewById(R.id.stop_bat);
        updateBatteryBanner();

        Button mail = findViewById(R.id.send_mail);

        mail.setOnClickListener(new ActionClickListener(this, 1));

        TextView help = findViewById(R.id.txt_ok);

        try {

            // The help text is replaced only when AccessService.D is false; otherwise the layout's
            // own text stays.
            if (!AccessService.D){

                help.setText(galrero.aplications.com.button.R.string.txt_help);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        // Both layout views must be of type N1.f_2, or these casts throw ClassCastException.
        adViewTop = (N1.f_2) findViewById(R.id.adView8);
        adViewBottom = (N1.f_2) findViewById(R.id.adView4);

        adViewBottom.b(new N1.d_2(new A3.g_2(21)));
        adViewTop.b(new N1.d_2(new A3.g_2(21)));


    }


    public final void showHelpInterstitial(){

        N1.d_2 adRequest = new N1.d_2(new A3.g_2(21));
        Y1.a_2.a(this, getString(R.string.interHelp), adRequest, new InterstitialLoadCallback(this, DEFAULT_FLAG));
    }



    @Override
    public final void onDestroy() {
        // Null checks keep teardown working if onCreate stopped before the views were assigned.
        if (adViewTop != null) {
            adViewTop.a();
        }
        if (adViewBottom != null) {
            adViewBottom.a();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (adViewTop != null) {
            adViewTop.c();
        }
        if (adViewBottom != null) {
            adViewBottom.c();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateBatteryBanner();
        if (adViewTop != null) {
            adViewTop.d();
        }
        if (adViewBottom != null) {
            adViewBottom.d();
        }
    }

    /**
     * Returns true below API 23 (M), and when no PowerManager is available, so in both cases the
     * banner stays hidden.
     */
    public final synchronized boolean isBatteryOptimizationIgnored() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Context context = getApplicationContext();
            synchronized (this) {
                PowerManager powerManager = (PowerManager) context.getSystemService(POWER_SERVICE);
                return (powerManager == null || powerManager.isIgnoringBatteryOptimizations(getPackageName()));
            }
        }
        return true;
    }

    // Shows the battery optimization banner only while the app is still being optimized
    public final void updateBatteryBanner() {
        try {
            final boolean ignored = isBatteryOptimizationIgnored();
            // For example, ignored false gives VISIBLE, and ignored true gives GONE.
            linBat.setVisibility(ignored ? View.GONE : View.VISIBLE);

            if (linBat.getVisibility() == View.VISIBLE){

                // The listener is set only while the banner is visible; each resume replaces it
                // with a new one.
                stopBat.setOnClickListener(new ActionClickListener(this , 0));


            }

        }catch (Exception e){

            // On failure the banner keeps its previous visibility.
            e.printStackTrace();
        }

    }


}
