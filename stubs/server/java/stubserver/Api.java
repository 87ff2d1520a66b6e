/*
 * Replacement for the app's server (a stand-in in stubs/, the real one can't be had): the
 * JSON-RPC methods the app sends, with the result shapes that APIObjectFactory and the
 * operations read. Programs, locations, offers, cities and social friends come from the seed
 * file; users, sessions, accounts, rewards, check-ins and history come from the requests.
 */
package stubserver;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

final class Api {

	static final String GENERIC = "REQUEST_COULD_NOT_BE_PROCESSED";
	static final String BAD_SIGNIN = "INVALID_OR_MISSING_SIGNIN_CREDENTIALS";
	static final String NEEDS_RESET = "PASSWORD NEEDED GO TO RESET PASSWORD";
	/** Profile keys stored as given (SignUp, UpdateUser) and returned by GetUser. */
	static final String[] PROFILE = { "firstName", "lastName", "email", "address", "address2", "city", "state",
			"zip", "country", "phone", "mobile", "birthday", "pin" };
	static final String[] DEVICE = { "zooshKey", "deviceType", "version", "osName", "osVersion", "brand", "model", "manufId" };
	/** Sharing flags in the order of their SHARE_*_REQUIRED codes. */
	static final String[] SHARES = { "shareAddress", "shareBirthday", "shareEmail", "sharePhone" };
	static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");

	static final class Fail extends Exception {
		Fail(String code) {
			super(code);
		}
	}

	static final class Program {
		int id;
		JSONObject src;
		final List<Loc> locs = new ArrayList<>();
		final List<Offer> offers = new ArrayList<>();
	}

	static final class Loc {
		Program prog;
		JSONObject src;
	}

	static final class Offer {
		int id;
		Program prog;
		JSONObject src;
	}

	/** One offer, goal offer or reward held in an account. */
	static final class Entry {
		int id;
		Offer offer;
		String kind, name, description, promoCode;
		long promoId;
		int progress, sharesUsed;
		boolean isNew = true, redeemed;
	}

	static final class Account {
		int id;
		Program prog;
		String scanCode, cardId;
		double currency;
		int points;
		final List<Entry> entries = new ArrayList<>();
		final List<JSONObject> history = new ArrayList<>();
		final List<LocalDate> checkins = new ArrayList<>();
	}

	static final class User {
		long id;
		String password, fbToken, twToken, scanCode, color;
		boolean fbOptIn, twOptIn;
		int devId, counter;
		long epoch;
		JSONObject profile = new JSONObject(), device = new JSONObject();
		final boolean[] shareDefaults = new boolean[4];
		final Map<Integer, Account> accounts = new LinkedHashMap<>();
		final Map<Integer, boolean[]> sharing = new HashMap<>();
		final List<JSONObject> sources = new ArrayList<>();
		final Set<Long> snagged = new HashSet<>();
		final JSONArray posts = new JSONArray();
	}

	private final String base;
	private final JSONObject seed;
	private final Map<Integer, Program> programs = new LinkedHashMap<>();
	private final Map<String, User> users = new HashMap<>();
	private final Map<String, User> sessions = new HashMap<>();
	private final Map<String, Account> linkedCards = new HashMap<>();
	private final SecureRandom random = new SecureRandom();
	private int nextId = 1000;
	/** Days added to the server clock (Server.advanceDays), so tests can get past the daily check-in limit. */
	int dayOffset;

	Api(JSONObject seed, String base) throws Exception {
		this.seed = seed;
		this.base = base;
		JSONArray list = seed.getJSONArray("programs");
		for (int i = 0; i < list.length(); i++) {
			Program p = new Program();
			p.src = list.getJSONObject(i);
			p.id = p.src.getInt("programId");
			JSONArray locs = p.src.optJSONArray("locations");
			for (int j = 0; locs != null && j < locs.length(); j++) {
				Loc l = new Loc();
				l.src = locs.getJSONObject(j);
				l.prog = p;
				p.locs.add(l);
			}
			JSONArray offers = p.src.optJSONArray("offers");
			for (int j = 0; offers != null && j < offers.length(); j++) {
				Offer o = new Offer();
				o.src = offers.getJSONObject(j);
				o.id = o.src.getInt("offerId");
				o.prog = p;
				p.offers.add(o);
			}
			programs.put(p.id, p);
		}
	}

	/** One JSON-RPC request body in, one response body out. */
	synchronized String call(String body) throws Exception {
		JSONObject out = new JSONObject().put("jsonrpc", "2.0");
		Object id = JSONObject.NULL;
		try {
			JSONObject req = new JSONObject(body);
			id = req.opt("id") == null ? JSONObject.NULL : req.opt("id");
			Object params = req.opt("params");
			JSONObject p = params instanceof JSONArray ? ((JSONArray) params).optJSONObject(0)
					: params instanceof JSONObject ? (JSONObject) params : null;
			out.put("result", dispatch(req.optString("method"), p == null ? new JSONObject() : p));
		} catch (Fail f) {
			out.put("error", new JSONObject().put("code", 1).put("message", f.getMessage()));
		} catch (Exception e) {
			out.put("error", new JSONObject().put("code", 1).put("message", GENERIC));
		}
		return out.put("id", id).toString();
	}

	private Object dispatch(String method, JSONObject p) throws Exception {
		if (method.equals("SignIn"))
			return signIn(p);
		if (method.equals("SignUp"))
			return signUp(p);
		User u = sessions.get(p.optString("key"));
		if (u == null)
			throw new Fail(GENERIC);
		switch (method) {
		case "GetUser": return userJson(u);
		case "UpdateUser": return updateUser(u, p);
		case "UpdateDevice": u.device = device(p.optJSONObject("device")); return true;
		case "SetZooshCounter": u.counter = p.getInt("counter"); return true;
		case "SetZooshEpoch": u.epoch = p.getLong("epoch"); return true;
		case "GetAccounts": return getAccounts(u);
		case "GetAccountByProgram": return accountJson(account(u, p.optInt("programId")));
		case "GetAccountDetails": return details(accountById(u, p.optInt("accountId")));
		case "GetAccountHistory": return history(accountById(u, p.optInt("accountId")));
		case "GetOffers": return offers(u);
		case "GetProgram": return programJson(program(p.optInt("programId")), u);
		case "GetProgramSuggestions": return suggestions(u, p);
		case "GetCities": return seed.optJSONArray("cities") == null ? new JSONArray() : seed.getJSONArray("cities");
		case "GetLocationsByName": return locationsByName(u, p);
		case "GetLocationsByProgram": return locations(u, program(p.optInt("programId")).locs, p);
		case "GetLocationsByProx": return locationsByProx(u, p);
		case "GetLocationsByZipOrCity": return locationsByZipOrCity(u, p);
		case "Enroll": return enroll(u, p);
		case "Unenroll": return unenroll(u, p);
		case "LinkAccount": return linkAccount(u, p);
		case "GetSharingWithProg": return sharingJson(sharing(u, program(p.optInt("programId"))));
		case "UpdateSharingWithProg": return updateSharing(u, p);
		case "CheckIn": return checkIn(u, p);
		case "PromoRedeemUserConfirm": return redeem(u, p, "Redeemed");
		case "PromoRedeemLapsed": return redeem(u, p, "Redeem time lapsed");
		case "SetOffersViewed": return offersViewed(u, p);
		case "GetSocialSources": return socialSources(u);
		case "GetShareableOffers": return shareableOffers(u);
		case "SnagOffer": return snag(u, p);
		case "RefreshSourceNetwork": refreshSources(u); return true;
		case "SocialPost": return socialPost(u, p);
		default: throw new Fail(GENERIC);
		}
	}

	// ---------------------------------------------------------------- users and sessions

	private JSONObject signIn(JSONObject p) throws Exception {
		User u = users.get(p.optString("email").trim().toLowerCase());
		if (u == null)
			throw new Fail(BAD_SIGNIN);
		if (u.password == null)
			throw new Fail(NEEDS_RESET);
		if (!u.password.equals(p.optString("password")))
			throw new Fail(BAD_SIGNIN);
		return session(u, p);
	}

	/** Email sign-up creates a user; oauth sign-up (Facebook) signs in or creates by email and token. */
	private JSONObject signUp(JSONObject p) throws Exception {
		String email = p.optString("email").trim();
		if (!validEmail(email))
			throw new Fail("EMAIL_INVALID");
		User u = users.get(email.toLowerCase());
		if (p.has("oauthProvider")) {
			String token = p.optString("oauthToken");
			if (token.isEmpty())
				throw new Fail("FACEBOOK_OAUTH_TOKEN_INVALID");
			if (u == null)
				u = newUser(email, null, p);
			u.fbToken = token;
			refreshSources(u);
		} else {
			if (u != null)
				throw new Fail(u.password == null ? NEEDS_RESET : "EMAIL_ADDRESS_ALREADY_TAKEN");
			if (p.optString("password").isEmpty())
				throw new Fail(BAD_SIGNIN);
			u = newUser(email, p.optString("password"), p);
		}
		Program merchant = programs.get(p.optInt("programId"));
		if (merchant != null && !u.accounts.containsKey(merchant.id))
			newAccount(u, merchant);
		return session(u, p);
	}

	private User newUser(String email, String password, JSONObject p) throws Exception {
		User u = new User();
		u.id = ++nextId;
		u.devId = 100000 + nextId;
		u.password = password;
		u.scanCode = digits(12);
		u.color = String.format("%06X", random.nextInt(0xFFFFFF));
		copy(p, u.profile, PROFILE);
		u.profile.put("email", email);
		for (int i = 0; i < SHARES.length; i++)
			u.shareDefaults[i] = p.optBoolean(SHARES[i]);
		users.put(email.toLowerCase(), u);
		return u;
	}

	/** Issues a new random session key; stores the device and its clock. */
	private JSONObject session(User u, JSONObject p) throws Exception {
		u.device = device(p);
		if (p.has("zooshEpoch"))
			u.epoch = p.getLong("zooshEpoch");
		byte[] b = new byte[16];
		random.nextBytes(b);
		StringBuilder key = new StringBuilder();
		for (byte x : b)
			key.append(String.format("%02x", x));
		sessions.put(key.toString(), u);
		return new JSONObject().put("key", key.toString()).put("zooshDevId", u.devId)
				.put("zooshCounter", u.counter).put("globalScanCode", u.scanCode);
	}

	private JSONObject userJson(User u) throws Exception {
		JSONObject o = copy(u.profile, new JSONObject(), PROFILE);
		o.remove("pin");
		return o.put("hasPassword", u.password != null).put("facebookOptIn", u.fbOptIn).put("twitterOptIn", u.twOptIn)
				.put("profilePictureSmall", image(u.color, 50, 50)).put("profilePictureLarge", image(u.color, 200, 200))
				.put("globalScanCode", u.scanCode);
	}

	/** Partial update: absent keys stay as they are; an empty token clears it. */
	private Object updateUser(User u, JSONObject p) throws Exception {
		String email = p.has("email") ? p.getString("email").trim() : null;
		boolean emailChange = email != null && !email.equalsIgnoreCase(u.profile.optString("email"));
		boolean passwordChange = p.has("password") && !p.getString("password").equals(u.password);
		if (u.password != null && (p.has("oldPassword") || emailChange || passwordChange)
				&& !u.password.equals(p.optString("oldPassword")))
			throw new Fail("OLD_PASSWORD_IS_INVALID");
		if (passwordChange && p.getString("password").isEmpty())
			throw new Fail(GENERIC);
		if (emailChange && !validEmail(email))
			throw new Fail("EMAIL_INVALID");
		if (emailChange && users.containsKey(email.toLowerCase()))
			throw new Fail("EMAIL_ALREADY_TAKEN");
		if (p.has("birthday") && !p.getString("birthday").matches("\\d{4}-\\d{2}-\\d{2}"))
			throw new Fail(GENERIC);
		String tw = p.has("twitterOauthToken") ? p.getString("twitterOauthToken") : null;
		if (tw != null && !tw.isEmpty() && !tw.matches("[^&]+&[^&]+"))
			throw new Fail("TWITTER_OAUTH_TOKEN_INVALID");

		if (emailChange) {
			users.remove(u.profile.optString("email").toLowerCase());
			users.put(email.toLowerCase(), u);
		}
		copy(p, u.profile, PROFILE);
		if (email != null)
			u.profile.put("email", email);
		if (passwordChange)
			u.password = p.getString("password");
		if (p.has("facebookOauthToken"))
			u.fbToken = p.getString("facebookOauthToken").isEmpty() ? null : p.getString("facebookOauthToken");
		if (tw != null)
			u.twToken = tw.isEmpty() ? null : tw;
		if (p.has("facebookOptIn"))
			u.fbOptIn = p.getBoolean("facebookOptIn");
		if (p.has("twitterOptIn"))
			u.twOptIn = p.getBoolean("twitterOptIn");
		if (p.has("facebookOauthToken") || tw != null)
			refreshSources(u);
		return true;
	}

	/** Snapshot for tests. */
	synchronized JSONObject user(String email) throws Exception {
		User u = users.get(email.trim().toLowerCase());
		if (u == null)
			return null;
		JSONObject o = copy(u.profile, new JSONObject(), PROFILE).put("password", u.password)
				.put("facebookOauthToken", u.fbToken).put("twitterOauthToken", u.twToken)
				.put("facebookOptIn", u.fbOptIn).put("twitterOptIn", u.twOptIn)
				.put("device", u.device).put("posts", u.posts);
		JSONArray accounts = new JSONArray();
		for (Account a : u.accounts.values())
			accounts.put(accountJson(a).put("history", history(a)).put("sharing", sharingJson(sharing(u, a.prog))));
		return o.put("accounts", accounts);
	}

	// ---------------------------------------------------------------- programs and locations

	private Program program(int id) throws Fail {
		Program p = programs.get(id);
		if (p == null)
			throw new Fail(GENERIC);
		return p;
	}

	private JSONObject programJson(Program p, User u) throws Exception {
		JSONObject o = copy(p.src, new JSONObject(), "programId", "brandName", "description", "type", "paycloudType",
				"scanCodeType", "shareEmail", "sharePhone", "shareAddress", "shareBirthday");
		String c = p.src.optString("color", "888888");
		o.put("offerCount", p.offers.size()).put("brandUpdated", p.src.optString("updated", ""))
				.put("brandBg", image(c, 480, 800)).put("brandCardLrg", image(c, 640, 400))
				.put("brandCardSml", image(c, 320, 200)).put("brandIcon", image(c, 48, 48))
				.put("brandIconHd", image(c, 96, 96)).put("brandLogoLrg", image(c, 400, 160))
				.put("brandLogoSml", image(c, 200, 80)).put("enrolled", u.accounts.containsKey(p.id));
		if (!p.offers.isEmpty())
			o.put("offerTitle", p.offers.get(0).src.optString("name")).put("offerDescription",
					p.offers.get(0).src.optString("description"));
		return o;
	}

	/** Programs with a location near the point that the user is not enrolled in, nearest first. */
	private JSONArray suggestions(User u, JSONObject p) throws Exception {
		double lat = p.optDouble("lat", 0), lng = p.optDouble("long", 0);
		List<Program> found = new ArrayList<>();
		Map<Program, Double> nearest = new HashMap<>();
		for (Program pr : programs.values()) {
			if (u.accounts.containsKey(pr.id))
				continue;
			double best = Double.MAX_VALUE;
			for (Loc l : pr.locs)
				best = Math.min(best, distance(l, lat, lng));
			if (best <= radius()) {
				found.add(pr);
				nearest.put(pr, best);
			}
		}
		found.sort(Comparator.comparing(nearest::get));
		JSONArray out = new JSONArray();
		for (Program pr : found)
			out.put(programJson(pr, u));
		return out;
	}

	/** Locations as JSON; with a position ("lat"/"long") they carry "dist" (miles) and come nearest first. */
	private JSONArray locations(User u, List<Loc> locs, JSONObject p) throws Exception {
		boolean near = p.has("lat") && p.has("long");
		double lat = p.optDouble("lat", 0), lng = p.optDouble("long", 0);
		List<Loc> list = new ArrayList<>(locs);
		if (near)
			list.sort(Comparator.comparingDouble(l -> distance(l, lat, lng)));
		JSONArray out = new JSONArray();
		for (Loc l : list) {
			Program pr = l.prog;
			String c = pr.src.optString("color", "888888");
			JSONObject o = copy(l.src, new JSONObject(), "locationId", "lat", "long", "phone", "city", "state", "zip",
					"address", "address2", "audioRead", "qrcRead");
			o.put("programId", pr.id).put("brandName", pr.src.optString("brandName")).put("brandIcon", image(c, 48, 48))
					.put("brandIconHd", image(c, 96, 96)).put("offerCount", pr.offers.size())
					.put("enrolled", u.accounts.containsKey(pr.id));
			if (!pr.offers.isEmpty())
				o.put("offerTitle", pr.offers.get(0).src.optString("name")).put("offerDescription",
						pr.offers.get(0).src.optString("description"));
			if (near)
				o.put("dist", Math.round(distance(l, lat, lng) / 1609.344 * 100) / 100.0);
			out.put(o);
		}
		return out;
	}

	private List<Loc> allLocations() {
		List<Loc> all = new ArrayList<>();
		for (Program pr : programs.values())
			all.addAll(pr.locs);
		return all;
	}

	private JSONArray locationsByName(User u, JSONObject p) throws Exception {
		String name = p.optString("locationName").trim().toLowerCase();
		List<Loc> found = new ArrayList<>();
		for (Loc l : allLocations())
			if (!name.isEmpty() && l.prog.src.optString("brandName").toLowerCase().contains(name))
				found.add(l);
		return locations(u, found, p);
	}

	private JSONArray locationsByProx(User u, JSONObject p) throws Exception {
		List<Loc> found = new ArrayList<>();
		for (Loc l : allLocations())
			if (distance(l, p.getDouble("lat"), p.getDouble("long")) <= radius())
				found.add(l);
		return locations(u, found, p);
	}

	/** Matches the zip, the city or "City, ST". */
	private JSONArray locationsByZipOrCity(User u, JSONObject p) throws Exception {
		String q = p.optString("zipOrCity").trim().toLowerCase();
		List<Loc> found = new ArrayList<>();
		for (Loc l : allLocations()) {
			String city = l.src.optString("city").toLowerCase();
			if (q.equals(l.src.optString("zip").toLowerCase()) || q.equals(city)
					|| q.equals(city + ", " + l.src.optString("state").toLowerCase()))
				found.add(l);
		}
		return locations(u, found, p);
	}

	// ---------------------------------------------------------------- accounts

	private Account newAccount(User u, Program p) throws Exception {
		Account a = new Account();
		a.id = ++nextId;
		a.prog = p;
		a.scanCode = digits(16);
		for (Offer o : p.offers)
			if (!"reward".equals(o.src.optString("kind")))
				addEntry(a, o, o.src.optString("kind", "offer"), o.src.optString("name"), o.src.optString("description"));
		u.sharing.put(p.id, sharing(u, p));
		u.accounts.put(p.id, a);
		record(a, "Enrolled in " + p.src.optString("brandName"));
		return a;
	}

	private Entry addEntry(Account a, Offer o, String kind, String name, String description) {
		Entry e = new Entry();
		e.id = ++nextId;
		e.offer = o;
		e.kind = kind;
		e.name = name;
		e.description = description;
		if (!kind.equals("goal")) {
			e.promoCode = o.prog.id + "-" + digits(8);
			e.promoId = e.id * 7919L;
		}
		a.entries.add(e);
		return e;
	}

	private void record(Account a, String description) throws Exception {
		a.history.add(new JSONObject().put("transactionId", ++nextId)
				.put("processedTime", now().format(STAMP)).put("description", description));
	}

	private Account account(User u, int programId) throws Fail {
		Account a = u.accounts.get(programId);
		if (a == null)
			throw new Fail(GENERIC);
		return a;
	}

	private Account accountById(User u, int accountId) throws Fail {
		for (Account a : u.accounts.values())
			if (a.id == accountId)
				return a;
		throw new Fail(GENERIC);
	}

	private JSONArray getAccounts(User u) throws Exception {
		JSONArray out = new JSONArray();
		for (Account a : u.accounts.values())
			out.put(accountJson(a));
		return out;
	}

	private JSONObject accountJson(Account a) throws Exception {
		String c = a.prog.src.optString("color", "888888");
		int fresh = 0, open = 0;
		for (Entry e : a.entries) {
			fresh += e.isNew && !e.redeemed ? 1 : 0;
			open += !e.redeemed && !e.kind.equals("goal") ? 1 : 0;
		}
		return copy(a.prog.src, new JSONObject(), "brandName", "description", "type").put("accountId", a.id)
				.put("programId", a.prog.id).put("brandBg", image(c, 480, 800)).put("brandCard", image(c, 320, 200))
				.put("brandCardHd", image(c, 640, 400)).put("currencyBal", a.currency).put("offerNewCount", fresh)
				.put("balanceCount", open).put("scanCode", a.scanCode);
	}

	private JSONObject details(Account a) throws Exception {
		JSONObject cur = a.prog.src.optJSONObject("currency");
		JSONArray offers = new JSONArray(), progress = new JSONArray(), rewards = new JSONArray();
		for (Entry e : a.entries)
			if (!e.redeemed)
				(e.kind.equals("goal") ? progress : e.kind.equals("reward") ? rewards : offers).put(entryJson(a, e));
		JSONObject currency = new JSONObject().put("amount", a.currency).put("valueType", "currency")
				.put("name", cur == null ? "Balance" : cur.optString("name")).put("currencyId", cur == null ? "USD" : cur.optString("currencyId"))
				.put("description", "Stored value").put("redeemable", a.currency > 0).put("zooshBalanceId", a.id).put("scanCode", a.scanCode);
		JSONObject points = new JSONObject().put("amount", a.points).put("valueType", "points").put("name", "Points")
				.put("description", "Points earned").put("redeemable", false).put("zooshBalanceId", a.id + 1).put("scanCode", a.scanCode);
		return new JSONObject().put("accountId", a.id).put("currencyBals", new JSONArray().put(currency))
				.put("offers", offers).put("progress", progress).put("rewards", rewards).put("balances", new JSONArray().put(points));
	}

	private JSONArray history(Account a) {
		JSONArray out = new JSONArray();
		for (int i = a.history.size() - 1; i >= 0; i--)
			out.put(a.history.get(i));
		return out;
	}

	/** The seed offer's fields (flat offer shape plus the goal-offer keys). */
	private JSONObject offerJson(Offer o) throws Exception {
		String c = o.prog.src.optString("color", "888888");
		return copy(o.src, new JSONObject(), "begin", "end", "socialEarnAmount", "socialEarnType")
				.put("offerId", o.id).put("programId", o.prog.id).put("brandName", o.prog.src.optString("brandName"))
				.put("brandIcon", image(c, 48, 48)).put("brandIconHd", image(c, 96, 96))
				.put("name", o.src.optString("name")).put("title", o.src.optString("name"))
				.put("description", o.src.optString("description")).put("goal", o.src.optInt("goal"))
				.put("checkinOffer", o.src.optBoolean("checkinOffer")).put("redeemable", !"goal".equals(o.src.optString("kind")));
	}

	/** An account entry in the union of the goal-offer, reward and flat offer shapes. */
	private JSONObject entryJson(Account a, Entry e) throws Exception {
		JSONObject o = offerJson(e.offer).put("assignmentId", e.id).put("name", e.name).put("title", e.name)
				.put("description", e.description).put("progress", e.progress).put("new", e.isNew)
				.put("promoCode", e.promoCode).put("scanCode", e.promoCode == null ? a.scanCode : e.promoCode);
		if (e.promoCode != null)
			o.put("zooshPromoCodeId", e.promoId);
		if (e.kind.equals("reward")) {
			JSONObject r = e.offer.src.optJSONObject("reward");
			// "amount" is how many of the reward the entry holds: one.
			o.put("amount", 1).put("redeemable", true).put("checkinOffer", false).put("goal", 0)
					.put("valueType", r == null ? "item" : r.optString("valueType", "item"));
		}
		return o;
	}

	private JSONArray offers(User u) throws Exception {
		JSONArray out = new JSONArray();
		for (Account a : u.accounts.values())
			for (Entry e : a.entries)
				if (!e.redeemed)
					out.put(entryJson(a, e));
		return out;
	}

	private Object enroll(User u, JSONObject p) throws Exception {
		Program pr = program(p.optInt("programId"));
		if (u.accounts.containsKey(pr.id))
			throw new Fail("PAYCLOUD_USER_ALREADY_ENROLLED");
		newAccount(u, pr);
		return true;
	}

	private Object unenroll(User u, JSONObject p) throws Exception {
		Account a = account(u, p.optInt("programId"));
		if (a.id != p.optInt("accountId"))
			throw new Fail(GENERIC);
		u.accounts.remove(a.prog.id);
		u.sharing.remove(a.prog.id);
		if (a.cardId != null)
			linkedCards.remove(a.cardId);
		return true;
	}

	/** Card number and PIN are checked against the seed programs' cards; the card's balance moves in. */
	private Object linkAccount(User u, JSONObject p) throws Exception {
		String cardId = p.optString("cardId").trim(), pin = p.optString("cardPin").trim();
		for (Program pr : programs.values()) {
			JSONArray cards = pr.src.optJSONArray("cards");
			for (int i = 0; cards != null && i < cards.length(); i++) {
				JSONObject card = cards.getJSONObject(i);
				if (!card.optString("cardId").equals(cardId) || !card.optString("pin").equals(pin))
					continue;
				if (linkedCards.containsKey(cardId))
					throw new Fail(GENERIC);
				Account a = u.accounts.containsKey(pr.id) ? u.accounts.get(pr.id) : newAccount(u, pr);
				a.cardId = cardId;
				a.scanCode = cardId;
				a.currency += card.optDouble("balance", 0);
				linkedCards.put(cardId, a);
				record(a, "Card ending " + cardId.substring(Math.max(0, cardId.length() - 4)) + " linked");
				return true;
			}
		}
		throw new Fail("Invalid card or PIN");
	}

	private boolean[] sharing(User u, Program p) {
		boolean[] flags = u.sharing.get(p.id);
		if (flags == null) {
			flags = new boolean[4];
			for (int i = 0; i < 4; i++)
				flags[i] = p.src.optBoolean(SHARES[i]) || u.shareDefaults[i];
		}
		return flags;
	}

	private JSONObject sharingJson(boolean[] flags) throws Exception {
		JSONObject o = new JSONObject();
		for (int i = 0; i < 4; i++)
			o.put(SHARES[i], flags[i]);
		return o;
	}

	private Object updateSharing(User u, JSONObject p) throws Exception {
		Program pr = program(p.optInt("programId"));
		boolean[] flags = new boolean[4];
		for (int i = 0; i < 4; i++) {
			flags[i] = p.optBoolean(SHARES[i]);
			if (!flags[i] && pr.src.optBoolean(SHARES[i]))
				throw new Fail("SHARE_" + SHARES[i].substring(5).toUpperCase() + "_REQUIRED");
		}
		u.sharing.put(pr.id, flags);
		return true;
	}

	// ---------------------------------------------------------------- check-in and redeem

	/** Near one of the program's locations, within the daily limit; advances the check-in goal offer. */
	private JSONObject checkIn(User u, JSONObject p) throws Exception {
		Account a = account(u, p.optInt("programId"));
		JSONObject rules = a.prog.src.optJSONObject("checkin");
		double radius = rules == null ? 200 : rules.optDouble("radiusM", 200);
		// The reported accuracy widens the circle, by at most the radius itself.
		double reach = radius + Math.min(radius, Math.max(0, p.optDouble("accuracy", 0))), best = reach;
		Loc at = null;
		for (Loc l : a.prog.locs) {
			double d = distance(l, p.getDouble("lat"), p.getDouble("long"));
			if (d <= best) {
				best = d;
				at = l;
			}
		}
		if (at == null)
			throw new Fail(GENERIC);
		LocalDate today = now().toLocalDate();
		int done = 0;
		for (LocalDate d : a.checkins)
			done += d.equals(today) ? 1 : 0;
		if (done >= (rules == null ? 1 : rules.optInt("perDay", 1)))
			throw new Fail("CHECK_IN_LIMIT_EXCEEDED");
		a.checkins.add(today);
		a.points += rules == null ? 0 : rules.optInt("points", 0);
		record(a, "Check-in at " + at.src.optString("address"));

		JSONObject out = new JSONObject().put("status", "SHARE_ONLY").put("progressNeeded", 0).put("rewardOrOffer", JSONObject.NULL);
		for (Entry goal : a.entries) {
			if (!goal.kind.equals("goal") || goal.redeemed || !goal.offer.src.optBoolean("checkinOffer"))
				continue;
			int size = Math.max(1, goal.offer.src.optInt("goal", 1));
			goal.progress++;
			if (goal.progress < size)
				return out.put("status", "PROGRESS_NEEDED").put("progressNeeded", size - goal.progress);
			goal.progress = 0;
			JSONObject r = goal.offer.src.optJSONObject("reward");
			Entry reward = addEntry(a, goal.offer, "reward", r == null ? goal.name : r.optString("name"),
					r == null ? goal.description : r.optString("description"));
			record(a, "Reward earned: " + reward.name);
			return out.put("status", "REWARD_EARNED").put("rewardOrOffer", entryJson(a, reward));
		}
		return out;
	}

	/** Retires a reward or offer of the account (by assignmentId, else by promoCode). */
	private Object redeem(User u, JSONObject p, String what) throws Exception {
		Account a = accountById(u, p.optInt("accountId"));
		for (Entry e : a.entries) {
			if (e.redeemed || e.kind.equals("goal"))
				continue;
			if (p.has("assignmentId") ? e.id == p.optInt("assignmentId") : e.promoCode.equals(p.optString("promoCode"))) {
				e.redeemed = true;
				record(a, what + ": " + e.name);
				return true;
			}
		}
		throw new Fail(GENERIC);
	}

	private Object offersViewed(User u, JSONObject p) throws Exception {
		JSONArray ids = p.optJSONArray("offerIds");
		Set<Integer> set = new HashSet<>();
		for (int i = 0; ids != null && i < ids.length(); i++)
			set.add(ids.getInt(i));
		for (Account a : u.accounts.values())
			for (Entry e : a.entries)
				if (set.contains(e.offer.id))
					e.isNew = false;
		return true;
	}

	// ---------------------------------------------------------------- social

	/** The seed friends on the networks the user holds a token for. */
	private void refreshSources(User u) throws Exception {
		u.sources.clear();
		JSONArray friends = seed.optJSONArray("friends");
		for (int i = 0; friends != null && i < friends.length(); i++) {
			JSONObject f = friends.getJSONObject(i);
			if ((f.optString("network").equals("twitter") ? u.twToken : u.fbToken) != null)
				u.sources.add(f);
		}
	}

	private JSONArray socialSources(User u) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject f : u.sources) {
			String c = f.optString("color", "777777");
			JSONArray snaggable = new JSONArray();
			JSONArray shared = f.optJSONArray("offers");
			for (int i = 0; shared != null && i < shared.length(); i++) {
				JSONObject s = shared.getJSONObject(i);
				Offer o = offer(s.getInt("offerId"));
				if (o != null && s.optInt("availableShares") > 0 && !u.snagged.contains(s.getLong("socialOfferId")))
					snaggable.put(offerJson(o).put("offerId", s.getLong("socialOfferId")).put("socialSourceId", f.getLong("id"))
							.put("availableShares", s.optInt("availableShares")).put("totalShares", s.optInt("totalShares"))
							.put("new", true));
			}
			out.put(copy(f, new JSONObject(), "id", "firstName", "lastName").put("profilePictureSmall", image(c, 50, 50))
					.put("profilePictureLarge", image(c, 200, 200)).put("snaggableOffers", snaggable));
		}
		return out;
	}

	private Offer offer(int offerId) {
		for (Program pr : programs.values())
			for (Offer o : pr.offers)
				if (o.id == offerId)
					return o;
		return null;
	}

	/** The user's own offers that may be shared ("shares" in the seed), with the shares left. */
	private JSONArray shareableOffers(User u) throws Exception {
		JSONArray out = new JSONArray();
		for (Account a : u.accounts.values())
			for (Entry e : a.entries) {
				int total = e.offer.src.optInt("shares");
				if (!e.redeemed && !e.kind.equals("reward") && total > 0)
					out.put(entryJson(a, e).put("socialSourceId", u.id).put("availableShares", total - e.sharesUsed)
							.put("totalShares", total));
			}
		return out;
	}

	/** Copies a friend's shared offer into the user's wallet (enrolling when needed). */
	private Object snag(User u, JSONObject p) throws Exception {
		long id = p.getLong("socialOfferId");
		for (JSONObject f : u.sources) {
			JSONArray shared = f.optJSONArray("offers");
			for (int i = 0; shared != null && i < shared.length(); i++) {
				JSONObject s = shared.getJSONObject(i);
				if (s.getLong("socialOfferId") != id)
					continue;
				Offer o = offer(s.getInt("offerId"));
				if (o == null || f.getLong("id") != p.optLong("socialSourceId") || s.optInt("availableShares") <= 0
						|| u.snagged.contains(id))
					throw new Fail(GENERIC);
				s.put("availableShares", s.optInt("availableShares") - 1);
				u.snagged.add(id);
				boolean enrolled = u.accounts.containsKey(o.prog.id);
				Account a = enrolled ? u.accounts.get(o.prog.id) : newAccount(u, o.prog);
				// A new account may already hold the offer from enrolling; it is not given twice.
				if (enrolled || a.entries.stream().noneMatch(e -> e.offer == o))
					addEntry(a, o, "offer", o.src.optString("name"), o.src.optString("description"));
				record(a, "Snagged from " + f.optString("firstName") + " " + f.optString("lastName") + ": " + o.src.optString("name"));
				return true;
			}
		}
		throw new Fail(GENERIC);
	}

	/** Needs the user's token for every network in "media"; sharing an offer with shares left uses one. */
	private Object socialPost(User u, JSONObject p) throws Exception {
		JSONArray media = p.optJSONArray("media");
		if (media == null || media.length() == 0)
			throw new Fail(GENERIC);
		for (int i = 0; i < media.length(); i++) {
			String net = media.getString(i);
			if (net.equalsIgnoreCase("facebook") ? u.fbToken == null : !net.equalsIgnoreCase("twitter"))
				throw new Fail(net.equalsIgnoreCase("facebook") ? "FACEBOOK_OAUTH_TOKEN_INVALID" : GENERIC);
			if (net.equalsIgnoreCase("twitter") && u.twToken == null)
				throw new Fail("TWITTER_OAUTH_TOKEN_INVALID");
		}
		Account a = p.has("accountId") ? accountById(u, p.getInt("accountId"))
				: p.has("programId") ? account(u, p.getInt("programId")) : null;
		for (int i = 0; a != null && p.has("offerId") && i < a.entries.size(); i++) {
			Entry e = a.entries.get(i);
			if (e.offer.id == p.getInt("offerId") && e.sharesUsed < e.offer.src.optInt("shares")) {
				e.sharesUsed++;
				if ("points".equals(e.offer.src.optString("socialEarnType")))
					a.points += e.offer.src.optInt("socialEarnAmount");
				break;
			}
		}
		if (a != null)
			record(a, "Shared on " + media.join(", ").replace("\"", ""));
		u.posts.put(copy(p, new JSONObject(), "programId", "accountId", "offerId", "media", "type")
				.put("time", now().format(STAMP)));
		return true;
	}

	// ---------------------------------------------------------------- helpers

	private LocalDateTime now() {
		return LocalDateTime.now(ZoneOffset.UTC).plusDays(dayOffset);
	}

	private static boolean validEmail(String email) {
		return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
	}

	private static JSONObject copy(JSONObject from, JSONObject to, String... keys) throws Exception {
		for (String k : keys)
			if (from.has(k))
				to.put(k, from.get(k));
		return to;
	}

	private static JSONObject device(JSONObject p) throws Exception {
		return p == null ? new JSONObject() : copy(p, new JSONObject(), DEVICE);
	}

	private String digits(int n) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < n; i++)
			b.append(random.nextInt(10));
		return b.toString();
	}

	private String image(String rgb, int w, int h) {
		return base + "img/" + rgb + "-" + w + "x" + h + ".png";
	}

	private double radius() {
		return seed.optDouble("nearbyKm", 40) * 1000;
	}

	/** Metres between the location and the point. */
	private static double distance(Loc l, double lat, double lng) {
		double lat1 = Math.toRadians(l.src.optDouble("lat")), lat2 = Math.toRadians(lat);
		double dLat = lat2 - lat1, dLng = Math.toRadians(lng - l.src.optDouble("long"));
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(Math.min(1, h)));
	}
}
