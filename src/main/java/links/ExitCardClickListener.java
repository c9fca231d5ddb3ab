package links;

import android.view.View;

import ads.AdHelper;
import dramelio.newdfastapk.newguide.MainActivity;
import helpers.NativeCardAction;

/**
 * The exit dialog's card: after the ad step it opens the same link as the launch screen's card.
 */
public class ExitCardClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public ExitCardClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AdHelper.showInterstitialAd(activity, new NativeCardAction(activity));
    }
}
