/*
 * Singleton factory that returns a new context implementation for a requested context interface.
 * Creating INSTANCE during class initialization switches the JavaBeans runtime to design-time mode
 * for the whole JVM.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.beans.Beans;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContextFactory;
import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IConnectionContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IObjectLocatorContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IQuickPageLayoutContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.ITaskFlowContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext;

public final class OEPEContextFactory implements IOEPEContextFactory {

    /**
     * Constructor
     */
    private OEPEContextFactory() {
        // Runs the beans in design-time mode
        Beans.setDesignTime(true);
    }

    /**
     * The only instance, since the constructor is private.
     */
    public static final OEPEContextFactory INSTANCE = new OEPEContextFactory();

    /**
     * @see IOEPEContextFactory#createContext(Class)
     */
    public <T extends IOEPEContext> T createContext(Class<T> contextType) {
        // Types are compared by identity, so only these exact interfaces match, not their
        // subtypes. Two pairs share one class: page and bindable view pages both get
        // WebPageContext, and mobile feature and connection both get MobileFeatureContext. Any
        // other type yields null.
        IOEPEContext context = (contextType == IPageDefinitionContext.class ? new PageDefinitionContext() : (contextType == IBindableViewPageContext.class ? new WebPageContext() : (contextType == IWebPageContext.class ? new WebPageContext() : (contextType == ITaskFlowContext.class ? new TaskFlowContext() : (contextType == IObjectLocatorContext.class ? new ObjectLocatorContext() : (contextType == IDataControlContext.class ? new DataControlContext() : (contextType == IQuickPageLayoutContext.class ? new QuickPageLayoutContext() : (contextType == IMobileFeatureContext.class || contextType == IConnectionContext.class ? new MobileFeatureContext() : null))))))));

        // Class.cast accepts null, so an unsupported type returns null instead of throwing.
        return (contextType != null) ? contextType.cast(context) : null;
    }
}
