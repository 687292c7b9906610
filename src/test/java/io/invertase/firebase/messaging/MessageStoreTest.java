/*
 * Exercises the MessageStore held by MessageStoreHolder, and reads the PreferencesStore under it
 * directly. ids returns the "all_notification_ids" value, which lists stored ids, each followed by
 * a comma. The tests cover a round trip, deletion that matches whole ids, a cap of 100 messages
 * that drops the oldest, and null for absent or unparsable entries.
 */
package io.invertase.firebase.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prefs.PreferencesStore;

@RunWith(RobolectricTestRunner.class)
public class MessageStoreTest {

  private static RemoteMessage message(String id) {
    return new RemoteMessage.Builder("to").setMessageId(id).addData("text", "hello " + id).build();
  }

  private static String ids() {
    return PreferencesStore.getInstance().getString("all_notification_ids", "");
  }

  @Test
  public void storesReadsBackAndDeletesAMessage() {
    MessageStore store = MessageStoreHolder.getInstance().getMessageStore();
    store.storeMessage(message("m1"));
    Map<String, Object> read = store.getMessage("m1").toHashMap();
    assertEquals("m1", read.get("messageId"));
    assertEquals("m1", read.get("to"));
    Map<String, Object> data = new HashMap<>();
    data.put("text", "hello m1");
    assertEquals(data, read.get("data"));
    // Every id is followed by a comma, so a single message gives "m1,".
    assertEquals("m1,", ids());

    store.deleteMessage("m1");
    assertNull(store.getMessage("m1"));
    assertEquals("", ids());
  }

  @Test
  public void deletingAMessageKeepsTheIdsThatEndWithItsId() {
    MessageStore store = MessageStoreHolder.getInstance().getMessageStore();
    store.storeMessage(message("xm1"));
    store.storeMessage(message("m1"));
    store.deleteMessage("m1");
    // Deleting "m1" removes only that exact entry and leaves "xm1," although it ends with "m1".
    assertEquals("xm1,", ids());
  }

  @Test
  public void keepsAtMostOneHundredMessagesDroppingTheOldest() {
    MessageStore store = MessageStoreHolder.getInstance().getMessageStore();
    // Stores 101 messages, m0 to m100, one over the cap, so m0, the first stored, is dropped.
    for (int i = 0; i <= 100; i++) {
      store.storeMessage(message("m" + i));
    }
    assertNull(store.getMessage("m0"));
    assertNotNull(store.getMessage("m1"));
    assertNotNull(store.getMessage("m100"));
    assertEquals(100, ids().split(",").length);
    // With m0 gone, m1 now heads the list.
    assertEquals("m1,", ids().substring(0, 3));
  }

  @Test
  public void unreadableStoredTextReadsAsNull() {
    // Writes malformed JSON straight under the key, without going through storeMessage.
    PreferencesStore.getInstance().putString("broken", "{not json");
    assertNull(MessageStoreHolder.getInstance().getMessageStore().getMessage("broken"));
    assertNull(MessageStoreHolder.getInstance().getMessageStore().getMessage("never-stored"));
  }
}
