/*
 * Gson factory serving exactly java.sql.Timestamp, not subclasses: it wraps Gson's Date adapter in
 * a DateAdapter, and for other types it returns null so Gson moves on.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.util.Date;

public final class TimestampAdapterFactory implements TypeAdapterFactory {
    @Override
    public TypeAdapter create(Gson gson, TypeToken typeToken) {
        if (typeToken.getRawType() != Timestamp.class) {
            return null;
        }
        return new DateAdapter(this, gson.getAdapter(Date.class));
    }
}
