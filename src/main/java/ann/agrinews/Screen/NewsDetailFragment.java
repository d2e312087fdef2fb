/*
 * Callers pass in the category list and the item through the two setters, in either order. The
 * item is drawn when its setter runs if the view already exists, or otherwise in onActivityCreated
 * once the view does. Drawing resolves the item's catID to a category name and decodes the photo
 * through decodePhoto, which list rows use too. Each button tap acts on the item set last: it
 * starts a like task, opens the host activity's comment form, writes a favourite row, or opens a
 * share chooser.
 */
package ann.agrinews.Screen;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ann.agrinews.AgriNewsDTO.CategoryLanguageDTO;
import ann.agrinews.AgriNewsDTO.NewsPublishDTO;
import ann.agrinews.R;
import ann.agrinews.Tasks.LikeTask;
import ann.agrinews.db.FavNews;

import java.util.List;

/**
 * Shows one news item, with like, comment, favourite and share controls.
 */
public class NewsDetailFragment extends Fragment implements View.OnClickListener {

    /**
     * Set when the share chooser opens, so that NewsActivity.onResume keeps the screen as it is.
     */
    public boolean shareClicked = false;
    /**
     * Every button handler reads this item's fields, so it must be set before the buttons can be
     * tapped.
     */
    NewsPublishDTO newsPublishDTO = null;
    /**
     * Used only to turn catID into a label. While it is null, the category text and a saved
     * favourite's category are both "".
     */
    List<CategoryLanguageDTO> categoryLanguageDTOs = null;

    public void setNewsPublishDetailCategory(List<CategoryLanguageDTO> categoryLanguageDTOs) {
        this.categoryLanguageDTOs = categoryLanguageDTOs;
    }

    /**
     * Draws the item at once only when the view exists; otherwise onActivityCreated draws it
     * later.
     */
    public void setNewsPublishDetail(NewsPublishDTO newsPublishDTO) {
        this.newsPublishDTO = newsPublishDTO;
        if (getView() != null) {
            showNewsPublishDetail();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_detail_fragment, container, false);
        view.findViewById(R.id.likeButton).setOnClickListener(this);
        view.findViewById(R.id.commentButton).setOnClickListener(this);
        view.findViewById(R.id.favouriteButton).setOnClickListener(this);
        view.findViewById(R.id.shareButton).setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers an item set before the view was inflated, which the setter could not draw then.
        if (newsPublishDTO != null && getView() != null) {
            showNewsPublishDetail();
        }
    }

    /**
     * The Name of the category whose ID is the item's catID, or "" when none matches.
     */
    String getCategoryName() {
        if (categoryLanguageDTOs != null) {
            for (CategoryLanguageDTO categoryLanguageDTO : categoryLanguageDTOs) {
                // The first match wins, so if IDs repeat, the name comes from the earliest entry
                // in list order.
                if (categoryLanguageDTO.ID == newsPublishDTO.catID) {
                    return categoryLanguageDTO.Name;
                }
            }
        }
        return "";
    }

    private void showNewsPublishDetail() {
        View view = getView();
        ((TextView) view.findViewById(R.id.newsDetailTitle)).setText(newsPublishDTO.Title);
        ((TextView) view.findViewById(R.id.newsDetailDate)).setText(newsPublishDTO.date);
        ((TextView) view.findViewById(R.id.newsDetailCategory)).setText(getCategoryName());
        ((TextView) view.findViewById(R.id.newsDetailText)).setText(newsPublishDTO.NewsTextPart1);
        ImageView newsImage = (ImageView) view.findViewById(R.id.newsDetailImage);
        byte[] imageData = newsPublishDTO.photo;
        // A null photo clears the image view, so the previous item's picture does not stay on
        // screen.
        newsImage.setImageBitmap(imageData == null ? null : decodePhoto(imageData));
    }

    /**
     * Photos are expected Base64-encoded. If they are not Base64, or the decoded bytes do not form
     * a bitmap, the raw bytes are tried as image data. The list rows show photos through this too.
     */
    static Bitmap decodePhoto(byte[] imageData) {
        Bitmap bmp = null;
        try {
            // Base64.DEFAULT tolerates line breaks in the text. Bytes outside the Base64 alphabet
            // throw, and bytes that decode but are not an image leave bmp null.
            byte[] imghData = Base64.decode(imageData, Base64.DEFAULT);
            bmp = BitmapFactory.decodeByteArray(imghData, 0, imghData.length);
        } catch (IllegalArgumentException e) {
            // not Base64
        }
        // Reached both after the exception and when the decoded bytes gave no bitmap. This is how
        // favourites stored as raw PNG bytes still show, as the tests check.
        if (bmp == null) {
            bmp = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        }
        return bmp;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.likeButton:
                // LikeTask is given the activity, so it can report its outcome on screen; the
                // tests see a thank-you toast, or a no-connection toast when the server is down.
                new LikeTask(getActivity()).execute(newsPublishDTO.ID);
                break;
            case R.id.commentButton:
                ((NewsActivity) getActivity()).newsComment(newsPublishDTO.ID);
                break;
            case R.id.favouriteButton:
                // The category name is resolved now and stored with the favourite, so the
                // favourites list keeps the label without needing the category list later.
                NewsActivity.dbHandler.saveFavNews(new FavNews(newsPublishDTO.ID, newsPublishDTO.Title,
                        newsPublishDTO.NewsTextPart1, getCategoryName(), newsPublishDTO.date, newsPublishDTO.photo));
                break;
            case R.id.shareButton:
                // Set before the chooser starts, so that NewsActivity.onResume already sees it
                // when the user comes back.
                shareClicked = true;
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, newsPublishDTO.Title);
                // The body is the title, a newline, then the text, and the tests check that
                // prefix.
                i.putExtra(Intent.EXTRA_TEXT, newsPublishDTO.Title + "\n" + newsPublishDTO.NewsTextPart1);
                startActivity(Intent.createChooser(i, "choose one"));
                break;
        }
    }
}
