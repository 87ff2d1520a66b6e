package unnamed;

import android.content.Intent;

import com.meldario.paycloud.activities.cardview.AccountAboutActivity;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.Location;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.views.cardview.AccountViewFormList;

/**
 * {@link Runnable} task that opens the 'about' view for the {@link Account} attached to it.
 */
public class OpenAccountAboutTask implements Runnable {

    final AccountViewFormList list;
    final Account account;
    final Program program;
    final Location[] locations;

    /**
     *
     * @param list      The {@link AccountViewFormList} whose activity starts the view.
     * @param account   The {@link Account} to show.
     * @param program   The {@link Program} associated with {@link #account}
     * @param locations Array of {@link Location} objects associated with {@link #program}
     */

    public OpenAccountAboutTask(AccountViewFormList list, Account account, Program program, Location[] locations) {
        this.list = list;
        this.account = account;
        this.program = program;
        this.locations = locations;
    }

    /**
     * Opens an {@link AccountAboutActivity} with {@link #account}'s data stored in the bundle, and starts it for {@link #list}'s parent activity.
     */
    @Override
    public void run() {

        // list.activity2 serves as the intent's context and starts the activity.
        Intent intent = new Intent(list.activity2, AccountAboutActivity.class);
        // Three extras under "account", "program" and "locations"; renaming any key needs the same
        // change in AccountAboutActivity.
        intent.putExtra("account", account);
        intent.putExtra("program", program);
        // The locations array goes in whole; a null array or program is stored as a null extra
        // rather than skipped.
        intent.putExtra("locations", locations);
        this.list.activity2.startActivity(intent);
    }
}
