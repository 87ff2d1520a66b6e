/*
 * Shows a scannable barcode card: a program banner on top, then the card name, description,
 * barcode image, scan code text and an optional close button. Name, description, scan code and an
 * initial program come from the intent extras. A cached program operation without an error
 * replaces that program before the banner and artwork are built from it. A program listener is
 * registered with the API cache for the activity's lifetime. Static accessors give code that holds
 * only the activity access to the program and banner.
 */
package com.meldario.paycloud.activities.cardview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.ArtworkManager;
import com.meldario.paycloud.modules.api.listeners.GetProgramListener;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.modules.api.operations.GetProgramOperation;
import com.meldario.paycloud.views.cardview.components.BarcodeView;
import com.meldario.paycloud.views.cardview.components.ProgramBanner;

import unnamed.BarcodeProgramListener;
import unnamed.BarcodeCloseListener;

public class BarcodeActivity extends LoggedInActivity {
	private LinearLayout contentLayout;
	private String cardName;
	private String cardDescription;
	private String scanCode;
	private ProgramBanner	programBanner = null;
	private Program program = null;
	private GetProgramListener programListener = null;
	
	/**
	 * Stores the program on the activity and returns the same object, so a caller can use it in
	 * one expression.
	 */
	public static Program setProgram(BarcodeActivity byActivity, Program program) {
		byActivity.program = program;
		return program;
	}
	public static ProgramBanner getProgramBanner(BarcodeActivity byActivity) {
		return byActivity.programBanner;
	}

	public static Program getProgram(BarcodeActivity byActivity) {
		return byActivity.program;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The inflated layout is attached by setContentView only at the end of onCreate, so this
		// request still comes first, as Android requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);		
		this.contentLayout = (LinearLayout)((LayoutInflater)this.getLayoutInflater()).inflate(R.layout.barcodeview, null);		
		//extract our program, cardname, description and scan code from the bundle
		
		Bundle bundle = getIntent().getExtras();
		// Without extras, the name, description and scan code stay null, and their text views are
		// hidden below.
		if (bundle != null) {
			if (bundle.containsKey("program")) {
				program = (Program)bundle.get("program");
			}
			this.cardName = bundle.getString("name");
			this.cardDescription = bundle.getString("description");
			this.scanCode = bundle.getString("scanCode");
		}
	    this.programListener = new BarcodeProgramListener(this);
	    PaycloudApplication.getInstance().getApiCache().addProgramListener(this.programListener);	
        // The lookup uses the id of the program from the extras. An operation with an error leaves
        // that program in place.
        GetProgramOperation programOp = PaycloudApplication.getInstance().getApiCache().fetchProgram(program.program_id);
        if ((programOp != null) && !programOp.hasError()) {
        	program = programOp.getProgram();
        }
		programBanner	= new ProgramBanner(this, program);
		loadArtwork(program);
		// Full width and natural height for the banner added at index 0.
		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    //put the program banner at the top of the LinearLayout
		this.contentLayout.addView(programBanner, 0, headerParams);

    	// The barcode image is built from the scan code and is added to the barcode layout further
    	// down.
    	BarcodeView barcodeView = new BarcodeView(this, this.scanCode);
    	RelativeLayout container = (RelativeLayout)this.contentLayout.findViewById(R.id.barcodeview_container);
    	TextView tv = (TextView)container.findViewById(R.id.barcodeview_card_name);
    	// Missing texts are set INVISIBLE rather than GONE, so each keeps its space and the layout
    	// does not shift.
    	if (cardName != null) {      		
    		tv.setText(cardName);
    	} else {
    		tv.setVisibility(View.INVISIBLE);
    	}
    	tv = (TextView)container.findViewById(R.id.barcodeview_card_description);
    	if (cardDescription != null) {
    		tv.setText(cardDescription);    		  		
    	} else {
    		tv.setVisibility(View.INVISIBLE);
    	}
    	LinearLayout imgContainer = (LinearLayout)container.findViewById(R.id.barcodeview_barcode_layout);
    	imgContainer.addView(barcodeView);
    	tv = (TextView)container.findViewById(R.id.barcodeview_scan_code);
    	if (scanCode != null) {
    		tv.setText(scanCode);    		  		
    	} else {
    		tv.setVisibility(View.INVISIBLE);
    	}       	    	
    	Button b = (Button)container.findViewById(R.id.barcodeview_close_button);
    	// The close button may be absent from the layout; in that case no close listener is
    	// attached.
    	if (b != null) {
    		b.setOnClickListener(new BarcodeCloseListener(this));
    	}

        this.setContentView(this.contentLayout);    
	}
	
	@Override
	public void onDestroy() {
		// Removes the listener added in onCreate so the cache no longer keeps a listener that
		// refers to this activity.
		PaycloudApplication.getInstance().getApiCache().removeProgramListener(this.programListener);
		super.onDestroy();
	}
	
	//load the program's artwork into the content layout
	public void loadArtwork(Program program) {
		// A null program is skipped. Each call makes a new ArtworkManager that loads
		// asynchronously, so the artwork can arrive after setContentView.
		if (program != null) {
			ArtworkManager artworkManager = new ArtworkManager();
			artworkManager.loadArtworkAsync(program.program_id, program.brandCard, this.contentLayout, this);
		}
	}
}
