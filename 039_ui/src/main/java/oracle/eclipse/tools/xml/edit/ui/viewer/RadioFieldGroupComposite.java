package oracle.eclipse.tools.xml.edit.ui.viewer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.xml.edit.ui.Activator;
import oracle.eclipse.tools.xml.edit.ui.Messages;
import oracle.eclipse.tools.xml.edit.ui.common.IControllerContext;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.LayoutObject;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.RadioFieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.provider.IFormsPropertyDescriptor;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.EObjectObservableValue;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.jface.text.hyperlink.IHyperlink;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.Section;

/**
 * This class provides a "group selection" capability. One selection, by way of
 * a radio button, for a group of Composite widgets is allowed at a time. Only
 * the widgets whose radio button is selected will be enabled.
 * <p>
 * The implementation is generic. It will enable only the first group of layout
 * object widgets where a corresponding model attribute is set that is
 * successfully transformed into a GUI widget. If none of the model attributes
 * are set, the first group of layout object widgets will be enabled. 
 */
public class RadioFieldGroupComposite
  extends AbstractFieldGroupComposite
{
  public RadioFieldGroupComposite(GroupFactory groupFactory,
    RadioFieldGroupType fieldGroup,
    IControllerContext context,
    EObject eObject,
    ILabelProvider labelProvider)
  {
    super(groupFactory, fieldGroup, context, eObject, labelProvider);
  }

  /**
   * Returns the first radio button info instance that is associated with model
   * data or the first radio button info instance if no model data exists.
   * 
   * @return The first radio button info instance that is associated with model
   * data or the first radio button info instance if no model data exists.
   */
  private ButtonEditorInfo getFirstEditorWithData()
  {
    ButtonEditorInfo infoWithData = null;

    // Editors are scanned in the order layoutChild added them, so the earliest layout object with
    // data wins even if later ones also hold data.
    for (ButtonEditorInfo info : _editors)
    {
      for (EStructuralFeature feature : info.getFeatures())
      {
        // A feature counts as having data only if it is both set and its value is non-null, so an
        // explicitly set null does not select the editor.
        if (getEObject().eIsSet(feature))
        {
          Object result = getEObject().eGet(feature);

          if (result != null)
          {
            return info;
          }
        }
      }
    }

    // Reached only when no editor's features hold a non-null set value; an empty editor list
    // yields null, which leaves every radio button unselected in createChildControls.
    if (infoWithData == null)
    {
      if (_editors.size() > 0)
        infoWithData = _editors.get(0);
    }

    return infoWithData;
  }

  /**
   * Creates all composite widgets for which this class is responsible.
   * 
   * @return A List of all AttrControlPairs that were created for the child
   * controller groups layout objects. Certain layout objects may not have
   * had an attribute associated with them.
   */
  protected List<LayoutObjectComposite.AttrControlPair> createChildControls()
  {
    List<EStructuralFeature> features = new ArrayList<EStructuralFeature>();
    List<LayoutObjectComposite> layoutComposites =
      new ArrayList<LayoutObjectComposite>();
    
    // The features list is kept index-aligned with layoutComposites, with null for non-field
    // entries, so the second pass can pair each composite with its feature by position.
    for (Object layoutObject : getFieldGroup().getLayoutObjects())
    {
      LayoutObjectComposite layoutComposite =
        getGroupFactory().create((LayoutObject) layoutObject,
          getContext(),
          getEObject(),
          getLabelProvider());
      layoutComposites.add(layoutComposite);

      if (layoutComposite instanceof FieldComposite)
        // Keep the list of attributes correlated to the layoutComposites
        // List above.
        features.add(((FieldComposite) layoutComposite).getFeature());
      else
        features.add(null);
    }

    // Using the features list, set the databinding observable on each
    // corresponding layout composite.
    for (int i=0; i<layoutComposites.size(); i++)
    {
      EStructuralFeature feature = features.get(i);

      if (feature != null)
      {
        FieldComposite layoutComposite =
          (FieldComposite) layoutComposites.get(i);
        IObservableValue modelObservable = createModelObservable(
          layoutComposite.getEObject(),
          feature,
          features);
        layoutComposite.setModelObservable(modelObservable);
      }
    }

    List<LayoutObjectComposite.AttrControlPair> pairs =
      new ArrayList<LayoutObjectComposite.AttrControlPair>();

    // Now that all of the databinding observables have been added, layout
    // the widgets.
    for (LayoutObjectComposite layoutComposite : layoutComposites)
    {
      List<LayoutObjectComposite.AttrControlPair> childPairs =
        layoutChild(layoutComposite);
      pairs.addAll(childPairs);
    }

    if (_container instanceof Section)
      ((Section) _container).setExpanded(true);

    // Get the first ButtonEditorInfo whose features hold model data.
    final ButtonEditorInfo dataEditorInfo = getFirstEditorWithData();
    // The listener works on this snapshot, so editors added to _editors after this point are not
    // toggled by button clicks.
    final List<ButtonEditorInfo> eInfoList =
      new ArrayList<ButtonEditorInfo>(_editors);

    // Disable each editor except the one selected above.
    for (ButtonEditorInfo eInfo : _editors)
    {
      // Identity comparison is intended: dataEditorInfo is one of the entries in _editors itself.
      if (eInfo == dataEditorInfo)
      {
        for (PropertyEditor pe : eInfo.getEditors())
          pe.setEnabled(true);
        eInfo.getButton().setSelection(true);
      }
      else
      {
        for (PropertyEditor pe : eInfo.getEditors())
          pe.setEnabled(false);
      }

      eInfo.getButton().addSelectionListener(new SelectionListener()
        {
          // Default selection is treated the same as ordinary selection so that both paths apply
          // the same enablement.
          public void widgetDefaultSelected(SelectionEvent e)
          {
            widgetSelected(e);
          }

          public void widgetSelected(SelectionEvent e)
          {
            // Selecting any radio button enables only its own editors and clears every other
            // button, so at most one group stays editable at a time.
            Button radioButton = (Button) e.widget;
            for (ButtonEditorInfo eInfo : eInfoList)
            {
              Button button = eInfo.getButton();

              if (radioButton.equals(button))
              {
                for (PropertyEditor pe : eInfo.getEditors())
                  pe.setEnabled(true);
                radioButton.setSelection(true);
              }
              else
              {
                for (PropertyEditor pe : eInfo.getEditors())
                  pe.setEnabled(false);
                button.setSelection(false);
              }
            }
          }
        });
    }

    return pairs;
  }

  /**
   * Creates the bindable observable for a given feature.
   * 
   * @param eObject The EObject to bind the feature to.
   * @param featureToSet The feature to set to the observable.
   * @param features A list of all features that are in the FieldGroup.
   * @return The bindable observable for a given feature.
   */
  private IObservableValue createModelObservable(
    EObject eObject,
    EStructuralFeature featureToSet,
    List<EStructuralFeature> features)
  {
    // Every other non-null feature in the group becomes one to clear when this feature is written,
    // which keeps the group's attributes mutually exclusive in the model.
    List<EStructuralFeature> featuresToUnset =
      new ArrayList<EStructuralFeature>();

    for (EStructuralFeature feature : features)
    {
      // Entries without a feature (nested groups) have nothing to unset.
      if (feature != null && !featureToSet.equals(feature))
        featuresToUnset.add(feature);
    }

    IObservableValue observable = null;

    // With no other feature to clear, such as a group with a single field, this returns null and
    // the composite keeps its null observable.
    if (featuresToUnset.size() > 0)
      observable = new MutuallyExclusiveEObjectObservableValue(
        eObject,
        featureToSet,
        featuresToUnset);

    return observable;
  }

  /**
   * Creates all of the GUI widgets for this class. Derived classes
   * should implement this method to help facilitate the creation of
   * the appropriate group layout (vertical, horizontal, etc.). 
   * 
   * @param child The field group composite whose widgets will create within
   * the child controller group.
   * @return A List of all AttrControlPairs that were created for the child
   * controller groups layout objects. Certain layout objects may not have
   * had an attribute associated with them.
   */
  protected List<LayoutObjectComposite.AttrControlPair> layoutChild(LayoutObjectComposite child)
  {
    // When the container is a Section, widgets must go into its client composite and not into the
    // Section itself.
    Composite container = _container;

    if (_container instanceof Section)
      container = (Composite) ((Section) _container).getClient();

    Button radioButton = null;
    ActionHyperlink propertyHyperlink = null;

    if (child instanceof FieldComposite)
    {
      FieldType field = ((FieldComposite) child).getField();
      IFormsPropertyDescriptor pd = field.getPropertyDescriptors();

      if (pd == null)
      {
        LoggingService.logError(Activator.getDefault(),
          Messages.bind(Messages.NoFormsPropertyDescriptor,
          field.getName() + ":" + getEObject()));
        return Collections.emptyList();
      }

      IItemPropertyDescriptor ipd = pd.getItemPropertyDescriptor();

      // Read-only properties get no radio button or editor and are never added to _editors, so
      // they take no part in the exclusive selection.
      if (!ipd.canSetProperty(getEObject()))
        return Collections.emptyList();

      EAttribute feature = (EAttribute) pd.getFeature(getEObject());
      String name = getLabelProvider().getText(pd);

      if (getContext().enableHyperlinks())
      {
        // In hyperlink mode the button and hyperlink share a two-column composite, so the pair
        // fills one cell of the outer grid.
        Composite radioComposite =
          getContext().getWidgetAdapter().createComposite(container);
        GridLayout layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        radioComposite.setLayout(layout);

        GridData data = new GridData();
        data.horizontalSpan = 1;
        data.horizontalAlignment = SWT.FILL;
        radioComposite.setLayoutData(data);

        // The button gets no text here because the hyperlink next to it shows the property name
        // instead.
        radioButton = getContext().getWidgetAdapter().createButton(
          radioComposite,
          null,
          SWT.RADIO);
        GridData buttonData = new GridData();
        radioButton.setLayoutData(buttonData);
        IUIInstrumentation.InstrumentFlags.LABEL_IS_PROPERTY.set(radioButton);
        
        propertyHyperlink = new ActionHyperlink(radioComposite,
          SWT.NONE);
        propertyHyperlink.setText(name);
        propertyHyperlink.setToolTipText(Messages.HyperlinkTooltipMsg);
        getContext().getWidgetAdapter().getHyperlinkGroup().add(propertyHyperlink);
        List<IHyperlink> links =
          getContext().getHyperlinks(getEObject(), feature);
        // The hyperlink is created even when there are no links, but stays disabled; the binding
        // below is added only if it starts out enabled.
        propertyHyperlink.setEnabled(links.size() > 0);

        if (links.size() > 0)
          propertyHyperlink.setActions(links);

        GridData hyperlinkData = new GridData();
        hyperlinkData.horizontalAlignment = SWT.FILL;
        propertyHyperlink.setLayoutData(hyperlinkData);
      }
      else
      {
        radioButton = getContext().getWidgetAdapter().createButton(
          container,
          name,
          SWT.RADIO);

        GridData data = new GridData();
        data.horizontalSpan = 1;
        data.horizontalAlignment = SWT.FILL;
        radioButton.setLayoutData(data);
      }
    }

    List<LayoutObjectComposite.AttrControlPair> pairs = child.createControls(container);

    if (child instanceof FieldComposite)
    {
      FieldComposite fieldComposite = (FieldComposite) child;
      // For a field child, radioButton was created above; it stays null if the child was not a
      // field, and that case is handled by the branch below.
      _editors.add(new ButtonEditorInfo(
        radioButton,
        fieldComposite.getEditor(),
        fieldComposite.getFeature()));

      if ((propertyHyperlink != null) && propertyHyperlink.isEnabled())
      {
        IObservableValue hyperlinkObservable =
          new HyperlinkDisablementObservable(propertyHyperlink);
        IObservableValue modelObservable =
          fieldComposite.getBoundModelObservable();
        // Bind so that we can disable/enable the hyperlink if the attribute
        // is set/unset.
        getContext().getDataBindingContext().bindValue(
          hyperlinkObservable,
          modelObservable,
          new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
          new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE));
      }

      setFirstPropertyEditor(((FieldComposite) child).getEditor());
    }
    else if (child instanceof FieldGroupComposite)
    {
      FieldGroupComposite fg = (FieldGroupComposite) child;
      // A nested group is treated as one entry that enables or disables all of its editors and
      // features together under its own radio button.
      _editors.add(new ButtonEditorInfo(
        fg.getRadioButton(), fg.getEditors(), fg.getFeatures()));
    }

    return pairs;
  }

  /**
   * This class is responsible for binding related model features to property
   * editors for use in creating and maintaining EMF to GUI relationships
   * for this class.
   */
  final static class ButtonEditorInfo
  {
    private final Button _button;
    private final List<PropertyEditor> _editors;
    private final List<EStructuralFeature> _features;

    /**
     * Constructor for one-to-one button to feature/editor relationships.
     * @param button The button to represent the features and editors.
     * @param editor The property editor for the feature. see <tt>feature</tt>.
     * @param feature The feature whose name is represented by the button.
     */
    public ButtonEditorInfo(
      Button button,
      PropertyEditor editor,
      EStructuralFeature feature)
    {
      _button = button;

      // The lists are wrapped unmodifiable so callers cannot change which editors or features
      // belong to a button.
      List<PropertyEditor> editorsList = new ArrayList<PropertyEditor>(1);
      editorsList.add(editor);
      _editors = Collections.unmodifiableList(editorsList);

      List<EStructuralFeature> featuresList =
        new ArrayList<EStructuralFeature>(1);
      featuresList.add(feature);
      _features = Collections.unmodifiableList(featuresList);
    }

    /**
     * Constructor for one-to-many button to features/editors relationships.
     * @param button The button to represent the features and editors.
     * @param editors The property editors that this entry contains.
     * @param features The features that are represented by the button.
     */
    public ButtonEditorInfo(
      Button button,
      List<PropertyEditor> editors,
      List<EStructuralFeature> features)
    {
      _button = button;

      // The incoming lists are copied before wrapping, so later changes to the caller's lists do
      // not affect this entry.
      List<PropertyEditor> editorsList = new ArrayList<PropertyEditor>();
      editorsList.addAll(editors);
      _editors = Collections.unmodifiableList(editorsList);

      List<EStructuralFeature> featuresList =
        new ArrayList<EStructuralFeature>();
      featuresList.addAll(features);
      _features = Collections.unmodifiableList(featuresList);
    }

    /**
     * @return the button
     */
    public final Button getButton()
    {
      return _button;
    }

    /**
     * @return the editors
     */
    public final List<PropertyEditor> getEditors()
    {
      return _editors;
    }

    /**
     * @return the feature(s)
     */
    public final List<EStructuralFeature> getFeatures()
    {
      return _features;
    }
  }

  private final static class MutuallyExclusiveEObjectObservableValue
    extends EObjectObservableValue
  {
    private final List<EStructuralFeature> _featuresToUnset;
    
    /**
     * Constructor.
     * 
     * @param eObject The model.
     * @param featureToSet The feature to observe.
     * @param featuresToUnset The mutually exclusive features that will be
     * unset if set.
     */
    public MutuallyExclusiveEObjectObservableValue(
      EObject eObject,
      EStructuralFeature featureToSet,
      List<EStructuralFeature> featuresToUnset)
    {
      super(eObject, featureToSet);
      _featuresToUnset = featuresToUnset;
    }

    protected void doSetValue(Object value)
    {
      // The new value is written first and the other features are cleared afterwards, so the model
      // never holds two of them set at once.
      super.doSetValue(value);

      // Since all features should be mutually exclusive, unset the ones not
      // being set.
      for (EStructuralFeature feature : _featuresToUnset)
      {
        // The eIsSet check skips features that are already unset, avoiding an eUnset call for
        // them.
        if (eObject.eIsSet(feature))
          eObject.eUnset(feature);
      }
    }
  }

  private final List<ButtonEditorInfo> _editors =
    new ArrayList<ButtonEditorInfo>();
}
