/*
 * Implements DataStore over the activity's default shared preferences, fetched on first use and
 * cached. Every value is stored as a libGDX JSON string; writing null removes the key, and a
 * missing or empty entry reads back as null. Each write is committed at once.
 */
package de.talritor.game;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.badlogic.gdx.utils.Json;

import de.talritor.grm.dialog.DataStore;

import java.io.Serializable;

public class PreferencesStorage implements DataStore {

   private final Activity activity;
   private SharedPreferences preferences = null;

   public PreferencesStorage (Activity activity) {
      this.activity = activity;
   }

   private SharedPreferences getPreferences () {
      if (preferences == null) {
         preferences = PreferenceManager.getDefaultSharedPreferences(activity);
      }
      return preferences;
   }

   @Override
   public void putObject (String identifier, Serializable value) {
      SharedPreferences.Editor e = getPreferences().edit();
      if (value == null) {
         e.remove(identifier);
      }
      else {
         // The object is encoded to JSON text; read decodes it back as Serializable.
         e.putString(identifier, new Json().toJson(value));
      }
      e.commit();
   }

   @Override
   public Serializable read (String identifier) {
      String json = getPreferences().getString(identifier, "");
      if (json == null || json.equals("")) {
         return null;
      }
      return new Json().fromJson(Serializable.class, json);
   }

   @Override
   public void writeString (String identifier, String value) {
      SharedPreferences.Editor e = getPreferences().edit();
      if (value == null) {
         e.remove(identifier);
      }
      else {
         // Strings are JSON-encoded too, so they must be read back through readString, which
         // decodes the same form.
         e.putString(identifier, new Json().toJson(value));
      }
      e.commit();
   }

   @Override
   public String readString (String identifier) {
      String json = getPreferences().getString(identifier, "");
      if (json == null || json.equals("")) {
         return null;
      }
      return new Json().fromJson(String.class, json);
   }
}
