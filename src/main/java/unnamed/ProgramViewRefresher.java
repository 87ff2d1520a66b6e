/*
 * Calls the template's updateViews while holding its lock, so it cannot overlap a rebuild by
 * ProgramViewBuilder.
 */
package unnamed;

import com.meldario.paycloud.views.cardview.components.ProgramViewTemplate;

public class ProgramViewRefresher implements Runnable
{
	final ProgramViewTemplate template;

	public ProgramViewRefresher(ProgramViewTemplate template)
	{
		this.template = template;
	}

	public void run()
	{
		synchronized (template.lock)
		{
			template.updateViews();
		}
	}
}
