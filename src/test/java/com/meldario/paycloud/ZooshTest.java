/*
 * Robolectric tests of the zoosh transmission screen and the universal card screen, with audio
 * output shadowed by PlayedAudio. PlayedAudio's samples, gate and failure are static, so they are
 * reset before each test. earn signs up, enrolls a card, taps its transaction listener and keeps
 * the intent the handler started; tests start ZooshActivity with that intent. burst encodes one
 * packet with ZooshEncoder, so played audio can be compared with repeats of it. The tests check
 * the packet layout, the counter saved across PaycloudInfoManager instances, error dialogs, early
 * stop, the QR and Code 128 cards, and closing a screen opened while another is transmitting.
 */
package com.meldario.paycloud;

import static com.meldario.paycloud.AppTestSupport.await;
import static com.meldario.paycloud.AppTestSupport.nextStarted;
import static com.meldario.paycloud.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.meldario.paycloud.activities.UniversalCardActivity;
import com.meldario.paycloud.activities.ViewAccountActivity;
import com.meldario.paycloud.activities.cardview.SocialSharingActivity;
import com.meldario.paycloud.activities.cardview.TransactionViewHandlerActivity;
import com.meldario.paycloud.activities.home.ViewOffersActivity;
import com.meldario.paycloud.activities.zoosh.ZooshActivity;
import com.meldario.paycloud.modules.PaycloudInfoManager;
import com.meldario.paycloud.views.cardview.components.BarcodeView;
import com.zaldania.sdk.ZooshEncoder;
import com.zaldania.sdk.ZooshTransmit;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ViewAccountTransactionClickListener;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayedAudio.class)
public class ZooshTest {

	@Rule
	public AppTestSupport.ServerRule server = new AppTestSupport.ServerRule();

	/**
	 * Set by earn to the intent the handler started; null until earn runs.
	 */
	private Intent zooshIntent;

	@Before
	public void clearAudio() {
		// Static shadow state would otherwise carry one test's samples, held write or failure into
		// the next.
		PlayedAudio.samples.setLength(0);
		PlayedAudio.gate = null;
		PlayedAudio.failure = null;
	}

	private static PaycloudInfoManager info() {
		return PaycloudApplication.getInstance().infoManager;
	}

	/** Signs up, enrolls in the zoosh program and taps earn on its card; returns the handler. */
	private TransactionViewHandlerActivity earn() {
		AppTestSupport.signUp();
		ViewAccountActivity card = CardScreensTest.enrolledCard(102);
		// A throwaway view is enough to fire the card's transaction listener.
		new ViewAccountTransactionClickListener(card).onClick(new View(card));
		TransactionViewHandlerActivity handler = CardScreensTest.follow(card, TransactionViewHandlerActivity.class);
		// The handler's next started intent is the one that opens the zoosh screen.
		zooshIntent = nextStarted(handler);
		return handler;
	}

	/** Opens the universal card from the offers screen's card button. */
	private static UniversalCardActivity cardScreen() {
		ViewOffersActivity offers = start(ViewOffersActivity.class, new Intent());
		offers.findViewById(R.id.card_button).performClick();
		return CardScreensTest.follow(offers, UniversalCardActivity.class);
	}

	/** The samples of one playing of the packet. */
	private static String burst(byte[] packet) {
		// The fixed arguments make each burst the same for the same packet. Each short becomes one
		// char, so played audio compares exactly with burst(packet).repeat(n).
		short[] s = new ZooshEncoder().encode(packet, 44100, 0, "00000000-0000-0000-0000-000000000000", 0);
		StringBuilder b = new StringBuilder();
		for (short x : s)
			b.append((char) x);
		return b.toString();
	}

	@Test
	public void earnPlaysThePacketFiveTimesAdvancesTheCounterReturnsOkAndOpensSharing() {
		TransactionViewHandlerActivity handler = earn();
		// Read before the screen starts so that the packet and the saved counter can be compared
		// with these values.
		int devId = Integer.parseInt(info().zooshProperties.devId);
		int counter = info().zooshProperties.counter;
		long epoch = info().zooshProperties.epoch;
		ZooshActivity screen = start(ZooshActivity.class, zooshIntent);
		byte[] packet = ZooshActivity.getTransmit(screen).payload;
		await(screen::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

		// 'Z' '/' | dev id | seconds since the epoch (24 bits) | counter | signature | length | '|' payload
		ByteBuffer p = ByteBuffer.wrap(packet);
		// Bytes 0-1 "Z/", 2-5 dev id, 6-8 seconds, 9-10 counter, 18 '|': 29 bytes in all.
		assertEquals(29, packet.length);
		assertEquals("Z/", new String(packet, 0, 2));
		assertEquals(devId, p.getInt(2));
		// getInt(6) reads bytes 6 to 9, and the unsigned shift by 8 drops byte 9, leaving the 24
		// bits of bytes 6 to 8; two seconds of slack absorb the clock moving during the test.
		assertTrue(Math.abs((System.currentTimeMillis() / 1000 - epoch) - (p.getInt(6) >>> 8)) <= 2);
		assertEquals(counter, p.getShort(9));
		assertEquals('|', packet[18]);
		assertEquals(burst(packet).repeat(5), PlayedAudio.played());
		// A freshly built PaycloudInfoManager, not the application's instance, must already see
		// the advanced counter.
		assertEquals(counter + 1, new PaycloudInfoManager().zooshProperties.counter);
		assertFalse(ZooshActivity.transmitting);

		// Feeding the screen's OK result back to the handler makes it start sharing and finish.
		shadowOf(handler).receiveResult(zooshIntent, Activity.RESULT_OK, null);
		assertEquals(SocialSharingActivity.class.getName(), nextStarted(handler).getComponent().getClassName());
		assertTrue(handler.isFinishing());
	}

	/** Waits for the error dialog, checks its message, presses OK and waits until the screen closes. */
	private static void errorThenOk(ZooshActivity screen, int message) {
		// The dialog must show while the screen stays open; pressing OK then closes it with
		// RESULT_CANCELED.
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(screen.getString(message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertFalse(screen.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(screen::isFinishing);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
	}

	@Test
	public void aHeadsetInUseAndAFailingAudioDeviceShowTheirErrorsAndOkCloses() {
		earn();
		// A sticky headset-plug broadcast with state 1 makes the screen refuse to play anything.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
		errorThenOk(start(ZooshActivity.class, zooshIntent), R.string.unable_to_use_audio_with_current_device);
		assertEquals("", PlayedAudio.played());

		// State 0 clears the headset condition, so the next attempt reaches the audio device,
		// which is set to fail.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
		PlayedAudio.failure = new IllegalStateException("audio device failed");
		errorThenOk(start(ZooshActivity.class, zooshIntent), R.string.unable_to_transmit);
	}

	@Test
	public void theStopButtonEndsEarlyWithoutOkAndAScreenOpenedDuringATransmissionClosesAtOnce() {
		earn();
		// A one-count gate holds the first write, keeping the transmission running.
		PlayedAudio.gate = new CountDownLatch(1);
		ZooshActivity screen = start(ZooshActivity.class, zooshIntent);
		assertTrue(ZooshActivity.transmitting);
		// While transmitting is set, a second screen closes as soon as it starts.
		assertTrue(start(ZooshActivity.class, zooshIntent).isFinishing());

		// The first write is held until the button has stopped the transmitter.
		new Thread(() -> {
			while (ZooshTransmit.getState(ZooshActivity.getTransmit(screen)).hasValue(1))
				Thread.yield();
			PlayedAudio.gate.countDown();
		}).start();
		// The first Button in the screen's view tree is the stop button.
		CardScreensTest.all(CardScreensTest.root(screen), Button.class).get(0).performClick();
		await(screen::isFinishing);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
		// Stopping during the first write leaves less than one burst played.
		assertTrue(PlayedAudio.played().length() < burst(ZooshActivity.getTransmit(screen).payload).length());
		assertFalse(ZooshActivity.transmitting);
	}

	@Test
	public void theCardButtonShowsTheQrCodeOfTheUniversalCardWithTheSoundAndCloses() throws Exception {
		AppTestSupport.signUp();
		int counter = info().zooshProperties.counter;
		UniversalCardActivity card = cardScreen();
		Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.codeView)).getDrawable()).getBitmap();
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		// The bitmap's pixels are decoded with ZXing to check that the QR text is the universal
		// card id.
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
		assertEquals(info().getUniversalCardId(), new QRCodeReader().decode(image).getText());

		byte[] packet = UniversalCardActivity.getActiveTransmit(card).payload;
		await(() -> shadowOf(card).getResultCode() == Activity.RESULT_OK);
		// The card's packet is 18 bytes, and it is played 15 times instead of the 5 times of earn.
		assertEquals(18, packet.length);
		assertEquals(burst(packet).repeat(15), PlayedAudio.played());
		assertEquals(counter + 1, new PaycloudInfoManager().zooshProperties.counter);
		// The card stays open after the sound until close is pressed.
		assertFalse(card.isFinishing());
		card.findViewById(R.id.closeButton).performClick();
		assertTrue(card.isFinishing());
	}

	@Test
	public void aCode128CardShowsTheBarcodeAndTheNumberWithoutSound() {
		AppTestSupport.signUp();
		ViewAccountActivity account = CardScreensTest.enrolledCard(101);
		// The back button on the account with card 101 opens the universal card screen.
		account.findViewById(R.id.backButton).performClick();
		UniversalCardActivity card = CardScreensTest.follow(account, UniversalCardActivity.class);
		String number = ViewAccountActivity.getSelectedAccount(account).cardNumber;
		assertTrue(card.findViewById(R.id.codeView) instanceof BarcodeView);
		assertEquals(number, ((TextView) card.findViewById(R.id.code128Label)).getText().toString());
		// A Code 128 card has no active transmission.
		assertEquals(null, UniversalCardActivity.getActiveTransmit(card));
		card.findViewById(R.id.closeButton).performClick();
		assertTrue(card.isFinishing());
		assertEquals("", PlayedAudio.played());
	}

	@Test
	public void aCardScreenSendsAnUnreadableDeviceIdAsZeroClosesASecondOneAndSetsNoResultWhenTheSoundFails() {
		AppTestSupport.signUp();
		// A device id that does not parse is sent as 0 in bytes 2 to 5.
		info().zooshProperties.devId = "none";
		// The gate keeps the first card transmitting while a second card screen opens; the failure
		// then fires once the gate opens.
		PlayedAudio.gate = new CountDownLatch(1);
		PlayedAudio.failure = new IllegalStateException("audio device failed");
		UniversalCardActivity card = cardScreen();
		assertEquals(0, ByteBuffer.wrap(UniversalCardActivity.getActiveTransmit(card).payload).getInt(2));
		assertTrue(cardScreen().isFinishing());
		PlayedAudio.gate.countDown();
		// Waits until the failed transmission has ended and left a pending code.
		await(() -> UniversalCardActivity.getPendingCode(card) != null && !UniversalCardActivity.transmitting);
		// RESULT_CANCELED is an Activity's default, so no result was set, and the card stays open.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(card).getResultCode());
		assertFalse(card.isFinishing());
	}
}
