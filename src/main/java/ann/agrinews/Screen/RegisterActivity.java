/*
 * Runs a two-step registration screen: first a country dropdown, then, once a real country is
 * chosen, a form with state and city dropdowns, name fields and a phone number. Dropdown data
 * arrives through background tasks; setCountry fills the country list, and selecting a state
 * clears the city list before requesting cities for it. A valid submission is turned into JSON
 * with Gson and handed to RegisterUserTask; saveRegisterUser takes the JSON reply, stores the user
 * locally and in shared preferences, then opens SplashScreenActivity. An ID of -1 marks the
 * placeholder "select" entries, and isCountryDisplayed records which of the two layouts is showing
 * so back navigation can undo the second step.
 */
package ann.agrinews.Screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import ann.agrinews.AgriNewsDTO.CityDTO;
import ann.agrinews.AgriNewsDTO.CountryDTO;
import ann.agrinews.AgriNewsDTO.RegisterUserDTO;
import ann.agrinews.AgriNewsDTO.StateDTO;
import ann.agrinews.R;
import ann.agrinews.Tasks.CityTask;
import ann.agrinews.Tasks.CountryTask;
import ann.agrinews.Tasks.RegisterUserTask;
import ann.agrinews.Tasks.StateTask;
import ann.agrinews.db.RegisterUser;
import ann.agrinews.db.RegisterUserDbHandler;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for all three spinners and the submit button, so onItemSelected
 * tells the spinners apart by comparing the parent view against the stored fields.
 */
public class RegisterActivity extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Copied into the outgoing DTO on submit; nothing in this class assigns it, so it stays 0
     * unless set from outside.
     */
    public int id;
    public Spinner countrySpinner = null;
    public Spinner stateSpinner = null;
    public Spinner citySpinner = null;
    public Button submitButton = null;
    public EditText name = null;
    public EditText surname = null;
    public EditText phone= null;
    public RegisterUserDbHandler dbHandler = null;

    /**
     * Reused across submissions and updated with the server-assigned ID in saveRegisterUser, so it
     * carries the last entered form values.
     */
    RegisterUserDTO registerUserDTO = new RegisterUserDTO();
    Gson gson = new Gson();
    /**
     * True while the country layout is showing; onBackPressed uses it to decide between
     * backgrounding the app and going back to country selection.
     */
    boolean isCountryDisplayed = true;
    /**
     * Checked in saveRegisterUser; only when it is false is the submit button disabled for good
     * after a reply.
     */
    public boolean registerError = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Created before super.onCreate; it only needs the activity as its context, so the order
        // does not affect setup.
        dbHandler = new RegisterUserDbHandler(this);
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise the platform throws.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.activity_register);
        ( new CountryTask(this)).execute(1, 1, 1);
        countrySpinner = (Spinner) findViewById(R.id.countryDropdown);
        // Setting the adapter in setCountry later triggers this listener for the initial
        // selection, which is how the flow moves on when a real country is preselected.
        countrySpinner.setOnItemSelectedListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu is present but empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Shadows the id field; only the menu item ID is compared here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The spinners are compared by reference, so stateSpinner and citySpinner stay null until
        // a real country is chosen and cannot match before then.
        if(parent == countrySpinner)
        {
            CountryDTO selectedCountry=(CountryDTO) countrySpinner.getSelectedItem();

            // The -1 placeholder leaves the country layout in place; any other ID starts loading
            // states and switches to the form.
            if(selectedCountry.ID != -1)
            {
                (new StateTask(this)).execute(selectedCountry.ID, 1, 1);
                // Replaces the whole content view; countrySpinner still points to the detached
                // country spinner, which keeps its selection for saveRegisterUser to read.
                setContentView(R.layout.register_user);
                isCountryDisplayed = false;
                stateSpinner = (Spinner)findViewById(R.id.stateDropdown);
                stateSpinner.setOnItemSelectedListener(this);
                citySpinner = (Spinner) findViewById(R.id.cityDropdown);
                citySpinner.setOnItemSelectedListener(this);
                name = (EditText) findViewById(R.id.firstNameEditText);
                surname = (EditText) findViewById(R.id.lastNameEditText);
                phone = (EditText) findViewById(R.id.phoneNoEditText);
                submitButton = (Button)findViewById(R.id.buttonSave);
                submitButton.setOnClickListener(this);
            }
        }

        else if(parent == stateSpinner){

            // Every state change first resets the city list to the placeholder alone, so cities
            // from a previously chosen state never stay selectable.
            StateDTO selectedState=(StateDTO) stateSpinner.getSelectedItem();

            // The adapter wraps this same list, so adding the placeholder after building the
            // adapter still shows up when the adapter is set on the spinner.
            List<CityDTO> cityDTOs = new ArrayList<CityDTO>();
            ArrayAdapter<CityDTO> cityDTOArrayAdapter = new ArrayAdapter<CityDTO>(this,
                    android.R.layout.simple_spinner_item, cityDTOs);

            CityDTO selectCity = new CityDTO();
            selectCity.ID = -1;
            selectCity.Name = getString(R.string.selectCity);
            cityDTOs.add(selectCity);
            citySpinner.setAdapter(cityDTOArrayAdapter);

            // Cities are requested only for a real state; choosing the "select" entry leaves just
            // the placeholder city.
            if(selectedState.ID != -1)
            {
                (new CityTask(this)).execute(selectedState.ID, 1, 1);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    @Override
    public void onClick(View v) {

        // Application context is used for the toasts so they do not hold on to this activity.
        Context context = getApplicationContext();

        StateDTO selectedState = (StateDTO) stateSpinner.getSelectedItem();
        // The language of the chosen state is saved before validation, so it is stored even when
        // the form is then rejected.
        SharedPreferences agriNewsPreferences = getSharedPreferences("AgriNewsPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = agriNewsPreferences.edit();
        if (selectedState != null) {
            editor.putString("LanguageName", selectedState.langName);
        }
        // apply writes asynchronously; the value is in the in-memory preferences right away for
        // any later reader.
        editor.apply();

        CityDTO selectedCity = (CityDTO) citySpinner.getSelectedItem();

        // A null state or city means the lists have not been filled, which is reported as a
        // connectivity problem rather than a form error.
        if(selectedState != null  && selectedCity != null) {

            // The DTO is filled before validation, so a rejected form still leaves its values in
            // registerUserDTO.
            registerUserDTO.ID = id;
            registerUserDTO.firstName = name.getText().toString();
            registerUserDTO.lastName = surname.getText().toString();
            registerUserDTO.phoneNo = phone.getText().toString();
            registerUserDTO.CityID = selectedCity.ID;

            // Catches empty text fields and the -1 placeholder state or city in one check with a
            // single message.
            if (name.getText().toString().equals("") || surname.getText().toString().equals("")
                    || phone.getText().toString().equals("") || selectedState.ID == -1 || selectedCity.ID == -1) {
                Toast.makeText(context, context.getString(R.string.validateStrings), Toast.LENGTH_SHORT).show();
            }
            else if(phone.length()<10 || phone.getText().toString().equals("0000000000")){
                Toast.makeText(context, context.getString(R.string.phoneLength), Toast.LENGTH_SHORT).show();
            }
             else {

                String registerUserJsonString = gson.toJson(registerUserDTO);
                // Blocks repeat taps while the request is in flight; the button stays unclickable
                // after that.
                submitButton.setClickable(false);
                (new RegisterUserTask(this)).execute(registerUserJsonString, "", "");
            }
        }
        else
            Toast.makeText(this, getString(R.string.noInternetConnection), Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes the server reply as JSON in the shape of RegisterUserDTO and only reads its ID; every
     * other stored value comes from the form and the spinners' current entries.
     */
    public void saveRegisterUser(String responce) {

        if(registerError == false)
            submitButton.setEnabled(false);

        // The registered user's ID is taken from the reply, not from the request, so both the
        // local record and the preferences use the server-assigned value.
        RegisterUserDTO newRegisterUserDTO = gson.fromJson(responce, RegisterUserDTO.class);
        registerUserDTO.ID = newRegisterUserDTO.ID;
        // Country, state and city names are the spinners' toString text, while only the city is
        // also stored by its numeric ID.
        RegisterUser registerUser= new RegisterUser(newRegisterUserDTO.ID, countrySpinner.getSelectedItem().toString(),
                stateSpinner.getSelectedItem().toString(), registerUserDTO.CityID, citySpinner.getSelectedItem().toString(),
                registerUserDTO.firstName, registerUserDTO.lastName, registerUserDTO.phoneNo);

        // The user is saved to the local database before the preferences, so the stored
        // RegisterUserID always refers to a row that has already been written.
        dbHandler.addRegisterUser(registerUser);
        SharedPreferences agriNewsPreferences = getSharedPreferences("AgriNewsPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = agriNewsPreferences.edit();
        editor.putInt("RegisterUserID", newRegisterUserDTO.ID);
        editor.apply();


        Context context = getApplicationContext();
        Toast.makeText(context, context.getString(R.string.RegisteredSuccessfully), Toast.LENGTH_SHORT).show();


        // SplashScreenActivity is started while this activity stays on the back stack.
        Intent intent=new Intent(getApplicationContext(),SplashScreenActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed()
    {
        // On the country step, back moves the whole task to the background instead of finishing
        // this activity.
        if(isCountryDisplayed)
            moveTaskToBack(true);

        else {
            // On the form step, back restores the country layout and starts a fresh country load,
            // because the earlier country spinner was detached from the screen by the layout
            // switch.
            setContentView(R.layout.activity_register);
            isCountryDisplayed = true;
            // With false this moves the task back only when this activity is the root of its task;
            // otherwise the call does nothing and the country step simply shows again.
            moveTaskToBack(false);
            ( new CountryTask(this)).execute(1, 1, 1);
            // The spinner is looked up again because setContentView created new views; the old
            // reference would point to the replaced layout.
            countrySpinner = (Spinner) findViewById(R.id.countryDropdown);
            countrySpinner.setOnItemSelectedListener(this);
        }
    }

    /**
     * A null list stands for a failed load and only shows the connectivity toast, leaving the
     * spinner unchanged.
     */
    public void setCountry (List<CountryDTO> countryDTOs) {

        if(countryDTOs == null)
            Toast.makeText(this, getString(R.string.noInternetConnection), Toast.LENGTH_SHORT).show();
        else
        {
            ArrayAdapter<CountryDTO> countryDTOArrayAdapter = new ArrayAdapter<CountryDTO>(this,
                    android.R.layout.simple_spinner_item, countryDTOs);
            countryDTOArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            countrySpinner.setAdapter(countryDTOArrayAdapter);
            // Preselects the last entry, for example index 4 in a list of five; this selection
            // fires onItemSelected, which moves to the form unless that entry's ID is -1.
            countrySpinner.setSelection(countryDTOs.size() - 1);
        }
    }

    /**
     * Lets code outside the activity show a message without holding a reference to this activity's
     * own context.
     */
    public void displayErrorToast(String toastMessage){

        Toast.makeText(getApplicationContext(), toastMessage ,Toast.LENGTH_SHORT).show();

    }

    @Override
    protected void onStop() {

          super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
