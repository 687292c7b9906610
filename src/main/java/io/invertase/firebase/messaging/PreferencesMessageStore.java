/*
 * Keeps received messages in PreferencesStore as JSON strings keyed by the id from
 * p0(). It also keeps a comma-terminated list of those ids under
 * "all_notification_ids", in arrival order. storeMessage stores a message and trims the list,
 * getMessage reads one back as a WritableMap, and deleteMessage deletes one along with its list
 * entry.
 */
package io.invertase.firebase.messaging;

import com.facebook.react.bridge.WritableMap;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PreferencesStore;

public class PreferencesMessageStore implements MessageStore {

  private final String delimiter = ",";

  /**
   * split drops trailing empty strings, so "a,b," yields [a, b].
   */
  private List<String> splitIds(String ids) {
    return new ArrayList<>(Arrays.asList(ids.split(delimiter)));
  }

  private String removeId(String id, String ids) {
    // Removes the id together with its trailing comma.
    StringBuilder sb = new StringBuilder();
    for (String s : splitIds(ids)) {
      if (!s.equals(id)) {
        sb.append(s).append(delimiter);
      }
    }
    return sb.toString();
  }

  @Override
  public WritableMap getMessage(String messageId) {

    String messageString = PreferencesStore.getInstance().getString(messageId, null);
    // Returns null when nothing is stored under the id or when the stored text is not valid JSON.
    if (messageString != null) {

      JSONObject jsonObject = null;
      try {
        jsonObject = new JSONObject(messageString);
        WritableMap messageMap = MessageJson.jsonToMap(jsonObject);
        messageMap.putString("to", messageId);
        return messageMap;
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    return null;
  }

  @Override
  public void deleteMessage(String messageId) {
    PreferencesStore prefs = PreferencesStore.getInstance();
    prefs.remove(messageId);

    String allIds = prefs.getString("all_notification_ids", "");
    // An empty list has nothing to remove, so it is not rewritten.
    if (!allIds.isEmpty()) {
      prefs.putString("all_notification_ids", removeId(messageId, allIds));
    }
  }

  @Override
  public void storeMessage(RemoteMessage message) {
    try {
      JSONObject notifJSON = MessageJson.mapToJson(RemoteMessageMapper.toWritableMap(message));
      String notificationString = notifJSON.toString();
      PreferencesStore prefs = PreferencesStore.getInstance();
      prefs.putString(message.p0(), notificationString);

      /*
      Store ids
       */
      String allIds = prefs.getString("all_notification_ids", "");
      // Each id is appended with a trailing comma, which keeps the oldest id at the front.
      allIds += message.p0() + delimiter;
      List<String> ss = splitIds(allIds);
      // Once the list exceeds 100 ids, the first (oldest) message and its entry are removed, one
      // per call, so the count returns to 100.
      if (ss.size() > 100) {
        /*
        If we already have 100 notifications stored, remove the oldest one
         */
        String oldestNotifId = ss.get(0);
        prefs.remove(oldestNotifId);
        allIds = removeId(oldestNotifId, allIds);
      }
      prefs.putString("all_notification_ids", allIds);

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
