package com.meldario.paycloud.modules.crypto;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.meldario.paycloud.modules.LoggingManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.UUID;

public class CryptoCore {
	private Context context;
	private String deviceId;
	private String actionId;
	private int iterationCount = 10;
	
	public CryptoCore(Context context) {
		this.context = context;
		ensureInitialized();
	}
	
	public String encrypt(String data) {
		ensureInitialized();
		return CryptoManager.encrypt(deviceId+data, deviceId, actionId, iterationCount);
	}
	
	public String decrypt(String data) {
		ensureInitialized();
		String decryptedData = CryptoManager.decrypt(data, deviceId, actionId, iterationCount);
		if (decryptedData != null && decryptedData.startsWith(deviceId)) {
			return decryptedData.substring(deviceId.length());
		} else {
			return null;
		}
	}
	
	private void ensureInitialized() {
		if (deviceId == null) {
			deviceId = computeDeviceId();
		}
		
		if (actionId == null) { 
			actionId = computeActionId();
		}
	}
	
	/**
	 * Computes the device id
	 * @return device id
	 */
	private String computeDeviceId() {
		String deviceId = null;
		
		/**
		 * Get Android ID or SERIAL
		 */
		
		deviceId = Settings.Secure.getString(context.getContentResolver(), 
				Settings.Secure.ANDROID_ID);

		if (deviceId == null || deviceId.equalsIgnoreCase("android_id")) {
			if (Build.VERSION.SDK_INT > 8) {
				// try using the serial number
				try {
					deviceId = Build.class.getField("SERIAL").get(null).toString();
				} catch (Exception e) {
					LoggingManager.logException("Error looking up Build.SERIAL", e);
				}	
			}
		}
		
		/**
		 * Get or create the device id using previously computed information
		 */
		if (deviceId == null || deviceId.length() == 0 || deviceId.equalsIgnoreCase("unknown")) { 
			deviceId = readCacheEntry("result"); 
			if (deviceId == null) { 
				deviceId = UUID.randomUUID().toString();
				saveCacheEntry(deviceId, "result");
			}
		} else {
			UUID uuid = UUID.nameUUIDFromBytes(deviceId.getBytes());
			deviceId = uuid.toString();
		}
		
		return deviceId;
	}
	
	private String computeActionId() {
		String timestamp = readCacheEntry("action");
		if (timestamp == null) {
			timestamp = Long.toString(System.currentTimeMillis());
			
			//Convert it
			UUID uuid = UUID.nameUUIDFromBytes(timestamp.getBytes());
			timestamp = uuid.toString();
			
			saveCacheEntry(timestamp, "action");
		}
	
		return timestamp;
	}
	
	/**
	 * Saves an entry in the cache file.
	 * @param value value
	 * @param key unique key to be used to fetch this data
	 */
	private void saveCacheEntry(String value, String key) { 		
		//Open the file
		File cacheFile = context.getFileStreamPath("cache.data");
		
		try {
			Properties props = new Properties();
			
			if (cacheFile.exists()) {
				//Read from the cache file
				FileInputStream stream;
				stream = new FileInputStream(cacheFile);	
				//Connect the steam to props
				props.load(stream);
				//Close the stream
				stream.close();
			}
			
			//Save the requested element
			props.setProperty(key, value);
			
			//Write back the file
			FileOutputStream os = new FileOutputStream(cacheFile);
			props.save(os, "Cached entries");
			os.close();
			
		} catch (FileNotFoundException e) {
			LoggingManager.logException("File not found error", e);
		} catch (IOException e1) {
			LoggingManager.logException("IO Error", e1);
		} 
	}
	
	/**
	 * Reads from cache file.
	 * @param key entry key for this value
	 * @return cache entry for given key
	 */
	private String readCacheEntry(String key) {
		File cacheFile = context.getFileStreamPath("cache.data");
		
		String cacheEntry = null;
		
		if (cacheFile.exists()) {
			FileInputStream stream;
			try {
				//Read from the cache file
				stream = new FileInputStream(cacheFile);				
				
				//Get the cache stored
				Properties props = new Properties();
				
				//Connect the steam to props
				props.load(stream);
				
				//Get the entry for the key
				cacheEntry = props.getProperty(key);
				
				//Close the stream
				stream.close();
			} catch (FileNotFoundException e) {
				LoggingManager.logException("File not found error", e);
			} catch (IOException e) {
				LoggingManager.logException("IO Error", e);
			} 
		} 
		
		return cacheEntry;
	}	
}
