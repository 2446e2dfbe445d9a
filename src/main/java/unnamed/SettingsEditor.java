/*
 * Mutators for a Cookie: version, enabled flag, comment, date, path and value.
 */
package unnamed;

import java.util.Date;

public interface SettingsEditor extends Cookie {
    void setVersion(int version);

    void setEnabled(boolean enabled);

    void setComment(String comment);

    void setDate(Date date);

    void setPath(String path);

    void setValue(String value);
}
