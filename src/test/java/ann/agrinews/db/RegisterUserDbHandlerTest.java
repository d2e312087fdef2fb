/*
 * Checks RegisterUserDbHandler's news store and user insert. saveNews keeps the first item saved
 * for an ID, and clearData removes news older than seven days. getMaxNewsId then reports the
 * newest ID left, and adding a user leaves getUserId working.
 */
package ann.agrinews.db;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegisterUserDbHandlerTest {
    private final RegisterUserDbHandler db = new RegisterUserDbHandler(RuntimeEnvironment.getApplication());

    private static Date daysAgo(int days) {
        // The 24L makes the product a long: from 25 days on, the millisecond count would overflow
        // an int.
        return new Date(System.currentTimeMillis() - days * 24L * 3600 * 1000);
    }

    @Test
    public void newsIsSavedOncePerIdAndPurgedAfterSevenDays() {
        db.saveNews(new SaveNews(1, "Recent", 1, 3, daysAgo(6), null));
        // Same ID 1, so this is dropped and "Recent" stays stored.
        db.saveNews(new SaveNews(1, "Recent again", 1, 3, daysAgo(1), null));
        db.saveNews(new SaveNews(2, "Old", 1, 3, daysAgo(8), null));
        assertEquals(2, db.getNewsListForCategory(3).size());
        assertEquals("Old", db.getNewsListForCategory(3).get(0).Title);

        // Removes the eight-day-old item and keeps the six-day-old one.
        db.clearData();
        assertEquals(1, db.getNewsListForCategory(3).size());
        assertEquals("Recent", db.getNewsListForCategory(3).get(0).Title);
        // ID 2 is gone, so the highest ID left is 1.
        assertEquals(1, db.getMaxNewsId(3));
    }

    @Test
    public void theHandlerStillWorksAfterAUserIsAdded() {
        db.addRegisterUser(new RegisterUser(7, "India", "Maharashtra", 111, "Pune", "Asha", "Patil", "9876543210"));
        assertEquals(7, db.getUserId());
    }
}
