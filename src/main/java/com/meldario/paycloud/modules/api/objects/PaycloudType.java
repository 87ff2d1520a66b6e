package com.meldario.paycloud.modules.api.objects;

/**
 * The Paycloud types, each with a display name.
 */
public enum PaycloudType {
    PaycloudLite("Paycloud Lite"),
    PaycloudPlus("Paycloud Plus"),
    PaycloudPremium("Paycloud Premium");

    /**
     * The first match in declaration order wins, so display names must stay distinct when case is
     * ignored.
     */
    private final String displayName;

    private PaycloudType(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Returns the type whose display name matches, ignoring case;
     * PaycloudPremium when none does.
     */
    public static PaycloudType fromDisplayName(String displayName) {
        // The default also covers a null name, which skips the loop; "paycloud lite" gives
        // PaycloudLite.
        PaycloudType result = PaycloudPremium;

        if (displayName != null) {
            for (PaycloudType type: values()) {
                if (displayName.equalsIgnoreCase(type.displayName)) {
                    result = type;
                    break;
                }
            }
        }
        return result;
    }
}
