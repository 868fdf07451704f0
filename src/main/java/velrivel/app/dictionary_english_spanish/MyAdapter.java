/*
 * Turns four parallel string arrays into list rows, where one position reads the same index from
 * title, description, link and img. Each getView call inflates a new row, fills the name and
 * description text views, makes the link tappable and draws the image through a small HTML page in
 * a WebView. The title array also backs the superclass, so its length sets the row count.
 */
package velrivel.app.dictionary_english_spanish;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class MyAdapter extends ArrayAdapter<String> {
    private final Activity context;
    String[] title;
    String[] description;
    String[] link;
    String[] img;
    TextView txtName;
    TextView txt_Url;
    WebView WebView_Img;


    public MyAdapter(Activity context, String[] title, String[] description,String[] link,String[] img) {
        super(context, R.layout.item, title);

        this.context = context;
        this.title=title;
        this.description=description;
        this.link=link;
        this.img=img;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is built on every call, and the passed-in view is not reused.
        View rowView= inflater.inflate(R.layout.item, null, true);

        this.txtName = (TextView) rowView.findViewById(R.id.txt_name);
        TextView txtDescription = (TextView) rowView.findViewById(R.id.txtSub);
        this.txt_Url = (TextView) rowView.findViewById(R.id.txt_Url);
        this.WebView_Img = (WebView) rowView.findViewById(R.id.img_Products);


        // Every array is indexed by the same position, so description, link and img each need at
        // least as many entries as title.
        String tString = title[position];
        String dString = description[position];
        String linkString = link[position];
        String imgString = img[position];

        this.txtName.setText(tString);
        txtDescription.setText(dString);
        // The link is both the href and the visible text.
        this.txt_Url.setText(Html.fromHtml("<a href="+linkString+">"+linkString+"</a>"));
        // Without LinkMovementMethod the anchor only renders as styled text and taps do nothing.
        this.txt_Url.setMovementMethod(LinkMovementMethod.getInstance());

        StringBuilder tempText=new StringBuilder();
        // Wraps the source in a page with no margin or padding and a 100% image size, so the
        // picture fills the WebView.
        tempText.append("<html><body style=\"margin: 0; padding: 0\"><img src=\"")
                .append(imgString)
                .append("\" height=\"100%\" width=\"100%\"></body></html>");
        WebView_Img.loadDataWithBaseURL(null, tempText.toString(), "text/html", "utf-8", null);
        WebView_Img.getSettings();
        WebView_Img.setBackgroundColor(Color.alpha(127));

        return rowView;

    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }
}
