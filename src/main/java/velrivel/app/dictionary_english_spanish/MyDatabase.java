package velrivel.app.dictionary_english_spanish;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class MyDatabase extends SQLiteAssetHelper {
    /**
     * The file is copied from the app assets on first open; raising DATABASE_VERSION is needed for
     * a changed asset to be picked up.
     */
    private static final String DATABASE_NAME = "bank.db";
    private static final int DATABASE_VERSION = 1;

    public MyDatabase(Context context){
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
    }

}
