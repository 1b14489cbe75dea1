/*
 * Wraps a decorated ADF page definition model object as an EMF facade and serves its bindings,
 * executables, variables and used data control objects from caches that are built lazily from the
 * EMF store or the decorated object. handlePropertyChange drops those caches so that the next
 * getter rebuilds them. Variable edits go through InternalVariablesList, which forwards additions
 * to addVariable and sends removals to the decorated variable's parent. getChildren groups the
 * current bindings and executables into two lazily made folders. setManager must run before
 * getBoundSources can work, and isDeleted asks that manager whether the decorated page definition
 * is still managed.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.adfdt.model.objects.Variable;
import oracle.adfdt.model.objects.VariablesIterator;
import oracle.adfdt.view.rich.binding.util.JSFExpressionUtils;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IBinding;
import oracle.eclipse.tools.adf.dtrt.object.IBindingObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.IPropertyProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.ExtensibleProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.ELUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.AbstractProperty;
import oracle.eclipse.tools.adf.dtrt.el.IELProperty;
import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IExecutable;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.CreatableType;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.EMFObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EStoreEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PageDefinitionImpl extends IBaseObjectImpl implements PageDefinition {
	
	/**
	 * Containment list of the page definition's variables. It is filled with the existing DTRT variables
	 * without touching the decorated object; later additions are forwarded to the decorated page definition
	 * and removals remove the variable from its parent.
	 */
	private static final class InternalVariablesList extends EObjectContainmentEList<IVariable> {
		
		private static final long serialVersionUID = 5687350840215034927L;
		
		/**
		 * The page definition whose addVariable receives forwarded additions; getVariables passes
		 * the same object as both the EMF owner and this field.
		 */
		private final PageDefinitionImpl pageDefOwner;
		/**
		 * False while the constructor loads existing variables and inside
		 * addWithNoPassThroughOrEvents, so those adds neither notify nor reach the decorated
		 * model.
		 */
		private boolean passThroughAndEvents;

		private InternalVariablesList(Class<?> dataClass, InternalEObject owner, int featureID,
				PageDefinitionImpl pageDefOwner) {
			super(dataClass, owner, featureID);
			this.pageDefOwner = pageDefOwner;
			/* NOTE: We need to initialize our instances with the underlying DTRT
			 * variables.
			 */
			IVariablesIterator varIt = pageDefOwner.getVariablesIterator();
			// With no variables iterator yet, the list starts empty and only later additions fill
			// it.
			if (varIt != null) {
				for (IStructuredTypeObject var: 
					varIt.getStructuredTypeObject().getChildren()) {
					
					if (var instanceof IVariable) {
						var.getURI();
						/* NOTE: we don't 'add' it as that would result in
						 * automatically calling down to the decorated object
						 *  and we don't want that. */
						addWithNoPassThroughOrEvents((IVariable)var);
					}
				}
			}
			// Set only after the initial load, so every later add both notifies and is forwarded
			// to the decorated page definition.
			passThroughAndEvents = true;
		}
		
		private void addWithNoPassThroughOrEvents(IVariable var) {
			// The previous mode is saved and restored in finally, so it survives an exception from
			// add and stays false when this is called during construction.
			boolean savePassThroughAndEvents = this.passThroughAndEvents;
			try {
				this.passThroughAndEvents = false;
				add(var);
			}
			finally {
				this.passThroughAndEvents = savePassThroughAndEvents;
			}
		}

		@Override
		protected boolean isNotificationRequired() {
			// Notifications need both pass-through mode and the base list's own condition; during
			// loading no events are sent even if adapters are attached.
			if (passThroughAndEvents &&  super.isNotificationRequired()) {
				return true;
			}
			return false;
		}
		
		@Override
		protected void didAdd(int index, IVariable newObject) {
			// Once the base list has recorded the add, the variable goes to addVariable, which
			// changes the decorated model only when the variable wraps an oracle Variable.
			super.didAdd(index, newObject);
			if (passThroughAndEvents) {
				/*
				 * Propagate the event to the decorated object
				 */
				pageDefOwner.addVariable(newObject);
			}
		}
		
		@Override
		protected void didRemove(int index, IVariable oldObject) {
			// Removals are forwarded whatever passThroughAndEvents is set to; each removed element
			// must decorate an oracle Variable, or the cast throws ClassCastException.
			super.didRemove(index, oldObject);
			Variable rmVar = (Variable)oldObject.getDecoratedObject();
			rmVar.removeFromParent();
		}
	}

	/**
	 * Cached non-executable control defs: null until getControlDefs runs, then reset by dispose
	 * and by handlePropertyChange with BINDINGS.
	 */
	private EList<IBinding> bindings;
	
	/**
	 * Cached executables read from the store: null until getExecutables runs, then reset by
	 * dispose and by EXECUTABLES.
	 */
	private EList<IExecutable> executables;
	
	/**
	 * Distinct data control objects in first-use order; always built and reset together with
	 * unmodifiableDataControlObjects, the view that callers receive.
	 */
	private EList<IDataControlObject> dataControlObjects;
	
	private List<IDataControlObject> unmodifiableDataControlObjects;
	
	/**
	 * Variables list loaded from the variables iterator. It is dropped on EXECUTABLES or
	 * VARIABLES, because the iterator is one of the executables.
	 */
	private EList<IVariable> variables;

	protected PageDefinitionImpl(){
	}

	@Override
	public void dispose() {
		// Each cached list has its elements disposed through DTRTUtil before it is cleared and
		// nulled.
		if ( bindings!=null){
			DTRTUtil.dispose(bindings);
			bindings.clear();
			bindings = null;
		}
		if ( executables!=null){
			DTRTUtil.dispose(executables);
			executables.clear();
			executables = null;
		}
		if ( dataControlObjects!=null){
			DTRTUtil.dispose(dataControlObjects);
			dataControlObjects.clear();
			dataControlObjects = null;
		}
		unmodifiableDataControlObjects = null;
		// Without a manager, isDeleted answers false and getBoundSources throws
		// IllegalStateException.
		manager = null;
		super.dispose();
	}

	/**
	 * Because DATA_CONTROL_OBJECTS is named, handlePropertyChange skips its size checks, so
	 * bindings and executables are only nulled here and are rebuilt on their next use.
	 */
	public void clearDataControlCache(){
		handlePropertyChange( IBaseObject.CachedProperty.DATA_CONTROL_OBJECTS, 
				IBaseObject.CachedProperty.BINDINGS, IBaseObject.CachedProperty.VARIABLES, IBaseObject.CachedProperty.EXECUTABLES );
	}
	
	@Override
	public void handlePropertyChange( Object ...properties ) {
		super.handlePropertyChange(properties);
		// Starts from an explicit request; the bindings and executables branches below can also
		// turn it on.
		boolean resetDataControlObjects = 
			DTRTUtil.indexOf( properties, IBaseObject.CachedProperty.DATA_CONTROL_OBJECTS) >= 0;
		// When the bindings cache is dropped without an explicit reset, it is rebuilt at once to
		// compare sizes. For example, 5 cached and 6 rebuilt resets the data control cache, but a
		// same-count swap of one binding for another keeps it.
		if ( DTRTUtil.indexOf( properties, IBaseObject.CachedProperty.BINDINGS ) >= 0 && bindings!=null){
			int size = bindings.size();
			bindings.clear();
			bindings = null;
			if ( !resetDataControlObjects ){
				resetDataControlObjects = size != getBindings().size();
			}
		}
		// The variables list is reset whenever EXECUTABLES is named, even if no executables were
		// cached, since its contents come from the variables iterator executable.
		if ( DTRTUtil.indexOf( properties, IBaseObject.CachedProperty.EXECUTABLES ) >= 0 ){
			if ( executables != null){
				int size = executables.size();
				executables.clear();
				executables = null;
				if ( !resetDataControlObjects ){
					resetDataControlObjects = size != getExecutables().size();
				}
			}
			variables = null;
		}
		// Both the list and its unmodifiable view are dropped, so getUsedDataControlObjects
		// recollects them on its next call.
		if ( resetDataControlObjects && dataControlObjects != null) {
			dataControlObjects.clear();
			dataControlObjects = null;
			unmodifiableDataControlObjects = null;
		}
		if (DTRTUtil.indexOf(properties,IBaseObject.CachedProperty.VARIABLES) >= 0) {
			variables = null;
		}
	}

	
	@Override
	protected EClass eStaticClass() {
		return ExecutablePackage.Literals.PAGE_DEFINITION;
	}

	@Override
	public final oracle.adfdt.model.objects.PageDefinition getDecoratedObject() {
		return (oracle.adfdt.model.objects.PageDefinition)super.getDecoratedObject();
	}

	@Override
	public ImageManager.IImageData getImageData() {
		return DTRTvCommonBundleIcon.BINDING_CONTEXT;
	}

	@SuppressWarnings("unchecked")
	public EList<IBinding> getBindings() {
		return getControlDefs();
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<IExecutable> getExecutables() {
		/* The executables are collected from the EStore into a separate list
		 * that is cached by this Page Definition.
		 */
		if (this.executables == null) {
		    EList<IExecutable> list = new BasicEList<IExecutable>();
		    // Index -1 is EMF's no-index value and asks for the whole feature value; any result
		    // that is not a List leaves the cache empty.
		    Object object = this.eStore.get(this, ExecutablePackage.Literals.PAGE_DEFINITION__EXECUTABLES, -1);
		    if (object instanceof List) {
		      List<IExecutable> controlBindings = (List<IExecutable>)object;
		      for (Iterator<IExecutable> it = controlBindings.iterator(); it.hasNext();) {
		          Object obj = it.next();
		          // Elements that are not IExecutable are skipped.
		          if (obj instanceof IExecutable) {
		        	  list.add((IExecutable)obj);
		          }
		      }
		    }
		    // The cache is a snapshot; later store changes are not seen until EXECUTABLES is
		    // reset.
		    this.executables = list;
		}
		return this.executables;
	}
	

	
	@SuppressWarnings("unchecked")
	public EList<IBinding> getControlDefs()
	{
		if (this.bindings == null) {
		    EList<IBinding> list = new BasicEList<IBinding>();
		    Object object = this.eStore.get(this, ExecutablePackage.Literals.PAGE_DEFINITION__CONTROL_DEFS, -1);
		    if (object instanceof List) {
		      List<IBinding> controlBindings = (List<IBinding>)object;
		      for (Iterator<IBinding> it = controlBindings.iterator(); it.hasNext();) {
		          IBinding binding = it.next();
		          // Executables in the control defs are left out here; getExecutables reads them
		          // from its own feature.
		          if (!(binding instanceof IExecutable)) {
		              list.add(binding);
		          }
		      }
		    }
		    this.bindings = list;
		}
		return this.bindings;
	}
	
	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition#getVariablesIterator()
	 */
	@Override
	public IVariablesIterator getVariablesIterator() {
		// Returns the first IVariablesIterator among the cached executables, building that cache
		// if needed, or null when there is none.
		for (IExecutable exec: getExecutables()) {
			if (exec instanceof IVariablesIterator) {
				return (IVariablesIterator)exec;
			}
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition#getVariables()
	 */
	@Override
	public EList<IVariable> getVariables() {
		if (this.variables == null) {
			// Built once and cached; its constructor loads the iterator's variables as they are at
			// that moment, and a reset makes the next call reload them.
			this.variables = new InternalVariablesList(IVariable.class, this, 17, this);
		}
		return this.variables;
	}
	
	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition#getRawVariables()
	 */
	@Override
	public EList<IVariable> getRawVariables() {
		// Each call parses new oracle Variables from every DOM element with local name "variable"
		// in any namespace under the decorated iterator, at any depth, and wraps them with the
		// facade iterator as parent.
		VariablesIterator variablesIterator = getDecoratedObject().getVariablesIterator();
		if (variablesIterator != null) {
			EList<IVariable> rawVariables = new BasicEList<IVariable>();
			NodeList list = variablesIterator.getElementsByTagNameNS("*", "variable");
			for (int nodeIdx = 0; nodeIdx < list.getLength(); nodeIdx++) {
				Node item = list.item(nodeIdx);
				if (item instanceof Element) {
					Variable var = new Variable();
					var.initializeFromElement(getDecoratedObject().getTransactionManager(), (Element)item);
					IVariable iVar = EMFObjectTranslator.INSTANCE.create(var, getVariablesIterator());
					// Elements the translator cannot wrap are dropped from the result.
					if (iVar != null) {
						rawVariables.add(iVar);
					}
				}
			}
			return rawVariables;
		}
		// With no decorated iterator, the result is EMF's shared immutable empty list.
		return ECollections.emptyEList();
	}
	
	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition#addVariable(oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariable)
	 */
	@Override
	public void addVariable(IVariable variable) {
		// Only the decorated model changes here; cached facade lists are left alone. Nothing
		// happens when there is no decorated object or the variable does not wrap an oracle
		// Variable.
		oracle.adfdt.model.objects.PageDefinition pageDef = getDecoratedObject();
		if (pageDef != null) {
			Object dtrtVar = variable.getDecoratedObject();
			if (dtrtVar instanceof Variable) {
				pageDef.addVariable((Variable)dtrtVar);
			}
		}		
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition#getOrCreateVariablesIterator()
	 */
	@Override
	public IVariablesIterator getOrCreateVariablesIterator() {
		// An existing facade iterator short-circuits, so the decorated
		// getOrCreateVariablesIterator runs only when none is cached.
		IVariablesIterator iVariablesIterator = getVariablesIterator();
		if (iVariablesIterator != null) {
			return iVariablesIterator;
		}
		oracle.adfdt.model.objects.PageDefinition pageDef = getDecoratedObject();
		if (pageDef != null) {
			VariablesIterator variablesIterator = pageDef.getOrCreateVariablesIterator();
			if (variablesIterator != null) {
				// The new facade shares this page definition's store. The EXECUTABLES reset then
				// makes executables and variables reload from that store on their next use.
				iVariablesIterator = (IVariablesIterator)EMFObjectTranslator.INSTANCE.create(variablesIterator, this);
				((EStoreEObjectImpl)iVariablesIterator).eSetStore(this.eStore());
				handlePropertyChange(IBaseObject.CachedProperty.EXECUTABLES);
			}
		}
		// Null when there is no decorated object or the decorated model creates no iterator.
		return iVariablesIterator;
	}


	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition#findVariable(java.lang.String)
	 */
	@Override
	public IVariable findVariable(String sName) {
		oracle.adfdt.model.objects.PageDefinition pageDef = getDecoratedObject();
		if (pageDef != null) {
			Variable dtrtVariable = pageDef.findVariable(sName);
			if (dtrtVariable != null) {
				// A new facade is created on every call, with the current facade iterator as
				// parent.
				return EMFObjectTranslator.INSTANCE.create(dtrtVariable, getVariablesIterator());
			}
		}
		return null;
	}
	

	public List<? extends IDataControlObject> getUsedDataControlObjects() {
		// For example, bindings using data controls A, B, A and none produce [A, B]: the
		// LinkedHashSet keeps first-seen order, drops duplicates, and null results are skipped.
		if ( this.dataControlObjects == null ){
			List<? extends IPageDefinitionChild> bindingObjects = DTRTObjectUtil.getBindingObjects(this);
			Set<IDataControlObject> set = new LinkedHashSet<IDataControlObject>(bindingObjects.size());
			collectDataControlObjects( set, bindingObjects);
			
			BasicEList<IDataControlObject> dataControlObjects = new BasicEList<IDataControlObject>(set);
			this.dataControlObjects = dataControlObjects;
			// Callers get the unmodifiable view, which stays cached until handlePropertyChange
			// resets it.
			unmodifiableDataControlObjects = Collections.unmodifiableList(this.dataControlObjects);
		}
		return unmodifiableDataControlObjects;
	}
	
	private void collectDataControlObjects( 
			Set<IDataControlObject> dataControlObjects, List<? extends IPageDefinitionChild> bindingObjects ){
		
		for( IPageDefinitionChild bindingObject : bindingObjects ){
			IDataControlObject dataControlObject = bindingObject.getDataControlObject();
			if (dataControlObject != null){
				dataControlObjects.add(dataControlObject);
			}
		}
	}

	public List<? extends IBindingObject> findBindingObjects(String ...els){
		// Ids from all non-null expressions are merged in first-seen order without duplicates. An
		// empty unmodifiable list comes back when there are no expressions, no ids, no binding
		// objects or no matches.
		if ( els != null && els.length > 0){
			Collection<String> bindingObjectIds = new LinkedHashSet<String>();
			for (String el: els) {
				if (el != null) {
					bindingObjectIds.addAll(JSFExpressionUtils.getAllBindingIdsFromExpression(el));
				}
			}
			if (!bindingObjectIds.isEmpty()) {
			
				List<? extends IPageDefinitionChild> bindingObjects = DTRTObjectUtil.getBindingObjects(this);
				if ( !bindingObjects.isEmpty() )
	            {
					List<IBindingObject> list = new ArrayList<IBindingObject>( bindingObjectIds.size());
					for( String id : bindingObjectIds ){
						// Ids that match no binding object are skipped rather than added as null.
						IBindingObject bindingObject = (IBindingObject)DTRTObjectUtil.find(bindingObjects, id);
						if ( bindingObject != null ){
							list.add(bindingObject);
						}
					}
					if ( !list.isEmpty() ){
						return Collections.unmodifiableList(list);
					}
	            }
			}
            
		}
		return Collections.emptyList();
	}
	
	/**
	 * Set by setManager and required by getBoundSources and isDeleted; dispose clears it.
	 */
	private IDTRTManager manager;

	/**
	 * Created once by getBindingFolder and refilled by getChildren.
	 */
	private PageDefinitionChildFolder bindingFolder;

	/**
	 * The EL metadata of the <code>bindings</code> root of the page definition: a field per
	 * binding and executable, named by its id, with the properties of the binding's own metadata.
	 */
	public IELMetadata getBindingELMetadata() {
		// Fields are built when the method is called, so the returned metadata is a snapshot of
		// the current binding objects. Children whose metadata is not an IPropertyProvider get a
		// field with no providers.
		final List<AbstractProperty> fields = new ArrayList<AbstractProperty>();
		for (IPageDefinitionChild child : DTRTObjectUtil.getBindingObjects(this)) {
			IELMetadata metadata = child.getELMetadata();
			fields.add(new ExtensibleProperty.BasicParentField(child.getId(), null,
				metadata instanceof IPropertyProvider ? new IPropertyProvider[] {(IPropertyProvider) metadata}
					: new IPropertyProvider[0]));
		}
		return new IELMetadata() {
			public List<? extends IELProperty> getProperties() {
				return fields;
			}

			public String getELPrefix(Object owner) {
				// The prefix is computed for each owner on every request.
				return ELUtil.getBindingsELPrefix(owner);
			}
		};
	}

	private PageDefinitionChildFolder executableFolder;

	/**
	 * A page definition is a root object; it has no parent of its own model.
	 */
	@Override
	public IPageDefinitionObject getParent() {
		// A null parent passes through the cast as null.
		return (IPageDefinitionObject) super.getParent();
	}

	/**
	 * The folder of the page definition's bindings, made on first use.
	 */
	public PageDefinitionChildFolder getBindingFolder() {
		if (bindingFolder == null) {
			bindingFolder = new PageDefinitionChildFolder(this, PageDefinitionChildFolder.FolderType.BINDINGS);
		}
		return bindingFolder;
	}

	/**
	 * The folder of the page definition's executables and iterator bindings, made on first use.
	 */
	public PageDefinitionChildFolder getExecutableFolder() {
		if (executableFolder == null) {
			executableFolder = new PageDefinitionChildFolder(this, PageDefinitionChildFolder.FolderType.EXECUTABLES);
		}
		return executableFolder;
	}

	/**
	 * The two folders, holding the current bindings and executables.
	 */
	public List<? extends IPageDefinitionChild> getChildren() {
		// The folders are refilled first, so their contents match the current caches. The
		// fixed-size result always lists bindings before executables.
		fill(getBindingFolder(), getBindings());
		fill(getExecutableFolder(), getExecutables());
		return java.util.Arrays.asList(getBindingFolder(), getExecutableFolder());
	}

	private static void fill(PageDefinitionChildFolder folder, List<? extends IPageDefinitionChild> children) {
		List<IPageDefinitionChild> list = folder.getModifiableChildList();
		// List equality is element by element and depends on order, so the folder list is replaced
		// only when its contents or order differ from the cache.
		if (!list.equals(children)) {
			list.clear();
			list.addAll(children);
		}
	}
	
	public void setManager( IDTRTManager manager ){
		this.manager = manager;
	}

	public IDTRTManager getManager() {
		return manager;
	}
	
    public List<? extends IPageDefinition.IBoundSource> getBoundSources(){
        // The manager computes the bound sources from the decorated page definition. Without a
        // manager, including after dispose, this throws IllegalStateException.
        if ( getManager() != null){
            return getManager().computeRegisteredBoundSources(getDecoratedObject());
        }
        throw new IllegalStateException("Manager is not set");
    }

	public boolean isDeleted() {
		IDTRTManager manager = getManager();
		// With no manager, the page definition is reported as not deleted.
		if ( manager != null ){
			oracle.adfdt.model.objects.PageDefinition pageDef = getDecoratedObject();
			if ( !manager.isManagedElement(pageDef)){
				return true;
			}
		}
		return false;
	}

	public IDescriptor getTypeDescriptor() {
		// Once disposed, the base descriptor is used instead of the page definition type
		// descriptor.
		if ( isDisposed() ){
			return super.getTypeDescriptor();
		}
		return CreatableType.TYPE_PageDefinition.getDescriptor();
	}

}
