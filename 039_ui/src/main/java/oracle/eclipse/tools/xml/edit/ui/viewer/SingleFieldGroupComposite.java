package oracle.eclipse.tools.xml.edit.ui.viewer;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.xml.edit.ui.Activator;
import oracle.eclipse.tools.xml.edit.ui.Messages;
import oracle.eclipse.tools.xml.edit.ui.common.IControllerContext;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;
import oracle.eclipse.tools.xml.edit.ui.provider.IFormsPropertyDescriptor;
import oracle.eclipse.tools.xml.edit.ui.tabbedproperty.OEPETabbedPropertyUtil;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.text.hyperlink.IHyperlink;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.events.ExpansionAdapter;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Field group composite that fills its container with the layout directives
 * specified in the group (in a 2 column style with labels on left and editors
 * on right).
 */
public class SingleFieldGroupComposite
  extends AbstractFieldGroupComposite
{
  /**
   * Create new instance.
   * 
   * @param groupFactory The factory for this class and various others
   * @param fieldGroup The group type to layout
   * @param context The context for the view to which group is attached
   * @param eObject The business object whose attributes are being grouped
   * @param labelProvider The emf label provider
   */
  public SingleFieldGroupComposite(GroupFactory groupFactory,
    FieldGroupType fieldGroup,
    IControllerContext context,
    EObject eObject,
    ILabelProvider labelProvider)
  {
    super(groupFactory, fieldGroup, context, eObject, labelProvider);
  }

  /**
   * Creates the container for this group's widgets inside <tt>parent</tt>.
   * In the case where <tt>parent</tt> is a ScrolledComposite, the scrolled
   * composite's content is used as the parent.
   * <p>
   * When narrow layout is in effect, the container is a collapsible Section
   * with a separator whose expansion updates the scroll area.
   * 
   * @param parent The parent for this group
   * @return The container to which the view controllers for each FieldType
   * should be added.
   */
  protected Composite createContainer(Composite parent)
  {
    Composite container = null;
  
    final WidgetAdapter widgetAdapter = getContext().getWidgetAdapter();
    
    // A ScrolledComposite cannot lay out several children itself, so the group is built inside its
    // content composite.
    if (parent instanceof ScrolledComposite)
    {
      final ScrolledComposite scrolledComposite = (ScrolledComposite) parent;
      parent = (Composite) scrolledComposite.getContent();
      
      if (OEPETabbedPropertyUtil.useNarrowLayout())
      {
        Section section = 
          OEPETabbedPropertyUtil.getFormToolkit(widgetAdapter, parent.getDisplay()).createSection(
            parent, 8388608);
        section.setText(getFieldGroup().getName());
        // Captured as final so the expansion listener can re-measure the scrolled content after a
        // change.
        final Composite scrollableClient = parent;
        widgetAdapter.createCompositeSeparator(section);
        section.addExpansionListener(new ExpansionAdapter()
        {
          public void expansionStateChanged(ExpansionEvent event)
          {
            // Expanding or collapsing changes the content size, so the scroll minimums are
            // recomputed and the layout redone, otherwise scroll bars would show the old size.
            computeScrollArea(scrolledComposite, scrollableClient, event.getState());
            scrolledComposite.setMinSize(scrolledComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
            scrolledComposite.layout();
          }
        });
        
        Composite content = widgetAdapter.createComposite(section);          
        GridLayout layout = new GridLayout(2, false); // Set default layout
        content.setLayout(layout);
        section.setClient(content);

        container = section;        
      }
    }

    // Reached whenever narrow layout is off or the parent is not a ScrolledComposite; in either
    // case a plain two-column composite is used.
    if(container == null)
    {
      /* Being bypassed only when doing narrow layout */
      container = widgetAdapter.createComposite(parent);
      GridLayout layout = new GridLayout(2, false); // Set default layout
      container.setLayout(layout);
    }    

    // grab(true, true) lets the container take spare space in both directions of the parent's
    // grid.
    GridDataFactory.fillDefaults().grab(true, true).applyTo(container);
    OEPETabbedPropertyUtil.setTagHelp(getEObject(), container);
    return container;
  }

  /**
   * Utility method to handle hiding/showing of widget-based controller classes
   * in a ScrolledComposite widget. This is expected to be done in the
   * ExpansionListener for a Section.
   * 
   * @param parentComposite The wrapping ScrolledComposite
   * @param childComposite The client of the ScrolledComposite
   * @param isExpanded The flag indicating whether the current Group should be
   * expanded or collapsed
   */
  private static void computeScrollArea(ScrolledComposite parentComposite,
                                 Composite childComposite,
                                 boolean isExpanded)
  {
    Point pt = childComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
  
    // When collapsed, expand is turned off so the scrolled area keeps the content at its measured
    // size and does not stretch it.
    parentComposite.setExpandHorizontal(isExpanded);
    parentComposite.setExpandVertical(isExpanded);
    parentComposite.setMinWidth(pt.x);
    parentComposite.setMinHeight(pt.y);
  }


  /**
   * Creates a <tt>Label</tt> showing the property <tt>name</tt>, filling its
   * grid cell horizontally, and marks it as a property label.
   * 
   * @param parent The <tt>Composite</tt> to create the label in
   * @param name The name of the property
   * @return The created <tt>Label</tt>.
   */
  private Label createPropertyLabel(Composite parent, String name)
  {
    Label propertyLabel = getContext().getWidgetAdapter().createLabel(parent, name);
    GridData data = new GridData();
    // Each label takes one of the two grid columns, so the editor created next fills the other
    // column.
    data.horizontalSpan = 1;
    data.horizontalAlignment = SWT.FILL;
    propertyLabel.setLayoutData(data);
    IUIInstrumentation.InstrumentFlags.LABEL_IS_PROPERTY.set(propertyLabel);
    
    return propertyLabel;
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
    Composite container = _container;

    if (_container instanceof Section)
      container = (Composite) ((Section) _container).getClient();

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

      if (!ipd.canSetProperty(getEObject()))
        return Collections.emptyList();

      EAttribute feature = (EAttribute) pd.getFeature(getEObject());
      String name = getLabelProvider().getText(pd);

      if (getContext().enableHyperlinks())
      {
        List<IHyperlink> links =
          getContext().getHyperlinks(getEObject(), feature);

        // A hyperlink is shown only when links exist, otherwise a plain label is used; each field
        // therefore contributes exactly one left-column widget.
        if (links.size() > 0)
        {
          propertyHyperlink = new ActionHyperlink(container,
            SWT.NONE);
          propertyHyperlink.setText(name);
          propertyHyperlink.setToolTipText(Messages.HyperlinkTooltipMsg);
          getContext().getWidgetAdapter().getHyperlinkGroup().add(propertyHyperlink);
          propertyHyperlink.setEnabled(true);
          propertyHyperlink.setActions(links);

          GridData data = new GridData();
          data.horizontalSpan = 1;
          data.horizontalAlignment = SWT.FILL;
          propertyHyperlink.setLayoutData(data);
        }
        else
          createPropertyLabel(container, name);
      }
      else
        createPropertyLabel(container, name);
    }

    List<LayoutObjectComposite.AttrControlPair> pairs = child.createControls(container);

    if (child instanceof FieldComposite)
    {
      // The binding mirrors RadioFieldGroupComposite: model changes toggle the hyperlink, while
      // the hyperlink never writes to the model.
      if ((propertyHyperlink != null) && propertyHyperlink.isEnabled())
      {
        IObservableValue hyperlinkObservable =
          new HyperlinkDisablementObservable(propertyHyperlink);
        IObservableValue modelObservable =
          ((FieldComposite) child).getBoundModelObservable();
        // Bind so that we can disable/enable the hyperlink if the attribute
        // is set/unset.
        getContext().getDataBindingContext().bindValue(
          hyperlinkObservable,
          modelObservable,
          new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
          new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE));
      }

      // Called for every field, in layout order; this composite does not decide which of them ends
      // up as the first editor.
      setFirstPropertyEditor(((FieldComposite) child).getEditor());
    }

    return pairs;
  }
}
