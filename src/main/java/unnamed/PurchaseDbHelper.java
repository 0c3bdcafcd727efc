package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the purchase database; its purchases table has the columns of PurchaseDatabase.COLUMNS, in that order. */
public class PurchaseDbHelper extends SQLiteOpenHelper {

  public PurchaseDbHelper(PurchaseDatabase database, Context context) {
    super(context, "purchase.db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE purchases (_id TEXT PRIMARY KEY, productId TEXT, state INTEGER, purchaseTime INTEGER, developerPayload TEXT)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }
}
