package links;

import android.content.Intent;
import android.view.View;

import dramelio.newdfastapk.newguide.ActivityThanks;
import dramelio.newdfastapk.newguide.MainActivity;

/**
 * "Yes" in the exit dialog: the dialog closes and the thanks screen opens.
 */
public class ExitYesClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public ExitYesClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
        activity.startActivity(new Intent(activity, ActivityThanks.class));
    }
}
