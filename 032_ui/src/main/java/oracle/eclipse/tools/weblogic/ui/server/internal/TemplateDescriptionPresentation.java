/*
 * Adds a read-only template description box to a Sapphire form. render places a label and a
 * multi-line text field in the component's composite. It then finds the first Table under the
 * parent's parent and attaches a TemplateSelectionListener, passing it this presentation.
 * getTemplateDescription finds the runtime id in one of two ways: from the server named in an
 * extend-domain operation, or from the nearest create-default-domain operation. It then uses that
 * id to look up the named template's description.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal;

import oracle.eclipse.tools.common.ui.util.SwtUtil;
import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;
import oracle.eclipse.tools.weblogic.server.internal.util.DomainTemplateUtil;
import oracle.eclipse.tools.weblogic.server.internal.util.TemplateInfo;
import oracle.eclipse.tools.weblogic.server.operations.ICreateDefaultDomainOp;
import oracle.eclipse.tools.weblogic.server.operations.IExtendDomainOp;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ui.forms.FormComponentPart;
import org.eclipse.sapphire.ui.forms.swt.FormComponentPresentation;
import org.eclipse.sapphire.ui.forms.swt.GridLayoutUtil;
import org.eclipse.sapphire.ui.forms.swt.SwtPresentation;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;

/**
 * The description field is left package-visible, so the selection listener, which is given this
 * presentation, can reach it.
 */
class TemplateDescriptionPresentation
    extends FormComponentPresentation
{
    TemplateDescriptionPresentation(
                    TemplateDescriptionElementFactory factory, 
                    FormComponentPart part, 
                    SwtPresentation presentation,
                    Composite composite )
    {
        super( part, presentation, composite );
        
        // The factory is kept because getTemplateDescription reads the extend-domain operation
        // from the factory's model element.
        this.factory = factory ;
    }

/**
 * The template description text field.
 **/
Text description = null;
/**
 * The enclosing factory.
 **/
final TemplateDescriptionElementFactory factory;


public void render()
{
    final Composite parent = composite();
    final Label label = new Label(parent, SWT.NONE);
    
    // The ampersand marks D as the label's keyboard mnemonic.
    label.setText("&Description");
    GridData gd = SwtUtil.gd();
    gd.horizontalSpan = 2;
    gd.horizontalIndent = 9;
    label.setLayoutData(SwtUtil.valign(gd, SWT.TOP));
    
    description = new Text(parent, SWT.READ_ONLY|SWT.BORDER|SWT.MULTI|SWT.WRAP);
    description.setText("\n\n\n");
    gd = GridLayoutUtil.gdhfill();
    gd.horizontalSpan = 2;
    gd.horizontalIndent = 9;
    // The fixed height hint of 50 keeps the box a few lines tall instead of sizing it to its
    // content.
    gd.heightHint = 50;
    
    description.setLayoutData(SwtUtil.valign(gd, SWT.TOP));
    
    // The search starts one level above this composite, so the table can sit in a sibling
    // composite elsewhere in the form.
    final Table table = findTableControl(parent.getParent());
    table.addSelectionListener(new TemplateSelectionListener(this));
}


/**
 * Returns null when no runtime id can be found or when the runtime has no template with this name.
 */
final String getTemplateDescription(String name)
{
    Element model = part().getModelElement();
    String runtimeId = null;
    
    if(model instanceof IExtendDomainOp)
    {
        // This casts the factory's model element, not model, even though model was what passed the
        // instanceof check.
        IExtendDomainOp op = (IExtendDomainOp) factory.getModelElement();
        String serverId = (String)op.getServerid().content();
        IServer server = ServerCore.findServer( serverId );            
        // If no server has that id, runtimeId stays null and the method returns null.
        if(server != null) {
            runtimeId = server.getRuntime(  ).getId(  );
        }            
    }
    else
    {
        // get the runtime
        final ICreateDefaultDomainOp operation = (ICreateDefaultDomainOp)model.nearest(ICreateDefaultDomainOp.class);
        // nearest looks through the model and its ancestors, so this is null when no
        // create-default-domain operation encloses it.
        if(operation != null)
        {
            runtimeId = (String)operation.getRuntimeid().content();
        }
    }
    
    if(runtimeId != null)
    {
        // Templates are keyed by name, so a name with no entry in the runtime's extension
        // templates yields null info.
        final TemplateInfo info = (TemplateInfo) DomainTemplateUtil.findAllDomainExtensionTemplates(WlsRuntimeUtil.getRuntime(runtimeId)).get(name);
        if(info != null)
        {
            return info.description;
        }
    }
    
    return null;
}
    

/**
 * Searches depth-first in child order and returns the first Table found, or null if the whole
 * subtree has none.
 */
private Table findTableControl(final Composite parent)
{
    for(Control c: parent.getChildren())
    {
        if(c instanceof Table)
        {
            return (Table)c;
        }
        else if(c instanceof Composite)
        {
            Table t = findTableControl((Composite)c);
            if(t != null)
            {
                return t;
            }
        }
    }
    return null;
}


}
