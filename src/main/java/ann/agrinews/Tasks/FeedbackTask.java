/*
 * Sends feedback to the server as a POST whose data travels in the URL path, then reports success
 * or a connection error to NewsActivity. params must hold three values: the first and third go
 * into the path unchanged, and the second must be the message string.
 */
package ann.agrinews.Tasks;

import android.net.Uri;
import android.os.AsyncTask;

import ann.agrinews.R;
import ann.agrinews.Screen.NewsActivity;

public class FeedbackTask extends AsyncTask {
    NewsActivity activity;
    JSONParser jsonParser;

    public FeedbackTask(NewsActivity activity) {
        this.activity = activity;
        jsonParser = new JSONParser();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Encode the text so it stays a single URL path segment
        String message = Uri.encode((String) params[1]);
        String url = activity.getString(R.string.host) + activity.getString(R.string.sendFeedback) + "/" + params[0] + "/" + message + "/" + params[2];

        String feedback = jsonParser.PostCall(url, params.toString());

        if (feedback == null && jsonParser.isError)
            return null;

        return feedback;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // The parser's isError flag, not the result, picks the branch, so a null reply without the
        // flag still counts as submitted.
        if (jsonParser.isError) {
            activity.displayErrorToast(activity.getString(R.string.noInternetConnection));
            super.onPostExecute(result);
        } else {
            activity.submittedFeedback();
        }
    }
}
