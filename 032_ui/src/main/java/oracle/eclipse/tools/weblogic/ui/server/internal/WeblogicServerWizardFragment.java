/*
 * Wizard page for creating a server, where the user either points at a local domain directory or
 * enters connection details for a remote server. createContent builds a name field, local/remote
 * radio buttons and a StackLayout group holding two composites, of which only the top one is
 * shown. bindTaskModels must run before any of this, because createContent, enter and the
 * listeners all read the server working copy and the adapter that it stores. Widget listeners
 * write each edit into the working copy or adapter, then call updateFragment to re-enable
 * controls. validateImpl and statusUpdated decide what message is shown, and whether the domain
 * upgrade link appears.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal;

import static oracle.eclipse.tools.common.ui.util.SwtUtil.gd;
import static oracle.eclipse.tools.common.ui.util.SwtUtil.gdfill;
import static oracle.eclipse.tools.common.ui.util.SwtUtil.gdhfill;
import static oracle.eclipse.tools.common.ui.util.SwtUtil.hspan;
import static oracle.eclipse.tools.common.ui.util.SwtUtil.setEnabledOnChildren;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeMap;

import oracle.eclipse.tools.common.ui.util.SwtUtil;
import oracle.eclipse.tools.common.ui.widgets.EnhancedHyperlink;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.common.wtp.core.RuntimeBridgeUtil;
import oracle.eclipse.tools.util.WtpUtil;
import oracle.eclipse.tools.weblogic.DomainLocatorsExtensionPoint;
import oracle.eclipse.tools.weblogic.JRFRuntimeUtil;
import oracle.eclipse.tools.weblogic.WebLogicServerInstall;
import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;
import oracle.eclipse.tools.weblogic.credential.keystore.model.IKeystore;
import oracle.eclipse.tools.weblogic.credential.keystore.model.KeystoreResource;
import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;
import oracle.eclipse.tools.weblogic.server.CorePlugin;
import oracle.eclipse.tools.weblogic.server.IExternalProcess;
import oracle.eclipse.tools.weblogic.server.IJ2EEDeploymentHelper;
import oracle.eclipse.tools.weblogic.server.IWeblogicDomainConfigurator;
import oracle.eclipse.tools.weblogic.server.IWeblogicDomainUpgrade;
import oracle.eclipse.tools.weblogic.server.IWeblogicServerRuntime;
import oracle.eclipse.tools.weblogic.server.IWlsDeployRuntime;
import oracle.eclipse.tools.weblogic.server.IWlsJMXHelper;
import oracle.eclipse.tools.weblogic.server.WlsDeployRuntimeFactory;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServerRuntime;
import oracle.eclipse.tools.weblogic.server.operations.ICreateDefaultDomainOp;
import oracle.eclipse.tools.weblogic.server.operations.ICreationTemplate;
import oracle.eclipse.tools.weblogic.ui.credential.KeystoreDialog;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;
import oracle.eclipse.tools.weblogic.upgrade.DomainUpgradeConditionsExtensionPoint;
import oracle.eclipse.tools.weblogic.upgrade.IDomainUpgradeCondition;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.forms.swt.SapphireWizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.TaskModel;
import org.eclipse.wst.server.core.internal.ResourceManager;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.eclipse.wst.server.core.model.ServerBehaviourDelegate;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;

public class WeblogicServerWizardFragment extends BaseWizardFragment {

    /**
     * Builds the local composite as a three-column grid: label, path field, and a toolbar of
     * browse/new buttons. Below it come a hidden upgrade link and an options group. The option
     * checkboxes write attributes straight into the ServerWorkingCopy when toggled.
     */
    private void createLocalDomainControls(Composite parent) {

        localConfigComposite = new Composite(parent, SWT.NONE);
        localConfigComposite.setLayoutData(gdhfill());
        localConfigComposite.setLayout(new GridLayout(3, false));

        domainDirLabel = new Label(localConfigComposite, SWT.NONE);
        domainDirLabel.setText(Resources.domainDirLabel);

        domainDirCombo = new Text(localConfigComposite, SWT.BORDER);
        domainDirCombo.setLayoutData(gdhfill());
        // Every change to the path text is checked again. validateDomainPathImpl only updates the
        // model when the trimmed text is non-empty and differs from the adapter's stored path.
        // Events that arrive while isInAction() is false are dropped.
        domainDirCombo.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                if(!isInAction()) {
                    return;
                }
                validateDomainPath();
            }
        });

        createBrowseAndAddDomainButtons();

        domainUpgradeHyperlink = new EnhancedHyperlink(localConfigComposite, SWT.NONE);
        domainUpgradeHyperlink.setText(Resources.domainUpgradeHyperlink);
        // END alignment plus a span of 3 puts the link on its own row, right-aligned under the
        // path field.
        GridData gd = new GridData(GridData.END, SWT.NONE, true, false, 3, 1);
        domainUpgradeHyperlink.setLayoutData(gd);
        // Starts hidden; statusUpdated hides it on every status change and shows it only when an
        // upgrade condition is reported.
        domainUpgradeHyperlink.setVisible(false);
        domainUpgradeHyperlink.addHyperlinkListener(new HyperlinkAdapter() {

            public void linkActivated(HyperlinkEvent e) {
                if(!isInAction()) {
                    return;
                }
                // After the upgrade finishes, updateFragment refreshes the enabled state and the
                // validation status.
                launchUpgradeConfiguration();
                updateFragment();
            }
        });

        // Server options
        serverOptionsGroup = new Composite(localConfigComposite, SWT.NONE);
        serverOptionsGroup.setLayout(new GridLayout());
        serverOptionsGroup.setLayoutData(hspan(gdhfill(), 3));

        disableAutoPublishButton = new Button(serverOptionsGroup, SWT.CHECK);
        disableAutoPublishButton.setText(Resources.disableAutoPublishCheckbox);
        // Starts checked. selectLocalMode also forces this check and writes auto-publish-setting
        // 1, so the checkbox and the attribute start out in agreement.
        disableAutoPublishButton.setSelection(true);
        disableAutoPublishButton.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) { 
                boolean selection = disableAutoPublishButton.getSelection();
                ServerWorkingCopy wc = (ServerWorkingCopy) weblogic.getServerWorkingCopy();
                // Checked writes auto-publish-setting 1. Unchecked writes AUTO_PUBLISH_ENABLE (2)
                // together with an auto-publish-time of 15.
                if (selection) {
                    wc.setAttribute("auto-publish-setting", 1);
                } else {
                    wc.setAttribute("auto-publish-setting", AUTO_PUBLISH_ENABLE);
                    wc.setAttribute("auto-publish-time", 15);
                }
            }

        }); 

        // Local SSL toggle. updateDomainPath sets it from the domain's server info, and
        // updateFragment disables it when that info reports the plain listen port as disabled.
        isUseLocalSSLPort = new Button(serverOptionsGroup, SWT.CHECK);
        isUseLocalSSLPort.setLayoutData(gd());
        isUseLocalSSLPort.setText(Resources.sslPort);
        isUseLocalSSLPort.addSelectionListener(new SelectionListener() {

            public void widgetDefaultSelected(SelectionEvent e) {}

            public void widgetSelected(SelectionEvent e) {
                boolean isUseSSL = isUseLocalSSLPort.getSelection();
                weblogic.setUseSSLPort(isUseSSL);
                updateFragment(); 
            }

        }); 

        startWithDebugButton = new Button(serverOptionsGroup, SWT.CHECK);
        startWithDebugButton.setText(Resources.startWithDebugCheckbox);
        startWithDebugButton.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                boolean selection = startWithDebugButton.getSelection();
                ServerWorkingCopy wc = (ServerWorkingCopy) weblogic.getServerWorkingCopy();
                // Stored as a boolean attribute on the working copy; nothing else on this page
                // reads it back.
                wc.setAttribute("start_with_debug", selection);
            }

        });
        startWithDebugButton.setToolTipText(Resources.startWithDebugDescription);
        // Read-only text that shows the same description as the tooltip under the checkbox.
        Text desc = new Text(serverOptionsGroup, SWT.MULTI | SWT.READ_ONLY);
        desc.setText(Resources.startWithDebugDescription);

    }

    /**
     * Collects known domains into a TreeMap keyed by folder name, so the menu comes out sorted.
     * When two domains share a folder name, the later one gets a key with the absolute path
     * appended. Example: /a/base_domain then /b/base_domain give "base_domain" and
     * "base_domain[/b/base_domain]". If the runtime can't be bridged to a facet runtime, the map
     * is empty.
     */
    private Map<String /* display name */, String /* path */> findExistingDomains() { 
        TreeMap<String, String> ret = new TreeMap<String, String>();
        IRuntime runtime = server.getRuntime();
        // DomainLocatorsExtensionPoint works with facet runtimes, so the WTP runtime is converted
        // first; a null bridge skips the lookup.
        org.eclipse.wst.common.project.facet.core.runtime.IRuntime bridgeRuntime = RuntimeBridgeUtil.bridge(runtime); 
        if (bridgeRuntime != null) {
            for (File domain : DomainLocatorsExtensionPoint.locateDomains(bridgeRuntime, null)) {
                File path = domain.getAbsoluteFile();
                if (ret.containsKey(path.getName())) {
                    ret.put(path.getName() + "[" + path.getAbsolutePath() + "]", path.getAbsolutePath());
                } else {
                    ret.put(path.getName(), path.getAbsolutePath());
                }
            }
            return ret;
        }

        return ret;
    }

    /**
     * Adds a flat toolbar in the third grid column with two push items: browse and new domain.
     * Each item opens a popup menu anchored under itself. The images are created here and freed by
     * the toolbar's dispose listener.
     */
    private void createBrowseAndAddDomainButtons() {

        final ToolBar toolbar = new ToolBar(localConfigComposite, SWT.FLAT | SWT.HORIZONTAL);

        final ToolItem browseToolItem = new ToolItem(toolbar, SWT.PUSH);
        browseToolItem.setImage (WlsUiPlugin.IMG_DESC_BROWSE.createImage());
        String tooltip = Resources.browse;
        browseToolItem.setToolTipText(tooltip);
        browseToolItem.setEnabled(true);

        final SelectionListener browseToolItemListener = new SelectionAdapter() {

            public void widgetSelected(SelectionEvent event) {
                final Map<String, String> existingDomains = findExistingDomains();

                // With no known domains a one-item menu would add nothing, so the directory dialog
                // opens at once.
                if (existingDomains.size() == 0) {
                    // directly popup the file browse dialog
                    popBrowse(domainDirCombo);
                    updateFragment();
                } else { 
                    final Menu popupMenu = new Menu(toolbar.getShell(), SWT.POP_UP);
                    fillMenu(popupMenu);
                    // Item bounds are relative to the toolbar, so the bottom-left corner is
                    // converted to display coordinates before the menu is placed there.
                    Rectangle rect = browseToolItem.getBounds();
                    Point pt = new Point(rect.x, rect.y + rect.height);
                    pt = browseToolItem.getParent().toDisplay(pt); 
                    popupMenu.setLocation(pt);
                    popupMenu.setVisible(true);
                }
            }

            // Fills a Browse entry plus a cascade submenu of known domains. It scans for domains
            // again rather than reusing the map that widgetSelected just checked.
            private void fillMenu(final Menu popupMenu) {

                MenuItem menuItem = new MenuItem(popupMenu, SWT.PUSH);
                menuItem.setText (Resources.browse);
                menuItem.setEnabled(true);
                menuItem.addSelectionListener(new SelectionAdapter() {

                    @Override
                    public void widgetSelected(SelectionEvent event)
                    {
                        popBrowse(domainDirCombo);
                        updateFragment();

                    }
                });

                MenuItem knowDomainMenuItem2 = new MenuItem(popupMenu, SWT.CASCADE);
                knowDomainMenuItem2.setText (Resources.knownDomains);
                knowDomainMenuItem2.setEnabled(true);

                Menu subMenu = new Menu(toolbar.getShell(), SWT.DROP_DOWN);
                Map<String, String> existingDomains = findExistingDomains();
                for (Map.Entry<String, String> entry : existingDomains.entrySet()) {
                    final String name = entry.getKey();
                    MenuItem subMenuItem = new MenuItem(subMenu, SWT.PUSH);
                    subMenuItem.setText(name);
                    // The display key labels the item and the absolute path rides in its data; the
                    // listener reads the path back from the event source.
                    subMenuItem.setData(entry.getValue());
                    subMenuItem.setEnabled(true);
                    subMenuItem.addSelectionListener(new SelectionListener() {

                        @Override
                        public void widgetSelected(SelectionEvent e)
                        {
                            MenuItem subMenuItem = (MenuItem)e.getSource();
                            // Setting the text fires the path field's modify listener, which runs
                            // validation. That is why no explicit updateFragment call follows
                            // here.
                            domainDirCombo.setText(subMenuItem.getData().toString());
                        }

                        @Override
                        public void widgetDefaultSelected(SelectionEvent event)
                        {
                        }
                    });
                }

                knowDomainMenuItem2.setMenu(subMenu);
            }
        };
        browseToolItem.addSelectionListener(browseToolItemListener);

        final ToolItem newDomainToolItem = new ToolItem(toolbar, SWT.PUSH);
        newDomainToolItem.setImage (WlsUiPlugin.IMG_DESC_CREATE.createImage());
        // createImage allocates a native image owned by the caller, so both are disposed together
        // with the toolbar.
        toolbar.addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                browseToolItem.getImage().dispose();
                newDomainToolItem.getImage().dispose();
            }
        });
        tooltip = Resources.newDomain;
        newDomainToolItem.setToolTipText(tooltip);
        newDomainToolItem.setEnabled(true);

        // The new-domain menu always offers two actions: create a default domain through a wizard,
        // or launch the external domain configurator.
        final SelectionListener toolItemListener = new SelectionAdapter() {

            public void widgetSelected(SelectionEvent event) {

                final Menu popupMenu = new Menu(toolbar.getShell(), SWT.POP_UP);

                fillMenu(popupMenu);

                Rectangle rect = newDomainToolItem.getBounds();
                Point pt = new Point(rect.x, rect.y + rect.height);
                pt = newDomainToolItem.getParent().toDisplay(pt);
                popupMenu.setLocation(pt);
                popupMenu.setVisible(true);

            }

            private void fillMenu(Menu popupMenu) {
                MenuItem menuItem = new MenuItem(popupMenu, SWT.PUSH);
                menuItem.setText ( Resources.createDefaultDomain);
                menuItem.setEnabled(true);
                menuItem.addSelectionListener(new SelectionAdapter() {

                    @Override
                    public void widgetSelected(SelectionEvent event)
                    {
                        createDefaultDomain();
                        updateFragment();
                    }
                });

                final MenuItem menuItem2 = new MenuItem(popupMenu, SWT.PUSH);
                menuItem2.setText (Resources.launchCfgWzd);
                menuItem2.setEnabled(true);
                menuItem2.addSelectionListener(new SelectionAdapter() {

                    @Override
                    public void widgetSelected(SelectionEvent event)
                    {
                        // Clearing the field fires its modify listener, but an empty path is
                        // ignored by validateDomainPathImpl, so the adapter keeps its previous
                        // domain path until a new one is entered.
                        domainDirCombo.setText("");
                        launchDomainConfiguration();
                        updateFragment();
                    }
                });
            }
        };
        newDomainToolItem.addSelectionListener(toolItemListener);
    } 

    /**
     * Drops references to the disposed widgets and marks the fragment incomplete after the base
     * class has handled the dispose.
     */
    @Override 
    public void widgetDisposed(DisposeEvent e) {

        super.widgetDisposed(e);

        browseDialog = null;
        rootComposite = null;
        domainDirLabel = null;
        domainDirCombo = null;
        domainUpgradeHyperlink = null;
        startWithDebugButton = null;
        remoteButton = null;
        localButton = null;
        hostText = null;
        portText = null;
        httpsPortText = null;
        userText = null;
        passwordText = null;
        domainDirLabel = null;
        hostLabel = null;
        userLabel = null;
        passwordLabel = null;
        upgradeConfigurator = null;

        this.setComplete(false);
    }

    // === Remote controls ========
    private void createRemoteDomainControls(Composite parent) {

        remoteConfigComposite = new Composite(parent, SWT.NONE);
        remoteConfigComposite.setVisible(false);
        GridData remoteGrid = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
        remoteGrid.horizontalIndent = 15;
        remoteConfigComposite.setLayoutData(remoteGrid);
        remoteConfigComposite.setLayout(new GridLayout(2, false));

        hostLabel = new Label(remoteConfigComposite, SWT.NONE);
        hostLabel.setLayoutData(gd());
        hostLabel.setText(Resources.hostNameLabel);
        hostText = new Text(remoteConfigComposite, SWT.BORDER);
        hostText.setLayoutData(gdhfill());
        hostText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                if(!isInAction()) {
                    return;
                }
                updateHost();
                updateFragment();
            }
        });

        portLabel = new Label(remoteConfigComposite, SWT.NONE);
        portLabel.setLayoutData(gd());
        portLabel.setText(Resources.portLabel);
        portText = new Text(remoteConfigComposite, SWT.BORDER);
        // Pre-filled port text. updatePort only writes a value to the adapter when the text parses
        // as an integer.
        portText.setText("7001");
        portText.setLayoutData(gdhfill()); 
        portText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                if(!isInAction()) {
                    return;
                }
                updatePort();
                updateFragment();
            }
        });

        Label httpsPortLabel = new Label(remoteConfigComposite, SWT.NONE);
        httpsPortLabel.setLayoutData(gd());
        httpsPortLabel.setText(Resources.httpsPortLabel);
        httpsPortText = new Text(remoteConfigComposite, SWT.BORDER);
        httpsPortText.setText("");
        httpsPortText.setLayoutData(gdhfill()); 
        httpsPortText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                if(!isInAction()) {
                    return;
                }
                updateHttpsPort();
                updateFragment();
            }
        });

        Label spacer = new Label(remoteConfigComposite, SWT.NONE);
        spacer.setLayoutData(gd());

        // Remote SSL toggle. Besides setting the adapter flag, it controls whether the trust store
        // link is visible, and it makes testConnection use the HTTPS port field.
        isUseSSLPort = new Button(remoteConfigComposite, SWT.CHECK);
        isUseSSLPort.setLayoutData(gd());
        isUseSSLPort.setText(Resources.sslPort);
        isUseSSLPort.addSelectionListener(new SelectionListener() {

            public void widgetDefaultSelected(SelectionEvent e) {}
            public void widgetSelected(SelectionEvent e) {
                updateUseSSLPort();
                updateFragment();
            }
        });

        spacer = new Label(remoteConfigComposite, SWT.NONE);
        spacer.setLayoutData(gd());

        // Tunneling switches testConnection's protocol from t3/t3s to http/https.
        isTunneling = new Button(remoteConfigComposite, SWT.CHECK);
        isTunneling.setLayoutData(gd());
        isTunneling.setText(Resources.isTunneling);
        isTunneling.addSelectionListener(new SelectionListener() {

            public void widgetDefaultSelected(SelectionEvent e) {}
            public void widgetSelected(SelectionEvent e) {
                updateTunneling();
                updateFragment();
            }
        });

        debugPortLabel = new Label(remoteConfigComposite, SWT.NONE);
        debugPortLabel.setLayoutData(gd());
        debugPortLabel.setText(Resources.debugPortLabel);
        // Pre-filled debug port; updateDebugPort prints a stack trace rather than failing when the
        // text doesn't parse.
        debugPortText = new Text(remoteConfigComposite, SWT.BORDER);
        debugPortText.setText("8453");
        debugPortText.setLayoutData(gdhfill());  
        debugPortText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                if(!isInAction()) {
                    return;
                }
                updateDebugPort();
                updateFragment();
            }
        });

        userLabel = new Label(remoteConfigComposite, SWT.NONE);
        userLabel.setLayoutData(gd());
        userLabel.setText(Resources.userLabel);
        userText = new Text(remoteConfigComposite, SWT.BORDER);
        userText.setText("weblogic");
        userText.setLayoutData(gdhfill()); 
        userText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                if(!isInAction()) {
                    return;
                }
                updateUser();
                updateFragment();
            }
        });

        passwordLabel = new Label(remoteConfigComposite, SWT.NONE);
        passwordLabel.setLayoutData(gd());
        passwordLabel.setText(Resources.passwordLabel);
        // SWT.PASSWORD masks the typed characters. updatePassword passes the text through
        // untrimmed.
        passwordText = new Text(remoteConfigComposite, SWT.BORDER | SWT.PASSWORD);
        passwordText.setLayoutData(gdhfill());  
        passwordText.addModifyListener(new ModifyListener(){
            public void modifyText(ModifyEvent e)
            {
                if(!isInAction()) {
                    return;
                }
                updatePassword();
                updateFragment();
            }});

        new Label(remoteConfigComposite, SWT.NONE);

        testBtn = new Button(remoteConfigComposite, SWT.PUSH);
        testBtn.setText(Resources.testBtnLabel);
        // Disabled until updateFragment sees a non-empty user, password and host, plus a parseable
        // port for the selected mode.
        testBtn.setEnabled(false);

        GridData gd = new GridData(SWT.END, SWT.CENTER, false, false);
        gd.horizontalAlignment = GridData.HORIZONTAL_ALIGN_END;
        testBtn.addSelectionListener(new SelectionListener() {

            public void widgetDefaultSelected(SelectionEvent e) {}
            public void widgetSelected(SelectionEvent e) {
                testConnection();
            }
        }); 

        new Label(remoteConfigComposite, SWT.NONE).setText(""); // empty place holder

        credentailPrefLink = new Hyperlink(remoteConfigComposite, SWT.NONE);
        credentailPrefLink.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_BLUE));
        credentailPrefLink.setText("Configure HTTPS client trust store...");
        credentailPrefLink.setUnderlined(true);
        // Visible only while remote SSL is selected; updateUseSSLPort toggles it.
        credentailPrefLink.setVisible(false);
        credentailPrefLink.addHyperlinkListener(new IHyperlinkListener() {

            @Override
            public void linkExited(HyperlinkEvent e)
            {} 

            @Override
            public void linkEntered(HyperlinkEvent e)
            {}

            @Override
            public void linkActivated(HyperlinkEvent e)
            {
                // Opens the demo trust keystore at server/lib/DemoTrust.jks under the runtime
                // location, using a fixed pass phrase. If refresh reports a non-OK status, that
                // status is shown and no dialog opens.
                IPath path = server.getRuntime().getLocation(); 
                IPath p = path.append("/server/lib/DemoTrust.jks");
                String kp = "DemoTrustKeyStorePassPhrase";

                try
                {
                    KeystoreResource kres = new KeystoreResource(p.toOSString(), kp);
                    IStatus ret = kres.refresh();
                    if (!ret.isOK()) {
                        ErrorDialog.openError(Display.getDefault().getActiveShell(), "Error", "", ret);
                        return;
                    }

                    IKeystore ks = IKeystore.TYPE.instantiate(kres);

                    KeystoreDialog dlg = new KeystoreDialog(Display.getDefault().getActiveShell(), ks);
                    dlg.open();
                    // The keystore model is disposed once the modal dialog has closed.
                    ks.dispose();
                }
                catch (Exception e1)
                {
                    // Any exception from loading or showing the keystore is reported in an error
                    // dialog instead of propagating out of the listener.
                    IStatus sts = WlsUiPlugin.createErrorStatus(e1);
                    ErrorDialog.openError(Display.getDefault().getActiveShell(), "Error", "Error open keystore", sts);
                    return;
                }

            }
        });

    }

    /**
     * Tests the remote settings by opening a JMX connector and reading the domain version. It
     * shows an error dialog on failure or a version mismatch, and an information dialog on
     * success. The finally block disconnects the helper on every path, including the early
     * returns.
     */
    protected void testConnection() {
        IWlsJMXHelper wlsJMXHelper = null;
        try {
            String hostName = hostText.getText();
            boolean isUseSSL = isUseSSLPort.getSelection();
            boolean isHttpTunneling = isTunneling.getSelection();
            // Protocol choice: no SSL and no tunneling gives t3, SSL alone gives t3s, tunneling
            // gives http, and SSL plus tunneling gives https.
            String protocol = isUseSSL? "t3s": "t3";
            if (isHttpTunneling)
            {
                protocol = isUseSSL? "https": "http";
            }

            // With SSL selected, the HTTPS port field is used and the plain port field is ignored.
            String port = isUseSSL? httpsPortText.getText(): portText.getText();
            String userName = userText.getText();
            String passWord = passwordText.getText();

            // createPublisher returns null when no deployment helper can be loaded. The exception
            // from the next call then lands in the catch-all below and is reported as a failed
            // connection.
            IJ2EEDeploymentHelper helper = createPublisher(hostName, port, userName, passWord, protocol);
            wlsJMXHelper = helper.getWlsJMXHelper();
            wlsJMXHelper.createConnector();
            String domainVersion = wlsJMXHelper.getDomainAttribute("DomainVersion");

            IRuntime runtime = server.getRuntime();
            WeblogicServerRuntime wsr = runtime.getAdapter(WeblogicServerRuntime.class);
            String rtVersion = wsr.getWebLogicServerInstall().getVersion().toString();
            // Substring match: any domain version string containing the runtime install's version
            // passes. A null domain version skips the check and counts as success.
            if (domainVersion != null && !domainVersion.contains(rtVersion)) {
                IStatus sts = CorePlugin.createErrorStatus("The domain version does not match the running server.", new Exception("Server version mismatch"));
                ErrorDialog dialog = new ErrorDialog(rootComposite.getShell(), Resources.errorDialogTitle, Resources.testConnectionFailedMessage, sts, IStatus.ERROR | IStatus.WARNING);
                dialog.open();
                return;
            }
        } catch (IOException ioe) { 
            IStatus sts = CorePlugin.createErrorStatus("Connection failed", ioe);
            ErrorDialog dialog = new ErrorDialog(rootComposite.getShell(), Resources.errorDialogTitle, Resources.testConnectionFailedMessage, sts, IStatus.ERROR | IStatus.WARNING);
            dialog.open();
            return;
        } catch (Exception e) { 
            IStatus sts = CorePlugin.createErrorStatus("Connection failed", e);
            ErrorDialog dialog = new ErrorDialog(rootComposite.getShell(), Resources.errorDialogTitle, Resources.testConnectionFailedMessage, sts, IStatus.ERROR | IStatus.WARNING);
            dialog.open();
            return;
        } finally {
            if (wlsJMXHelper != null)
                wlsJMXHelper.disconnect();
        }

        MessageDialog.openInformation(Display.getDefault().getActiveShell(), Resources.successMsg, Resources.testSucceeded);
    }

    /**
     * Loads a deploy runtime for the server's runtime, takes its deployment helper and initializes
     * it with the connection values plus the runtime's demo trust store. Both missing-component
     * cases log at debug level and return null. Any Throwable is logged, and whatever h holds at
     * that point is returned.
     */
    private IJ2EEDeploymentHelper createPublisher(String hostName, String port, String userName, String passWord, String protocol) {
        IJ2EEDeploymentHelper h = null;
        IRuntime runtime = server.getRuntime();
        try { 
            IWlsDeployRuntime wlsDeployRuntime = WlsDeployRuntimeFactory.create(runtime);
            if (wlsDeployRuntime == null) {
                CorePlugin.getLevelLog().logDebug(CorePlugin.createInfoStatus("Cannot load DeploymentManager for " + runtime.toString()));
                return null;
            }

            boolean debugClassLoader = false;
            if (debugClassLoader) {
                ClassLoader pluginClassLoader = Thread.currentThread().getContextClassLoader();
                System.out.println(pluginClassLoader);
                ClassLoader wlsJarLoader = wlsDeployRuntime.getClass().getClassLoader();
                System.out.println(wlsJarLoader);
            }

            h = wlsDeployRuntime.getJ2EEDeploymentHelper();
            if (h == null) {
                CorePlugin.getLevelLog().logDebug(CorePlugin.createInfoStatus("Cannot load DeploymentManager for " + runtime.toString()));
                return null;
            }

            // Trust store path is server/lib/DemoTrust.jks under the runtime location, in portable
            // (forward-slash) form.
            String trustStore = runtime.getLocation().append("/server/lib/DemoTrust.jks").toPortableString();
            h.initialize(hostName, 
                    port, 
                    userName, 
                    passWord, 
                    protocol, 
                    trustStore);
        } catch (Throwable e) { 
            CorePlugin.getLevelLog().logInfo(CorePlugin.createErrorStatus("Cannot load DeploymentManager for " + runtime.toString(), e));
        }
        return h;
    }

    /**
     * Keeps the adapter flag and the trust store link visibility in step with the remote SSL
     * checkbox.
     */
    protected void updateUseSSLPort() {
        boolean isUseSSL = isUseSSLPort.getSelection();
        weblogic.setUseSSLPort(isUseSSL);
        credentailPrefLink.setVisible(isUseSSL);
    }


    protected void updateTunneling() {
        boolean isTunneling = this.isTunneling.getSelection();
        weblogic.setTunneling( isTunneling );
    }


    /**
     * Hides the upgrade link on each new status. A WARNING is shown as a page warning, yet still
     * marks the page complete, so a warning alone doesn't block Finish. Other non-OK statuses with
     * code 7001 check the domain upgrade conditions; other codes return after the base class has
     * handled the status. An OK status, or a status arriving before the adapter and upgrade
     * configurator are bound, clears the error message.
     */
    @Override
    protected void statusUpdated(IStatus status) {
        super.statusUpdated(status);
        domainUpgradeHyperlink.setVisible(false);
        if (! status.isOK() && upgradeConfigurator != null && weblogic != null) { 

            if (status.getSeverity() == IStatus.WARNING) {
                WizardPage page = (WizardPage)getWizard();
                page.setMessage(status.getMessage(), WizardPage.WARNING);
                setComplete(true);
                // update() makes the wizard re-read the completion flag and message just set.
                getWizard().update();
            } else {
                File wlsInstallLocation = server.getRuntime().getLocation().toFile();
                WebLogicServerInstall wlsInstall = new WebLogicServerInstall(wlsInstallLocation);
                File domainLocation = weblogic.getDomainPath() == null ? null : weblogic.getDomainPath().toFile();

                if (status.getCode() != 7001) {
                    return;
                }

                // Only UPGRADE_AVAILABLE and UPGRADE_REQUIRED reveal the link and replace the
                // message with an informational one; any other result keeps it hidden.
                IDomainUpgradeCondition.Result result = DomainUpgradeConditionsExtensionPoint.checkConditions(wlsInstall, domainLocation);
                if (result == IDomainUpgradeCondition.Result.UPGRADE_AVAILABLE || result == IDomainUpgradeCondition.Result.UPGRADE_REQUIRED) {
                    domainUpgradeHyperlink.setVisible(true);
                    WizardPage page = (WizardPage) getWizard();
                    page.setMessage(Resources.domainUpgradeMsg, WizardPage.INFORMATION);
                } else {
                    domainUpgradeHyperlink.setVisible(false); 
                }

            }
        } else {
            WizardPage page = (WizardPage) getWizard();
            // clear the message 
            page.setErrorMessage(null);
        }
    }

    /**
     * Launches the domain configurator from the runtime adapter on the UI thread with a
     * NullProgressMonitor, so no progress is shown. A null server is turned into a CoreException,
     * so it shares the same error dialog.
     */
    private void launchDomainConfiguration() {
        try {
            if (server == null) {
                throw new CoreException(WlsCorePlugin.createErrorStatus("Error launching WebLogic Domain Configurator"));
            }

            IRuntime runtime = server.getRuntime();
            IWeblogicServerRuntime wl = (IWeblogicServerRuntime) runtime.loadAdapter( IWeblogicServerRuntime.class, null);

            IProgressMonitor monitor = new NullProgressMonitor();
            IExternalProcess configWizard = wl.createDomainConfigurator(monitor);

            configWizard.apply(monitor);
        } catch (CoreException ce) {
            ErrorDialog dialog = new ErrorDialog(rootComposite.getShell(), Resources.errorDialogTitle, Resources.configWizardFailedMessage, ce.getStatus(), IStatus.ERROR | IStatus.WARNING);
            dialog.open();
        }
    }

    /**
     * Runs the domain upgrade for the path in the field, inside a progress dialog.
     */
    private void launchUpgradeConfiguration() {
        try {
            final IRuntime runtime = server.getRuntime();
            final IWeblogicServerRuntime wl = (IWeblogicServerRuntime) runtime.loadAdapter(IWeblogicServerRuntime.class, null);

            // The path is read here on the UI thread, because the runnable below runs forked and
            // can't touch SWT widgets.
            final String domainPath = domainDirCombo.getText(); 

            IRunnableWithProgress op = new IRunnableWithProgress() {

                @Override
                public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

                    try {
                        IWeblogicDomainUpgrade configWizard = wl.createDomainUpgrade(monitor);
                        configWizard.setDomainPath(new Path(domainPath));
                        configWizard.apply(monitor);
                    } catch (final CoreException ce) {
                        // the runnable runs forked: the dialog opens on the UI thread
                        rootComposite.getDisplay().syncExec(new Runnable() {
                            public void run() {
                                ErrorDialog dialog = new ErrorDialog(rootComposite.getShell(), Resources.errorDialogTitle, Resources.upgradeWizardFailedMessage, ce.getStatus(), IStatus.ERROR | IStatus.WARNING);
                                dialog.open();
                            }
                        });
                    }                    
                }
            };

            ProgressMonitorDialog dialog = new ProgressMonitorDialog(Display.getDefault().getActiveShell());
            // fork=true runs the upgrade off the UI thread; cancelable=false means the user can't
            // stop it.
            dialog.run(true, false, op);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    // ========== Selection listener functions ========
    private void selectRemoteMode() {
        if (weblogic != null) {
            weblogic.setRemote(true);
            ServerWorkingCopy wc = (ServerWorkingCopy) weblogic.getServerWorkingCopy();
            wc.setAttribute("auto-publish-setting", 1);
        }

        String host = hostText.getText();
        server.setHost(host);

        if (weblogic != null) {
            weblogic.setHostname(host);
        } 

        stackLayout.topControl = remoteConfigComposite;
        rootComposite.layout(true, true);
        hostText.setFocus();

        updateNameToDefault();
    }

    /**
     * Switches to local mode: the host becomes localhost, and the auto-publish option is reset to
     * checked with attribute value 1. The local composite then becomes the visible one.
     */
    private void selectLocalMode() {
        if (weblogic != null) {
            weblogic.setRemote(false);
        } 

        server.setHost("localhost");

        if (weblogic != null) {
            ServerWorkingCopy wc = (ServerWorkingCopy) weblogic.getServerWorkingCopy();
            disableAutoPublishButton.setSelection(true);
            wc.setAttribute("auto-publish-setting", 1);
        }

        stackLayout.topControl = localConfigComposite;
        rootComposite.layout(true, true);

        updateNameToDefault();
    }

    /**
     * Opens the shared directory dialog, starting from the field's text. When the field is empty,
     * the dialog starts at user_projects/domains next to the runtime directory, if that exists.
     * Example: runtime /opt/mw/wlserver starts at /opt/mw/user_projects/domains. Cancelling
     * returns null and leaves the field unchanged.
     */
    private void popBrowse(Text path) {
        String filterPath = path.getText();
        if (filterPath.length() == 0) {
            IRuntime runtime = server.getRuntime();
            final File userProjDir = new File(runtime.getLocation().toFile().getParent(), "user_projects");
            final File domainsDir = new File(userProjDir, "domains");
            if (domainsDir.exists()) {
                filterPath = domainsDir.getAbsolutePath();
            }
        }
        browseDialog.setFilterPath(filterPath);

        final String res = browseDialog.open();
        if (res != null) {
            path.setText(res);
        }
    }

    /**
     * Prepares an ICreateDefaultDomainOp (name, runtime id, optional JRF template, location) and
     * shows it in a form-based wizard. On OK, the field is set to location/name, which fires
     * validation. The op is disposed whether or not the wizard completed.
     */
    private void createDefaultDomain() {
        IRuntime runtime = server.getRuntime();
        File wlHome = runtime.getLocation().toFile();
        File mwHome = WlsRuntimeUtil.getMwHome(wlHome);
        String mwHomePath = mwHome.getAbsolutePath();
        try {
            // The canonical path is preferred, falling back to the absolute path if resolution
            // fails; only the fallback location below uses it.
            mwHomePath = mwHome.getCanonicalPath();
        } catch (IOException e) {
        }
        // The default name is the first free testN under the home's user_projects/domains. That
        // directory is created if it is missing, even when the field's location is used instead.
        String newTestDomainName = getNewTestDomainName(mwHome.getAbsolutePath() + "/user_projects/domains/");

        ICreateDefaultDomainOp op = ICreateDefaultDomainOp.TYPE.instantiate();
        op.setName(newTestDomainName);
        op.setRuntimeid(server.getRuntime().getId());

        // add the JRF template when the runtime has JRF installed
        boolean isJRFInstalled = JRFRuntimeUtil.isJRFRuntimeInstalled(wlHome);
        if (isJRFInstalled) {
            String jrfTemplateName = JRFRuntimeUtil.getJRFTemplateName(server.getRuntime());
            // A JRF runtime without a resolvable template name simply gets no extra template.
            if (jrfTemplateName != null) {
                ICreationTemplate template = op.getTemplates().insert();
                template.setName(jrfTemplateName); 
            }
        }

        // domain location
        String domainDirText = domainDirCombo.getText().trim();
        // A typed location is used as the parent directory: missing folders are created. An
        // existing folder holding startWebLogic.sh counts as a domain itself, so its parent is
        // used. Example: /work/domains/test1 containing that script gives location /work/domains,
        // and the name is recomputed there, e.g. test2.
        if (domainDirText.length() > 0) {
            File domainDir = new File(domainDirText);
            if (!domainDir.exists()) {
                domainDir.mkdirs();
            } else {
                // maybe its a domain folder, if so set the parent.
                File startWLScript = new File(domainDir, "startWebLogic.sh");
                if (startWLScript.exists()) {
                    domainDir = domainDir.getParentFile();
                }
            }
            op.setLocation(new Path(domainDir.getAbsolutePath()).toOSString());
            op.setName(getNewTestDomainName(domainDir.getAbsolutePath()));
        } else {
            op.setLocation(new Path(mwHomePath + "/user_projects/domains/").toOSString()); 
        }

        final SapphireWizard<ICreateDefaultDomainOp> wizard = new SapphireWizard<ICreateDefaultDomainOp>(op, DefinitionLoader.context(getClass()).sdef( "CreateDefaultDomainWizard" ).wizard() );  
        WizardDialog dlg = new WizardDialog(Display.getDefault().getActiveShell(), wizard);

        if (dlg.open() == WizardDialog.OK)
        {
            String domainPath = op.getLocation().content().toOSString();
            domainPath += "/";
            domainPath += op.getName().content();
            domainDirCombo.setText(new Path(domainPath).toOSString());
        }

        op.dispose();
    }

    /**
     * Returns "test" plus the smallest n ≥ 1 not already used by an entry in the directory.
     * Example: entries test1, test2 and foo give test3. A missing directory is created and test1
     * is returned. The loop always ends, because the set of existing names is finite.
     */
    private String getNewTestDomainName(String path) {
        String newName = "test1";

        final File domainsDir = new File(path);
        if (!domainsDir.exists()) {
            domainsDir.mkdirs();
        } else {
            HashSet<String> existingNames = new HashSet<String>();
            for (String fileName : domainsDir.list()) {
                existingNames.add(fileName);
            } 

            int n = 1;
            while (true) {
                final String name = "test" + n;
                if (!existingNames.contains(name)) {
                    newName = name;
                    break;
                }
                n++;
            }
        }
        return newName;
    }

    /**
     * The user name is stored trimmed, while updatePassword stores the password exactly as typed.
     */
    private void updateUser() {
        weblogic.setUsername(userText.getText().trim());
    }

    private void updatePassword() {
        String passwd1 = passwordText.getText();
        weblogic.setPassword(passwd1);
    } 

    /**
     * Normalizes the host, renames the server after it and writes the host to the working copy and
     * adapter.
     */
    private void updateHost() {
        String host = hostText.getText().trim();
        // A colon marks an IPv6 literal, which gets wrapped in brackets unless both ends already
        // carry them. Example: fe80::1 becomes [fe80::1].
        if (host.indexOf(':') >= 0) {
            // ipv6
            if (host.charAt(0) != '[' || host.charAt(host.length() - 1) != ']') {
                host = "[" + host + "]";
            }
        }
        // derive the server name from the host
        String name = server.getName();
        // The base name keeps everything up to and including "at " if that occurs after position
        // 0, else everything before "[". Example: "Server [old]" with host h1 becomes "Server
        // [h1]", or "Server [h1]-1" if that name is taken.
        int n = name.indexOf("at ");
        if (n > 0) {
            name = name.substring(0, n + 3).trim();
        } else {
            n = name.indexOf("[");
            if (n > 0) {
                name = name.substring(0, n).trim();
            }
        }
        String baseServerName = name + " [" + host + "]";
        String serverName = baseServerName;
        int i = 0;
        // Suffixes -1, -2, … are tried until no existing server has the name.
        while (isServerDefined(serverName)) {
            i++;
            serverName = baseServerName + "-" + i;
        }

        server.setName(serverName);
        server.setHost(host);

        weblogic.setHostname(host);

        // Unless the user has typed in the name field, this copies the new working-copy name into
        // the name field.
        updateNameToDefault();
    }

    /**
     * Exact, case-sensitive comparison against every server ServerCore knows.
     */
    private static boolean isServerDefined(String name) {
        for (IServer s : ServerCore.getServers()) {
            if (s.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Text that doesn't parse as an integer is ignored, so the adapter keeps its last valid port.
     * The same applies to the HTTPS port below.
     */
    private void updatePort() {
        String port = portText.getText().trim();
        try {
            int portNum = Integer.parseInt(port);
            weblogic.setPort( portNum);
        } catch (Exception e) {
            // do nothing.
        }
    }

    private void updateHttpsPort() {
        String port = httpsPortText.getText().trim();
        try {
            int portNum = Integer.parseInt(port);
            weblogic.setHttpsPort( portNum);
        } catch (Exception e) {
            // do nothing.
        }
    }

    private void updateDebugPort() {
        String port = debugPortText.getText().trim();
        try {
            int portNum = Integer.parseInt(port);
            weblogic.setDebugPort(portNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates the domain path. The first time there is an active shell, this runs inside a
     * forked progress dialog. After that the flag is cleared, so later edits validate inline with
     * no dialog. Any exception is printed and swallowed.
     */
    private void validateDomainPath() {
        try {

            Shell shell = Display.getDefault().getActiveShell();
            if (shell != null && showValidateProgressDlg) {
                IRunnableWithProgress op = new IRunnableWithProgress() {

                    @Override
                    public void run(IProgressMonitor monitor) {
                        monitor.setTaskName("Validating WebLogic domain path...");
                        validateDomainPathImpl();
                    }
                };

                ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);
                dialog.run(true, false, op);
                showValidateProgressDlg = false;
            } else {
                validateDomainPathImpl();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the comparison inside syncExec, because it may be called from the forked progress
     * thread and SWT widgets are readable only on the UI thread. From the UI thread, syncExec runs
     * the code immediately.
     */
    private void validateDomainPathImpl() {
        Display.getDefault().syncExec(new Runnable() {

            @Override
            public void run() {
                final String path = domainDirCombo.getText().trim();
                final IPath iPath = !path.isEmpty() ? new Path(path) : null;
                final IPath oldPath = weblogic.getDomainPath();
                if (iPath != null && !iPath.equals(oldPath)) {
                    updateDomainPath();
                    updateFragment();
                }
            }
        });
    }

    /**
     * Stores the new domain path in the adapter and syncs the local SSL checkbox with the domain's
     * listen-port setting. It also records the path in the task model under refresh-modules and
     * renames the server after the domain. An empty or unchanged path does nothing.
     */
    private void updateDomainPath() {
        String path = domainDirCombo.getText().trim();
        IPath iPath = !path.isEmpty() ? new Path(path) : null;
        IPath oldPath = weblogic.getDomainPath();

        if (iPath != null && !iPath.equals(oldPath)) {
            weblogic.setDomainPath(iPath);

            if (weblogic.getServerInfo() != null && weblogic.getServerInfo().isListenPortDisabled()) {
                weblogic.setUseSSLPort(true);
                isUseLocalSSLPort.setSelection(true);
            } else {
                // Only the checkbox is cleared here; the adapter's SSL flag keeps whatever value
                // it had.
                isUseLocalSSLPort.setSelection(false);
            }

            getTaskModel().putObject(TASK_REFRESH_MODULES, iPath.toOSString());

            updateNameForDomain();
        }
    }

    /**
     * When the adapter reports the domain as creatable, the name becomes the text before "[" plus
     * the domain folder in brackets. Example: "Local [x]" with path /d/base_domain becomes "Local
     * [base_domain]". Otherwise it falls back to updateNameToDefault.
     */
    private void updateNameForDomain() {
        if (weblogic != null && weblogic.validateCreatable(new NullProgressMonitor()).isOK()) {
            IPath path = weblogic.getDomainPath();
            String name = server.getName();
            int n = name.indexOf("["); 
            if (n > 0) {
                name = name.substring(0, n).trim();
            }
            server.setName(name + " [" + path.lastSegment() + "]");
            // Setting the text fires the name field's modify listener, which writes the same name
            // back through updateServerName.
            nameText.setText(server.getName());
        } else {
            updateNameToDefault();
        }
    }

    /**
     * Pushes all remote fields into the model, but only when the adapter's remote validation
     * passes. Integer.valueOf throws NumberFormatException out of this method if the port text
     * isn't numeric.
     */
    private void updateRemoteServer() {
        if (weblogic != null && weblogic.validateRemote().isOK()) {
            server.setHost(hostText.getText().trim());

            Integer port = Integer.valueOf(portText.getText().trim());
            weblogic.setPort(port);

            weblogic.setUsername(userText.getText().trim());
            weblogic.setPassword(passwordText.getText().trim());
        }
    }

    /**
     * Once the user has pressed a key in the name field, automatic naming stops. Otherwise the
     * field mirrors the task model's working-copy name. An empty name is first replaced by a
     * unique name derived from the runtime's name.
     */
    private void updateNameToDefault() {
        if (hasUserModifiedName) { 
            return;
        }

        // This local variable shadows the field of the same name. The else branch writes through
        // the field and reads back through this local.
        ServerWorkingCopy server = (ServerWorkingCopy) getTaskModel().getObject(TaskModel.TASK_SERVER);

        String name = server.getName();
        if (name != null && name.length() > 0) {
            nameText.setText(name);
        } else {
            this.server.setName(WtpUtil.findUniqueServerName(this.server.getRuntime().getName()));
            nameText.setText(server.getName());
        }
    } 

    private void updateServerName() {
        server.setName(nameText.getText().trim());
    }

    /**
     * Enables the controls of the visible mode only when the runtime validates without ERROR. In
     * remote mode, the name controls are left as they are.
     */
    @Override
    protected void updateFragment() {
        super.updateFragment();
        boolean enabled = this.server.getRuntime().validate(null).getSeverity() != IStatus.ERROR;

        if (!remoteButton.getSelection()) {
            nameLabel.setEnabled(enabled);
            nameText.setEnabled(enabled);
            // enabled/disabled controls.
            domainDirLabel.setEnabled(enabled);
            domainDirCombo.setEnabled(enabled);
            domainUpgradeHyperlink.setEnabled(enabled);
            serverOptionsGroup.setEnabled(enabled);
            setEnabledOnChildren(serverOptionsGroup, enabled);
            // A domain whose plain listen port is disabled needs SSL, so the checkbox stays
            // disabled after updateDomainPath has checked it.
            if (weblogic.getServerInfo() != null && weblogic.getServerInfo().isListenPortDisabled()) {
                isUseLocalSSLPort.setEnabled(false);
            }
        } else {
            hostText.setEnabled(enabled);
            portText.setEnabled(enabled);
            userText.setEnabled(enabled);
            passwordText.setEnabled(enabled);

            // The test button needs non-empty user, password and host, plus a parseable port: the
            // HTTPS port when SSL is selected, the plain port otherwise.
            boolean enableTest = userText.getText().length() > 0 &&
                    passwordText.getText().length() > 0 &&
                    hostText.getText().length() > 0;
            if (enableTest) {
                if (!isUseSSLPort.getSelection()) {
                    enableTest =  isValidPort(portText.getText());
                } else {
                    enableTest = isValidPort(httpsPortText.getText());
                }
            }
            testBtn.setEnabled(enableTest);
        } 
    }

    /**
     * Needs non-blank text that Integer.parseInt accepts. The untrimmed text is parsed, so " 7001"
     * is rejected. Only parseability counts: -1 and 99999 both pass.
     */
    private boolean isValidPort(String val) {
        if (val.trim().length() > 0) {
            try {
                Integer.parseInt(val);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    // Loads the server behaviour in the background once the server has been created.
    @Override
    public void performFinish(IProgressMonitor monitor) throws CoreException {
        IServerWorkingCopy wlsServer = (IServerWorkingCopy) getTaskModel().getObject(TaskModel.TASK_SERVER);
        final String serverId = wlsServer.getId();
        Job initWlsServerJob = new Job("Initializing WebLogic server") {

            @Override
            protected IStatus run(IProgressMonitor monitor) {
                IServer server = ResourceManager.getInstance().getServer(serverId);
                if (server != null) {
                    server.loadAdapter(ServerBehaviourDelegate.class, monitor);
                }
                return Status.OK_STATUS;
            }
        };
        initWlsServerJob.schedule(500L);
    }

    /**
     * Takes the working copy from the task model and saves its runtime if that is still a working
     * copy, logging any failure. The server name is cleared and then reset to the default.
     * Afterwards the radio buttons and visible composite follow the host: any host other than
     * localhost selects remote mode. getHost must return non-null here.
     */
    @Override
    public void enter() { 
        server = (IServerWorkingCopy) getTaskModel().getObject(TaskModel.TASK_SERVER);
        IRuntime runtime = server.getRuntime();
        if (runtime instanceof IRuntimeWorkingCopy) {
            try {
                IRuntimeWorkingCopy rwc = (IRuntimeWorkingCopy) runtime;
                rwc.save(true, new NullProgressMonitor());
            } catch (CoreException e) {
                LoggingService.logException("oracle.eclipse.tools.weblogic.ui", e);
            }
        }

        server.setName(null);
        updateNameToDefault();

        super.enter();
        String hostname = server.getHost();
        if (!hostname.equals("localhost")) { 
            localButton.setSelection(false);
            remoteButton.setSelection(true);
            //  highlight the remote stack
            selectRemoteMode();
            hostText.setText(hostname);
        } else {    
            localButton.setSelection(true);
            remoteButton.setSelection(false);
            // highlight the local mode stack
            selectLocalMode();
        } 
    }

    /**
     * Resets the name-tracking flag and creates the one DirectoryDialog that popBrowse reuses. The
     * root is a two-column grid: a name row, a server-type row of radio buttons, and a
     * configuration group spanning both columns. The starting visible composite follows the
     * working copy's host, so the server field must already be bound.
     */
    @Override
    public void createContent(Composite parent, IWizardHandle handle) {
        this.hasUserModifiedName = false;

        browseDialog = new DirectoryDialog(parent.getShell());

        this.rootComposite = new Composite(parent, SWT.NONE);
        this.rootComposite.setLayoutData(gdfill());
        this.rootComposite.setLayout(SwtUtil.glayout(2, 0, 0));

        nameLabel = new Label(this.rootComposite, SWT.NONE);
        nameLabel.setText(Resources.serverNameLabel);

        nameText = new Text(this.rootComposite, SWT.BORDER);
        nameText.setLayoutData(gdhfill());
        nameText.addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                if(!isInAction()) {
                    return;
                }
                updateServerName();
                updateFragment();
            }
        });
        // Any key press, including arrow keys, marks the name as user-chosen. Programmatic setText
        // calls don't, so automatic naming continues until the user types.
        nameText.addKeyListener(new KeyListener() {

            @Override
            public void keyReleased(KeyEvent e) { 
            }

            @Override
            public void keyPressed(KeyEvent e) {
                hasUserModifiedName = true;
            }
        });

        Label serverType = new Label(this.rootComposite, SWT.NONE);
        serverType.setText(Resources.serverType);

        Composite btnGroup = new Composite(this.rootComposite, SWT.NONE);
        btnGroup.setLayoutData(gdhfill());
        btnGroup.setLayout(new RowLayout());

        localButton = new Button(btnGroup, SWT.RADIO);
        localButton.setText(Resources.localServerRadioButton);
        localButton.setSelection(true);

        localButton.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent event) {
                if(!isInAction()) {
                    return;
                }
                selectLocalMode();
                updateFragment();
            }
        });

        remoteButton = new Button(btnGroup, SWT.RADIO);
        remoteButton.setText(Resources.remoteServerRadioButton);

        remoteButton.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent event) {
                if(!isInAction()) {
                    return;
                }
                selectRemoteMode();
                updateFragment();
            }
        });

        // ========= Configuration Group ========
        Group configGroup = new Group(this.rootComposite, SWT.NONE);
        configGroup.setLayoutData(hspan(gdhfill(), 2));
        configGroup.setText(Resources.configurationGroupLabel);
        stackLayout = new StackLayout();
        configGroup.setLayout(stackLayout);

        // All the local controls
        createLocalDomainControls(configGroup);
        // All the remote controls
        createRemoteDomainControls(configGroup);

        String hostname = server.getHost();
        if (hostname.equals("localhost"))
            stackLayout.topControl = localConfigComposite;
        else 
            stackLayout.topControl = remoteConfigComposite; 

        // Cleared so that the next drainModels call runs the first-time initialization branch.
        initialized = false;

        statusUpdated(STATUS_NOT_INIT);
    } 

    /**
     * On the first call, resets the adapter's domain path to Path.EMPTY, focuses the path field
     * and sets the default name. If the runtime validates with ERROR, controls are refreshed at
     * once. Later calls copy the model back into the page: the domain path goes into the field,
     * then the name (local) or the remote settings are re-synced before updateFragment.
     */
    @Override
    protected void drainModels() { 
        if (!initialized) {
            initialized = true;
            weblogic.setDomainPath(Path.EMPTY);
            domainDirCombo.clearSelection(); 
            domainDirCombo.forceFocus();

            updateNameToDefault();

            if (server.getRuntime().validate(null).getSeverity() == IStatus.ERROR ) {
                updateFragment();
            }
        } else {
            if (weblogic.getDomainPath() != null) {
                domainDirCombo.setText(weblogic.getDomainPath().toOSString());
            } else {
                domainDirCombo.clearSelection();
            }
            if (!weblogic.isRemote()) {
                updateNameForDomain();
            } else {
                updateRemoteServer();
            } 
            updateFragment();
        }
    }

    /**
     * Binds the working copy and its WeblogicServer adapter. It then asks the runtime adapter for
     * a silent script domain configurator and a silent domain upgrade, and publishes both in the
     * task model under "domain-configurator" and "domain-upgrade". A non-null upgradeConfigurator
     * is what lets statusUpdated consider upgrades.
     */
    protected void bindTaskModels() {
        this.server = (IServerWorkingCopy) getTaskModel().getObject(TaskModel.TASK_SERVER);
        this.weblogic = (WeblogicServer) this.server.loadAdapter(WeblogicServer.class, null);
        IRuntime runtime = server.getRuntime();
        IWeblogicServerRuntime wl = (IWeblogicServerRuntime) runtime.loadAdapter(IWeblogicServerRuntime.class, null);
        configurator = wl.createSilentScriptDomainConfigurator(null);
        getTaskModel().putObject("domain-configurator", configurator);

        upgradeConfigurator = wl.createSilentDomainUpgrade(null);
        getTaskModel().putObject("domain-upgrade", upgradeConfigurator); 
    }

    /**
     * Clears only the working copy and adapter; the configurator objects and task-model entries
     * stay.
     */
    protected void unbindTaskModels() {
        this.server = null;
        this.weblogic = null;
    } 

    protected IStatus validate() {
        return validateImpl();
    }

     /**
      * Checks run in order: not bound gives STATUS_NOT_INIT, then a name equal to any existing
      * server gives an error. Remote mode then checks the adapter, the ports, IPv6 brackets and a
      * non-blank password. Local mode returns INFO when the path is empty, otherwise the adapter's
      * creatability status.
      */
     private IStatus validateImpl() {
          if (weblogic == null) {
               return STATUS_NOT_INIT;
          }

          String serverName = nameText.getText();
          for (IServer s : ServerCore.getServers()) {
               if (s.getName().equals(serverName)) {
                    final String msg = "Server name already existing";
                    return CorePlugin.createErrorStatus(msg);
               }
          }

          if (remoteButton.getSelection()) {
                IStatus status = weblogic.validateRemote();
                if (status != Status.OK_STATUS) {
                    return status;
                }
                final String msgPortErr = Resources.errorInvalidPort;
                // test if port is valid
                if (!isValidPort(portText.getText())) {
                    return CorePlugin.createErrorStatus(msgPortErr);
                } else if (isUseSSLPort.getSelection() || httpsPortText.getText().length() > 0) { 
                    if (!isValidPort(httpsPortText.getText())) {
                        return CorePlugin.createErrorStatus(msgPortErr);
                    } 
                }
                String host = hostText.getText();
                if (host.indexOf(':') >= 0) {
                    // Only half-bracketed hosts fail: "[fe80::1" and "fe80::1]" are errors.
                    // "fe80::1" passes, since updateHost adds the brackets.
                    if (host.charAt(0) == '[' && host.charAt(host.length() - 1) != ']' ) {
                        String msg = Resources.errorIpV6Format;
                        return CorePlugin.createErrorStatus(msg);
                    } else if (host.charAt(0) != '[' && host.charAt(host.length() - 1) == ']' ) {
                        String msg = Resources.errorIpV6Format;
                        return CorePlugin.createErrorStatus(msg);
                    }
                } 
                String passwd1 = passwordText.getText();
                if (passwd1.trim().length() == 0) {
                    String msg = Resources.errorEmptyPasswd;
                    return CorePlugin.createErrorStatus(msg);
                }
                // now validate

                return weblogic.validateRemote();
            } else {
                if (domainDirCombo.getText().length() == 0) {
                    // INFO rather than ERROR, so an empty path produces a prompt message instead
                    // of an error.
                    return new Status(IStatus.INFO, "oracle.eclipse.tools.weblogic", Resources.specifyDomainPath);
                } 
                
               IStatus status = null;
               status = weblogic.validateCreatable(new NullProgressMonitor());
                return status;
            }
    }

    /**
     * Also refreshes the server field from the task model. The title is the display name
     * ServerCore gives the server's type, or an empty string when there is no server.
     */
    @Override
    public String getTitle() {
        server = (IServerWorkingCopy) getTaskModel().getObject(TaskModel.TASK_SERVER);
        if (server != null) {
            String serverTypeId = server.getServerType().getId();
            return ServerCore.findServerType(serverTypeId).getName();
        }
        return "";
    }

    @Override
    public String getDescription() {
        return Resources.wizardDescription;
    }

    private Composite rootComposite;
    /**
     * One dialog, created in createContent and reused by every popBrowse call.
     */
    private DirectoryDialog browseDialog;

    private Hyperlink domainUpgradeHyperlink;

    // Local / remote controls
    private Button localButton;
    private Button remoteButton;
    private Text hostText;
    private Text portText;
    private Text httpsPortText;
    private Text userText;
    private Text passwordText;
    private Button isUseSSLPort;
    private Button isTunneling;
    private Button isUseLocalSSLPort;
    private Label domainDirLabel;
    /**
     * Free-text field for the local domain directory; its modify listener drives
     * validateDomainPath.
     */
    private Text domainDirCombo;
    private Label nameLabel;
    private Text nameText;
    private Label hostLabel;
    private Label portLabel;
    private Label debugPortLabel;
    private Label userLabel;
    private Label passwordLabel;

    private Button testBtn;

    private Hyperlink credentailPrefLink;

    private IServerWorkingCopy server;
    private WeblogicServer weblogic;
    private IWeblogicDomainConfigurator configurator;
    private IWeblogicDomainUpgrade upgradeConfigurator;

    private Composite serverOptionsGroup;
    private Button disableAutoPublishButton;
    private Button startWithDebugButton;
    /**
     * Holds the local and remote composites; only topControl is shown, and the mode switches
     * change it.
     */
    private StackLayout stackLayout = null;
    private Composite localConfigComposite = null;
    private Composite remoteConfigComposite = null;

    /**
     * False until drainModels has run its first-time branch after createContent.
     */
    private boolean initialized; 

    /**
     * Set by any key press in the name field; blocks updateNameToDefault from overwriting the
     * user's name.
     */
    private boolean hasUserModifiedName = false;
    private Text debugPortText;
    /**
     * True until the first progress-dialog validation has run, after which path validation runs
     * inline.
     */
    private boolean showValidateProgressDlg = true; 
    /**
     * Task-model key under which updateDomainPath stores the new domain path.
     */
    private static final String TASK_REFRESH_MODULES = "refresh-modules";

    /**
     * Attribute value written for auto-publish-setting when the disable checkbox is cleared.
     */
    public final static int AUTO_PUBLISH_ENABLE = 2;

    public final static String NEW_TEST_DOMAIN_SCRIPT = "/wlst.scripts/new_test_domain.py";

    /**
     * NLS message holder. The static block fills each public static String from the properties
     * bundle named after this fragment's fully qualified class name when the class loads.
     */
    private static final class Resources
    extends NLS
    {

        public static String debugPortLabel;

        public static String serverNameLabel;

        public static String localServerRadioButton;

        public static String remoteServerRadioButton;

        public static String configurationGroupLabel;

        public static String wizardDescription;
        public static String domainDirLabel;

        public static String domainUpgradeHyperlink;

        public static String disableAutoPublishCheckbox;

        public static String startWithDebugCheckbox;

        public static String startWithDebugDescription;
        public static String serverType;

        public static String hostNameLabel;
        public static String portLabel;
        public static String userLabel;
        public static String passwordLabel;
        public static String httpsPortLabel;
        public static String sslPort;
        public static String isTunneling;

        public static String errorDialogTitle;

        public static String configWizardFailedMessage;

        public static String upgradeWizardFailedMessage;
        public static String errorEmptyPasswd;

        public static String specifyDomainPath;

        public static String domainUpgradeMsg;

        public static String errorIpV6Format;

        public static String errorInvalidPort;
        public static String createDefaultDomain;
        public static String launchCfgWzd;

        public static String browse;
        public static String newDomain;
        public static String knownDomains;

        public static String testConnectionFailedMessage;

        public static String successMsg;
        public static String testBtnLabel;

        public static String testSucceeded;


        static
        {
            initializeMessages(WeblogicServerWizardFragment.class.getName(), Resources.class);
        }
    }

}
