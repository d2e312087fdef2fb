/*
 * Runs the main news screen. It reads the user ID and language name from saved preferences and
 * applies that language's locale. It shows a list fragment and a detail fragment in two frame
 * layouts and switches between them as items are picked. The category, refresh and settings
 * buttons in the custom action bar lead to reloads, and each reload builds a parameter list and
 * starts a background publish task for the current category and page. The feedback, help,
 * work-with-us and comment forms replace the whole content view with one shared layout. Later,
 * submittedFeedback or the back key rebuilds the fragments, and the public success flags decide
 * which toast appears. createFragment reads defaultCategory and categoryLanguageDTOs, so the
 * category list must already hold at least one entry when it runs.
 */
package ann.agrinews.Screen;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.PopupMenu.OnMenuItemClickListener;
import android.widget.TextView;
import android.widget.Toast;

import ann.agrinews.AgriNewsDTO.CategoryLanguageDTO;
import ann.agrinews.AgriNewsDTO.NewsPublishDTO;
import ann.agrinews.Miscellenous.MySingleton;
import ann.agrinews.R;
import ann.agrinews.Tasks.FeedbackTask;
import ann.agrinews.Tasks.NewsCommentTask;
import ann.agrinews.Tasks.NewsPublishDetailTask;
import ann.agrinews.Tasks.NewsPublishTask;
import ann.agrinews.db.RegisterUserDbHandler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the list fragment's selection listener, the settings popup's item listener and the
 * click listener for the action-bar buttons, so all three routes end in methods of this one
 * activity.
 */
public class NewsActivity extends ActionBarActivity implements NewsListFragment.SelectedItemListener, OnMenuItemClickListener, OnClickListener {

    /**
     * Set to the newest activity in onCreate and handed out by getInstance; it stays null until
     * the first onCreate runs.
     */
    private static NewsActivity instance = null;
    /**
     * Shared static database handler, created in onCreate and then used for category news lists,
     * highest stored news IDs and favourites.
     */
    public static RegisterUserDbHandler dbHandler = null;
    /**
     * Changed only by setCategory, which copies the ID of the first category in the list it
     * receives.
     */
    int catID;
    /**
     * Rebuilt by every passParams call before it is handed to the publish task.
     */
    List<Integer> newsParams;
    /**
     * Set true by the refresh and more buttons before a fetch and cleared by
     * displayRefreshedToast; it is public so other classes can read it.
     */
    public boolean refreshedSucces =false;
    /**
     * Read from preferences in onCreate, 0 when nothing is stored, and sent with every feedback,
     * help, work-with-us and comment submission.
     */
    int registerUserID = 0;
    String langName = "";
    FrameLayout frameLayout = null;
    FrameLayout listFrameLayout = null;
    /**
     * News shown for the current category: first taken from the singleton, later reloaded from the
     * database or replaced through setNewsPublishDTOs.
     */
    List<NewsPublishDTO> newsPublishDTOs = null;
    List<CategoryLanguageDTO> categoryLanguageDTOs = null;
    /**
     * The selected category; createFragment falls back to the first entry of categoryLanguageDTOs
     * while this is null.
     */
    public CategoryLanguageDTO defaultCategory = null;
    NewsListFragment newsListFragment = null;
    NewsDetailFragment newsDetailFragment = null;
    /**
     * True while the list is the visible screen; the back key uses it to choose between moving the
     * task to the background and restoring the list.
     */
    boolean isListFragment = true;
    public boolean noNewsFound = false;
    /**
     * Page number sent to the publish task; a category change and onResume set it to 1, refresh
     * adds one, and the more button sends it unchanged.
     */
    int pageId = 1;
    /**
     * Items asked for per page, 10, shared by all instances.
     */
    static int pageSize = 10;
    Context context = null;
    NewsActivity activity = null;
    /**
     * When true, a selected item goes straight into the detail fragment from its stored data
     * instead of being fetched, because the list then holds favourites from the database.
     */
    boolean isFavNews = false;
    boolean isPrivacyPolicy = false;
    /**
     * Index into categoryLanguageDTOs of the chosen category, taken from the popup item ID;
     * onResume and onBackPressed read the category at this index.
     */
    int itemid = 0;
    List<NewsPublishDTO> newsPublishDTOFavList = null;
    /**
     * These four flags are set when a form is submitted; submittedFeedback shows the toast for the
     * first one set, in the order feedback, work with us, help, comment, and clears only that
     * flag.
     */
    public boolean feedbackSubmitted = false;
    public boolean workWithUsSubmitted = false;
    public boolean needHelpSubmitted = false;
    public boolean commentSuccessFull = false;
    ImageButton categoryBtn = null;

    ImageButton settingButton = null;
    ImageButton refreshButton = null;
    /**
     * Elapsed-realtime time of the last accepted category or settings tap; both buttons share it,
     * so a tap on one also blocks the other for one second.
     */
    private long mLastClickTime = 0;

    /**
     * Returns the activity stored by the latest onCreate, or null if onCreate has not run yet.
     */
    public static NewsActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static instance and the database are set up before any view work, so later steps and
        // other classes can use them.
        instance = this;
        NewsActivity.dbHandler = new RegisterUserDbHandler(this);
        // Prepares the database before any query in this class runs.
        dbHandler.createDatabase();
        context = getApplicationContext();
        activity = this;
        newsParams = new ArrayList<Integer>();

        // Preferences hold the registered user ID and the language name; missing keys give 0 and
        // an empty name.
        SharedPreferences sharedPref = getSharedPreferences("AgriNewsPreferences", Context.MODE_PRIVATE);
        registerUserID = sharedPref.getInt("RegisterUserID", 0);
        // Inflating the layout and reading from the singleton are wrapped so that a failure only
        // prints a trace, and the two lists may then stay null.
        try {

            setContentView(R.layout.activity_news);
            // Cached news and category lists come from the app-wide singleton;
            // createFragment(true) below needs the category list to be non-empty.
            newsPublishDTOs = MySingleton.getInstance().getnewsPublishDTOs_s();
            categoryLanguageDTOs = MySingleton.getInstance().getnewcategoryLanguageDTOs_s();
        } catch (Exception e) {
            e.printStackTrace();
        }
        langName = sharedPref.getString("LanguageName", "");


        Locale locale;
        // Each known name maps to a language code, some with the IN region; Khasi, Manipuri, an
        // empty name and any unlisted name all get an empty-language locale.
        switch (langName) {

            case "Marathi":
                locale = new Locale("mr");
                break;

            case "Bengali":
                locale = new Locale("bn", "IN");
                break;

            case "Bodo":
                locale = new Locale("brx");
                break;

            case "Gujrati":
                locale = new Locale("gu");
                break;

            case "Hindi":
                locale = new Locale("hi");
                break;

            case "Kannada":
                locale = new Locale("kn");
                break;

            case "Kashmiri":
                locale = new Locale("ks");
                break;

            case "Khasi":
                locale = new Locale("");
                break;

            case "Malayalam":
                locale = new Locale("ml");
                break;

            case "Manipuri":
                locale = new Locale("");
                break;

            case "Nepali":
                locale = new Locale("ne");
                break;

            case "Odia":
                locale = new Locale("or");
                break;

            case "Punjabi":
                locale = new Locale("pa", "IN");
                break;

            case "Tamil":
                locale = new Locale("ta", "IN");
                break;

            case "Telgu":
                locale = new Locale("te");
                break;

            default:
                locale = new Locale("");

        }

        // The locale becomes the JVM default and is pushed into the resource configuration, so
        // strings resolved after this point, including the layout that createFragment inflates
        // again, use that language.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, null);
        // Both frames are looked up from this inflation; createFragment inflates again and looks
        // up only frameLayout afresh.
        frameLayout = (FrameLayout) findViewById(R.id.fragmentDetail);
        listFrameLayout = (FrameLayout) findViewById(R.id.listFragmentLayout);
        // On first creation the back-stack pops and the database load in createFragment are
        // skipped, and the fragments get the singleton's news list.
        createFragment(true);


        // The action bar is given a custom view whose three buttons all go to onClick below; if
        // there is no action bar, these button fields stay null.
        ActionBar customActionBar = getSupportActionBar();
        if (customActionBar != null) {
            customActionBar.setDisplayShowCustomEnabled(true);
            customActionBar.setHomeButtonEnabled(false);
            customActionBar.setHomeAsUpIndicator(null);
            customActionBar.setDisplayHomeAsUpEnabled(false);
            customActionBar.setDisplayShowTitleEnabled(false);


            LayoutInflater layoutInfater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mCustomView = layoutInfater.inflate(R.layout.news_action_bar, null);
            customActionBar.setCustomView(mCustomView);
            categoryBtn = (ImageButton) mCustomView.findViewById(R.id.categoryButton);
            refreshButton = (ImageButton) mCustomView.findViewById(R.id.refreshButton);
            settingButton = (ImageButton) mCustomView.findViewById(R.id.settingsButton);
            categoryBtn.setOnClickListener(this);
            refreshButton.setOnClickListener(this);
            settingButton.setOnClickListener(this);

        }

    }


    /**
     * Maps a category's internal name to its menu icon and returns null for any name without one,
     * including those listed together near the end; the caller then leaves that item without an
     * icon. The switch needs a non-null name, which the caller checks first.
     */
    @SuppressWarnings("deprecation")
    public Drawable getIconForCategory(String newsCategory) {


        Drawable drawable = null;

        switch (newsCategory) {
            case "FrontPage":
                drawable = getResources().getDrawable(R.drawable.front_page);
                break;
            case "TopNews":
                drawable = getResources().getDrawable(R.drawable.top_news);
                break;
            case "InternationalNews":
                drawable = getResources().getDrawable(R.drawable.world_news);
                break;
            case "AgroGuide":
                drawable = getResources().getDrawable(R.drawable.agro_salla);
                break;
            case "WeatherReport":
                drawable = getResources().getDrawable(R.drawable.weather);
                break;
            case "MarketCorner":
                drawable = getResources().getDrawable(R.drawable.market);
                break;

            case "Livstock&Dairy":
                drawable = getResources().getDrawable(R.drawable.pashudhan);
                break;
            case "Politics":
                drawable = getResources().getDrawable(R.drawable.politics);
                break;

            case "BusinessNews":
                drawable = getResources().getDrawable(R.drawable.business);
                break;
            case "ClassifiedAds":
                drawable = getResources().getDrawable(R.drawable.classfied);
                break;
            case "GreenCareer":
                drawable = getResources().getDrawable(R.drawable.green_career);
                break;
            case "Amazon Shopping":
                drawable = getResources().getDrawable(R.drawable.amazon);
                break;
            case "Let's Laugh !":
                drawable = getResources().getDrawable(R.drawable.laugh);
                break;

            // These names fall through to default and get no icon.
            case "CountryNews":
            case "SuccessStory":
            case "Innovation-Technology":
            case "Events/Workshops":
            case "Send News/Articles":

            default:
                break;
        }

        return drawable;
    }


    /**
     * Stores the category list and makes its first entry the selected category; an empty list
     * makes get(0) throw IndexOutOfBoundsException.
     */
    public void setCategory(List<CategoryLanguageDTO> categoryLanguageDTOs) {

        this.categoryLanguageDTOs = categoryLanguageDTOs;
        defaultCategory = categoryLanguageDTOs.get(0);
        catID = defaultCategory.ID;

    }

    /**
     * Shows one news item and then hides the list behind the detail. Favourites are put straight
     * into the detail fragment; any other item is fetched by a detail task given the item ID, its
     * language ID and 1.
     */
    @Override
    public void onItemSelected(NewsPublishDTO newsPublishDTO) {

        if (isFavNews) {
            NewsDetailFragment newsDetailFragment = (NewsDetailFragment) activity.getFragmentManager().findFragmentById(R.id.fragmentDetail);
            newsDetailFragment.setNewsPublishDetail(newsPublishDTO);
        } else {
            // Outside favourites the full item comes from the background task, so the detail
            // fragment is filled in later.
            NewsPublishDetailTask newsPublishDetailTask = new NewsPublishDetailTask(this);
            newsPublishDetailTask.execute(newsPublishDTO.ID, newsPublishDTO.LanguageID, 1);
        }

        // Refresh is hidden while a detail is open; onBackPressed shows it again.
        refreshButton.setVisibility(View.INVISIBLE);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        NewsListFragment newsListFragment = (NewsListFragment) fragmentManager.findFragmentById(R.id.listFragmentLayout);
        NewsDetailFragment newsDetailFragmentAdded = (NewsDetailFragment) fragmentManager.findFragmentById(R.id.fragmentDetail);
        // The hide and show, and the change to isListFragment, are committed only when the detail
        // fragment is attached; otherwise the detail frame becomes visible but the list stays in
        // front.
        boolean isAdded = newsDetailFragmentAdded.isAdded();
        frameLayout.setVisibility(View.VISIBLE);
        if (isAdded) {
            fragmentTransaction.hide(newsListFragment);
            fragmentTransaction.show(newsDetailFragmentAdded);
            isListFragment = false;
            fragmentTransaction.commit();
        }
    }

    /**
     * Handles the settings popup items; every branch returns true, so the click counts as handled
     * even for unknown IDs.
     */
    public boolean onMenuItemClick(MenuItem item) {

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (item.getItemId()) {

            case R.id.menu_item_share:

                try {
                    // The shared text is the app-share string followed by the app-link string,
                    // each ending in a newline; any failure to start the chooser is ignored.
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
                    String sAux = context.getString(R.string.appShare) + "\n";
                    sAux = sAux + context.getString(R.string.appLink) + "\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {

                }
                break;


            case R.id.subMenuFb:


                // The first social page opens in a new task that keeps no history; if no app can
                // handle the link, a web store page opens instead.
                Uri uriFacebook = Uri.parse("https://www.facebook.com/AgricultureNewsNetwork");
                Intent goTofacebook = new Intent(Intent.ACTION_VIEW, uriFacebook);
                goTofacebook.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goTofacebook);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=ann.agrinews")));
                }
                break;

            case R.id.subMenuTwitter:
                // The second social page follows the same pattern, and its fallback opens the same
                // address again.
                Uri uriTwitter = Uri.parse("https://twitter.com/AgriNewsApp");
                Intent goToTwitter = new Intent(Intent.ACTION_VIEW, uriTwitter);
                goToTwitter.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToTwitter);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://twitter.com/AgriNewsApp")));
                }
                break;

            case R.id.menu_item_feedback:
                feedback();
                break;

            case R.id.menu_item_rating:

                // Rating first opens the store app through its own scheme and falls back to the
                // web store page when no app handles that scheme.
                Uri uri = Uri.parse("market://details?id=ann.agrinews");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=ann.agrinews")));
                }
                break;

            case R.id.menu_item_contact:

                // Both fragments are hidden before the contact screen starts.
                fragmentTransaction.hide(newsListFragment);
                fragmentTransaction.hide(newsDetailFragment);
                fragmentTransaction.commit();
                Intent contactUsIntent = new Intent(getApplicationContext(), ContactUsActivity.class);
                startActivity(contactUsIntent);
                break;

            case R.id.menu_item_work:
                workWithUs();
                break;

            case R.id.menu_item_Terms:

                Intent termsIntent = new Intent(getBaseContext(), TermsAndConditionActivity.class);
                startActivity(termsIntent);

                break;

            case R.id.menu_item_policy:
                Intent privacyIntent = new Intent(getBaseContext(), PrivacyPolicyActivity.class);
                startActivity(privacyIntent);
                break;

            case R.id.menu_item_need_help:
                needHelp();
                break;

            case R.id.menu_item_fav_news:
                setFavnews();
                break;

            case R.id.menu_item_notification:
                Intent intent = new Intent(getApplicationContext(), NotificationActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }

        return true;
    }


    /**
     * Replaces the content with the shared form layout set up for feedback; the fragments are no
     * longer shown, so isListFragment is cleared and the back key rebuilds the list.
     */
    public void feedback() {
        setContentView(R.layout.feedback);
        TextView feedbackTextView = (TextView) findViewById(R.id.feedbackTextView);
        feedbackTextView.setText(getString(R.string.giveFeedback));
        isListFragment = false;
        Button submitFeedback = (Button) findViewById(R.id.buttonFeedback);
        final EditText feedBackEditText = (EditText) findViewById(R.id.feedBackEditText);

        submitFeedback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                String feedback = feedBackEditText.getText().toString();
                String trimFeedback = feedback.trim();

                // Empty or whitespace-only text only shows a toast; otherwise the trimmed text is
                // sent with the user ID and type F, and the flag tells submittedFeedback which
                // toast to show.
                if (feedback.equals("") || trimFeedback.equals("")) {
                    Context context = getApplicationContext();
                    Toast.makeText(context, context.getString(R.string.blankFeedback), Toast.LENGTH_SHORT).show();
                } else {
                    FeedbackTask feedbackTask = new FeedbackTask(activity);
                    feedbackTask.execute(registerUserID, trimFeedback, "F");
                    feedbackSubmitted = true;
                }
            }
        });
    }

    /**
     * Uses the same form as feedback, with the help hint and type H.
     */
    public void needHelp() {
        isListFragment = false;
        setContentView(R.layout.feedback);
        TextView feedbackTextView = (TextView) findViewById(R.id.feedbackTextView);
        Button submitFeedbackHelp = (Button) findViewById(R.id.buttonFeedback);
        final EditText feedBackEditText = (EditText) findViewById(R.id.feedBackEditText);
        feedbackTextView.setText(getString(R.string.helpHint));
        submitFeedbackHelp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                String feedback = feedBackEditText.getText().toString();
                String trimFeedback = feedback.trim();
                if (feedback.equals("") || trimFeedback.equals("")) {
                    Context context = getApplicationContext();
                    Toast.makeText(context, context.getString(R.string.blankFeedback), Toast.LENGTH_SHORT).show();
                } else {
                    FeedbackTask feedbackTask = new FeedbackTask(activity);
                    feedbackTask.execute(registerUserID, trimFeedback, "H");
                    needHelpSubmitted = true;
                }
            }
        });
    }

    /**
     * Uses the same form with the work-with-us text and type W; here the text field is looked up
     * again on each click.
     */
    public void workWithUs() {

        isListFragment = false;
        setContentView(R.layout.feedback);
        TextView feedbackTextView = (TextView) findViewById(R.id.feedbackTextView);
        feedbackTextView.setText(getString(R.string.WorkWithUS));
        Button submitFeedback = (Button) findViewById(R.id.buttonFeedback);
        submitFeedback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText feedBackEditText = (EditText) findViewById(R.id.feedBackEditText);
                String feedback = feedBackEditText.getText().toString();
                String trimFeedback = feedback.trim();
                if (feedback.equals("") || trimFeedback.equals("")) {
                    Context context = getApplicationContext();
                    Toast.makeText(context, context.getString(R.string.blankFeedback), Toast.LENGTH_SHORT).show();
                } else {
                    FeedbackTask feedbackTask = new FeedbackTask(activity);
                    feedbackTask.execute(registerUserID, trimFeedback, "W");
                    workWithUsSubmitted = true;
                }
            }
        });
    }

    /**
     * Restores the news screen after a form and shows a single success toast chosen from the flags
     * in a fixed order; when no flag is set, no toast appears.
     */
    public void submittedFeedback() {
        setContentView(R.layout.activity_news);
        isListFragment = true;
        // Not the first call, so the old fragments are popped and dropped before new ones are
        // added.
        createFragment(false);
        Context context = getApplicationContext();
        if (feedbackSubmitted) {
            Toast.makeText(context, context.getString(R.string.feedbackSubmitted), Toast.LENGTH_SHORT).show();
            feedbackSubmitted = false;
        } else if (workWithUsSubmitted) {
            Toast.makeText(context, context.getString(R.string.workWithUSSubmitted), Toast.LENGTH_SHORT).show();
            workWithUsSubmitted = false;
        } else if (needHelpSubmitted) {
            Toast.makeText(context, context.getString(R.string.needHelpSubmitted), Toast.LENGTH_SHORT).show();
            needHelpSubmitted = false;
        } else if (commentSuccessFull) {
            Toast.makeText(context, context.getString(R.string.commentSuccessfull), Toast.LENGTH_SHORT).show();
            commentSuccessFull = false;
        }
    }

    /**
     * From the list, the whole task moves to the background instead of finishing. From any other
     * screen, the first category becomes current again, its stored news is reloaded and the
     * fragments are rebuilt.
     */
    public void onBackPressed() {

       // itemid is reset first, so the category used below is always the first one, and onResume
       // later reads that same index.
       itemid = 0;
        refreshButton.setVisibility(View.VISIBLE);
        if (isListFragment) {

            moveTaskToBack(true);

        } else {

            isFavNews = false;
            defaultCategory = categoryLanguageDTOs.get(itemid);
            newsPublishDTOs = dbHandler.getNewsListForCategory(this.defaultCategory.ID);
            // The old list fragment gets the reloaded news before createFragment drops it and
            // builds a new one, which receives the same list.
            this.newsListFragment.setNewsPublishList(newsPublishDTOs, this);
            setContentView(R.layout.activity_news);
            createFragment(false);
            isListFragment = true;
        }

    }

    /**
     * Brings the list forward and fills it with favourites from the database. If there are none,
     * only a toast appears and the list keeps its earlier items, while isFavNews is already true.
     */
    public void setFavnews() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(newsDetailFragment);
        fragmentTransaction.show(newsListFragment);
        fragmentTransaction.commit();
        isFavNews = true;
        newsPublishDTOFavList = dbHandler.displayFavNews();
        if (newsPublishDTOFavList.size() == 0) {
            Toast.makeText(context, context.getString(R.string.noFaveNews), Toast.LENGTH_SHORT).show();
        } else {
            newsListFragment.setNewsPublishList(newsPublishDTOFavList, this);
        }
    }

    public void newsLikeSuccessful() {
        Toast.makeText(this, getString(R.string.likeReply), Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores the new list and passes it to the list fragment if one exists; otherwise only the
     * field changes, and the next createFragment uses it.
     */
    public void setNewsPublishDTOs(List<NewsPublishDTO> newsPublishDTOList) {

        newsPublishDTOs = newsPublishDTOList;
        if (newsListFragment != null) {
            newsListFragment.setNewsPublishList(newsPublishDTOs, this);
        }
    }

    /**
     * On each resume once the fragments exist, the screen is rebuilt for the category at itemid
     * and page 1 of it is requested again, unless the detail fragment marked a share. In that case
     * the mark is cleared, so only the resume right after a share is skipped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // createFragment(true) in onCreate has already set newsDetailFragment, so this branch also
        // runs on the first resume after creation.
        if (newsDetailFragment != null) {
            if (!newsDetailFragment.shareClicked) {
                setContentView(R.layout.activity_news);
                createFragment(false);
                defaultCategory = categoryLanguageDTOs.get(itemid);
                newsListFragment.setCatID(defaultCategory);
                int catMaxID = dbHandler.getMaxNewsId(defaultCategory.ID);
                // The category at itemid starts again from its first page.
                pageId = 1;
                passParams(defaultCategory.ID, catMaxID, pageId, pageSize);
                newsDetailFragment.setNewsPublishDetailCategory(categoryLanguageDTOs);
            } else {
                newsDetailFragment.shareClicked = false;
            }
        }
    }

    /**
     * Values are put in a new list in the order category ID, highest stored news ID, page, page
     * size. For example, category 3, max ID 120, page 1 and size 10 give [3, 120, 1, 10].
     */
    public void passParams(int catId, int newsId, int pageId, int pageSize) {
        newsParams = new ArrayList<Integer>();
        newsParams.add(catId);
        newsParams.add(newsId);
        newsParams.add(pageId);
        newsParams.add(pageSize);

        // Every call starts a new publish task, passing the list as the first argument and two
        // nulls, so repeated taps start several fetches.
        NewsPublishTask newsPublishTask = new NewsPublishTask(activity);
        newsPublishTask.execute(newsParams, null, null);
    }

    /**
     * Rebuilds both fragments inside a newly inflated layout. When firstTime is false, earlier
     * back-stack entries are popped, the references are dropped, and the news is loaded from the
     * database for the current category if the list is null or empty. Both fragments are then
     * added in one transaction and committed.
     */
    public void createFragment(boolean firstTime) {
        setContentView(R.layout.activity_news);
        // If no category has been picked yet, the first one is used; a null or empty category list
        // fails here.
        if (defaultCategory == null) {
            defaultCategory = categoryLanguageDTOs.get(0);
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (!firstTime) {
            // The pops are queued, so they run before the transaction committed below, which is
            // queued after them.
            fragmentManager.popBackStack();
            fragmentManager.popBackStack();
            newsListFragment = null;
            newsDetailFragment = null;

            if (newsPublishDTOs == null || newsPublishDTOs.size() == 0) {
                newsPublishDTOs = NewsActivity.dbHandler.getNewsListForCategory(defaultCategory.ID);
            }

        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();


        if (newsListFragment == null) {
            newsListFragment = new NewsListFragment();
        }
        // The list fragment gets the current category and news list before it is added.
        newsListFragment.setCatID(defaultCategory);
        newsListFragment.setNewsPublishList(newsPublishDTOs, this);
        fragmentTransaction.add(R.id.listFragmentLayout, newsListFragment).addToBackStack(null);

        // A new detail fragment is made on every call, and it gets the full category list.
        newsDetailFragment = new NewsDetailFragment();
        newsDetailFragment.setNewsPublishDetailCategory(categoryLanguageDTOs);
        fragmentTransaction.add(R.id.fragmentDetail, newsDetailFragment).addToBackStack(null);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        // frameLayout has to point into the new content view, because onItemSelected and the
        // category menu change its visibility.
        frameLayout = (FrameLayout) findViewById(R.id.fragmentDetail);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Shows the given text as a short toast using the application context.
     */
    public void displayErrorToast(String toastMessage) {
        Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears the refresh flag, then shows the refresh-done toast.
     */
    public void displayRefreshedToast() {
        refreshedSucces = false;
        Toast.makeText(getApplicationContext(), context.getString(R.string.refreshDone), Toast.LENGTH_SHORT).show();

    }

    public void displayErrorLikeToast() {
        Toast.makeText(getApplicationContext(), context.getString(R.string.noInternetConnection), Toast.LENGTH_SHORT).show();

    }

    /**
     * Handles the action-bar buttons and the more button by view ID; the category and settings
     * taps share one debounce time, while refresh and more have none.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.categoryButton: {
                // ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // The popup is anchored to the category button; the transaction begun above is
                // committed with nothing in it.
                PopupMenu popupMenu = new PopupMenu(this, categoryBtn);
                fragmentTransaction.commit();
                if (categoryLanguageDTOs != null && categoryLanguageDTOs.size() > 0) {

                    CategoryLanguageDTO categoryLanguageDTO;
                    Drawable drawable = null;
                    MenuItem categoryLanguageMenu = null;
                    // Each category becomes a menu item whose ID and order equal its index in
                    // categoryLanguageDTOs, so the click handler can turn an item ID back into a
                    // list index; for example, the third category gets ID 2, and itemid 2 selects
                    // it again.
                    for (int indexCategory = 0; indexCategory < categoryLanguageDTOs.size(); indexCategory++) {
                        categoryLanguageDTO = categoryLanguageDTOs.get(indexCategory);
                        categoryLanguageMenu = popupMenu.getMenu().add(0, indexCategory, indexCategory, categoryLanguageDTO.Name);
                        // An icon is set only when the category and its internal name are present
                        // and the name maps to a drawable.
                        if (categoryLanguageDTO != null && categoryLanguageDTO.NewsCategoryDTO != null) {
                            String iconSouceName = categoryLanguageDTO.NewsCategoryDTO.NewsCatName;
                            drawable = null;
                            if (iconSouceName != null) {
                                drawable = getIconForCategory(iconSouceName);
                            }
                            if (drawable != null) categoryLanguageMenu.setIcon(drawable);
                        }
                    }
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {

                            // The detail frame is hidden while the list is rebuilt for the chosen
                            // category.
                            frameLayout.setVisibility(View.INVISIBLE);
                            itemid = item.getItemId();
                            NewsActivity.this.defaultCategory = categoryLanguageDTOs.get(itemid);
                            // The fragments are rebuilt for the new category, starting from its
                            // stored news, so that it shows even offline.
                            newsPublishDTOs = dbHandler.getNewsListForCategory(defaultCategory.ID);
                            NewsActivity.this.createFragment(false);
                            NewsActivity.this.newsListFragment.setCatID(defaultCategory);
                            // Then page 1 of the new category is requested along with its highest
                            // stored news ID, and the new detail fragment gets the full category
                            // list.
                            int catMaxID = dbHandler.getMaxNewsId(defaultCategory.ID);
                            pageId = 1;
                            passParams(defaultCategory.ID, catMaxID, pageId, pageSize);
                            NewsActivity.this.newsDetailFragment.setNewsPublishDetailCategory(categoryLanguageDTOs);
                            return true;
                        }
                    });
                }
                // force the popup menu to show item icons
                try {
                    // The icon flag is set through reflection on the popup's private helper field
                    // and method; if either one is missing, the exception is only printed and the
                    // menu opens without icons.
                    Field field = popupMenu.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> cls = Class
                            .forName("com.android.internal.view.menu.MenuPopupHelper");
                    Method method = cls
                            .getDeclaredMethod("setForceShowIcon",
                                    boolean.class);
                    method.setAccessible(true);
                    method.invoke(menuPopupHelper, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                popupMenu.show();
                break;
            }

            case R.id.refreshButton:
                // Refresh keeps the current category and sends its highest stored news ID.
                newsListFragment.setCatID(defaultCategory);
                int catMaxID = dbHandler.getMaxNewsId(defaultCategory.ID);
                refreshedSucces =true;
                // Each refresh asks for the next page, so starting from 1, repeated presses
                // request pages 2, 3 and so on, until another category is chosen.
                pageId++;
                passParams(defaultCategory.ID, catMaxID, pageId, pageSize);


                break;

            // Settings inflates its fixed menu and sends item clicks to onMenuItemClick above; the
            // listener and icon flag are set after show is called on the popup.
            case R.id.settingsButton: {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                PopupMenu popupMenu = new PopupMenu(this, settingButton);


                popupMenu.getMenuInflater().inflate(R.menu.menu_news, popupMenu.getMenu());
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(this);

                try {
                    Field field = popupMenu.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> cls = Class
                            .forName("com.android.internal.view.menu.MenuPopupHelper");
                    Method method = cls
                            .getDeclaredMethod("setForceShowIcon",
                                    boolean.class);
                    method.setAccessible(true);
                    method.invoke(menuPopupHelper, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            // More asks for the current page again without changing pageId, using the same
            // category and its highest stored news ID.
            case R.id.moreBtn:
                newsListFragment.setCatID(defaultCategory);
                int mcatMaxID = dbHandler.getMaxNewsId(defaultCategory.ID);
                refreshedSucces =true;
                passParams(defaultCategory.ID, mcatMaxID, pageId, pageSize);
                refreshedSucces =true;

                Toast.makeText(getBaseContext(),"success",Toast.LENGTH_LONG).show();
                break;


        }
    }

    /**
     * Shows the shared form for a comment on the given news ID. newsID is final so the click
     * handler can send it with the user ID and the trimmed text, and commentSuccessFull lets
     * submittedFeedback choose the comment toast.
     */
    public void newsComment(final int newsID) {
        setContentView(R.layout.feedback);
        TextView feedbackTextView = (TextView) findViewById(R.id.feedbackTextView);
        feedbackTextView.setText(getString(R.string.giveComment));
        Button commentButton = (Button) findViewById(R.id.buttonFeedback);

        commentButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText feedBackEditText = (EditText) findViewById(R.id.feedBackEditText);
                String comment = feedBackEditText.getText().toString();
                String trimComment = comment.trim();
                // A blank or whitespace-only comment only shows the blank-text toast and sends
                // nothing.
                if (comment.equals("") || trimComment.equals("")) {
                    Context context = getApplicationContext();
                    Toast.makeText(context, context.getString(R.string.blankFeedback), Toast.LENGTH_SHORT).show();
                } else {
                    NewsCommentTask newsCommentTask = new NewsCommentTask(activity);
                    newsCommentTask.execute(registerUserID, newsID, trimComment);
                    commentSuccessFull = true;
                }
            }
        });
    }

}
