/*
 * Declares the three display callbacks a card view implements: one for an account, one for a
 * program and one for account details.
 */
package com.meldario.paycloud.views.components.interfaces;

import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.AccountDetails;
import com.meldario.paycloud.modules.api.objects.Program;

public interface StandardCardview {
	void showAccount(Account account);
	void showProgram(Program program);
	void showAccountDetails(AccountDetails details);
}
