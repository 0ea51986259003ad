/*
 * Moves a Notification through an Android Parcel for Parceler: writeToParcel and the CREATOR each
 * begin a fresh IdentityCollection and call the static write and read, which pass that same
 * collection to the rich-object and action wrappers for every nested value. Strings and the id are
 * written as plain values, while each map and the list are written as a count followed by their
 * entries, with -1 for null. read consumes the stream in the same order, so adding or moving a
 * field means changing both methods together.
 */
package com.norsalor.talk.models.json.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Notification$$Parcelable implements Parcelable, ParcelWrapper<Notification> {

  private Notification notification$$0;

  public Notification$$Parcelable(Notification notification) {
    notification$$0 = notification;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(notification$$0, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes an identity key first; an instance already written in this pass is written as its key
   * alone, so shared references stay shared. The field order must match read() exactly.
   */
  public static void write(Notification notification, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(notification);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(notification));
      parcel.writeInt(notification.notificationId);
      parcel.writeString(notification.app);
      parcel.writeString(notification.user);
      parcel.writeString(notification.datetime);
      parcel.writeString(notification.objectType);
      parcel.writeString(notification.objectId);
      parcel.writeString(notification.subject);
      parcel.writeString(notification.subjectRich);
      if (notification.subjectRichParameters == null) {
        parcel.writeInt(-1);
      } else {
        // Each entry is a key string followed by the rich object written through its own wrapper;
        // for a map of two entries the stream holds 2, key1, object1, key2, object2.
        parcel.writeInt(notification.subjectRichParameters.size());
        for (Map.Entry<String, NotificationRichObject> entry : notification.subjectRichParameters.entrySet()) {
          parcel.writeString(entry.getKey());
          // Passing identityMap on means a rich object that appears under two keys, or in both
          // maps, is written in full once and as its key thereafter.
          NotificationRichObject$$Parcelable.write(entry.getValue(), parcel, flags, identityMap);
        }
      }
      parcel.writeString(notification.message);
      parcel.writeString(notification.messageRich);
      if (notification.messageRichParameters == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(notification.messageRichParameters.size());
        for (Map.Entry<String, NotificationRichObject> entry : notification.messageRichParameters.entrySet()) {
          parcel.writeString(entry.getKey());
          NotificationRichObject$$Parcelable.write(entry.getValue(), parcel, flags, identityMap);
        }
      }
      parcel.writeString(notification.link);
      // -1 marks a null list, so read can tell it from an empty one.
      if (notification.actions == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(notification.actions.size());
        for (NotificationAction element : notification.actions) {
          NotificationAction$$Parcelable.write(element, parcel, flags, identityMap);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Notification getParcel() {
    return notification$$0;
  }

  public static final Parcelable.Creator<Notification$$Parcelable> CREATOR = new Parcelable.Creator<Notification$$Parcelable>() {
    @Override
    public Notification$$Parcelable createFromParcel(Parcel parcel) {
      // A fresh collection per top-level read mirrors writeToParcel, so keys from one parcel never
      // carry over into another.
      return new Notification$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Notification$$Parcelable[] newArray(int size) {
      return new Notification$$Parcelable[size];
    }
  };

  public static Notification read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved key means that object is still being built further up this read, so returning
      // it would hand out a half-filled instance.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Notification) identityMap.get(identity);
    }
    // Reserving a key and storing the new object under it before reading fields lets nested reads
    // detect a loop back to this notification.
    int reservedKey = identityMap.reserve();
    Notification notification = new Notification();
    identityMap.put(reservedKey, notification);
    notification.notificationId = parcel.readInt();
    notification.app = parcel.readString();
    notification.user = parcel.readString();
    notification.datetime = parcel.readString();
    notification.objectType = parcel.readString();
    notification.objectId = parcel.readString();
    notification.subject = parcel.readString();
    notification.subjectRich = parcel.readString();
    int subjectRichParametersCount = parcel.readInt();
    // Any negative count, written as -1 for a null map, restores null; 0 gives an empty HashMap.
    if (subjectRichParametersCount < 0) {
      notification.subjectRichParameters = null;
    } else {
      HashMap<String, NotificationRichObject> subjectRichParametersMap = new HashMap<String, NotificationRichObject>();
      for (int index = 0; index < subjectRichParametersCount; index++) {
        String key = parcel.readString();
        // Each pass reads the key first and then the rich object, the same pairing write used;
        // reading them the other way round would shift every later value in the parcel.
        subjectRichParametersMap.put(key, NotificationRichObject$$Parcelable.read(parcel, identityMap));
      }
      notification.subjectRichParameters = subjectRichParametersMap;
    }
    notification.message = parcel.readString();
    notification.messageRich = parcel.readString();
    int messageRichParametersCount = parcel.readInt();
    if (messageRichParametersCount < 0) {
      notification.messageRichParameters = null;
    } else {
      HashMap<String, NotificationRichObject> messageRichParametersMap = new HashMap<String, NotificationRichObject>();
      for (int index = 0; index < messageRichParametersCount; index++) {
        String key = parcel.readString();
        messageRichParametersMap.put(key, NotificationRichObject$$Parcelable.read(parcel, identityMap));
      }
      notification.messageRichParameters = messageRichParametersMap;
    }
    notification.link = parcel.readString();
    int actionsCount = parcel.readInt();
    if (actionsCount < 0) {
      notification.actions = null;
    } else {
      // The list is presized to the count read; a count of 3 reads exactly three actions, each
      // possibly a back-reference to an action seen earlier in this parcel.
      ArrayList<NotificationAction> actionsList = new ArrayList<NotificationAction>(actionsCount);
      for (int index = 0; index < actionsCount; index++) {
        actionsList.add(NotificationAction$$Parcelable.read(parcel, identityMap));
      }
      notification.actions = actionsList;
    }
    // Stores the finished notification under the key that write emitted, so a later back-reference
    // to that number returns this object.
    identityMap.put(identity, notification);
    return notification;
  }
}
