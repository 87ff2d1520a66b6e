/*
 * Starts AccountBalanceActivity from the list's activity when run, passing the account under
 * "account" and the program under "program".
 */
package unnamed;

import android.content.Intent;

import com.meldario.paycloud.activities.cardview.AccountBalanceActivity;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.views.cardview.AccountViewFormList;

/**
 * {@link Runnable} task that opens the balance card for {@link #account}.
 */
public class OpenAccountBalanceTask implements Runnable {

    final AccountViewFormList list;
    final Program program;
    final Account account;

    public OpenAccountBalanceTask(AccountViewFormList list, Program program, Account account) {
        this.list = list;
        this.program = program;
        this.account = account;
    }

    @Override
    public void run() {
        Intent intent = new Intent(list.activity2, AccountBalanceActivity.class);
        // Intent extras take only Serializable or Parcelable objects, which Program meets by being
        // Serializable.
        intent.putExtra("account", account);
        intent.putExtra("program", program);
        list.activity2.startActivity(intent);
    }
}
