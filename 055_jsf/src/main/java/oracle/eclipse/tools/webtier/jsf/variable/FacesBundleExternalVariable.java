package oracle.eclipse.tools.webtier.jsf.variable;

import java.io.Serializable;

import oracle.eclipse.tools.application.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.application.common.services.collection.StructuredDocumentResourceLocationFactory;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.ExternalVariable;
import oracle.eclipse.tools.application.common.services.variables.JavaResourceBundleDataType;
import oracle.eclipse.tools.application.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

/**
 * A resource bundle a faces configuration file makes available to every page by a variable
 * (application/resource-bundle with base-name and var); its fields are the bundle's keys.
 */
@SuppressWarnings("restriction")
public class FacesBundleExternalVariable extends ExternalVariable implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String baseName;

    protected FacesBundleExternalVariable(final String name, final String baseName, final DataType type, final ResourceLocation location) {
        super(name, type, SCOPE.APPLICATION_SCOPE, ResolutionTime.PAGE_RUN, location);
        this.baseName = baseName;
    }

    /** The base name of the bundle. */
    public String getBaseName() {
        return this.baseName;
    }

    /**
     * The variable of a resource-bundle element, or null when the element lacks its base name or
     * variable name.
     */
    public static FacesBundleExternalVariable fromResourceBundleElement(final Project project, final IDOMElement bundleElement,
        final IFile file) {
        final String baseName = FacesExternalVariable.childText(bundleElement, "base-name"); //$NON-NLS-1$
        final String var = FacesExternalVariable.childText(bundleElement, "var"); //$NON-NLS-1$
        if (baseName == null || var == null) {
            return null;
        }
        final IDatatypeProvider provider = project.getAppService(IDatatypeProvider.class);
        final DataType type = provider == null ? DataType.getUnspecifiedType()
            : new JavaResourceBundleDataType(provider.getIntrospector(), project, baseName);
        return new FacesBundleExternalVariable(var, baseName, type,
            new StructuredDocumentResourceLocationFactory(file).createForEntireElement(bundleElement));
    }
}
