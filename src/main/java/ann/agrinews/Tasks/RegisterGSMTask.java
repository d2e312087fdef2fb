/*
 * Registers a device with the server by POSTing to the registerGCM path, with params[0] and
 * params[1] in the URL, and returns the reply text. It defines no onPostExecute, so the reply is
 * not passed back to the activity.
 */
package ann.agrinews.Tasks;

import android.os.AsyncTask;

import ann.agrinews.R;
import ann.agrinews.Screen.SplashScreenActivity;

public class RegisterGSMTask extends AsyncTask {
    SplashScreenActivity activity;
    public RegisterGSMTask(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {

        JSONParser jsonParser = new JSONParser();

        String url = activity.getString(R.string.host) + activity.getString(R.string.registerGCM) + "/" + params[0] + "/" + params[1];
        String userInfo=jsonParser.PostCall(url, params.toString());
        return userInfo;
    }
}
