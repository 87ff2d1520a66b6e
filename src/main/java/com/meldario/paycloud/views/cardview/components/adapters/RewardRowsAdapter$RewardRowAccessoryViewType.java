package com.meldario.paycloud.views.cardview.components.adapters;

/**
 * Chooses what sits at the end of each reward row. NONE and unknown values show neither button nor
 * arrow.
 */
public enum RewardRowsAdapter$RewardRowAccessoryViewType {
    NONE, REDEEM_BUTTON, BLUE_ARROW_RIGHT
}
