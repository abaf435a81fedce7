/*
 * Keeps ad settings in a private SharedPreferences file named my.ads; integers are written one key
 * at a time and read back as 0 when missing, and premiumUser reads false when absent.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPreferences
{
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public AdPreferences(Context currentContext) {
        prefs = currentContext.getSharedPreferences("my.ads", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void setInt(String propertyName, Integer value)
    {
        editor.putInt(propertyName, value);
        // commit writes synchronously, so the value is stored before setInt returns; a null value
        // throws on unboxing.
        editor.commit();
    }

    public Integer getInt(String propertyName)
    {
        return prefs.getInt(propertyName, 0);
    }

    public boolean isPremiumUser()
    {
        return prefs.getBoolean("premiumUser", false);
    }

    public int counter = 0;
}
