/*
 * Holds an untyped map, list and sparse array plus two objects as public mutable fields, with no
 * behavior.
 */
package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;

public final class ProfileState
{
	public HashMap		          map;
	public ArrayList              list;
	public SparseArray      sparseArray;
	public Object                   data;
	public Object                    tag;
}
