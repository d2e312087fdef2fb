/*
 * Lets the user turn news notifications on or off and sends the choice with UnregisterGCMTask. The
 * switch starts from the saved "notification" preference, and toggling it only updates isChecked.
 * Save disables its button and starts the task with the stored GCM registration ID and the chosen
 * value. notificationSaved writes that value to the same preference file, shows a confirmation and
 * closes the screen.
 */
package ann.agrinews.Screen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.Toast;

import ann.agrinews.R;
import ann.agrinews.Tasks.UnregisterGCMTask;

public class NotificationActivity extends ActionBarActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener{
    Switch notificationSwitch = null;
    /**
     * Starts as the saved value and changes when the switch is toggled on this screen. Setting the
     * saved value in onCreate happens before the listener is attached.
     */
    boolean isChecked=false;
    Button btnSave=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        notificationSwitch = (Switch)findViewById(R.id.switchNotification);
        // Same file and key as notificationSaved, and a missing key reads as notifications on.
        SharedPreferences sharedPreferences = getSharedPreferences("AgriNewsPreferences", Context.MODE_PRIVATE);
        boolean notificationAllowed = sharedPreferences.getBoolean("notification",true);
        notificationSwitch.setChecked(notificationAllowed);
        isChecked = notificationAllowed;
        notificationSwitch.setOnCheckedChangeListener(this);
        ActionBar customActionBar = getSupportActionBar();
        if(customActionBar != null) {
            // Disable the default and enable the custom
            customActionBar.setDisplayShowCustomEnabled(true);
            // The shared news action bar is reused with its refresh, settings and category buttons
            // hidden.
            customActionBar.setHomeButtonEnabled(false);
            customActionBar.setHomeAsUpIndicator(null);
            customActionBar.setDisplayHomeAsUpEnabled(false);
            customActionBar.setDisplayShowTitleEnabled(false);
            LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mCustomView = inflator.inflate(R.layout.news_action_bar, null);
            customActionBar.setCustomView(mCustomView);
            ImageButton refreshButton = (ImageButton) mCustomView.findViewById(R.id.refreshButton);
            ImageButton settingButton = (ImageButton) mCustomView.findViewById(R.id.settingsButton);
            ImageButton categoryBtn = (ImageButton) mCustomView.findViewById(R.id.categoryButton);
            categoryBtn.setVisibility(View.INVISIBLE);
            settingButton.setVisibility(View.INVISIBLE);
            refreshButton.setVisibility(View.INVISIBLE);
            // The Save button gets its click handler only when the support action bar exists.
            btnSave = (Button)findViewById(R.id.buttonSave);
            btnSave.setOnClickListener(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so no menu items are added.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // action_settings is consumed without doing anything.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.isChecked=isChecked;
    }
    public void notificationSaved(){

        Toast.makeText(this, getString(R.string.settingsSaved),
                Toast.LENGTH_SHORT).show();
        SharedPreferences sharedPreferences = getSharedPreferences("AgriNewsPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("notification",isChecked);
        // commit writes synchronously, so the value is stored before super.onBackPressed closes
        // the screen as Back would.
        editor.commit();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {


        // Disabled first so that further taps do not start more tasks; nothing in this class
        // enables it again.
        v.setEnabled(false);
        SharedPreferences sharedPreferences = getSharedPreferences(
                "AgriNewsPreferences", Context.MODE_PRIVATE);
        // An empty string is sent when no GCM ID is stored.
        String regGcmId = sharedPreferences.getString("GCMId", "");
        UnregisterGCMTask unregisterGCMTask = new UnregisterGCMTask(NotificationActivity.this);
        unregisterGCMTask.execute(regGcmId, isChecked);

    }
}
