/*
 * Posts a comment on a news item, with the data carried in the URL path, and reports the outcome
 * to NewsActivity. params[0] and params[1] go into the path unchanged, and params[2] must be the
 * comment string.
 */
package ann.agrinews.Tasks;

import android.net.Uri;
import android.os.AsyncTask;

import ann.agrinews.R;
import ann.agrinews.Screen.NewsActivity;

public class NewsCommentTask extends AsyncTask {
    NewsActivity activity;
    JSONParser jsonParser;

    public NewsCommentTask(NewsActivity activity) {
        this.activity = activity;
        jsonParser = new JSONParser();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Encode the comment so it stays a single URL path segment
        String message = Uri.encode((String) params[2]);
        String url = activity.getString(R.string.host) + activity.getString(R.string.postComment) + "/" + params[0] + "/" + params[1] + "/" + message;

        String feedback = jsonParser.PostCall(url, params.toString());

        if (feedback == null && jsonParser.isError)
            return null;

        return feedback;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // The parser's isError flag picks the branch; success calls the same submittedFeedback
        // callback that FeedbackTask uses.
        if (jsonParser.isError) {
            activity.displayErrorToast(activity.getString(R.string.noInternetConnection));
            super.onPostExecute(result);
        } else {
            activity.submittedFeedback();
        }
    }
}
