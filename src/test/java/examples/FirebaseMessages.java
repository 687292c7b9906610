/*
 * Builds a remote message from the job arguments and passes it through the message store. It
 * stores the message, reads it back by id, deletes it and reads again, printing the
 * preference-held id list after storing and after deleting.
 */
package examples;

import com.facebook.react.bridge.WritableMap;
import com.google.firebase.messaging.RemoteMessage;

import io.invertase.firebase.messaging.MessageStore;
import io.invertase.firebase.messaging.MessageStoreHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prefs.PreferencesStore;

/**
 * ./run firebase-messages [id [key=value...]]: stores a remote message in the message store,
 * reads it back, deletes it and reads again, printing the stored id list at each step.
 */
@RunWith(RobolectricTestRunner.class)
public class FirebaseMessages {

  public static void main(String[] args) {
    Runner.run(FirebaseMessages.class, args);
  }

  @Test
  public void storeReadDelete() {
    String[] args = Runner.args();
    // Without arguments the message id defaults to m-1.
    String id = args.length > 0 ? args[0] : "m-1";
    RemoteMessage.Builder builder = new RemoteMessage.Builder("kaleela@fcm.googleapis.com").setMessageId(id);
    for (int i = 1; i < args.length; i++) {
      // Splitting with a limit of 2 keeps any later '=' in the value, so a=b=c gives key a and
      // value b=c. An argument without '=' becomes a key with an empty value.
      String[] pair = args[i].split("=", 2);
      builder.addData(pair[0], pair.length > 1 ? pair[1] : "");
    }
    // When no key=value arguments are given, a default title and body are added, so the built
    // message always carries some data.
    if (args.length < 2) {
      builder.addData("title", "Kaleela").addData("body", "hello");
    }
    MessageStore store = MessageStoreHolder.getInstance().getMessageStore();
    store.storeMessage(builder.build());
    System.out.println("stored ids: \"" + ids() + "\"");
    WritableMap map = store.getMessage(id);
    System.out.println("read back: " + map);
    store.deleteMessage(id);
    // The second read shows what getMessage returns for an id that has just been deleted.
    System.out.println("after delete, ids: \"" + ids() + "\", read back: " + store.getMessage(id));
  }

  /**
   * Reads the id list kept in PreferencesStore under all_notification_ids, with an empty string
   * when nothing is stored there.
   */
  private static String ids() {
    return PreferencesStore.getInstance().getString("all_notification_ids", "");
  }
}
