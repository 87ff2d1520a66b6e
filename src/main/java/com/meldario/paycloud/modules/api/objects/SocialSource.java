package com.meldario.paycloud.modules.api.objects;

import com.meldario.paycloud.modules.PaycloudFormatLibrary;

import java.io.Serializable;
import java.util.List;

/**
 * A social source with its entries
 */
public class SocialSource implements Serializable {
    private long sourceId;
    private String kind;
    private String value;
    private String name;
    private String url;

    private List entries;

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the stored list itself, which is null until setEntries.
     */
    public List getEntries() {
        return entries;
    }

    public void setEntries(List entries) {
        this.entries = entries;
    }

    /**
     * kind comes first, then value.
     */
    public String toDisplayString() {
        return PaycloudFormatLibrary.joinWords(kind, value);
    }

    @Override
    public boolean equals(Object o) {
        // short-circuit
        if (o == null) {
            return false;
        }

        // Only sourceId decides equality; kind, value, name and url are ignored.
        if (this == o) {
            return true;
        }

        // sources are equal when their ids match
        return (o instanceof SocialSource) && (sourceId == ((SocialSource)o).sourceId);
    }

    @Override
    public int hashCode() {
        // The cast applies to (134+sourceId) before the int multiply. For sourceId 1 the id part
        // is 135*275 = 37125, plus the value and kind hashes. value and kind must be set.
        return (int) (134+sourceId)*275 + value.hashCode() + kind.hashCode();
    }
}
