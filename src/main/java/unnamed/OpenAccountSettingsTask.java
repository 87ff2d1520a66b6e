package unnamed;

import android.content.Intent;

import com.meldario.paycloud.activities.cardview.AccountSettingsActivity;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.views.cardview.AccountViewFormList;

/**
 * {@link Runnable} task that opens the settings view for the {@link Account} attached to it.
 */
public class OpenAccountSettingsTask implements Runnable {

    final AccountViewFormList list;
    final Program program;
    final Account account;

    /**
     *
     * @param list      The {@link AccountViewFormList} whose activity starts the view.
     * @param program   The {@link Program} associated with {@link #account}
     * @param account   The {@link Account} to manage settings for.
     */
    public OpenAccountSettingsTask(AccountViewFormList list, Program program, Account account) {
        this.list = list;
        this.program = program;
        this.account = account;
    }

    /**
     * Opens an {@link AccountSettingsActivity} with {@link #program} and {@link #account} stored in the bundle, and starts it for {@link #list}'s parent activity.
     */
    @Override
    public void run() {

        // Keys "program", "program_id" and "account" must match what AccountSettingsActivity
        // reads.
        Intent intent = new Intent(list.activity2, AccountSettingsActivity.class);
        // Program goes in whole, while program_id comes from the account, not from program; they
        // agree only if the caller pairs them correctly.
        intent.putExtra("program", program);
        intent.putExtra("program_id", account.program_id);
        intent.putExtra("account", account);
        list.activity2.startActivity(intent);
    }
}
