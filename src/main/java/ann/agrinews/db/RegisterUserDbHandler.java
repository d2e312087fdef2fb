/*
 * Opens the app's local SQLite database and keeps one writable handle that every read and write
 * below uses. Five tables hold the registered user, saved news per category, favourite news, and
 * two lookup lists for categories and category languages. onCreate builds all five tables, and
 * onUpgrade drops and rebuilds them, so a version bump discards every stored row. Save methods
 * turn the model objects of this package into ContentValues rows. Query methods read columns by
 * position into the AgriNewsDTO classes, so the column order in the create statements matters.
 */
package ann.agrinews.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ann.agrinews.AgriNewsDTO.CategoryLanguageDTO;
import ann.agrinews.AgriNewsDTO.NewsCategoryDTO;
import ann.agrinews.AgriNewsDTO.NewsPublishDTO;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class RegisterUserDbHandler extends SQLiteOpenHelper {
	SQLiteDatabase db;
	public boolean isFavNews = false;
	
	
	public RegisterUserDbHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		// The first call to getWritableDatabase runs onCreate, so all tables exist before any
		// method of this class uses db.
		db = this.getWritableDatabase();
	}

	
	 // Register user table name
    private static final String TABLE_NAME = "RegisterUser";
    private static final String categoryListTable = "categoryListTable";
    private final String catLangListTable = "catLangListTable";
    private static final String FAV_NEWS = "FavNews";
    private static final String SAVE_NEWS = "SaveNews";
    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "AgriNewsDatabase";
    private static final String country = "country";
    private static final String state = "state";
    private static final String cityID = "cityID";
    private static final String cityName = "cityName";
    private static final String firstName = "firstName";
    private static final String surName = "surName";
    private static final String mobileNo = "mobileNo";
    private static final String photo = "photo";
    private static final String id = "id";
    private static final String categoryID = "categoryID";
    private static final String categoryName = "categoryName";
    private final String catLangID = "catLangID";
    private final String catLangName = "catLangName";
    private static final String newsId = "newsID";
    private static final String title = "title";
    private static final String langId = "languageId";
    /**
     * catID and categoryID name the same column: saveNews writes through catID, and the queries
     * filter on categoryID.
     */
    private static final String catID = "categoryID";
    /**
     * Both news tables call the date column newsDate, and clearData compares it as text against
     * SQLite's Date function.
     */
    private static final String date = "newsDate";
    private static final String desc = "newsDesc";
    private static final String catName = "catName";
	


	@Override
	public void onCreate(SQLiteDatabase db) {
		// id has no key or unique constraint, so each call to addRegisterUser adds another row,
		// even for the same user.
		String createRegisterUserTable = "Create table " + TABLE_NAME
				+ "(id INTEGER, country Text,state Text,cityID Integer,cityName Text,firstName Text,surName Text,mobileNo Text)";
		db.execSQL(createRegisterUserTable);
		
		// This column order fixes the indexes that getNewsListForCategory reads: 0 newsID, 1
		// title, 2 languageId, 3 categoryID, 4 newsDate, 5 photo.
		String createSaveNewsTable = "Create table " + SAVE_NEWS
				+ "(newsID INTEGER, title text, languageId INTEGER, categoryID INTEGER, newsDate Date, photo blob )";
		db.execSQL(createSaveNewsTable);
				
		// Indexes 2 and 3 hold description and category-name text here, where SaveNews holds
		// language and category IDs, and displayFavNews reads them that way.
		String createFavNewsTable = "Create table " +FAV_NEWS
				+ "(newsID INTEGER, title text, newsDesc Text, catName Text, newsDate Date, photo blob )";
		db.execSQL(createFavNewsTable);
		
				
		String createCategoryListTable = "Create table " +categoryListTable
				+ "(categoryID INTEGER, categoryName text)";
		db.execSQL(createCategoryListTable);
		
		String createCatLangListTable = "Create table " +catLangListTable
				+ "(catLangID INTEGER, catLangName text)";
		db.execSQL(createCatLangListTable);
		
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every table is dropped with its rows, so user, saved news, favourites and lookup lists
		// all start empty after an upgrade.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + SAVE_NEWS);
		db.execSQL("DROP TABLE IF EXISTS " + FAV_NEWS);
		db.execSQL("DROP TABLE IF EXISTS " + categoryListTable);
		db.execSQL("DROP TABLE IF EXISTS " + catLangListTable);
		onCreate(db);
	}

	/**
	 * Only logs a message; the tables are created through onCreate when the constructor opens the
	 * database.
	 */
	public void createDatabase() {
		System.out.println("Database Created");
	}
	
	public void addRegisterUser(RegisterUser registerUser) {
		// Any exception raised while building or inserting the row is printed and swallowed, so
		// the caller gets no failure signal. db.insert reports its own errors by returning -1
		// rather than throwing.
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put(id,registerUser.get_registerUserID());
			contentValues.put(country, registerUser.get_country());
			contentValues.put(state, registerUser.get_state());
			contentValues.put(cityID, registerUser.getCityID());
			contentValues.put(cityName, registerUser.get_cityName());
			contentValues.put(firstName, registerUser.get_firstName());
			contentValues.put(surName, registerUser.get_surName());
			contentValues.put(mobileNo, registerUser.get_mobileNo());
			
			db.insert(TABLE_NAME, null, contentValues);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Counts rows by reading the size of a SELECT * cursor, so it returns 0 when no user has been
	 * added.
	 */
	public int getUserCount() {
		String countQuery = "SELECT * FROM " + TABLE_NAME;
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
	/**
	 * Needs at least one row: on an empty table moveToNext returns false, and getInt on the
	 * unpositioned cursor throws. Otherwise it returns the id column of the first row.
	 */
	public int getUserId() {
		String countQuery = "SELECT * FROM " + TABLE_NAME;
		Cursor cursor = db.rawQuery(countQuery, null);
		cursor.moveToNext(); 
		int Id = cursor.getInt(0);
		cursor.close();
		return Id;
	}

	/**
	 * Inserts only when no row with this newsID exists yet, so saving the same item twice keeps
	 * the first copy unchanged.
	 */
	public void saveNews(SaveNews saveNews) {
		String countQuery = "SELECT * FROM " + SAVE_NEWS + " where " + newsId
				+ " = " + saveNews.get_newsId();
		Cursor cursor = db.rawQuery(countQuery, null);
		
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		if (cursor == null || cursor.getCount() <= 0) {
			ContentValues contentValues = new ContentValues();
			contentValues.put(newsId, saveNews.get_newsId());
			contentValues.put(title, saveNews.get_title());
			contentValues.put(langId, saveNews.get_langId());
			contentValues.put(catID, saveNews.get_catID());
			
			// The date is turned into text in the form yyyy-MM-dd HH:mm:ss, which sorts in time
			// order as a string. A null date becomes the empty string.
			Date newsDate = null;
			if (saveNews.get_date() != null){
				newsDate = new Date(saveNews.get_date().getTime());
			}
			String sNewsDate;
			if (newsDate != null)
				sNewsDate = format.format(newsDate);
			else
				sNewsDate = "";
			contentValues.put(date, sNewsDate);
			
			contentValues.put(photo, saveNews.get_photo());
			try {
				db.insert(SAVE_NEWS, null, contentValues);
			} catch (Exception e) {
				e.getMessage();
			}
		}
		cursor.close();
	}
	public int getNewsCount() {
		String countNews = "SELECT * FROM " + SAVE_NEWS;
		Cursor cursor = db.rawQuery(countNews, null);
		// Moving the cursor does not change getCount, so the result is the number of rows in
		// SaveNews.
		cursor.moveToNext();
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
	

	/**
	 * Returns the largest saved newsID within one category. For example, if category 3 holds rows
	 * with IDs 12 and 40, the result is 40.
	 */
	public int getMaxNewsId(int catMaxID) {
		String getMaxIDQuery = "SELECT MAX (" + newsId + ")" + " "
				+ " FROM " + SAVE_NEWS + " WHERE " + categoryID + " = "
				+ catMaxID;
		Cursor cursor = db.rawQuery(getMaxIDQuery, null);
		int maxID = 0;
		if (cursor != null) {
			cursor.moveToNext();
			maxID = cursor.getInt(0);
			cursor.close();
		}
		return maxID;
	}

	// get newslist for adapter
	public List<NewsPublishDTO> getNewsListForCategory(int catID) {
		// Rows are ordered by the newsDate text, oldest first, because the stored format sorts by
		// time; rows with an empty date come first.
		String setNews = "SELECT * FROM " + SAVE_NEWS + " WHERE "
				+ categoryID + " = " + catID + " ORDER BY "
				+ date;
		Cursor cursor = db.rawQuery(setNews, null);
		List<NewsPublishDTO> newsPublishDTOs = new ArrayList<NewsPublishDTO>();
		while (cursor.moveToNext()) {
			NewsPublishDTO publishDTO = new NewsPublishDTO();
			publishDTO.ID = cursor.getInt(0);
			publishDTO.Title = cursor.getString(1);
			publishDTO.LanguageID = cursor.getInt(2);
			publishDTO.catID = cursor.getInt(3);
			publishDTO.date = cursor.getString(4);
			publishDTO.photo = cursor.getBlob(5);
			newsPublishDTOs.add(publishDTO);
		}
		cursor.close();
		return newsPublishDTOs;
	}

	// add fav news

	public void saveFavNews(FavNews favNews) {
		String countQuery = "SELECT * FROM " + FAV_NEWS + " where " + newsId
				+ " = " + favNews.get_newsId();
		Cursor cursor = db.rawQuery(countQuery, null);

		if (cursor == null || cursor.getCount() <= 0) {
			ContentValues contentValues = new ContentValues();
			contentValues.put(newsId, favNews.get_newsId());
			contentValues.put(title, favNews.get_title());
			contentValues.put(desc, favNews.get_desc());
			contentValues.put(catName, favNews.get_catName());
			contentValues.put(date, favNews.get_date());
			contentValues.put(photo, favNews.get_photo());
			db.insert(FAV_NEWS, null, contentValues);
		}
		cursor.close();
	}

	/**
	 * Each row becomes a NewsPublishDTO, and the stored description goes into NewsTextPart1.
	 */
	public List<NewsPublishDTO> displayFavNews() {
		List<NewsPublishDTO> newsPublishFavDTOs = new ArrayList<NewsPublishDTO>();
		CategoryLanguageDTO categoryLanguageDTO = new CategoryLanguageDTO();
		String selectFavNewsQuery = "SELECT * FROM " + FAV_NEWS;
		Cursor cursor = db.rawQuery(selectFavNewsQuery, null);
		while (cursor.moveToNext()) {
			NewsPublishDTO publishFavDTO = new NewsPublishDTO();
			publishFavDTO.ID = cursor.getInt(0);
			publishFavDTO.Title = cursor.getString(1);
			publishFavDTO.NewsTextPart1 = cursor.getString(2);
			categoryLanguageDTO.Name = cursor.getString(3);			
			publishFavDTO.date = cursor.getString(4);
			publishFavDTO.photo = cursor.getBlob(5);			
			newsPublishFavDTOs.add(publishFavDTO);
		}
		cursor.close();
		return newsPublishFavDTOs;
	}

	/**
	 * Deletes saved news whose newsDate text sorts at or before SQLite's date seven days ago,
	 * which has the form yyyy-MM-dd. A stored value from exactly that day has a time suffix, so it
	 * compares greater and is kept. Empty dates sort first and are always deleted, and favourites
	 * are never touched.
	 */
	public void clearData() {
		String deleteQuery = "DELETE FROM " + SAVE_NEWS + " WHERE " + date
				+ " <= Date('now','-7 day')";
		db.execSQL(deleteQuery);
	}

	/**
	 * There is no duplicate check here, unlike saveNews, so saving the same category twice gives
	 * two rows.
	 */
	public void saveCategories(CategoryList categoryList) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(categoryID, categoryList.get_categoryID());
		contentValues.put(categoryName, categoryList.get_categoryName());
		db.insert(categoryListTable, null, contentValues);
	}
	/**
	 * Inserts one language row without checking for an existing ID.
	 */
	public void saveCatLangList(CategoryLangList categoryLangList)
	{
		ContentValues contentValues = new ContentValues();
		contentValues.put(catLangID, categoryLangList.get_id());
		contentValues.put(catLangName, categoryLangList.get_name());
		db.insert(catLangListTable, null, contentValues);
	}

	/**
	 * For each category row, the ID and name are put into a new NewsCategoryDTO, which is attached
	 * to a fresh CategoryLanguageDTO. Only that nested object is filled.
	 */
	public List<CategoryLanguageDTO> getCategoryList() {
		String countQuery = "SELECT * FROM " + categoryListTable;
		Cursor cursor = db.rawQuery(countQuery, null);
		List<CategoryLanguageDTO> categoryDTOList = new ArrayList<CategoryLanguageDTO>();
		while (cursor.moveToNext()) {
			CategoryLanguageDTO categoryLanguageDTO = new CategoryLanguageDTO();
			NewsCategoryDTO newsCategoryDTO = new NewsCategoryDTO();
			newsCategoryDTO.ID = cursor.getInt(0);
			newsCategoryDTO.NewsCatName = cursor.getString(1);
			categoryLanguageDTO.NewsCategoryDTO = newsCategoryDTO;
			categoryDTOList.add(categoryLanguageDTO);
		}
		cursor.close();

		return categoryDTOList;
	}
	/**
	 * Unlike getCategoryList, each language row fills the ID and Name fields of
	 * CategoryLanguageDTO itself.
	 */
	public List<CategoryLanguageDTO> getCatLangList() {
		String countQuery = "SELECT * FROM " + catLangListTable;
		Cursor cursor = db.rawQuery(countQuery, null);
		List<CategoryLanguageDTO> categoryLanguageDTOList = new ArrayList<CategoryLanguageDTO>();
		while (cursor.moveToNext()) {
			CategoryLanguageDTO categoryLanguageDTO = new CategoryLanguageDTO();
			categoryLanguageDTO.ID = cursor.getInt(0);
			categoryLanguageDTO.Name = cursor.getString(1);
			categoryLanguageDTOList.add(categoryLanguageDTO);
		}
		cursor.close();

		return categoryLanguageDTOList;
	}

	/**
	 * Counts rows from a SELECT * cursor, so it returns 0 until saveCategories has stored
	 * something.
	 */
	public int getCategoryListCount() {
		String countQuery = "SELECT * FROM " + categoryListTable;
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
	/**
	 * Counts the language rows the same way, and returns 0 while the table is empty.
	 */
	public int getCategoryLangListCount() {
		String countQuery = "SELECT * FROM " + catLangListTable;
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
	
}
