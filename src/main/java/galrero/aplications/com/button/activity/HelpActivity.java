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
import common.AdsInitListener;
import common.BaseActivity;
import common.InterstitialLoadCallback;
import common.RequestBuilder;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import ads.AdRequest;
import interstitial.InterstitialAd;

public class HelpActivity extends BaseActivity {

    public AdView adViewTop, adViewBottom;
    public InterstitialAd interstitialAd;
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


        MobileAds.initialize(this, new AdsInitListener(DEFAULT_FLAG));


        showHelpInterstitial();

        // Both views must be bound before updateBatteryBanner runs; otherwise it throws, the
        // exception is swallowed and the banner keeps its layout visibility.
        linBat = findViewById(R.id.lin_bat);
        stopBat = findViewById(R.id.stop_bat);
        updateBatteryBanner();

        Button mail = findViewById(R.id.send_mail);

        mail.setOnClickListener(new ActionClickListener(this, 1));

        TextView help = findViewById(R.id.txt_ok);

        try {

            if (!AccessService.D){

                // The layout's own text is kept when AccessService.D is true.
                help.setText(galrero.aplications.com.button.R.string.txt_help);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        adViewTop = (AdView) findViewById(R.id.adView8);
        adViewBottom = (AdView) findViewById(R.id.adView4);

        adViewBottom.loadAd(new AdRequest(new RequestBuilder(21)));
        adViewTop.loadAd(new AdRequest(new RequestBuilder(21)));


    }


    public final void showHelpInterstitial(){

        AdRequest adRequest = new AdRequest(new RequestBuilder(21));
        InterstitialAd.load(this, getString(R.string.interHelp), adRequest, new InterstitialLoadCallback(this, DEFAULT_FLAG));
    }



    @Override
    public final void onDestroy() {
        // These fields stay null if onCreate stopped before the ad views were bound.
        if (adViewTop != null) {
            adViewTop.destroy();
        }
        if (adViewBottom != null) {
            adViewBottom.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (adViewTop != null) {
            adViewTop.pause();
        }
        if (adViewBottom != null) {
            adViewBottom.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rechecked on every resume so the banner disappears once the user changes the setting
        // elsewhere and comes back.
        updateBatteryBanner();
        if (adViewTop != null) {
            adViewTop.resume();
        }
        if (adViewBottom != null) {
            adViewBottom.resume();
        }
    }

    public final synchronized boolean isBatteryOptimizationIgnored() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Context context = getApplicationContext();
            synchronized (this) {
                PowerManager powerManager = (PowerManager) context.getSystemService(POWER_SERVICE);
                // A missing PowerManager counts as ignored, so the banner stays hidden rather than
                // offering a setting that cannot be checked.
                return (powerManager == null || powerManager.isIgnoringBatteryOptimizations(getPackageName()));
            }
        }
        // Before API 23 there is no per-app battery optimization, so the banner is never shown
        // there.
        return true;
    }

    // Shows the battery optimization banner only while the app is still being optimized
    public final void updateBatteryBanner() {
        try {
            final boolean ignored = isBatteryOptimizationIgnored();
            linBat.setVisibility(ignored ? View.GONE : View.VISIBLE);

            // The click listener is attached only while the banner is shown.
            if (linBat.getVisibility() == View.VISIBLE){

                stopBat.setOnClickListener(new ActionClickListener(this , 0));


            }

        }catch (Exception e){

            e.printStackTrace();
        }

    }


}
