package unnamed;

import android.support.v4.app.HCSparseArray;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds public untyped fields. No code here reads or writes them.
 */
public final class ProfileState
{
	public HashMap		          map;
	public ArrayList              list;
	public HCSparseArray    sparseArray;
	public Object                   data;
	public Object                    tag;
}
