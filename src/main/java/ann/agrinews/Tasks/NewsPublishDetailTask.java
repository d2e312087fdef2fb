/*
 * Fetches one news item's details with a GET whose path takes params[0] and params[1], and builds
 * a NewsPublishDTO field by field from the JSON using org.json. The DTO is then handed to the
 * NewsDetailFragment held by the NewsActivity. A request that fails with the parser's error flag
 * gives null and a no-connection toast. Any other outcome reaches the fragment, even if it is only
 * partly filled.
 */
package ann.agrinews.Tasks;

import android.os.AsyncTask;
import android.os.Bundle;

import ann.agrinews.AgriNewsDTO.NewsPublishDTO;
import ann.agrinews.R;
import ann.agrinews.Screen.NewsActivity;
import ann.agrinews.Screen.NewsDetailFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsPublishDetailTask extends AsyncTask<Integer, Integer, NewsPublishDTO> {
    public static Gson gson = null;
    public static Type DTOType = null;
    NewsActivity activity;
    JSONParser jsonParser;

    public NewsPublishDetailTask(NewsActivity newsActivity) {
        this.activity = newsActivity;
        if (gson == null) {
            gson = new Gson();
        }
        if (DTOType == null) {
            DTOType = new TypeToken<NewsPublishDTO>() {
            }.getType();
        }
        jsonParser = new JSONParser();
    }

    protected NewsPublishDTO doInBackground(Integer... params) {

        NewsPublishDTO pNewsPublishDetail = new NewsPublishDTO();
        String url = activity.getString(R.string.host) + activity.getString(R.string.getNewsPublishDetails)
                + "/" + params[0] + "/" + params[1];
        String newsPublish = jsonParser.GetCall(url);

        // Null is returned only when there is no body and the error flag is set; a body that fails
        // to parse still yields the DTO.
        if (newsPublish == null && jsonParser.isError) {
            return null;
        } else {
            JSONObject jsonNewsPublish;
            try {
                jsonNewsPublish = new JSONObject(newsPublish);
                pNewsPublishDetail.ID = jsonNewsPublish.getInt("ID");
                pNewsPublishDetail.Title = jsonNewsPublish.getString("Title");
                pNewsPublishDetail.NewsTextPart1 = jsonNewsPublish.getString("NewsTextPart1");
                pNewsPublishDetail.date = jsonNewsPublish.getString("Date");
                // The photo field is read as text first, so it can stand as the single photo if it
                // is not an array.
                String photo = jsonNewsPublish.getString("photoList");
                pNewsPublishDetail.catID = jsonNewsPublish.getInt("catID");

                try {
                    // For a JSON array, each element's string bytes become one entry and the first
                    // entry becomes the main photo. A non-array value throws JSONException, and
                    // the text read above is used instead. An empty array sets an empty photoList,
                    // after which get(0) throws and the outer catch leaves photo unset.
                    JSONArray photoListArray = jsonNewsPublish.getJSONArray("photoList");
                    List<byte[]> photoList = new ArrayList<byte[]>();
                    for (int i = 0; i < photoListArray.length(); i++) {
                        byte[] photoByteNew = photoListArray.getString(i).getBytes();
                        photoList.add(photoByteNew);
                    }
                    pNewsPublishDetail.photoList = photoList;
                    pNewsPublishDetail.photo = photoList.get(0);
                } catch (JSONException e) {
                    pNewsPublishDetail.photo = photo.getBytes();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return pNewsPublishDetail;

        }
    }

    protected void onPostExecute(NewsPublishDTO result) {
        super.onPostExecute(result);
        if (result == null && jsonParser.isError) {
            activity.displayErrorToast(activity.getString(R.string.noInternetConnection));
            super.onPostExecute(result);
        } else {
            // The fragment with id fragmentDetail must exist, since it is cast and used without a
            // null check. onActivityCreated is called with an empty Bundle only after the new data
            // is set.
            NewsDetailFragment detailFragment = (NewsDetailFragment) activity.getFragmentManager().findFragmentById(R.id.fragmentDetail);
            detailFragment.setNewsPublishDetail(result);
            detailFragment.onActivityCreated(Bundle.EMPTY);

        }

    }

}
