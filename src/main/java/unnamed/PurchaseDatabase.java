/*
 * Stores purchase records in a SQLite "purchases" table and turns cursor rows back into records.
 * The constructor opens a writable database at once, which can create or upgrade it on the calling
 * thread. insert writes one row per record, and fromCursor reads columns by position.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class PurchaseDatabase {
  // Columns in the purchase table
  public static final String[] COLUMNS = {
      "_id",
      "productId",
      "state",
      "purchaseTime",
      "developerPayload"
  };

  public PurchaseDbHelper mOpenHelper;
  public SQLiteDatabase mDb;

  public PurchaseDatabase(Context context) {
    mOpenHelper = new PurchaseDbHelper(this, context);
    mDb = mOpenHelper.getWritableDatabase();
  }

  public void insert(PurchaseRecord record) {
    ContentValues values = new ContentValues();
    values.put("_id", record.id);
    values.put("productId", record.productId);
    // State is stored as its enum ordinal and read back with fromOrdinal, so reordering the
    // PurchaseState constants changes the meaning of stored rows.
    values.put("state", record.purchaseState.ordinal());
    values.put("purchaseTime", record.purchaseTime);
    values.put("developerPayload", record.developerPayload);

    // replace removes any row that breaks a uniqueness constraint before inserting, instead of
    // failing on the conflict.
    mDb.replace("purchases", null /* nullColumnHack */, values);
  }

  /**
   * Converts the current cursor row to a {@link PurchaseRecord}.
   *
   * @param c A cursor
   * @return A {@link PurchaseRecord}.
   */
  public static final PurchaseRecord fromCursor(Cursor c) {
    final PurchaseRecord record = new PurchaseRecord();
    record.id = c.getString(0);
    record.productId = c.getString(1);
    record.purchaseState = PurchaseState.fromOrdinal(c.getInt(2));
    record.purchaseTime = c.getLong(3);
    record.developerPayload = c.getString(4);
    return record;
  }

}
