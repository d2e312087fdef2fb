/*
 * Loads the states for the id in params[0] with a GET, decodes them with Gson into StateDTO
 * objects and shows them in RegisterActivity's state spinner. A placeholder with ID -1 and the
 * select-state text is appended last, so a successful result always holds at least one entry. The
 * constructor sets the shared static Gson and list Type only while they are still null.
 */
package ann.agrinews.Tasks;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import ann.agrinews.AgriNewsDTO.StateDTO;
import ann.agrinews.R;
import ann.agrinews.Screen.RegisterActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class StateTask extends AsyncTask<Integer, Integer, List<StateDTO>> {
    Activity activity;
    public static Gson gson = null;
    public static Type listType = null;

    public StateTask(Activity activity) {
        this.activity = activity;
        if (gson == null) {
            gson = new Gson();
        }
        if (listType == null) {
            listType = new TypeToken<List<StateDTO>>() {
            }.getType();
        }
    }
    protected List<StateDTO> doInBackground(Integer... params) {
        List<StateDTO> stateList = null;
        JSONParser jsonParser = new JSONParser();
        String url = activity.getString(R.string.host) + activity.getString(R.string.getStates) + "/" + params[0];
        String state = jsonParser.GetCall(url);

        // Null is returned only when there is no body and the parser flagged an error. A null
        // result leads to the no-connection toast. An empty reply means no states.
        if (state == null && jsonParser.isError)
            return null;
        else {
            stateList = gson.fromJson(state, listType);
            if (stateList == null)
                stateList = new ArrayList<StateDTO>();
            if(stateList.equals("")){
                Toast.makeText(activity,activity.getString(R.string.noStates),Toast.LENGTH_SHORT).show();
            }
            StateDTO stateTemp = new StateDTO();
            stateTemp.ID = -1;
            stateTemp.Name = activity.getString(R.string.selectState);

            stateList.add(stateTemp);
        }

        return stateList;
    }
    protected void onPostExecute(List<StateDTO> stateList) {

        // On this path the activity is cast to RegisterActivity without the instanceof check that
        // guards the success path.
        if (stateList == null) {
            ((RegisterActivity)activity).displayErrorToast(activity.getString(R.string.noInternetConnection));
        } else {
            // ArrayAdapter displays each StateDTO through its toString.
            ArrayAdapter<StateDTO> stateAdapter = new ArrayAdapter<StateDTO>(activity, android.R.layout.simple_spinner_item, stateList);
            stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            if (activity instanceof RegisterActivity) {
                ((RegisterActivity) activity).stateSpinner.setAdapter(stateAdapter);
                // The adapter is set before this check in both cases, so an empty reply still
                // replaces the states shown for an earlier selection. For example, three states
                // from the server give size 4, and index 3 selects the placeholder; size 1 means
                // only the placeholder exists.
                if(stateList.size()==1){
                    Toast.makeText(activity,activity.getString(R.string.noStates),Toast.LENGTH_SHORT).show();
                }else {
                    ((RegisterActivity) activity).stateSpinner.setSelection(stateList.size() - 1);
                }
            }
            super.onPostExecute(stateList);
        }
    }
}
