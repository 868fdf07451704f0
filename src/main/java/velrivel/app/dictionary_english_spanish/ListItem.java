/*
 * Holds one row's text and icon value, which setData assigns together.
 */
package velrivel.app.dictionary_english_spanish;

public class ListItem {
    int icon;
    String text;

    public void setData(String text,int icon){
        this.text = text;
        this.icon = icon;
    }
}
