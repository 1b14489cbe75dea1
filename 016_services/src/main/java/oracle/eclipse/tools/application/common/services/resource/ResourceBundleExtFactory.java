/*
 * Creates IResourceBundleExt instances through a singleton, picking the implementation from the
 * arguments given. A file position context with a Java resource bundle data type and a variable
 * yields a bundle backed by an EL value expression. A bundle resource with a base name yields a
 * bundle backed by a localization context.
 */
package oracle.eclipse.tools.application.common.services.resource;

import oracle.eclipse.tools.application.common.services.appservices.IBundleResource;
import oracle.eclipse.tools.application.common.services.resource.internal.ResourceBundleExtElValueExpression;
import oracle.eclipse.tools.application.common.services.resource.internal.ResourceBundleExtLocalizationContext;
import oracle.eclipse.tools.application.common.services.variables.JavaResourceBundleDataType;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.document.IFilePositionContext;

/**
 * Factory to create IResourceBundleExt
 */
public final class ResourceBundleExtFactory {

    /**
     * Singleton
     */
    public static final ResourceBundleExtFactory INSTANCE = new ResourceBundleExtFactory();

    /**
     * Private, so INSTANCE is the only factory object.
     */
    private ResourceBundleExtFactory() {
    }

    /**
     * Each call constructs a new object; nothing is cached or reused between calls.
     */
    public IResourceBundleExt create(IFilePositionContext context, JavaResourceBundleDataType dataType, Variable var) {
        return new ResourceBundleExtElValueExpression(context, dataType, var);
    }

    public IResourceBundleExt create(IBundleResource bundleResource, String baseName) {
        return new ResourceBundleExtLocalizationContext(bundleResource, baseName);
    }

}
