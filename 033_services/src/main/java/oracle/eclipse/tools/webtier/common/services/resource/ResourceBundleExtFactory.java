/*
 * Single shared entry point that builds IResourceBundleExt instances, with the overload deciding
 * the implementation. A file position context together with a Java resource bundle data type and a
 * variable yields an EL value expression based bundle. A bundle resource with a base name yields a
 * localization context based bundle. Each call builds a new object.
 */
package oracle.eclipse.tools.webtier.common.services.resource;

import oracle.eclipse.tools.common.services.document.IFilePositionContext;
import oracle.eclipse.tools.webtier.common.services.appservices.IBundleResource;
import oracle.eclipse.tools.webtier.common.services.resource.internal.ResourceBundleExtElValueExpression;
import oracle.eclipse.tools.webtier.common.services.resource.internal.ResourceBundleExtLocalizationContext;
import oracle.eclipse.tools.webtier.common.services.variables.JavaResourceBundleDataType;
import oracle.eclipse.tools.webtier.common.services.variables.Variable;

/**
 * Factory for {@link IResourceBundleExt}.
 *
 * This factory is not inheritable.
 */
public final class ResourceBundleExtFactory {

    /**
     * Only instance; the final class and private constructor keep any other from being created.
     */
    public static final ResourceBundleExtFactory INSTANCE = new ResourceBundleExtFactory();

    private ResourceBundleExtFactory() {
    }

    public IResourceBundleExt create(
            final IFilePositionContext context, 
            final JavaResourceBundleDataType dataType,
            final Variable var) 
    {
        return new ResourceBundleExtElValueExpression(context, dataType, var);
    }

    public IResourceBundleExt create(final IBundleResource bundleResource, final String baseName) {
        return new ResourceBundleExtLocalizationContext(bundleResource, baseName);
    }

}
