/*
 * Builds the form editor widget for one property of a model object, usually an EObject, and
 * answers the standard property-sheet questions by delegating to an EMF property descriptor built
 * over the same object. createFormsPropertyEditor picks a checkbox, combo, text or dialog-backed
 * editor from the feature's type, its choice of values, its multiplicity and its union member
 * types. getDialogStrategies gathers the dialogs offered beside an editor from tag-edit field
 * metadata, a factory class named for the document, and the expression kinds that the attribute's
 * type adapter supports. The base file, text document, attribute type adapter and method body
 * template are all reached by adapting the object's resource, and the last two are cached.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.application.common.services.documentservices.AttributeTypeAdapter;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.PluginUtil;
import oracle.eclipse.tools.xml.edit.ui.Messages;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.BindInfoType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DialogOverrideOption;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.MethodBodyTemplateType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.StaticBindInfoType;
import oracle.eclipse.tools.xml.edit.ui.propeditor.BooleanDialogPropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.CheckboxPropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.ComboDialogPropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.ComboPropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.EditableComboPropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.FeatureValidator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.MultiLineDialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.MultipleChoiceDialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.SpecialValueCheckboxPropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.TextDialogPropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.TextPropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;
import oracle.eclipse.tools.xml.model.emfbinding.ExtendedEcoreUtil;
import oracle.eclipse.tools.xml.model.metadata.TleiAccess;
import oracle.eclipse.tools.xml.model.service.IXMLMetadataContext;

import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.ui.celleditor.ExtendedComboBoxCellEditor;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * A property descriptor for a POJO model object, most likely an EObject. This class wraps a regular PropertyDescriptor.
 * 
 */
public class PropertyDescriptor implements IFormsPropertyDescriptor, IPropertyDescriptor {
    /**
     * The model object being edited; every path that observes the model, finds the field or
     * resolves the file casts it to EObject, so those paths need an EObject here.
     */
    protected Object _object;
    protected IItemPropertyDescriptor _itemPropertyDescriptor;
    /**
     * Built from the same object and item descriptor; it answers every plain IPropertyDescriptor
     * member below and supplies the label provider used for combo items.
     */
    protected org.eclipse.emf.edit.ui.provider.PropertyDescriptor _emfPropertyDescriptor;
    protected WidgetAdapter _widgetAdapter;
    private AdapterFactory _adapterFactory;
    private final TagEditContext _tagEditContext;
    
    /**
     * Marks that the method body template lookup has run once, so a null result is cached as well
     * and the lookup is not repeated.
     */
    private boolean _methodBodyTemplateInitialized = false;
    private MethodBodyTemplateType _methodBodyTemplate;

    /**
     * Create a Descriptor for a given model object.
     * 
     * @param object
     * @param itemPropertyDescriptor
     * @param widgetAdapter
     * @param adapterFactory
     * @param tagEditContext
     */
    public PropertyDescriptor(Object object, IItemPropertyDescriptor itemPropertyDescriptor, WidgetAdapter widgetAdapter, AdapterFactory adapterFactory, TagEditContext tagEditContext) {
        // Only stores the arguments and wraps the item descriptor; no lookup of file, document or
        // metadata happens until an editor or adapter is requested.
        _object = object;
        _itemPropertyDescriptor = itemPropertyDescriptor;
        _emfPropertyDescriptor = new org.eclipse.emf.edit.ui.provider.PropertyDescriptor(object, itemPropertyDescriptor);
        _widgetAdapter = widgetAdapter;
        _adapterFactory = adapterFactory;
        _tagEditContext = tagEditContext;
    }

    /**
     * Create a Forms property editor for the given field node
     * 
     * @param parent
     * @return the editor, or null if the property cannot be set or no editor fits
     */
    public PropertyEditor createFormsPropertyEditor(Composite parent) {
        // Read-only properties get no editor at all, so callers must handle a null result.
        if (!_itemPropertyDescriptor.canSetProperty(_object)) {
            return null;
        }

        PropertyEditor result = null;
        Object genericFeature = _itemPropertyDescriptor.getFeature(_object);

        // EReferences only support a combo editor.
        if (genericFeature instanceof EReference[]) {
            // Item labels come from the edit label provider and are sorted only when the item
            // descriptor asks for sorted choices.
            String[] items = ExtendedComboBoxCellEditor.createItems(new ArrayList(_itemPropertyDescriptor.getChoiceOfValues(_object)), getEditLabelProvider(), _itemPropertyDescriptor.isSortChoices(_object));
            result = new ComboPropertyEditor(parent, Arrays.asList(items), _widgetAdapter);
        } else if (genericFeature instanceof EStructuralFeature) {
            // Attribute or something like that
            EStructuralFeature feature = (EStructuralFeature) genericFeature;
            EClassifier eType = feature.getEType();

            // If there's a choice of values (i.e., an enumeration) display a combo box.
            Collection choiceOfValues = _itemPropertyDescriptor.getChoiceOfValues(_object);
            // A non-null choice collection routes to combo, checkbox or multiple-choice editors;
            // features without one fall to the data-type branch below.
            if (choiceOfValues != null) {
                // Handle multiple-choice string values as a text-dialog with checkbox choices
                boolean validMultipleChoice = false;
                // Multiple-choice editing needs a many-valued feature whose every choice is an
                // instance of the feature type; one foreign choice disables it and the combo
                // editors below are used instead.
                if (_itemPropertyDescriptor.isMany(_object)) {
                    validMultipleChoice = true;
                    for (Iterator iter = choiceOfValues.iterator(); iter.hasNext(); ) {
                        Object choice = iter.next();
                        // If it isn't valid for this datatype (e.g. expressions)
                        // fall through to the combo editors.
                        if (!eType.isInstance(choice)) {
                            validMultipleChoice = false;
                            break;
                        }
                    }
                }
                // The data-type check is needed both for the FeatureValidator cast and because
                // only data-type values can be toggled as checkbox choices; the model list is
                // observed live so the dialog edits the feature's values directly.
                if (validMultipleChoice && eType instanceof EDataType) {
                    IValidator validator = new FeatureValidator((EDataType) eType);
                    IObservableList modelList = EMFObservables.observeList((EObject) _object, feature);
                    MultipleChoiceDialogCreationStrategy dcs = new MultipleChoiceDialogCreationStrategy(new ArrayList(choiceOfValues), getEditLabelProvider(), modelList, validator);
                    List<DialogCreationStrategy> strategies = new ArrayList(1);
                    strategies.add(dcs);
                    result = new TextDialogPropertyEditor(parent, strategies, _widgetAdapter, true);
                }
                // Reached when multiple choice was not valid, for example a single-valued feature
                // or a many-valued one whose choices include a value outside its type.
                if (result == null) {
                    // The choice list is copied into an ArrayList so its size can be checked and
                    // its single element read for the checkbox case.
                    ArrayList possibleValues = new ArrayList(_itemPropertyDescriptor.getChoiceOfValues(_object));
                    String[] items = ExtendedComboBoxCellEditor.createItems(possibleValues, getEditLabelProvider(), _itemPropertyDescriptor.isSortChoices(_object));

                    // For example, choices holding just one value X give a checkbox that is
                    // checked when the attribute equals X; two or more choices give a combo.
                    if (possibleValues.size() == 1) {
                        // If there is only one allowed value, we will assume it is a boolean flag,
                        // where the presence of the attribute indicates true, and none given indicates false.
                        // We do not show any combo box value, but only show a checkbox which is checked if
                        // the value is equal to the one selectable value.
                        result = new SpecialValueCheckboxPropertyEditor(parent, _widgetAdapter, possibleValues.get(0), null, eType.getInstanceClass());
                    } else if (feature.getEType() instanceof EEnum) {
                        // An EEnum type keeps a plain combo, while other types with choices may
                        // also accept typed text and dialogs.
                        result = new ComboPropertyEditor(parent, Arrays.asList(items), _widgetAdapter);
                    } else {
                        // non-EEnum attributes that have enumeration choices:
                        List<DialogCreationStrategy> strategies = getDialogStrategies((EObject) _object, feature);
                        // With no dialog strategies the combo is editable so values outside the
                        // list can be typed; otherwise the strategies are shown next to the combo.
                        if (strategies.isEmpty()) {
                            result = new EditableComboPropertyEditor(parent, Arrays.asList(items), _widgetAdapter);
                        } else {
                            result = new ComboDialogPropertyEditor(parent, strategies, _widgetAdapter, Arrays.asList(items));
                        }
                    }
                }
            } else if (eType instanceof EDataType) {
                // EDataType with nothing like choice of values, etc.
                EDataType eDataType = (EDataType) eType;
                // The validator is built from the data type, so typed text is checked against it
                // in every editor created below.
                IValidator validator = new FeatureValidator(eDataType);
                // Non-serializable data types get no editor, leaving the result null.
                if (eDataType.isSerializable()) {
                    // A many-valued feature is observed as one value holding the whole list, and
                    // edited in a multi-line dialog rather than per item.
                    if (_itemPropertyDescriptor.isMany(_object)) {
                        // Multiple values are edited as text in a multi-line dialog.
                        IObservableValue modelValue = EMFObservables.observeValue((EObject) _object, feature);
                        MultiLineDialogCreationStrategy dcs = new MultiLineDialogCreationStrategy(modelValue, validator);
                        List<DialogCreationStrategy> strategies = new ArrayList(1);
                        strategies.add(dcs);
                        result = new TextDialogPropertyEditor(parent, strategies, _widgetAdapter, true);
                    } else if (eDataType.getInstanceClass() == Boolean.class || eDataType.getInstanceClass() == Boolean.TYPE) {
                        result = new CheckboxPropertyEditor(parent, _widgetAdapter);
                    } else {
                        // Check if this is a union type of which at least one of the member type
                        // is boolean.
                        if (isUnionBoolean(eDataType)) {
                            // A union with a boolean member, such as boolean or an expression,
                            // still shows a checkbox, plus dialogs when any are configured for the
                            // field or the binding.
                            List<DialogCreationStrategy> strategies = getDialogStrategies((EObject) _object, feature);
                            if (strategies.isEmpty()) {
                                result = new CheckboxPropertyEditor(parent, _widgetAdapter);
                            } else {
                                result = new BooleanDialogPropertyEditor(parent, strategies, _widgetAdapter);
                            }
                        } else {

                            // Check if this is a union type which is a restriction of an enum type.
                            List<String> unionItems = getUnionEnums(eDataType);

                            // The union's enum literals become combo items; a union of a string
                            // type and an enum with literals a and b yields items for a and b.
                            if (unionItems.size() > 0) {
                                List<DialogCreationStrategy> strategies = getDialogStrategies((EObject) _object, feature);
                                if (strategies.isEmpty()) {
                                    result = new EditableComboPropertyEditor(parent, unionItems, _widgetAdapter);
                                } else {
                                    result = new ComboDialogPropertyEditor(parent, strategies, _widgetAdapter, unionItems);
                                }
                            } else {
                                // Text, multi-line or dialog editor
                                result = createEDataTypePropertyEditor((EObject) _object, feature, validator, parent, _widgetAdapter);
                            }
                        }
                    }
                }
            }
        }
        // Still null when no branch matched, for example a non-serializable data type or a feature
        // whose type is not a data type and offers no choices.
        return result;
    }


    /**
     * Returns the labels of the first EEnum member type found in the union and stops there; later
     * enum members are ignored, and a type with no member types yields an empty list.
     */
    private List<String> getUnionEnums(EDataType eDataType) {
        List<Enumerator> enumerators = new ArrayList<Enumerator>();
        for (EDataType memberDataType : ExtendedMetaData.INSTANCE.getMemberTypes(eDataType)) {
            if (memberDataType instanceof EEnum) {
                for (EEnumLiteral literal : ((EEnum) memberDataType).getELiterals()) {
                    enumerators.add(literal.getInstance());
                }

                // The labels go through the same label provider and sort rule as choice-of-values
                // combos so both look alike.
                String[] items = ExtendedComboBoxCellEditor.createItems(enumerators, getEditLabelProvider(), _itemPropertyDescriptor.isSortChoices(_object));
                return Arrays.asList(items);
            }
        }
        return Collections.<String> emptyList();
    }


    /**
     * True as soon as any member type of the union has a boolean or Boolean instance class; a type
     * with no member types gives false.
     */
    private boolean isUnionBoolean(EDataType eDataType) {
        for (EDataType memberDataType : ExtendedMetaData.INSTANCE.getMemberTypes(eDataType)) {
            if (memberDataType.getInstanceClass() == Boolean.TYPE || memberDataType.getInstanceClass() == Boolean.class) {
                return true;
            }
        }
        return false;
    }


    /**
     * Multi-line properties always get a multi-line text dialog and no other dialog strategies,
     * since getDialogStrategies is not consulted on that path.
     */
    protected PropertyEditor createEDataTypePropertyEditor(EObject object, EStructuralFeature feature, IValidator validator, Composite parent, WidgetAdapter widgetAdapter) {
        // The item descriptor decides multi-line per object, so the same feature can get different
        // editors on different objects.
        if (_itemPropertyDescriptor.isMultiLine(object)) {
            IObservableValue modelValue = EMFObservables.observeValue(object, feature);
            MultiLineDialogCreationStrategy dcs = new MultiLineDialogCreationStrategy(modelValue, validator);
            List<DialogCreationStrategy> strategies = new ArrayList(1);
            strategies.add(dcs);
            return new TextDialogPropertyEditor(parent, strategies, widgetAdapter, true);
        } else {
            // Single-line text gets field or binding dialogs when any exist, otherwise a bare text
            // field.
            List<DialogCreationStrategy> strategies = getDialogStrategies(object, feature);
            if (!strategies.isEmpty()) {
                return new TextDialogPropertyEditor(parent, strategies, widgetAdapter, false);
            } else {
                return new TextPropertyEditor(parent, widgetAdapter);
            }
        }
    }

    /**
     * Factories may return null to signal that no dialog applies; filtering here keeps null
     * entries out of every strategy list.
     */
    private void addNonNullStrategy(DialogCreationStrategy strategy, List<DialogCreationStrategy> strategies) {
        if (strategy != null) {
            strategies.add(strategy);
        }
    }

    /**
     * Returns strategies in a fixed order: at most one static dialog from the field's static bind
     * info or the document factory, then at most one binding dialog; the list may be empty but is
     * never null.
     */
    private List<DialogCreationStrategy> getDialogStrategies(EObject object, EStructuralFeature feature) {
        List<DialogCreationStrategy> strategies = new ArrayList(1);
        // General rule:
        // - If the instantiated dialog implementation is not null, add it to strategies.
        // - @DialogOverrideOption
        // -- OVERRIDE => use custom dialog specified by custom-dialog@id
        // -- SUPPRESS => no dialog is added
        // -- DEFAULT => use the default dialog

        FieldType field = getField(object, feature);

        // A null option, from a missing field or static bind info, behaves like DEFAULT; SUPPRESS
        // and any other value add no static dialog.
        DialogOverrideOption overrideDocStaticOpt = getDialogOverrideOptionFromStaticBindInfo(field);
        if ((overrideDocStaticOpt == null) || (overrideDocStaticOpt == DialogOverrideOption.DEFAULT)) {
            // The factory class name is looked up for the base document and feature, so
            // getBaseDocument must resolve a document for this path to find one.
            String dcsFactory = TleiAccess.INSTANCE.getDCSFactory(getBaseDocument(), feature);
            if (dcsFactory != null) {
                // The class is loaded through the named plug-in and must have a public no-argument
                // constructor and implement IDialogCreationStrategyFactory.
                Class<?> factoryImplementationClass = PluginUtil.loadClass("oracle.eclipse.tools.xml.edit.ui", dcsFactory);
                if (factoryImplementationClass != null) {
                    try {
                        Constructor<?> constructor = factoryImplementationClass.getConstructor();
                        IDialogCreationStrategyFactory dcsFactoryInstance = (IDialogCreationStrategyFactory) constructor.newInstance();
                        DialogCreationStrategy dcs = dcsFactoryInstance.create(this, object, feature, _adapterFactory);
                        addNonNullStrategy(dcs, strategies);
                    } catch (Exception e) {
                        // Any failure, such as a missing constructor, a failed cast or an error
                        // inside create, is logged and the static dialog is skipped without
                        // aborting editor creation.
                        LoggingService.logException("oracle.eclipse.tools.xml.edit.ui", e);
                    }
                }
            }
        } else if (overrideDocStaticOpt == DialogOverrideOption.OVERRIDE) {
            // do Override
            String dialogId = field.getStaticBindInfo().getCustomDialogId();
            IDialogCreationStrategyFactory customFactory = DialogCreationStrategyReader.getFactory(dialogId);
            if (customFactory == null) {
                // An unknown dialog id only logs a warning; the binding dialogs below are still
                // offered.
                LoggingService.logWarning("oracle.eclipse.tools.xml.edit.ui", Messages.bind(Messages.UnableToOverrideBindDialog, dialogId));
            } else {
                DialogCreationStrategy dcs = customFactory.create(this, object, feature, _adapterFactory);
                addNonNullStrategy(dcs, strategies);
            }
        }

        // Should we show binding buttons?
        AttributeTypeAdapter adapter = getAttributeTypeAdapter();
        boolean isElValueBinding = false;
        boolean isMethodValueBinding = false;
        boolean isJSPExpressionBinding = false;
        if (adapter != null) {
            // A kind counts as supported when the adapter returns any non-null expression list for
            // it, even an empty one.
            isElValueBinding = (adapter.getSupportedExpressions(AttributeTypeAdapter.ExpressionType.EL_VALUE_BINDING) != null);
            isMethodValueBinding = (adapter.getSupportedExpressions(AttributeTypeAdapter.ExpressionType.EL_METHOD_BINDING) != null);
            isJSPExpressionBinding = (adapter.getSupportedExpressions(AttributeTypeAdapter.ExpressionType.JSP_EXPRESSION) != null);
        }
        // With no supported expression kind, no binding dialog is added whatever the field's bind
        // info says.
        if (isElValueBinding || isMethodValueBinding || isJSPExpressionBinding) {

            DialogOverrideOption overrideDocDynamicOpt = getDialogOverrideOptionFromBindInfo(field);
            if ((overrideDocDynamicOpt == null) || (overrideDocDynamicOpt == DialogOverrideOption.DEFAULT)) {
                // Value and JSP bindings take precedence: if value and method bindings are both
                // supported, only the expression builder is added and the method expression
                // builder is not.
                if (isElValueBinding || isJSPExpressionBinding) {
                    ExprBuilderDialogCreationStrategyFactory factory = new ExprBuilderDialogCreationStrategyFactory();
                    DialogCreationStrategy dcs = factory.create(this, object, feature, _adapterFactory);
                    addNonNullStrategy(dcs, strategies);
                } else {
                    MethodExprBuilderDialogCreationStrategyFactory factory = new MethodExprBuilderDialogCreationStrategyFactory();
                    DialogCreationStrategy dcs = factory.create(this, object, feature, _adapterFactory);
                    addNonNullStrategy(dcs, strategies);
                }
            } else if (overrideDocDynamicOpt == DialogOverrideOption.OVERRIDE) {
                // do Override
                String dialogId = field.getBindInfo().getCustomDialogId();
                IDialogCreationStrategyFactory customFactory = DialogCreationStrategyReader.getFactory(dialogId);
                if (customFactory == null) {
                    LoggingService.logWarning("oracle.eclipse.tools.xml.edit.ui", Messages.bind(Messages.UnableToOverrideBindDialog, dialogId));
                } else {
                    DialogCreationStrategy dcs = customFactory.create(this, object, feature, _adapterFactory);
                    addNonNullStrategy(dcs, strategies);
                }
            }
        }

        return strategies;
    }

    /**
     * Null-safe walk from field to bind info to option; null anywhere means no option, which
     * callers treat as DEFAULT.
     */
    private DialogOverrideOption getDialogOverrideOptionFromBindInfo(FieldType field) {
        if (field == null) {
            return null;
        }
        BindInfoType bindInfo = field.getBindInfo();
        if (bindInfo == null) {
            return null;
        }
        return bindInfo.getDialogOverrideOption();

    }


    /**
     * Same walk as above but through the static bind info, which governs non-expression dialogs.
     */
    private DialogOverrideOption getDialogOverrideOptionFromStaticBindInfo(FieldType field) {
        if (field == null) {
            return null;
        }
        StaticBindInfoType staticBindInfo = field.getStaticBindInfo();
        if (staticBindInfo == null) {
            return null;
        }
        return staticBindInfo.getDialogOverrideOption();
    }


    /**
     * Lazily resolved once; a feature that is not an EStructuralFeature or a missing field leaves
     * the cached template null for every later call.
     */
    public MethodBodyTemplateType getMethodBodyTemplate() {
        if (_methodBodyTemplateInitialized == false) {
            _methodBodyTemplateInitialized = true;
            
            EObject eObject = (EObject) _object;
            // The feature comes from the item descriptor, so the cast to EObject above relies on
            // _object being a model object.
            Object feature = getFeature(_object);
            if (!(feature instanceof EStructuralFeature)) {
                LoggingService.logDebug("oracle.eclipse.tools.xml.edit.ui", Messages.NotAnEStructuralFeature);
                return null;
            }
            FieldType field = getField(eObject, (EStructuralFeature) feature);
            _methodBodyTemplate = field == null ? null : field.getMethodBodyTemplate();
        }
        return _methodBodyTemplate;
    }




    /**
     * The same adapter instance is handed to every editor this descriptor creates.
     */
    public WidgetAdapter getWidgetAdapter() {
        return _widgetAdapter;
    }

    /**
     * Cached only once built; null results are not cached, so a failed lookup is retried on the
     * next call.
     */
    private AttributeTypeAdapter _attrTypeAdapter;
    
    

    /**
     * Return the AttributeTypeAdapter for this property descriptor, or null if there is no such adapter.
     * @return the cached or newly created adapter, or null
     */
    public AttributeTypeAdapter getAttributeTypeAdapter() {
        // Resolution runs feature, file, document, then metadata context; a missing link logs at
        // debug level and returns null.
        if (_attrTypeAdapter == null) {
            EObject eObject = (EObject) _object;
            Object feature = getFeature(_object);
            if (!(feature instanceof EAttribute)) {
                LoggingService.logDebug("oracle.eclipse.tools.xml.edit.ui", Messages.NotAnEAttribute);
                return null;
            }
            IFile baseFile = internalGetBaseFile(eObject);
            if (baseFile == null) {
                LoggingService.logDebug("oracle.eclipse.tools.xml.edit.ui", Messages.BaseFileIsNull);
                return null;
            }
            IDocument document = internalGetBaseDocument(baseFile);
            if (document == null) {
                LoggingService.logDebug("oracle.eclipse.tools.xml.edit.ui", Messages.DocumentIsNull);
                return null;
            }
            IXMLMetadataContext adapter = document.getAdapter(IXMLMetadataContext.class);
            if (adapter == null) {
                LoggingService.logDebug("oracle.eclipse.tools.xml.edit.ui", Messages.AdapterIsNull);
                return null;
            }

            // The adapter identifies the attribute by XML names rather than EMF names: the
            // namespace URI and element name of the owning class, and the attribute's
            // extended-metadata name.
            EClass eClass = eObject.eClass();

            String uri = ExtendedEcoreUtil.INSTANCE.getNamespaceUri(eClass);
            String elementName = ExtendedEcoreUtil.INSTANCE.getNodeName(eClass);
            String attrName = ExtendedMetaData.INSTANCE.getName((EAttribute) feature);
            _attrTypeAdapter = new AttributeTypeAdapter(adapter, document, uri, elementName, attrName);
        }
        return _attrTypeAdapter;
    }

    /**
     * A field exists only when the adapter factory gives an IItemGroupSource for the object; a new
     * group source is built on each call, so results are not cached here.
     */
    protected FieldType getField(EObject eObject, EStructuralFeature feature) {
        IItemPropertySource itemPropertySource = (IItemPropertySource)_adapterFactory.adapt(eObject, IItemPropertySource.class);
        if (itemPropertySource instanceof IItemGroupSource) {
            IFormsGroupSource groupSource = new FormsGroupSource(eObject, (IItemGroupSource) itemPropertySource, _widgetAdapter);
            // The tag edit context selects which field definition applies to the feature.
            FieldType field = groupSource.getField(_tagEditContext, feature);

            return field;
        } else {
            return null;
        }
    }


    /**
     * Non-EObject values log at debug level and give null, as does an object outside a resource or
     * a resource without a file adapter.
     */
    public IFile getBaseFile() {
        if (!(_object instanceof EObject)) {
            LoggingService.logDebug("oracle.eclipse.tools.xml.edit.ui", Messages.BaseFileNotAnEObject);
            return null;
        }
        return internalGetBaseFile((EObject) _object);
    }


    /**
     * The file is found through an IAdaptable adapter already attached to the object's resource;
     * none is created here, so an object outside any resource, or a resource without such an
     * adapter, yields null.
     */
    protected IFile internalGetBaseFile(EObject eObject) {
        Resource res = eObject.eResource();
        if (res != null) {
            IAdaptable existingAdapter = (IAdaptable) EcoreUtil.getExistingAdapter(res, IAdaptable.class);
            if (existingAdapter != null) {
                IFile file = existingAdapter.getAdapter(IFile.class);
                return file;
            }
        }
        return null;
    }

    /**
     * Get the text document model associated to this property descriptor.
     * 
     * @return the document, or null if it cannot be determined
     */
    public IDocument getBaseDocument() {
        // Unlike getBaseFile, failures here log as errors, since dialog factory lookup depends on
        // the document.
        if (!(_object instanceof EObject)) {
            LoggingService.logError("oracle.eclipse.tools.xml.edit.ui", Messages.BaseDocNotAnEObject);
            return null;
        }
        IFile file = internalGetBaseFile((EObject) _object);
        if (file == null) {
            LoggingService.logError("oracle.eclipse.tools.xml.edit.ui", Messages.BaseDocBaseFileIsNull);
            return null;
        }
        IDocument document = internalGetBaseDocument(file);
        return document;
    }


    /**
     * Adapts the workspace file to the text document model; null when the file has no such
     * adapter.
     */
    protected IDocument internalGetBaseDocument(IFile file) {
        IDocument document = file.getAdapter(IDocument.class);
        return document;
    }


    /* Default simple delegate implementation from here on */

    public String getCategory() {
        // Category, display name, description, filter flags, help ids and id all come unchanged
        // from the wrapped EMF descriptor.
        return _emfPropertyDescriptor.getCategory();
    }

    public String getDisplayName() {
        return _emfPropertyDescriptor.getDisplayName();
    }

    public String getDescription() {
        return _emfPropertyDescriptor.getDescription();
    }

    public String[] getFilterFlags() {
        return _emfPropertyDescriptor.getFilterFlags();
    }

    public Object getHelpContextIds() {
        return _emfPropertyDescriptor.getHelpContextIds();
    }

    public Object getId() {
        return _emfPropertyDescriptor.getId();
    }

    /**
     * Compatibility is judged by the EMF descriptor, so properties shared across a multi-object
     * selection follow its rules.
     */
    public boolean isCompatibleWith(IPropertyDescriptor anotherProperty) {
        return _emfPropertyDescriptor.isCompatibleWith(anotherProperty);
    }

    public ILabelProvider getLabelProvider() {
        return _emfPropertyDescriptor.getLabelProvider();
    }

    /**
     * Used for every combo and multiple-choice item label in this class; subclasses can override
     * it to label edit choices differently from the property sheet.
     */
    protected ILabelProvider getEditLabelProvider() {
        return getLabelProvider();
    }

    /**
     * Returns the EMF cell editor for table-style property sheets; it is separate from the form
     * editor built by createFormsPropertyEditor.
     */
    public CellEditor createPropertyEditor(Composite parent) {
        return _emfPropertyDescriptor.createPropertyEditor(parent);
    }

    /**
     * The feature is resolved per object through the item descriptor, which lets callers pass an
     * object other than the one this descriptor wraps.
     */
    public Object getFeature(Object o) {
        return _itemPropertyDescriptor.getFeature(o);
    }

    public IItemPropertyDescriptor getItemPropertyDescriptor() {
        return _itemPropertyDescriptor;
    }


    /**
     * Drops the adapter factory reference; field lookup and dialog strategy creation read that
     * field, so dispose should come after the descriptor's last use.
     */
    public void dispose() {
        if (this._adapterFactory != null) {
            _adapterFactory = null;
        }
    }

}
