package ann.agrinews.AgriNewsDTO;

/**
 * A city in the registration spinners, which show toString. An ID of -1 marks the placeholder entry.
 */
public class CityDTO {
    public int ID;
    public String Name;

    @Override
    public String toString() {
        return Name;
    }
}
