package ann.agrinews.Tasks;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import ann.agrinews.AgriNewsDTO.CityDTO;
import ann.agrinews.R;
import ann.agrinews.Screen.RegisterActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the cities for the id in params[0] and fills RegisterActivity's city spinner. The list
 * always ends with a placeholder entry whose ID is -1.
 */
public class CityTask extends AsyncTask<Integer, Integer, List<CityDTO>> {
    Activity activity;
    public static Gson gson = null;
    public static Type listType = null;

    public CityTask(Activity activity) {
        this.activity = activity;
        // The Gson instance and list type are static, so they are created once and shared by every
        // task instance.
        if (gson == null) {
            gson = new Gson();
        }
        if (listType == null) {
            listType = new TypeToken<List<CityDTO>>() {
            }.getType();
        }
    }

    protected List<CityDTO> doInBackground(Integer... params) {

        JSONParser jsonParser = new JSONParser();
        // For an id of 12, the URL is host + getCities + "/12".
        String url = activity.getString(R.string.host) + activity.getString(R.string.getCities) + "/" + params[0];
        String city = jsonParser.GetCall(url);
        List<CityDTO> pCityList = null;

        // Null is returned only when there is no body and the parser flagged an error. A null
        // result leads to the no-connection toast. An empty reply means no cities.
        if (city == null && jsonParser.isError)
            return null;
        else {
            pCityList = gson.fromJson(city, listType);
            if (pCityList == null)
                pCityList = new ArrayList<CityDTO>();

            // The placeholder is appended after the server's cities, so it is always at the last
            // index.
            CityDTO cityTemp = new CityDTO();
            cityTemp.ID = -1;
            cityTemp.Name = activity.getString(R.string.selectCity);

            pCityList.add(cityTemp);
        }


        return pCityList;
    }

    protected void onPostExecute(List<CityDTO> cityList) {
        if (cityList == null) {
            ((RegisterActivity)activity).displayErrorToast(activity.getString(R.string.noInternetConnection));
        } else {
            ArrayAdapter<CityDTO> cityAdapter = new ArrayAdapter<CityDTO>(activity, android.R.layout.simple_spinner_item, cityList);
            cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // A size of 1 means only the placeholder is present, so the server sent no cities, and
            // it replaces any earlier state's cities. Otherwise the last index, which is the
            // placeholder, is selected.
            if(cityList.size()==1){
                ((RegisterActivity) activity).citySpinner.setAdapter(cityAdapter);
                Toast.makeText(activity,activity.getString(R.string.noCities),Toast.LENGTH_SHORT).show();
            }else if (activity instanceof RegisterActivity) {
                ((RegisterActivity) activity).citySpinner.setAdapter(cityAdapter);
                ((RegisterActivity) activity).citySpinner.setSelection(cityList.size()-1);
            }
            super.onPostExecute(cityList);
        }
    }
}
