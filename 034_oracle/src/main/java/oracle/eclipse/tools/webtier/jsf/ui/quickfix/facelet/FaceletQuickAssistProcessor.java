/*
 * Offers quick assists for Facelet pages at the caret. Reconciler annotations overlapping the
 * invocation range are checked first: an "Unknown tag" one on a prefixed element yields proposals
 * to declare that prefix for each tag library the page does not yet use. Separately, when the
 * caret is in an attribute, EL references to members missing from a JDT bean type yield proposals
 * to add a property or an action method. A literal URI attribute value yields proposals to move it
 * into a map-typed managed bean. Proposals edit the page DOM, the Java model, or the bean's
 * configuration model, and Java edits share the formatJava and edit helpers.
 */
package oracle.eclipse.tools.webtier.jsf.ui.quickfix.facelet;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.DocumentVariableQuery;
import oracle.eclipse.tools.application.common.services.variables.IFileVariablesCache;
import oracle.eclipse.tools.application.common.services.variables.JDTDataType;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariableQuery;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.jsf.ui.internal.Activator;
import oracle.eclipse.tools.webtier.jsf.ui.quickfix.AbstractCompletionProposal;
import oracle.eclipse.tools.webtier.jsf.variable.FacesExternalVariable;
import oracle.eclipse.tools.webtier.jsf.variable.NodeUtil;
import oracle.eclipse.tools.xml.model.emfbinding.ExtendedEcoreUtil;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContextFactory;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INodeReader;
import oracle.eclipse.tools.xml.model.metadata.TleiAccess;
import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypes;
import oracle.eclipse.tools.xml.model.service.IXMLMetadataContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.jface.text.quickassist.IQuickAssistInvocationContext;
import org.eclipse.jface.text.quickassist.IQuickAssistProcessor;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jst.jsf.common.internal.types.CompositeType;
import org.eclipse.jst.jsf.common.runtime.internal.view.model.common.Namespace;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IDOMContextResolver;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IStructuredDocumentContextResolverFactory;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IWorkspaceContextResolver;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory2;
import org.eclipse.jst.jsf.designtime.internal.view.model.ITagRegistry;
import org.eclipse.jst.jsf.facelet.core.internal.util.ViewUtil;
import org.eclipse.jst.jsf.metadataprocessors.IMetaDataEnabledFeature;
import org.eclipse.jst.jsf.metadataprocessors.features.ELIsNotValidException;
import org.eclipse.jst.jsf.metadataprocessors.features.IValidELValues;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.ui.internal.reconcile.TemporaryAnnotation;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Holds no state, so one instance serves every invocation; all filtering happens inside
 * computeQuickAssistProposals.
 */
@SuppressWarnings("restriction")
public class FaceletQuickAssistProcessor implements IQuickAssistProcessor
{

	public FaceletQuickAssistProcessor()
	{
	}

	/**
	 * No error message is reported; an empty proposal array is the only way this processor shows
	 * it has nothing to offer.
	 */
	public String getErrorMessage()
	{
		return null;
	}

	/**
	 * Accepts every annotation; relevance is decided later by position overlap and message text.
	 */
	public boolean canFix(Annotation annotation)
	{
		return true;
	}

	public boolean canAssist(IQuickAssistInvocationContext invocationContext)
	{
		return true;
	}

	/**
	 * Annotation-driven fixes come first in the result, then the caret-based assists; both lists
	 * are concatenated, so a namespace fix and bean proposals can appear together.
	 */
	public ICompletionProposal[] computeQuickAssistProposals(
			IQuickAssistInvocationContext invocationContext)
	{
		List<TemporaryAnnotation> relevant = getRelevant(invocationContext);
		List<ICompletionProposal> props = new ArrayList<ICompletionProposal>();
		// Skipping processAnnotations when nothing overlaps avoids building a structured document
		// context for it.
		if (!relevant.isEmpty())
		{
			props.addAll(processAnnotations(invocationContext, relevant));
		}
		
		props.addAll(addNonFixAssists(invocationContext));
		
		return props.toArray(new ICompletionProposal[0]);
	}

	/**
	 * Returns an empty list unless the caret resolves to an attribute node in a file that adapts
	 * to IDocument. Reference fixes are gathered first; the URI-to-map-bean check then runs on the
	 * same attribute, and its early return still carries any reference fixes already added.
	 */
	private Collection<? extends ICompletionProposal> addNonFixAssists(IQuickAssistInvocationContext invocationContext)
	{
		List<ICompletionProposal> props = new ArrayList<ICompletionProposal>();
		IStructuredDocumentContext context = createSDContext(invocationContext);

		if (context != null)
		{
			IDOMContextResolver domContextResolver = IStructuredDocumentContextResolverFactory.INSTANCE.getDOMContextResolver(context);
			
			if (domContextResolver != null)
			{
				Node node = domContextResolver.getNode();
				
				// Element or text nodes at the caret get no assists from this method.
				if (node instanceof Attr)
				{
					IDocument doc = getIDocument(context);
					
					if (doc != null)
					{
						IFileVariablesCache fileCache = 
							VariablesController.getInstance().getFileCache(doc.getFile(), true);
						Set<ValueReference> references = fileCache.getReferences();
						for (ValueReference ref : references)
						{
							// A null field marks the reference as unresolved; only unresolved,
							// undotted references covering the caret are offered fixes.
							DataType.Field field = ref.getField(context);
							if (field == null &&
								ref.getFieldName() != null &&
								ref.getLocation().contains(context.getDocumentPosition()) &&
								// don't handle property deref here
								ref.getFieldName().indexOf('.') < 0)
							{
								Variable variable = ref.getVariable();
								DataType type = variable.getType();
								if (type instanceof JDTDataType)
								{
									String fieldName = ref.getFieldName();
									// Second lookup directly on the JDT type; a null here means
									// the Java type has no member of that name, which is the case
									// that gets proposals.
									field = ((JDTDataType)type).getField(fieldName, context);
									
									if (field == null)
									{
										// see if there is MetaData providing type
										boolean isMethodSignature=false;
										// Stays java.lang.Object when no metadata exists, when the
										// lookup throws, or when the expected type is a method
										// signature.
										String typeString = "java.lang.Object"; //$NON-NLS-1$
										
										IXMLMetadataContext mdContext = 
											doc.getAdapter(IXMLMetadataContext.class);
										
										if (mdContext != null)
										{
											// Metadata is looked up by the owner element's and the
											// attribute's local names under one fixed tag-library
											// URI; only the first adapter returned is consulted.
											List<IMetaDataEnabledFeature> featureAdapters = 
												mdContext.getMetaDataFeature(IValidELValues.class, 
														"http://xmlns.oracle.com/adf/faces/rich", //$NON-NLS-1$
														((Attr)node).getOwnerElement().getLocalName(), 
														((Attr)node).getLocalName(), -1);
											
											if (featureAdapters != null && featureAdapters.size() > 0)
											{
												IValidELValues validValues = (IValidELValues) featureAdapters.get(0);
												try
												{
													CompositeType expectedRuntimeType = validValues.getExpectedRuntimeType();
													// A false first entry means the attribute expects a
													// method binding, so no field type is derived.
													// Otherwise the first signature is rendered in
													// source form, e.g. "Ljava.lang.String;" becomes
													// "java.lang.String".
													isMethodSignature = !expectedRuntimeType.getIsTypeSignature()[0];
													
													if (!isMethodSignature)
													{
														String sig = expectedRuntimeType.getSignatures()[0];
														typeString = Signature.toString(sig);
													}
												}
												catch (ELIsNotValidException e)
												{
													// Logged only; typeString keeps its default and the
													// proposals are still added.
													Activator.log(e);
												}
											}
										}
										
										// not found; offer quickfix
										props.add(new BeanPropertyProposal(((JDTDataType)type).getType(), ref.getFieldName(), true,
												typeString));
										// The read/write variant is added just before this
										// readonly one; both declare the field with the same
										// typeString.
										props.add(new BeanPropertyProposal(((JDTDataType)type).getType(), ref.getFieldName(), false,
												typeString));
										// The action-method proposal ignores the metadata type and
										// is offered alongside the two property proposals.
										props.add(new BeanMethodProposal(((JDTDataType)type).getType(), ref.getFieldName()));
									}
								}
							}
						}
						
						// check if attr value may be refactored to managed bean
						INamespaceContextFactory factory = doc.getAdapter(INamespaceContextFactory.class);
						// Independent of the reference loop: checks whether the attribute's
						// literal value can be moved into a map managed bean.
						if (factory != null)
						{
							INamespaceContext nsContext = factory.getNamespaceContext(doc.getFile());

							if (nsContext != null)
							{
								Node parentNode = ((Attr) node).getOwnerElement();
								String uri = nsContext.getNamespace(parentNode);
								EStructuralFeature feature;
								// The feature is resolved from the owner element's namespace URI,
								// its qualified name and the attribute name; null means the model
								// does not describe this attribute.
								feature = ExtendedEcoreUtil.INSTANCE.getFeature(
										uri, INodeReader.INSTANCE.getElementQName((Element) parentNode), INodeReader.INSTANCE.getAttributeName(node));

								if (feature != null)
								{
									// does this feature accept URI values?
									SubTypes subtype = TleiAccess.INSTANCE.getSubtype(doc, feature);
									// Only literal URIs qualify; a value containing "#{" is
									// already an EL expression. A null node value is excluded too.
									if (subtype == SubTypes.URI_SUBTYPE &&
											(((Attr) node).getNodeValue() != null && !((Attr) node).getNodeValue().contains("#{")))
									{
										props.addAll(addUriToMapBeanRefactors((Attr)node, context, doc));
										return props;
									}
								}
							}

						}
					}
				}
			}
		}
		
		return props;
	}

	/**
	 * Creates one proposal per variable visible at the caret that is a FacesExternalVariable whose
	 * data type is a map; variables with a null type are rejected. With no such variable the list
	 * is empty.
	 */
	private Collection<? extends ICompletionProposal> addUriToMapBeanRefactors(
			Attr node, IStructuredDocumentContext context, IDocument doc)
	{
		List<ICompletionProposal> props = new ArrayList<ICompletionProposal>();
		
		DocumentVariableQuery query = new DocumentVariableQuery(doc, context.getDocumentPosition());
		List<Variable> vars = query.findVariable(new VariableQuery.QueryMatcher() {

			@Override
			public boolean matches(Variable testMe)
			{
				if (testMe instanceof FacesExternalVariable)
				{
					if (testMe.getType() != null && testMe.getType().isMap())
					{
						return true;
					}
					else
					{
						return false;
					}
				}
				
				return false;
			}});

		for (Variable variable : vars)
		{
			props.add(new UriToMapBeanCompletionProposals(node, variable));
		}
		
		return props;
	}

	/**
	 * Get the document adapted from the context's file resource, if available
	 * 
	 * @param context
	 * @return the document, or null if the context has no file resource
	 */
	private IDocument getIDocument(IStructuredDocumentContext context)
	{
		// find IDocument
		IWorkspaceContextResolver wsResolver = IStructuredDocumentContextResolverFactory.INSTANCE.getWorkspaceContextResolver(context);
        // Folders and projects also give null, since only FILE resources are adapted to IDocument.
        if (wsResolver != null)
        {
            final IResource file = wsResolver.getResource();
            if (file != null && file.getType() == IResource.FILE)
            {
                return file.getAdapter(IDocument.class);
            }
        }
        return null;
	}

	/**
	 * Walks the overlapping annotations in iterator order and returns at the first "Unknown tag"
	 * annotation whose caret node is a prefixed element, so later annotations add nothing.
	 * Annotations with other text, or with a null text, are passed over.
	 */
	private List<? extends ICompletionProposal> processAnnotations(
			IQuickAssistInvocationContext invocationContext,
			List<TemporaryAnnotation> relevant)
	{
		for (TemporaryAnnotation anno : relevant)
		{
			String text = anno.getText();
			
			if (text != null)
			{
				// Matched by message substring, so this depends on the validator's wording.
				if (text.contains("Unknown tag")) //$NON-NLS-1$
				{
					IStructuredDocumentContext context = createSDContext(invocationContext);
					
					if (context != null)
					{
						IDOMContextResolver domContextResolver = IStructuredDocumentContextResolverFactory.INSTANCE.getDOMContextResolver(context);
					
						Document domDocument = domContextResolver.getDOMDocument();
						if (domDocument != null)
						{
							Element documentElement = domDocument.getDocumentElement();
							Node node = domContextResolver.getNode();
							
							// The declaration goes on the root element, which must be an
							// IDOMElement; the caret node must be an element with a prefix, such
							// as "x" in <x:foo>.
							if (documentElement instanceof IDOMElement &&
								node instanceof Element)
							{
								String prefix = ((Element)node).getPrefix();
								if (prefix != null)
								{
									return getCompletionsForPrefix(context, (IDOMElement)documentElement, prefix);
								}
							}
						}
					}
				}
			}
		}

		return Collections.<ICompletionProposal>emptyList();
	}

	/**
	 * Create a structured document context at the invocation offset.
	 * 
	 * @param invocationContext
	 * @return a structured document context at the position affected by the current context
	 */
	private IStructuredDocumentContext createSDContext(
			IQuickAssistInvocationContext invocationContext)
	{
		// Returns null when no context exists at the offset; both callers check for that.
		IStructuredDocumentContext context = IStructuredDocumentContextFactory2.INSTANCE
						.getContext(invocationContext.getSourceViewer(), invocationContext.getOffset());
		return context;
	}

	/**
	 * Proposes binding the unknown prefix to each tag library in the project's HTML tag registry
	 * whose URI the document has not declared yet. Returns an empty list when no workspace
	 * resolver, project or registry is available.
	 */
	private List<PrefixCompletionProposal> getCompletionsForPrefix(
			IStructuredDocumentContext context, IDOMElement documentElement,
			String prefix)
	{
		IWorkspaceContextResolver workspaceContextResolver = IStructuredDocumentContextResolverFactory.INSTANCE.getWorkspaceContextResolver(context);
		
		if (workspaceContextResolver != null)
		{
			IProject project = workspaceContextResolver.getProject();
			
			if (project != null)
			{
				ITagRegistry tagRegistry = ViewUtil.getHtmlTagRegistry(project);
				
				if (tagRegistry != null)
				{
					// Capacity is the total library count, an upper bound since used URIs are
					// skipped.
					List<PrefixCompletionProposal> props = new ArrayList<PrefixCompletionProposal>(tagRegistry.getAllTagLibraries().size());
					// Maps the prefixes declared in the document to their entries; only the
					// entries' URIs are compared below.
					Map<String, ViewUtil.PrefixEntry> alreadyUsed = ViewUtil.getDocumentNamespaces(documentElement.getOwnerDocument());
					
					for (Namespace ns : tagRegistry.getAllTagLibraries())
					{
						// don't propose a prefix to a URI already used
						if (!alreadyUsed(alreadyUsed, ns.getNSUri()))
						{
							PrefixCompletionProposal prop = new PrefixCompletionProposal(documentElement, prefix, ns.getNSUri());
							props.add(prop);
						}
					}
					
					if (!props.isEmpty())
					{
						// Moves preferred proposals ahead of the rest, and Collections.sort is
						// stable, so the others keep registry order. All proposals share the same
						// prefix, so with "h" only those bound to the JSF HTML URI rise to the
						// front.
						Collections.sort(props, new Comparator<PrefixCompletionProposal>(){

							@Override
							public int compare(PrefixCompletionProposal o1,
									PrefixCompletionProposal o2)
							{
								if (o1.isPreferred())
								{
									return -1;
								}
								if (o2.isPreferred())
								{
									return 1;
								}
								return 0;
							}});
					}
					
					return props;
				}
			}
		}
		
		return Collections.<PrefixCompletionProposal>emptyList();
	}

	/**
	 * Scans every declared entry and compares URIs with equals; the prefix keys are ignored, so a
	 * URI bound under any prefix counts as used.
	 */
	private boolean alreadyUsed(Map<String, ViewUtil.PrefixEntry> alreadyUsed, String nsUri)
	{
		for (Map.Entry<String, ViewUtil.PrefixEntry> entry : alreadyUsed.entrySet())
		{
			if (entry.getValue().getUri().equals(nsUri))
			{
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Keeps only TemporaryAnnotation instances whose position overlaps the invocation range; other
	 * annotation kinds are ignored. With a zero-length caret, Position.overlapsWith counts it when
	 * it falls from the annotation start up to, but not including, its end.
	 */
	private List<TemporaryAnnotation> getRelevant(
			IQuickAssistInvocationContext invocationContext)
	{
		List<TemporaryAnnotation> relevant = new ArrayList<TemporaryAnnotation>(3);
		IAnnotationModel annotationModel = invocationContext.getSourceViewer().getAnnotationModel();
		Iterator annotationIterator = annotationModel.getAnnotationIterator();
		
		while (annotationIterator.hasNext())
		{
			Object next = annotationIterator.next();
			if (next instanceof TemporaryAnnotation)
			{
				TemporaryAnnotation tanno = (TemporaryAnnotation)next;
				if (tanno.getPosition().overlapsWith(invocationContext.getOffset(),
						invocationContext.getLength()))
				{
					relevant.add(tanno);
				}
			}
		}
		return relevant;
	}
	
	/**
	 * Declares a namespace prefix on the root element through the DOM node itself, not through the
	 * text document passed to apply.
	 */
	private static class PrefixCompletionProposal implements ICompletionProposal
	{

		private final IDOMElement targetElement;
		private final String prefix;
		private final String ns;
		/**
		 * Set by apply and read by getSelection; null until apply has run.
		 */
		private Attr newAttr;

		public PrefixCompletionProposal(IDOMElement targetElement, String prefix,
				String ns)
		{
			this.targetElement = targetElement;
			this.prefix = prefix;
			this.ns = ns;
		}
		/**
		 * True only for six conventional prefixes paired with the URI usually bound to them; e.g.
		 * "f" with the JSF core URI is preferred, "f" with any other URI is not.
		 */
		public boolean isPreferred()
		{
			// determine whether this is one of the "common" prefixes
			if ("f".equals(prefix)) //$NON-NLS-1$
			{
				return "http://java.sun.com/jsf/core".equals(ns); //$NON-NLS-1$
			}
			else if ("h".equals(prefix)) //$NON-NLS-1$
			{
				return "http://java.sun.com/jsf/html".equals(ns); //$NON-NLS-1$
			}
			else if ("ui".equals(prefix)) //$NON-NLS-1$
			{
				return "http://java.sun.com/jsf/facelets".equals(ns); //$NON-NLS-1$
			}
			else if ("af".equals(prefix)) //$NON-NLS-1$
			{
				return "http://xmlns.oracle.com/adf/faces/rich".equals(ns); //$NON-NLS-1$
			}
			else if ("c".equals(prefix)) //$NON-NLS-1$
			{
				return "http://java.sun.com/jsp/jstl/core".equals(ns); //$NON-NLS-1$
			}
			else if ("fn".equals(prefix)) //$NON-NLS-1$
			{
				return "http://java.sun.com/jsp/jstl/functions".equals(ns); //$NON-NLS-1$
			}
			
			return false;
		}
		
		public void apply(org.eclipse.jface.text.IDocument document)
		{
			// For prefix "x" this writes xmlns:x with the library URI; setAttribute replaces an
			// existing attribute of that name.
			String attrName = String.format("xmlns:%s", prefix); //$NON-NLS-1$
			targetElement.setAttribute(attrName, ns);
			// Kept so getSelection can highlight the attribute just added.
			newAttr = targetElement.getAttributeNode(attrName);
		}

		public Point getSelection(org.eclipse.jface.text.IDocument document)
		{
			if (newAttr instanceof IDOMAttr)
			{
				// Selects the whole new attribute from its start offset over its length; returning
				// null leaves the selection unchanged.
				return new Point(((IDOMAttr)newAttr).getStartOffset(), ((IDOMAttr)newAttr).getLength());
			}
			
			return null;
		}

		public String getAdditionalProposalInfo()
		{
			return String.format("Add new prefix %s the refers to library namespace %s", prefix, ns); //$NON-NLS-1$
		}

		public String getDisplayString()
		{
			return String.format("Add namespace %s", ns); //$NON-NLS-1$
		}

		public Image getImage()
		{
			return null;
		}

		public IContextInformation getContextInformation()
		{
			return null;
		}
	}

	/**
	 * Replaces a literal URI attribute value with an EL expression into a map managed bean and
	 * adds the matching key/value entry to the bean's declaration. The variable's name and
	 * definition location are captured at construction and used by apply.
	 */
	public static class UriToMapBeanCompletionProposals implements ICompletionProposal
	{
		
		private final ResourceLocation variableDeclLocation;
		private final Attr node;
		private final String varName;

		public UriToMapBeanCompletionProposals(Attr node, Variable var)
		{
			this.varName = var.getName();
			this.variableDeclLocation = var.getDefinitionLocation();
			this.node = node;
		}

		public void apply(org.eclipse.jface.text.IDocument document)
		{
			// add the key value pair to the variable location
			String uri = node.getValue();
			
			// The map key is the last path segment of the URI with dots and other non-identifier
			// characters turned into underscores, and one put before a leading digit, so
			// "pages/my-page.jsf" gives the key "my_page_jsf" and the EL "#{var.my_page_jsf}". A URI
			// with no segments would give a null last segment here.
			String fieldName = new Path(uri).lastSegment().replaceAll("\\W|^(?=\\d)", "_"); //$NON-NLS-1$ //$NON-NLS-2$
			
			// Writes the map entry in the declaring file before the attribute is rewritten;
			// addMapEntry reports no outcome, so the rewrite happens whenever this line is
			// reached.
			addMapEntry(fieldName, uri);
			
			String elExprStr = String.format("#{%s.%s}", varName, fieldName); //$NON-NLS-1$
			node.setNodeValue(elExprStr);
		}

		/**
		 * Opens the declaring file's structured model for edit and locates the node at the
		 * variable's definition offset. If it is a managed-bean element, a map-entry is appended
		 * under its first map-entries element, which is created when absent. The model is saved
		 * and released in finally whenever it was obtained, so each getModelForEdit is paired with
		 * releaseFromEdit even after a logged exception.
		 */
		private void addMapEntry(String key, String value)
		{
			IResource resource = variableDeclLocation.getResource();
			Range range = variableDeclLocation.getRange();
			
			IStructuredModel model = null;
			try
			{
				// Assumes the definition resource is an IFile; the model returned here must be
				// released, which finally does.
				model = StructuredModelManager.getModelManager().getModelForEdit((IFile)resource);
				
				if (model != null)
				{
					IStructuredDocument structuredDocument = model.getStructuredDocument();
					IStructuredDocumentContext context = IStructuredDocumentContextFactory2.INSTANCE.getContext(structuredDocument, range.getOffset());
					
					if (context != null)
					{
						IDOMContextResolver domContextResolver = IStructuredDocumentContextResolverFactory.INSTANCE.getDOMContextResolver(context);
						if (domContextResolver != null)
						{
							Node varDeclNode = domContextResolver.getNode();
							
							if (varDeclNode instanceof Element)
							{
								String nodeName = ((Element)varDeclNode).getNodeName();
								if ("managed-bean".equals(nodeName)) //$NON-NLS-1$
								{
									// getElementsByTagName searches all descendants, not just
									// direct children, in document order.
									NodeList mapEntries = ((Element)varDeclNode).getElementsByTagName("map-entries"); //$NON-NLS-1$
									if (mapEntries.getLength() == 0)
									{
										Element elem = varDeclNode.getOwnerDocument().createElement("map-entries"); //$NON-NLS-1$
										((Element)varDeclNode).appendChild(elem);
										
										// Queried again so the list is known to hold the new
										// element and item(0) below is not null.
										mapEntries = ((Element)varDeclNode).getElementsByTagName("map-entries"); //$NON-NLS-1$
									}
									
									// check to see if uri exists
									for (int i =0; i < mapEntries.getLength(); i++)
									{
										Node item = mapEntries.item(i);
										if (item instanceof Element)
										{
											if ("map-entries".equals(item.getNodeName())) //$NON-NLS-1$
											{
												NodeList mapEntriesNodes = ((Element)item).getChildNodes();
												for (int j = 0; j < mapEntriesNodes.getLength(); j++)
												{
													Node childNode = mapEntriesNodes.item(j);

													if (childNode instanceof Element)
													{
														if ("map-entry".equals(childNode.getNodeName())) //$NON-NLS-1$
														{
															NodeList mapEntryNodes = ((Element)childNode).getChildNodes();
															for (int k = 0; k < mapEntryNodes.getLength(); k++)
															{
																Node mapEntryNode = mapEntryNodes.item(k);
																
																if (mapEntryNode instanceof Element)
																{
																	if ("value".equals(mapEntryNode.getNodeName())) //$NON-NLS-1$
																	{
																		String nodeText = NodeUtil.getNodeText(mapEntryNode);
																		if (value.equals(nodeText))
																		{
																			return;
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
									
									// The new entry has the shape
									// <map-entry><key>key</key><value>uri</value></map-entry> and
									// goes under the first map-entries found.
									Element mapEntry = varDeclNode.getOwnerDocument().createElement("map-entry"); //$NON-NLS-1$
									Element keyEntry = varDeclNode.getOwnerDocument().createElement("key"); //$NON-NLS-1$
									Text keyEntryText = varDeclNode.getOwnerDocument().createTextNode(key);
									keyEntry.appendChild(keyEntryText);
									mapEntry.appendChild(keyEntry);
									
									Element valueEntry = varDeclNode.getOwnerDocument().createElement("value"); //$NON-NLS-1$
									Text valEntryText = varDeclNode.getOwnerDocument().createTextNode(value);
									valueEntry.appendChild(valEntryText);
									mapEntry.appendChild(valueEntry);
									
									mapEntries.item(0).appendChild(mapEntry);
								}
							}
						}
					}
				}
			}
			catch (IOException e)
			{
				Activator.log(e);
			}
			catch (CoreException e)
			{
				Activator.log(e);
			}
			finally
			{
				if (model != null)
				{
					try
					{
						model.save();
					}
					catch (UnsupportedEncodingException e)
					{
						Activator.log(e);
					}
					catch (IOException e)
					{
						Activator.log(e);
					}
					catch (CoreException e)
					{
						Activator.log(e);
					}
					// Runs even when save throws, since every save exception is caught and logged
					// above.
					model.releaseFromEdit();
				}
			}
		}

		public Point getSelection(org.eclipse.jface.text.IDocument document)
		{
			return null;
		}

		public String getAdditionalProposalInfo()
		{
			return null;
		}

		public String getDisplayString()
		{
			return String.format("Refactor uri to bean in %s", varName); //$NON-NLS-1$
		}

		public Image getImage()
		{
			return null;
		}

		public IContextInformation getContextInformation()
		{
			return null;
		}
		
	}

	/**
	 * Adds a private field and a getter to the JDT type, plus a setter when includeSetter is true,
	 * then opens the getter in the Java editor and formats it. The label reads e.g. "Add bean
	 * property name read/write".
	 */
	private static class BeanPropertyProposal extends AbstractCompletionProposal
	{
		private IType type;
		private String propName;
		private boolean includeSetter;
		private String typeString;

		public BeanPropertyProposal(IType type, String propName,
				boolean includeSetter, String typeString)
		{
			super(String.format("Add bean property %s%s", propName, includeSetter?" read/write":" readonly"));  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
			this.type = type;
			this.propName = propName;
			this.includeSetter = includeSetter;
			// A null typeString falls back to java.lang.Object, matching the caller's default.
			this.typeString = typeString!=null?typeString:"java.lang.Object"; //$NON-NLS-1$
		}

		@Override
		public void apply(org.eclipse.jface.text.IDocument document)
		{
			try
			{
				// A null sibling appends the member at the end of the type; with force false a
				// name collision throws JavaModelException, and the getter and setter are then not
				// created.
				type.createField(String.format(
						"private %s %s;",  //$NON-NLS-1$
						typeString, 
						propName), null, false, null);
				// Only the first character is capitalized, e.g. propName "userName" with
				// typeString "java.lang.String" gives "public java.lang.String getUserName() {
				// return this.userName; }". charAt(0) requires a non-empty propName.
				IMethod getterMethod = type.createMethod(String.format(
						"public %s get%s%s() { return this.%s; }",  //$NON-NLS-1$
						typeString,
						Character.toUpperCase(propName.charAt(0)),
						propName.substring(1),
						propName), null, false, null);
				
				if (includeSetter)
				{
					type.createMethod(String.format(
							"public void set%s%s(%s %s) { this.%s = %s; }", //$NON-NLS-1$
							Character.toUpperCase(propName.charAt(0)),
							propName.substring(1),
							typeString,
							propName,
							propName,
							propName), null, false, null);
				}
				
				// Opening the getter reveals the new code in the Java editor.
				IEditorPart editor = JavaUI.openInEditor(getterMethod);
				
		        formatJava(type.getJavaProject().getProject(), getterMethod, editor);		        
			}
			catch (JavaModelException e)
			{
				e.printStackTrace();
			}
			catch (PartInitException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Adds an empty public no-argument void method named after the EL field, e.g. "submit" gives
	 * "public void submit() { }", then opens it and formats it.
	 */
	private static class BeanMethodProposal extends AbstractCompletionProposal
	{
		private IType type;
		private String fieldName;

		public BeanMethodProposal(IType type, String fieldName)
		{
			super(String.format("Add action method %s", fieldName)); //$NON-NLS-1$
			this.type = type;
			this.fieldName = fieldName;
		}

		@Override
		public void apply(org.eclipse.jface.text.IDocument document)
		{
			try
			{
				String bareSource = String.format("public void %s() { }", fieldName); //$NON-NLS-1$
				IMethod createMethod = type.createMethod(bareSource, 
						null, false, null);
				
				IEditorPart editor = JavaUI.openInEditor(createMethod);
				
		        formatJava(type.getJavaProject().getProject(), createMethod, editor);
			}
			catch (JavaModelException e)
			{
				e.printStackTrace();
			}
			catch (PartInitException e)
			{
				e.printStackTrace();
			}
			catch (MalformedTreeException e)
			{
				e.printStackTrace();
			}
		}
	}

	
	/**
	 * Platform line separator, or "\n" when the property is unset; passed to the formatter.
	 */
	private static final String LINE_DELIMITER = System.getProperty("line.separator", "\n"); //$NON-NLS-1$ //$NON-NLS-2$
	
	/**
	 * Formats the method source as class-body declarations using the project's JDT options; with
	 * null options the formatter uses JavaCore defaults. The resulting edit is applied to a new
	 * Document built from that source text.
	 */
	private static void formatJava(IProject project, IMethod method,
			IEditorPart editorPart) throws JavaModelException
	{
		IJavaProject javaProject = JavaCore.create(project);
		Map options = null;
		if (javaProject != null)
		{
			options = javaProject.getOptions(true);
		}
		// textually format source
		TextEdit edit = ToolFactory.createCodeFormatter(options).format(
		        CodeFormatter.K_CLASS_BODY_DECLARATIONS, method.getSource(), 0,
		        method.getSource().length(), 0, LINE_DELIMITER);
		org.eclipse.jface.text.IDocument document = new org.eclipse.jface.text.Document(
		        method.getSource());
		if (document != null)
		{
		    edit(document, edit);
		}
	}
	
    /**
     * A null edit, which the formatter returns when it cannot handle the source, leaves doc
     * untouched. UPDATE_REGIONS makes the edit's regions follow the applied changes. Errors are
     * printed, not rethrown.
     */
    private static void edit(final org.eclipse.jface.text.IDocument doc, TextEdit edit)
    {
        if (edit == null)
        {
            return;
        }
        
        try
        {
            edit.apply(doc, TextEdit.UPDATE_REGIONS);
        }
        catch (MalformedTreeException mte)
        {
            mte.printStackTrace();
        }
        catch (BadLocationException ble)
        {
            ble.printStackTrace();
        }
    }
}
