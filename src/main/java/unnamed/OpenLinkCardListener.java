/*
 * Click handler for a program row's link text: it launches LinkCardActivity for the row's program
 * from the row's activity, passing the program and its id as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meldario.paycloud.activities.LinkCardActivity;
import com.meldario.paycloud.views.cardview.ProgramView;

class OpenLinkCardListener implements View.OnClickListener {

	final ProgramRowLayout row;
	final ProgramView programView;
	OpenLinkCardListener(ProgramRowLayout row, ProgramView programView) {
		this.row = row;
		this.programView = programView;
	}
	
	public void onClick(View v) {
		// Show the modal for linking a card
		Intent linkCardIntent = new Intent(this.row.activity, LinkCardActivity.class);
		linkCardIntent.putExtra("program", this.row.programView.getProgram());
		// Both extras come from row.programView at click time.
		linkCardIntent.putExtra("program_id", this.row.programView.getProgramId());
		this.row.activity.startActivity(linkCardIntent);
		
	}
	
}
