/*
 * Submit action for the link form: running it calls LinkAccountView.submitLink with the form's
 * accountView.
 */
package unnamed;

import com.meldario.paycloud.views.cardview.LinkAccountView;

class LinkAccountAction implements Runnable {
	final LinkAccountView view;
	final LinkAccountFormView form;
	LinkAccountAction(LinkAccountFormView form, LinkAccountView view)
	{
		this.form = form;
		this.view = view;
	}
	public void run() {
		LinkAccountView.submitLink(form.accountView);
	}
}
