package ann.agrinews.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.SpinnerAdapter;

import ann.agrinews.AppTest;
import ann.agrinews.R;
import ann.agrinews.db.RegisterUserDbHandler;
import ann.agrinews.db.SaveNews;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void newUserIsSentToRegistration() {
        Robolectric.setupActivity(SplashScreenActivity.class);
        RegisterActivity register = started(RegisterActivity.class);
        SpinnerAdapter countries = register.countrySpinner.getAdapter();
        assertEquals(4, countries.getCount());
        assertEquals("India", countries.getItem(0).toString());
    }

    @Test
    public void registeredUserSeesFirstCategoryNews() {
        Context app = RuntimeEnvironment.getApplication();
        // Ten days is past the seven-day purge age that RegisterUserDbHandlerTest checks, so this
        // item must be gone once the app starts.
        long tenDaysAgo = System.currentTimeMillis() - 10L * 24 * 3600 * 1000;
        new RegisterUserDbHandler(app).saveNews(new SaveNews(99, "Old", 1, 1, new Date(tenDaysAgo), null));

        NewsActivity news = openNews();

        // The server keeps the value posted for a push id under the id the app saved in its
        // preferences.
        String gcmId = app.getSharedPreferences("AgriNewsPreferences", 0).getString("GCMId", "");
        assertEquals("7", server.pushIds.get(gcmId));
        assertEquals("Front Page", news.categoryLanguageDTOs.get(0).Name);
        List<String> rows = rowTitles(news.newsListFragment.getListView());
        assertEquals("Crop insurance deadline near", rows.get(0));
        // Row 3 is the first ad row, by the every-fourth-row rule.
        assertEquals("AD", rows.get(3));
        assertTrue(!rows.contains("Old"));
        assertEquals(6, NewsActivity.dbHandler.getCategoryListCount());
    }

    @Test
    public void offlineStartReadsCategoriesAndNewsFromTheDatabase() throws Exception {
        // Runs one online start first so the database holds categories and news, then stops the
        // server so the next start cannot reach it.
        openNews();
        server.stop();

        Robolectric.setupActivity(SplashScreenActivity.class);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.noInternetConnection), toast());
        NewsActivity news = started(NewsActivity.class);

        assertEquals(6, news.categoryLanguageDTOs.size());
        assertEquals("Front Page", news.categoryLanguageDTOs.get(0).Name);
        List<String> rows = rowTitles(news.newsListFragment.getListView());
        // Thirteen rows are ten stored news items plus ads at rows 3, 7 and 11.
        assertEquals(13, rows.size());
        assertTrue(rows.contains("Crop insurance deadline near"));

        // A reply that is not JSON leads to the same stored categories.
        answerWith("Service Unavailable");
        // Clears the toast from the first offline start so the check reads the toast from this
        // start.
        ShadowToast.reset();
        Robolectric.setupActivity(SplashScreenActivity.class);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.noInternetConnection), toast());
        assertEquals(6, started(NewsActivity.class).categoryLanguageDTOs.size());
    }
}
