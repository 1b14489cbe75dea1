package oracle.eclipse.tools.xml.edit.ui.viewer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.xml.edit.ui.Activator;
import oracle.eclipse.tools.xml.edit.ui.Messages;
import oracle.eclipse.tools.xml.edit.ui.common.IControllerContext;
import oracle.eclipse.tools.xml.edit.ui.common.UnsetEObjectObservableValue;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType;
import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.provider.IFormsPropertyDescriptor;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Builds the editor for a single field and binds it to the model. At most one AttrControlPair is
 * produced per createControls call.
 */
public class FieldComposite extends LayoutObjectComposite
{
    private final FieldType _field;
    private PropertyEditor _editor;
    private EStructuralFeature _feature;
    private IObservableValue _modelObservable;
    private IObservableValue _boundModelObservable;

    /**
     * Holds at most one pair. It is cleared at the start of every createControls call, so calling
     * it again replaces the previous result.
     */
    private List<AttrControlPair> pair = new ArrayList<AttrControlPair>(1);

    public FieldComposite(GroupFactory groupFactory,
                                FieldType field,
                                IControllerContext context,
                                EObject eObject,
                                ILabelProvider labelProvider) {
        super(groupFactory, context, eObject, labelProvider);
        _field = field;
    }

    /**
     * @return the field
     */
    protected FieldType getField() {
        return _field;
    }

    /**
     * @return the editor
     */
    protected PropertyEditor getEditor() {
        return _editor;
    }

    /**
     * @param modelObservable the modelObservable to set
     */
    public void setModelObservable(IObservableValue modelObservable) {
        _modelObservable = modelObservable;
    }
    
    
    /**
     * @param boundModelObservable the boundModelObservable to set
     */
    public void setBoundModelObservable(IObservableValue boundModelObservable) {
        _boundModelObservable = boundModelObservable;
    }
    
    
    /**
     * @return the boundModelObservable
     */
    public IObservableValue getBoundModelObservable() {
        return _boundModelObservable;
    }

    /**
     * Returns null when the field has no forms property descriptor, and logs an error naming the
     * field. Callers must handle the null.
     */
    private IFormsPropertyDescriptor getPropertyDescriptor() {
        IFormsPropertyDescriptor pd = _field.getPropertyDescriptors();

        if (pd == null) {
            LoggingService.logError(
                        Activator.getDefault(),
                        Messages.bind(Messages.NoFormsPropertyDescriptor, 
                                _field.getName()));
        }

        return pd;
    }
    
    /**
     * The feature is resolved lazily and cached. While no descriptor exists, this stays null and
     * is tried again on the next call.
     */
    protected EStructuralFeature getFeature() {
       if (_feature == null) {
           IFormsPropertyDescriptor pd = getPropertyDescriptor();
           if (pd != null) {
                _feature = (EStructuralFeature) pd.getFeature(getEObject());
           }
       }
       return _feature;
    }
    
    private List<AttrControlPair> getAttrControlPair() {
        // Callers get a read-only view of the live list, so a later createControls call changes
        // what an earlier caller sees.
        return Collections.unmodifiableList(pair);
    }

    @Override
    public List<AttrControlPair> createControls(Composite parent) {

        pair.clear();
        IFormsPropertyDescriptor pd = getPropertyDescriptor();

        if (pd == null) {
            // bail. Error already logged
            return getAttrControlPair();            
        }

        /*
         * Per the contract of IFormsPropertyDescriptor, do a couple of safety
         * checks. We may need additional safetys if we add methods to IFPD.
         */

        // bail if cannot set property
        IItemPropertyDescriptor ipd = pd.getItemPropertyDescriptor();
        // Fields that cannot be set on this object get no editor and no pair. In that case _editor
        // stays as it was, which may be null.
        if (!ipd.canSetProperty(getEObject())) {
            return getAttrControlPair();
        }

        /*
         * The intent of the API contract is that the description of the field 
         * is obtained via the ILabelProvider.
         * 
         * Therefore, the label widget has not been created.
         * Instead we create the editor which will render the widgets necessary
         * to show the field and edit the field. We then give this widget to the AttrControlPair
         */

        // create editor
        _editor = pd.createFormsPropertyEditor(parent);

        // The observable must be handed over before the binding below, because the editor's model
        // observable decides which value gets bound.
        _editor.setModelObservable(_modelObservable);
        // A descriptor was found above, but its feature lookup may still return nothing, so the
        // default value is only set when a feature exists.
        EStructuralFeature feature = getFeature();
        if (feature != null) {
            _editor.setDefaultValue(feature.getDefaultValueLiteral());
        }
        
        // Bind to editor model. Editor will be placed in representation
        // When we are extending an existing tagedit extension, we should
        // necessarily not change and always use the ModelObservable.
        IObservableValue modelValue = 
              getEditor().getModelObservable() != null ? 
              getEditor().getModelObservable() : 
              new UnsetEObjectObservableValue(getEObject(), getFeature());
        
        // Binds the editor value to the model. FormatUpdateValueStrategy reformats the backing DOM
        // node after each successful write to the model.
        getContext().getDataBindingContext().bindValue(
                _editor.getObservableValue(getContext().getObservableEvent()),
                modelValue,
                new FormatUpdateValueStrategy(),
                null);

        // Records whichever observable was actually bound, so callers can reach it afterwards.
        setBoundModelObservable(modelValue);
        
        // get editor's control
        Control control = _editor.getControl();

        /*
         * Set colour of control.
         */
        EStructuralFeature.Setting setting =
            new EObjectFeatureValue(getEObject(), 
                    (EStructuralFeature) ipd.getFeature(getEObject()));

        // Colours come from the label provider for the feature's current setting, and only when
        // that provider also implements IColorProvider.
        maybeApplyColor(getLabelProvider(), control, setting);

        // The editor control takes one column and fills the remaining horizontal space.
        GridData data = new GridData();
        data.horizontalSpan = 1;
        data.grabExcessHorizontalSpace = true;
        data.horizontalAlignment = SWT.FILL;
        control.setLayoutData(data);

        // The XML Representation needs the content and changes

        pair.add(new AttrControlPair(getField().getName(), _editor.getBindingControl()));
        return getAttrControlPair();
    }

    /**
     * The foreground colour is applied only to Text and Combo controls. The background colour,
     * when not null, is applied to any control.
     */
    private static void maybeApplyColor(ILabelProvider labelProvider, 
                                        Control control,
                                        EStructuralFeature.Setting setting) {
        if (labelProvider instanceof IColorProvider) {
            Color fgColor = ((IColorProvider) labelProvider).getForeground(setting);

            if (fgColor != null) {
                if (control instanceof Text || control instanceof Combo) {
                    control.setForeground(fgColor);
                }
            }

            Color bgColor = ((IColorProvider) labelProvider).getBackground(setting);

            if (bgColor != null) {
                control.setBackground(bgColor);
            }
        }
    }

}
