/*
 * Holds one category as an integer ID and a name, which RegisterUserDbHandler.saveCategories
 * writes into the two columns of the category list table.
 */
package ann.agrinews.db;

public class CategoryList {
	private int _categoryID;
		

	public CategoryList(int categoryID,String categoryName) {
		
		set_categoryID(categoryID);
		set_categoryName(categoryName);
	}
	public int get_categoryID() {
		return _categoryID;
	}
	public void set_categoryID(int _categoryID) {
		this._categoryID = _categoryID;
	}
	private String _categoryName;
	public String get_categoryName() {
		return _categoryName;
	}
	public void set_categoryName(String _categoryName) {
		this._categoryName = _categoryName;
	}
	
	
	

}
