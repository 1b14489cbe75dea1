/*
 * Turns a variable dropped from the palette into an EMF element for insertion into a page.
 * doCustomization must run first. It stores the file and position, rejects group, unknown and
 * page-scope binding tags, then builds the root element, either from a wizard when one can be
 * shown or from the first field generator that yields a fragment. getCustomizationAdapter then
 * reads the stored root element to supply tag name, namespace URI and default prefix overrides.
 * setContext must be called before doCustomization for its drop context to reach the generators.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.application.common.services.documentservices.IDocumentContentProvider;
import oracle.eclipse.tools.application.common.services.techextservices.DocumentBinderContext;
import oracle.eclipse.tools.application.common.services.techextservices.FieldsGenerator;
import oracle.eclipse.tools.application.common.services.techextservices.IFieldsGeneratorContextSetter;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.techextservices.IDocumentBinderContext;
import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.internal.wizard.VariableTagDropWizard;
import oracle.eclipse.tools.webtier.ui.tagdrop.ItemOverridingDropCustomizer;
import oracle.eclipse.tools.webtier.ui.tagdrop.OEPECustomizationDataImpl;
import oracle.eclipse.tools.xml.model.emfbinding.ExtendedEcoreUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jst.jsf.common.dom.TagIdentifier;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataDomainContext;
import org.eclipse.jst.jsf.common.metadata.internal.TraitValueHelper;
import org.eclipse.jst.jsf.common.metadata.query.internal.IMetaDataQuery;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryContextFactory;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryFactory;
import org.eclipse.jst.pagedesigner.dom.IDOMPosition;
import org.eclipse.jst.pagedesigner.itemcreation.ITagDropOverrider;
import org.eclipse.jst.pagedesigner.itemcreation.customizer.CustomizationDataImpl;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * Drop customizer that uses the first available wizard to get user input for
 * the object drop.
 * If there is no wizard, the field generators chosen by the document
 * content provider will be used to create a default element. The first
 * generator that yields a fragment is used.
 *
 */
@SuppressWarnings("restriction")
public class VariablesDropCustomizer extends ItemOverridingDropCustomizer {

	/**
	 * Matched with startsWith against the tag name, so any name with this prefix counts.
	 */
	private static final String BINDINGS = "bindings##PAGE_SCOPE";
	private static final String PAGE_VARIABLES = "PageVariables";
	private IFile _file;
	/**
	 * Null until doCustomization produces an element, and also null after a cancelled drop.
	 */
	private EObject _rootEObject;
	private TagIdentifier _tagId;
	private IDOMPosition _position;
	private IDataPaletteDropContext _context;

	public VariablesDropCustomizer(TagIdentifier tagId) {

		_tagId = tagId;
	}

	public IStatus doCustomization(IFile file, IDOMPosition position) {
		_file = file;
		_position = position;
		// groups, unknown tags and ADF bindings are not dropped
		if(_tagId.getTagName().equals("_VariableGroup_")
				|| _tagId.getTagName().equals("_Unknown_") || isAdfBinding()){
			// Returned before any document lookup, so no wizard or dialog is shown for these tags.
			return Status.CANCEL_STATUS;
		}
		_rootEObject = getVariableEObject(_tagId, _file);
		// OK only when a wizard or generator produced an element.
		return (_rootEObject != null) ? Status.OK_STATUS : Status.CANCEL_STATUS;
	}
	
	/**
	 * Checks if the input tagId represents an ADF binding
	 * 
	 * @return true if the component comes from ADF, false otherwise
	 */
	private boolean isAdfBinding(){
		// Both parts are required. A name "bindings##PAGE_SCOPE.x" with URI "PageVariables" is a
		// binding; the same name under any other URI is not.
		if(_tagId.getTagName().startsWith(BINDINGS) 
				&& PAGE_VARIABLES.equals(_tagId.getUri())){
			return true;
		}
		return false;
	}

	private EObject getVariableEObject(TagIdentifier tagId, IFile file) {
		// a wizard may be output, or a default element generated for 1 object

		IDocument doc = file.getAdapter(IDocument.class);
		// Without the file's document, nothing can be built and the drop is cancelled.
		if (doc == null) {
			return null;
		}
		IDocumentContentProvider prov = doc.getAdapter(IDocumentContentProvider.class);
		// The content provider supplies both the wizard input and the field generators.
		if (prov == null) {
			return null;
		}

		// Passes the stored field, which doCustomization sets before reaching here.
		final VariableTagDropWizard wizard = createWizard(doc, tagId, prov, _position);

		// The wizard takes precedence; the default element is built only when the wizard cannot be
		// shown.
		if (wizard.canDisplayWizard()) {
			final IWorkbench workbench = PlatformUI.getWorkbench();
			wizard.init(workbench, new StructuredSelection(file));

			// Copied to a final local so the anonymous dialog subclass can attach it.
			final String _helpId = wizard.getHelpId();
			WizardDialog dialog = new WizardDialog( workbench.getActiveWorkbenchWindow().getShell(), wizard )
			{
				@Override
				protected void configureShell(Shell shell) {
					super.configureShell(shell);
					// Help is attached after the default shell setup has run.
					PlatformUI.getWorkbench().getHelpSystem().setHelp( shell, _helpId );
				}
			};
			// Returns when the dialog closes.
			int result = dialog.open();
			final EObject rootObject = wizard.getRootObject();


			// Finishing the wizard without a root object cancels the drop, just as pressing Cancel
			// does.
			if (Window.CANCEL == result || rootObject == null)
			{
				return null;
			}
			return rootObject;
		}
		return createDefaultTagForVariable(doc, tagId, prov);
	}

	private EObject createDefaultTagForVariable(IDocument doc, TagIdentifier tagId, 
			IDocumentContentProvider prov) {
		// Resolves the dropped tag back to its value reference in the document's file.
		ValueReference valRef = VariableIdentifierHelper.getValueReference(tagId, doc.getFile());

		List<FieldsGenerator> generators = prov.getFieldGenerators(valRef);
		// Generators are tried in the provider's order, and the first non-null fragment wins.
		if(generators.size() > 0){
			for(int i=0; i<generators.size(); i++){
				FieldsGenerator gen = generators.get(i);
				// Only generators that implement the setter receive the binder context. That
				// context is null when setContext was never called.
				if(gen instanceof IFieldsGeneratorContextSetter){
					((IFieldsGeneratorContextSetter)gen).setContext(getDocumentBinderContext(_context));
				}
				// Each generator gets a fresh one-element list holding just the dropped reference.
				List<ValueReference> fields = new ArrayList<ValueReference>();
				fields.add(valRef);
				gen.setFields(fields);
				EObject fragment = gen.getFragment();
				if(fragment != null){				
					return fragment;
				}
			}
		}
		// Reached when there are no generators or all of them return null. The user is informed,
		// and the drop is cancelled.
		MessageDialog.openInformation(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), 
				Messages.VariablesElementEditFactory_noAvailableGeneratorsDialogTitle, 
				Messages.VariablesElementEditFactory_noAvailableGeneratorsMessage);
		// if no valid generator for the variable was returned...
		return null;
	}
	
    private IDocumentBinderContext getDocumentBinderContext(
			IDataPaletteDropContext dropContext) {
    	// No drop context means the generators get no binder context.
    	if(dropContext == null){
    		return null;
    	}
		// gather context data
		DocumentBinderContext context = new DocumentBinderContext();
		boolean addPrefix = false;
		IDataPaletteDropContext.Scope beanScope = dropContext.getScope();
		
		// ADD_PREFIX becomes "true" only for MANAGED_BEAN_SCOPED. Every other scope, including
		// null, gives "false".
		addPrefix = IDataPaletteDropContext.Scope.MANAGED_BEAN_SCOPED  == beanScope;
		
		context.put(IDocumentBinderContext.Key.ADD_PREFIX, Boolean.toString(addPrefix));
		
		return context;
	}

	private VariableTagDropWizard createWizard(IDocument doc, TagIdentifier tagId, IDocumentContentProvider prov, IDOMPosition position) {

		return new VariableTagDropWizard(doc, tagId, prov, position);
	}



	public CustomizationAdapter getCustomizationAdapter() {
		// Built from the fields set by doCustomization, so this must be called after it.
		CustomizationDataImpl custData = new OEPECustomizationDataImpl(_tagId, _file, _rootEObject, _position);

		return new CustomizationAdapter(custData, new ITagDropOverrider() {
			// Token reported in place of the JSP namespace URI.
			private static final String JSP11 = "jsp11";

			public String getTagNameOverride() {
				// Both overrides are null when no element was built. With the JSP namespace, a
				// root node named "include" becomes "jsp:include".
				if (_rootEObject != null)
				{
					if (getUriOverride().equalsIgnoreCase(JSP11))
					{
						// return the jsp:name
						return "jsp:"+ExtendedEcoreUtil.INSTANCE.getNodeName(_rootEObject.eClass());
					}				
					return ExtendedEcoreUtil.INSTANCE.getNodeName(_rootEObject.eClass());
				}
				return null;
			}

			public String getUriOverride() {
				if (_rootEObject != null)
				{
					// Namespace of the root element's EClass; the JSP URI is mapped to the jsp11
					// token.
					String nsURI = ExtendedEcoreUtil.INSTANCE.getNamespaceUri(_rootEObject.eClass());

					if (nsURI.equals("http://java.sun.com/JSP/Page"))
					{
						// return the jsp11 token instead
						return JSP11;
					}
					return nsURI;
				}
				return null;
			}

			public String getDefaultPrefixOverride() {
				// Looks up the taglib metadata model for the overridden URI in the file's context
				// and reads its "default-prefix" trait.
				IMetaDataDomainContext mdContext = MetaDataQueryContextFactory.
				getInstance().createTaglibDomainModelContext(_file);
				IMetaDataQuery query = MetaDataQueryFactory.getInstance().createQuery(mdContext);

				Model model = query.getQueryHelper().getModel(getUriOverride());

				if (model != null)
				{
					Trait t = query.getQueryHelper().getTrait(model, "default-prefix");
					if (t != null)
					{
						String prefix = TraitValueHelper.getValueAsString(t);
						// A missing or empty trait value yields null, leaving the prefix choice to
						// the caller.
						if (prefix != null && !prefix.equals(""))
						{
							return prefix;
						}
					}
				}
				return null;
			}
		});
	}
	
	/**
	 * The parameter shadows the field. The stored context is read only when default generators
	 * run.
	 */
	public void setContext(IDataPaletteDropContext _context) {
		this._context = _context;
	}
	
}
