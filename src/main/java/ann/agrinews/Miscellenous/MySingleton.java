/*
 * Hands data from one screen to the next through a process-wide instance. SplashScreenActivity
 * stores the category list and the first news page here before it starts NewsActivity. Both lists
 * stay null until they are set, and a setter replaces the list reference it holds.
 */
package ann.agrinews.Miscellenous;

import ann.agrinews.AgriNewsDTO.CategoryLanguageDTO;
import ann.agrinews.AgriNewsDTO.NewsPublishDTO;

import java.util.List;

/**
 * Hands the categories and the first news page that SplashScreenActivity loaded on to
 * NewsActivity.
 */
public class MySingleton {
    private static MySingleton instance = null;
    private List<NewsPublishDTO> newsPublishDTOs_s = null;
    private List<CategoryLanguageDTO> newcategoryLanguageDTOs_s = null;

    /**
     * The instance is created on the first call, and every later call returns that same instance.
     */
    public static MySingleton getInstance() {
        if (instance == null) {
            instance = new MySingleton();
        }
        return instance;
    }

    public List<NewsPublishDTO> getnewsPublishDTOs_s() {
        return newsPublishDTOs_s;
    }

    public void setnewsPublishDTOs_s(List<NewsPublishDTO> newsPublishDTOs) {
        newsPublishDTOs_s = newsPublishDTOs;
    }

    public List<CategoryLanguageDTO> getnewcategoryLanguageDTOs_s() {
        return newcategoryLanguageDTOs_s;
    }

    public void setnewcategoryLanguageDTOs_s(List<CategoryLanguageDTO> categoryLanguageDTOs) {
        newcategoryLanguageDTOs_s = categoryLanguageDTOs;
    }
}
