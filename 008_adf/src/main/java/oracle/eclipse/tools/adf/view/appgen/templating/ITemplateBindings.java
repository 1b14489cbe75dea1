/*
 * Holds the string identifiers that tie template kinds to their definitions: controller bean,
 * session bean, session bean interface and Java service. Each identifier shares the same package
 * prefix.
 */
package oracle.eclipse.tools.adf.view.appgen.templating;

public interface ITemplateBindings {
    public static final String CONTROLLER_BEAN_TEMPLATE_ID = "oracle.eclipse.tools.adf.view.appgen.templating.controllerBean"; //$NON-NLS-1$
    public static final String SESSION_BEAN_TEMPLATE_ID = "oracle.eclipse.tools.adf.view.appgen.templating.sessionBean"; //$NON-NLS-1$
    public static final String SESSION_BEAN_INTERFACE_TEMPLATE_ID = "oracle.eclipse.tools.adf.view.appgen.templating.sessionBeanInterface"; //$NON-NLS-1$
    public static final String JAVA_SERVICE_TEMPLATE_ID = "oracle.eclipse.tools.adf.view.appgen.templating.javaService"; //$NON-NLS-1$
}
