/*
 * Builds a collapsible category section for one field group when the group is placed in a scrolled
 * composite, and lays each field out as a label or hyperlink followed by its editor controls.
 * createContainer makes a twistie section whose client is a two-column grid. layoutChild later
 * reads the _container field and, when it holds a section, unwraps that client so every child
 * lands inside it. Expanding or collapsing the section recomputes the scroll area's size and lays
 * it out again. Any other kind of parent gets the superclass container unchanged.
 */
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

public class CategoryFieldGroupComposite extends AbstractFieldGroupComposite {


    public CategoryFieldGroupComposite(GroupFactory groupFactory, FieldGroupType fieldGroup,
                               IControllerContext context, EObject eObject,
                               ILabelProvider labelProvider)
    {
      super(groupFactory, fieldGroup, context, eObject, labelProvider);
    }


    // override the container, because we use section instead of just a composite
    @Override
    protected Composite createContainer(final Composite parent)
    {
      // Only a ScrolledComposite parent gets a section; the section is created in the scrolled
      // composite's content composite, because children of the scrolled composite itself would not
      // be shown as scrolled content.
      if (parent instanceof ScrolledComposite)
      {
        final WidgetAdapter widgetAdapter = getContext().getWidgetAdapter();
        // NOTE: the real parent of this composite is the scrolledComposite, not
        // the ScrolledComposite.getParent!
        // => the contents of the section are children of the composite in parent.getContent()
        final Composite scrollableClient = (Composite)((ScrolledComposite)parent).getContent();

        final Section section = widgetAdapter.createSection(scrollableClient, Section.TWISTIE);
        OEPETabbedPropertyUtil.setTagHelp(getEObject(), section);
        GridData data = new GridData();
        data.grabExcessHorizontalSpace = true;
        data.horizontalAlignment = GridData.FILL;
        section.setLayoutData(data);
        section.clientVerticalSpacing = 5;
        section.marginHeight = 5;
        section.marginWidth = 5;

        // A group whose name is null is shown under the shared other-properties heading; a
        // non-null name is turned into text with toString().
        final String categoryName =
          getFieldGroup().getName() == null ? Messages.OtherProperties :
                                              getFieldGroup().getName().toString();
        section.setText(categoryName);
        IUIInstrumentation.InstrumentFlags.LABEL_IS_TITLE.set(section);
        widgetAdapter.createCompositeSeparator(section);

        // The listener captures parent and scrollableClient, so it always resizes the same scroll
        // area the section was created in.
        section.addExpansionListener(new ExpansionAdapter(){
          @Override
          public void expansionStateChanged(ExpansionEvent e)
          {
            // change the scrolledcomposite size
            computeScrollArea((ScrolledComposite)parent, scrollableClient, e.getState());
            ((ScrolledComposite)parent).setMinSize(parent.computeSize(SWT.DEFAULT,
                                                      SWT.DEFAULT));
                                                      parent.layout();
          }
        });
        Composite content = widgetAdapter.createComposite(section);

        // Two columns: the property label or hyperlink made in layoutChild takes one column, and
        // the controls from createControls follow it in the same grid.
        GridLayout layout = new GridLayout(2,
                                       false);
        layout.marginBottom = 2;
        content.setLayout(layout);
        section.setClient(content);
        return section;
      }
      else
      {
        return super.createContainer(parent);
      }
    }

    /**
     * When the section is expanded, the scrolled composite stretches its content in both
     * directions; when collapsed it does not. The minimum size comes from the child's preferred
     * size: a client preferring 300 by 120 gives a minimum width of 300 and a minimum height of
     * 120.
     */
    private static void computeScrollArea(ScrolledComposite parentComposite,
                                    Composite childComposite, boolean isExpanded)
    {
      Point pt = childComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
      parentComposite.setExpandHorizontal(isExpanded);
      parentComposite.setExpandVertical(isExpanded);
      parentComposite.setMinWidth(pt.x);
      parentComposite.setMinHeight(pt.y);
    }

    // override the child layout, because 1. the client, and 2. the label for the property are not expected
    @Override
    protected List<LayoutObjectComposite.AttrControlPair> layoutChild(LayoutObjectComposite child)
    {
      // _container is the section returned by createContainer when the parent was scrolled; in
      // that case children go into its client, otherwise straight into _container.
      Composite container = _container;
      if (_container instanceof Section)
      {
        container = (Composite)((Section)_container).getClient();
      }

      ActionHyperlink propertyHyperlink = null;
      // Only FieldComposite children get a leading label or hyperlink; any other child creates its
      // controls with no label in front.
      if (child instanceof FieldComposite)
      {
        FieldType field = ((FieldComposite)child).getField();
        IFormsPropertyDescriptor pd = field.getPropertyDescriptors();
        // Without a forms descriptor the field is logged with its name and the EObject, and an
        // empty list is returned, so nothing at all is drawn for it.
        if (pd == null)
        {
          LoggingService.logError(Activator.getDefault(),
                                  Messages.bind(Messages.NoFormsPropertyDescriptor,
                                                field.getName() + ":" + getEObject()));
          return Collections.emptyList();
        }
        // don't render the attribute if its property cannot be set on this object
        IItemPropertyDescriptor ipd = pd.getItemPropertyDescriptor();
        // A property that cannot be set on this object is skipped entirely: no label, no editor,
        // and an empty list of pairs.
        if (!ipd.canSetProperty(getEObject()))
        {
          return Collections.emptyList();
        }
        // The descriptor's feature is expected to be an EAttribute here; any other kind of feature
        // fails this cast.
        EAttribute feature = (EAttribute)pd.getFeature(getEObject());
        String name = getLabelProvider().getText(pd);
        if (getContext().enableHyperlinks())
        {
          // A hyperlink replaces the label only when hyperlinks are enabled and at least one link
          // exists for this object and feature; otherwise a plain label is used.
          List<IHyperlink> links = getContext().getHyperlinks(getEObject(), feature);
          if (links.size() > 0)
          {
            propertyHyperlink = new ActionHyperlink(container,
                                                    SWT.NONE);
            propertyHyperlink.setText(name);
            propertyHyperlink.setToolTipText(Messages.HyperlinkTooltipMsg);
            // The hyperlink joins the widget adapter's hyperlink group, then is enabled and given
            // the links as its actions.
            getContext().getWidgetAdapter().getHyperlinkGroup().add(propertyHyperlink);
            propertyHyperlink.setEnabled(true);
            propertyHyperlink.setActions(links);
            GridData data = new GridData();
            data.horizontalSpan = 1;
            data.horizontalAlignment = GridData.FILL;
            propertyHyperlink.setLayoutData(data);
          }
          else
          {
            createPropertyLabel(container, name);
          }
        }
        else
        {
          createPropertyLabel(container, name);
        }
      }
      // Controls are created after the label so the label occupies the first grid cell of the row.
      List<LayoutObjectComposite.AttrControlPair> pairs = child.createControls(container);
      if (child instanceof FieldComposite)
      {
        // The binding never writes from the hyperlink to the model, and each model change updates
        // the hyperlink's observable, so the model value drives the hyperlink and never the
        // reverse.
        if (propertyHyperlink != null && propertyHyperlink.isEnabled())
        {
          IObservableValue hyperlinkObservable = new HyperlinkDisablementObservable(propertyHyperlink);
          IObservableValue modelObservable = ((FieldComposite)child).getBoundModelObservable();
          getContext().getDataBindingContext().bindValue(hyperlinkObservable,
                                                         modelObservable,
                                                         new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
                                                         new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE));
        }
        // The name's wrong, but this is the first property. However, with the
        // actions, it really might not be the first...so keep this business in mind,
        // and maybe we can change the name at some point
        setFirstPropertyEditor(((FieldComposite)child).getEditor());
      }
      return pairs;
    }
    
    /**
     * Each property label takes one grid column, fills it horizontally and is flagged as a
     * property label for instrumentation.
     */
    private Label createPropertyLabel(Composite parent, String name)
    {
      Label propertyLabel = getContext().getWidgetAdapter().createLabel(parent,
                                                                        name);
      GridData data = new GridData();
      data.horizontalSpan = 1;
      data.horizontalAlignment = GridData.FILL;
      propertyLabel.setLayoutData(data);
      IUIInstrumentation.InstrumentFlags.LABEL_IS_PROPERTY.set(propertyLabel);
      return propertyLabel;
    }

}
