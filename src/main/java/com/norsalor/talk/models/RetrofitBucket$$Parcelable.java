/*
 * Passes a RetrofitBucket through an Android Parcel. The layout is an identity int, then queryMap
 * as a count followed by alternating key and value strings, then url. A null map is written as
 * count -1 and read back as null, so null and an empty map (count 0) stay distinct. A bucket
 * already written in the same IdentityCollection is stored as its identity only and resolved to
 * the same object on read.
 */
package com.norsalor.talk.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RetrofitBucket$$Parcelable implements Parcelable, ParcelWrapper<RetrofitBucket> {
  private RetrofitBucket retrofitBucket$$0;

  public static final Parcelable.Creator<RetrofitBucket$$Parcelable> CREATOR = new Parcelable.Creator<RetrofitBucket$$Parcelable>() {
    @Override
    public RetrofitBucket$$Parcelable createFromParcel(Parcel parcel) {
      return new RetrofitBucket$$Parcelable(RetrofitBucket$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public RetrofitBucket$$Parcelable[] newArray(int size) {
      return new RetrofitBucket$$Parcelable[size];
    }
  };

  public RetrofitBucket$$Parcelable(RetrofitBucket retrofitBucket$$2) {
    retrofitBucket$$0 = retrofitBucket$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    RetrofitBucket$$Parcelable.write(retrofitBucket$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(RetrofitBucket retrofitBucket$$1, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(retrofitBucket$$1);
    // Only the identity is written for a bucket already seen, which skips the map and url
    // entirely.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(retrofitBucket$$1));
      // -1 marks a null map; 0 would mean an empty one.
      if (retrofitBucket$$1.queryMap == null) {
        parcel.writeInt(-1);
      } else {
        // Example: {a=1, b=2} writes 2, then a, 1, b, 2, with entries in the map's own iteration
        // order.
        parcel.writeInt(retrofitBucket$$1.queryMap.size());
        for (java.util.Map.Entry<String, String> map$$1 : retrofitBucket$$1.queryMap.entrySet()) {
          parcel.writeString(map$$1.getKey());
          parcel.writeString(map$$1.getValue());
        }
      }
      // url follows the map, so the reader must finish all count pairs before reading it.
      parcel.writeString(retrofitBucket$$1.url);
    }
  }

  @Override
  public RetrofitBucket getParcel() {
    return retrofitBucket$$0;
  }

  public static RetrofitBucket read(Parcel parcel, IdentityCollection identityCollection) {
    RetrofitBucket retrofitBucket$$2;
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      // Reaching a key that is only reserved means a bucket is being read inside itself, which
      // cannot be completed.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (RetrofitBucket) identityCollection.get(identity);
    } else {
      int reservation = identityCollection.reserve();
      retrofitBucket$$2 = new RetrofitBucket();
      identityCollection.put(reservation, retrofitBucket$$2);
      java.util.Map<String, String> map$$1;
      int count = parcel.readInt();
      // Any negative count gives null, not just -1.
      if (count < 0) {
        map$$1 = null;
      } else {
        // The rebuilt map is always a HashMap whatever Map type was written, so iteration order
        // after reading may differ.
        map$$1 = new HashMap<String, String>(MapsUtil.initialHashMapCapacity(count));
        for (int i$$1 = 0; i$$1 < count; i$$1++) {
          String k$$1 = parcel.readString();
          String v$$1 = parcel.readString();
          // A repeated key in the parcel keeps the later value.
          map$$1.put(k$$1, v$$1);
        }
      }
      retrofitBucket$$2.queryMap = map$$1;
      retrofitBucket$$2.url = parcel.readString();
      // Registering under the parcel's identity lets later back-references to this bucket resolve
      // to it.
      identityCollection.put(identity, retrofitBucket$$2);
      return retrofitBucket$$2;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
