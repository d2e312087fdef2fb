package ann.agrinews.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import ann.agrinews.AppTest;
import ann.agrinews.R;
import ann.agrinews.Tasks.CityTask;
import ann.agrinews.db.RegisterUserDbHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTest {
    /**
     * The application context gives the strings, the preferences and the database the checks read.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Opens registration and picks the country, state and city at these spinner positions.
     */
    private RegisterActivity pick(int country, int state, int city) {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        idle();
        register.countrySpinner.setSelection(country);
        idle();
        register.stateSpinner.setSelection(state);
        idle();
        register.citySpinner.setSelection(city);
        idle();
        return register;
    }

    @Test
    public void registeringSavesTheUserAndStartsAgain() {
        RegisterActivity register = pick(0, 0, 1);
        assertEquals("Nashik", register.citySpinner.getSelectedItem().toString());
        register.name.setText("Asha");
        register.surname.setText("Patil");
        register.phone.setText("9876543210");
        register.submitButton.performClick();
        idle();

        // The server stores the posted JSON body as it came and adds an ID equal to the number of
        // users so far.
        assertEquals("Patil", server.users.get(0).get("lastName").getAsString());
        assertEquals(112, server.users.get(0).get("CityID").getAsInt());
        int id = server.users.get(0).get("ID").getAsInt();
        // These are the preferences the app writes, opened in mode 0 (private).
        SharedPreferences preferences = app.getSharedPreferences("AgriNewsPreferences", 0);
        assertEquals(id, preferences.getInt("RegisterUserID", 0));
        assertEquals("Marathi", preferences.getString("LanguageName", ""));
        assertEquals(id, new RegisterUserDbHandler(app).getUserId());
        // started() expects the splash screen to be the activity opened next.
        started(SplashScreenActivity.class);
    }

    @Test
    public void emptyFieldsAndShortPhoneNumbersAreRefused() {
        // The surname is left empty, so the first click must give the validateStrings message.
        RegisterActivity register = pick(0, 0, 0);
        register.name.setText("Asha");
        register.phone.setText("9876543210");
        register.submitButton.performClick();
        assertEquals(app.getString(R.string.validateStrings), toast());

        register.surname.setText("Patil");
        // A five-digit phone number passes the empty-field check and fails only on length.
        register.phone.setText("98765");
        register.submitButton.performClick();
        assertEquals(app.getString(R.string.phoneLength), toast());
        assertTrue(server.users.isEmpty());
    }

    @Test
    public void countriesWithoutStatesAndStatesWithoutCitiesSaySo() throws Exception {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        idle();
        // Position 2 is a country with no states, and the state spinner keeps one entry.
        register.countrySpinner.setSelection(2);
        idle();
        assertEquals(app.getString(R.string.noStates), toast());
        assertEquals(1, register.stateSpinner.getCount());

        register = pick(0, 2, 0);
        assertEquals(app.getString(R.string.noCities), toast());
        assertEquals(1, register.citySpinner.getCount());

        // The reply for a state without cities arrives after the cities of the one chosen before.
        register = pick(0, 0, 1);
        new CityTask(register).execute(13);
        idle();
        // The later, empty reply wins, so the city list from the state chosen before is dropped.
        assertEquals(1, register.citySpinner.getCount());

        // An empty reply also means no cities.
        register = pick(0, 0, 1);
        answerWith("");
        // Clears the toasts from pick() so the check reads the one caused by this selection.
        ShadowToast.reset();
        register.stateSpinner.setSelection(1);
        idle();
        assertEquals(app.getString(R.string.noCities), toast());
        assertEquals(1, register.citySpinner.getCount());
    }
}
