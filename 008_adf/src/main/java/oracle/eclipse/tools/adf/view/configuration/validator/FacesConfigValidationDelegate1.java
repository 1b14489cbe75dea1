/*
 * Validates faces-config.xml files whose root element is in the java.sun.com Java EE namespace or
 * in no namespace. The only check is that a default render kit id is present. The static block
 * builds the validator list once per class load from the shared problem catalogue, and only when
 * an Eclipse extension registry exists. isEnabled gates each resource by type, ADF facet version,
 * location and root namespace; the inherited validate then runs the list. The namespace is found
 * by streaming the file only as far as its first start tag.
 */
package oracle.eclipse.tools.adf.view.configuration.validator;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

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
 * faces-config validation delegate for the java.sun.com Java EE namespace
 */
@SuppressWarnings("restriction")
public class FacesConfigValidationDelegate1 extends AbstractAdfValidationDelegate {


	protected static final String NAMESPACE_URI =
			"http://java.sun.com/xml/ns/javaee"; //$NON-NLS-1$
	private static final List<Validate> VALIDATORS;

	static 
	{
		// Is this running in Eclipse? Avoids exceptions in unit tests.
		List<Validate> validates = Collections.emptyList();
		// Without a registry, validates stays the empty list, so a delegate built with the default
		// constructor reports nothing.
		if(Platform.getExtensionRegistry() != null) 
		{
			validates = createValidates(ProblemCatalogueInstance.getInstance());
		}
		VALIDATORS = Collections.unmodifiableList(validates);
	}

	/**
	 * Pairs the expression from createDefaultRenderKitIdPresent, built for this class's namespace,
	 * with the catalogue index of the missing-render-kit problem. Because the catalogue is a
	 * parameter, any catalogue can supply the index.
	 */
	protected static List<Validate> createValidates(final ProblemCatalogue catalogue) 
	{
		FacesConfigExpressionBuilderFactory fbuilderFactory=
				new FacesConfigExpressionBuilderFactory(NAMESPACE_URI);
		
		List<Validate> validates = new ArrayList<Validate>();
		validates.add(
				new ValidateRequiredBlock(
					fbuilderFactory.createDefaultRenderKitIdPresent(), 
					getIndex(catalogue, 
							FacesConfigProblemFactory.VALIDATION_ID_MISSING_RICH_FACES_DEFAULT_RENDER_KIT)));
	
		return validates;
	}

	private static ProblemCatalogueIndex getIndex(
			final ProblemCatalogue catalogue, final String validationId) 
	{
		// The lookup always uses the faces-config source id, so only problems registered by
		// FacesConfigProblemFactory can match.
		return catalogue.getIndex(FacesConfigProblemFactory.VALIDATION_SRC_ID_ADF_FACES_CONFIG_XML,
				validationId);
	}
	
	/**
	 * Construct a validation delegate
	 */
	public FacesConfigValidationDelegate1() {
		// Uses the class-wide VALIDATORS, so every default instance shares the same checks.
		super(new CompositeValidate(VALIDATORS));
	}

	/**
	 * Lets callers supply their own validator, component query and document provider instead of
	 * the defaults.
	 */
	public FacesConfigValidationDelegate1(final CompositeValidate compositeValidate,
			AbstractVirtualComponentQuery mockVirtualComponentQuery,
			StructuredModelXMLDocumentProvider provider) 
	{
		super(compositeValidate,mockVirtualComponentQuery,provider);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isEnabled(final ValidationContext context) 
	{
		IResource resource = context.getResource();

		// no need to validate if the given ADF facet version is less than "11.1.1"
		
		if (resource.getType()!=IResource.FILE || 
			!context.isMinimumFacetInstalled("oracle.adf.web", "11.1.1"))//$NON-NLS-1$//$NON-NLS-2$
			return false;
		
		IFile file=(IFile) resource;

		// only validate faces-config.xml under the web root
		if (!isFacesConfigFile(file))
		{
			return false;
		}

		// A null or empty namespace enables this delegate. Null covers a missing file, a read
		// failure and a parse failure, so an unreadable faces-config.xml is validated here, while
		// FacesConfigValidationDelegate2 returns false for it.
		String fileNSURI=getNamespaceURI(file);
		if (fileNSURI==null || fileNSURI.isEmpty())
			return true;
			
		if (fileNSURI!=null)
			return fileNSURI.equals(NAMESPACE_URI);
		
		return false;
	}
	
	private boolean isFacesConfigFile(final IFile file)
	{
		return isInWebRoot(file, new Path("WEB-INF/faces-config.xml")); //$NON-NLS-1$
	}
	
	/**
	 * Returns the namespace of the root element, or null when the file is null, inaccessible or
	 * throws while being read or parsed. External entity support is switched off before the reader
	 * is created.
	 */
	private String getNamespaceURI(final IFile file) 
	{
		String namespaceURI=null;
		if (file!=null && file.isAccessible())
		{
			// try-with-resources closes the content stream on both the normal path and the
			// exception path.
			try (final InputStream in=file.getContents())
			{
				XMLInputFactory factory = XMLInputFactory.newFactory();
				factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
				XMLStreamReader reader=factory.createXMLStreamReader(in);
	            // nextTag skips whitespace, comments and processing instructions up to the first
	            // start element. A DOCTYPE before the root makes it throw, so such a file yields
	            // null.
	            reader.nextTag();
	            namespaceURI=reader.getNamespaceURI();
			}
			catch (Exception e)
			{
				//ignore it
			}
		}
		return namespaceURI;
	}
}
