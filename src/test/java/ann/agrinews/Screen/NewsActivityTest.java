/*
 * Drives NewsActivity end to end against a local NewsServer, from a fresh screen that openNews
 * reaches through the splash screen for user 7. Each test taps real views or popup listeners, then
 * calls idle so that task results and toasts arrive before it asserts. Checks look at list rows,
 * the detail fragment, started intents, the latest toast, shared preferences, the news database
 * and what the server recorded. A few tests stop or restart the server to follow offline paths,
 * and some switch the reader's language before reopening the app.
 */
package ann.agrinews.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import ann.agrinews.AppTest;
import ann.agrinews.R;
import ann.agrinews.db.FavNews;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

import newsserver.NewsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest extends AppTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private NewsActivity news;

    @Before
    public void open() {
        // Each test starts from the screen that the splash screen opens, with the first category's
        // first page already loaded.
        news = openNews();
    }

    private List<String> rows() {
        // Builds every adapter row, so banner rows are counted as "AD" alongside the news titles.
        return rowTitles(news.newsListFragment.getListView());
    }

    /**
     * Taps the action-bar button (a second after the last tap), picks the popup item and returns
     * the popup.
     */
    private PopupMenu choose(View button, int itemId) {
        // Advancing the main looper's clock by two seconds makes the tap count as a new one. The
        // popup's listener is then called directly with the chosen item, and idle delivers any
        // task the choice started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        button.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = popup.getMenu().findItem(itemId);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        idle();
        return popup;
    }

    private View openItem(int row) {
        // Row numbers are adapter positions, so they count banner rows too; idle lets the detail
        // fragment fill in before its view is returned.
        shadowOf(news.newsListFragment.getListView()).performItemClick(row);
        idle();
        return news.newsDetailFragment.getView();
    }

    private void submitForm(String text) {
        ((EditText) news.findViewById(R.id.feedBackEditText)).setText(text);
        news.findViewById(R.id.buttonFeedback).performClick();
        idle();
    }

    private Intent nextStarted() {
        // Each call removes the next recorded started intent, so successive calls see the intents
        // in the order they were started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listShowsTitlesPhotosAndAdsAndStoresTheNews() {
        List<String> rows = rows();
        // The list has 13 rows and a banner at index 7, while 10 items end up stored for category
        // 1, so the rows shown are also kept in the database.
        assertEquals(13, rows.size());
        assertEquals("Crop insurance deadline near", rows.get(0));
        assertEquals("AD", rows.get(7));
        assertEquals("New cold storage opens for onion growers", rows.get(12));
        // Row 2 is an item with a photo, so its image view must hold a drawable.
        View photoRow = news.newsListFragment.getListView().getAdapter().getView(2, null, news.newsListFragment.getListView());
        assertNotNull(((ImageView) photoRow.findViewById(R.id.newsImageView)).getDrawable());
        assertEquals(10, NewsActivity.dbHandler.getNewsListForCategory(1).size());
    }

    @Test
    public void choosingACategoryShowsItsNews() {
        // Choosing item 2 of the category popup replaces the list with that category's two items.
        // The popup lists 6 categories, each with an icon.
        PopupMenu popup = choose(news.categoryBtn, 2);
        assertEquals(6, popup.getMenu().size());
        assertNotNull(popup.getMenu().getItem(2).getIcon());
        assertEquals(List.of("Dry spell to continue in the north", "Heavy rain expected over the weekend"), rows());
    }

    @Test
    public void moreAndRefreshFetchTheNextPages() {
        // More appends the next page: the list grows from 13 to 16 rows and confirms with the
        // refreshDone toast.
        news.newsListFragment.getView().findViewById(R.id.moreBtn).performClick();
        idle();
        assertEquals(app.getString(R.string.refreshDone), toast());
        assertEquals(16, rows().size());
        assertEquals("Monsoon arrives early over the western coast", rows().get(14));

        // After one More, a refresh leaves pageId at 3 and the row count at 16.
        news.refreshButton.performClick();
        idle();
        assertEquals(3, news.pageId);
        assertEquals(app.getString(R.string.refreshDone), toast());
        assertEquals(16, rows().size());

        // Switching back to category 1 restarts its list, with its newest item at the top.
        choose(news.categoryBtn, 1);
        assertEquals("Young farmer wins award for water saving", rows().get(0));
    }

    @Test
    public void tappingARowShowsTheItemAndBackReturnsToTheList() {
        // Opening row 1 makes the detail frame visible, with the category label taken from the
        // category list.
        View detail = openItem(1);
        assertEquals(View.VISIBLE, news.frameLayout.getVisibility());
        assertEquals("Organic fair draws large crowds", ((TextView) detail.findViewById(R.id.newsDetailTitle)).getText());
        assertEquals("Front Page", ((TextView) detail.findViewById(R.id.newsDetailCategory)).getText());
        assertTrue(((TextView) detail.findViewById(R.id.newsDetailText)).getText().toString().startsWith("Growers sold"));
        assertTrue(((TextView) detail.findViewById(R.id.newsDetailDate)).getText().length() > 0);
        assertNotNull(((ImageView) openItem(2).findViewById(R.id.newsDetailImage)).getDrawable());

        // Back closes the detail, hides its frame and restores the same 13 rows.
        news.onBackPressed();
        idle();
        assertTrue(news.isListFragment);
        assertEquals(View.GONE, news.frameLayout.getVisibility());
        assertEquals(13, rows().size());
    }

    @Test
    public void likeIsPostedAndThanked() {
        openItem(0).findViewById(R.id.likeButton).performClick();
        idle();
        assertEquals(app.getString(R.string.likeReply), toast());
        // The server counts likes by news id, and row 0 holds item 12.
        assertEquals(Integer.valueOf(1), server.likes.get(12));

        // With the server gone, the like task fails and shows the no-connection toast.
        server.stop();
        news.newsDetailFragment.getView().findViewById(R.id.likeButton).performClick();
        idle();
        assertEquals(app.getString(R.string.noInternetConnection), toast());
    }

    @Test
    public void commentIsSentAndBlankCommentsAreRefused() {
        openItem(0).findViewById(R.id.commentButton).performClick();
        assertEquals(app.getString(R.string.giveComment), ((TextView) news.findViewById(R.id.feedbackTextView)).getText());
        // A whitespace-only comment is refused before any request is made, so the server records
        // nothing.
        submitForm("   ");
        assertEquals(app.getString(R.string.blankFeedback), toast());
        assertTrue(server.comments.isEmpty());

        submitForm(" Good rain / at last ");
        assertEquals(app.getString(R.string.commentSuccessfull), toast());
        // The server receives the user id, the news id and the trimmed text, with the slash passed
        // through unchanged.
        assertEquals(List.of("7", "12", "Good rain / at last"), List.of(server.comments.get(0)));
    }

    @Test
    public void favouritesAreSavedOnceAndListed() throws Exception {
        // With no favourites stored yet, choosing the menu item shows only a toast.
        choose(news.settingButton, R.id.menu_item_fav_news);
        assertEquals(app.getString(R.string.noFaveNews), toast());

        View detail = openItem(4);
        // Two taps on the same item still leave a single favourite in the list.
        detail.findViewById(R.id.favouriteButton).performClick();
        detail.findViewById(R.id.favouriteButton).performClick();
        news.onBackPressed();
        idle();
        choose(news.settingButton, R.id.menu_item_fav_news);
        assertEquals(List.of("Solar pumps for 10,000 farms"), rows());

        detail = openItem(0);
        assertEquals("Solar pumps for 10,000 farms", ((TextView) detail.findViewById(R.id.newsDetailTitle)).getText());

        // A photo kept as raw image bytes is shown too.
        NewsActivity.dbHandler.saveFavNews(new FavNews(50, "Drip kits", "Text", "", "", rawPng()));
        // The favourites list is rebuilt on the next choice, so the new raw-PNG entry appears as
        // row 1.
        news.onBackPressed();
        choose(news.settingButton, R.id.menu_item_fav_news);
        detail = openItem(1);
        assertNotNull(((BitmapDrawable) ((ImageView) detail.findViewById(R.id.newsDetailImage)).getDrawable()).getBitmap());
    }

    @Test
    public void sharingSendsTheTextAndReturningKeepsTheScreen() {
        openItem(0).findViewById(R.id.shareButton).performClick();
        // The chooser intent wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Crop insurance deadline near\n"));

        NewsDetailFragment detail = news.newsDetailFragment;
        // Because share set shareClicked, resuming keeps the same detail fragment and leaves its
        // frame visible.
        news.onResume();
        assertTrue(news.newsDetailFragment == detail);
        assertEquals(View.VISIBLE, news.frameLayout.getVisibility());

        // The settings menu shares the app text rather than an item.
        choose(news.settingButton, R.id.menu_item_share);
        send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(app.getString(R.string.appShare)));
    }

    @Test
    public void feedbackWorkWithUsAndNeedHelpAreSent() {
        // The three forms post to one endpoint. The server records the user id, the trimmed text
        // and a type letter, F, W or H, in that order.
        choose(news.settingButton, R.id.menu_item_feedback);
        submitForm(" ");
        assertEquals(app.getString(R.string.blankFeedback), toast());
        submitForm(" More market prices ");
        assertEquals(app.getString(R.string.feedbackSubmitted), toast());

        choose(news.settingButton, R.id.menu_item_work);
        submitForm("Reporter in Pune");
        assertEquals(app.getString(R.string.workWithUSSubmitted), toast());

        choose(news.settingButton, R.id.menu_item_need_help);
        submitForm("Which seed?");
        assertEquals(app.getString(R.string.needHelpSubmitted), toast());

        assertEquals(List.of("7", "More market prices", "F"), List.of(server.feedback.get(0)));
        assertEquals("W", server.feedback.get(1)[2]);
        assertEquals("H", server.feedback.get(2)[2]);
    }

    @Test
    public void followAndRateOpenTheirAddresses() {
        // Each menu item starts a view intent for its address; nextStarted reads them one at a
        // time.
        choose(news.settingButton, R.id.subMenuFb);
        assertEquals("https://www.facebook.com/AgricultureNewsNetwork", nextStarted().getDataString());
        choose(news.settingButton, R.id.subMenuTwitter);
        assertEquals("https://twitter.com/AgriNewsApp", nextStarted().getDataString());
        choose(news.settingButton, R.id.menu_item_rating);
        assertEquals("market://details?id=ann.agrinews", nextStarted().getDataString());
    }

    @Test
    public void contactTermsAndPrivacyScreensShowTheirText() {
        choose(news.settingButton, R.id.menu_item_contact);
        // started checks that the named screen was the last one launched, and then creates it.
        ContactUsActivity contact = started(ContactUsActivity.class);
        assertEquals(app.getString(R.string.contactUs), contact.menuItemTextDetail.getText().toString());

        choose(news.settingButton, R.id.menu_item_Terms);
        TermsAndConditionActivity terms = started(TermsAndConditionActivity.class);
        assertTrue(terms.menuItemTextDetail.getText().toString().startsWith("TERMS OF USE"));

        choose(news.settingButton, R.id.menu_item_policy);
        PrivacyPolicyActivity policy = started(PrivacyPolicyActivity.class);
        assertTrue(policy.menuItemTextDetail.getText().toString().startsWith("PRIVACY POLICY"));
    }

    @Test
    public void notificationSettingIsSentAndSaved() {
        // The splash screen saved this push id, and the server keys the notification settings by
        // it.
        String gcmId = app.getSharedPreferences("AgriNewsPreferences", 0).getString("GCMId", "");
        choose(news.settingButton, R.id.menu_item_notification);
        NotificationActivity notification = started(NotificationActivity.class);
        // The switch starts checked, so the first save sends true and stores true.
        assertTrue(notification.notificationSwitch.isChecked());
        notification.btnSave.performClick();
        idle();
        assertEquals(Boolean.TRUE, server.notifications.get(gcmId));
        assertEquals(true, app.getSharedPreferences("AgriNewsPreferences", 0).getBoolean("notification", false));

        choose(news.settingButton, R.id.menu_item_notification);
        notification = started(NotificationActivity.class);
        // Toggling the switch and saving sends false, stores it, shows settingsSaved and closes
        // the screen.
        notification.notificationSwitch.performClick();
        notification.btnSave.performClick();
        idle();

        assertEquals(Boolean.FALSE, server.notifications.get(gcmId));
        assertEquals(false, app.getSharedPreferences("AgriNewsPreferences", 0).getBoolean("notification", true));
        assertEquals(app.getString(R.string.settingsSaved), toast());
        assertTrue(notification.isFinishing());
    }

    @Test
    public void offlineListSaysSoAndKeepsTheStoredNews() throws Exception {
        // Offline, a refresh keeps the 13 rows already shown, and opening an item also shows the
        // no-connection toast.
        server.stop();
        news.refreshButton.performClick();
        idle();
        assertEquals(app.getString(R.string.noInternetConnection), toast());
        assertEquals(13, rows().size());
        openItem(0);
        assertEquals(app.getString(R.string.noInternetConnection), toast());

        news.onBackPressed();
        // Visiting category 2 while the server is back stores its news. After the server stops
        // again, choosing it shows those two stored rows.
        server = new NewsServer(port);
        choose(news.categoryBtn, 2);
        choose(news.categoryBtn, 0);
        server.stop();
        choose(news.categoryBtn, 2);
        assertEquals(2, rows().size());
        assertTrue(rows().contains("Dry spell to continue in the north"));
    }

    @Test
    public void newsFollowsTheReadersLanguage() {
        // LanguageName decides the locale: Hindi gives hi, and Bengali gives bn with country IN.
        app.getSharedPreferences("AgriNewsPreferences", 0).edit().putString("LanguageName", "Hindi").commit();
        news = openNews();
        assertEquals("hi", Locale.getDefault().getLanguage());
        assertEquals("hi", news.getResources().getConfiguration().locale.getLanguage());

        app.getSharedPreferences("AgriNewsPreferences", 0).edit().putString("LanguageName", "Bengali").commit();
        openNews();
        assertEquals(new Locale("bn", "IN"), Locale.getDefault());
    }
}
