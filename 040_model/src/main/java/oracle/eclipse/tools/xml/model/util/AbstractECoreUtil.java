package oracle.eclipse.tools.xml.model.util;

import java.io.IOException;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.BasicExtendedMetaData;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;

/**
 * Base for tools that build Ecore models; subclasses do their work in generate() and use the
 * helpers here to get resource sets that can read .ecore files.
 */
public abstract class AbstractECoreUtil {
    /**
     * Error codes for command line failure
     */
    protected static enum CmdLineError {
         NOT_ENOUGH_ARGUMENTS
        ,FILE_NOT_FOUND
        ,GENERAL_IO_FAILURE;

         @Override
        public String toString() {
            switch (this) {
            case NOT_ENOUGH_ARGUMENTS:
                return "Not enough arguments";
            case FILE_NOT_FOUND:
                return "File not found";
            case GENERAL_IO_FAILURE:
                return "General IO failure";
            default:
                return "";
            }
        }

        /**
         * Every error maps to a distinct negative code, so a caller can tell failure from a zero
         * success code.
         */
        public int toReturnCode() {
            switch (this) {
            case NOT_ENOUGH_ARGUMENTS:
                return -2;
            case FILE_NOT_FOUND:
                return -1;
            case GENERAL_IO_FAILURE:
                return -3;
            default:
                // Unreachable while every constant has a case; a new constant without one falls
                // through to this value.
                return Integer.MIN_VALUE;
            }
        }
    } 
    
    protected abstract void generate() throws Exception;

    
    
    /**
     * Creates a ResourceSet and initializes it.
     * 
     * @return A new initialized resource set.
     */
    protected final ResourceSet createInitializedResourceSet() {
        final ResourceSet resourceSet = new ResourceSetImpl();
        // Must run before any resource is created, because the factory map decides which resource
        // type createResource returns.
        initResourceSet(resourceSet);
        return resourceSet;
    }
    
    /**
     * Returns an initialized resource..
     * 
     * @param resSet
     *            The ResourceSet object.
     * @param uri
     *            The URI of the resource.
     * @return The initialized resource object.
     * @throws IOException
     *             Thrown if there is an IO error.
     */
    protected final Resource getNewResource(final ResourceSet resSet, final URI uri) throws IOException {
        final Resource res = createResource(resSet, uri);
        // Loading here means an I/O or parse failure surfaces as IOException from this call, not
        // later on first access.
        res.load(Collections.EMPTY_MAP);
        return res;
    }

    /**
     * Creates an uninitialized resource.
     * 
     * @param resSet
     *            The ResourceSet object.
     * @param uri
     *            The URI of the resource.
     * @return The uninitialized resource object.
     */
    protected final Resource createResource(final ResourceSet resSet, final URI uri) {
        // The resource is added to resSet, so it shares that set's load options and factory
        // registry.
        final Resource res = resSet.createResource(uri);
        return res;
    }

    /**
     * Initializes a ResourceSet for loading Ecore models.
     * 
     * @param resourceSet
     *            The ResourceSet object.
     */
    protected final void initResourceSet(final ResourceSet resourceSet) {
        // Extended metadata is bound to this set's own package registry, so packages registered on
        // the set are seen while loading.
        final ExtendedMetaData extendedMetaData = new BasicExtendedMetaData(resourceSet.getPackageRegistry());
        resourceSet.getLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("ecore", new EcoreResourceFactoryImpl());
    }
}
