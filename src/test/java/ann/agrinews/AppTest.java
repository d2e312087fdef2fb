package ann.agrinews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import ann.agrinews.Screen.NewsActivity;
import ann.agrinews.Screen.SplashScreenActivity;
import ann.agrinews.db.RegisterUser;
import ann.agrinews.db.RegisterUserDbHandler;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app against the server stand-in on the port that R.string.host names. Tasks run at once
 * on the calling thread, and idle() delivers their results.
 */
public abstract class AppTest {
    protected NewsServer server;

    @Before
    public void startServer() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = new NewsServer(URI.create(RuntimeEnvironment.getApplication().getString(R.string.host)).getPort());
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The activity that the app started last, created and resumed as the host would.
     */
    protected static <T extends Activity> T started(Class<T> type) {
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Starts the app for a registered user (id 7, Maharashtra) and returns the news screen it opens.
     */
    protected static NewsActivity openNews() {
        new RegisterUserDbHandler(RuntimeEnvironment.getApplication()).addRegisterUser(
                new RegisterUser(7, "India", "Maharashtra", 111, "Pune", "Asha", "Patil", "9876543210"));
        RuntimeEnvironment.getApplication().getSharedPreferences("AgriNewsPreferences", 0).edit()
                .putInt("RegisterUserID", 7).commit();
        Robolectric.setupActivity(SplashScreenActivity.class);
        return started(NewsActivity.class);
    }

    /**
     * The titles that the news list's rows show, with "AD" for a banner row.
     */
    protected static List<String> rowTitles(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView title = (TextView) row.findViewById(R.id.newsTitleTextView);
            titles.add(title == null ? "AD" : title.getText().toString());
        }
        return titles;
    }
}
