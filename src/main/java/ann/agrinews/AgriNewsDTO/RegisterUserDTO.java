package ann.agrinews.AgriNewsDTO;

/**
 * The user that RegisterUserTask posts as JSON. The server's reply carries the new ID in the same
 * form.
 */
public class RegisterUserDTO {
    public int ID;
    public String firstName;
    public String lastName;
    public String phoneNo;
    public int CityID;
}
