/*
 * Callback that pairs a content string with a dispatch step that is handed a SupportSQLiteProgram.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteProgram;

public interface DataCallback {

    String getContent();

    public void dispatch(final SupportSQLiteProgram reader);
}
