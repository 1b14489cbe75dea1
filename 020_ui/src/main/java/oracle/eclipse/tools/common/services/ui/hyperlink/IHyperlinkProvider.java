package oracle.eclipse.tools.common.services.ui.hyperlink;

import java.util.Set;

import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.hyperlink.IHyperlink;

/**
 * Provides hyperlinks for a given region, so that a reference can supply its own navigation.
 */
public interface IHyperlinkProvider
{
	/**
	 * 
	 * @param region The location in which hyperlinks should be provided
	 * @return the set of {@link IHyperlink} to this specific location
	 */
	public Set<IHyperlink> getHyperlinks( IRegion region );
}
