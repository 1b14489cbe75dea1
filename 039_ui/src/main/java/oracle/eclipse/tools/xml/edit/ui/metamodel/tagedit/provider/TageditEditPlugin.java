package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.provider;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.EMFEditPlugin;

/**
 * The central singleton for the tagedit item providers: their strings (plugin.properties) and
 * icons. The bundle's activator is another class, so the resources are found next to this class.
 */
public final class TageditEditPlugin extends EMFPlugin {

    public static final TageditEditPlugin INSTANCE = new TageditEditPlugin();

    /**
     * Strings not found here come from the EMF edit plugin.
     */
    public TageditEditPlugin() {
        super(new ResourceLocator[] { EMFEditPlugin.INSTANCE });
    }

    @Override
    public ResourceLocator getPluginResourceLocator() {
        return null;
    }
}
