/*
 * Builds dictionary rows from parallel string arrays indexed by position. Each getView call
 * inflates a new row, writes the en and fa entries into two text views, applies an asset font to
 * both word views and shows the Words entry in the English one. Words backs the superclass, so its
 * length sets how many rows appear.
 */
package velrivel.app.dictionary_english_spanish;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class Word_Adapter extends ArrayAdapter<String> {
    private final Activity context;
    String[] Words;
    String[] Fa_Or_En;
    String[] en;
    String[] fa;
    TextView txtWordsFa;
    TextView txtWordsEn;
    TextView txtEn;
    TextView txtFa;


    public Word_Adapter(Activity context, String[] Words,String[] Fa_Or_En,String[] en,String[] fa) {
        super(context, R.layout.word_list, Words);

        this.context = context;
        this.Words=Words;
        this.Fa_Or_En=Fa_Or_En;
        this.en=en;
        this.fa=fa;

    }

    @Override
    public View getView(final int position, final View view, final ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        View rowView= inflater.inflate(R.layout.word_list, null, true);

        this.txtWordsFa= (TextView) rowView.findViewById(R.id.txt_Words_Fa);
        this.txtWordsEn= (TextView) rowView.findViewById(R.id.txt_Words_En);
        this.txtEn = (TextView) rowView.findViewById(R.id.txt_En_For_Speech);
        this.txtFa = (TextView) rowView.findViewById(R.id.txt_Fa_For_Speech);
        // Both en and fa are read at the same position as Words, so each must be at least as long.
        this.txtEn.setText(en[position]);
        this.txtFa.setText(fa[position]);

        // The font is loaded again for every row, and if loading fails the trace is printed while
        // the row keeps the default typeface.
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/vazir.ttf");
            this.txtWordsFa.setTypeface(typeface);
            this.txtWordsEn.setTypeface(typeface);

        }catch (Exception e){
            e.printStackTrace();

        }

        String sTemp = Words[position];
        this.txtWordsEn.setText(sTemp);

        return rowView;

    }

    @Override
    public boolean isEnabled(int position) {
        // All rows stay clickable.
        return true;
    }
}
