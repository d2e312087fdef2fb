/*
 * Shows one category's news as a list with a banner ad row after every three news rows, and stores
 * the shown items in the local database through RegisterUserDbHandler. Pages arrive through
 * setNewsPublishList, which merges them into the fragment's list and then either builds the
 * adapter or hands the list to the existing one. The More button asks for the next page by
 * starting a NewsPublishTask with the host NewsActivity's category, the highest stored news ID,
 * the next page number and the page size. Tapping a news row passes its item to the host, which
 * must implement SelectedItemListener. onDestroyView drops the list and the adapter, so the next
 * page is treated as the first.
 */
package ann.agrinews.Screen;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ann.agrinews.AgriNewsDTO.CategoryLanguageDTO;
import ann.agrinews.AgriNewsDTO.NewsPublishDTO;
import ann.agrinews.R;
import ann.agrinews.Tasks.NewsPublishTask;
import ann.agrinews.db.RegisterUserDbHandler;
import ann.agrinews.db.SaveNews;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsListFragment extends ListFragment {

    /**
     * Shared by the merge, the adapter and saveNewsToDatabase, and passed to the adapter as the
     * same object. It is null until the first non-empty page arrives, and null again after
     * onDestroyView.
     */
    private List<NewsPublishDTO> newsPublishDTOs = null;
    /**
     * Created in onCreate and again by each setNewsPublishList call that gets past the first
     * check. The More button, the adapter's rows and saveNewsToDatabase all use it.
     */
    RegisterUserDbHandler dbHandler = null;

    public static NewsListFragment newInstance() {
        return new NewsListFragment();
    }

    private SelectedItemListener listener;

    private NewsPublishListAdapter newsPublishListAdapter = null;
    private Activity activity = null;
    /**
     * Category stored with each saved item. It is set from the host's default category when More
     * is tapped, or through setCatID, and it stays 0 until one of these runs.
     */
    int catID=0;

    public void setCatID(CategoryLanguageDTO categoryLanguageDTO) {
        catID = categoryLanguageDTO.ID;
    }

   /**
    * Merges an incoming page into the shown list. A null or empty page is ignored. The first
    * non-empty page is adopted as is, and a page already fully contained returns early. A page
    * from the same category appends only items whose ID is new; one from another category replaces
    * the list.
    */
   public void setNewsPublishList(List<NewsPublishDTO> newsPublishDTOList,
                                  Activity newsactivity) {

       // A null or empty page with no list yet changes nothing, not even activity or dbHandler.
       if(this.newsPublishDTOs != null || (newsPublishDTOList != null && newsPublishDTOList.size() != 0)) {
           if (this.newsPublishDTOs == null && newsPublishDTOList != null && newsPublishDTOList.size() > 0) {
               this.newsPublishDTOs = newsPublishDTOList;
           } else {
               // Here the list always exists, so an empty page also returns, since containsAll of
               // an empty list is true. containsAll compares items with NewsPublishDTO's equals,
               // so a page of equal items returns before anything is redrawn or saved.
               if (this.newsPublishDTOs != null &&
                       (newsPublishDTOList == null || this.newsPublishDTOs.containsAll(newsPublishDTOList)))
                   return;
               else {
                   // Both lists are non-empty at this point, and each list's category is read from
                   // its first item.
                   NewsPublishDTO newsPublishDTO = this.newsPublishDTOs.get(0);
                   NewsPublishDTO newsPublishDTO1 = newsPublishDTOList.get(0);

                   if (newsPublishDTO.catID == newsPublishDTO1.catID) {
                       // Each page item is checked against the whole list by ID, and new items go
                       // to the end in page order. For example, a list with IDs 5, 4 and a page
                       // with 4, 3 becomes 5, 4, 3.
                       for (int indexNews = 0; indexNews < newsPublishDTOList.size(); indexNews++) {
                           NewsPublishDTO newsPublishDTOLoop = newsPublishDTOList.get(indexNews);
                           boolean isAdded = false;
                           for (int indexOld = 0; indexOld < this.newsPublishDTOs.size(); indexOld++) {
                               NewsPublishDTO newsPublishDTOOldLoop = this.newsPublishDTOs.get(indexOld);
                               if (newsPublishDTOOldLoop.ID == newsPublishDTOLoop.ID) {
                                   isAdded = true;
                                   break;
                               }
                           }
                           if (!isAdded)
                               this.newsPublishDTOs.add(newsPublishDTOLoop);
                       }
                   } else {
                       // The page object itself replaces the list, so the adapter then shows only
                       // that page.
                       this.newsPublishDTOs = newsPublishDTOList;
                   }
               }
           }

           // Kept for the Toast, for the adapter's Context and for the More button, which acts
           // only when this is a NewsActivity.
           this.activity = newsactivity;


           dbHandler = new RegisterUserDbHandler(newsactivity);

           // An existing adapter is given the list with fromProcess false, and building a new one
           // does the same. Either way, every item of the list is saved again under catID.
           if (this.newsPublishDTOs != null && this.newsPublishDTOs.size() >= 1) {

               if (this.newsPublishListAdapter != null) {
                   this.newsPublishListAdapter.setNewsPublishDTOs(this.newsPublishDTOs, false);
                   this.newsPublishListAdapter.notifyDataSetChanged();
               } else
                   setNewsAdapter();
           } else {
               Toast.makeText(this.activity,
                       this.activity.getString(R.string.noNewsFound),
                       Toast.LENGTH_SHORT).show();
           }
       }
    }
    /**
     * Counts the fragments constructed in this process; nothing in this class reads it.
     */
    static int count=0;
    public NewsListFragment(){
        count++;


    }
    @Override
    public void onCreate(Bundle savedInstanceState) {


        // onAttach runs before onCreate, so getActivity already returns the host here.
        dbHandler = new RegisterUserDbHandler(this.getActivity());

        super.onCreate(savedInstanceState);


    }
    Button moreBtn;
    NewsActivity newsActivity;
    List<Integer> newsParams;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_list_fragment, container,
                false);
        moreBtn = (Button) view.findViewById(R.id.moreBtn);
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap raises the host's pageId before the task starts, so repeated taps ask
                // for later pages.
                if (activity instanceof NewsActivity) {
                    newsActivity = (NewsActivity) activity;
                        setCatID(newsActivity.defaultCategory);

                    // The task gets [category ID, highest stored ID, page, page size] in that
                    // order. For example, category 2 with a stored maximum of 140, page 1 and size
                    // 10 sends [2, 140, 2, 10].
                    int mcatMaxID = dbHandler.getMaxNewsId(newsActivity.defaultCategory.ID);
                    newsActivity.refreshedSucces = true;
                    newsParams = new ArrayList<Integer>();

                    newsParams.add(newsActivity.defaultCategory.ID);
                    newsParams.add(mcatMaxID);
                    newsActivity.pageId = newsActivity.pageId + 1;
                    newsParams.add(newsActivity.pageId);
                    newsParams.add(newsActivity.pageSize);

                    // The list goes in as the first task argument, and the two nulls fill the
                    // further argument slots.
                    new NewsPublishTask(activity).execute(newsParams, null, null);
                }


            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {


        super.onActivityCreated(savedInstanceState);
        // The adapter needs the host as its Context, so activity is set before setNewsAdapter.
        // With no list yet, the list is left without an adapter.
        activity = this.getActivity();
        setNewsAdapter();

    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        // A host that does not implement the listener fails here, at attach time, rather than on
        // the first row tap.
        if (!(activity instanceof SelectedItemListener)) {
            throw new ClassCastException(activity.toString()
                    + " must implement NewsListFragment.OnItemSelectedListener");
        }

        listener = (SelectedItemListener) activity;

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        // getItem skips ad rows when mapping a position, so row 5 gives item 4.
        NewsPublishDTO newsPublishDTO = (NewsPublishDTO) this.getListAdapter().getItem(position);

        listener.onItemSelected(newsPublishDTO);

        super.onListItemClick(l, v, position, id);
    }


    @Override
    public void onResume() {

        super.onResume();
        // On return to the screen the list is handed over with fromProcess true, so nothing is
        // saved again.
        if (this.newsPublishListAdapter != null) {
            this.newsPublishListAdapter.setNewsPublishDTOs(this.newsPublishDTOs, true);
            this.newsPublishListAdapter.notifyDataSetChanged();
        }

    }




    /**
     * Implemented by the host activity, which receives the news item of the tapped row.
     */
    public interface SelectedItemListener {
        abstract public void onItemSelected(NewsPublishDTO newsPublishDTO);
    }

    /**
     * Interleaves ads with news. A position p is an ad row when p + 1 is a multiple of 4, and the
     * news index is p minus (p + 1) / 4. So rows 0 to 2 show items 0 to 2, row 3 is an ad, and row
     * 4 shows item 3.
     */
    public class NewsPublishListAdapter extends ArrayAdapter<NewsPublishDTO> {
        List<NewsPublishDTO> newsPublishDTOs = null;
        Context context = null;


        /**
         * With fromProcess false, building the adapter saves the fragment's list. The third
         * argument goes to ArrayAdapter as its text view ID, and getView is overridden, so
         * ArrayAdapter's own row binding is not used.
         */
        public NewsPublishListAdapter(Context context, int rowlayoutResourceId,
                                      int listLayoutResourceid, List<NewsPublishDTO> newsPublishDTOs, boolean fromProcess) throws ParseException {
            super(context, rowlayoutResourceId, listLayoutResourceid,
                    newsPublishDTOs);
            this.newsPublishDTOs = newsPublishDTOs;
            this.context = context;
            saveNewsToDatabase(fromProcess);


        }

        /**
         * A null list is ignored and the old one kept.
         */
        public void setNewsPublishDTOs(List<NewsPublishDTO> newsPublishDTOs, boolean fromProcess) {
            if (newsPublishDTOs != null) {
                this.newsPublishDTOs = newsPublishDTOs;
                NewsPublishListAdapter.this.notifyDataSetChanged();
                saveNewsToDatabase(fromProcess);
            }
        }

        @Override
        public NewsPublishDTO getItem(int position) {
            // Math.abs has no effect for the non-negative positions a list passes in. For example,
            // position 6 gives 7 / 4 = 1 and so item 5.
            int quotient = Math.abs((position + 1) / 4);
            int newsPosition = position - quotient;
            return newsPublishDTOs.get(newsPosition);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View v = convertView;
            if ((position + 1) % 4 == 0)  // here we set the position where we want to place Ad
            {
                // A recycled ad view is returned as is, so each AdView loads an ad only when it is
                // created.
                if (convertView == null) {

                    final AdView newsAdView = new AdView(this.context);

                    newsAdView.setAdSize(AdSize.SMART_BANNER);
                    newsAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

                    float density = this.context.getResources().getDisplayMetrics().density;

                    // The banner height in dp is scaled by the screen density. For example, 50 dp
                    // at density 2.0 gives 100 pixels.
                    int height = Math.round(com.google.ads.AdSize.BANNER.getHeight() * density);
                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, height);
                    newsAdView.setLayoutParams(layoutParams);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // Start loading the ad.
                    newsAdView.loadAd(adRequest);
                    v = newsAdView;

                }

            } else {


                // first check to see if the view is null. if so, we have to inflate it.
                // to inflate it basically means to render, or show, the view.


                if (!(convertView instanceof AdView)) {
                    // A recycled AdView passed in at a news position is returned untouched,
                    // because the rows are filled only inside this check.
                    if (convertView == null) {

                        LayoutInflater inflater = (LayoutInflater) this.context
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        v = inflater.inflate(R.layout.news_list_row, parent, false);
                    } else {
                        v = convertView;
                    }

                    // Rows are filled only while the database holds at least one news item;
                    // otherwise the row's views are left as they are.
                    if (dbHandler.getNewsCount() > 0) {

                        int newNewsPosition = position - Math
                                .abs((position + 1) / 4);
                        TextView newsTitleTextView = (TextView) v
                                .findViewById(R.id.newsTitleTextView);
                        newsTitleTextView
                                .setText(newsPublishDTOs.get(newNewsPosition).Title);

                        // The image is set only when the item has a photo, and
                        // NewsDetailFragment.decodePhoto turns the bytes into a bitmap.
                        if(newsPublishDTOs.get(newNewsPosition).photo != null) {

                            ImageView newsImage = (ImageView) v.findViewById(R.id.newsImageView);
                            byte[] imageData = newsPublishDTOs.get(newNewsPosition).photo;
                            newsImage.setImageBitmap(NewsDetailFragment.decodePhoto(imageData));

                        }

                    }
                }
            }
            return v;
        }


        /**
         * Ad rows and news rows are of different types, so the list reuses a row only at a
         * position of its own kind.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 marks the ad rows at 3, 7, 11 and so on, using the same test as getView.
            return (position + 1) % 4 == 0 ? 1 : 0;
        }

        @Override
        public int getCount() {
            int newsCount = this.newsPublishDTOs.size();
            // One ad row after every three news rows. For example, 3 items give 4 rows, and 7 items
            // give 7 + 2 = 9 rows, with ads at 3 and 7.
            return newsCount + Math.abs(newsCount / 3);
        }

    }

    /**
     * Writes every item of the fragment's list, not the adapter's, when fromProcess is false.
     * Items are stored under catID, the category that the fragment shows.
     */
    private void saveNewsToDatabase(boolean fromProcess) {
        // Nothing is written when fromProcess is true, as on resume.
        if (!fromProcess) {
                // date is kept across iterations, so an item with a null or unparsable date is
                // saved with the date of the item before it, or with null for the first item.
                Date date = null;
                for (int indexNews = 0; indexNews < this.newsPublishDTOs.size(); indexNews++) {
                    NewsPublishDTO newsPublishDTO = this.newsPublishDTOs.get(indexNews);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        String str = newsPublishDTO.date;
                        if (str != null) {
                            // A 'T' between date and time, as in ISO 8601 text, becomes a space to
                            // match the pattern. parse reads from the start and ignores any text
                            // after the seconds.
                            str = str.replace('T', ' ');
                            date = simpleDateFormat.parse(str);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SaveNews saveNews = new SaveNews(
                            newsPublishDTO.ID,
                            newsPublishDTO.Title,
                            newsPublishDTO.LanguageID, catID, date, newsPublishDTO.photo);

                    dbHandler.saveNews(saveNews);
                }
            }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that the next setNewsPublishList treats its page as the first and builds a
        // new adapter.
        this.newsPublishDTOs = null;
        this.newsPublishListAdapter = null;
    }

    /**
     * Does nothing while the list is null, and building the adapter saves the whole list because
     * fromProcess is false.
     */
    private void setNewsAdapter() {
        if (this.newsPublishDTOs != null) {
            try {
                this.newsPublishListAdapter = new NewsPublishListAdapter(
                        this.activity, R.layout.news_list_row, android.R.layout.simple_list_item_1,
                        this.newsPublishDTOs, false);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            setListAdapter(this.newsPublishListAdapter);
        }

    }




}
