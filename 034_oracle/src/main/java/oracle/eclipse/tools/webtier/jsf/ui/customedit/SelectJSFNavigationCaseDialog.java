/*
 * Shows a dialog listing the navigation cases that leave the base document's page, one row per
 * distinct label, and lets the user pick one as the value of a string property. createEditingArea
 * gathers the cases and builds a two-column owner-drawn table. It takes them from a
 * navigation-case provider for the page file, or else from the JSF application configuration.
 * bindData links the table selection, the shared intermediateValue and the model observable,
 * converting between outcome strings and case objects with the two converters. The OK button is
 * enabled only while intermediateValue holds a case, and performModelBindingUpdate writes that
 * case's outcome back to the model.
 */
package oracle.eclipse.tools.webtier.jsf.ui.customedit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.app.services.IWebRootResolver;
import oracle.eclipse.tools.common.services.util.INavigationCaseProvider;
import oracle.eclipse.tools.common.services.util.NavigationCaseDocumentServiceFactory;
import oracle.eclipse.tools.common.util.Pair;
import oracle.eclipse.tools.webtier.jsf.ui.Messages;
import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditorDialog;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.ComputedValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.jst.jsf.core.jsfappconfig.internal.IJSFAppConfigManager;
import org.eclipse.jst.jsf.core.jsfappconfig.internal.JSFAppConfigManagerFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FromOutcomeType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationCaseType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationRuleType;
import org.eclipse.jst.jsf.facesconfig.emf.ToViewIdType;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;

@SuppressWarnings("restriction")
public class SelectJSFNavigationCaseDialog extends PropertyEditorDialog
{
    /**
     * Page whose outbound navigation cases are listed; a null document yields an empty table.
     */
    private IDocument baseDoc;
    /**
     * Lazily filled cache of the project's web root as an absolute project-relative path; while no
     * web root is found it stays null and is looked up again on each call.
     */
    private IPath webContentPath;
    protected TableViewer tableViewer;
    /**
     * Currently chosen case, shared by both bindings and the OK button's enablement; holds a
     * NavigationCaseType or null.
     */
    private NavigationCaseTypeObservableValue intermediateValue;
    /**
     * Context help identifier attached to the dialog shell in configureShell.
     */
    private static final String HELPID = "oracle.eclipse.tools.webtier.ui.ChooseNavigationCaseDialog"; //$NON-NLS-1$
    
    /**
     * Creates a navigation case selection dialog having the given parent shell.
     * 
     * @param parentShellProvider
     *            provider of the shell under which to create this dialog 
     * @param modelObservable
     *            the observable pointing to the actual model value
     * @param validator
     *            the validator for the property
     * @param baseDoc
     *            base document
     */
    public SelectJSFNavigationCaseDialog(
            IShellProvider parentShellProvider, 
            IObservableValue modelObservable, IValidator validator, IDocument baseDoc)
    {
        super(parentShellProvider, 
                Messages.SelectJSFNavigationCaseDialog_title, 
                Messages.SelectJSFNavigationCaseDialog_instructions,
                modelObservable, validator);
        
        this.baseDoc = baseDoc;
    }
    
    /**
     * Creates a navigation case selection dialog having the given parent shell.
     * 
     * @param parentShell
     *            the shell under which to create this dialog 
     * @param modelObservable
     *            the observable pointing to the actual model value
     * @param validator
     *            the validator for the property
     * @param baseDoc
     *            base document
     */
    public SelectJSFNavigationCaseDialog(
            Shell parentShell, 
            IObservableValue modelObservable, IValidator validator, IDocument baseDoc)
    {
        super(parentShell, 
                Messages.SelectJSFNavigationCaseDialog_title, 
                Messages.SelectJSFNavigationCaseDialog_instructions,
                modelObservable, validator);
        
        this.baseDoc = baseDoc;
    }
    
    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        
        PlatformUI.getWorkbench().getHelpSystem().setHelp(shell, HELPID);
     }
    
    @Override
    protected void bindData()
    {
        // Starts empty; the two updates below fill it from the model and push it to the table.
        intermediateValue =
                new NavigationCaseTypeObservableValue(null);
        
        // Table selection to intermediateValue: every selection change flows into
        // intermediateValue, while pushing the value back into the table happens only on explicit
        // request.
        validationBinding = context.bindValue(
                ViewersObservables.observeSingleSelection(tableViewer),
                intermediateValue,
                new UpdateValueStrategy(),
                new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST));
        
        // Model property to intermediateValue: the model's outcome string becomes the matching
        // case among the viewer's input, and on request the chosen case becomes its outcome string
        // again for the model.
        updateModelBinding = context.bindValue(
                (IObservableValue)modelObservable,
                intermediateValue,
                new UpdateValueStrategy().setConverter(
                        new OutcomeToNavigationCaseConverter(tableViewer)),
                new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST)
                        .setConverter(new NavigationCaseToOutcomeConverter()));
        
        // init model binding so selection is preselected on dialog open
        
        updateModelBinding.updateTargetToModel();
        // Copies that case into the table selection; this must follow the previous step, which
        // fills intermediateValue from the model.
        validationBinding.updateModelToTarget();
        
        // Then applies the selection that createEditingArea stored under the IStructuredSelection
        // class-name key; guarded because the table may not exist or may already be disposed.
        if (tableViewer != null && !tableViewer.getControl().isDisposed())
        {
            Object selection = tableViewer.getData(IStructuredSelection.class.getName());
            if (selection instanceof IStructuredSelection)
                tableViewer.setSelection((IStructuredSelection) selection);
        }
    }
    
    @Override
    protected void bindOkButton(final Button okButton)
    {
        // OK is enabled exactly when intermediateValue holds a NavigationCaseType, recomputed
        // whenever that value changes; POLICY_NEVER keeps the button state from ever being written
        // back.
        context.bindValue(SWTObservables.observeEnabled(okButton),
                new ComputedValue(context.getValidationRealm(), Boolean.class)
                {
                    @Override
                    protected Object calculate()
                    {
                        return intermediateValue.getValue() instanceof NavigationCaseType;
                    }
                },
                new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
                null);
    }

    @Override
    protected Control createEditingArea(final Composite parent)
    {
        Composite localParent = new Composite(parent, SWT.NONE);
        GridLayoutFactory.fillDefaults().applyTo(localParent);
        // The 400 by 200 hint sets the preferred size of the editing area, while it still grabs
        // any extra space in both directions.
        GridDataFactory.fillDefaults().grab(true, true).hint(400, 200).applyTo(localParent);
        
        Composite tableComposite = new Composite(localParent, SWT.NONE);
        GridDataFactory.fillDefaults().grab(true, true).applyTo(tableComposite);
        
        // SWT.SINGLE allows one selected row, matching the single-selection binding in bindData.
        final int style = SWT.FULL_SELECTION | SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER;
        final Table table = new Table(tableComposite, style);
        // The three listeners owner-draw each cell so the multi-line text of the second column
        // shows in full; MeasureItem sizes the cell to the text extent, which counts line breaks,
        // plus a small margin, and never lowers the row height below its default.
        table.addListener(SWT.MeasureItem, new Listener () {
            public void handleEvent(final Event event) {
                final TableItem item = (TableItem)event.item;
                final String text = item.getText(event.index);
                final Point size = event.gc.textExtent(text);
                event.width = size.x + 2;
                event.height = Math.max(event.height, size.y + 1);
            }
        });
        
        // Clearing the FOREGROUND bit stops the table drawing the text itself, so only the
        // PaintItem listener draws it.
        table.addListener(SWT.EraseItem, new Listener () {
            public void handleEvent(final Event event) {
                event.detail &= ~SWT.FOREGROUND;
            }
        });
        
        table.addListener(SWT.PaintItem, new Listener () {
            public void handleEvent(final Event event) {
                final TableItem item = (TableItem)event.item;
                final String text = item.getText(event.index);
                final Point size = event.gc.textExtent(text);
                // Centres the text vertically: a 40-pixel row and 15-pixel-high text give offset
                // 12, and text taller than the row gets offset 0 rather than a negative one.
                final int offset = Math.max(0, (event.height - size.y) / 2);
                // Draws with a one-pixel left margin and a transparent background so the selection
                // highlight stays visible.
                event.gc.drawText(text, event.x + 1, event.y + offset, true);
            }
        });
        
        tableViewer = new TableViewer(table);
        
        // Weights 35 and 75 split the width about 1:2, so 440 pixels give columns of 140 and 300;
        // the true flag lets the user resize them.
        final TableColumnLayout layout = new TableColumnLayout();
        
        tableComposite.setLayout(layout);
        
        layout.setColumnData(new TableViewerColumn(tableViewer, SWT.NONE).getColumn(), 
                new ColumnWeightData(35, true));
        layout.setColumnData(new TableViewerColumn(tableViewer, SWT.NONE).getColumn(), 
                new ColumnWeightData(75, true));
        
        // Filled by computeNavigationCaseMap with one case per distinct label, while the map keeps
        // every source of each label for the second column.
        List<NavigationCaseType> navigationCaseTypes = new ArrayList<NavigationCaseType>();
        Map<String, List<Pair<NavigationCaseType,IFile>>>  map =
                computeNavigationCaseMap(navigationCaseTypes);
        
        tableViewer.setContentProvider(new ArrayContentProvider());
        // The label provider needs the map because each row's second column lists all sources
        // sharing its label.
        tableViewer.setLabelProvider(new NavigationCaseMapLabelProvider().setMap(map));
        // ViewerSorter orders the rows by the label provider's getText, that is by outcome label.
        tableViewer.setSorter(new ViewerSorter());
        
        // ArrayContentProvider shows each element of this array as one row.
        tableViewer.setInput(navigationCaseTypes.toArray());
        
        // Preselects the row whose label equals the current model value by storing a selection in
        // the viewer's data, which bindData applies once the bindings exist; labels are unique
        // among rows, so at most one row matches.
        if (modelObservable instanceof AbstractObservableValue)
        {
            Object key = ((AbstractObservableValue)modelObservable).getValue();
            if (key != null)
            {
                for (NavigationCaseType type : navigationCaseTypes)
                {
                    if (key.equals(getLabel(type)))
                    {
                        tableViewer.setData(IStructuredSelection.class.getName(), 
                                new StructuredSelection(type));
                        break;
                    }
                }
            }
        }
        
        GridData gdTableViewer = new GridData();
        gdTableViewer.grabExcessHorizontalSpace = true;
        gdTableViewer.grabExcessVerticalSpace = true;
        gdTableViewer.horizontalAlignment = GridData.FILL;
        gdTableViewer.verticalAlignment = GridData.FILL;
        // The 300-pixel minimums take effect because this cell grabs excess space in both
        // directions.
        gdTableViewer.minimumHeight = 300;
        gdTableViewer.minimumWidth = 300;
       
        tableViewer.getControl().setLayoutData(gdTableViewer);
        
        // Opening a row, for example by double-clicking it, acts as pressing OK.
        tableViewer.addOpenListener(new IOpenListener() {

			public void open(OpenEvent event) {
				SelectJSFNavigationCaseDialog.this.okPressed();
			}
        	
        });
        
        table.pack();
        
        return localParent;
    }
    
    /**
     * Builds a map from label to every (case, source file) pair with that label and adds the first
     * case seen for each label to navigationCaseTypes, so each label becomes one table row.
     * Returns an empty map and adds nothing when the document, its project or the Eclipse project
     * is missing.
     */
    private Map<String, List<Pair<NavigationCaseType, IFile>>> computeNavigationCaseMap(
            Collection<NavigationCaseType> navigationCaseTypes)
    {
        if (baseDoc == null)
            return Collections.emptyMap();
        
        Project project = baseDoc.getProject();
        if (project == null)
            return Collections.emptyMap();
        
        IProject iProject = project.getEclipseProject();
        if (iProject == null)
            return Collections.emptyMap();
        
        IFile pageFile = baseDoc.getFile();
        
        Map<String, List<Pair<NavigationCaseType, IFile>>> map =
                new HashMap<String, List<Pair<NavigationCaseType,IFile>>>();
        
        try
        {
            // First source: the provider for the page file; artifacts without a workspace file, or
            // that yield no case, are skipped.
            INavigationCaseProvider provider =
                NavigationCaseDocumentServiceFactory.getNavigationCaseProvider(pageFile);
            if (provider != null)
            {
                Collection<? extends IArtifact> navigationCases =
                    provider.getFromNavigationCases();
                for (IArtifact navigationCase : navigationCases)
                {
                    IFile file =  getFile(navigationCase);
                    if (file == null)
                        continue;
                    NavigationCaseType navigationCaseType =
                        toNavigationRuleType(navigationCase, provider);
                    if (navigationCaseType == null)
                        continue;
                    // Example: artifacts named success from two files give one key success holding
                    // two pairs, and one table row.
                    String label = getLabel(navigationCaseType);
                    List<Pair<NavigationCaseType, IFile>> list = map.get(label);
                    if (list == null)
                    {
                        list = new ArrayList<Pair<NavigationCaseType,IFile>>();
                        map.put(label, list);
                        navigationCaseTypes.add(navigationCaseType);
                     }
                    Pair<NavigationCaseType, IFile> pair = new Pair<NavigationCaseType, IFile>(navigationCaseType, file);
                    list.add(pair);
                }
                
                // Provider results replace the faces configuration entirely when at least one case
                // was found.
                if (!map.isEmpty())
                    return map;
            }
        }
        catch (Exception ex)
        {
            // fall back to the faces configuration below
        }
        
        // Fallback: navigation rules the JSF application configuration holds for this page, paired
        // with a null file that the label provider shows as the faces configuration; entries added
        // before a provider exception stay in the map.
        IJSFAppConfigManager appConfigManager = JSFAppConfigManagerFactory.getJSFAppConfigManagerInstance(iProject);
        if (appConfigManager != null)
        {
            @SuppressWarnings("unchecked")
            List<NavigationRuleType> navRules = appConfigManager.getNavigationRulesForPage(pageFile);
            
            for (NavigationRuleType navRule : navRules)
            {
                for (Object object : navRule.getNavigationCase())
                {
                    NavigationCaseType navigationCaseType = (NavigationCaseType)object;
                    String label = getLabel(navigationCaseType);
                    List<Pair<NavigationCaseType, IFile>> list = map.get(label);
                    if (list == null)
                    {
                        list = new ArrayList<Pair<NavigationCaseType,IFile>>();
                        map.put(label, list);
                        navigationCaseTypes.add(navigationCaseType);
                    }
                    Pair<NavigationCaseType, IFile> pair = new Pair<NavigationCaseType, IFile>(navigationCaseType, null);
                    list.add(pair);
                }
            }
        }
         
        if (!map.isEmpty())
            return map;

        return Collections.emptyMap();
    }
    
    /**
     * Returns the workspace file at the artifact's location, or null when the artifact, its
     * location or a file resource is missing.
     */
    private IFile getFile(IArtifact artifact)
    {
       if (artifact != null && artifact.getLocation() != null)
       {
          IResource resource = artifact.getLocation().getResource();
          if (resource instanceof IFile)
            return (IFile) resource;
       }
       return null;
    }
    
    /**
     * Builds a new EMF navigation case for a provider artifact. Its from-outcome is the artifact's
     * name. Its to-view-id is the target's web-root-relative path when the target resource is a
     * file, otherwise the target artifact's name, and has no text when the provider names no
     * target.
     */
    private NavigationCaseType toNavigationRuleType(IArtifact navigationCase,
            INavigationCaseProvider provider)
    {
        FacesConfigFactory fcFactory = FacesConfigFactory.eINSTANCE;
        
        FromOutcomeType outcomeType = fcFactory.createFromOutcomeType();
        outcomeType.setTextContent(navigationCase.getName());
        ToViewIdType toViewIdType = fcFactory.createToViewIdType();
        
        IArtifact toArtifact = provider.getToArtifact(navigationCase);
        if (toArtifact != null)
        {
            IResource resource = provider.getToArtifactResource(navigationCase, toArtifact);
            if (resource instanceof IFile)
            {
               toViewIdType.setTextContent(computeWebPath(resource.getProjectRelativePath()));
            }
            else
            {
               toViewIdType.setTextContent(toArtifact.getName());
            }
        }
        
        NavigationCaseType navigationCaseType = fcFactory.createNavigationCaseType();
        navigationCaseType.setFromOutcome(outcomeType);
        navigationCaseType.setToViewId(toViewIdType);
      
        return navigationCaseType;
    }
    
    @Override
    protected void performModelBindingUpdate()
    {
        // Writes intermediateValue back to the model as the chosen case's outcome string, the
        // direction that bindData left on request.
        updateModelBinding.updateModelToTarget();
        
        this.triggerUnsetBindings();
    }
    
    private IPath getBaseDocProjectWebContentPath()
    {
        if (this.webContentPath == null)
        {
            IProject project = baseDoc.getProject().getEclipseProject();
            if (project != null)
            {
                IContainer root = IWebRootResolver.Util.getRoot(project);
                if (root != null)
                    this.webContentPath = root.getProjectRelativePath().makeAbsolute();
            }
        }
        
        return this.webContentPath;
    }
    
    /**
     * Makes a project-relative path relative to the web root and ensures a leading slash, so a
     * relative result pages/home.jsp becomes /pages/home.jsp; returns null when the project has no
     * web root.
     */
    private String computeWebPath(IPath path)
    {
        String ret = null;
        IPath webPath = getBaseDocProjectWebContentPath();
        if ( webPath != null)
        {
            path = path.makeRelativeTo(webPath);
            ret = path.toString();
            if (!ret.startsWith("/")) //$NON-NLS-1$
               ret = "/" + ret; //$NON-NLS-1$
        }
        return ret;
    }
    
    /**
     * Label of a case and key of the shared map: its from-outcome text, or the unknown-outcome
     * message when the case or its from-outcome is null, so all such cases share one row.
     */
    private String getLabel(NavigationCaseType navigationCaseType)
    {
      if (navigationCaseType != null && navigationCaseType.getFromOutcome() != null)
      {
         return navigationCaseType.getFromOutcome().getTextContent();
      }
      
      return Messages.unknownOutcomeElement;
    }
    
    /**
     * Renders a row from the shared map: column 0 shows the label, column 1 every source of that
     * label; other columns stay empty and no images are shown.
     */
    private class NavigationCaseMapLabelProvider extends LabelProvider implements ITableLabelProvider
    {
        private Map<String, List<Pair<NavigationCaseType, IFile>>> map;
        
        public NavigationCaseMapLabelProvider setMap(
                Map<String, List<Pair<NavigationCaseType, IFile>>> map)
        {
            this.map = map;
            return this;
        }
        
        @Override
        public String getText(Object element)
        {
            return getLabel((NavigationCaseType)element);
        }

        public Image getColumnImage(Object element, int columnIndex)
        {
            return null;
        }

        public String getColumnText(Object element, int columnIndex)
        {
            String label = getText(element);
            switch (columnIndex)
            {
                case 0 : return label;
                case 1 : 
                {
                    // Each row has a map entry because rows are only added together with their
                    // label's key.
                    List<String> cellRows = new ArrayList<String>(map.get(label).size());
                    for (Pair<NavigationCaseType, IFile> pair : map.get(label))
                    {
                        StringBuilder cellRow = new StringBuilder();
                        // A null file marks a case taken from the faces configuration.
                        if (pair.getSecond() == null)
                        {
                           cellRow.append(Messages.facesConfiguration);
                        }
                        else
                        {
                           cellRow.append(computeWebPath(pair.getSecond().getProjectRelativePath()));
                        }
                        if (pair.getFirst().getToViewId() != null &&
                            pair.getFirst().getToViewId().getTextContent() != null)
                        {     
                           cellRow.append(" - "); //$NON-NLS-1$
                           cellRow.append(pair.getFirst().getToViewId().getTextContent());
                        }
                        cellRows.add(cellRow.toString());
                    }
                    // Sorting makes the cell text independent of the order the sources were
                    // collected in.
                    Collections.sort(cellRows);
                    StringBuilder cellText = new StringBuilder();
                    for (String s : cellRows)
                        cellText.append(" \n").append(s); //$NON-NLS-1$
                    return cellText.substring(2);
                }
                default : return null;
            }
        }
    }
    
    /**
     * Writable value typed to NavigationCaseType, the intermediate between the table selection and
     * the model.
     */
    private static class NavigationCaseTypeObservableValue extends WritableValue
    {
        public NavigationCaseTypeObservableValue(NavigationCaseType navCase)
        {
            super(navCase, NavigationCaseType.class);
        }
    }
}
