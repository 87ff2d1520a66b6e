/*
 * Holds a fragment's saved fields in Parcelable form, so they can be written to a Parcel and later
 * used to rebuild the fragment. One constructor copies the fields from a live Fragment; the other
 * reads them back from a Parcel in the same order that writeToParcel writes them. instantiate
 * makes the Fragment once, puts the copied fields and the saved bundle back onto it, and returns
 * that same instance on later calls.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

final class FragmentState implements Parcelable {
    final String className;
    final int index;
    final boolean fromLayout;
    final int containerId;
    final int fragmentId;
    final String tag;
    final boolean retainInstance;
    final boolean detached;
    final Bundle arguments;

    /**
     * The Fragment constructor leaves savedState null; only the Parcel constructor reads it.
     */
    Bundle savedState;
    Fragment instance;

    public FragmentState(Fragment frag) {
        className = frag.getClass().getName();
        index = frag.f;
        fromLayout = frag.o;
        containerId = frag.u;
        fragmentId = frag.v;
        tag = frag.w;
        retainInstance = frag.z;
        detached = frag.y;
        arguments = frag.h;
    }

    /**
     * The read order must match writeToParcel exactly. Each boolean is stored as an int, 1 or 0,
     * and any non-zero value reads back as true.
     */
    public FragmentState(Parcel in) {
        className = in.readString();
        index = in.readInt();
        fromLayout = in.readInt() != 0;
        containerId = in.readInt();
        fragmentId = in.readInt();
        tag = in.readString();
        retainInstance = in.readInt() != 0;
        detached = in.readInt() != 0;
        arguments = in.readBundle();
        savedState = in.readBundle();
    }

    public Fragment instantiate(FragmentActivity activity) {
        // A second call returns the cached instance, even when it is passed a different activity.
        if (instance != null) {
            return instance;
        }

        // Class loaders are set before either bundle is read, so values of app classes inside them
        // can be unmarshalled.
        if (arguments != null) {
            arguments.setClassLoader(activity.getClassLoader());
        }

        instance = Fragment.a(activity, className, arguments);
        
        if (savedState != null) {
            savedState.setClassLoader(activity.getClassLoader());
            instance.d = savedState;
        }
        
        instance.a(index);
        instance.o = fromLayout;
        instance.q = true;
        instance.u = containerId;
        instance.v = fragmentId;
        instance.w = tag;
        instance.z = retainInstance;
        instance.y = detached;
        instance.s = activity.b;
        
        return instance;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(className);
        dest.writeInt(index);
        dest.writeInt(fromLayout ? 1 : 0);
        dest.writeInt(containerId);
        dest.writeInt(fragmentId);
        dest.writeString(tag);
        dest.writeInt(retainInstance ? 1 : 0);
        dest.writeInt(detached ? 1 : 0);
        dest.writeBundle(arguments);
        dest.writeBundle(savedState);
    }

    public static final Parcelable.Creator CREATOR
            = new FragmentStateCreator();
}
