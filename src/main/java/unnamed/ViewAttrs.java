/*
 * Holds the platform name, id and tag attribute ids at indexes 0, 1 and 2.
 */
package unnamed;

public class ViewAttrs
{
	public static final int[] attrs = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
}
