package ann.agrinews.AgriNewsDTO;

/**
 * A news category as the server names it. NewsCatName is the key that NewsActivity.getIconForCategory
 * maps to an icon.
 */
public class NewsCategoryDTO {
    public int ID;
    public String NewsCatName;
}
