/*
 * Models the URL view activity by combining the activity base type with the URL and URL parameter
 * properties of IUrlViewComponent. It declares nothing of its own beyond its type descriptor.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Image;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Models the URL view activity.
 */
@Image( path = "oracle/eclipse/tools/adf/controller/model/urlview-16.png" )
@Label( standard = "URL view" )
@Documentation( content =
    "Use to redirect the root view port (for example, a browser page) to any URL " +
    "addressable resource, even from within the context of an ADF region. [pbr/]" +
    "URL addressable resources include: [pbr/]" +
    " * ADF bounded task flow [pbr/]" +
    " * view activities in an ADF unbounded task flow [pbr/]" +
    " * addresses external to the current web application (for example, Google)" )
public interface IUrlView extends IActivity, IUrlViewComponent
{
    /**
     * Type descriptor for the combined interface; its properties come from both parent interfaces.
     */
    ElementType TYPE = new ElementType( IUrlView.class );
}
