/*
 * Turns each ListItem into a spinner row: the row is inflated from the layout id given to the
 * constructor, and its image and text views are filled from the item's icon resource and text.
 * Dropdown rows are built by the same getView call, so the open list looks like the closed
 * spinner.
 */
package velrivel.app.dictionary_english_spanish;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The input-language spinner's adapter: each ListItem shows as its icon beside its text, both in
 * the closed spinner and in its dropdown.
 */
public class spinnerAdapter extends ArrayAdapter<ListItem> {
    int layoutId;
    LayoutInflater inflater;

    public spinnerAdapter(Activity context, int layoutId, ArrayList<ListItem> list) {
        super(context, layoutId, list);
        this.layoutId = layoutId;
        this.inflater = context.getLayoutInflater();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call; parent supplies only layout parameters, because attach
        // is false and the spinner adds the returned row itself.
        View itemView = inflater.inflate(layoutId, parent, false);
        ListItem item = getItem(position);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.img_Spinner_Icon);
        imageView.setImageResource(item.icon);
        TextView textView = (TextView) itemView.findViewById(R.id.txt_Spinner_Text);
        textView.setText(item.text);
        return itemView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
