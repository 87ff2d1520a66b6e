/*
 * Deferred call that refreshes a banner's artwork for the given program through
 * ProgramBanner.updateArtworkOf, passing null as the third argument.
 */
package unnamed;

import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.views.cardview.components.ProgramBanner;

public class BannerProgramUpdater implements Runnable
{
	final ProgramBanner banner;
	final Program program;

	public BannerProgramUpdater(ProgramBanner banner, Program program)
	{
		this.banner = banner;
		this.program = program;
	}

	public void run()
	{
		ProgramBanner.updateArtworkOf(banner, program, null);
	}
}
