/*
 * Serializable record of one program location, with public fields for branding, offer summary,
 * address, coordinates, contact details and status flags. Equality and hashing both rest on
 * locationId alone, so the two always agree.
 */
package com.meldario.paycloud.modules.api.objects;

import java.io.Serializable;

/**
 * A location belonging to a program.
 */
public class Location implements Serializable {
    public int locationId;
    public int program_id;
    public String brandName;
    public String brandIcon;
    public String brandIconHd;
    public int offerCount;
    public String offerTitle;
    public String offerDescription;
    public String linkText;
    public String streetAddress;
    public String address2;
    public String postalCode;
    public String city;
    public String state;
    public String country;
    public String timezone;

    public float latitude;
    public float longitude;
    public float distance;

    public int capacity;
    public float radius;
    public String phone;
    public String fax;
    public String hours;
    public String website;
    public String contactEmail;

    public boolean visible;
    public boolean active;
    public boolean open;
    public boolean enrolled;
    public boolean audioRead;
    public boolean qrcRead;

    public long lastSeen=0;

    /**
     * Because only locationId is compared, two Location objects with the same id but different
     * names or coordinates count as equal, and a HashSet keeps just the first one added.
     */
    @Override
    public boolean equals(Object o) {
        // short-circuit
        if (o == null) {
            return false;
        }

        if (this == o) {
            return true;
        }

        // locations are equal when their ids match
        return (o instanceof Location) && (locationId == ((Location)o).locationId);
    }

    @Override
    public int hashCode() {
        // For locationId 3 the hash is (3+7)*29 = 290. Only locationId is used, matching equals.
        return (locationId+7)*29;
    }
}
