/*
 * Checks how NewsListFragment turns pages of news into list rows. Pages of the same category are
 * merged without repeating items, a new category replaces the list, and null is ignored. Every
 * fourth row is an ad, rows stay right when a ListView reuses them, and a raw photo is decoded
 * while the date is stored in the database. news() builds the pages, and shownIds() reads the
 * adapter back with the ad positions left out.
 */
package ann.agrinews.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import ann.agrinews.AgriNewsDTO.CategoryLanguageDTO;
import ann.agrinews.AgriNewsDTO.NewsPublishDTO;
import ann.agrinews.AppTest;
import ann.agrinews.R;
import ann.agrinews.db.RegisterUserDbHandler;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsListFragmentTest {
    /**
     * JUnit makes a new test instance for each test method, so every test starts with an empty
     * fragment and a fresh Robolectric activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final NewsListFragment fragment = new NewsListFragment();

    /**
     * Items keep the order of ids, and each title is "News <id>", which the row check below
     * compares against.
     */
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

    /**
     * Skips every position p where (p + 1) % 4 == 0 (3, 7, 11, ...) as an ad row, so 13 rows give
     * back 10 ids.
     */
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
        // The second page repeats id 4, and the expected 5, 4, 3 shows it is added once and the
        // first page's order is kept.
        fragment.setNewsPublishList(news(1, 4, 3), activity);
        assertEquals(List.of(5, 4, 3), shownIds());

        fragment.setNewsPublishList(news(2, 9), activity);
        assertEquals(List.of(9), shownIds());

        fragment.setNewsPublishList(null, activity);
        assertEquals(List.of(9), shownIds());
    }

    @Test
    public void everyFourthRowIsAnAdAndEveryItemGetsARow() {
        fragment.setNewsPublishList(news(1, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10), activity);
        ListAdapter adapter = fragment.getListAdapter();
        // Ten items take rows 0 to 12 with ads at 3, 7 and 11, so there are 13 rows.
        assertEquals(13, adapter.getCount());
        // The ad at row 3 shifts the items: row 4 holds item index 4 - 1 = 3 (ID 4), and row 12
        // holds index 12 - 3 = 9 (ID 10).
        assertEquals(4, ((NewsPublishDTO) adapter.getItem(4)).ID);
        assertEquals(10, ((NewsPublishDTO) adapter.getItem(12)).ID);
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), shownIds());
        assertTrue(adapter.getView(11, null, null) instanceof AdView);

        // Scrolling a list that shows a few rows at a time reuses them.
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        // Jumping to rows 0, 5, 9 and 2 in a 300 px list brings views that held ads into news
        // positions and the other way round.
        for (int first : new int[]{0, 5, 9, 2}) {
            list.setSelection(first);
            // A ListView makes its child rows only when laid out, so each selection is followed by
            // a measure and layout at a fixed size.
            list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 300);
            for (int i = 0; i < list.getChildCount(); i++) {
                // Child i shows the adapter row at the first visible position plus i.
                int position = list.getFirstVisiblePosition() + i;
                View row = list.getChildAt(i);
                if ((position + 1) % 4 == 0) {
                    assertTrue(row instanceof AdView);
                } else {
                    assertEquals("News " + ((NewsPublishDTO) adapter.getItem(position)).ID,
                            ((TextView) row.findViewById(R.id.newsTitleTextView)).getText().toString());
                }
            }
        }
    }

    @Test
    public void aRawPhotoIsShownAndTheTimeIsStoredAsSent() throws Exception {
        List<NewsPublishDTO> list = news(1, 1);
        list.get(0).photo = AppTest.rawPng();
        list.get(0).date = "2026-12-17T12:30:00";
        CategoryLanguageDTO category = new CategoryLanguageDTO();
        category.ID = 1;
        // The stored news is read back below by category 1, the category set here.
        fragment.setCatID(category);
        fragment.setNewsPublishList(list, activity);

        View row = fragment.getListAdapter().getView(0, null, null);
        // A BitmapDrawable with a bitmap shows that the raw bytes were decoded into an image.
        assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.newsImageView)).getDrawable()).getBitmap());
        // The stored date has a space where the sent value had a 'T'.
        assertEquals("2026-12-17 12:30:00", new RegisterUserDbHandler(activity).getNewsListForCategory(1).get(0).date);
    }
}
