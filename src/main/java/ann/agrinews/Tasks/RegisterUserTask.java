/*
 * Sends the registration data in params[0] as the POST body and hands the reply to
 * RegisterActivity. onPostExecute sets the activity's registerError field from the parser's
 * isError flag. It then either shows a no-connection toast or calls saveRegisterUser with the
 * returned text. The activity must be a RegisterActivity, because it is cast without a check.
 */
package ann.agrinews.Tasks;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import ann.agrinews.R;
import ann.agrinews.Screen.RegisterActivity;

import com.google.gson.Gson;

public class RegisterUserTask extends AsyncTask<String, String, String> {

    Activity activity;
    Context context;
    JSONParser jsonParser;

    public static Gson gson = null;

    public RegisterUserTask(Activity activity) {
        this.activity = activity;
        if (gson == null)
            gson = new Gson();
        jsonParser = new JSONParser();
    }

    @Override
    protected String doInBackground(String... params) {


        String url = activity.getString(R.string.host) + activity.getString(R.string.setRegisterUser);
        String id = jsonParser.PostCall(url, params[0]);


        if (id == null && jsonParser.isError)
            return null;

        return id;
    }

    @Override
    protected void onPostExecute(String result) {


        super.onPostExecute(result);


        if (jsonParser.isError) {
            ((RegisterActivity) activity).registerError = true;
            ((RegisterActivity) activity).displayErrorToast(activity.getString(R.string.noInternetConnection));
        } else {
            ((RegisterActivity) activity).registerError = false;
            ((RegisterActivity) activity).saveRegisterUser(result);
        }
    }
}
