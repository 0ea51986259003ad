/*
 * Carries a ChatOverallSingleMessage through an Android Parcel. writeToParcel and CREATOR start
 * each top-level pass with a fresh IdentityCollection, and the static write and read share it with
 * the nested ChatOCSSingleMessage wrapper, so an object met twice is sent once and then referred
 * to by its id. Both sides use the same layout: an id, then the ocs payload.
 */
package com.norsalor.talk.models.json.chat;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChatOverallSingleMessage$$Parcelable implements Parcelable, ParcelWrapper<ChatOverallSingleMessage> {

  private ChatOverallSingleMessage chatOverallSingleMessage$$0;

  public ChatOverallSingleMessage$$Parcelable(ChatOverallSingleMessage message) {
    chatOverallSingleMessage$$0 = message;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(chatOverallSingleMessage$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(ChatOverallSingleMessage message, Parcel parcel, int flags, IdentityCollection identityCollection) {
    // getKey returns -1 for an object not yet written in this pass; a known object is written as
    // its id alone, with no fields.
    int identity0 = identityCollection.getKey(message);
    if (identity0 != -1) {
       parcel.writeInt(identity0);
    } else {
      int identity1 = identityCollection.put(message);
      parcel.writeInt(identity1);
      ChatOCSSingleMessage$$Parcelable.write(message.ocs, parcel, flags, identityCollection);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ChatOverallSingleMessage getParcel() {
    return chatOverallSingleMessage$$0;
  }

  public static ChatOverallSingleMessage read(Parcel parcel, IdentityCollection identityCollection) {
    ChatOverallSingleMessage message;
    int identity2 = parcel.readInt();
    // An unseen id means the full object follows. The new instance is stored under a reserved key
    // before ocs is read, and again under the read id afterwards, so a later occurrence of that id
    // returns this same instance.
    if (!identityCollection.containsKey(identity2)) {
      int identity3 = identityCollection.reserve();
      message = new ChatOverallSingleMessage();
      identityCollection.put(identity3, message);
      ChatOCSSingleMessage ocs;
      ocs = ChatOCSSingleMessage$$Parcelable.read(parcel, identityCollection);
      message.ocs = ocs;
      identityCollection.put(identity2, message);
    } else if (identityCollection.isReserved(identity2)) {
      throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    } else {
      message = (ChatOverallSingleMessage) identityCollection.get(identity2);
    }
    return message;
  }

  /**
   * Android looks up this static field by the name CREATOR when it rebuilds the wrapper from a
   * parcel.
   */
  public static final Parcelable.Creator<ChatOverallSingleMessage$$Parcelable> CREATOR = new Parcelable.Creator<ChatOverallSingleMessage$$Parcelable>() {

    @Override
    public ChatOverallSingleMessage$$Parcelable createFromParcel(Parcel parcel) {
      return new ChatOverallSingleMessage$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ChatOverallSingleMessage$$Parcelable[] newArray(int size) {
      return new ChatOverallSingleMessage$$Parcelable[size];
    }
  };

}
