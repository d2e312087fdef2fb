/*
 * Posts a like for one news item and reports the outcome to the activity. params[0] is appended
 * straight after the like path with no slash between them. A callback is made only when the host
 * is a NewsActivity; any other activity gets none.
 */
package ann.agrinews.Tasks;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import ann.agrinews.R;
import ann.agrinews.Screen.NewsActivity;
import ann.agrinews.Screen.NewsDetailFragment;

public class LikeTask extends AsyncTask {
    NewsDetailFragment newsDetailFragment;
    View.OnClickListener activity;
    Activity newsActivity;
    JSONParser jsonParser;

    public LikeTask(Activity activity) {
        newsActivity = activity;
        jsonParser = new JSONParser();


    }

    @Override
    protected Object doInBackground(Object[] params) {

        String url = newsActivity.getString(R.string.host) + newsActivity.getString(R.string.like) + params[0];
        String NewsPublishID = jsonParser.PostCall(url, params.toString());

        if (NewsPublishID == null && jsonParser.isError)
            return null;

        return NewsPublishID;
    }


    @Override
    protected void onPostExecute(Object result) {


        // The parser's isError flag, not the returned value, chooses between the error and success
        // callbacks.
        if(jsonParser.isError) {
            if (newsActivity instanceof NewsActivity)
                ((NewsActivity) newsActivity).displayErrorLikeToast();

        }else {
            if (newsActivity instanceof NewsActivity)
                ((NewsActivity) newsActivity).newsLikeSuccessful();
        }


    }
}
