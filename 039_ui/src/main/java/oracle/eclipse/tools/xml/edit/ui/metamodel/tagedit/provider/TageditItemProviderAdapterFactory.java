package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.provider;

import java.util.ArrayList;
import java.util.Collection;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.util.TageditAdapterFactory;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.edit.provider.ChangeNotifier;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IDisposable;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemColorProvider;
import org.eclipse.emf.edit.provider.IItemFontProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITableItemColorProvider;
import org.eclipse.emf.edit.provider.ITableItemFontProvider;
import org.eclipse.emf.edit.provider.ITableItemLabelProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * Adapter factory that supplies one shared item provider per model type. It also forwards change
 * notifications to its listeners and to the parent composed factory.
 */
public class TageditItemProviderAdapterFactory 
	extends TageditAdapterFactory
	implements	ComposeableAdapterFactory, IChangeNotifier, IDisposable
{
	/**
	 * This keeps track of the root adapter factory that delegates to this adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected ComposedAdapterFactory parentAdapterFactory;

	/**
	 * This is used to implement {@link org.eclipse.emf.edit.provider.IChangeNotifier}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected IChangeNotifier changeNotifier = new ChangeNotifier();
	
	/**
	 * This keeps track of all the supported types checked by {@link #isFactoryForType isFactoryForType}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected Collection<Object> supportedTypes = new ArrayList<Object>();

	/**
	 * This constructs an instance.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public TageditItemProviderAdapterFactory()
	{
		// These are the adapter interfaces this factory answers for in isFactoryForType. Each
		// provider class shown implements all of them.
		supportedTypes.add(IEditingDomainItemProvider.class);
		supportedTypes.add(IStructuredItemContentProvider.class);
		supportedTypes.add(ITreeItemContentProvider.class);
		supportedTypes.add(IItemLabelProvider.class);
		supportedTypes.add(IItemPropertySource.class);	
		supportedTypes.add(ITableItemLabelProvider.class);
		supportedTypes.add(ITableItemColorProvider.class);
		supportedTypes.add(ITableItemFontProvider.class);
		supportedTypes.add(IItemColorProvider.class);
		supportedTypes.add(IItemFontProvider.class);
	}

	/**
	 * This keeps track of the one adapter used for all {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.ContextMenuType} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected ContextMenuTypeItemProvider contextMenuTypeItemProvider;

	/**
	 * This creates an adapter for a {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.ContextMenuType}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter createContextMenuTypeAdapter()
	{
		// The provider is created lazily and then reused for every instance of the type; dispose()
		// releases it. The other create methods follow the same pattern.
		if (contextMenuTypeItemProvider == null)
		{
			contextMenuTypeItemProvider = new ContextMenuTypeItemProvider(this);
		}

		return contextMenuTypeItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DialogInfoType} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected DialogInfoTypeItemProvider dialogInfoTypeItemProvider;

	/**
	 * This creates an adapter for a {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DialogInfoType}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter createDialogInfoTypeAdapter()
	{
		if (dialogInfoTypeItemProvider == null)
		{
			dialogInfoTypeItemProvider = new DialogInfoTypeItemProvider(this);
		}

		return dialogInfoTypeItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DisplayNameType} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected DisplayNameTypeItemProvider displayNameTypeItemProvider;

	/**
	 * This creates an adapter for a {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DisplayNameType}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter createDisplayNameTypeAdapter()
	{
		if (displayNameTypeItemProvider == null)
		{
			displayNameTypeItemProvider = new DisplayNameTypeItemProvider(this);
		}

		return displayNameTypeItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DocumentRoot} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected DocumentRootItemProvider documentRootItemProvider;

	/**
	 * This creates an adapter for a {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DocumentRoot}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter createDocumentRootAdapter()
	{
		if (documentRootItemProvider == null)
		{
			documentRootItemProvider = new DocumentRootItemProvider(this);
		}

		return documentRootItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.EditorParamType} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected EditorParamTypeItemProvider editorParamTypeItemProvider;

	/**
	 * This creates an adapter for a {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.EditorParamType}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter createEditorParamTypeAdapter()
	{
		if (editorParamTypeItemProvider == null)
		{
			editorParamTypeItemProvider = new EditorParamTypeItemProvider(this);
		}

		return editorParamTypeItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected FieldGroupTypeItemProvider fieldGroupTypeItemProvider;

	/**
	 * This creates an adapter for a {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter createFieldGroupTypeAdapter()
	{
		if (fieldGroupTypeItemProvider == null)
		{
			fieldGroupTypeItemProvider = new FieldGroupTypeItemProvider(this);
		}

		return fieldGroupTypeItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.RadioFieldGroupType} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected RadioFieldGroupTypeItemProvider radioFieldGroupTypeItemProvider;

	/**
	 * This creates an adapter for a {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.RadioFieldGroupType}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter createRadioFieldGroupTypeAdapter()
	{
		if (radioFieldGroupTypeItemProvider == null)
		{
			radioFieldGroupTypeItemProvider = new RadioFieldGroupTypeItemProvider(this);
		}

		return radioFieldGroupTypeItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected FieldTypeItemProvider fieldTypeItemProvider;

	/**
	 * This creates an adapter for a {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter createFieldTypeAdapter()
	{
		if (fieldTypeItemProvider == null)
		{
			fieldTypeItemProvider = new FieldTypeItemProvider(this);
		}

		return fieldTypeItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.BindInfoType} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected BindInfoTypeItemProvider bindInfoTypeItemProvider;

	/**
	 * This creates an adapter for a {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.BindInfoType}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter createBindInfoTypeAdapter()
	{
		if (bindInfoTypeItemProvider == null)
		{
			bindInfoTypeItemProvider = new BindInfoTypeItemProvider(this);
		}

		return bindInfoTypeItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.InitialValueType} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected InitialValueTypeItemProvider initialValueTypeItemProvider;

	/**
	 * This creates an adapter for a {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.InitialValueType}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter createInitialValueTypeAdapter()
	{
		if (initialValueTypeItemProvider == null)
		{
			initialValueTypeItemProvider = new InitialValueTypeItemProvider(this);
		}

		return initialValueTypeItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TagEditType} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected TagEditTypeItemProvider tagEditTypeItemProvider;

	/**
	 * This creates an adapter for a {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TagEditType}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter createTagEditTypeAdapter()
	{
		if (tagEditTypeItemProvider == null)
		{
			tagEditTypeItemProvider = new TagEditTypeItemProvider(this);
		}

		return tagEditTypeItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.LayoutObject} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected LayoutObjectItemProvider layoutObjectItemProvider;

	/**
	 * This creates an adapter for a {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.LayoutObject}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter createLayoutObjectAdapter()
	{
		if (layoutObjectItemProvider == null)
		{
			layoutObjectItemProvider = new LayoutObjectItemProvider(this);
		}

		return layoutObjectItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.MethodBodyTemplateType} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected MethodBodyTemplateTypeItemProvider methodBodyTemplateTypeItemProvider;

	/**
	 * This creates an adapter for a {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.MethodBodyTemplateType}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter createMethodBodyTemplateTypeAdapter()
	{
		if (methodBodyTemplateTypeItemProvider == null)
		{
			methodBodyTemplateTypeItemProvider = new MethodBodyTemplateTypeItemProvider(this);
		}

		return methodBodyTemplateTypeItemProvider;
	}

	/**
	 * This keeps track of the one adapter used for all {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.StaticBindInfoType} instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected StaticBindInfoTypeItemProvider staticBindInfoTypeItemProvider;

	/**
	 * This creates an adapter for a {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.StaticBindInfoType}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter createStaticBindInfoTypeAdapter()
	{
		if (staticBindInfoTypeItemProvider == null)
		{
			staticBindInfoTypeItemProvider = new StaticBindInfoTypeItemProvider(this);
		}

		return staticBindInfoTypeItemProvider;
	}

	/**
	 * This returns the root adapter factory that contains this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public ComposeableAdapterFactory getRootAdapterFactory()
	{
		// Returns the topmost factory in the chain: this factory when it has no parent, otherwise
		// whatever root the parent reports.
		return parentAdapterFactory == null ? this : parentAdapterFactory.getRootAdapterFactory();
	}

	/**
	 * This sets the composed adapter factory that contains this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public void setParentAdapterFactory(ComposedAdapterFactory parentAdapterFactory)
	{
		this.parentAdapterFactory = parentAdapterFactory;
	}

	@Override
	public boolean isFactoryForType(Object type)
	{
		// Accepts the provider interfaces listed above as well as the types the superclass
		// accepts.
		return supportedTypes.contains(type) || super.isFactoryForType(type);
	}

	/**
	 * This implementation substitutes the factory itself as the key for the adapter.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Adapter adapt(Notifier notifier, Object type)
	{
		// The factory itself is passed as the key instead of the requested interface. As a result
		// one adapter per notifier covers every supported interface, and a later lookup with any
		// of them finds it.
		return super.adapt(notifier, this);
	}

	@Override
	public Object adapt(Object object, Object type)
	{
		// Types this factory does not handle yield null.
		if (isFactoryForType(type))
		{
			Object adapter = super.adapt(object, type);
			// A Class type is returned only if the adapter really implements it, so callers can
			// cast without a ClassCastException. Non-Class keys are returned unchecked.
			if (!(type instanceof Class<?>) || (((Class<?>)type).isInstance(adapter)))
			{
				return adapter;
			}
		}

		return null;
	}

	public void addListener(INotifyChangedListener notifyChangedListener)
	{
		changeNotifier.addListener(notifyChangedListener);
	}

	public void removeListener(INotifyChangedListener notifyChangedListener)
	{
		changeNotifier.removeListener(notifyChangedListener);
	}

	public void fireNotifyChanged(Notification notification)
	{
		// Local listeners are notified first, then the notification is passed to the parent so
		// that listeners on the composed factory see it too.
		changeNotifier.fireNotifyChanged(notification);

		if (parentAdapterFactory != null)
		{
			parentAdapterFactory.fireNotifyChanged(notification);
		}
	}

	/**
	 * This disposes all of the item providers created by this factory. 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public void dispose() {
		// Only providers that were actually created are disposed, since the rest are still null. A
		// new provider type needs a line here as well.
		if (contextMenuTypeItemProvider != null) contextMenuTypeItemProvider.dispose();
		if (dialogInfoTypeItemProvider != null) dialogInfoTypeItemProvider.dispose();
		if (displayNameTypeItemProvider != null) displayNameTypeItemProvider.dispose();
		if (documentRootItemProvider != null) documentRootItemProvider.dispose();
		if (editorParamTypeItemProvider != null) editorParamTypeItemProvider.dispose();
		if (fieldGroupTypeItemProvider != null) fieldGroupTypeItemProvider.dispose();
		if (radioFieldGroupTypeItemProvider != null) radioFieldGroupTypeItemProvider.dispose();
		if (fieldTypeItemProvider != null) fieldTypeItemProvider.dispose();
		if (bindInfoTypeItemProvider != null) bindInfoTypeItemProvider.dispose();
		if (initialValueTypeItemProvider != null) initialValueTypeItemProvider.dispose();
		if (tagEditTypeItemProvider != null) tagEditTypeItemProvider.dispose();
		if (layoutObjectItemProvider != null) layoutObjectItemProvider.dispose();
		if (methodBodyTemplateTypeItemProvider != null) methodBodyTemplateTypeItemProvider.dispose();
		if (staticBindInfoTypeItemProvider != null) staticBindInfoTypeItemProvider.dispose();
	}

}
