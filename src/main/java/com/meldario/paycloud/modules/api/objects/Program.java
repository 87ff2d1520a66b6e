package com.meldario.paycloud.modules.api.objects;

import java.io.Serializable;

/**
 * A loyalty program with its brand artwork and sharing requirements.
 */
public class Program implements Serializable {
    public int program_id;
    public String brandName;
    public String description;
    public int offerCount;
    public String type;

    public String backgroundArtwork;
    public String brandCard;
    public String brandCardHd;
    public String brandIcon;
    public String brandIconHd;
    public String brandLogo;
    public String brandLogoHd;

    public boolean shareEmail;
    public boolean sharePhone;
    public boolean shareAddress;
    public boolean shareBirthday;

    public boolean enrolled;
    public String offerTitle;
    public String offerDescription;
    public String brandUpdated;

    public String city;
    public String category_name;

    public PaycloudType paycloudType;
    public TransactionScanType scanCodeType;

    /**
     * A program that supplies the large card image gets the large placard.
     */
    public boolean hasLargePlacard() {
        return brandCard != null;
    }
}
