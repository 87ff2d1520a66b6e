/*
 * Starts loading program p's brand logo into the banner's logo view through the activity's artwork
 * manager; when the download completes, ArtworkCallbackAdapter schedules the swap from title to
 * logo.
 */
package unnamed;

import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.views.cardview.components.AccountBanner;

public class BannerProgramLogoLoader implements Runnable {

	final AccountBanner banner;
	final Program p;
	
	public BannerProgramLogoLoader(AccountBanner ab, Program p){
		this.banner = ab;
		this.p = p;
	}

	public void run() {
		banner.activity.artworkManager.loadArtwork(p.program_id, p.brandLogo,
				banner.logoView,new ArtworkCallbackAdapter(this));

	}

}
