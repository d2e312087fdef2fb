package ann.agrinews.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListAdapter;

import ann.agrinews.AgriNewsDTO.NewsPublishDTO;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsListFragmentTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final NewsListFragment fragment = new NewsListFragment();

    private static List<NewsPublishDTO> news(int catID, int... ids) {
        List<NewsPublishDTO> list = new ArrayList<>();
        for (int id : ids) {
            NewsPublishDTO dto = new NewsPublishDTO();
            dto.ID = id;
            dto.catID = catID;
            dto.Title = "News " + id;
            list.add(dto);
        }
        return list;
    }

    private List<Integer> shownIds() {
        ListAdapter adapter = fragment.getListAdapter();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if ((i + 1) % 4 != 0) {
                ids.add(((NewsPublishDTO) adapter.getItem(i)).ID);
            }
        }
        return ids;
    }

    @Test
    public void aPageOfTheSameCategoryAddsOnlyNewItemsAndAnotherCategoryReplacesTheList() {
        fragment.setNewsPublishList(news(1, 5, 4), activity);
        fragment.setNewsPublishList(news(1, 4, 3), activity);
        assertEquals(List.of(5, 4, 3), shownIds());

        fragment.setNewsPublishList(news(2, 9), activity);
        assertEquals(List.of(9), shownIds());
    }

    @Test
    public void everyFourthRowIsAnAdAndEveryItemGetsARow() {
        fragment.setNewsPublishList(news(1, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10), activity);
        ListAdapter adapter = fragment.getListAdapter();
        assertEquals(13, adapter.getCount());
        assertEquals(4, ((NewsPublishDTO) adapter.getItem(4)).ID);
        assertEquals(10, ((NewsPublishDTO) adapter.getItem(12)).ID);
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), shownIds());
        assertTrue(adapter.getView(11, null, null) instanceof AdView);
    }
}
