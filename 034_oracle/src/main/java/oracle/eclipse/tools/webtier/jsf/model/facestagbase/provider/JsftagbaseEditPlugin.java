package oracle.eclipse.tools.webtier.jsf.model.facestagbase.provider;

import oracle.eclipse.tools.webtier.jsf.ui.html.provider.Jsf_htmlEditPlugin;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.EMFEditPlugin;

/**
 * The resource locator of the JSF tag base tag item providers: the strings and images of this bundle,
 * then those of the JSF tag models and of EMF.Edit.
 */
public final class JsftagbaseEditPlugin extends EMFPlugin {

    public static final JsftagbaseEditPlugin INSTANCE = new JsftagbaseEditPlugin();

    private JsftagbaseEditPlugin() {
        super(new ResourceLocator[] { Jsf_htmlEditPlugin.INSTANCE, EMFEditPlugin.INSTANCE });
    }

    /** None: the strings and images are found beside this class, in this bundle's plugin.properties and icons. */
    @Override
    public ResourceLocator getPluginResourceLocator() {
        return null;
    }
}
