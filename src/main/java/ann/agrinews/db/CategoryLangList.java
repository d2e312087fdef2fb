package ann.agrinews.db;

/**
 * One row of catLangListTable: id maps to column 0 (catLangID) and name to column 1 (catLangName).
 */
public class CategoryLangList {
	private int _id;
	private String _name;

	public CategoryLangList(int id, String name) {
		_id = id;
		_name = name;
	}
	public int get_id() {
		return _id;
	}
	public String get_name() {
		return _name;
	}
}
