// Stand-in for io.paperdb.Paper (pilgr Paper): init(context) once, then book() / book(name) give the books whose
// values are kept as files under the app's files folder (see Book).
package io.paperdb;

import android.content.Context;

import java.util.HashMap;

public class Paper {
    static final String DEFAULT_DB_NAME = "io.paperdb";

    private static Context mContext;
    private static final HashMap<String, Book> mBookMap = new HashMap<>();

    public static void init(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Book book() {
        return book(DEFAULT_DB_NAME);
    }

    public static Book book(String name) {
        if (mContext == null) {
            throw new IllegalStateException("Paper.init is not called");
        }
        synchronized (mBookMap) {
            Book book = mBookMap.get(name);
            if (book == null) {
                book = new Book(mContext, name);
                mBookMap.put(name, book);
            }
            return book;
        }
    }
}
