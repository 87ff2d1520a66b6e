package com.meldario.paycloud.activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.google.zxing.client.android.encode.QRCodeEncoder;
import com.zaldania.sdk.ZooshCore;
import com.zaldania.sdk.ZooshTransmit;
import com.zaldania.sdk.ZooshTransmitObserver;
import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.zoosh.ZooshUtil;
import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.compatibility.DeviceUtil;
import com.meldario.paycloud.views.cardview.components.BarcodeView;
import com.meldario.paycloud.views.zoosh.TransmitAnimation;

import unnamed.UniversalCardCloseListener;
import unnamed.UniversalCardTransmitObserver;
import unnamed.BarcodeType;

/**
 * This class implements the Universal Card activity, showing a barcode on the screen for a user to scan that
 * contains their card number.
 */
public class UniversalCardActivity extends Activity
{
    // ************************************************************************
    // Members
    // ************************************************************************ 
    
	/** True, if we are waiting on a transmit in progress (holds us from transmitting) */
	public static boolean transmitting = false;
	
    private TransmitAnimation transmitAnimation;
    private View codeView = null;
	private View contentLayout = null;
	private ZooshTransmit transmitter = null;
	private int sequence = 0;
	private long timestamp = 0L;
	private Integer pendingCode = null;
	private boolean finishRequested = false;
	private ZooshTransmit activeTransmit = null;
	private BarcodeType codeType = BarcodeType.QRCODE;
	private String cardNumber = null;
	
	/**
	 * This object handles the ZooshTransmitObserver callbacks.
	 */
	private ZooshTransmitObserver transmitObserver = new UniversalCardTransmitObserver(this);
	
	// ************************************************************************
	// Static Properties
	// ************************************************************************ 
	
	/**
	 * This method does the same thing as properties in other languages, return the value for an object in the
	 * current static context.
	 * @param activity
	 * @return ZooshTransmit object used by this activity
	 */
	public static ZooshTransmit getActiveTransmit(UniversalCardActivity activity) {
		return activity.activeTransmit;
	}

	/**
	 * This method does the same thing as properties in other languages, set the value for an object in the
	 * current static context.
	 * @param activity
	 * @param pendingCode
	 */
	public static Integer setPendingCode(UniversalCardActivity activity, Integer pendingCode) {
		activity.pendingCode = pendingCode;
		return pendingCode;
	}

	/**
	 * This method does the same thing as properties in other languages, return the value for an object in the
	 * current static context.
	 * @param activity
	 * @return Integer representing the pendingCode property of this activity
	 */
	public static Integer getPendingCode(UniversalCardActivity activity) {
		return activity.pendingCode;
	}

	/**
	 * This method does the same thing as properties in other languages, return the value for an object in the
	 * current static context.
	 * @param activity
	 * @return boolean, true if requested to finish()
	 */
	public static boolean isFinishRequested(UniversalCardActivity activity) {
		return activity.finishRequested;
	}

	// ************************************************************************
	// Activity Lifecycle
	// ************************************************************************ 
	
	@Override
	public synchronized void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This is the value that gets encoded. A null or empty number leaves the QR image blank.
		cardNumber = getIntent().getStringExtra("CardNumber");
		
		//Detect which type of barcode to use
		String codeParam = this.getIntent().getStringExtra("CodeParamater");

		// Anything other than "Code128", including a null or unknown value, gives a QR code. The
		// extra key is read exactly as "CodeParamater".
		codeType = BarcodeType.QRCODE;
		if (codeParam != null) {
			if (codeParam.equals("Code128")) {
				codeType = BarcodeType.CODE_128;
			} else if (codeParam.equals("QRCode")) {
				codeType = BarcodeType.QRCODE;
			}
		}
		
		if (codeType == BarcodeType.QRCODE) {
			LayoutInflater inflater = getLayoutInflater();
			contentLayout = inflater.inflate(R.layout.universalcardactivityqr, null);		
		} else if (codeType == BarcodeType.CODE_128) {
			LayoutInflater inflater = getLayoutInflater();
			contentLayout = inflater.inflate(R.layout.universalcardactivity128, null);		
		}
		setContentView(contentLayout);

		codeView = contentLayout.findViewById(R.id.codeView);
        
		//Exit out of the screen by clicking on the 'close' button
		Button closeButton = (Button)contentLayout.findViewById(R.id.closeButton);
		closeButton.setOnClickListener(new UniversalCardCloseListener(this));
		
		if (codeType == BarcodeType.QRCODE) {
			// Only the QR layout starts a Zoosh transmission; Code128 just shows the barcode.
			startZooshTransmission();
		}
	}
	
    @Override
    public void finish()
    {	
        super.finish();
        // Runs after super.finish(), so this transition replaces the default close animation.
        overridePendingTransition(R.anim.holdthisfort, R.anim.cardslide);         
    }
	
	@Override
	protected void onResume() {
    	super.onResume();

    	//Detect the card number to render
		String cardNumber = this.cardNumber;
		
		// Rendering happens in onResume, so the size follows the current display each time the
		// screen returns.
		if (codeType == BarcodeType.QRCODE) {
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			int width = display.getWidth();
	        int height = display.getHeight();
	        int smallerDimension = width <= height ? width : height;
	        // The QR side is 7/8 of the smaller screen edge. On a 480x800 display that is 480*7/8
	        // = 420 px, with integer division truncating.
	        smallerDimension = smallerDimension * 7 / 8;

			//Render the QR Code as a bitmap
			QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(smallerDimension);
	
			if (cardNumber != null) {
				try {
					if (cardNumber.length() > 0) {
						Bitmap bitmap = qrCodeEncoder.encodeAsBitmap(cardNumber);
						if (bitmap != null) {
							((ImageView)codeView).setImageBitmap(bitmap);
						}
					}
				} catch (WriterException e) {
					// A WriterException is only logged, and the screen stays up without an image.
					LoggingManager.logException("Error creating QRCode", e);
				}
			}
		} else if (codeType == BarcodeType.CODE_128) {
			((BarcodeView)codeView).setScanCode(cardNumber);

			// Code128 also prints the number as text under the bars.
			TextView text = (TextView)contentLayout.findViewById(R.id.code128Label);
			text.setText(cardNumber);
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = true;
		
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	finish();
        	// Called after finish(), which already set a transition. This later call replaces it
        	// with a fade for the back key.
        	overridePendingTransition(android.R.anim.fade_out, R.anim.cardslide);
        } else {
        	result = super.onKeyUp(keyCode, event);
        }
        
        return result;
	}
	
	// ************************************************************************
	// Private Methods
	// ************************************************************************ 

	/**
	 * This method performs the steps involved in starting the zoosh transmission.
	 * 1. Building a zoosh packet with the needed information
	 * 2. Start transmitting the packet
	 */
	private void startZooshTransmission()
    {
		// transmitting is static and shared by all instances. A second card screen opened during a
		// transmission closes at once instead of starting another.
		if (transmitting == true) {
			//Currently we are already transmitting, so close the activity
			finish();
        } else {
        	//Create the ZooshCore object
    		ZooshCore zooshCore = new ZooshCore("00000000-0000-0000-0000-000000000000", null);
    		zooshCore.setEnabled(false);
    		zooshCore.setFrequencyBand(0);
    		zooshCore.setOperationMode(0);
        	
        	//Create our transmitter object
    		activeTransmit = new ZooshTransmit(zooshCore, getApplicationContext());
    		transmitter = activeTransmit;
        	
        	//Construct the ZooshPacket
    		String deviceId = DeviceUtil.getDeviceId();
    		// The packet combines the stored Zoosh device id, the zoosh key (UUID), this device's id,
    		// and the stored sequence and timestamp.
    		String userToken = PaycloudApplication.getInstance().infoManager.getUuid();
    		timestamp = PaycloudApplication.getInstance().infoManager.zooshProperties.epoch;
    		sequence = PaycloudApplication.getInstance().infoManager.zooshProperties.counter;
        	
        	String stringdeviceId = PaycloudApplication.getInstance().infoManager.zooshProperties.devId;
        	
        	// A missing or non-numeric stored device id is sent as 0. The parse failure is logged,
        	// not thrown.
        	int idInt = 0;
        	if (stringdeviceId != null) {
				try {
					idInt = Integer.parseInt(stringdeviceId);
				} catch (NumberFormatException ex) {
					LoggingManager.logError("Unable to parse zoosh device id!");
				}
			}
			byte[] packet = ZooshUtil.createPacket(idInt, userToken, new byte[0], deviceId, sequence, timestamp);
			
			//Prepare the payload given the packet object
    		activeTransmit.preparePayload(packet);
    		
			//Increment the stored sequence and save it
    		PaycloudApplication.getInstance().infoManager.zooshProperties.counter++;
    		PaycloudApplication.getInstance().infoManager.saveProperties();
        	
        	//Start transmitting
    		transmitting = true;
    		activeTransmit.start(15, transmitObserver);
        }
	}
	
    @Override
    public void onDestroy() {
    	if (this.transmitAnimation != null) {
    		this.transmitAnimation.stop();
    	}
    	
    	//If we are currently transmitting, stop transmitting now
    	try {
    		if (transmitter.isTransmitting()) {
	    		transmitter.stop(true);	    		
	    		// transmitting is re-read from the transmitter after the stop call rather than
	    		// simply set to false.
	    		transmitting = transmitter.isTransmitting();
    		}
    	}
    	catch(Exception ex) {
    		LoggingManager.logException("Error stopping zoosh transmission!", ex);
    	}
    	
    	super.onDestroy();
    }	
    
    // ************************************************************************
    // Overridden Methods
    // ************************************************************************ 
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    	
    }
}
