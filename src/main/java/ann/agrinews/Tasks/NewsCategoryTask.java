/*
 * Downloads the news categories for the id in params[0] and hands them to
 * SplashScreenActivity.setCategory. When the download or decode yields null, onPostExecute shows a
 * no-connection toast and falls back to the categories stored through RegisterUserDbHandler. The
 * constructor sets up the shared static Gson and list Type only once.
 */
package ann.agrinews.Tasks;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import ann.agrinews.AgriNewsDTO.CategoryLanguageDTO;
import ann.agrinews.R;
import ann.agrinews.Screen.SplashScreenActivity;
import ann.agrinews.db.RegisterUserDbHandler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NewsCategoryTask extends AsyncTask<Integer, Integer, List<CategoryLanguageDTO>> {

    Activity activity;
    /**
     * Holds the decoded list between the two steps; a failed parse leaves it null, which is what
     * onPostExecute tests.
     */
    List<CategoryLanguageDTO> newsCategoryDTOList = null;
    public static Gson gson = null;
    public static Type listType = null;

    public NewsCategoryTask(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
        if (gson == null) {
            gson = new Gson();
        }
        if (listType == null) {
            listType = new TypeToken<List<CategoryLanguageDTO>>() {
            }.getType();
        }
    }

    protected List<CategoryLanguageDTO> doInBackground(Integer... params) {
        JSONParser jsonParser = new JSONParser();
        String url = activity.getString(R.string.host) + activity.getString(R.string.getNewsCategory) + "/" + params[0];
        try {
            String json = jsonParser.GetCall(url);
            newsCategoryDTOList = gson.fromJson(json, listType);
        }
        catch (Exception ex){
            // A reply that does not parse leaves the list null, so the stored categories are used.
            ex.printStackTrace();
        }
        return newsCategoryDTOList;
    }

    protected void onPostExecute(List<CategoryLanguageDTO> result) {

        // Null covers both a failed request and a reply that did not parse, because doInBackground
        // returns the field unchanged.
        if(result==null){
            Toast.makeText(this.activity, this.activity.getString(R.string.noInternetConnection), Toast.LENGTH_LONG).show();
            RegisterUserDbHandler dbHandler = new RegisterUserDbHandler(activity);
            List<CategoryLanguageDTO> newcategoryLanguageDTOs =dbHandler.getCatLangList();
            dbHandler.getCategoryList();
            // Copies the stored entries into a new ArrayList, so setCategory receives a different
            // list object from the one the handler returned.
            List<CategoryLanguageDTO> allCategoryDTO = new ArrayList<CategoryLanguageDTO>();
            allCategoryDTO.addAll(newcategoryLanguageDTOs);
            ((SplashScreenActivity)activity).setCategory(allCategoryDTO);
        }
        else
            ((SplashScreenActivity)activity).setCategory(result);

        super.onPostExecute(result);
    }

}
