/*
 * Under the template's lock, replaces the template's children with a fresh vertical content layout
 * that holds a new ProgramBanner above a new form template.
 */
package unnamed;

import android.widget.LinearLayout;

import com.meldario.paycloud.views.cardview.components.ProgramBanner;
import com.meldario.paycloud.views.cardview.components.ProgramViewTemplate;
import com.meldario.paycloud.views.components.PaycloudFormTemplate;

public class ProgramViewBuilder implements Runnable
{
	final ProgramViewTemplate template;

	public ProgramViewBuilder(ProgramViewTemplate template)
	{
		this.template = template;
	}

	public void run()
	{
		// ProgramViewRefresher holds the same lock, so an update cannot run against half-built
		// views.
		synchronized (template.lock)
		{
			template.removeAllViews();
			template.banner = new ProgramBanner(template.activity, null);
			template.formTemplate = new PaycloudFormTemplate(template.activity);
			template.contentLayout = new LinearLayout(template.context);
			template.contentLayout.setOrientation(1);
			template.contentLayout.addView(template.banner, -1, -2);
			template.contentLayout.addView(template.formTemplate, -1, -1);
			template.removeAllViews();
			template.addView(template.contentLayout, -1, -1);
		}
	}
}
