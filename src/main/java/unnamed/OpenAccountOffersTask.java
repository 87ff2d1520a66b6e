package unnamed;

import android.content.Intent;

import com.meldario.paycloud.activities.cardview.AccountOffersActivity;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.views.cardview.AccountViewFormList;

/**
 * {@link Runnable} task that opens the offers view for {@link #account}.
 */
public class OpenAccountOffersTask implements Runnable {

    final AccountViewFormList list;
    final Account account;

    /**
     *
     * @param list      The {@link AccountViewFormList} whose activity starts the view.
     * @param account   The {@link Account} to view offers for.
     */

    public OpenAccountOffersTask(AccountViewFormList list, Account account) {
        this.list = list;
        this.account = account;
    }

    /**
     * Opens an {@link AccountOffersActivity} with {@link #account}'s ID stored in the intent, and starts it for {@link #list}'s parent activity.
     */
    @Override
    public void run() {

        // Context and starter are both list.activity2.
        Intent intent = new Intent(list.activity2, AccountOffersActivity.class);
        // Only the two IDs are passed, not the Account; the keys "program_id" and "account_id"
        // must match those AccountOffersActivity reads. A null account throws here.
        intent.putExtra("program_id", account.program_id);
        intent.putExtra("account_id", account.accountId);
        list.activity2.startActivity(intent);
    }
}
