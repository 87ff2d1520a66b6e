/*
 * Keeps the signed-in session state in memory and persists it to an encrypted properties file in
 * app storage. saveProperties writes the session ID, UUID, PIN, universal card ID, app version,
 * wallet background and zoosh properties as Properties text that CryptoCore encrypts.
 * loadProperties reads the file back, using it as plain properties if it already has a SessionID
 * key and decrypting it otherwise; both methods run under one shared lock. When the stored version
 * differs from the running one, loading rewrites the file, resets the database and relaunches
 * AppLaunch. refreshZooshProperties asks the server for a new epoch or counter once the stored
 * ones pass their limits.
 */
package com.meldario.paycloud.modules;

import android.content.Intent;

import com.meldario.paycloud.AppLaunch;
import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.modules.analytics.AnalyticsCore;
import com.meldario.paycloud.modules.api.objects.PaycloudDevice;
import com.meldario.paycloud.modules.api.objects.PaycloudUser;
import com.meldario.paycloud.modules.crypto.CryptoCore;
import com.meldario.paycloud.modules.database.PaycloudDatabase;
import com.meldario.paycloud.modules.zoosh.ZooshProperties;
import com.meldario.paycloud.views.theme.Theme;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import unnamed.DeviceUpdateListener;
import unnamed.ZooshCounterListener;
import unnamed.ZooshEpochListener;

public class PaycloudInfoManager {

    public AnalyticsCore analytics;

    /**
     * Tracks whether the session ID differs from "default"; setSessionId and loadProperties keep
     * the two in step, and reset clears it.
     */
    private boolean active = false;

    String sessionId;
    String pin;
    public ZooshProperties zooshProperties;
    private PaycloudDatabase database;
    private PaycloudUser user;

    private String universalCardId;
    String uuid;

    /**
     * Serialises saveProperties and loadProperties; loadProperties may call saveProperties while
     * holding it, which Java's reentrant monitors allow.
     */
    Object lock = new Object();

    private List cards = new ArrayList<>();

    /**
     * initDefaults runs first so every field has a value before loadProperties overwrites what the
     * file holds; analytics is built last and shares the lazily created database.
     */
    public PaycloudInfoManager() {
        initDefaults();
        loadProperties();
        analytics = new AnalyticsCore(getDatabase());
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;

        // Any value but "default" marks the session active; a null sessionId throws
        // NullPointerException.
        if (!sessionId.equals("default")) {
            setActive(true);
        } else {
            setActive(false);
        }
    }

    public String getPin() {
        // An empty PIN triggers a reload from the file, so a previously saved PIN is restored on
        // first access.
        if (pin == null || pin.equals("")) {
            loadProperties();
        }

        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;

        saveProperties();
    }

    public String getUuid() {
        // A new UUID is generated when none is known; it stays only in memory until the next
        // saveProperties.
        if (uuid == null || uuid.equals("")) {
            uuid = UUID.randomUUID().toString();
        }
        return uuid;
    }

    public String getUniversalCardId() {
        return universalCardId;
    }

    public void setUniversalCardId(String universalCardId) {
        this.universalCardId = universalCardId;
    }

    public PaycloudDatabase getDatabase() {
        if (database == null) {
            database = new PaycloudDatabase();
        }
        return database;
    }

    public void saveProperties() {
        synchronized (lock) {
            PaycloudApplication application = PaycloudApplication.getInstance();
            FileOutputStream propertiesOut = null;
            File propertiesFile = application.getApplicationContext().getFileStreamPath("paycloud_properties.dat");
            Properties paycloudProperties = new Properties();
            CryptoCore crypto = new CryptoCore(application);

            try {
                // Opening without append empties the file at once, so a failure before the write
                // leaves it empty.
                propertiesOut = new FileOutputStream(propertiesFile, false);

                // Properties rejects null values, so a null sessionId, uuid or pin throws here and
                // the outer catch logs it; initDefaults gives all three non-null values.
                paycloudProperties.setProperty("SessionID", sessionId);
                paycloudProperties.setProperty("UUID", uuid);
                paycloudProperties.setProperty("PIN", pin);
                if (universalCardId != null) {
                    paycloudProperties.setProperty("UniversalCardId", universalCardId);
                }
                paycloudProperties.setProperty("VERSION", PaycloudApplication.getInstance().getConfigString("VERSION"));
                paycloudProperties.setProperty("WalletBackground", Theme.getWalletBackground());

                try {
                    // Guarded on its own so a zoosh serialisation error drops only this key while
                    // the rest is still saved.
                    paycloudProperties.setProperty("ZooshProperties", zooshProperties.toJson());
                } catch (Exception e) {
                    LoggingManager.logException("Error reding zoosh properties", e);
                }

                ByteArrayOutputStream postPropertiesStream = new ByteArrayOutputStream();
                paycloudProperties.save(postPropertiesStream, "Saving ALL properties" + pin);
                String pString = postPropertiesStream.toString();

                // The whole properties text, comment line included, is encrypted as one string,
                // which loadProperties decrypts.
                String e = crypto.encrypt(pString);

                byte[] encPString = e.getBytes();

                propertiesOut.write(encPString);

            } catch (Exception e) {
                LoggingManager.logException("Error saving properties file", e);
            } finally {
                if (propertiesOut != null) {
                    try {
                        propertiesOut.close();
                    } catch (Exception e) {
                        LoggingManager.logException("Error closing properties file", e);
                    }
                }
            }
        }
    }

    public void loadProperties() {
        synchronized (lock) {
            try {
                PaycloudApplication application = PaycloudApplication.getInstance();
                CryptoCore crypto = new CryptoCore(application);
                File propertiesFile = application.getApplicationContext().getFileStreamPath("paycloud_properties.dat");

                // A missing file leaves every field at its current value.
                if (propertiesFile.exists()) {
                    Properties paycloudProperties = new Properties();
                    FileInputStream propertiesIn = new FileInputStream(propertiesFile);
                    // This first pass reads the file as plain properties; encrypted content yields
                    // no SessionID key, which sends loading down the decrypt path.
                    paycloudProperties.load(propertiesIn);

                    propertiesIn.close();

                    if (!paycloudProperties.containsKey("SessionID")) {
                        propertiesIn = new FileInputStream(propertiesFile);

                        BufferedReader r = new BufferedReader(new InputStreamReader(propertiesIn),8192);
                        StringBuilder total = new StringBuilder();
                        String line;
                        // readLine drops line breaks, so the lines are joined and decrypted as one
                        // string.
                        while ((line = r.readLine()) != null) {
                            total.append(line);
                        }

                        propertiesIn.close();

                            /* Decrypt */
                        if (total.length() > 0) {
                            String s = crypto.decrypt(total.toString());
                            byte[] decPString = s.getBytes();

                            paycloudProperties = new Properties();

                            paycloudProperties.load(new ByteArrayInputStream(decPString));
                        }
                    }

                    if (paycloudProperties.containsKey("SessionID")) {
                        sessionId = paycloudProperties.getProperty("SessionID");

                        if (!sessionId.equals("default")) {
                            setActive(true);
                        } else {
                            setActive(false);
                        }
                    }

                    if (paycloudProperties.containsKey("UniversalCardId")) {
                        universalCardId = paycloudProperties.getProperty("UniversalCardId");
                    }

                    if (paycloudProperties.containsKey("UUID")) {
                        uuid = paycloudProperties.getProperty("UUID");
                    }

                    if (paycloudProperties.containsKey("PIN")) {
                        pin = paycloudProperties.getProperty("PIN");
                    }

                    if (paycloudProperties.containsKey("ZooshProperties")) {
                        // The stored apiKey is replaced by the current UUID; if the file held no
                        // UUID, getUuid makes a new one here.
                        zooshProperties = ZooshProperties.fromJson(paycloudProperties.getProperty("ZooshProperties"));
                        zooshProperties.apiKey = getUuid();
                    }

                    if (paycloudProperties.containsKey("WalletBackground")) {
                        Theme.setWalletBackground(paycloudProperties.getProperty("WalletBackground"));
                    }

                    if (paycloudProperties.containsKey("VERSION")) {
                        String oldVersion = paycloudProperties.getProperty("VERSION");
                        String newVersion = PaycloudApplication.getInstance().getConfigString("VERSION");

                        // saveProperties stores the running version, so this branch runs once per
                        // version change; the database reset and relaunch follow every change, and
                        // the device update only a change from 2.0 to 2.0.1.
                        if (!oldVersion.equals(newVersion)) {

                            saveProperties();

                            if (oldVersion.equalsIgnoreCase("2.0") && newVersion.equalsIgnoreCase("2.0.1")) {
                                PaycloudDevice device = new PaycloudDevice();
                                device.setZooshKey(uuid);

                                DeviceUpdateListener listener = new DeviceUpdateListener(this);

                                PaycloudApplication.getInstance().getApiClient().updateDevice(sessionId, device, listener);
                            }

                            PaycloudApplication application2 = PaycloudApplication.getInstance();

                            getDatabase().reset();

                            Intent intent2 = new Intent(application2, AppLaunch.class);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // NEW_TASK is needed because the activity is started from the
                            // application context, not from an activity.
                            application2.startActivity(intent2);
                        }
                    }
                }
            } catch (Exception ex) {
                LoggingManager.logException("Error restoring information from properties file", ex);
            }
        }
    }

    public void refreshZooshProperties() {
        if (isActive()) {
            if (zooshProperties == null) {
                LoggingManager.logError("Stored Zoosh properties null!");

            } else {
                // Time is in seconds, like createPacket's clock; 7776000 seconds is 90 days, and a
                // counter above 0xFFFF no longer fits the two bytes createPacket sends.
                long currentTime = System.currentTimeMillis() / 1000;

                long elapsedTime = currentTime - zooshProperties.epoch;

                if ((0x0000FFFF < zooshProperties.counter) || (7776000L < elapsedTime)) {

                    String sessionId = PaycloudApplication.getInstance().infoManager.getSessionId();

                    if (7776000L < elapsedTime) {
                        // Both requests can go out on the same call; each listener receives this
                        // manager, and the epoch listener also the new time.
                        PaycloudApplication.getInstance().getApiClient().setZooshEpoch(sessionId, currentTime, new ZooshEpochListener(this, currentTime));
                    }
                    if (zooshProperties.counter > 0x0000FFFF) {
                        PaycloudApplication.getInstance().getApiClient().setZooshCounter(sessionId, 1, new ZooshCounterListener(this));
                    }
                }
            }
        }
    }

    public void reset() {
        // The database and the file are cleared before defaults are restored, so nothing saved
        // survives; initDefaults does not touch active, which is why it is cleared here.
        setActive(false);
        getDatabase().reset();
        deleteProperties();

        initDefaults();
    }

    /**
     * Leaves active, cards, analytics and the database unchanged.
     */
    private void initDefaults() {
        zooshProperties = new ZooshProperties();
        user = null;
        sessionId = "default";
        pin = "";
        universalCardId = null;
        uuid = "";
    }

    public AnalyticsCore getAnalytics() {
        return analytics;
    }

    public void deleteProperties() {
        try {
            PaycloudApplication application = PaycloudApplication.getInstance();
            File propertiesFile = application.getApplicationContext().getFileStreamPath("paycloud_properties.dat");

            // delete also returns false when the file does not exist, so that case is logged too.
            if (!propertiesFile.delete()) {
                LoggingManager.logError("Error deleting the properties file");
            }
        } catch (Exception e) {
            LoggingManager.logException("Error clearing the properties file", e);
        }
    }

    /**
     * Stores the caller's list itself, and getCards returns that same object.
     */
    public void setCards(List cards) {
        this.cards = cards;
    }

    public List getCards() {
        return cards;
    }
}
