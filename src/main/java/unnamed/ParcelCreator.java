/*
 * Implements Parcelable.Creator by forwarding the untyped createFromParcel and newArray to typed
 * methods that build a ParcelableItem from the parcel or a null-filled array of the given size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates {@link ParcelableItem} objects and arrays from parcels.
 */
final class ParcelCreator implements Parcelable.Creator {


    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public ParcelableItem readFromParcel(Parcel parcel) {
        return new ParcelableItem(parcel);
    }

    public ParcelableItem[] createArray(int size) {
        return new ParcelableItem[size];
    }
}
