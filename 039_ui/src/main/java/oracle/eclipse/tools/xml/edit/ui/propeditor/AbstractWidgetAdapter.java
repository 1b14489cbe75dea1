/*
 * Implements the widget factory methods by delegating to a Forms toolkit supplied at construction,
 * which must not be null. Labels, sections, separators and the hyperlink group come straight from
 * the toolkit. Toolbars are plain SWT toolbars given the toolkit's background color so they match
 * the surrounding form widgets, and tool items are plain SWT items. Through IAdaptable, getAdapter
 * exposes the toolkit only when FormToolkit itself is requested.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.forms.HyperlinkGroup;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public abstract class AbstractWidgetAdapter
                implements WidgetAdapter, IAdaptable
{
    
    public AbstractWidgetAdapter(FormToolkit toolkit)
    {
        Assert.isNotNull(toolkit, "toolkit parameter cannot be null");
        
        _toolkit = toolkit;
    }


    public Composite createCompositeSeparator(Composite parent)
    {
        return getToolkit().createCompositeSeparator(parent);
    }

    public Label createLabel(Composite parent, String text)
    {
        return getToolkit().createLabel(parent, text);
    }

    public Label createLabel(Composite parent, 
                             String text,
                             int style)
    {
        return getToolkit().createLabel(parent, text, style);
    }

    public Section createSection(Composite parent, int sectionStyle)
    {
        return getToolkit().createSection(parent, sectionStyle);
    }


    public ToolBar createToolBar(Composite parent, int style)
    {
        ToolBar toolBar;
        toolBar = new ToolBar(parent, style);
        // The toolbar takes the toolkit's background color so it blends with the form it sits in.
        toolBar.setBackground(getToolkit().getColors().getBackground());
        
        return toolBar;
    }

    public ToolItem createToolItem(ToolBar parent, int style)
    {
        return new ToolItem(parent, style);
    }

    public ToolItem createToolItem(ToolBar parent, int style, int index)
    {
        // The index places the new item at that position among the toolbar's existing items, as
        // SWT's ToolItem constructor defines.
        return new ToolItem(parent, style, index);
    }

    public HyperlinkGroup getHyperlinkGroup()
    {
        return getToolkit().getHyperlinkGroup();
    }


    protected FormToolkit getToolkit()
    {
        return _toolkit;
    }

    private FormToolkit _toolkit;


    public Object getAdapter(Class adapter)
    {
        // Compares by identity, so only FormToolkit.class itself returns the toolkit; any subclass
        // or other type gets null.
        return (adapter == FormToolkit.class) ? getToolkit(): null;
    }
}
