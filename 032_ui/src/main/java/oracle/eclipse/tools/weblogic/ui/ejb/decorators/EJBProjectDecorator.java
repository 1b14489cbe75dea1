/*
 * Marks project labels with the EJB project image: shouldDoDecoration picks projects that have the
 * EJBGen facet installed, and getImageDescriptor supplies the shared descriptor held by the UI
 * plugin.
 */
package oracle.eclipse.tools.weblogic.ui.ejb.decorators;

import oracle.eclipse.tools.common.ui.util.AbstractProjectLabelDecorator;
import oracle.eclipse.tools.weblogic.facets.WlsEjbGenFacet;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Decorator for projects that have the WebLogic EJBGen facet installed.
 */
public final class EJBProjectDecorator extends AbstractProjectLabelDecorator {

    /**
     * Projects without the facet are left undecorated.
     */
    public boolean shouldDoDecoration( IProject project ) {
        return WlsEjbGenFacet.isInstalled( project );
    }

    protected ImageDescriptor getImageDescriptor() {
        return WlsUiPlugin.IMG_DESC_EJB_PROJECT_LABEL_DECORATOR;
    }

}
