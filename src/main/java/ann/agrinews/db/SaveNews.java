/*
 * Carries one saved news item: its ID, title, language ID, category ID, date and photo bytes.
 * RegisterUserDbHandler.saveNews reads these getters and turns the date into yyyy-MM-dd HH:mm:ss
 * text before storing the row.
 */
package ann.agrinews.db;

import java.util.Date;

public class SaveNews {
	private int _newsId;
	private String _title;
	private byte[] _photo;
	private int _langId;
	private int _catID;	
	/**
	 * The date may be null, and saveNews then stores an empty string in the newsDate column.
	 */
	private Date _date;
	public SaveNews(int newsId, String title,int langId, int catID, Date date,
			byte[] photo) {
		
		set_newsId(newsId);
		set_title(title);
		set_catID(catID);
		set_langId(langId);
		set_date(date);
		set_photo(photo);
	}
	public int get_newsId() {
		return _newsId;
	}
	public void set_newsId(int _newsId) {
		this._newsId = _newsId;
	}
	public String get_title() {
		return _title;
	}
	public void set_title(String _title) {
		this._title = _title;
	}
	public byte[] get_photo() {
		return _photo;
	}
	public void set_photo(byte[] _photo) {
		this._photo = _photo;
	}
	public int get_langId() {
		return _langId;
	}
	public void set_langId(int _langId) {
		this._langId = _langId;
	}
	public int get_catID() {
		return _catID;
	}
	public void set_catID(int _catID) {
		this._catID = _catID;
	}
	public Date get_date() {
		return _date;
	}
	public void set_date(Date _date) {
		this._date = _date;
	}
	

}
