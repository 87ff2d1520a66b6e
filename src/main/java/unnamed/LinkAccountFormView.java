/*
 * Builds the card-linking form on a tiled background: a table with a card number field and a
 * masked PIN field, with a submit button below it. The two EditText fields are created here but
 * stored on the LinkAccountView, which shares them with its submitLink step, so this form must be
 * built before submission reads them. The submit button runs LinkAccountAction, which calls
 * submitLink with that view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.method.PasswordTransformationMethod;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.meldario.paycloud.R;
import com.meldario.paycloud.views.cardview.LinkAccountView;
import com.meldario.paycloud.views.components.CustomButton;

public class LinkAccountFormView extends LinearLayout {

	final LinkAccountView accountView;
	
	private Context context;
	
	private TableLayout table;

	public LinkAccountFormView(LinkAccountView accountView, Activity activity, Context context2) {
		super(context2);
		this.accountView = accountView;
		this.context = context2;
		
		this.setOrientation(LinearLayout.VERTICAL);
		// The cast needs background_tile to be a bitmap drawable; repeating it on both axes tiles
		// it across the whole form.
		BitmapDrawable backgroundTile = (BitmapDrawable) context.getResources().getDrawable(R.drawable.background_tile);
		backgroundTile.setTileModeX(android.graphics.Shader.TileMode.REPEAT);
		backgroundTile.setTileModeY(android.graphics.Shader.TileMode.REPEAT);
		
		this.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.FILL_PARENT));
		this.setBackgroundDrawable(backgroundTile);
		
		table = new TableLayout(this.context);
		table.setPadding(10, 10, 10, 10);
		
		// A weight of 1 lets each field stretch across its row, and the same params object serves
		// both rows.
		TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		
		// Add card number field
		TableRow tableRow = new TableRow(this.context);
		accountView.numberField = new EditText(this.context);
		accountView.numberField.setHint(R.string.card_number_hint);
		accountView.numberField.setSingleLine();
		// NEXT on the number field moves focus onward, while DONE on the PIN field ends input.
		accountView.numberField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		accountView.numberField.setId(5000);
		
		tableRow.addView(accountView.numberField, params);
		
		// Add password field
		TableRow tableRow2 = new TableRow(this.context);
		accountView.pinField = new EditText(this.context);
		accountView.pinField.setHint(R.string.pin_hint);
		accountView.pinField.setImeOptions(EditorInfo.IME_ACTION_DONE);
		accountView.pinField.setSingleLine();
		accountView.pinField.setTransformationMethod(new PasswordTransformationMethod());
		accountView.pinField.setId(5001);
		
		tableRow2.addView(accountView.pinField, params);
		
		table.addView(tableRow);
		table.addView(tableRow2);
		this.addView(table);
		
		// Add submit button
		CustomButton submitButton = new CustomButton(this.context);
		submitButton.setWrap(false);
		submitButton.setText(activity.getString(R.string.submit_button_text));
		submitButton.setRunnable(new LinkAccountAction(this, accountView));
		submitButton.setBackground(this.context.getResources().getDrawable(R.drawable.blue_button_background));
		submitButton.setTextSize(18);
		
		// The button fills the width, with a 10-pixel margin on every side.
		LayoutParams params2 = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		params2.setMargins(10, 10, 10, 10);
		this.addView(submitButton, params2);
	}
}
