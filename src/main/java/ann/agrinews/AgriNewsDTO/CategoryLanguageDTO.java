package ann.agrinews.AgriNewsDTO;

/**
 * A category in the reader's language. ID is the category id that news is fetched and stored
 * under, Name is what the category menu shows.
 */
public class CategoryLanguageDTO {
    public int ID;
    public String Name;
    public NewsCategoryDTO NewsCategoryDTO;
}
