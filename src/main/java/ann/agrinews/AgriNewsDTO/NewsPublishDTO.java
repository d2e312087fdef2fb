package ann.agrinews.AgriNewsDTO;

import java.util.List;

/**
 * One news item. photo holds the Base64 text of the main photo as bytes, photoList every photo of
 * the item in the same form.
 */
public class NewsPublishDTO {
    public int ID;
    public String Title;
    public int LanguageID;
    public int catID;
    public String date;
    public byte[] photo;
    public List<byte[]> photoList;
    public String NewsTextPart1;
    public String Source;
}
