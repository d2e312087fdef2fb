/*
 * Unregisters a device by POSTing to the unregister path with params[0] and params[1] in the URL.
 * onPostExecute calls NotificationActivity.notificationSaved whatever the reply, because neither
 * an error flag nor the result is checked.
 */
package ann.agrinews.Tasks;

import android.os.AsyncTask;

import ann.agrinews.R;
import ann.agrinews.Screen.NotificationActivity;

public class UnregisterGCMTask extends AsyncTask {
    NotificationActivity activity;
    public UnregisterGCMTask(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        JSONParser jsonParser = new JSONParser();

        String url = activity.getString(R.string.host) + activity.getString(R.string.unregister) + "/" + params[0] + "/" + params[1];
        String userInfo=jsonParser.PostCall(url, params.toString());
        return userInfo;
    }
    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        activity.notificationSaved();
    }
}
