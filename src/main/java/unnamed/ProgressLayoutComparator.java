package unnamed;

import com.meldario.paycloud.views.cardview.AccountViewFormList;
import com.meldario.paycloud.views.cardview.components.ProgressLayout;

import java.util.Comparator;

/**
 * Comparator implementation that determines position in a list for {@link #view}'s {@link ProgressLayout} objects.
 */
public class ProgressLayoutComparator implements Comparator {

    final AccountViewFormList view;

    /**
     *
     * @param view      The {@link AccountViewFormList} to sort for.
     */
    ProgressLayoutComparator(AccountViewFormList view) {

        this.view = view;
    }

    /**
     * Takes two {@link ProgressLayout} objects and determines their current ordering.
     * @param o1    Object to be compared.
     * @param o2    Object to be compared.
     * @return      Ordering as determined by {@link #compareLayouts}.
     */
    @Override
    public int compare(Object o1, Object o2) {

        // Raw Comparator: anything other than a ProgressLayout throws ClassCastException here.
        ProgressLayout l1 = (ProgressLayout) o1;
        ProgressLayout l2 = (ProgressLayout) o2;

        return this.compareLayouts(l1, l2);
    }

    /**
     * Compares two {@link ProgressLayout} objects, sorting expired balances last.
     * @param o1    Object to be compared.
     * @param o2    Object to be compared.
     * @return      <c>1</c> if only the first object is expired, <c>-1</c> if only the second object is expired, and <c>0</c> otherwise.
     */
    public int compareLayouts(ProgressLayout o1, ProgressLayout o2) {

        // Only the expired flag is compared: expired vs unexpired gives 1, the reverse -1, two of
        // the same kind 0, so their order is left to the sort.
        if (o1.getBalance().expired && !o2.getBalance().expired) {
            return 1;

        } else if (o2.getBalance().expired && !o1.getBalance().expired) {
            return -1;

        } else
            return 0;
    }
}
