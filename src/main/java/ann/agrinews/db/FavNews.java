/*
 * Carries one favourite news item: its ID, title, description, category name, date text and photo
 * bytes. RegisterUserDbHandler.saveFavNews reads each getter into one FavNews table row, and the
 * date is stored exactly as the string it holds.
 */
package ann.agrinews.db;

public class FavNews {
	private String _catName,_date;
	private int _newsId;
	/**
	 * The constructor and setter keep the array reference they are given rather than a copy, so
	 * later changes to that array show through this object.
	 */
	private byte[] _photo;
	private String _title,_desc;
	
	public FavNews(int newsId, String title,String desc, String catName,String date,byte[] photo ) {
		
		_newsId = newsId;
		_title = title;
		_desc = desc;
		set_catName(catName);
		set_date(date);
		_photo = photo;
		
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
	
	public String get_desc() {
		return _desc;
	}
	public void set_desc(String _desc) {
		this._desc = _desc;
	}
	public byte[] get_photo() {
		return _photo;
	}
	public void set_photo(byte[] _photo) {
		this._photo = _photo;
	}
	public String get_catName() {
		return _catName;
	}
	public void set_catName(String _catName) {
		this._catName = _catName;
	}
	public String get_date() {
		return _date;
	}
	public void set_date(String _date) {
		this._date = _date;
	}
	
	
	


}
