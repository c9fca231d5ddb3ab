package links;

import android.view.View;

import dramelio.newdfastapk.newguide.MainActivity;

/**
 * "No" in the exit dialog: the dialog closes and the launch screen stays.
 */
public class ExitNoClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public ExitNoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
    }
}
