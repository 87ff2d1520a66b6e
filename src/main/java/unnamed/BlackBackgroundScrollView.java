/*
 * Scroll view that wraps an account view template's content and reports opaque black as its solid
 * colour, which Android uses to draw the scroll fading edges.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.widget.ScrollView;

class BlackBackgroundScrollView extends ScrollView {
	final AccountViewTemplateBuilder owner;
	
	BlackBackgroundScrollView(AccountViewTemplateBuilder avtb, Context context){
		super(context);
		owner = avtb;
	}
	
	
	@Override
	public int getSolidColor(){
		return Color.rgb(0, 0, 0);
	}
}
