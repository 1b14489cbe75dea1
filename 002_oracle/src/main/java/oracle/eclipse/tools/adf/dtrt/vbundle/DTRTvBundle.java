package oracle.eclipse.tools.adf.dtrt.vbundle;

import java.net.URL;
import java.util.logging.Level;

import oracle.adf.model.adapter.DTContext;
import oracle.adfdt.view.common.binding.registration.DatabindingPatternRegistration;
import oracle.adfdt.view.dvt.binding.util.DVTDatabindingRegistration;
import oracle.adfdt.view.rich.binding.Patterns;
import oracle.adfdtinternal.view.rich.binding.util.QueryLovBindingUtils;
import oracle.eclipse.tools.adf.dtrt.impl.DTRTLog;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.OEPEDVTPatternRegistrationSource;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.OEPEPatternRegistrationSource;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.provider.AdfbindEditPlugin;
import oracle.eclipse.tools.adf.dtrt.vbundle.util.AdfFrameworkCommandProvider;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.framework.console.CommandProvider;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * Bundle activator. The static block below runs when the class is first initialized, before
 * start(), and registers the databinding patterns only once per class load.
 */
public final class DTRTvBundle implements BundleActivator {

    public final static String ID = "oracle.eclipse.tools.adf.dtrt.v120102"; //$NON-NLS-1$

    public static enum OPTIONS {
        ESTORE_TRACE("estoreTrace");

        private final String key;

        private OPTIONS(String value) {
            // The key is the bundle ID and the option value joined by a slash, e.g.
            // "oracle.eclipse.tools.adf.dtrt.v120102/estoreTrace", which is the form
            // Platform.getDebugOption looks up.
            this.key = String.format("%s/%s", ID, value);
        }
    }

    private static final DTRTLog LOG = new DTRTLog(ID);

    public static void log(String message, Exception throwable) {
        LOG.log(message, throwable);
    }

    public static void log(Throwable throwable) {
        LOG.log(throwable);
    }

    public static void log(IStatus status) {
        LOG.log(status);
    }

    /**
     * Returns an URL corresponding to the resource path or <code>null</code>.
     * 
     * @param path
     *            Relative path to a resource.
     * @return An URL reference to the resource or <code>null</code>.
     */
    public static URL getResourceURL(String path) {
        Bundle bundle = Platform.getBundle(ID);
        // Returns null when the bundle is not installed or the path is not found inside it.
        return bundle != null ? FileLocator.find(bundle, new Path(path), null) : null;
    }

    /**
     * Returns <b>true</b> if a trace option is enabled, <b>false</b> otherwise.
     */
    public static boolean isTraceOptionEnabled(OPTIONS option) {
        // An unset option gives null, and Boolean.valueOf turns null or any text other than "true"
        // (ignoring case) into false.
        return Boolean.valueOf(Platform.getDebugOption(option.key));
    }

    /**
     * Calling this forces class initialization, which runs the static registration block, without
     * any other side effect.
     */
    public static void checkIsInitialized() {
        /*
         * This is empty but it is here as a hook in order to control the initialization of this plugin lazily.
         */
    }

    private ServiceRegistration<?> cliService;

    /**
     * This is static and is set only between start() and stop(), so getBundle() returns null
     * outside that window.
     */
    private static Bundle bundle;

    public void start(final BundleContext context) throws Exception {
        bundle = context.getBundle();

        // register the CLI service
        cliService = context.registerService(CommandProvider.class.getName(), new AdfFrameworkCommandProvider(), null);

        // A failure in the edit plugin is logged and not rethrown, so the CLI service above stays
        // registered and the bundle still starts.
        try {
            AdfbindEditPlugin.INSTANCE.start(context);
        } catch (Exception exception) {
            log(exception);
        }
    }

    /**
     * The edit plugin is stopped before the CLI service is unregistered, and a failure there is
     * logged so that cleanup still runs.
     */
    public void stop(final BundleContext context) throws Exception {
        try {
            AdfbindEditPlugin.INSTANCE.stop(context);
        } catch (Exception exception) {
            log(exception);
        }

        // unregister the CLI service
        if(cliService!=null){
            cliService.unregister();
            cliService = null;
        }
       

        bundle = null;
    }

    public static Bundle getBundle() {
        return bundle;
    }

    /**
     * Registers the ADF Faces databinding patterns and initializes the data control support.
     * 
     */
    static {
        /*
         * Reduce the ADF logging and disable MDS
         */
        DTContext.getInstance().getLogger().setLevel(Level.SEVERE);
        // Both MDS switches must be set before any ADF model or BC code reads them, which is why
        // this happens in the static initializer.
        System.setProperty("oracle.adfm.usemds", "false"); //$NON-NLS-1$ //$NON-NLS-2$
        System.setProperty("oracle.jbo.usemds", "false"); //$NON-NLS-1$ //$NON-NLS-2$

        // Register the ADF Faces components for our designer
        String[] forbiddenDtAtRtProperties = new String[] { "swing", "requires-editor", "jsf" };
    	
        // Patterns carrying any of these properties are excluded from every registration below,
        // and the same array is reused for each one.
        DatabindingPatternRegistration.create(Patterns.ADF_FACES_PATTERN_SOURCE).withoutPatternProperties(forbiddenDtAtRtProperties).register();


        DatabindingPatternRegistration.create(new QueryLovBindingUtils.AdfBaseQueryLovFacesSource()).withoutPatternProperties(forbiddenDtAtRtProperties).register();

        // Register the DVT components for our designer
    	DatabindingPatternRegistration.create(DVTDatabindingRegistration.DVT_PATTERN_SOURCE).withoutPatternProperties(forbiddenDtAtRtProperties).register();

        // Register the OEPE patterns for our designer
    	DatabindingPatternRegistration.create(new OEPEPatternRegistrationSource()).withoutPatternProperties(forbiddenDtAtRtProperties).register();
        DatabindingPatternRegistration.create(new OEPEDVTPatternRegistrationSource()).withoutPatternProperties(forbiddenDtAtRtProperties).register();

        // Data control support is initialized only after all pattern sources have been registered.
        DataControlUtil.initializeDataControlSupport();

    }

}
