package oracle.eclipse.tools.webtier.ui.tagdrop;

import java.util.ArrayList;
import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jst.jsf.common.dom.TagIdentifier;
import org.eclipse.jst.jsf.core.internal.tld.TagIdentifierFactory;
import org.eclipse.jst.pagedesigner.dom.IDOMPosition;
import org.eclipse.jst.pagedesigner.elementedit.AbstractElementEdit;
import org.eclipse.jst.pagedesigner.elementedit.IElementEdit;
import org.eclipse.jst.pagedesigner.itemcreation.ITagCreator;
import org.eclipse.jst.pagedesigner.itemcreation.customizer.AbstractDropCustomizer;
import org.eclipse.jst.pagedesigner.itemcreation.customizer.IDropCustomizer;
import org.eclipse.jst.pagedesigner.parts.ElementEditPart;
import org.eclipse.jst.pagedesigner.parts.NodeEditPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Element;

/**
 * Class that adds tag drop "micro-wizard" capabilities to an EMF tag drop
 */


@SuppressWarnings("restriction")
public class ElementEditDecorator extends AbstractElementEdit {
	
	private final IElementEdit _delegate;
	
	/**
	 * Create a new element edit decorator wrapping the 'real' element edit.
	 * 
	 * @param delegate to which calls are forwarded (unless overridden)
	 */
	public ElementEditDecorator(IElementEdit delegate)
	{
		this._delegate = delegate;
	}

	/** 
	 * Basic delegation
	 * {@inheritDoc}
	 * @see org.eclipse.jst.pagedesigner.elementedit.IElementEdit#createEditPolicies(org.eclipse.jst.pagedesigner.parts.ElementEditPart)
	 */
	public void createEditPolicies(ElementEditPart part) {
		this._delegate.createEditPolicies(part);

	}

	/** 
	 * Basic delegation
	 * {@inheritDoc}
	 * @see org.eclipse.jst.pagedesigner.elementedit.IElementEdit#fillContainerContextMenu(IMenuManager, ElementEditPart, NodeEditPart, ISelection)
	 */
	public boolean fillContainerContextMenu(IMenuManager contextMenu,
			ElementEditPart elePart, NodeEditPart nodePart, ISelection innerSelection) {
		return this._delegate.fillContainerContextMenu(contextMenu, elePart, nodePart, innerSelection);

	}

	/** 
	 * Basic delegation
	 * {@inheritDoc}
	 * @see org.eclipse.jst.pagedesigner.elementedit.IElementEdit#fillContextMenu(org.eclipse.jface.action.IMenuManager, org.w3c.dom.Element)
	 */
	public void fillContextMenu(IMenuManager contextMenu, Element ele) {
		_delegate.fillContextMenu(contextMenu, ele);
	}

	/**
	 * @param tagId the dropped tag
	 * @return a drop customizer that runs the tag drop wizard for the tag
	 */
	public IDropCustomizer getDropCustomizer(TagIdentifier tagId) {

		//customization delegated to MyDropCustomizer, which is returned here
		return new MyDropCustomizer(tagId);
	}

	/** 
	 * Returns a user-customized tag creator if a drop model is present,
	 * otherwise the default tag creator
	 */
	public ITagCreator getTagCreator(TagIdentifier tagId)
	{
		// The id is normalized before the wizard is built, so JSP and HTML tags are looked up
		// under their namespace URIs.
		tagId = fixTagId(tagId);
		TagDropWizard wizard = new TagDropWizard(tagId,null, new ArrayList(), null);
		if(wizard.hasDropModel()){
			return new OEPEUserCustomizedTagCreator();
		}
		return new OEPEDefaultTagCreator();
		
	}
	
	/** 
	 * Basic delegation
	 * {@inheritDoc}
	 * @see org.eclipse.jst.pagedesigner.elementedit.IElementEdit#handleModelChange(org.w3c.dom.Element, org.eclipse.jst.pagedesigner.parts.ElementEditPart, boolean)
	 */
	public boolean handleModelChange(Element ele, ElementEditPart part,
			boolean recursive) {
		return this._delegate.handleModelChange(ele, part, recursive);
	}

	/** 
	 * Basic delegation
	 * {@inheritDoc}
	 * @see org.eclipse.jst.pagedesigner.elementedit.IElementEdit#isResizable(org.w3c.dom.Element)
	 */
	public boolean isResizable(Element ele) {
		return this._delegate.isResizable(ele);
	}
	
	/**
	 * @param in
	 * @return a{@link TagIdentifier} (possibly different from the given one) with URI and tag name fixes to make tag drop wizards happy
	 */
	public static TagIdentifier fixTagId(final TagIdentifier in){
		TagIdentifier ret = in;
		
		if("JSP11".equalsIgnoreCase(in.getUri())){
			String tn = in.getTagName();
			int index = tn.indexOf(':');
			if(index > -1){
				// Drops any prefix, e.g. "jsp:include" becomes "include".
				tn = tn.substring(index + 1);
			}
			ret = TagIdentifierFactory.createJSPTagWrapper("http://java.sun.com/JSP/Page", tn);
		}else if("HTML".equalsIgnoreCase(in.getUri())){
			String tn = in.getTagName().toLowerCase();
			final String[] splitName = splitInputName(tn);
			if(splitName.length > 0){
				// Keeps only the text before the first dot, e.g. "input.text" becomes "input".
				tn = splitName[0];
			}
			ret = TagIdentifierFactory.createJSPTagWrapper("http://www.w3.org/1999/xhtml", tn);
		}
		
		return ret;
	}
	
	
	public static String[] splitInputName(String name){
	    	
	        name = name.toLowerCase();
	    	
	    	return name.split("\\.");
	    }
	/**
	 * OEPE-specific drop customizer that runs the tag drop wizard before a drop/create
	 */
	public static class MyDropCustomizer extends AbstractDropCustomizer
	{

		private OEPECustomizationDataImpl _customizationData;
		private final TagIdentifier _tagId;
		
		public MyDropCustomizer(TagIdentifier tagId){
			this._tagId = tagId;
		}
		
		public IAdaptable getDropCustomizationData()
		{
			return this._customizationData;
		}
		
		protected TagDropWizard getTagDropWizard(IFile file,
				TagIdentifier tagId, TagIdentifier fixedTagId,
				IDOMPosition position) {
			return new TagDropWizard(tagId, file, Collections.EMPTY_LIST, position);
		}

		/**
		 * Runs this custom drop's code
		 * @param file to which drop occurs
		 * @param position where drop occurs
		 * @return status of customization and drop itself
		 */
		public IStatus runCustomizer(final IFile file, final IDOMPosition position)
		{
			IStatus writeableStatus = ResourcesPlugin.getWorkspace()
								.validateEdit(new IFile[]{file},
			                    IWorkspace.VALIDATE_PROMPT);
			
			// If the file cannot be made writable, the drop is cancelled before any wizard is
			// shown.
			if(!writeableStatus.isOK())
			{
				return Status.CANCEL_STATUS;
			}
			
			TagIdentifier tagId = fixTagId(this._tagId);

			// The wizard gets the original id and not the fixed one; the fixed id is used only for
			// the customization data.
			TagDropWizard wizard = getTagDropWizard(file, this._tagId, tagId, position);
			if(wizard.hasDropModel()){
				IWorkbench workbench = PlatformUI.getWorkbench();
				wizard.init(workbench, new StructuredSelection(file));
				WizardDialog dialog = new WizardDialog(workbench.getActiveWorkbenchWindow().getShell(), wizard);
				int result = dialog.open();
				
				EObject rootObject = wizard.getRootObject();
				
				// Closing the dialog without a generated root object also cancels the drop.
				if(Dialog.CANCEL == result || rootObject == null)
				{
					return Status.CANCEL_STATUS;
				}
				
				this._customizationData = new OEPECustomizationDataImpl(tagId, file, rootObject, position);

			}
			// With no drop model, the result is OK but the customization data stays null.
			return Status.OK_STATUS;

		}

		/** 
		 * This is an invariant usage of this decorator, so we forbid use of this method
		 * {@inheritDoc}
		 * @see org.eclipse.jst.pagedesigner.itemcreation.customizer.IDropCustomizer#runCustomizer()
		 */
		public IStatus runCustomizer()
		{
			throw new UnsupportedOperationException("Call runCustomizer(file,position) instead");
		}
		
		/**
		 * @return the tag id associated with the drop
		 */
		protected final TagIdentifier getTagId()
		{
			return this._tagId;
		}
				
	}
}
