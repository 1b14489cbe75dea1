/*
 * Creates the palette contributors declared on the palette category extension point. For each
 * contributed element it loads the named class from the contributing bundle and calls its public
 * constructor that takes (String, Bundle, Integer, IFile). It keeps only the instances whose
 * isActive() returns true. A failure in one element is logged, and the remaining elements are
 * still processed. The result is ordered by descending priority, then ascending id.
 */
package oracle.eclipse.tools.webtier.ui.palette.internal;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import oracle.eclipse.tools.webtier.ui.internal.Activator;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteContributor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * Factory for PaletteContributors.  Parses the paletteCategory extension contributions
 * and creates Palette Contributors.
 * 
 *
 */
public class PaletteContributorFactory 
	{
	/**
	 * The extension point identifier.
	 */
	private static final String PALETTE_CONTRIBUTORS_EXTENSION_POINT_ID = "oracle.eclipse.tools.webtier.ui.paletteCategory";
	/**
	 * Returns the active palette contributors available as extension point contributions.
	 * @param file
	 * @return List of active PaletteContributors
	 */
	public static List<PaletteContributor> getPaletteContributors(IFile file)
		{
		IExtensionRegistry reg = Platform.getExtensionRegistry();
		IConfigurationElement[] contributorElems = 
			reg.getConfigurationElementsFor(PALETTE_CONTRIBUTORS_EXTENSION_POINT_ID);
		List<PaletteContributor> contribs = new ArrayList<PaletteContributor>();
		// Each element has its own try block, so one bad contribution does not stop the loop.
		for(IConfigurationElement elem : contributorElems)
			{
			try
				{
				Bundle bundle = Platform.getBundle(elem.getContributor().getName());
				String id = elem.getAttribute("id");
				Class<?> klass = bundle.loadClass(elem.getAttribute("class"));
				String strPriority = elem.getAttribute("priority");
				// A missing or empty priority becomes -1, so such contributors sort after any with
				// priority 0 or higher. A non-numeric value makes Integer.valueOf throw
				// NumberFormatException, which is logged below.
				if(strPriority == null || strPriority.equals(""))
					{
					strPriority = "-1";
					}
                Integer priority = Integer.valueOf(strPriority);

				// A class that does not implement PaletteContributor is skipped without any log
				// entry.
				if(PaletteContributor.class.isAssignableFrom(klass))
					{
					// getConstructor finds only a public constructor with exactly these parameter
					// types; otherwise NoSuchMethodException is logged.
					Class[] paramTypes = { String.class, Bundle.class, Integer.class, IFile.class };
					
					Constructor<?> constructor = klass.getConstructor(paramTypes);
					PaletteContributor contrib = 
						(PaletteContributor)constructor.newInstance(id, bundle, priority, file);
					
					// isActive() is evaluated by the contributor built for this file, so the
					// result can differ from file to file.
					if(contrib.isActive())
						{
						contribs.add(contrib);
						}
					}
				
				}
			catch(Exception e)
				{
				// The error carries the element's toString for identification, and the loop goes
				// on to the next element.
				Activator.getDefault().getLog().log(new Status(Status.ERROR, "oracle.eclipse.tools.webtier.ui", 
						"Problem creating PaletteContributor for " + elem.toString(), e)); //$NON-NLS-1$
				}
			}
			
		return sort(contribs);
		}
	/**
	 * Sort PaletteContributors by decreasing priority and then by increasing id.
	 * @param contribs
	 * @return List of PaletteContributors sorted correctly.
	 */
	private static List<PaletteContributor> sort(List<PaletteContributor> contribs)
		{
		// Collections.sort sorts the given list in place and is stable, and the same list is
		// returned. Example: (5,"b"), (-1,"c"), (5,"a") becomes (5,"a"), (5,"b"), (-1,"c").
		Collections.sort(contribs, new Comparator<PaletteContributor>() 
			{
			public int compare(PaletteContributor o1, PaletteContributor o2)
				{
				if(o1.getPriority() > o2.getPriority())
					{
					return -1;
					}
				else if(o1.getPriority() < o2.getPriority())
					{
					return 1;
					}
				
				// Same priority, so order by id.
				else
					{
					// String.compareTo orders by character values, so ids are compared
					// case-sensitively.
					return o1.getID().compareTo(o2.getID());
					}
				}
			});
		
		return contribs;
		}
	}
