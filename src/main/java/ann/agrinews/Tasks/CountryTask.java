/*
 * Runs a GET through JSONParser on a background thread and decodes the reply with Gson into
 * CountryDTO objects. The constructor creates the static Gson and list Type only while they are
 * still null, so later instances reuse them. The request takes no parameters. The activity must be
 * a RegisterActivity, because onPostExecute casts to it without a check.
 */
package ann.agrinews.Tasks;

import android.app.Activity;
import android.os.AsyncTask;

import ann.agrinews.AgriNewsDTO.CountryDTO;
import ann.agrinews.R;
import ann.agrinews.Screen.RegisterActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Fetches all countries and hands them to RegisterActivity.setCountry. A placeholder entry with ID
 * -1 is appended last.
 */
public class CountryTask extends AsyncTask<Integer, Integer, List<CountryDTO>> {
    Activity activity;
    public static Gson gson = null;
    public static Type listType = null;

    public CountryTask(Activity activity) {
        this.activity = activity;
        if (gson == null) {
            gson = new Gson();
        }
        if (listType == null) {
            listType = new TypeToken<List<CountryDTO>>() {
            }.getType();
        }
    }

    protected List<CountryDTO> doInBackground(Integer... params) {

        List<CountryDTO> countryList = null;
        JSONParser jsonParser = new JSONParser();
        String url = activity.getString(R.string.host) + activity.getString(R.string.getCountries);
        String country = jsonParser.GetCall(url);
        countryList = gson.fromJson(country, listType);

        // Gson returns null for a null or empty reply, and that null is passed on as is rather
        // than as an empty list, so no placeholder is added.
        if (countryList == null)
            return null;

        else {

            CountryDTO countryTemp = new CountryDTO();
            countryTemp.ID = -1;
            countryTemp.Name = activity.getString(R.string.selectCountry);

            countryList.add(countryTemp);
        }


        return countryList;
    }

    /**
     * The result may be null, and setCountry receives it unchanged.
     */
    protected void onPostExecute(List<CountryDTO> result) {

        ((RegisterActivity) activity).setCountry(result);

        super.onPostExecute(result);
    }
}
