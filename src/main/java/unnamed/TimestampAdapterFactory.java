package unnamed;

import com.google.gson.TypeAdapter;

import java.sql.Timestamp;
import java.util.Date;

public final class TimestampAdapterFactory implements AdapterFactory {
    @Override
    public TypeAdapter create(JsonMapper gson, TypeToken typeToken) {
        // Only the exact Timestamp class matches, not subclasses. The Date adapter is reused for
        // it.
        if (typeToken.a != Timestamp.class) {
            return null;
        }
        return new DateAdapter(this, gson.getAdapter(Date.class));
    }
}
