package ann.agrinews.Screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import ann.agrinews.AgriNewsDTO.CategoryLanguageDTO;
import ann.agrinews.AgriNewsDTO.NewsPublishDTO;
import ann.agrinews.Miscellenous.MySingleton;
import ann.agrinews.R;
import ann.agrinews.Tasks.NewsCategoryTask;
import ann.agrinews.Tasks.NewsPublishTask;
import ann.agrinews.Tasks.RegisterGSMTask;
import ann.agrinews.db.CategoryLangList;
import ann.agrinews.db.CategoryList;
import ann.agrinews.db.RegisterUserDbHandler;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.Arrays;
import java.util.List;

/**
 * Launcher. An unregistered user is sent to RegisterActivity. For a registered user it purges old
 * news, registers the push id, loads the categories and the first category's news, and then opens
 * NewsActivity with them.
 */
public class SplashScreenActivity extends Activity {

    RegisterUserDbHandler dbHandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        dbHandler = new RegisterUserDbHandler(this);

        if (dbHandler.getUserCount() == 0) {
            startActivity(new Intent(this, RegisterActivity.class));
            finish();
            return;
        }

        dbHandler.clearData();
        int registerUserID = dbHandler.getUserId();
        String gcmId = GoogleCloudMessaging.getInstance(this).register(getString(R.string.gcmSenderId));
        SharedPreferences sharedPref = getSharedPreferences("AgriNewsPreferences", Context.MODE_PRIVATE);
        sharedPref.edit().putString("GCMId", gcmId).apply();
        new RegisterGSMTask(this).execute(gcmId, registerUserID);
        new NewsCategoryTask(this).execute(registerUserID);
    }

    /**
     * Called by NewsCategoryTask. The categories are stored only when the database holds none yet,
     * then the first category's news is fetched.
     */
    public void setCategory(List<CategoryLanguageDTO> categoryLanguageDTOs) {
        MySingleton.getInstance().setnewcategoryLanguageDTOs_s(categoryLanguageDTOs);
        if (dbHandler.getCategoryLangListCount() == 0 && dbHandler.getCategoryListCount() == 0) {
            for (CategoryLanguageDTO categoryLanguageDTO : categoryLanguageDTOs) {
                dbHandler.saveCatLangList(new CategoryLangList(categoryLanguageDTO.ID, categoryLanguageDTO.Name));
                dbHandler.saveCategories(new CategoryList(categoryLanguageDTO.NewsCategoryDTO.ID,
                        categoryLanguageDTO.NewsCategoryDTO.NewsCatName));
            }
        }
        int catID = categoryLanguageDTOs.get(0).ID;
        List<Integer> newsParams = Arrays.asList(catID, dbHandler.getMaxNewsId(catID), 1, NewsActivity.pageSize);
        new NewsPublishTask(this).execute(newsParams);
    }

    /**
     * Called by NewsPublishTask, with null when offline; the first category's stored news is used
     * then.
     */
    public void saveNews(List<NewsPublishDTO> newsPublishDTOs) {
        if (newsPublishDTOs == null) {
            int catID = MySingleton.getInstance().getnewcategoryLanguageDTOs_s().get(0).ID;
            newsPublishDTOs = dbHandler.getNewsListForCategory(catID);
        }
        MySingleton.getInstance().setnewsPublishDTOs_s(newsPublishDTOs);
        startActivity(new Intent(this, NewsActivity.class));
        finish();
    }
}
