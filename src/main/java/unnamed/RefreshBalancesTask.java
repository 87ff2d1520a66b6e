package unnamed;

import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.AccountDetails;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.views.cardview.AccountViewFormList;
import com.meldario.paycloud.views.cardview.components.ProgressLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * {@link Runnable} refresh task for balances when updating an {@link AccountViewFormList}.
 */
public class RefreshBalancesTask implements Runnable {

    final AccountViewFormList view;
    final Account account;
    final AccountDetails details;

    /**
     *
     * @param view      The {@link AccountViewFormList} to update.
     * @param account   The {@link Account} to update {@link #view} with.
     * @param details   The {@link AccountDetails} to update {@link #view} with.
     */
    public RefreshBalancesTask(AccountViewFormList view, Account account, AccountDetails details) {
        this.view = view;
        this.account = account;
        this.details = details;
    }

    /**
     * Updates the account's balance information as well as its details.
     */
    @Override
    public void run() {

        if (account != null) {

            // The account number is shown only for ownerId above 0; ownerId 0 gives an empty
            // string.
            String accountNumberInfo = account.ownerId > 0 ? String.format(view.activity2.getString(R.string.AccountNumber), account.ownerId) : "";
            view.visitsInfo.setTexts(view.getContext().getString(R.string.NoVisits), view.getContext().getString(R.string.Equals100), accountNumberInfo, "");
        }

        if (details != null) {

            List<ProgressLayout> layouts = new ArrayList<>();

            // A null discrepancyOffers list skips all layout changes, but the container is still moved below.
            List<PaycloudBalance> visibleCards = details.discrepancyOffers;

            if (visibleCards != null) {
                boolean expiredOfferBalance = false;

                for (PaycloudBalance balance : visibleCards) {

                    if (balance.expired)
                        expiredOfferBalance = true;

                    layouts.add(new ProgressLayout(view.activity2, balance, AccountViewFormList.getAccount(view), AccountViewFormList.getProgram(view), AccountViewFormList.getClickListener(view)));
                }

                //if an expired balance card hasn't been created yet, add one to the list
                if (!expiredOfferBalance) {
                    // With no expired balance, a placeholder card is built; an empty discrepancyOffers list
                    // thus still yields one layout.
                    PaycloudBalance balance = new PaycloudBalance();
                    balance.offer_id = -999;
                    balance.expired = true;
                    balance.goalSize = 0.0f;
                    balance.valueName = view.getContext().getString(R.string.ExpiredBalanceCurrency);
                    balance.text = view.getContext().getString(R.string.Expired);

                    layouts.add(new ProgressLayout(view.activity2, balance, AccountViewFormList.getAccount(view), AccountViewFormList.getProgram(view), AccountViewFormList.getClickListener(view)));
                }

                // refreshItems and the adds run under view.lock, so two refreshes do not mix their
                // layouts in container.
                synchronized (view.lock) {

                    if (layouts.size() > 1) {
                        AccountViewFormList.refreshItems(view);

                        // Collections.sort is stable: expired layouts move last, the rest keep
                        // their incoming order.
                        Collections.sort(layouts, new ProgressLayoutComparator(view));

                        for (int i = 0; i < layouts.size(); i++) {

                            ProgressLayout layout = layouts.get(i);

                            // The first layout gets both separators, the last only a bottom one,
                            // the ones between none.
                            if (i == 0) {
                                layout.setShowSeparators(true);

                            } else if (i == layouts.size() - 1) {

                                layout.setShowBottomSeparator(true);
                            }

                            view.container.addView(layout);
                        }

                    } else if (layouts.size() == 1) {
                        AccountViewFormList.refreshItems(view);

                        layouts.get(0).setShowSeparators(true);
                        view.container.addView(layouts.get(0));
                    }
                }
            }
        }

        view.removeView(view.container);
        // Re-adding at index 0 makes container the first child on every run; it is removed first
        // because a view with a parent cannot be added again.
        view.addView(view.container, 0);
    }
}
