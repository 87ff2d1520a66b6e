/*
 * Empties the template's form area and leaves the banner and the rest of the template in place.
 */
package unnamed;

import com.meldario.paycloud.views.cardview.components.ProgramViewTemplate;

public class ProgramFormClearer implements Runnable
{
	final ProgramViewTemplate template;

	public ProgramFormClearer(ProgramViewTemplate template)
	{
		this.template = template;
	}

	public void run()
	{
		template.formTemplate.removeAllViews();
	}
}
