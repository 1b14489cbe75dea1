/*
 * Validates faces-config.xml in projects that have the oracle.adf.web facet at version 11.1.1 or
 * later. A static initializer builds the validator list once per class load; it holds one
 * required-block check that a default render kit id is present, with its problem looked up in the
 * "adfFacesConfigXml" catalogue category. The default constructor wraps that shared list in a
 * CompositeValidate. isEnabled decides per resource whether validation runs, accepting only files
 * that isInWebRoot matches against WEB-INF/faces-config.xml.
 */
package oracle.eclipse.tools.adf.view.configuration.validator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.view.configuration.FacesConfigExpressionBuilderFactory;
import oracle.eclipse.tools.application.common.services.document.validator.CompositeValidate;
import oracle.eclipse.tools.application.common.services.document.validator.Validate;
import oracle.eclipse.tools.application.common.services.document.validator.ValidateRequiredBlock;
import oracle.eclipse.tools.common.services.catalogue.problem.ProblemCatalogue;
import oracle.eclipse.tools.common.services.catalogue.problem.ProblemCatalogueIndex;
import oracle.eclipse.tools.common.services.confvalidation.ProblemCatalogueInstance;
import oracle.eclipse.tools.common.services.confvalidation.ValidationContext;
import oracle.eclipse.tools.xml.model.emfbinding.dom.StructuredModelXMLDocumentProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jst.jsf.common.internal.componentcore.AbstractVirtualComponentQuery;

/**
 * Delegate class for faces-config.xml validation.
 */
public class FacesConfigValidationDelegate extends
    AbstractAdfValidationDelegate
{
    static private final List<Validate> VALIDATORS;

    static
    {
        // Starts empty so that, when no extension registry exists (e.g. outside a running
        // platform), VALIDATORS is an empty list and default-constructed delegates run no checks.
        List<Validate> d = Collections.emptyList();

        // we can only load the validator list if we have a registry
        if (Platform.getExtensionRegistry() != null)
        {
            d = createValidates(ProblemCatalogueInstance.getInstance());
        }

        // Wrapped unmodifiable because every default-constructed delegate shares this one static
        // list.
        VALIDATORS = Collections.unmodifiableList(d);
    }

    @SuppressWarnings("boxing")
    static protected List<Validate> createValidates(
        final ProblemCatalogue catalogue)
    {
        final FacesConfigExpressionBuilderFactory ebf =
            new FacesConfigExpressionBuilderFactory();

        // only required blocks are used
        final List<Validate> vals =
            new ArrayList<Validate>();

        // The problem id selects the catalogue entry that is reported when the default render kit
        // id block is missing.
        vals.add(new ValidateRequiredBlock(ebf.createDefaultRenderKitIdPresent(),
            getIndex(catalogue, "missingRichFacesDefaultRenderKit")));

        return vals;
    }

    static private ProblemCatalogueIndex getIndex(
        final ProblemCatalogue catalogue,
        final String problemId)
    {
        return catalogue.getIndex("adfFacesConfigXml", problemId);
    }

    /**
     * Default ctor
     */
    public FacesConfigValidationDelegate()
    {
        // Every instance made with this constructor validates with the same static list built at
        // class load.
        super(new CompositeValidate(VALIDATORS));
    }

    /**
     * Constructor
     * @param validate
     * @param virtualComponentQuery
     * @param documentProvider
     */
    public FacesConfigValidationDelegate(
        final CompositeValidate validate,
        final AbstractVirtualComponentQuery virtualComponentQuery,
        final StructuredModelXMLDocumentProvider documentProvider)
    {
        // Lets callers supply their own composite and collaborators, e.g. one built from
        // createValidates with a different catalogue.
        super(validate, virtualComponentQuery, documentProvider);
    }

    /*------------------------------------------------------------ */
    /* validation implementation methods
    /*------------------------------------------------------------ */
    @Override
    public boolean isEnabled(final ValidationContext context)
    {
        final IResource resource = context.getResource();

        // Folders, projects and projects without the required facet version return false; the
        // IFile cast below relies on the FILE type check.
        if (resource.getType() == IResource.FILE &&
            context.isMinimumFacetInstalled("oracle.adf.web", "11.1.1"))
        {
            final IFile file = (IFile) resource;

            return isFacesConfigFile(file);
        }

        return false;
    }

    /**
     * @param file
     * @return true if the supplied file is a faces config file
     */
    private boolean isFacesConfigFile(
        final IFile file)
    {
        return isInWebRoot(file, new Path("WEB-INF/faces-config.xml")); //$NON-NLS-1$
    }
}
