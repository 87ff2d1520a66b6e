/*
 * Wraps one Android SQLite database that caches API JSON responses, queues analytics events for
 * upload, and tracks pending offer balances until they are redeemed or expire. Construction opens
 * the database and creates the three tables. Each method that touches the tables calls ensureOpen
 * first, so work after close reopens the connection. Most methods are synchronized on the
 * instance, so calls through one instance take turns on the shared database field. Offer rows
 * written by storeBalance are read back by removeRetiredBalances to update live balances, and by
 * getRetiredOffers to report redeemed or expired offers, which markOfferPushed then flags as sent.
 */
package com.meldario.paycloud.modules.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.OfferRetireType;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.modules.api.objects.RetiredOffer;
import com.meldario.paycloud.modules.api.operations.GetAccountsOperation;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps cached objects for future use.
 */
public class PaycloudDatabase {

    /**
     * Shared connection. It is null until ensureOpen first runs and may hold a closed handle after
     * close, which ensureOpen detects through isOpen.
     */
    private SQLiteDatabase database;
    /**
     * File name opened through the context; ensureOpen always opens this name.
     */
    private String databaseName = "PaycloudDatabase";
    /**
     * Application context from the app singleton, used only to open the database file.
     */
    private Context context;

    /**
     * The application singleton must already exist, since the context comes from it; then the file
     * is opened and any missing tables are created.
     */
    public PaycloudDatabase() {
        context = PaycloudApplication.getInstance().getApplicationContext();
        initialize(databaseName);
    }

    /**
     * Closes any current handle so the call starts from a fresh one, then opens the file and runs
     * the three CREATE TABLE IF NOT EXISTS statements, so existing tables and rows are kept.
     */
    public synchronized void initialize(String dbName) {
        close();
        ensureOpen();
        createAnalyticsEventsTable();
        createJsonObjectsTable();
        createNonTerminalOffersTable();
    }
    
    /**
     * Rows are keyed by method name plus API parameter, so storing the same pair again replaces
     * the old row; times are written by storeJsonAt as text of epoch milliseconds.
     */
    public synchronized void createJsonObjectsTable() {
        database.execSQL("CREATE TABLE IF NOT EXISTS JSON_OBJECTS( METHOD_NAME TEXT NOT NULL, API_PARAMETER TEXT NOT NULL, METHOD_SPECIFIC_PARAMETER TEXT, JSON_PAYLOAD TEXT, INSERT_DATETIME TEXT, EXPIRATION_DATETIME TEXT, VERSION TEXT, PRIMARY KEY (METHOD_NAME,API_PARAMETER))");
    }

    /**
     * EVENT_ID is an INTEGER PRIMARY KEY, so SQLite assigns it from the row id when
     * insertAnalyticsEvent passes NULL; every other column is text.
     */
    public synchronized void createAnalyticsEventsTable() {
        database.execSQL("CREATE TABLE IF NOT EXISTS ANALYTICS_EVENTS("
                + "EVENT_ID INTEGER PRIMARY KEY, " + "SESSION_ID TEXT NOT NULL, " + "SESSION_ID_SEQUENCE TEXT, "
                + "EVENT_TYPE TEXT NOT NULL, " + "EVENT_DETAIL TEXT, " + "CURRENT_VIEW_ID TEXT, "
                + "DESTINATION_VIEW_ID TEXT, " + "PROGRAM_ID TEXT, " + "OFFER_ID TEXT, " + "LOC_LATITUDE TEXT, "
                + "LOC_LONGITUDE TEXT, " + "EVT_UTC_TIME TEXT, "+ "APP_VERSION TEXT,"
                + "CATEGORY TEXT,TRANSMIT_TYPE TEXT,ACCOUNT_ID TEXT,PROMO_CODE TEXT,PROMO_SERIAL_CODE TEXT)");
    }

    /**
     * One row per assignment and offer pair; EXPIRATION_DATE holds epoch milliseconds as text, and
     * the redeemed and pushed columns hold 0 or 1.
     */
    public synchronized void createNonTerminalOffersTable() {
    	database.execSQL("CREATE TABLE IF NOT EXISTS NON_TERMINAL_OFFERS ( "
    			+ "ASSIGNMENT_ID INTEGER," 
    			+ "OFFER_ID INTEGER," 
    			+ "EXPIRATION_DATE TEXT," 
    			+ "OFFER_REDEEMED INTEGER, "
    			+ "PUSHED_TO_SERVER INTEGER, "
    			+ "ACCOUNT_ID INTEGER, "
    			+ "PROMO_CODE TEXT, "
    			+ "PRIMARY KEY(ASSIGNMENT_ID, OFFER_ID))");
    }
    
    /**
     * Discards all cached JSON, queued events and offer rows, then recreates empty tables and
     * leaves the connection open.
     */
    public synchronized void reset() {
        dropTables(databaseName);
        initialize(databaseName);
    }
    

    /**
     * Drops all tables.
     */
    public synchronized void dropTables(String databaseName) {
        close();
        // Opens by the given name directly, so this name is the file whose tables are dropped; the
        // handle is closed again afterward, so the next use must reopen, as reset does through
        // initialize.
        database = context.openOrCreateDatabase(databaseName, 0, null);
        database.execSQL("DROP TABLE IF EXISTS JSON_OBJECTS");
        database.execSQL("DROP TABLE IF EXISTS ANALYTICS_EVENTS");
        database.execSQL("DROP TABLE IF EXISTS NON_TERMINAL_OFFERS");
        close();
    }

    
    private synchronized void ensureOpen() {
        // Reopens only when the handle was never set or has been closed; otherwise the open handle
        // is reused.
        if(database == null || !database.isOpen()) {
            database = context.openOrCreateDatabase(databaseName, 0, null);
        }
    }
    
    public synchronized void close() {
        // The field stays set after closing, and ensureOpen relies on isOpen to notice; a close
        // failure is logged, not thrown.
        if(database != null) {
            try {
                database.close();
            } catch(SQLiteException ex) {
                LoggingManager.logException("Unable to close datbase!", ex);
            }
        }
    }
    
    /**
     * Inserts an AnalyticsEvent into the ANALYTICS_EVENTS table.
     * 
     * @param event
     */
    public synchronized void insertAnalyticsEvent(AnalyticsEvent event) {

        // Records whether the connection was open before this call, so the method closes it at the
        // end only if it opened it itself.
        boolean isDbOpen = (database == null) ? false : database.isOpen();
        ensureOpen();

        // NULL for EVENT_ID lets SQLite pick the next row id; the 17 placeholders match bind
        // indexes 1 to 17 in the order the columns are listed.
        SQLiteStatement statement = database
                .compileStatement("INSERT INTO ANALYTICS_EVENTS("
                        + "EVENT_ID, SESSION_ID, SESSION_ID_SEQUENCE, EVENT_TYPE, EVENT_DETAIL, "
                        + "CURRENT_VIEW_ID, DESTINATION_VIEW_ID, PROGRAM_ID, OFFER_ID, "
                        + "LOC_LATITUDE, LOC_LONGITUDE, EVT_UTC_TIME," +
                        " APP_VERSION, CATEGORY, TRANSMIT_TYPE, ACCOUNT_ID, PROMO_CODE, PROMO_SERIAL_CODE)"
                        + " VALUES(NULL,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

        // Bind SESSION_ID
        statement.bindString(1, emptyIfNull(event.sessionId));

        // Bind SESSION_ID_SEQUENCE
        statement.bindString(2, emptyIfNull(event.sessionSequence));

        // Bind EVENT_TYPE
        statement.bindString(3, emptyIfNull(event.eventType));

        // Bind EVENT_DETAIL
        statement.bindString(4, emptyIfNull(event.eventDetail));

        // Bind CURRENT_VIEW_ID
        statement.bindString(5, emptyIfNull(event.currentViewId));

        // Bind DESTINATION_VIEW_ID
        statement.bindString(6, emptyIfNull(event.destinationViewId));

        // Bind PROGRAM_ID
        statement.bindString(7, emptyIfNull(event.programId));

        // Bind OFFER_ID
        statement.bindString(8, emptyIfNull(event.rewardId));

        // Bind LOC_LATITUDE
        statement.bindString(9, emptyIfNull(event.latitude));

        // Bind LOC_LONGITUDE
        statement.bindString(10, emptyIfNull(event.longitude));

        // Bind EVT_UTC_TIME
        statement.bindString(11, emptyIfNull(event.eventTime));

        //Bind App Version
        statement.bindString(12, emptyIfNull(event.appVersion));
        
        //Bind Category
        statement.bindString(13, emptyIfNull(event.category));
        
        //Bind Transmit Type
        statement.bindString(14, emptyIfNull(event.transmitType));
        
        //Bind Related Account ID
        statement.bindString(15, emptyIfNull(event.accountId));
        
        //Bind Promo Code 
        statement.bindString(16, emptyIfNull(event.promoCode));
        
        //Bind Promo Serial Code
        statement.bindString(17, emptyIfNull(""));

        
        // The returned row id is the EVENT_ID value that later goes to deleteAnalyticsEvents;
        // Android returns -1 when the insert fails, which is only logged.
        long id = statement.executeInsert();
        LoggingManager.logDebug("Row id of insert: " + id);

        statement.close();

        // A connection opened only for this insert is closed again, restoring the state the caller
        // had.
        if(!isDbOpen) {
            database.close();
        }

    }

    /**
     * Returns a count of the number of events in the ANALYTICS_EVENTS table.
     * 
     * @return count of events
     */
    public synchronized long getAnalyticsEventCount() {
        ensureOpen();
        // Counts all queued events and leaves the connection open.
        SQLiteStatement statement = database.compileStatement("SELECT COUNT(*) FROM ANALYTICS_EVENTS");
        long eventCount = statement.simpleQueryForLong();
        statement.close();
        return eventCount;
    }


    /**
     * Returns up to maxEvents events, oldest first by EVENT_ID; with 120 stored rows and maxEvents
     * 50, the 50 lowest IDs come back. The list is raw-typed and holds AnalyticsEvent objects.
     */
    public synchronized List getAnalyticsEvents(int maxEvents) {

        List events = new ArrayList();

        ensureOpen();
        Cursor cursor = database.rawQuery("select * from ANALYTICS_EVENTS order by EVENT_ID ASC LIMIT ?", new String[]{String.valueOf(maxEvents)});

        while(cursor.moveToNext()) {

            AnalyticsEvent event = new AnalyticsEvent();
            // The event is added before its fields are filled; the list holds the reference, so
            // the caller sees the filled object.
            events.add(event);

            // Column 0 is EVENT_ID, so the row id goes into the event through setTimestamp;
            // columns 1 to 16 follow the CREATE TABLE order, and PROMO_SERIAL_CODE in column 17 is
            // not read.
            event.setTimestamp(cursor.getLong(0));
            event.sessionId = cursor.getString(1);
            event.sessionSequence = cursor.getString(2);
            event.eventType = cursor.getString(3);
            event.eventDetail = cursor.getString(4);
            event.currentViewId = cursor.getString(5);
            event.destinationViewId = cursor.getString(6);
            event.programId = cursor.getString(7);
            event.rewardId = cursor.getString(8);
            event.latitude = cursor.getString(9);
            event.longitude = cursor.getString(10);
            event.eventTime = cursor.getString(11);
            event.appVersion = cursor.getString(12);
            event.category = cursor.getString(13);
            event.transmitType = cursor.getString(14);
            event.accountId = cursor.getString(15);
            event.promoCode = cursor.getString(16);
        }

        cursor.close();
        return events;
    }


    /**
     * Builds one DELETE with the IDs written into an IN list, so for IDs 3, 4 and 9 the text ends
     * in IN (3,4,9). Each element must be a Long or the cast throws ClassCastException; an empty
     * list gives IN (), which SQLite accepts and which deletes nothing.
     */
    public synchronized void deleteAnalyticsEvents(List eventIds) {

        StringBuffer statement = new StringBuffer();

        statement.append("delete from ANALYTICS_EVENTS where EVENT_ID IN (");
        int q = 0;
        for(Iterator i = eventIds.iterator(); i.hasNext();) {
            // q counts IDs already written, so a comma goes before every ID except the first.
            if(q > 0) {
                statement.append(",");
            }
            q++;
            Long id = (Long) i.next();
            statement.append(id);
        }
        statement.append(")");

        // The connection is opened only after the text is built, and is left open.
        ensureOpen();
        LoggingManager.logDebug("ANALYTICS: Delete statment: " + statement.toString());
        database.execSQL(statement.toString());
    }
    
    private String emptyIfNull(String str) {
        // bindString rejects null, so null event fields are stored and later read back as empty
        // strings rather than null.
        return (str == null) ? "" : str;
    }


    public synchronized void deleteJsonObjects() {
        ensureOpen();
        // Clears cached entries for every method name at once.
        database.execSQL("DELETE FROM JSON_OBJECTS");
    }

    public synchronized void deleteJson(String methodName, String apiParameter) {
        ensureOpen();
        // Removes the single row for this key pair, if there is one.
        database.delete("JSON_OBJECTS", "METHOD_NAME=? AND API_PARAMETER=?", new String[]{methodName, apiParameter});
    }

    // Add a JSON string to the cache.
    public synchronized void storeJson(String methodName, String apiParameter, String jsonString) {
        // The current time is passed as the expiration time, so EXPIRATION_DATETIME and
        // INSERT_DATETIME are both taken at about this moment.
        Date now = new Date();
        storeJsonAt(methodName, apiParameter, jsonString, now.getTime());
    }

    // Add a JSON string to the cache.
    public synchronized void storeJsonAt(String methodName, String apiParameter, String jsonString, long expirationTime) {

        // A null payload is logged and nothing is written, so any existing row for the key stays
        // as it was.
        if(jsonString == null) {
            LoggingManager.logError("Data is Null when attempting to store!");
        } else { 
            ensureOpen();
            // INSERT OR REPLACE on the (METHOD_NAME, API_PARAMETER) key overwrites a previous
            // entry; METHOD_SPECIFIC_PARAMETER and VERSION are not in the column list, so a
            // replacing row has them as NULL.
            SQLiteStatement statement = database.compileStatement(
                        "INSERT OR REPLACE INTO JSON_OBJECTS " +
                        "(METHOD_NAME," +
                        "API_PARAMETER," +
                        "JSON_PAYLOAD," +
                        "INSERT_DATETIME," +
                        "EXPIRATION_DATETIME) " +
                        "VALUES( ?, ?, ?, ?, ?);");
                
                // methodName and apiParameter must be non-null, since bindString rejects null.
                statement.bindString(1, methodName);
                statement.bindString(2, apiParameter);
                statement.bindString(3, jsonString);
                // Insert time is written as text of epoch milliseconds; getCachedJson reads it
                // back with getLong.
                statement.bindString(4, String.valueOf(System.currentTimeMillis()));
                statement.bindString(5, String.valueOf(expirationTime));
                
                long id = statement.executeInsert();
                LoggingManager.logDebug("Row id of insert: " + id);
                
                statement.close(); 
        }

    }

    /**
     * Removes the oldest objects from the cached objects table
     * @param methodName
     * @param maxItems
     */
    public synchronized void trimCachedObjects(String methodName, long maxItems) {
        
        ensureOpen();
        SQLiteStatement statement = database.compileStatement("SELECT COUNT(*) FROM JSON_OBJECTS where METHOD_NAME=?");
        statement.bindString(1, methodName);
        long itemCount = statement.simpleQueryForLong();
        statement.close();
        LoggingManager.logDebug("Count of objects in cache for method: " + methodName + " count: " + itemCount);
        
        // Nothing is removed while the count is at or under maxItems.
        if(itemCount > maxItems) {
            
            // Remove at least the oldest 5 items, or the exact number we need to bring the count 
            // down to the max number of items. 
            long itemsToRemove = (itemCount - maxItems);
            // With maxItems 20, a count of 23 gives 3, raised to 5; a count of 30 gives 10, which
            // is kept.
            itemsToRemove = (itemsToRemove >= 5) ? itemsToRemove : 5;
            
            // The subquery picks this method's smallest EXPIRATION_DATETIME values, up to
            // itemsToRemove, and the outer DELETE matches rows on the expiration value alone.
            // Values compare as text, which orders epoch milliseconds correctly while they have
            // the same number of digits.
            SQLiteStatement deleteStatement = database.compileStatement("DELETE FROM JSON_OBJECTS where EXPIRATION_DATETIME in (select EXPIRATION_DATETIME from JSON_OBJECTS where METHOD_NAME=? order by EXPIRATION_DATETIME ASC LIMIT ?)");
            deleteStatement.bindString(1, methodName);
            deleteStatement.bindLong(2, itemsToRemove);
            deleteStatement.execute();
            deleteStatement.close();
        }
        
    }
    
    // Find objects in the JSON_OBJECTS table (will return a cursor with the asociated 
    // JSON string).
    public synchronized Cursor findJsonObjects(String methodName, String apiParameter) {

        ensureOpen();
        // The caller owns the returned cursor and must close it; at most one row matches, since
        // the two columns form the primary key.
        return database.query("JSON_OBJECTS", new String[] { "JSON_PAYLOAD", "INSERT_DATETIME" }, "METHOD_NAME=? AND API_PARAMETER=?",
                new String[] { methodName, apiParameter }, null, null, null);
    }

    /**
     * 
     * Called to return the JSON payload and insertion date of a cached record.  If no data exists, the returned value is null.  
     * 
     * @param methodName
     * @param apiParameter
     * @param insertDate
     * @return
     */
    public synchronized String getCachedJson(String methodName, String apiParameter, Date insertDate) {

        // If no records exist, return null.        
        String retVal = null;
        
        // insertDate must be non-null; it is filled in place as an out-parameter and left
        // untouched when no row matches.
        Cursor cursor = findJsonObjects(methodName, apiParameter);
       
        if(cursor.getCount() > 0 ) {
            cursor.moveToFirst();
            // Column 0 is JSON_PAYLOAD and column 1 is INSERT_DATETIME, in the order
            // findJsonObjects asked for them.
            retVal = cursor.getString(0);
            insertDate.setTime(cursor.getLong(1));
            cursor.close();
        } else {
            cursor.close();
        };
        
        return retVal;
    }

    
    /**
     * Reads no table: it sums balanceCount over the accounts held by the operation from the API
     * cache, converting each to int. For balances 3 and 4 it returns 7; a null operation, null or
     * empty list, or negative sum gives 0.
     */
    public int getAccountCount() {
    	
        GetAccountsOperation acOp = PaycloudApplication.getInstance().getApiCache().createAccountsOperation();
        
        int retVal = 0;
        
        if(acOp != null && acOp.getAccounts() != null && acOp.getAccounts().size() != 0) {
            
            int total = 0;
            
            for(Iterator i = acOp.getAccounts().iterator(); i.hasNext();) {
                Account ac = (Account)i.next(); 
                total += (int) ac.balanceCount;
            }
            
            if(total < 0) {
                total = 0;
            }
            
            retVal = total;
        }
    	
    	return retVal;
    }
    
    
    /**
     * A null list is ignored and every element must be a PaycloudBalance. Balances that are not
     * pending keep their own redeemed and validUntil values and are only filtered in the second
     * pass.
     */
    public synchronized void removeRetiredBalances(List balances) {
        
    	if(balances == null) {
    		return;
        }

        ensureOpen();
        
        // Examine the balances, looking for pending balances.  
        for(Iterator i = balances.iterator(); i.hasNext();) {
            
        	PaycloudBalance bal = (PaycloudBalance)i.next();
        	if(bal.pending) {
        		
        		// If it's a pending balance, check the NON_TERMINAL_OFFERS table for the same offer.  If 
        		// the offer still exists in the NON_TERMINAL_OFFERS status, mark it accordingly.  
        		Cursor cursor = database.rawQuery("select * from NON_TERMINAL_OFFERS where ASSIGNMENT_ID = ? AND OFFER_ID = ?", new String[]{String.valueOf(bal.assignmentId), String.valueOf(bal.offer_id)});
        		// Both key columns are matched, so at most one row comes back; a pending balance
        		// with no stored row keeps its fields unchanged.
        		while(cursor.moveToNext()) {
        			
        			Date expDate = null;
        			try {
	        			// Column 2 is EXPIRATION_DATE, stored as text of epoch milliseconds;
	        			// getLong converts it back to a number.
	        			long expTime = cursor.getLong(2);
	        			expDate = new Date();
	        			expDate.setTime(expTime);
        			} catch(Exception e) {
        				// Nothing to do here - unable to parse the date.
        			}
        			
        			// expDate stays null only if the block above threw.
        			if(expDate == null) {
        				// If the expiration date is null, mark the pending balance as terminal. 
        				bal.enabled = false;
        				bal.validUntil = expDate;
        			} else {
	        			// Record the redeemed flag and expiration date of the pending balance.  
	        			bal.redeemed = (1 == cursor.getInt(3)); 
	        			// A found row re-enables the balance and replaces validUntil with the
	        			// stored time, which for a redeemed offer is the moment storeBalance
	        			// recorded it.
	        			bal.enabled = true;
	        			bal.validUntil = expDate;
        			}
        		}
        		
        		cursor.close();
        		
        	}
        	
        }
        
        // Now, evaluate the balances in the collection and exclude offers that are terminal. 
        Date now = new Date();
        List removals = new ArrayList();
        // A balance that is both redeemed and past its end date is added twice. removeAll handles
        // the duplicate. The caller's list is changed in place.
        for(Iterator i = balances.iterator(); i.hasNext();) {
        	PaycloudBalance bal = (PaycloudBalance)i.next();
			// A balance whose validUntil passed an hour ago is removed; one valid for another hour
			// stays unless redeemed, and a null validUntil never counts as expired.
			if(bal.redeemed) {
				removals.add(bal);
			}
        	
			if(bal.validUntil != null && now.after(bal.validUntil)) {
				removals.add(bal);
			}
        }
        
        balances.removeAll(removals);
        
    }
    
    public void storeBalance(PaycloudBalance bal, int accountId) {
    	
    	// A null balance is ignored; otherwise the row for this balance's assignment and offer
    	// pair is written.
    	if(bal != null) {

			Date expirationDate = bal.validUntil;
			
			// A balance without validUntil gets one hour from now, and the balance object itself
			// is enabled and updated, not only the stored row.
			if(null == bal.validUntil) {
				// No expiration date has been set - provide one
				GregorianCalendar cal = new GregorianCalendar();
				cal.add(GregorianCalendar.HOUR, 1);
				expirationDate = cal.getTime();
				bal.enabled = true;
				bal.validUntil = expirationDate;
			}
    		
        	ensureOpen();
        	
        	// Storing the same pair again overwrites the row and sets PUSHED_TO_SERVER back to 0,
        	// so getRetiredOffers can report that offer again.
        	SQLiteStatement statement = database
        			.compileStatement("INSERT OR REPLACE INTO NON_TERMINAL_OFFERS(ASSIGNMENT_ID," +
                                    "OFFER_ID," +
                                    "EXPIRATION_DATE," +
                                    "OFFER_REDEEMED," +
                                    "PUSHED_TO_SERVER, " + 
                                    "ACCOUNT_ID, " +
                                    "PROMO_CODE) " + 
        			                "VALUES (?,?,?,?,?,?,?)");
        	
        	// Assignment ID
        	statement.bindLong(1, bal.assignmentId);

        	// Offer ID
        	statement.bindLong(2, bal.offer_id);
        	
        	// Exercised Date
        	if(bal.redeemed) {
        		// For a redeemed balance the stored time is the redemption moment, which
        		// getRetiredOffers later reports as retiredAt.
        		statement.bindString(3, String.valueOf(System.currentTimeMillis()));
        	} else {
        		statement.bindString(3, String.valueOf(expirationDate.getTime()));
        	}
        	
        	// Offer Redeemed ?
        	statement.bindLong(4, bal.redeemed ? 1 : 0);
        	
        	// Pushed To Server
        	statement.bindLong(5, 0);
        	
        	// Account Id 
        	statement.bindLong(6, accountId);
        	
        	// Offer Redemption Entitlement Code
        	if(bal.promoCode == null) {
        		// PROMO_CODE stays SQL NULL, so getRetiredOffers reads it back as null.
        		statement.bindNull(7);
        	} else {
        		statement.bindString(7, bal.promoCode);
        	}
        	
        	// Insert it.
        	long id = statement.executeInsert();
        	LoggingManager.logDebug("Row id of insert: " + id);

        	statement.close();
        }
    	
    }
    
    /**
     * Scans every offer row and returns one RetiredOffer for each row that is redeemed or past its
     * stored time; rows still pending and unexpired are skipped, and no row is deleted here.
     */
    public synchronized List getRetiredOffers() {
    	
    	List retVal = new ArrayList();
    	ensureOpen();
    	
    	Cursor cursor = database.rawQuery("select * from NON_TERMINAL_OFFERS", new String[]{});
    	
    	Date now = new Date();
    	
    	while(cursor.moveToNext()) {
    		
    		RetiredOffer ro = new RetiredOffer();
    		// ASSIGNMENT_ID is placed in rewardId, and markOfferPushed uses rewardId and offer_id
    		// to find this row again.
    		ro.rewardId = (int)cursor.getLong(0);
    		ro.offer_id = (int)cursor.getLong(1);

    		// Expiration date
    		String expTime = cursor.getString(2);
    		
    		// "Offer Redeemed" column
    		long offerRedeemed = cursor.getLong(3);
    		
		  	// "Pushed to server" column
    		long pushedToServer  = cursor.getLong(4);
    		// Only the value 1 counts as pushed; any other value leaves notified false.
    		if(pushedToServer == 1) {
    			ro.notified = true;
    		} else {
    			ro.notified = false;
    		}
    		
    		// Account IDs
    		long accountId = cursor.getLong(5);
    		// ACCOUNT_ID is carried in redeemCount, narrowed to int.
    		ro.redeemCount = (int)accountId;

    		// Offer Redemption entitlement code. 
    		ro.note = cursor.getString(6);
    		
    		
    		// Expiration date
    		if(expTime != null && expTime.length() > 0) {
	    		// Null or empty text leaves retiredAt null, so such a row is returned only when
	    		// redeemed.
	    		ro.retiredAt = new Date();
	    		ro.retiredAt.setTime(Long.parseLong(expTime));
    		}
    		
	    	
    		
	    	// Look at the actual fields to determine whether this is an exercised 
	    	// offer or Offer that has expired. 
	    	if(offerRedeemed == 1) {
	    		// A redeemed row is returned whatever its time, since its stored time is the
	    		// redemption moment.
	    		ro.reason = OfferRetireType.OFFER_REDEEMED;
	    		retVal.add(ro);
	    	} else {
	    		// See if the expiration time has passed.   
	    		// Add the object to the return if expired.  
	    		if(ro.retiredAt != null && ro.retiredAt.before(now)) {
	    			// A balance stored without validUntil got an expiration one hour ahead, so its
	    			// row appears here once that hour has passed.
	    			ro.reason = OfferRetireType.OFFER_EXPIRED;
	    			retVal.add(ro);
	    		}
	    	}
        }
    	
    	cursor.close();
    	
    	return retVal;
    	
    }
    
    /**
     * A null offer is ignored; otherwise PUSHED_TO_SERVER becomes 1 on the row matching rewardId
     * and offer_id, written into the SQL text, and a missing row means nothing is updated.
     */
    public synchronized void markOfferPushed(RetiredOffer ro) {
    	
    	if(ro != null) {
    		ensureOpen();
			StringBuilder bldr = new StringBuilder();
			bldr.append("UPDATE NON_TERMINAL_OFFERS ");
			bldr.append("SET PUSHED_TO_SERVER=1 ");
			bldr.append("WHERE ");
			bldr.append("ASSIGNMENT_ID=" + ro.rewardId + " AND ");
			bldr.append("OFFER_ID=" + ro.offer_id);
			
			database.execSQL(bldr.toString());
    	}
    }
}
