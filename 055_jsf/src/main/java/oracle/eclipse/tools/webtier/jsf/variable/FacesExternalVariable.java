package oracle.eclipse.tools.webtier.jsf.variable;

import java.io.Serializable;

import oracle.eclipse.tools.application.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.application.common.services.collection.StructuredDocumentResourceLocationFactory;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.ManagedBeanExternalVariable;
import oracle.eclipse.tools.application.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.NodeList;

/**
 * A managed bean of a faces configuration file as a variable of the pages: its name, the type of
 * its class and its scope.
 */
@SuppressWarnings("restriction")
public class FacesExternalVariable extends ManagedBeanExternalVariable implements Serializable {
    private static final long serialVersionUID = 1L;

    protected FacesExternalVariable(final String name, final DataType type, final SCOPE scope, final ResolutionTime resolutionTime,
        final ResourceLocation location) {
        super(name, type, scope, resolutionTime, location);
    }

    /**
     * The variable of a managed-bean element, or null when the element lacks its name or class.
     * An unknown or missing scope is the request scope.
     */
    public static FacesExternalVariable fromBeanElement(final Project project, final IDOMElement beanElement, final IFile file) {
        if (!"managed-bean".equals(beanElement.getLocalName() != null ? beanElement.getLocalName() : beanElement.getNodeName())) //$NON-NLS-1$
        {
            return null;
        }
        final String name = childText(beanElement, "managed-bean-name"); //$NON-NLS-1$
        final String className = childText(beanElement, "managed-bean-class"); //$NON-NLS-1$
        if (name == null || className == null) {
            return null;
        }
        return fromBean(project, name, className, childText(beanElement, "managed-bean-scope"), //$NON-NLS-1$
            new StructuredDocumentResourceLocationFactory(file).createForEntireElement(beanElement));
    }

    /**
     * The variable of a managed bean of the name, class and scope (an unknown or missing scope is
     * the request scope), defined at the location.
     */
    public static FacesExternalVariable fromBean(final Project project, final String name, final String className, final String scope,
        final ResourceLocation location) {
        DataType type = DataType.getUnspecifiedType();
        final IDatatypeProvider provider = project.getAppService(IDatatypeProvider.class);
        if (provider != null) {
            type = provider.getDataType(className, null);
        }
        SCOPE scopeValue = SCOPE.REQUEST_SCOPE;
        if ("session".equals(scope)) { //$NON-NLS-1$
            scopeValue = SCOPE.SESSION_SCOPE;
        } else if ("application".equals(scope)) { //$NON-NLS-1$
            scopeValue = SCOPE.APPLICATION_SCOPE;
        } else if ("view".equals(scope)) { //$NON-NLS-1$
            scopeValue = SCOPE.VIEW_SCOPE;
        } else if ("none".equals(scope)) { //$NON-NLS-1$
            scopeValue = SCOPE.NONE_SCOPE;
        }
        return new FacesExternalVariable(name, type, scopeValue, ResolutionTime.PAGE_RUN, location);
    }

    static String childText(final IDOMElement element, final String childName) {
        final NodeList nodes = element.getElementsByTagName(childName);
        return nodes.getLength() == 1 ? NodeUtil.getNodeText(nodes.item(0)) : null;
    }
}
