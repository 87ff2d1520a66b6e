package unnamed;

import android.content.Intent;

import com.meldario.paycloud.activities.cardview.AccountHistoryActivity;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.views.cardview.AccountViewFormList;

/**
 * {@link Runnable} task that opens the history view for {@link #account}.
 */
public class OpenAccountHistoryTask implements Runnable {

    final AccountViewFormList list;
    final Account account;

    /**
     *
     * @param list      The {@link AccountViewFormList} whose activity starts the view.
     * @param account   The {@link Account} to view history for.
     */
    public OpenAccountHistoryTask(AccountViewFormList list, Account account) {
        this.list = list;
        this.account = account;
    }

    /**
     * Opens an {@link AccountHistoryActivity} with {@link #account} stored, and starts it for {@link #list}'s parent activity.
     */
    @Override
    public void run() {

        // list.activity2 is both the intent's context and the activity that starts it.
        Intent intent = new Intent(list.activity2, AccountHistoryActivity.class);
        // The whole Account is passed under "account"; AccountHistoryActivity must read the same
        // key.
        intent.putExtra("account", account);

        list.activity2.startActivity(intent);
    }
}
