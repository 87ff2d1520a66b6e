/*
 * Builds an AccountViewTemplate's content while holding the template's lock: a vertical container
 * with an AccountBanner for the template's program and account above a PaycloudFormTemplate. That
 * container is wrapped in a scroll view, which becomes the template's only child. Code
 * synchronized on the same lock cannot observe the fields banner, formTemplate and container while
 * they are half built.
 */
package unnamed;

import android.widget.LinearLayout;

import com.meldario.paycloud.views.cardview.components.AccountBanner;
import com.meldario.paycloud.views.cardview.components.AccountViewTemplate;
import com.meldario.paycloud.views.components.PaycloudFormTemplate;

public class AccountViewTemplateBuilder implements Runnable {

	final AccountViewTemplate template;
	
	public AccountViewTemplateBuilder(AccountViewTemplate at){
		this.template = at;
	}

	public void run() {
		synchronized (template.lock) {
			template.removeAllViews();

			template.banner = new AccountBanner(template.activity, template.getProgram(), template.getAccount());
			
			template.formTemplate = new PaycloudFormTemplate(template.activity);

			template.container = new LinearLayout(template.context);
			template.container.setOrientation(LinearLayout.VERTICAL);

			template.container.addView(template.banner, LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			template.container.addView(template.formTemplate, LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);

			// The scroll view reports black as its solid colour, which Android uses when drawing
			// its fading edges.
			AccountViewTemplate.setScrollView(template, new BlackBackgroundScrollView(this, template.context));

			AccountViewTemplate.getScrollView(template).addView(template.container);
			// A second clear right before adding the scroll view leaves it as the template's only
			// child.
			template.removeAllViews();
			// Fill-viewport stretches the container to at least the scroll view's height, so the
			// form template's fill-parent height has room when the content is short.
			AccountViewTemplate.getScrollView(template).setFillViewport(true);
			template.addView(AccountViewTemplate.getScrollView(template),
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		}
	}

}
