/*
 * Loads a page of published news for a category with a GET and turns each JSON element into a
 * NewsPublishDTO using org.json. params[0] must be a list of four integers in this order: default
 * category id, max category id, page id and page size, all inserted into the path. A
 * SplashScreenActivity host receives the result through saveNews. A NewsActivity host shows it in
 * NewsListFragment, adding news stored for the category through NewsActivity.dbHandler when
 * maxCatId is not zero. Fields set in doInBackground are read again in onPostExecute.
 */
package ann.agrinews.Tasks;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import ann.agrinews.AgriNewsDTO.NewsPublishDTO;
import ann.agrinews.R;
import ann.agrinews.Screen.NewsActivity;
import ann.agrinews.Screen.NewsListFragment;
import ann.agrinews.Screen.SplashScreenActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsPublishTask extends AsyncTask<List<Integer>, Integer, List<NewsPublishDTO>> {
    Activity activity;
    JSONParser jsonParser;

    public static Gson gson = null;
    public static Type listType = null;
    public static Type byteArrayType = null;

    public NewsPublishTask(Activity newsActivity) {
        activity = newsActivity;
        jsonParser = new JSONParser();
        if (gson == null) {
            gson = new Gson();
        }
        if (listType == null) {
            listType = new TypeToken<List<NewsPublishDTO>>() {
            }.getType();
        }
        if (byteArrayType == null) {
            byteArrayType = new TypeToken<List<byte[]>>() {
            }.getType();
        }
    }

    /**
     * These keep the request values from doInBackground so that onPostExecute can decide whether
     * stored news for the category is fetched.
     */
    private Integer defaultCategoryId = -1;
    private Integer maxCatId = 0;
    Integer pageId = 0;
    Integer pageSize = 0;

    protected List<NewsPublishDTO> doInBackground(List<Integer>... params) {

        List<NewsPublishDTO> newsPublishList = new ArrayList<>();
        defaultCategoryId = params[0].get(0);
        maxCatId = params[0].get(1);
        pageId = params[0].get(2);
        pageSize = params[0].get(3);


        final String url = activity.getString(R.string.host) + activity.getString(R.string.getNewsPublish) + "/" + defaultCategoryId + "/" + maxCatId + "/" + pageId + "/" + pageSize;
        String newspublish = jsonParser.GetCall(url);
        // A null reply with the error flag set gives null. Otherwise the result starts as an empty
        // list, so a JSONException partway through keeps the items built before it.
        if (newspublish == null && jsonParser.isError)
            return null;
        else {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(newspublish);
                JSONObject jsonObject;
                for (int i = 0; i < jsonArray.length(); i++) {
                    NewsPublishDTO pNewsPublishList = new NewsPublishDTO();

                    jsonObject = (JSONObject) jsonArray.get(i);
                    pNewsPublishList.ID = jsonObject.getInt("ID");
                    pNewsPublishList.LanguageID = jsonObject.getInt("LanguageID");
                    pNewsPublishList.Title = jsonObject.getString("Title");
                    pNewsPublishList.Source = jsonObject.getString("Source");
                    pNewsPublishList.NewsTextPart1 = jsonObject.getString("NewsTextPart1");
                    pNewsPublishList.date = jsonObject.getString("Date");
                    pNewsPublishList.catID = jsonObject.getInt("catID");
                    String photoList = jsonObject.getString("photoList");
                    // The server sends the literal text null when there is no photo. Any other
                    // value is stored as the string's bytes in the platform default charset.
                    if (!(photoList.equals("null"))) {
                        pNewsPublishList.photo = photoList.getBytes();
                    }
                    newsPublishList.add(pNewsPublishList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return newsPublishList;
        }
    }

    protected void onPostExecute(List<NewsPublishDTO> newsPublishList) {
        // SplashScreenActivity gets the result unchanged, including null.
        if (activity instanceof SplashScreenActivity) {

            ((SplashScreenActivity) activity).saveNews(newsPublishList);
        } else if (activity instanceof NewsActivity) {
            // On a failed request with a non-zero maxCatId, the news stored for the default
            // category is loaded, and the method returns early without touching the list fragment.
            if (newsPublishList == null && jsonParser.isError) {
                ((NewsActivity) activity).displayErrorToast(activity.getString(R.string.noInternetConnection));
                if (maxCatId != 0) {
                    newsPublishList = NewsActivity.dbHandler.getNewsListForCategory(defaultCategoryId);
                }
                super.onPostExecute(newsPublishList);
                return;

            } else {
                // The refreshed toast appears only when the activity's refreshedSucces flag is set
                // and a list came back.
                if (((NewsActivity) activity).refreshedSucces && newsPublishList != null)
                    ((NewsActivity) activity).displayRefreshedToast();
            }
            // Stored news for the default category is appended after the freshly downloaded items.
            if (maxCatId != 0) {
                List<NewsPublishDTO> otherNewsPublishList = NewsActivity.dbHandler.getNewsListForCategory(defaultCategoryId);
                newsPublishList.addAll(otherNewsPublishList);
            }
            NewsListFragment newsListFragment = (NewsListFragment) activity.getFragmentManager().findFragmentById(R.id.listFragmentLayout);
            // An empty list shows the no-news toast and leaves the fragment's current list as it
            // was.
            if (newsPublishList.size() == 0)
                Toast.makeText(activity, activity.getString(R.string.noNewsFound), Toast.LENGTH_SHORT).show();
            else
                newsListFragment.setNewsPublishList(newsPublishList, activity);
        }
        super.onPostExecute(newsPublishList);
    }
}
