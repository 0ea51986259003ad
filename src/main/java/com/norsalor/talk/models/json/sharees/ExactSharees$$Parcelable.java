/*
 * Wraps an ExactSharees so it can be written to and read from an Android Parcel, using Parceler's
 * IdentityCollection so an instance met twice in one graph is written once and afterwards
 * referenced by key. write and read must stay mirror images: an identity int, then the list size
 * or -1 for null, then each Sharee through Sharee$$Parcelable with the same collection.
 */
package com.norsalor.talk.models.json.sharees;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ExactSharees$$Parcelable
    implements Parcelable, ParcelWrapper<ExactSharees> {

  private ExactSharees exactSharees$$0;

  public ExactSharees$$Parcelable(ExactSharees exactSharees$$2) {
    exactSharees$$0 = exactSharees$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    ExactSharees$$Parcelable.write(exactSharees$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(ExactSharees exactSharees$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
    // getKey gives -1 for an object not yet written in this pass; an object seen before
    // contributes only its key and no fields.
    int key$$0 = identityMap$$0.getKey(exactSharees$$1);
    if (key$$0 != -1) {
      parcel$$0.writeInt(key$$0);
    } else {
      // put registers the object and returns its new key, written ahead of the fields so read can
      // tell a first appearance from a back-reference.
      parcel$$0.writeInt(identityMap$$0.put(exactSharees$$1));
    if (exactSharees$$1.exactSharees == null) {
      // -1 marks a null list, distinct from 0 for an empty one; read turns any negative count back
      // into null.
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(exactSharees$$1.exactSharees.size());
      for (Sharee sharee : exactSharees$$1.exactSharees) {
        Sharee$$Parcelable.write(sharee, parcel$$0, flags, identityMap$$0);
      }
    }
    }
  }

  @Override
  public ExactSharees getParcel() {
    return exactSharees$$0;
  }

  /**
   * Android calls createFromParcel with a fresh IdentityCollection, so back-references resolve
   * only within one parcel.
   */
  public static final android.os.Parcelable.Creator<ExactSharees$$Parcelable> CREATOR = new Creator<ExactSharees$$Parcelable>() {

    @Override
    public ExactSharees$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new ExactSharees$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    @Override
    public ExactSharees$$Parcelable[] newArray(int size) {
      return new ExactSharees$$Parcelable[size];
    }
  };

  public static ExactSharees read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int id$$1 = parcel$$2.readInt();
    // A known id is a back-reference; if that id is only reserved, the object is still being built
    // and cannot be handed out.
    if(identityMap$$1.containsKey(id$$1)) {
      if(identityMap$$1.isReserved(id$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ExactSharees) identityMap$$1.get(id$$1);
    } else {
    // The instance is reserved and registered before its Sharee children are read, so a nested
    // read that reaches it is detected.
    int key$$2 = identityMap$$1.reserve();
    ExactSharees exactSharees$$3 = new ExactSharees();
    identityMap$$1.put(key$$2, exactSharees$$3);
    List<Sharee> exactSharees$$4;
    int count$$1 = parcel$$2.readInt();
    if (count$$1 < 0) {
      exactSharees$$4 = null;
    } else {
    exactSharees$$4 = new ArrayList<Sharee>(count$$1);
    for (int i$$1 = 0; i$$1 < count$$1; i$$1++) {
      exactSharees$$4.add(Sharee$$Parcelable.read(parcel$$2, identityMap$$1));
    }
    }
    exactSharees$$3.exactSharees = exactSharees$$4;
    // Stores the instance under the id from the parcel, so later back-references to that id return
    // this same object.
    identityMap$$1.put(id$$1, exactSharees$$3);
    return exactSharees$$3;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
