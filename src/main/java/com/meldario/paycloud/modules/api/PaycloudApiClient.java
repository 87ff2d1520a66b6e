/*
 * Turns each remote API call into an operation object and runs it on its own background thread, so
 * the request methods return without waiting for the network. Each request method packs its
 * arguments and a typed listener into a matching operation and hands it to execute. execute wraps
 * the operation and this client in an ApiRequestTask and starts a new thread. Results are not
 * returned from the request methods; each listener interface declares one callback that takes the
 * completed operation. All requests made through one client share the single HttpsCommLink built
 * at construction, which the static getCommLink accessor exposes.
 */
package com.meldario.paycloud.modules.api;

import android.content.Context;

import com.meldario.paycloud.modules.HttpsCommLink;
import com.meldario.paycloud.modules.api.listeners.CheckinListener;
import com.meldario.paycloud.modules.api.listeners.EnrollListener;
import com.meldario.paycloud.modules.api.listeners.GetAccountByProgramListener;
import com.meldario.paycloud.modules.api.listeners.GetAccountDetailsListener;
import com.meldario.paycloud.modules.api.listeners.GetAccountHistoryListener;
import com.meldario.paycloud.modules.api.listeners.GetAccountsListener;
import com.meldario.paycloud.modules.api.listeners.GetCitiesListener;
import com.meldario.paycloud.modules.api.listeners.GetLocationsByNameListener;
import com.meldario.paycloud.modules.api.listeners.GetLocationsByProgramListener;
import com.meldario.paycloud.modules.api.listeners.GetLocationsByProxListener;
import com.meldario.paycloud.modules.api.listeners.GetLocationsByZipOrCityListener;
import com.meldario.paycloud.modules.api.listeners.GetOffersListener;
import com.meldario.paycloud.modules.api.listeners.GetProgramListener;
import com.meldario.paycloud.modules.api.listeners.GetProgramSuggestionsListener;
import com.meldario.paycloud.modules.api.listeners.GetShareableOffersListener;
import com.meldario.paycloud.modules.api.listeners.GetSharingWithProgListener;
import com.meldario.paycloud.modules.api.listeners.GetSocialSourcesListener;
import com.meldario.paycloud.modules.api.listeners.GetUserListener;
import com.meldario.paycloud.modules.api.listeners.LinkAccountListener;
import com.meldario.paycloud.modules.api.listeners.PromoRedeemLapsedListener;
import com.meldario.paycloud.modules.api.listeners.PromoRedeemUserConfirmListener;
import com.meldario.paycloud.modules.api.listeners.RefreshSourceNetworkListener;
import com.meldario.paycloud.modules.api.listeners.SetOffersViewedListener;
import com.meldario.paycloud.modules.api.listeners.SetZooshCounterListener;
import com.meldario.paycloud.modules.api.listeners.SetZooshEpochListener;
import com.meldario.paycloud.modules.api.listeners.SigninListener;
import com.meldario.paycloud.modules.api.listeners.SignupListener;
import com.meldario.paycloud.modules.api.listeners.SnagOfferListener;
import com.meldario.paycloud.modules.api.listeners.SocialPostListener;
import com.meldario.paycloud.modules.api.listeners.UnenrollListener;
import com.meldario.paycloud.modules.api.listeners.UpdateDeviceListener;
import com.meldario.paycloud.modules.api.listeners.UpdateSharingWithProgListener;
import com.meldario.paycloud.modules.api.listeners.UpdateUserListener;
import com.meldario.paycloud.modules.api.objects.PaycloudDevice;
import com.meldario.paycloud.modules.api.objects.PaycloudUser;
import com.meldario.paycloud.modules.api.objects.RetiredOffer;
import com.meldario.paycloud.modules.api.objects.SigninParameters;
import com.meldario.paycloud.modules.api.objects.SignupParams;
import com.meldario.paycloud.modules.api.operations.CheckinOperation;
import com.meldario.paycloud.modules.api.operations.EnrollOperation;
import com.meldario.paycloud.modules.api.operations.GetAccountByProgramOperation;
import com.meldario.paycloud.modules.api.operations.GetAccountDetailsOperation;
import com.meldario.paycloud.modules.api.operations.GetAccountHistoryOperation;
import com.meldario.paycloud.modules.api.operations.GetAccountsOperation;
import com.meldario.paycloud.modules.api.operations.GetCitiesOperation;
import com.meldario.paycloud.modules.api.operations.GetLocationsByNameOperation;
import com.meldario.paycloud.modules.api.operations.GetLocationsByProgramOperation;
import com.meldario.paycloud.modules.api.operations.GetLocationsByProxOperation;
import com.meldario.paycloud.modules.api.operations.GetLocationsByZipOrCityOperation;
import com.meldario.paycloud.modules.api.operations.GetOffersOperation;
import com.meldario.paycloud.modules.api.operations.GetProgramOperation;
import com.meldario.paycloud.modules.api.operations.GetProgramSuggestionsOperation;
import com.meldario.paycloud.modules.api.operations.GetShareableOffersOperation;
import com.meldario.paycloud.modules.api.operations.GetSharingWithProgOperation;
import com.meldario.paycloud.modules.api.operations.GetSocialSourcesOperation;
import com.meldario.paycloud.modules.api.operations.GetUserOperation;
import com.meldario.paycloud.modules.api.operations.LinkAccountOperation;
import com.meldario.paycloud.modules.api.operations.PaycloudApiOperation;
import com.meldario.paycloud.modules.api.operations.PromoRedeemLapsedOperation;
import com.meldario.paycloud.modules.api.operations.PromoRedeemUserConfirmOperation;
import com.meldario.paycloud.modules.api.operations.RefreshSourceNetworkOperation;
import com.meldario.paycloud.modules.api.operations.SetOffersViewedOperation;
import com.meldario.paycloud.modules.api.operations.SetZooshCounterOperation;
import com.meldario.paycloud.modules.api.operations.SetZooshEpochOperation;
import com.meldario.paycloud.modules.api.operations.SigninOperation;
import com.meldario.paycloud.modules.api.operations.SignupOperation;
import com.meldario.paycloud.modules.api.operations.SnagOfferOperation;
import com.meldario.paycloud.modules.api.operations.SocialPostOperation;
import com.meldario.paycloud.modules.api.operations.UnenrollOperation;
import com.meldario.paycloud.modules.api.operations.UpdateDeviceOperation;
import com.meldario.paycloud.modules.api.operations.UpdateSharingWithProgOperation;
import com.meldario.paycloud.modules.api.operations.UpdateUserOperation;

import java.util.List;

import unnamed.ApiRequestTask;

/**
 * Holds no per-request state beyond the shared link, so one instance can issue many requests at
 * once. Nothing here orders or limits those requests, so their completions can arrive in any
 * order.
 */
public class PaycloudApiClient {

	/**
	 * Assigned only in the constructor and never replaced, so any code that reads it through
	 * getCommLink gets this same instance for the life of the client.
	 */
	private HttpsCommLink commLink;
	
	/**
	 * The link is built here, before any request method can be called, so a client never reaches
	 * execute without one.
	 */
	public PaycloudApiClient(Context context){
		commLink = new HttpsCommLink();
	}
	
	/**
	 * Each request method follows this pattern: build one operation from the arguments and the
	 * listener, then pass it to execute. The method returns once the thread has started, not when
	 * the server answers, so callers must read results in the listener.
	 */
	public void getAccounts(String subject, GetAccountsListener callbackListener) {
		GetAccountsOperation operation = new GetAccountsOperation(subject, callbackListener);
		execute(operation);
	}
	
	/**
	 * The accountId is forwarded as given. This class does no range or existence check, so a zero,
	 * negative or stale id reaches the operation unchanged.
	 */
	public void getAccountDetails(String subject, int accountId, GetAccountDetailsListener callbackListener) {
		GetAccountDetailsOperation operation = new GetAccountDetailsOperation(subject, accountId, callbackListener);
		execute(operation);
	}
	
	public void getAccountByProgram(String subject, int programId, GetAccountByProgramListener callbackListener) {
		GetAccountByProgramOperation operation = new GetAccountByProgramOperation(subject, programId, callbackListener);
		execute(operation);
	}
	
	public void getAccountHistory(String subject, int accountId, GetAccountHistoryListener callbackListener) {
		GetAccountHistoryOperation operation = new GetAccountHistoryOperation(subject, accountId, callbackListener);
		execute(operation);
	}
	
	/**
	 * Unlike the other coordinate-taking calls, this one uses doubles. As in every
	 * coordinate-taking method of this class, longitude comes before latitude, so swapping them at
	 * a call site compiles silently.
	 */
	public void getCities(String subject, double longitude, double latitude, GetCitiesListener callbackListener) {
		GetCitiesOperation operation = new GetCitiesOperation(subject, longitude, latitude, callbackListener);
		execute(operation);
	}
	
	public void getOffers(String subject, GetOffersListener callbackListener){
		GetOffersOperation operation = new GetOffersOperation(subject, callbackListener);
		execute(operation);
	}
	
	/**
	 * This is the only request method without a subject argument, so everything it sends must come
	 * from the SignupParams object.
	 */
	public void signup(SignupParams signupParams, SignupListener callbackListener){
		SignupOperation operation = new SignupOperation(signupParams, callbackListener);
		execute(operation);
	}
	
	/**
	 * Unlike signup, this call takes a subject as well as its parameter object.
	 */
	public void signin(String subject, SigninParameters params, SigninListener callbackListener){
		SigninOperation operation = new SigninOperation(subject, params, callbackListener);
		execute(operation);
	}
	
	public void updateUser(String subject, PaycloudUser user, UpdateUserListener callbackListener){
		UpdateUserOperation operation = new UpdateUserOperation(subject, user, callbackListener);
		execute(operation);
	}
	
	public void getUser(String subject, GetUserListener callbackListener){
		GetUserOperation operation = new GetUserOperation(subject, callbackListener);
		execute(operation);
	}
	
	public void getProgram(String subject, int programId, GetProgramListener callbackListener){
		GetProgramOperation operation = new GetProgramOperation(subject, programId, callbackListener);
		execute(operation);
	}
	
	/**
	 * Coordinates here are floats, so a caller holding doubles must narrow them. Near 122 degrees
	 * a float step is about 0.0000076, so -122.419415 is kept only to within about 0.000004
	 * degrees.
	 */
	public void getProgramSuggestions(String subject, float longitude, float latitude, GetProgramSuggestionsListener callbackListener){
		GetProgramSuggestionsOperation operation = new GetProgramSuggestionsOperation(subject, longitude, latitude, callbackListener);
		execute(operation);
	}
	
	public void enroll(String subject, int programId, EnrollListener callbackListener){
		EnrollOperation operation = new EnrollOperation(subject, programId, callbackListener);
		execute(operation);
	}
	
	public void getLocationsByName(String subject, String locationName, GetLocationsByNameListener callbackListener){
		GetLocationsByNameOperation operation = new GetLocationsByNameOperation(subject, locationName, callbackListener);
		execute(operation);
	}
	
	/**
	 * Shares its operation class and listener type with getLocationsByProgramNear; only the
	 * constructor differs.
	 */
	public void getLocationsByProgram(String subject, int programId, GetLocationsByProgramListener callbackListener){
		GetLocationsByProgramOperation operation = new GetLocationsByProgramOperation(subject, programId, callbackListener);
		execute(operation);
	}
	
	/**
	 * This call uses the coordinate-taking constructor of the same operation, and its answer
	 * arrives at the same onGetLocationsByProgramCompleted callback as getLocationsByProgram. A
	 * listener shared by both calls must tell them apart from the operation it receives.
	 */
	public void getLocationsByProgramNear(String subject, int programId, float longitude, float latitude, GetLocationsByProgramListener callbackListener){
		GetLocationsByProgramOperation operation = new GetLocationsByProgramOperation(subject, programId, longitude, latitude, callbackListener);
		execute(operation);
	}
	
	public void getLocationsByProx(String subject, float longitude, float latitude, GetLocationsByProxListener callbackListener){
		GetLocationsByProxOperation operation = new GetLocationsByProxOperation(subject, longitude, latitude, callbackListener);
		execute(operation);
	}
	
	/**
	 * Shares its operation class and listener with getLocationsByZipOrCityNear, so both report
	 * through onGetLocationsByZipOrCityCompleted.
	 */
	public void getLocationsByZipOrCity(String subject, String zipOrCity, GetLocationsByZipOrCityListener callbackListener){
		GetLocationsByZipOrCityOperation operation = new GetLocationsByZipOrCityOperation(subject, zipOrCity, callbackListener);
		execute(operation);
	}
	
	/**
	 * Same as getLocationsByZipOrCity, plus a longitude and latitude passed to a second
	 * constructor of the operation.
	 */
	public void getLocationsByZipOrCityNear(String subject, String zipOrCity, float longitude, float latitude, GetLocationsByZipOrCityListener callbackListener){
		GetLocationsByZipOrCityOperation operation = new GetLocationsByZipOrCityOperation(subject, zipOrCity, longitude, latitude, callbackListener);
		execute(operation);
	}
	
	public void getSharingWithProg(String subject, int programId, GetSharingWithProgListener callbackListener){
		GetSharingWithProgOperation operation = new GetSharingWithProgOperation(subject, programId, callbackListener);
		execute(operation);
	}
	
	/**
	 * Sends both an account id and a program id. This class does not check that the two belong
	 * together.
	 */
	public void unenroll(String subject, int accountId, int programId, UnenrollListener callbackListener){
		UnenrollOperation operation = new UnenrollOperation(subject, accountId, programId, callbackListener);
		execute(operation);
	}
	
	public void setZooshCounter(String subject, int zooshCounter, SetZooshCounterListener callbackListener){
		SetZooshCounterOperation operation = new SetZooshCounterOperation(subject, zooshCounter, callbackListener);
		execute(operation);
	}
	
	/**
	 * The epoch is a long and is passed as given; no unit conversion or clock reading happens
	 * here.
	 */
	public void setZooshEpoch(String subject, long updatedZooshEpoch, SetZooshEpochListener callbackListener){
		SetZooshEpochOperation operation = new SetZooshEpochOperation(subject, updatedZooshEpoch, callbackListener);
		execute(operation);
	}
	
	/**
	 * The four sharing flags are positional booleans of the same type, so swapping two at a call
	 * site compiles silently. They reach the operation in the order email, birthday, other,
	 * location.
	 */
	public void updateSharingWithProg(String subject, int programId, boolean shareEmail, boolean shareBirthday, boolean shareOther, boolean shareLocation, UpdateSharingWithProgListener callbackListener){
		UpdateSharingWithProgOperation operation = new UpdateSharingWithProgOperation(subject, programId, shareEmail, shareBirthday, shareOther, shareLocation, callbackListener);
		execute(operation);
	}
	
	/**
	 * The pin and email strings are forwarded without any format or emptiness check in this class.
	 */
	public void linkAccount(String subject, String pin, String email, LinkAccountListener callbackListener){
		LinkAccountOperation operation = new LinkAccountOperation(subject, pin, email, callbackListener);
		execute(operation);
	}
	
	/**
	 * The array reference goes to the operation as is; this method does not reject an empty or
	 * null array.
	 */
	public void setOffersViewed(String subject, int[] offerIdsViewed, SetOffersViewedListener callbackListener){
		SetOffersViewedOperation operation = new SetOffersViewedOperation(subject, offerIdsViewed, callbackListener);
		execute(operation);
	}
	
	/**
	 * This call and promoRedeemUserConfirm take the same subject and RetiredOffer arguments. They
	 * differ only in which operation and listener they use, so picking the wrong one still
	 * compiles.
	 */
	public void promoRedeemLapsed(String subject, RetiredOffer retiredOffer, PromoRedeemLapsedListener callbackListener){
		PromoRedeemLapsedOperation operation = new PromoRedeemLapsedOperation(subject, retiredOffer, callbackListener);
		execute(operation);
	}
	
	public void promoRedeemUserConfirm(String subject, RetiredOffer retiredOffer, PromoRedeemUserConfirmListener callbackListener) {
		PromoRedeemUserConfirmOperation operation = new PromoRedeemUserConfirmOperation(subject, retiredOffer, callbackListener);
		execute(operation);
	}

	/**
	 * Accuracy follows longitude and latitude as a third float. The locationId is a plain int, so
	 * unlike the boxed ids of socialPost it cannot be passed as null.
	 */
	public void checkin(String subject, int locationId, float longitude, float latitude, float accuracy, CheckinListener callbackListener){
		CheckinOperation operation = new CheckinOperation(subject, locationId, longitude, latitude, accuracy, callbackListener);
		execute(operation);
	}
	
	/**
	 * The ids are boxed Integers, so null can be passed for any of them. They go to the operation
	 * unchecked here, along with the raw List of media and the post type.
	 */
	public void socialPost(String subject, Integer locationId, Integer offerId, Integer sourceId, List media, SocialPostOperation.SOCIAL_POST_TYPE type, SocialPostListener callbackListener) {
		SocialPostOperation operation = new SocialPostOperation(subject, locationId, offerId, sourceId, media, type, callbackListener);
		execute(operation);
	}
	
	public void getSocialSources(String subject, GetSocialSourcesListener callbackListener) {
		GetSocialSourcesOperation operation = new GetSocialSourcesOperation(subject, callbackListener);
		execute(operation);
	}
	
	public void getShareableOffers(String subject, GetShareableOffersListener callbackListener) {
		GetShareableOffersOperation operation = new GetShareableOffersOperation(subject, callbackListener);
		execute(operation);
	}
	
	/**
	 * The ids here are longs, while most other ids in this class are ints, so int values widen
	 * automatically at the call site.
	 */
	public void snagOffer(String subject, long offerId, long sourceId, long postId, SnagOfferListener callbackListener) {
		SnagOfferOperation operation = new SnagOfferOperation(subject, offerId, sourceId, postId, callbackListener);
		execute(operation);
	}
	
	public void refreshSourceNetwork(String subject, RefreshSourceNetworkListener callbackListener) {
		RefreshSourceNetworkOperation operation = new RefreshSourceNetworkOperation(subject, callbackListener);
		execute(operation);
	}
	
	/**
	 * The device object is handed to the operation without validation in this class.
	 */
	public void updateDevice(String subject, PaycloudDevice device, UpdateDeviceListener callbackListener) {
		UpdateDeviceOperation operation = new UpdateDeviceOperation(subject, device, callbackListener);
		execute(operation);
	}
	
	// Runs the operation on a new background thread.
	protected void execute(PaycloudApiOperation operation) {
		// One new thread is created per request, with no pool or limit. The thread is not kept, so
		// nothing in this class can wait for, cancel or join it.
		Thread t = new Thread(new ApiRequestTask(this, operation));
		// start returns immediately. An exception thrown inside the task does not propagate back
		// to the caller of the request method.
		t.start();
	}

	/**
	 * Because it is static and takes the client explicitly, any code holding a client reference
	 * can reach that client's private link through it. Passing a null client throws
	 * NullPointerException.
	 */
	public static HttpsCommLink getCommLink(PaycloudApiClient paycloudApiClient) {
		return paycloudApiClient.commLink;
	}
}
