/*
 * Converts JSON objects from API responses into the app's model objects: accounts, account
 * details, balances, locations, cities, offers, social sources, programs and transactions. Each
 * single parser reads its keys through the opt helpers at the bottom, which give null, 0, 0.0 or
 * false when a key is missing, JSON null or cannot be read as that type, so most parsers cannot
 * fail on bad data. getRequiredInt is the exception: parseLocation and parseProgram use it for
 * their ids and it throws. The list parsers walk a JSONArray, call the matching single parser per
 * element, and on a JSONException log it and keep what they had collected.
 */
package com.meldario.paycloud.modules.api;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.AccountDetails;
import com.meldario.paycloud.modules.api.objects.Location;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.modules.api.objects.PaycloudCity;
import com.meldario.paycloud.modules.api.objects.PaycloudType;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.modules.api.objects.SocialSource;
import com.meldario.paycloud.modules.api.objects.Transaction;
import com.meldario.paycloud.modules.api.objects.TransactionScanType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class APIObjectFactory {
	public static Account parseAccount(JSONObject object) {
		Account retVal = null;

		// An entry without a non-null programId gives null instead of an Account, so callers must
		// test the result before use.
		if (object.has("programId") && !object.isNull("programId")) {
			// accountName is read from brandName and cardNumber from scanCode; the other keys
			// match their field names.
			retVal = new Account();
			retVal.accountId = optInt(object, "accountId");
			retVal.program_id = optInt(object, "programId");
			retVal.accountName = optString(object, "brandName");
			retVal.description = optString(object, "description");
			retVal.type = optString(object, "type");
			retVal.brandBg = optString(object, "brandBg");
			retVal.brandCard = optString(object, "brandCard");
			retVal.brandCardHd = optString(object, "brandCardHd");
			retVal.currencyBal = optFloat(object, "currencyBal");
			retVal.offerNewCount = optInt(object, "offerNewCount");
			retVal.balanceCount = optInt(object, "balanceCount");
			retVal.cardNumber = optString(object, "scanCode");
		}

		return retVal;
	}
	
	public static AccountDetails parseAccountDetails(JSONObject object) {
		AccountDetails retVal = new AccountDetails();
		retVal.accountId = optInt(object, "accountId");
		
		// Seconds since the epoch by integer division, so 12,345 ms becomes 12 and the fraction is
		// dropped.
		retVal.lastUpdated = System.currentTimeMillis()/1000L;
		retVal.currencyBals = parseBalanceList(object, "currencyBals");
		// Both offers and progress arrays are parsed as goal offers, so each entry reads name,
		// progress and goal rather than an offer's title.
		retVal.targetedOffers = parseOfferBalanceList(object, "offers");
		retVal.discrepancyOffers = parseOfferBalanceList(object, "progress");
		retVal.rewardBals = parseRewardBalanceList(object, "rewards");
		retVal.pointBals = parseBalanceList(object, "balances");
		return retVal;
	}
	
	
	////////////
	//Balances//
	////////////
	public static PaycloudBalance parseBalance(JSONObject object) {
		// The name key fills valueName and description fills text. With no required keys, an empty
		// object yields a balance of nulls, zeros and false.
		PaycloudBalance retVal = new PaycloudBalance();
		retVal.amount = optFloat(object, "amount");
		retVal.valueName = optString(object, "name");
		retVal.text = optString(object, "description");
		retVal.valueType = optString(object, "valueType");
		retVal.currencyId = optString(object, "currencyId");
		retVal.redeemable = optBoolean(object, "redeemable");
		retVal.zooshBalanceId = optInt(object, "zooshBalanceId");
		retVal.scanCode = optString(object, "scanCode");
		
		retVal.socialEarnAmount = optInt(object, "socialEarnAmount");
		retVal.socialEarnType = optString(object, "socialEarnType");

		return retVal;
	}
	
	
	////////////
	//Location//
	////////////
	public static Location parseLocation(JSONObject object) {
		Location retVal = new Location();
		// Unlike the opt helpers, a missing, null or non-integer locationId or programId throws
		// out of parseLocation instead of defaulting to 0.
		retVal.locationId = getRequiredInt(object, "locationId");
		retVal.program_id = getRequiredInt(object, "programId");
		retVal.brandName = optString(object, "brandName");
		retVal.brandIcon = optString(object, "brandIcon");
		retVal.brandIconHd = optString(object, "brandIconHd");
		retVal.offerCount = optInt(object, "offerCount");
		retVal.offerTitle = optString(object, "offerTitle");
		retVal.offerDescription = optString(object, "offerDescription");
		// Read as double and narrowed to float, so a coordinate such as 40.712776 keeps only about
		// seven significant digits.
		retVal.latitude = (float)optDouble(object, "lat");
		retVal.longitude = (float)optDouble(object, "long");
		retVal.distance = (float)optDouble(object, "dist");
		retVal.enrolled = optBoolean(object, "enrolled");
		retVal.phone = optString(object, "phone");
		retVal.city = optString(object, "city");
		retVal.state = optString(object, "state");
		retVal.postalCode = optString(object, "zip");
		retVal.streetAddress = optString(object, "address");
		retVal.address2 = optString(object, "address2");
		retVal.audioRead = optBoolean(object, "audioRead");
		retVal.qrcRead = optBoolean(object, "qrcRead");
		
		return retVal;
		
	}
	
	////////////
	//PaycloudCities //
	////////////
	public static PaycloudCity parseCity(JSONObject object) {
		// Absent coordinates become 0.0 and an absent location becomes null.
		PaycloudCity retVal = new PaycloudCity();
		
		retVal.setLatitude(optDouble(object, "latitude"));
		retVal.setLongitude(optDouble(object, "longitude"));
		retVal.setLocation(optString(object, "location"));
		
		return retVal;
		
	}

	////////////
	//Offers  //
	////////////
	public static PaycloudBalance parseOffer(JSONObject object) {
		// The title key fills valueName and description fills text. The ids and promo fields fall
		// back to 0 or null when absent.
		PaycloudBalance retVal = new PaycloudBalance();
		
		
		retVal.offer_id = optInt(object, "offerId");
		retVal.program_id = optInt(object, "programId");
		retVal.brandIcon = optString(object, "brandIcon");
		retVal.brandName = optString(object, "brandName");
		retVal.brandIconHd = optString(object, "brandIconHd");
		
		retVal.valueName = optString(object, "title");
		retVal.text = optString(object, "description");
		retVal.promoCode = optString(object, "promoCode");
		retVal.zooshPromoCodeId = optLong(object, "zooshPromoCodeId");

		retVal.begin = optString(object, "begin");
		retVal.end = optString(object, "end");
		
		retVal.isNew = optBoolean(object, "new");
		retVal.redeemable = optBoolean(object, "redeemable");
		// An offer that can be redeemed waits to be redeemed.
		retVal.pending = retVal.redeemable;
		retVal.checkinOffer = optBoolean(object, "checkinOffer");
		
		retVal.assignmentId = optInt(object, "assignmentId");
		
		retVal.socialEarnAmount = optInt(object, "socialEarnAmount");
		retVal.socialEarnType = optString(object, "socialEarnType");
		
		return retVal;
		
	}
	
	public static PaycloudBalance parseSocialOffer(JSONObject object) {
		// Builds on parseOffer, so pending still follows redeemable, then adds the share counts
		// and source id, each 0 when absent.
		PaycloudBalance retVal = parseOffer(object);
		retVal.setSocialSourceId(optLong(object, "socialSourceId"));
		retVal.setAvailableShares(optInt(object, "availableShares"));
		retVal.setTotalShares(optInt(object, "totalShares"));
		
		return retVal;
	}
	
	public static PaycloudBalance parseGoalOffer(JSONObject object) {
		// Unlike parseOffer, reads name instead of title, skips the brand fields and does not set
		// pending. progress and goal are kept as floats, for example 3 of a goal of 10.
		PaycloudBalance retVal = new PaycloudBalance();
		
		retVal.offer_id = optInt(object, "offerId");
		retVal.assignmentId = optInt(object, "assignmentId");
		retVal.valueName = optString(object, "name");
		retVal.text = optString(object, "description");
		
		retVal.progress = optFloat(object, "progress");
		retVal.goalSize = optFloat(object, "goal");
		
		retVal.promoCode = optString(object, "promoCode");
		retVal.zooshPromoCodeId = optLong(object, "zooshPromoCodeId");
		
		retVal.isNew = optBoolean(object, "new");
		retVal.redeemable = optBoolean(object, "redeemable");
		retVal.checkinOffer = optBoolean(object, "checkinOffer");
		
		retVal.scanCode = optString(object, "scanCode");
		
		retVal.socialEarnAmount = optInt(object, "socialEarnAmount");
		retVal.socialEarnType = optString(object, "socialEarnType");
		
		return retVal;			
	}

	/////////////////
	//Social Source//
	/////////////////
	public static SocialSource parseSocialSource(JSONObject object) {
		// The url field is filled from profilePictureSmall. Entries come from snaggableOffers and
		// are an empty list when that key is absent or not an array.
		SocialSource retVal = new SocialSource();
		retVal.setSourceId(optLong(object, "id"));
		retVal.setFirstName(optString(object, "firstName"));
		retVal.setLastName(optString(object, "lastName"));
		retVal.setProfilePictureLarge(optString(object, "profilePictureLarge"));
		retVal.setUrl(optString(object, "profilePictureSmall"));
		retVal.setEntries(parseSocialOfferList(object, "snaggableOffers"));
		
		return retVal;
	}
	
	///////////
	///////////
	//Program//
	///////////
	///////////
	public static Program parseProgram(JSONObject object) {
		// programId is required and throws through getRequiredInt when missing. The other keys
		// default through the opt helpers.
		Program retVal = new Program();
		retVal.program_id = getRequiredInt(object, "programId");
		retVal.brandName = optString(object, "brandName");
		retVal.description = optString(object, "description");
		retVal.offerCount = optInt(object, "offerCount");
		retVal.type = optString(object, "type");
		
		retVal.backgroundArtwork = optString(object, "brandBg");
		// brandCard takes brandCardLrg and brandCardHd takes brandCardSml; the logo fields below
		// are mapped the same way.
		retVal.brandCard = optString(object, "brandCardLrg");
		retVal.brandCardHd = optString(object, "brandCardSml");
		retVal.brandIcon = optString(object, "brandIcon");
		retVal.brandIconHd = optString(object, "brandIconHd");
		retVal.brandLogo = optString(object, "brandLogoLrg");
		retVal.brandLogoHd = optString(object, "brandLogoSml");

		retVal.shareEmail = optBoolean(object, "shareEmail");
		retVal.sharePhone = optBoolean(object, "sharePhone");
		retVal.shareAddress = optBoolean(object, "shareAddress");
		retVal.shareBirthday = optBoolean(object, "shareBirthday");
		
		retVal.enrolled = optBoolean(object, "enrolled");
		retVal.offerTitle = optString(object, "offerTitle");
		retVal.offerDescription = optString(object, "offerDescription");
		retVal.brandUpdated = optString(object, "brandUpdated");
		
		String paytype = optString(object, "paycloudType");
		retVal.paycloudType = PaycloudType.fromDisplayName(paytype);
		
		String scanCodeType = optString(object, "scanCodeType");
		// Only "Code 128", in any letter case, selects CODE_128. Any other text or a missing key
		// selects ZOOSH, so "code 128" gives CODE_128 while "QR" gives ZOOSH.
		if (scanCodeType != null && scanCodeType.equalsIgnoreCase("Code 128"))
			retVal.scanCodeType = TransactionScanType.TRAN_TYPE_CODE_128;
		else
			retVal.scanCodeType = TransactionScanType.TRAN_TYPE_ZOOSH;
			
		return retVal;
	}
	
	
	
	//////////////
	//RewardBals//
	//////////////
	public static PaycloudBalance parseRewardBalance(JSONObject object) {
		// Matches parseBalance but adds the promo code fields and pending, and leaves out
		// zooshBalanceId.
		PaycloudBalance retVal = new PaycloudBalance();
		retVal.amount = optFloat(object, "amount");
		retVal.valueName = optString(object, "name");
		retVal.text = optString(object, "description");
		retVal.valueType = optString(object, "valueType");
		retVal.currencyId = optString(object, "currencyId");
		retVal.promoCode = optString(object, "promoCode");
		retVal.zooshPromoCodeId = optLong(object, "zooshPromoCodeId");
		retVal.redeemable = optBoolean(object, "redeemable");
		// An earned reward waits to be redeemed.
		retVal.pending = retVal.redeemable;
		
		retVal.scanCode = optString(object, "scanCode");
		
		retVal.socialEarnAmount = optInt(object, "socialEarnAmount");
		retVal.socialEarnType = optString(object, "socialEarnType");
		
		return retVal;		
	}
	

	//////////////
	//Transaction//
	//////////////
	public static Transaction parseTransaction(JSONObject object) {
		// processedTime is kept as the raw string in date; no date parsing happens here.
		Transaction retVal = new Transaction();
		
		retVal.transactionId = optInt(object, "transactionId");
		retVal.date = optString(object, "processedTime");
		retVal.description = optString(object, "description");
		
		return retVal;		
	}
	
	
	//////////////////////////////////////////////
	//Parse JSONArray to balance List/////////////
	//////////////////////////////////////////////
	protected static List parseBalanceList(JSONObject parent, String key){
		// The has check makes a missing key yield an empty list. A non-array value makes
		// getJSONArray throw, which is logged and also gives an empty list. A non-object element
		// ends the loop early, so [obj, 5, obj] yields only the first balance.
		List retval = new ArrayList();
		if(parent.has(key)){
			try{
				JSONArray objects = parent.getJSONArray(key);
				if(objects!=null){
					for(int i =0; i < objects.length(); i++){
						PaycloudBalance object = parseBalance(objects.getJSONObject(i));
						if(object!=null)
							retval.add(object);
					}
				}
			}catch(JSONException exception){
				LoggingManager.logError("Parsing error in parseBalanceListFromJSON");				
			}
		}
		return retval;
	}

	//////////////////////////////////////////////
	//Parse JSONArray to reward balance List /////
	//////////////////////////////////////////////
	protected static List parseRewardBalanceList(JSONObject parent, String key){
		// Same pattern as parseBalanceList, but each element goes through parseRewardBalance. A
		// bad element stops the loop and keeps the earlier rewards.
		List retval = new ArrayList();
		if(parent.has(key)){
			try{
				JSONArray objects = parent.getJSONArray(key);
				if(objects!=null){
					for(int i =0; i < objects.length(); i++){
						PaycloudBalance object = parseRewardBalance(objects.getJSONObject(i));
						if(object!=null)
							retval.add(object);
					}
				}
			}catch(JSONException exception){
				LoggingManager.logError("Parsing error in parseRewardBalanceListFromJSON");				
			}
		}
		return retval;
	}
	
	
	
	//////////////////////////////////////////////
	//Parse JSONArray to goal offer List//////////
	//////////////////////////////////////////////
	protected static List parseOfferBalanceList(JSONObject parent, String key){
		// Same pattern again, with each element parsed by parseGoalOffer. Callers use it for both
		// the offers and progress arrays.
		List retval = new ArrayList();
		if(parent.has(key)){
			try{
				JSONArray objects = parent.getJSONArray(key);
				if(objects!=null){
					for(int i =0; i < objects.length(); i++){
						PaycloudBalance object = parseGoalOffer(objects.getJSONObject(i));
						if(object!=null)
							retval.add(object);
					}
				}
			}catch(JSONException exception){
				LoggingManager.logError("Parsing error in parseOfferBalanceListFromJSON");				
			}
		}
		return retval;
	}
	
	public static List parseSocialOfferList(JSONObject parent, String key) {
		// A missing key or a non-array value leaves the empty list. Errors inside the array are
		// handled by parseSocialOffers, which returns the offers parsed before the failure.
		List retVal = new ArrayList();
		
		if (parent.has(key)) {
			try {
				JSONArray redeemedOffers = parent.getJSONArray(key);
				retVal = parseSocialOffers(redeemedOffers);
			
			} catch (JSONException e) {
				LoggingManager.logError("Parsing error in parseSocialOfferListFromJSON");
			}
		}
		
		return retVal;
	}

	//////////////////////////////////////////////////////////////
	//Parse an array of offer object and give me the java objects/
	public static List parseSocialOffers(JSONArray objects){
		// A null array gives an empty list. A non-object element stops the loop and the offers
		// parsed so far are returned.
		List retval = new ArrayList();
		if (objects != null) {
			try {
				for (int i = 0; i < objects.length(); i++) {
					PaycloudBalance object = parseSocialOffer(objects.getJSONObject(i));
					if (object != null)
						retval.add(object);
				}
			} catch (JSONException e) {
				LoggingManager
						.logError("Parsing error in parseSocialOfferListFromJSONArray");
			}
		}
		return retval;
	}
	
	/////////////////////////////////////////////////////////////////////
	//Parse an array of social source object and give me the java objects/
	public static List parseSocialSources(JSONArray objects){
		// Same handling as parseSocialOffers, but each element goes through parseSocialSource, so
		// each source also brings its own offer list.
		List retval = new ArrayList();
		if (objects != null) {
			try {
				for (int i = 0; i < objects.length(); i++) {
					SocialSource object = parseSocialSource(objects.getJSONObject(i));
					if (object != null)
						retval.add(object);
				}
			} catch (JSONException e) {
				LoggingManager
						.logError("Parsing error in parseSocialSourceListFromJSONArray");
			}
		}
		return retval;
	}
	
	
	/////////////////////////////////////////////////////////////////////
	//Parse an array of PaycloudCity object and give me the java objects/
	public static List parseCities(JSONArray objects){
		// Same handling as parseSocialOffers, with each element parsed by parseCity.
		List retval = new ArrayList();
		if (objects != null) {
			try {
				for (int i = 0; i < objects.length(); i++) {
					PaycloudCity object = parseCity(objects.getJSONObject(i));
					if (object != null)
						retval.add(object);
				}
			} catch (JSONException e) {
				LoggingManager
						.logError("Parsing error in parsePaycloudCitiesListFromJSONArray");
			}
		}
		return retval;
	}
	

	////////////////////////////////////////////
	//Safe extraction of variables from JSONObject
	///////////////////////////////////////////
	protected static String optString(JSONObject obj, String name) {
		// Returns null for a missing key or JSON null, and also when getString throws, so callers
		// never see a JSONException.
		String retVal = null;

		if (obj.has(name) && !obj.isNull(name)) {
			try {
				retVal = obj.getString(name);

			} catch (JSONException e) {
				// Do nothing
			}
		}

		return retVal;
	}

	protected static double optDouble(JSONObject obj, String name) {
		// Gives 0.0 for a missing key, JSON null or a value getDouble rejects, so a bad coordinate
		// looks like a real zero.
		double retVal = 0.0;

		if (obj.has(name) && !obj.isNull(name)) {
			try {
				retVal = obj.getDouble(name);

			} catch (JSONException e) {
				// Do nothing
			}
		}

		return retVal;
	}

	protected static float optFloat(JSONObject obj, String name) {
		float retVal = 0f;

		// Narrows optDouble's result, so 0.1 becomes the nearest float and a missing key still
		// gives 0f.
		retVal = (float)optDouble(obj, name);
		
		return retVal;
	}

	protected static long optLong(JSONObject obj, String name) {
		// Gives 0 when the key is missing, null or rejected by getLong. This is the only helper
		// used for promo code and social source ids.
		long retval = 0;
		if (obj.has(name) && (!obj.isNull(name))) {
			try {
				retval = obj.getLong(name);
			} catch (JSONException e) {

			}
		}
		return retval;
	}
	
	protected static int optInt(JSONObject obj, String name) {
		// Gives 0 when the key is missing, null or rejected by getInt, so callers cannot tell an
		// absent id from an id of 0.
		int retVal = 0;

		if (obj.has(name) && !obj.isNull(name)) {
			try {
				retVal = obj.getInt(name);

			} catch (JSONException e) {
				// Do nothing
			}
		}

		return retVal;
	}

	protected static int getRequiredInt(JSONObject obj, String name) {
		// The only helper that fails: a null object, a missing or null key, or a value getInt
		// rejects each raise an Exception. That Exception leaves through sneakyThrow undeclared,
		// so a catch for JSONException in callers does not stop it.
		int retVal = 0;

		try {
			if (obj == null)
				throw new Exception("'object' cannot be null");
				
			if (obj.has(name) && !obj.isNull(name)) {
				try {
					retVal = obj.getInt(name);
	
				} catch (JSONException e) {
					throw new Exception("object had variable '" + name + "', but value cannot be 0");
				}
				
			} else {
				throw new Exception("required variable '" + name + "' not found");
			}

		} catch (Exception e) {
			// sneakyThrow never returns; the throw keyword only lets the compiler see this path
			// end.
			throw sneakyThrow(e);
		}

		return retVal;
	}
	
	protected static boolean optBoolean(JSONObject obj, String name) {
		// Gives false for a missing key, JSON null or a value getBoolean rejects, so an absent
		// flag reads the same as false.
		boolean retVal = false;

		if (obj.has(name) && !obj.isNull(name)) {
			try {
				retVal = obj.getBoolean(name);

			} catch (JSONException e) {
				// Do nothing
			}
		}

		return retVal;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original checked exception is thrown
		// unchanged while the compiler treats it as unchecked.
		throw (T) thrown;
	}
}
