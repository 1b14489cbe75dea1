package oracle.eclipse.tools.xml.edit.ui.viewer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.xml.edit.ui.Messages;
import oracle.eclipse.tools.xml.edit.ui.common.IControllerContext;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType;
import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.provider.IFormsPropertyDescriptor;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.jface.text.hyperlink.IHyperlink;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Field group composite has no specific layout requirements. Because the
 * FieldComposite is always placed directly in the representation, we do not
 * perform local layout or seek expand to fill semantics. We let the caller take
 * care of that.
 */
public class FieldGroupComposite extends AbstractFieldGroupComposite {
    /**
     * A single radio button is created for the whole group. It stays null when the group has no
     * fields or none of them is settable.
     */
    private Button _radioButton;
    private List<PropertyEditor> _editors = new ArrayList<PropertyEditor>();
    private List<EStructuralFeature> _features = new ArrayList<EStructuralFeature>();
    
    public FieldGroupComposite(GroupFactory groupFactory,
                               FieldGroupType fieldGroup,
                               IControllerContext context,
                                 EObject eObject,
                                 ILabelProvider labelProvider) {
        super(groupFactory, fieldGroup, context, eObject, labelProvider);
    }

    /**
     * @return the radioButton
     */
    public Button getRadioButton() {
        return _radioButton;
    }

    /**
     * @return the editors
     */
    public List<PropertyEditor> getEditors() {
        return _editors;
    }
    
    protected List<EStructuralFeature> getFeatures() {
        return _features;
    }

    @Override
    protected Composite createContainer(Composite parent) {
        // For a ScrolledComposite, widgets must go into its content composite rather than into the
        // scroller itself.
        Composite content = parent instanceof ScrolledComposite ? 
            (Composite) ((ScrolledComposite) parent).getContent() : parent;

        Composite container =
            getContext().getWidgetAdapter().createComposite(content);

        GridLayout layout = new GridLayout(1, true);
        layout.marginWidth = 1;
          
        container.setLayout(layout);

        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;

        container.setLayoutData(data);

        return container;
    }

  /**
   * Creates one radio button and one label per subfield in a side column, then lets the superclass
   * create the field editors.
   */
  @Override
  public List<AttrControlPair> createControls(Composite parent) {
    /*
     * Get group of fields that we consider to be alternatives
     */
    if (getFieldGroup().getField().size() == 0) {
      // cannot do anything without fields
      return Collections.emptyList();
    }

    /*
     * Normally we assume that if the parent element was
     * read/write, then the child fields of the composite are valid
     * and can changed.
     * 
     * However we also support template categories being used as
     * a display only.
     */
    if (allFieldsNotSettable()) {
      // Returns an empty list for groups that are display only, so no widgets are created for them
      // at all.
      return Collections.emptyList();
    }


    Composite buttonComposite =
        getContext().getWidgetAdapter().createComposite(parent);
    GridLayout layout = new GridLayout(1, false);
    layout.marginWidth = 0;

    buttonComposite.setLayout(layout);

    boolean buttonCreated = false;

    /*
     * We lay out a radio button on the left column, with a single button
     * aligned to match the number of rows in the right column fields. E.g.,
     * each oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType will have a label
     * and a control.
     * 
     * The controls are laid using the standard mechanism.
     */
    List<FieldType> subfields = getFieldGroup().getField();

    for (FieldType subfield : subfields) {
      IFormsPropertyDescriptor pd = subfield.getPropertyDescriptors();
      if (pd == null) {
        continue;
      }
      // Subfields without a descriptor are skipped. Unlike FieldComposite, this assumes the
      // feature is an EAttribute. Otherwise it fails with a ClassCastException.
      EAttribute feature = (EAttribute) pd.getFeature(getEObject());
      String name = getLabelProvider().getText(pd);
      /*
       * Create the radio button once, on the first field.
       */
      if (!buttonCreated) {
        _radioButton = getContext().getWidgetAdapter().createButton(
            buttonComposite, null, SWT.RADIO);

        GridData data = new GridData();
        data.horizontalSpan = 1;
        // specify number of rows it will span
        data.verticalSpan = subfields.size();
        _radioButton.setLayoutData(data);

        buttonCreated = true;
      }

      /*
       * Create label
       */
      if (getContext().enableHyperlinks()) {
          ActionHyperlink label =
              new ActionHyperlink(buttonComposite, SWT.NONE);
          label.setText(name);
          label.setToolTipText(Messages.HyperlinkTooltipMsg);
          getContext().getWidgetAdapter().getHyperlinkGroup().add(label);
          List<IHyperlink> links =  getContext().getHyperlinks(getEObject(), feature);
          // The label stays disabled when no hyperlinks exist for this feature.
          label.setEnabled(links.size() > 0);
          if (links.size() > 0) {
              label.setActions(links);          
          }
     
          GridData data = new GridData();
          data.horizontalSpan = 1;
          data.horizontalAlignment = GridData.FILL;
          label.setLayoutData(data);
      }
      else {
          Label label =
              getContext().getWidgetAdapter().createLabel(buttonComposite, name);
          GridData data = new GridData();
          data.horizontalSpan = 1;
          data.horizontalAlignment = GridData.FILL;
          label.setLayoutData(data);
          // Marks the label as a property label for instrumentation.
          IUIInstrumentation.InstrumentFlags.LABEL_IS_PROPERTY.set(label);

      }
    }
    
    return super.createControls(parent);
  }

  /**
   * @return true if none of the group's fields can be set
   */
  private boolean allFieldsNotSettable() {
    for ( FieldType field: getFieldGroup().getField()) {

      IFormsPropertyDescriptor pd = 
        field.getPropertyDescriptors();

      if (pd != null) {
        IItemPropertyDescriptor ipd = 
          pd.getItemPropertyDescriptor();

        if (ipd.canSetProperty(getEObject())) {
          return false;
        }
      }
    }

    return true;
  }

  @Override
  protected List<AttrControlPair> layoutChild(LayoutObjectComposite child) {
    // Children are created in the group's container, not in the parent passed to createControls.
    List<AttrControlPair> pairs = child.createControls(_container);
    
    if (child instanceof FieldComposite) {
        _editors.add(((FieldComposite) child).getEditor());
        _features.add(((FieldComposite) child).getFeature());
        // Called for every FieldComposite child, so which editor ends up as the first one depends
        // on setFirstPropertyEditor.
        setFirstPropertyEditor(((FieldComposite) child).getEditor());
    }
    
    return pairs;
  }
}
