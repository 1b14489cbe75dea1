/*
 * Produces the data rows for view structures one level at a time. With DataRootElement as parent
 * it returns the view's root component, or the root's direct children when the root is not
 * relevant; with a Component parent it lists the component instance, its properties, converter and
 * validators, then its child components. includeValueColumn and getAdditionalColumns add the
 * value, expression and type columns only for BaseView structures.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.adf.share.dt.debug.AdfViewDebugUtils;
import oracle.adf.share.dt.debug.BaseView;
import oracle.adf.share.dt.debug.ComponentInfo;
import oracle.adf.share.dt.debug.DataRootElement;
import oracle.adf.share.dt.debug.JspViewContext;
import oracle.adf.share.dt.debug.PropertyInfo;
import oracle.adf.share.dt.debug.TypeColumn;
import oracle.adfdt.debug.common.DebuggeeDataDecorator;
import oracle.eclipse.tools.adf.debugger.ui.OracleIcons;
import oracle.ide.Context;
import oracle.ide.model.Component;
import oracle.ide.model.DataColumn;
import oracle.ide.model.Element;
import oracle.ide.model.ExpressionDataColumn;
import oracle.ide.model.Property;
import oracle.ide.runner.DebuggeeData;
import oracle.ide.runner.DebuggerEvaluator;

/**
   This content provider is used for all structure elements which derive
   from Base View.
 **/
class AdfViewDataContentProvider
  extends DefaultDataContentProvider

  {
    /**
     * A structure that is not a BaseView, or a parent that is neither DataRootElement nor
     * Component, yields an empty list.
     */
    public List<Element> getChildren(Element structureElement,
                              Element parentElement,
                              Context context,
                              DebuggerEvaluator evaluator)
    {
      if(!(structureElement instanceof BaseView))
      {
        return Collections.emptyList();
      }
      // Runs before any view query so the helper class is loaded through the evaluator first.
      AdfViewDebugUtils.ensureUtilClassLoaded(evaluator);
      BaseView view = (BaseView)structureElement;
      if(parentElement instanceof DataRootElement)
      {

        // Top-level component
        ComponentInfo rootComponent =
          view.getViewRoot(evaluator);

        // No root component in the debuggee means no rows at all.
        if (rootComponent == null)
            return Collections.emptyList();
        JspViewContext jvContext = view.getJspViewContext(context);

        // If the view root component is not relevant for the debugger,
        // don't show it -- just return its children.
        if (view.isRootComponentRelevant()) {
            // A relevant root becomes the single top row; expanding it later goes through the
            // Component branch below.
            return Collections.singletonList((Element)
                                             new Component(jvContext,
                                                           rootComponent));
        } else {
            // One row per direct child of the root, in the order getComponents returns them; a
            // null child list gives an empty list.
            ArrayList<Element> ret = new ArrayList<Element>();

            List<ComponentInfo> components = rootComponent.getComponents();
            if (components != null) {
                for (ComponentInfo child : components)
                {
                  ret.add(new Component(jvContext, child));
                }
                return ret;
            }
            // return the empty list for components == null
            return ret;
        }
      }

      else if(parentElement instanceof Component)
      {
        Component component = (Component)parentElement;
        ComponentInfo componentInfo = component.getComponentInfo();

        ArrayList<Element> ret = new ArrayList<Element>();


        // First the component instance and its properties,
        // then the converter and validators, followed
        // by child components.

        {


          // The component instance
          {
            // The component instance is always the first row of an expanded component.
            ret.add(new DebuggeeDataDecorator ("instance",
                                               componentInfo.getComponent()));
          }

          // Now iterate over all properties
          for (PropertyInfo property : componentInfo.getProperties() )
          {
            DebuggeeData value = property.getValueData();
            String propertyName = property.getName();
            ret.add(new Property(propertyName, value,
                                 property.getExpression()));
          }

          // Then the converter, skipping a "null" one
          DebuggeeData converter = componentInfo.getConverter();
          if (converter != null)
          {
            // A converter whose long label reads "null" is left out, the same as a null reference;
            // a kept one is labeled by its actual type.
            if (!"null".equals(converter.getLongLabel()))
            {
              ret.add(new Property(converter.getActualType(), converter,
                                   OracleIcons.getIcon("BIMM")));
            }
          }
          // Each validator becomes a row labeled by its actual type, with the validator icon.
          for (DebuggeeData validator : componentInfo.getValidators())
          {
            ret.add(new Property(validator.getActualType(), validator,
                                 OracleIcons.getIcon("VALIDATOR")));
          }
        }
        List<ComponentInfo> children = null;
          // If we're in a page-template, then only show the content from
          // inside a facet tag
          if (!view.isShowingPageTemplateContent() &&
              "oracle.adf.view.rich.component.rich.fragment.RichPageTemplate".equals(
                componentInfo.getComponentClass()))
          {
              children = componentInfo.getSpecialComponents();
          }
          else
          {
              children = componentInfo.getComponents();
          }

          JspViewContext jvContext = view.getJspViewContext(context);
          // A null children list adds no child rows.
          if (children != null)
          {
            for (ComponentInfo child : children)
            {
              ret.add(new Component(jvContext, child));
            }
          }
          // Returned unmodifiable, unlike the mutable list built in the DataRootElement branch.
          return Collections.unmodifiableList(ret);
      }
      return Collections.emptyList();
    }

    /**
     * True only for BaseView structures, so only they get a value column.
     */
    public boolean includeValueColumn(Element structureElement,
                                      Context context,
                                      DebuggerEvaluator evaluator)
    {
        if(structureElement instanceof BaseView)
        {
            return true;
      }
      return false;
    }

    /**
     * BaseView structures get the expression column followed by the shared type column; any other
     * structure gets none.
     */
    public List<DataColumn> getAdditionalColumns(Element structureElement,
                                                 Context context,
                                                 DebuggerEvaluator evaluator)
    {
        if(structureElement instanceof BaseView)
        {
            ArrayList<DataColumn> ret = new ArrayList<DataColumn>();
            ret.add(new ExpressionDataColumn());
            ret.add(TypeColumn.getCommonInstance());
            return ret;
        }
        return Collections.emptyList();
    }
  }
