/*
 * Builds the hover tip for items in the servers tree, extending the inherited server and module
 * tips with MBean descriptions. For the hovered item, it fills a styled text with the bold name of
 * a module, server or MBean node. It then adds the module type or any server tip contributions.
 * For an MBean node, the name is replaced by a description read from the WebLogic server found
 * among the item's ancestors. A small hint label closes the tip, and the final text is passed to
 * the inherited parseText.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal;

import java.util.ArrayList;
import java.util.Map;

import oracle.eclipse.tools.weblogic.MBeanUtil;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;
import oracle.eclipse.tools.weblogic.ui.server.internal.cnf.mbean.MBeanNode;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.ui.IServerModule;
import org.eclipse.wst.server.ui.internal.Messages;
import org.eclipse.wst.server.ui.internal.ServerToolTip;
import org.eclipse.wst.server.ui.internal.provisional.IServerToolTip;

public class ServerMBeanToolTip extends ServerToolTip
{

    public ServerMBeanToolTip(Tree tree)
    {
        super(tree);
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.wst.server.ui.internal.ServerToolTip#createToolTipContentArea(org.eclipse.swt.widgets.Event , org.eclipse.swt.widgets.Composite)
     */

    protected Composite createToolTipContentArea(Event event, Composite parent)
    {

        // No item under the pointer means no tip content, signalled by returning null.
        TreeItem item = tree.getItem(new Point(event.x, event.y));

        if (item == null)
        {
            return null;
        }

        IServer server = null;
        IServerModule module = null;
        MBeanNode mbeanNode = null;

        // The three type checks are separate, so when data matches more than one type, each later
        // block overwrites the text set by an earlier one.
        Object obj = item.getData();
        if (obj instanceof IServer)
        {
            server = (IServer)obj;
        }
        if (obj instanceof IServerModule)
        {
            module = (IServerModule)obj;
        }
        if (obj instanceof MBeanNode)
        {
            mbeanNode = (MBeanNode)obj;
        }

        // The cast requires the parent to use a FillLayout; switching it to vertical stacks the
        // widgets top to bottom.
        FillLayout layout = (FillLayout)parent.getLayout();
        layout.type = SWT.VERTICAL;
        parent.setLayout(layout);

        StyledText sText = new StyledText(parent, SWT.NONE);
        sText.setEditable(false);
        sText.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));

        if (module != null)
        {
            IModule[] modules = module.getModule();
            // The last element of the module array names the hovered module; the array must be
            // non-empty or this indexing throws.
            IModule m = modules[modules.length - 1];

            sText.setText("<b>" + m.getName() + "</b>");
            StyledText sText2 = new StyledText(parent, SWT.NONE);
            sText2.setEditable(false);
            sText2.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
            sText2.setText(m.getModuleType().getName());

        }

        if (server != null)
        {
            sText.setText("<b>" + server.getName() + "</b>");
            if (server.getServerType() != null)
            {
                // Providers are registered per server type id; a null list leaves the adopters
                // composite empty, though it is still added to the tip.
                ArrayList<IServerToolTip> listOfProviders = toolTipProviders.get(server
                        .getServerType().getId());
                Composite adoptersComposite = new Composite(parent, SWT.NONE);
                adoptersComposite.setLayout(new FillLayout());
                adoptersComposite.setBackground(parent.getDisplay()
                        .getSystemColor(SWT.COLOR_INFO_BACKGROUND));
                if (listOfProviders != null)
                {
                    for (IServerToolTip tipProvider : listOfProviders)
                    {
                        tipProvider.createContent(adoptersComposite, server);
                    }
                }
            }
        }

        if (mbeanNode != null)
        {
            sText.setText("<b>" + mbeanNode.getName() + "</b>");

            // Only an MBean node with an ancestor server that adapts to WeblogicServer gets a
            // description; otherwise its bold name stays.
            WeblogicServer weblogic = findWeblogicServer(item);
            if (weblogic != null)
            {
                Map<String, String> theHelp = MBeanUtil.getMBeanDescription(weblogic, mbeanNode
                        .getPath());
                String desc = theHelp.get("com.bea.description");
                if (desc != null)
                {
                    // When a description exists, it replaces the bold name entirely rather than
                    // being appended.
                    sText.setText(desc);
                }
            }
        }

        hintLabel = new Label(parent, SWT.BORDER);
        hintLabel.setAlignment(SWT.RIGHT);
        hintLabel.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
        hintLabel.setText(Messages.toolTipEnableFocus);
        hintLabel.setForeground(parent.getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY));
        Display display = parent.getDisplay();
        FontData[] fontData = parent.getFont().getFontData();
        // Every font data entry is set to height 7, so the hint is drawn smaller than the parent's
        // font.
        for (int i = 0, fontDataCount = fontData.length; i < fontDataCount; ++i)
        {
            fontData[i].setHeight(7);
        }
        final Font font = new Font(display, fontData);
        // The new Font is an operating system resource, so it is disposed together with the parent
        // rather than left to garbage collection.
        parent.addDisposeListener(new DisposeListener()
        {

            public void widgetDisposed(DisposeEvent e)
            {

                font.dispose();

            }
        });
        hintLabel.setFont(font);

        String text = sText.getText();
        // parseText receives the text including the bold tags set above.
        parseText(text, sText);
        return parent;

    }

    /**
     * Look up the tree for the first IServer. Return it's WeblogicServer adapter or null if not found.
     * @param ti
     * @return
     */

    private WeblogicServer findWeblogicServer(TreeItem ti)
    {

        if (ti == null)
        {
            return null;
        }
        // The search starts at the parent, so the item's own data is never tested. For example,
        // for an MBean node under a folder under a server, the folder fails the IServer test,
        // recursion moves up, and the server item is adapted.
        TreeItem parent = ti.getParentItem();
        if (parent == null)
        {
            // Reaching a root item with no IServer ancestor yields null.
            return null;
        }
        Object data = parent.getData();
        if (data == null || !(data instanceof IServer))
        {
            return findWeblogicServer(parent);
        }

        IServer server = (IServer)data;
        // The result is whatever loadAdapter yields for WeblogicServer, which is null when the
        // server has no such adapter.
        WeblogicServer weblogic = (WeblogicServer)server.loadAdapter(WeblogicServer.class, null);

        return weblogic;

    }
}
