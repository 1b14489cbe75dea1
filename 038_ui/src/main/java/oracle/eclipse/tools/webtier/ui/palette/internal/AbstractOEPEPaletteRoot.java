/*
 * A GEF palette root that also reports which palette contributors are currently active and which
 * workspace project the palette belongs to.
 */
package oracle.eclipse.tools.webtier.ui.palette.internal;

import java.util.List;

import oracle.eclipse.tools.webtier.ui.palette.model.PaletteContributor;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.palette.PaletteRoot;

public abstract class AbstractOEPEPaletteRoot
  extends PaletteRoot 
{
    public abstract List<PaletteContributor> getActivePaletteCategoryContributors();
    
    public abstract IProject getProject();
}
