/*
 * Robolectric tests of the API layer against the replacement server: one drives enroll, user and
 * accounts requests through PaycloudApiCache's listeners, then stops the server to check cached
 * reads and clear; the other feeds raw JSON replies to GetAccountsOperation.handleResponse and
 * checks how results and errors are read.
 */
package com.meldario.paycloud;

import static com.meldario.paycloud.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.operations.GetAccountsOperation;
import com.meldario.paycloud.modules.api.operations.GetUserOperation;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiLayerTest {

	@Rule
	public AppTestSupport.ServerRule server = new AppTestSupport.ServerRule();

	@Test
	public void callsGoThroughTheCacheToTheListenersAndComeBackFromTheDatabase() {
		String email = AppTestSupport.signUp();
		PaycloudApplication app = PaycloudApplication.getInstance();
		PaycloudApiCache cache = app.getApiCache();
		List<Object> answers = new ArrayList<>();

		// Enrolling in program 101 gives the later accounts request one account to return; waiting
		// for this answer first keeps it apart from the two counted next.
		app.getApiClient().enroll(app.infoManager.getSessionId(), 101, answers::add);
		await(() -> answers.size() == 1);

		cache.addUserListener(answers::add);
		cache.addAccountsListener(answers::add);
		cache.requestUser();
		cache.requestAccounts();
		// Three answers in all: the enroll callback plus one for each cache listener.
		await(() -> answers.size() == 3);
		assertEquals(email, ((GetUserOperation) answers.stream().filter(a -> a instanceof GetUserOperation)
				.findFirst().get()).getUser().email);

		// With the server gone the stored answers are still served, and fresh ones are not asked for.
		server.server.stop();
		assertEquals(email, cache.fetchUser().getUser().email);
		GetAccountsOperation accounts = cache.fetchAccounts();
		assertEquals(1, accounts.getAccounts().size());
		assertEquals(101, accounts.getAccounts().get(0).program_id);
		assertEquals(3, answers.size());

		// After clear, neither create method may yield an operation.
		cache.clear();
		assertTrue(cache.createUserOperation() == null);
		assertTrue(cache.createAccountsOperation() == null);
	}

	private static GetAccountsOperation reply(String body) {
		GetAccountsOperation operation = new GetAccountsOperation();
		operation.handleResponse(body);
		return operation;
	}

	@Test
	public void repliesAreReadAsTheProtocolSays() {
		// Two entries but one account expected: the entry lacking a programId is not counted.
		GetAccountsOperation ok = reply("{\"result\":[{\"programId\":101},{\"accountName\":\"no program\"}],\"error\":null}");
		assertFalse(ok.hasError());
		assertEquals(1, ok.getAccounts().size());

		assertEquals("EMAIL_INVALID", reply("{\"error\":{\"code\":1,\"message\":\"EMAIL_INVALID\"}}").getErrorMessage());
		// An error that is a plain string, and a null body, both come out as the no-network
		// message.
		assertEquals("NO_NETWORK_AVAILABLE_AND_NO_CACHE_ENTRY", reply("{\"error\":\"down\"}").getErrorMessage());
		assertEquals("NO_NETWORK_AVAILABLE_AND_NO_CACHE_ENTRY", reply(null).getErrorMessage());
		// An error object makes the operation fail even when a result is also present.
		assertTrue(reply("{\"result\":[],\"error\":{\"message\":\"X\"}}").hasError());
	}
}
