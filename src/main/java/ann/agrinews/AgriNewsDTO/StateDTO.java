package ann.agrinews.AgriNewsDTO;

/**
 * A state in the registration spinner, which shows toString. langName is the language the news is
 * read in. An ID of -1 marks the placeholder entry.
 */
public class StateDTO {
    public int ID;
    public String Name;
    public String langName;

    @Override
    public String toString() {
        return Name;
    }
}
