/*
 * Keeps a database-backed cache of Paycloud API responses and passes fresh responses on to
 * registered listeners. Each kind of request follows one pattern: a fetch method calls a create
 * method, which rebuilds an operation from the stored response keyed by operation name and path
 * suffix, or returns null. If that result is null or older than its threshold, a request method
 * asks the shared API client for new data with this object as the listener. The matching
 * completion callback stores the response, does any per-kind cleanup in the database, and posts a
 * notifier through a Handler, so listeners hear of it on the handler's thread. Listener lists are
 * plain ArrayLists guarded by locking on each list, and the static accessors hand out those same
 * lists.
 */
package com.meldario.paycloud.modules.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.meldario.paycloud.PaycloudApplication;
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
import com.meldario.paycloud.modules.api.operations.PaycloudApiOperation;
import com.meldario.paycloud.modules.database.PaycloudDatabase;
import com.meldario.paycloud.views.components.ProgramImageDownloader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AccountsNotifier;
import unnamed.LocationsByProxNotifier;
import unnamed.LocationsByZipCityNotifier;
import unnamed.ProgramSuggestionsNotifier;
import unnamed.SharingWithProgNotifier;
import unnamed.SocialSourcesNotifier;
import unnamed.ShareableOffersNotifier;
import unnamed.CitiesNotifier;
import unnamed.UserNotifier;
import unnamed.ProgramNotifier;
import unnamed.AccountDetailsNotifier;
import unnamed.OffersNotifier;
import unnamed.AccountByProgramNotifier;
import unnamed.AccountHistoryNotifier;
import unnamed.LocationsByNameNotifier;
import unnamed.LocationsByProgramNotifier;
import unnamed.NotificationHandler;
import unnamed.ListenerCallback;

/**
 * Implements every Get...Listener interface itself, so each network request it starts reports back
 * here first; the cache stores or prunes the result before any registered listener is told about
 * it.
 */
public class PaycloudApiCache implements GetAccountByProgramListener, GetAccountDetailsListener, GetAccountHistoryListener, GetAccountsListener, GetCitiesListener, GetLocationsByNameListener, GetLocationsByProgramListener, GetLocationsByProxListener, GetLocationsByZipOrCityListener, GetOffersListener, GetProgramListener, GetProgramSuggestionsListener, GetShareableOffersListener, GetSharingWithProgListener, GetSocialSourcesListener, GetUserListener {
   private Context context = null;
   private int defaultAccountId;
   /**
    * Each of these lists holds the callers waiting for one kind of response. The add and remove
    * methods lock on the list object itself, so code that iterates a list obtained through a
    * static accessor needs that same lock to stay consistent with them.
    */
   private List accountsListeners = new ArrayList();
   private List userListeners = new ArrayList();
   private List programListeners = new ArrayList();
   private List programSuggestionsListeners = new ArrayList();
   private List spareListeners = new ArrayList();
   private List reserveListeners = new ArrayList();
   private List backupListeners = new ArrayList();
   private List sharingWithProgListeners = new ArrayList();
   private List queuedListeners = new ArrayList();
   private List pendingListeners = new ArrayList();
   private List zipOrCityListeners = new ArrayList();
   private List accountDetailsListeners = new ArrayList();
   private List accountByProgramListeners = new ArrayList();
   private List accountHistoryListeners = new ArrayList();
   private List offersListeners = new ArrayList();
   private List locationsByNameListeners = new ArrayList();
   private List locationsByProxListeners = new ArrayList();
   private List extraListeners = new ArrayList();
   private List locationsByProgramListeners = new ArrayList();
   private List socialSourcesListeners = new ArrayList();
   private List shareableOffersListeners = new ArrayList();
   private List citiesListeners = new ArrayList();
   /**
    * Receives the notifier objects built by postMessage. It is created in the constructor with a
    * callback and no explicit Looper, so it is bound to the Looper of the thread that constructed
    * this cache.
    */
   private Handler handler;

   /**
    * These static accessors return the live list, not a copy, so whatever the caller adds or
    * removes changes what this cache holds. Outside this instance they are the only route to these
    * private lists.
    */
   public static List getAccountsListeners(PaycloudApiCache cache) {
      return cache.accountsListeners;
   }

   public static List getUserListeners(PaycloudApiCache cache) {
      return cache.userListeners;
   }

   public static List getProgramListeners(PaycloudApiCache cache) {
      return cache.programListeners;
   }

   public static List getAccountDetailsListeners(PaycloudApiCache cache) {
      return cache.accountDetailsListeners;
   }

   public static List getOffersListeners(PaycloudApiCache cache) {
      return cache.offersListeners;
   }

   public static List getAccountByProgramListeners(PaycloudApiCache cache) {
      return cache.accountByProgramListeners;
   }

   public static List getAccountHistoryListeners(PaycloudApiCache cache) {
      return cache.accountHistoryListeners;
   }

   public static List getLocationsByNameListeners(PaycloudApiCache cache) {
      return cache.locationsByNameListeners;
   }

   public static List getLocationsByProgramListeners(PaycloudApiCache cache) {
      return cache.locationsByProgramListeners;
   }

   public static List getLocationsByProxListeners(PaycloudApiCache cache) {
      return cache.locationsByProxListeners;
   }

   public static List getZipOrCityListeners(PaycloudApiCache cache) {
      return cache.zipOrCityListeners;
   }

   public static List getProgramSuggestionsListeners(PaycloudApiCache cache) {
      return cache.programSuggestionsListeners;
   }

   public static List getSharingWithProgListeners(PaycloudApiCache cache) {
      return cache.sharingWithProgListeners;
   }

   public static List getSocialSourcesListeners(PaycloudApiCache cache) {
      return cache.socialSourcesListeners;
   }

   public static List getShareableOffersListeners(PaycloudApiCache cache) {
      return cache.shareableOffersListeners;
   }

   public static List getCitiesListeners(PaycloudApiCache cache) {
      return cache.citiesListeners;
   }

   /**
    * Must run on a thread that has a Looper, because the Handler binds to it here; whichever
    * thread a completion callback runs on, listener notifications are delivered through this
    * Handler's thread.
    */
   public PaycloudApiCache(Context context) {
      this.context = context;
      this.handler = new Handler(new NotificationHandler(this, null));
   }

   /**
    * Returns the cached accounts at once, possibly null, and starts a network request only when
    * that copy is missing or more than 2700 seconds (45 minutes) old. The fresh result is not
    * returned here; it reaches listeners later through onGetAccountsCompleted. Example: a copy
    * stored 30 minutes ago is returned with no request; one stored 50 minutes ago is returned and
    * a refresh is started as well.
    */
   public GetAccountsOperation fetchAccounts() {
      GetAccountsOperation accountsOperation = this.createAccountsOperation();
      if(this.isExpired(accountsOperation, 2700L)) {
         this.requestAccounts();
      }

      return accountsOperation;
   }

   /**
    * Builds an empty operation only to obtain its cache key, then fills it from the stored
    * response. It returns null rather than an empty operation when nothing is stored, and
    * isExpired treats that null as expired.
    */
   public GetAccountsOperation createAccountsOperation() {
      GetAccountsOperation accountsOperation = new GetAccountsOperation();
      boolean isCached = this.loadCachedOperation(accountsOperation);
      if(!isCached) {
         accountsOperation = null;
      }

      return accountsOperation;
   }

   /**
    * Sends the request with the current session id and this cache as listener, so the response
    * comes back through onGetAccountsCompleted before anyone else sees it.
    */
   public void requestAccounts() {
      String sessionId = PaycloudApplication.getInstance().infoManager.getSessionId();
      PaycloudApplication.getInstance().getApiClient().getAccounts(sessionId, (GetAccountsListener) this);
   }

   @Override
   public void onGetAccountsCompleted(GetAccountsOperation accountsOperation) {
      this.cacheOperation(accountsOperation);
      this.postMessage(new AccountsNotifier(this, accountsOperation));
   }

   /**
    * Same flow as fetchAccounts: the cached user or null comes back right away, a refresh starts
    * when the copy is older than 2700 seconds, and fresh data arrives later via
    * onGetUserCompleted.
    */
   public GetUserOperation fetchUser() {
      GetUserOperation userOperation = this.createUserOperation();
      if(this.isExpired(userOperation, 2700L)) {
         this.requestUser();
      }

      return userOperation;
   }

   public GetUserOperation createUserOperation() {
      GetUserOperation userOperation = new GetUserOperation();
      boolean isCached = this.loadCachedOperation(userOperation);
      if(!isCached) {
         userOperation = null;
      }

      return userOperation;
   }

   public void requestUser() {
      String sessionId = PaycloudApplication.getInstance().infoManager.getSessionId();
      PaycloudApplication.getInstance().getApiClient().getUser(sessionId, (GetUserListener) this);
   }

   @Override
   public void onGetUserCompleted(GetUserOperation userOperation) {
      this.cacheOperation(userOperation);
      this.postMessage(new UserNotifier(this, userOperation));
   }

   /**
    * The program id is handed to the operation that supplies the cache key and to the request, so
    * the copy checked here and the refresh sent belong to the same id.
    */
   public GetProgramOperation fetchProgram(int programId) {
      GetProgramOperation programOperation = this.createProgramOperation(programId);
      if(this.isExpired(programOperation, 2700L)) {
         this.requestProgram(programId);
      }

      return programOperation;
   }

   public GetProgramOperation createProgramOperation(int programId) {
      GetProgramOperation programOperation = new GetProgramOperation(programId);
      boolean isCached = this.loadCachedOperation(programOperation);
      if(!isCached) {
         programOperation = null;
      }

      return programOperation;
   }

   public void requestProgram(int programId) {
      String sessionId = PaycloudApplication.getInstance().infoManager.getSessionId();
      PaycloudApplication.getInstance().getApiClient().getProgram(sessionId, programId, (GetProgramListener) this);
   }

   @Override
   public void onGetProgramCompleted(GetProgramOperation programOperation) {
      // Reads the stored copy before cacheOperation below replaces it. Doing this after caching
      // would compare the new response with itself and never notice a logo change.
      GetProgramOperation cachedProgramOp = this.createProgramOperation(programOperation.getProgramId());
      // The comparison is skipped when nothing was stored for this program, or when the response
      // is null or has an error, so a failed request never clears stored images.
      if(cachedProgramOp != null && programOperation != null && !programOperation.hasError()) {
         // Logos are compared as strings, and a null on either side skips the clearing. For
         // example, an old logo set and a new one null leaves the stored files in place.
         String cachedLogoImage = cachedProgramOp.getProgram().brandLogo;
         String newLogoImage = programOperation.getProgram().brandLogo;
         // The program image changed, so the stored copies are stale
         if(cachedLogoImage != null && newLogoImage != null && !cachedLogoImage.equals(newLogoImage)) {
            ProgramImageDownloader.clearCachedFiles(programOperation.getProgramId());
         }
      }

      this.cacheOperation(programOperation);
      this.postMessage(new ProgramNotifier(this, programOperation));
   }

   /**
    * Details are loaded per program id. When they come from the cache,
    * createAccountDetailsOperation prunes retired balances in the database before returning them.
    */
   public GetAccountDetailsOperation fetchAccountDetails(int programId) {
      GetAccountDetailsOperation accountDetailsOperation = this.createAccountDetailsOperation(programId);
      if(this.isExpired(accountDetailsOperation, 2700L)) {
         this.requestAccountDetails(programId);
      }

      return accountDetailsOperation;
   }

   public GetAccountDetailsOperation createAccountDetailsOperation(int programId) {
      GetAccountDetailsOperation accountDetailsOperation = new GetAccountDetailsOperation(programId);
      boolean isCached = this.loadCachedOperation(accountDetailsOperation);
      if(!isCached) {
         accountDetailsOperation = null;
      } else if(accountDetailsOperation != null) {
         // Reached only when a stored response was found and parsed into the operation.
         PaycloudDatabase database = PaycloudApplication.getInstance().infoManager.getDatabase();
         // The same removeRetiredBalances calls run in onGetAccountDetailsCompleted, so loading from cache
         // and receiving a fresh response affect these entries the same way.
         database.removeRetiredBalances(accountDetailsOperation.getDetails().targetedOffers);
         database.removeRetiredBalances(accountDetailsOperation.getDetails().rewardBals);
      }

      return accountDetailsOperation;
   }

   public void requestAccountDetails(int programId) {
      String sessionId = PaycloudApplication.getInstance().infoManager.getSessionId();
      PaycloudApplication.getInstance().getApiClient().getAccountDetails(sessionId, programId, (GetAccountDetailsListener) this);
   }

   @Override
   public void onGetAccountDetailsCompleted(GetAccountDetailsOperation accountDetailsOperation) {
      // Caches first; database pruning then runs only when the response carries details. Listeners
      // are notified whether or not pruning ran.
      this.cacheOperation(accountDetailsOperation);
      if(accountDetailsOperation != null && accountDetailsOperation.getDetails() != null) {
         PaycloudDatabase database = PaycloudApplication.getInstance().infoManager.getDatabase();
         database.removeRetiredBalances(accountDetailsOperation.getDetails().targetedOffers);
         database.removeRetiredBalances(accountDetailsOperation.getDetails().rewardBals);
      }

      this.postMessage(new AccountDetailsNotifier(this, accountDetailsOperation));
   }

   /**
    * Offers follow the same cache path as accounts, with the extra pruning of retired balances
    * done in createOffersOperation for the cached copy.
    */
   public GetOffersOperation fetchOffers() {
      GetOffersOperation offersOperation = this.createOffersOperation();
      if(this.isExpired(offersOperation, 2700L)) {
         this.requestOffers();
      }

      return offersOperation;
   }

   public GetOffersOperation createOffersOperation() {
      GetOffersOperation offersOperation = new GetOffersOperation();
      boolean isCached = this.loadCachedOperation(offersOperation);
      if(!isCached) {
         offersOperation = null;
      } else if(offersOperation != null) {
         // Mirrors the pruning in onGetOffersCompleted, so cached and freshly received offers both
         // pass through removeRetiredBalances.
         PaycloudDatabase database = PaycloudApplication.getInstance().infoManager.getDatabase();
         database.removeRetiredBalances(offersOperation.getOffers());
      }

      return offersOperation;
   }

   public void requestOffers() {
      String sessionId = PaycloudApplication.getInstance().infoManager.getSessionId();
      PaycloudApplication.getInstance().getApiClient().getOffers(sessionId, (GetOffersListener) this);
   }

   @Override
   public void onGetOffersCompleted(GetOffersOperation offersOperation) {
      // Pruning is skipped when the response has no offers list, but the notification is still
      // posted.
      this.cacheOperation(offersOperation);
      if(offersOperation != null && offersOperation.getOffers() != null) {
         PaycloudDatabase database = PaycloudApplication.getInstance().infoManager.getDatabase();
         database.removeRetiredBalances(offersOperation.getOffers());
      }

      this.postMessage(new OffersNotifier(this, offersOperation));
   }

   /**
    * Same cache-then-refresh flow, with one cached entry per program id given to the operation.
    */
   public GetAccountByProgramOperation fetchAccountByProgram(int programId) {
      GetAccountByProgramOperation accountByProgramOperation = this.createAccountByProgramOperation(programId);
      if(this.isExpired(accountByProgramOperation, 2700L)) {
         this.requestAccountByProgram(programId);
      }

      return accountByProgramOperation;
   }

   public GetAccountByProgramOperation createAccountByProgramOperation(int programId) {
      GetAccountByProgramOperation accountByProgramOperation = new GetAccountByProgramOperation(programId);
      boolean isCached = this.loadCachedOperation(accountByProgramOperation);
      if(!isCached) {
         accountByProgramOperation = null;
      }

      return accountByProgramOperation;
   }

   public void requestAccountByProgram(int programId) {
      String sessionId = PaycloudApplication.getInstance().infoManager.getSessionId();
      PaycloudApplication.getInstance().getApiClient().getAccountByProgram(sessionId, programId, (GetAccountByProgramListener) this);
   }

   @Override
   public void onGetAccountByProgramCompleted(GetAccountByProgramOperation accountByProgramOperation) {
      this.cacheOperation(accountByProgramOperation);
      this.postMessage(new AccountByProgramNotifier(this, accountByProgramOperation));
   }

   public GetAccountHistoryOperation fetchAccountHistory(int programId) {
      GetAccountHistoryOperation accountHistoryOperation = this.createAccountHistoryOperation(programId);
      if(this.isExpired(accountHistoryOperation, 2700L)) {
         this.requestAccountHistory(programId);
      }

      return accountHistoryOperation;
   }

   /**
    * Private, unlike the account and program create methods, so code outside this class reaches
    * cached history only through fetchAccountHistory.
    */
   private GetAccountHistoryOperation createAccountHistoryOperation(int programId) {
      GetAccountHistoryOperation accountHistoryOperation = new GetAccountHistoryOperation(programId);
      boolean isCached = this.loadCachedOperation(accountHistoryOperation);
      if(!isCached) {
         accountHistoryOperation = null;
      }

      return accountHistoryOperation;
   }

   public void requestAccountHistory(int programId) {
      String sessionId = PaycloudApplication.getInstance().infoManager.getSessionId();
      PaycloudApplication.getInstance().getApiClient().getAccountHistory(sessionId, programId, (GetAccountHistoryListener) this);
   }

   @Override
   public void onGetAccountHistoryCompleted(GetAccountHistoryOperation accountHistoryOperation) {
      this.cacheOperation(accountHistoryOperation);
      this.postMessage(new AccountHistoryNotifier(this, accountHistoryOperation));
   }

   /**
    * The search name goes into the operation whose operation name and path suffix form the cache
    * key, and the same name is sent if a refresh is needed.
    */
   public GetLocationsByNameOperation fetchLocationsByName(String name) {
      GetLocationsByNameOperation locationsByNameOperation = this.createLocationsByNameOperation(name);
      if(this.isExpired(locationsByNameOperation, 2700L)) {
         this.requestLocationsByName(name);
      }

      return locationsByNameOperation;
   }

   private GetLocationsByNameOperation createLocationsByNameOperation(String name) {
      GetLocationsByNameOperation locationsByNameOperation = new GetLocationsByNameOperation(name);
      boolean isCached = this.loadCachedOperation(locationsByNameOperation);
      if(!isCached) {
         locationsByNameOperation = null;
      }

      return locationsByNameOperation;
   }

   public void requestLocationsByName(String name) {
      String sessionId = PaycloudApplication.getInstance().infoManager.getSessionId();
      PaycloudApplication.getInstance().getApiClient().getLocationsByName(sessionId, name, (GetLocationsByNameListener) this);
   }

   @Override
   public void onGetLocationsByNameCompleted(GetLocationsByNameOperation locationsByNameOperation) {
      this.cacheOperation(locationsByNameOperation);
      this.postMessage(new LocationsByNameNotifier(this, locationsByNameOperation));
   }

   public GetLocationsByProgramOperation fetchLocationsByProgram(int programId) {
      GetLocationsByProgramOperation locationsByProgramOperation = this.createLocationsByProgramOperation(programId);
      if(this.isExpired(locationsByProgramOperation, 2700L)) {
         this.requestLocationsByProgram(programId);
      }

      return locationsByProgramOperation;
   }

   private GetLocationsByProgramOperation createLocationsByProgramOperation(int programId) {
      GetLocationsByProgramOperation locationsByProgramOperation = new GetLocationsByProgramOperation(programId);
      boolean isCached = this.loadCachedOperation(locationsByProgramOperation);
      if(!isCached) {
         locationsByProgramOperation = null;
      }

      return locationsByProgramOperation;
   }

   public void requestLocationsByProgram(int programId) {
      String sessionId = PaycloudApplication.getInstance().infoManager.getSessionId();
      PaycloudApplication.getInstance().getApiClient().getLocationsByProgram(sessionId, programId, (GetLocationsByProgramListener) this);
   }

   /**
    * Has no fetch or create partner in this class, so nothing checks the cache before this request
    * is sent. The response is handled by onGetLocationsByProgramCompleted, just like
    * requestLocationsByProgram's, and is stored under whatever key the returned operation reports.
    */
   public void requestLocationsByProgramAt(int programId, float lat, float lng) {
      String sessionId = PaycloudApplication.getInstance().infoManager.getSessionId();
      PaycloudApplication.getInstance().getApiClient().getLocationsByProgramNear(sessionId, programId, lat, lng, this);
   }

   @Override
   public void onGetLocationsByProgramCompleted(GetLocationsByProgramOperation locationsByProgramOperation) {
      this.cacheOperation(locationsByProgramOperation);
      this.postMessage(new LocationsByProgramNotifier(this, locationsByProgramOperation));
   }

   /**
    * The float coordinates go unchanged into the operation and, when a refresh is due, into the
    * request, so both refer to the same position.
    */
   public GetLocationsByProxOperation fetchLocationsByProx(float lat, float lng) {
      GetLocationsByProxOperation locationsByProxOperation = this.createLocationsByProxOperation(lat, lng);
      if(this.isExpired(locationsByProxOperation, 2700L)) {
         this.requestLocationsByProx(lat, lng);
      }

      return locationsByProxOperation;
   }

   private GetLocationsByProxOperation createLocationsByProxOperation(float lat, float lng) {
      GetLocationsByProxOperation locationsByProxOperation = new GetLocationsByProxOperation(lat, lng);
      boolean isCached = this.loadCachedOperation(locationsByProxOperation);
      if(!isCached) {
         locationsByProxOperation = null;
      }

      return locationsByProxOperation;
   }

   public void requestLocationsByProx(float lat, float lng) {
      String sessionId = PaycloudApplication.getInstance().infoManager.getSessionId();
      PaycloudApplication.getInstance().getApiClient().getLocationsByProx(sessionId, lat, lng, (GetLocationsByProxListener) this);
   }

   @Override
   public void onGetLocationsByProxCompleted(GetLocationsByProxOperation locationsByProxOperation) {
      // Caches the new response, then calls trimCachedObjects with this operation's name and the
      // value 20. The trim runs even when the response had an error and was therefore not stored.
      this.cacheOperation(locationsByProxOperation);
      // Runs after cacheOperation, so the response just stored is already among the entries the
      // trim sees.
      PaycloudDatabase database = PaycloudApplication.getInstance().infoManager.getDatabase();
      String prunePathSuffix = locationsByProxOperation.getOperationName();
      long pruneTimestamp = 20L;
      database.trimCachedObjects(prunePathSuffix, pruneTimestamp);
      this.postMessage(new LocationsByProxNotifier(this, locationsByProxOperation));
   }

   /**
    * Query-only variant. It shares the operation class, callback and listener list with
    * fetchLocationsByZipOrCityNear below.
    */
   public GetLocationsByZipOrCityOperation fetchLocationsByZipOrCity(String query) {
      GetLocationsByZipOrCityOperation locationsByZipOrCityOperation = this.createLocationsByZipOrCityOperation(query);
      if(this.isExpired(locationsByZipOrCityOperation, 2700L)) {
         this.requestLocationsByZipOrCity(query);
      }

      return locationsByZipOrCityOperation;
   }

   private GetLocationsByZipOrCityOperation createLocationsByZipOrCityOperation(String query) {
      GetLocationsByZipOrCityOperation locationsByZipOrCityOperation = new GetLocationsByZipOrCityOperation(query);
      boolean isCached = this.loadCachedOperation(locationsByZipOrCityOperation);
      if(!isCached) {
         locationsByZipOrCityOperation = null;
      }

      return locationsByZipOrCityOperation;
   }

   public void requestLocationsByZipOrCity(String query) {
      String sessionId = PaycloudApplication.getInstance().infoManager.getSessionId();
      PaycloudApplication.getInstance().getApiClient().getLocationsByZipOrCity(sessionId, query, (GetLocationsByZipOrCityListener) this);
   }

   /**
    * Like fetchLocationsByZipOrCity, but builds the operation with coordinates as well, so it
    * checks the cached copy that operation's key points to. Both variants report back through
    * onGetLocationsByZipOrCityCompleted.
    */
   public GetLocationsByZipOrCityOperation fetchLocationsByZipOrCityNear(String query, float lat, float lng) {
      GetLocationsByZipOrCityOperation locationsByZipOrCityOperation = this.createLocationsByZipOrCityNearOperation(query, lat, lng);
      if(this.isExpired(locationsByZipOrCityOperation, 2700L)) {
         this.requestLocationsByZipOrCityNear(query, lat, lng);
      }

      return locationsByZipOrCityOperation;
   }

   private GetLocationsByZipOrCityOperation createLocationsByZipOrCityNearOperation(String query, float lat, float lng) {
      GetLocationsByZipOrCityOperation locationsByZipOrCityOperation = new GetLocationsByZipOrCityOperation(query, lat, lng);
      boolean isCached = this.loadCachedOperation(locationsByZipOrCityOperation);
      if(!isCached) {
         locationsByZipOrCityOperation = null;
      }

      return locationsByZipOrCityOperation;
   }

   public void requestLocationsByZipOrCityNear(String query, float lat, float lng) {
      String sessionId = PaycloudApplication.getInstance().infoManager.getSessionId();
      PaycloudApplication.getInstance().getApiClient().getLocationsByZipOrCityNear(sessionId, query, lat, lng, this);
   }

   @Override
   public void onGetLocationsByZipOrCityCompleted(GetLocationsByZipOrCityOperation zipOrCityOperation) {
      // Same store-then-trim step as the proximity callback: this operation's name and the value
      // 20 go to trimCachedObjects after caching, whether or not the response was stored.
      this.cacheOperation(zipOrCityOperation);
      PaycloudDatabase database = PaycloudApplication.getInstance().infoManager.getDatabase();
      String prunePathSuffix = zipOrCityOperation.getOperationName();
      long pruneTimestamp = 20L;
      database.trimCachedObjects(prunePathSuffix, pruneTimestamp);
      this.postMessage(new LocationsByZipCityNotifier(this, zipOrCityOperation));
   }

   /**
    * The coordinates go both into the operation that selects the cached copy and into the refresh
    * request, so they always describe the same position.
    */
   public GetProgramSuggestionsOperation fetchProgramSuggestions(float lat, float lng) {
      GetProgramSuggestionsOperation programSuggestionsOperation = this.createProgramSuggestionsOperation(lat, lng);
      if(this.isExpired(programSuggestionsOperation, 2700L)) {
         this.requestProgramSuggestions(lat, lng);
      }

      return programSuggestionsOperation;
   }

   private GetProgramSuggestionsOperation createProgramSuggestionsOperation(float lat, float lng) {
      GetProgramSuggestionsOperation programSuggestionsOperation = new GetProgramSuggestionsOperation(lat, lng);
      boolean isCached = this.loadCachedOperation(programSuggestionsOperation);
      if(!isCached) {
         programSuggestionsOperation = null;
      }

      return programSuggestionsOperation;
   }

   public void requestProgramSuggestions(float lat, float lng) {
      // getSessionToken reads the same session id that the other request methods read inline.
      PaycloudApplication.getInstance().getApiClient().getProgramSuggestions(this.getSessionToken(), lat, lng, (GetProgramSuggestionsListener) this);
   }

   @Override
   public void onGetProgramSuggestionsCompleted(GetProgramSuggestionsOperation suggestionsOperation) {
      this.cacheOperation(suggestionsOperation);
      this.postMessage(new ProgramSuggestionsNotifier(this, suggestionsOperation));
   }

   public GetSharingWithProgOperation fetchSharingWithProg(int programId) {
      GetSharingWithProgOperation sharingWithProgOperation = this.createSharingWithProgOperation(programId);
      if(this.isExpired(sharingWithProgOperation, 2700L)) {
         this.requestSharingWithProg(programId);
      }

      return sharingWithProgOperation;
   }

   private GetSharingWithProgOperation createSharingWithProgOperation(int programId) {
      // Unlike the account operations, this one is built with the session token and this cache as
      // listener, although here it serves only to load the stored response.
      GetSharingWithProgOperation sharingWithProgOperation = new GetSharingWithProgOperation(this.getSessionToken(), programId, this);
      boolean isCached = this.loadCachedOperation(sharingWithProgOperation);
      if(!isCached) {
         sharingWithProgOperation = null;
      }

      return sharingWithProgOperation;
   }

   public void requestSharingWithProg(int programId) {
      PaycloudApplication.getInstance().getApiClient().getSharingWithProg(this.getSessionToken(), programId, (GetSharingWithProgListener) this);
   }

   @Override
   public void onGetSharingWithProgCompleted(GetSharingWithProgOperation sharingWithProgOperation) {
      this.cacheOperation(sharingWithProgOperation);
      this.postMessage(new SharingWithProgNotifier(this, sharingWithProgOperation));
   }

   /**
    * This class offers no fetch wrapper for social sources. Callers check this result and call
    * requestSocialSources themselves, and no age limit is applied to the stored copy.
    */
   public GetSocialSourcesOperation createSocialSourcesOperation() {
      GetSocialSourcesOperation socialSourcesOperation = new GetSocialSourcesOperation(this.getSessionToken(), this);
      boolean isCached = this.loadCachedOperation(socialSourcesOperation);
      if(!isCached) {
         socialSourcesOperation = null;
      }

      return socialSourcesOperation;
   }

   /**
    * The response is stored and announced through onGetSocialSourcesCompleted; after that,
    * createSocialSourcesOperation returns it.
    */
   public void requestSocialSources() {
      PaycloudApplication.getInstance().getApiClient().getSocialSources(this.getSessionToken(), (GetSocialSourcesListener) this);
   }

   @Override
   public void onGetSocialSourcesCompleted(GetSocialSourcesOperation socialSourcesOperation) {
      this.cacheOperation(socialSourcesOperation);
      this.postMessage(new SocialSourcesNotifier(this, socialSourcesOperation));
   }

   /**
    * Like social sources, shareable offers have no fetch wrapper and no age check. A null result
    * means nothing is stored, and the caller must call requestShareableOffers.
    */
   public GetShareableOffersOperation createShareableOffersOperation() {
      GetShareableOffersOperation shareableOffersOperation = new GetShareableOffersOperation(this.getSessionToken(), this);
      boolean isCached = this.loadCachedOperation(shareableOffersOperation);
      if(!isCached) {
         shareableOffersOperation = null;
      }

      return shareableOffersOperation;
   }

   public void requestShareableOffers() {
      PaycloudApplication.getInstance().getApiClient().getShareableOffers(this.getSessionToken(), (GetShareableOffersListener) this);
   }

   @Override
   public void onGetShareableOffersCompleted(GetShareableOffersOperation shareableOffersOperation) {
      this.cacheOperation(shareableOffersOperation);
      this.postMessage(new ShareableOffersNotifier(this, shareableOffersOperation));
   }

   /**
    * Example with the 86400-second limit: a copy stored 82800 s (23 hours) ago is returned without
    * a request; one stored 90000 s (25 hours) ago is returned and a refresh starts.
    */
   public GetCitiesOperation fetchCities(double lat, double lng) {
      GetCitiesOperation citiesOperation = this.createCitiesOperation(lat, lng);
      // Cities are refreshed at most once a day
      if(this.isExpired(citiesOperation, 86400L)) {
         this.requestCities(lat, lng);
      }

      return citiesOperation;
   }

   public GetCitiesOperation createCitiesOperation(double lat, double lng) {
      GetCitiesOperation citiesOperation = new GetCitiesOperation(this.getSessionToken(), lat, lng, this);
      boolean isCached = this.loadCachedOperation(citiesOperation);
      if(!isCached) {
         citiesOperation = null;
      }

      return citiesOperation;
   }

   /**
    * Cities take double coordinates, unlike the float ones used by the location methods, and pass
    * them to the client unchanged.
    */
   public void requestCities(double lat, double lng) {
      PaycloudApplication.getInstance().getApiClient().getCities(this.getSessionToken(), lat, lng, this);
   }

   @Override
   public void onGetCitiesCompleted(GetCitiesOperation citiesOperation) {
      this.cacheOperation(citiesOperation);
      this.postMessage(new CitiesNotifier(this, citiesOperation));
   }

   /**
    * Read on every call rather than kept in a field, so after a sign-in the next request picks up
    * the new session id without rebuilding this cache.
    */
   private String getSessionToken() {
      return PaycloudApplication.getInstance().infoManager.getSessionId();
   }

   /**
    * Drops every stored response, e.g. when another user signs in.
    */
   public void clear() {
      // Only stored responses are removed. Registered listeners and the default account id stay,
      // so screens keep receiving notifications after the cache is emptied.
      PaycloudApplication.getInstance().infoManager.getDatabase().deleteJsonObjects();
   }

   /**
    * Drops the stored accounts list and the details and history of one account.
    */
   public void invalidateAccount(int accountId) {
      // Each removal builds a throwaway operation only to get the same operation name and path
      // suffix that cacheOperation and loadCachedOperation use. The next fetch for these kinds
      // then finds nothing and requests fresh data.
      this.removeCachedOperation(new GetAccountsOperation());
      // The id goes to the same constructors the details and history create methods use, so this
      // removes the entries those would load for that same number.
      this.removeCachedOperation(new GetAccountDetailsOperation(accountId));
      this.removeCachedOperation(new GetAccountHistoryOperation(accountId));
   }

   public void invalidateUser() {
      // Afterwards fetchUser returns null and starts a request, just as when nothing was ever
      // stored.
      this.removeCachedOperation(new GetUserOperation());
   }

   private void removeCachedOperation(PaycloudApiOperation op) {
      // Deletes by operation name and path suffix, the same pair used to store and load, so only
      // an entry whose operation reports identical values is removed.
      PaycloudApplication.getInstance().infoManager.getDatabase().deleteJson(op.getOperationName(), op.getPathSuffix());
   }

   public void setDefaultAccount(int accountId) {
      this.defaultAccountId = accountId;
   }

   /**
    * ArrayList keeps duplicates, so adding the same listener twice registers it twice, and each
    * remove call drops one occurrence. The lock is the list object itself, the same one
    * getAccountsListeners returns. Every add and remove method below follows this pattern for its
    * own list.
    */
   public void addAccountsListener(GetAccountsListener listener) {
      synchronized(this.accountsListeners) {
         this.accountsListeners.add(listener);
      }
   }

   public void removeAccountsListener(GetAccountsListener listener) {
      synchronized(this.accountsListeners) {
         this.accountsListeners.remove(listener);
      }
   }

   public void addUserListener(GetUserListener listener) {
      synchronized(this.userListeners) {
         this.userListeners.add(listener);
      }
   }

   public void removeUserListener(GetUserListener listener) {
      synchronized(this.userListeners) {
         this.userListeners.remove(listener);
      }
   }

   public void addProgramSuggestionsListener(GetProgramSuggestionsListener listener) {
      synchronized(this.programSuggestionsListeners) {
         this.programSuggestionsListeners.add(listener);
      }
   }

   public void removeProgramSuggestionsListener(GetProgramSuggestionsListener listener) {
      synchronized(this.programSuggestionsListeners) {
         this.programSuggestionsListeners.remove(listener);
      }
   }

   public void addSharingWithProgListener(GetSharingWithProgListener listener) {
      synchronized(this.sharingWithProgListeners) {
         this.sharingWithProgListeners.add(listener);
      }
   }

   public void removeSharingWithProgListener(GetSharingWithProgListener listener) {
      synchronized(this.sharingWithProgListeners) {
         this.sharingWithProgListeners.remove(listener);
      }
   }

   public void addProgramListener(GetProgramListener listener) {
      synchronized(this.programListeners) {
         this.programListeners.add(listener);
      }
   }

   public void removeProgramListener(GetProgramListener listener) {
      synchronized(this.programListeners) {
         this.programListeners.remove(listener);
      }
   }

   public void addAccountDetailsListener(GetAccountDetailsListener listener) {
      synchronized(this.accountDetailsListeners) {
         this.accountDetailsListeners.add(listener);
      }
   }

   public void removeAccountDetailsListener(GetAccountDetailsListener listener) {
      synchronized(this.accountDetailsListeners) {
         this.accountDetailsListeners.remove(listener);
      }
   }

   public void addAccountByProgramListener(GetAccountByProgramListener listener) {
      synchronized(this.accountByProgramListeners) {
         this.accountByProgramListeners.add(listener);
      }
   }

   public void removeAccountByProgramListener(GetAccountByProgramListener listener) {
      synchronized(this.accountByProgramListeners) {
         this.accountByProgramListeners.remove(listener);
      }
   }

   public void addAccountHistoryListener(GetAccountHistoryListener listener) {
      synchronized(this.accountHistoryListeners) {
         this.accountHistoryListeners.add(listener);
      }
   }

   public void removeAccountHistoryListener(GetAccountHistoryListener listener) {
      synchronized(this.accountHistoryListeners) {
         this.accountHistoryListeners.remove(listener);
      }
   }

   public void addOffersListener(GetOffersListener listener) {
      synchronized(this.offersListeners) {
         this.offersListeners.add(listener);
      }
   }

   public void removeOffersListener(GetOffersListener listener) {
      synchronized(this.offersListeners) {
         this.offersListeners.remove(listener);
      }
   }

   public void addLocationsByNameListener(GetLocationsByNameListener listener) {
      synchronized(this.locationsByNameListeners) {
         this.locationsByNameListeners.add(listener);
      }
   }

   public void removeLocationsByNameListener(GetLocationsByNameListener listener) {
      synchronized(this.locationsByNameListeners) {
         this.locationsByNameListeners.remove(listener);
      }
   }

   public void addLocationsByProxListener(GetLocationsByProxListener listener) {
      synchronized(this.locationsByProxListeners) {
         this.locationsByProxListeners.add(listener);
      }
   }

   public void removeLocationsByProxListener(GetLocationsByProxListener listener) {
      synchronized(this.locationsByProxListeners) {
         this.locationsByProxListeners.remove(listener);
      }
   }

   public void addZipOrCityListener(GetLocationsByZipOrCityListener listener) {
      synchronized(this.zipOrCityListeners) {
         this.zipOrCityListeners.add(listener);
      }
   }

   public void removeZipOrCityListener(GetLocationsByZipOrCityListener listener) {
      synchronized(this.zipOrCityListeners) {
         this.zipOrCityListeners.remove(listener);
      }
   }

   public void addLocationsByProgramListener(GetLocationsByProgramListener listener) {
      synchronized(this.locationsByProgramListeners) {
         this.locationsByProgramListeners.add(listener);
      }
   }

   public void removeLocationsByProgramListener(GetLocationsByProgramListener listener) {
      synchronized(this.locationsByProgramListeners) {
         this.locationsByProgramListeners.remove(listener);
      }
   }

   public void addSocialSourcesListener(GetSocialSourcesListener listener) {
      synchronized(this.socialSourcesListeners) {
         this.socialSourcesListeners.add(listener);
      }
   }

   public void removeSocialSourcesListener(GetSocialSourcesListener listener) {
      synchronized(this.socialSourcesListeners) {
         this.socialSourcesListeners.remove(listener);
      }
   }

   public void addShareableOffersListener(GetShareableOffersListener listener) {
      synchronized(this.shareableOffersListeners) {
         this.shareableOffersListeners.add(listener);
      }
   }

   public void removeShareableOffersListener(GetShareableOffersListener listener) {
      synchronized(this.shareableOffersListeners) {
         this.shareableOffersListeners.remove(listener);
      }
   }

   public void addCitiesListener(GetCitiesListener listener) {
      synchronized(this.citiesListeners) {
         this.citiesListeners.add(listener);
      }
   }

   public void removeCitiesListener(GetCitiesListener listener) {
      synchronized(this.citiesListeners) {
         this.citiesListeners.remove(listener);
      }
   }

   /**
    * Public, so callers can store an operation they ran themselves. An operation with an error is
    * never stored, so a failed refresh keeps the previous good copy for the next fetch. The stored
    * text is whatever getCacheKey returns, and loadCachedOperation later passes that text to
    * handleResponse, so the two must round-trip for cached reads to work.
    */
   public void cacheOperation(PaycloudApiOperation op) {
      if(!op.hasError()) {
         String operationName = op.getOperationName();
         String requestPath = op.getPathSuffix();
         String json = op.getCacheKey();
         PaycloudDatabase database = PaycloudApplication.getInstance().infoManager.getDatabase();
         database.storeJson(operationName, requestPath, json);
      }

   }

   /**
    * Fills the given operation in place and reports whether it did. On false the operation stays
    * unfilled, which is why every create method discards it and returns null.
    */
   private boolean loadCachedOperation(PaycloudApiOperation op) {
      PaycloudDatabase database = PaycloudApplication.getInstance().infoManager.getDatabase();
      String operationName = op.getOperationName();
      String requestPath = op.getPathSuffix();
      // The same Date object is given to getCachedJson and then set as the operation's timestamp.
      // isExpired measures age from whatever value this object holds after the lookup.
      Date timestamp = new Date();
      String json = database.getCachedJson(operationName, requestPath, timestamp);
      boolean isCached;
      if(json != null) {
         op.setTimestamp(timestamp);
         // The timestamp is set before handleResponse parses the stored text as if it were a
         // server reply.
         op.handleResponse(json);
         isCached = true;
      } else {
         isCached = false;
      }

      return isCached;
   }

   /**
    * A null operation, meaning nothing is cached, always counts as expired, so the fetch methods
    * request data. Otherwise the age is in whole seconds, truncated by integer division, and must
    * strictly exceed the threshold. Example with 2700: an age of 2700999 ms gives 2700 s and is
    * still fresh; 2701000 ms gives 2701 s and is expired.
    */
   private boolean isExpired(PaycloudApiOperation operation, long expirationThresholdSeconds) {
      boolean isExpired = true;
      if(operation != null) {
         Date timestamp = operation.getTimestamp();
         long expirationThreshold = expirationThresholdSeconds;
         Date now = new Date();
         // A timestamp later than now, for instance after the device clock moves back, gives a
         // negative age, which never exceeds the threshold.
         long timeDiff = (now.getTime() - timestamp.getTime()) / 1000L;
         isExpired = timeDiff > expirationThreshold;
      }

      return isExpired;
   }

   /**
    * Wraps the notifier in a Bundle under the key "message" for the handler's callback to read
    * back. putSerializable makes ListenerCallback a Serializable type. sendMessage only queues the
    * message, so listeners run later on the handler's thread, after the calling completion method
    * has returned.
    */
   private void postMessage(ListenerCallback callback) {
      Message message = new Message();
      Bundle data = new Bundle();
      data.putSerializable("message", callback);
      message.setData(data);
      this.handler.sendMessage(message);
   }
}
