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
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FromOutcomeType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationCaseType;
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

/**
 * Dialog for choosing one navigation case from the current navigation cases.
 * This is the same as the ordinary select from list dialog except it has
 * extra information in the table from the navigation artifact if possible. It
 * only lists navigation cases whose artifacts are files in the workspace,
 * plus an explicit back navigation entry.
 *
 */
@SuppressWarnings( { "restriction" })
public class SelectNavigationCaseDialog extends
		PropertyEditorDialog {
	private IDocument baseDoc;

	// absolute project-relative path of the project's web root
	private IPath webContentPath;

	/** Viewer of available navigation cases */
	protected TableViewer tableViewer;

	/**
	 * the value used between the updating at real time method and the
	 * update-at-apply method.
	 */
	private NavigationCaseTypeObservableValue intermediateValue;

	/** Help context ID */
	private static final String HELPID = "oracle.eclipse.tools.webtier.ui.ChooseNavigationCaseDialog"; //$NON-NLS-1$

	/**
	 * @param parentShellProvider
	 * @param modelValue
	 *            model to bind chosen from list model to
	 * @param validator
	 *            validator for chosen from list model
	 * 
	 * @param baseDoc
	 *            the document from which navigation cases are computed.
	 */
	public SelectNavigationCaseDialog(
			final IShellProvider parentShellProvider,
			final IObservableValue modelValue, final IValidator validator,
			final IDocument baseDoc) {
		super(parentShellProvider, Messages.SelectNavigationCaseDialog_title,
				Messages.SelectNavigationCaseDialog_instructions, modelValue,
				validator);
		this.baseDoc = baseDoc;
	}

	/**
	 * @param parentShell
	 * @param modelValue
	 *            model to bind chosen from list model to
	 * @param validator
	 *            validator for chosen from list model
	 * @param baseDoc
	 *            the document from which navigation cases are computed.
	 * 
	 */
	public SelectNavigationCaseDialog(final Shell parentShell,
			final IObservableValue modelValue, final IValidator validator,
			final IDocument baseDoc) {
		super(parentShell, Messages.SelectNavigationCaseDialog_title,
				Messages.SelectNavigationCaseDialog_instructions, modelValue,
				validator);
		this.baseDoc = baseDoc;
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(shell, HELPID);
	}

	@Override
	protected void bindData() {
		// value holding the current selection between viewer and model
		intermediateValue = new NavigationCaseTypeObservableValue(null);

		// binding from the viewer selection to the intermediate value
		this.validationBinding = this.context.bindValue(ViewersObservables
				.observeSingleSelection(this.tableViewer),
				this.intermediateValue, new UpdateValueStrategy(),
				new UpdateValueStrategy(
						UpdateValueStrategy.POLICY_ON_REQUEST));

		// the binding to update the intermediate selection to the real model
		// NOTE: this is updated explicitly, see performModelBindingUpdate()
		updateModelBinding = this.context.bindValue(
				(IObservableValue) this.modelObservable, this.intermediateValue,
				new UpdateValueStrategy().setConverter(new OutcomeToNavigationCaseConverter(
						this.tableViewer)), new UpdateValueStrategy(
						UpdateValueStrategy.POLICY_ON_REQUEST).setConverter(new NavigationCaseToOutcomeConverter()));
		// Pulls the current model outcome into the intermediate value through the converter,
		// before that value is pushed into the viewer selection on the next line.
		this.updateModelBinding.updateTargetToModel();

		// push the intermediate value into the viewer selection
		this.validationBinding.updateModelToTarget();

		// The selection stored on the viewer in createEditingArea is applied last, so it overrides
		// whatever the binding pushed into the viewer.
		if (this.tableViewer != null
				&& !this.tableViewer.getControl().isDisposed()) {
			// finally select the outcome if it is configured
			final Object selection = this.tableViewer
					.getData(IStructuredSelection.class.getName());
			if (selection instanceof IStructuredSelection) {
				this.tableViewer
						.setSelection((IStructuredSelection) selection);
			}
		}
	}

	@Override
	protected void bindOkButton(Button okButton) {
		// special handling, we can't enable the OK button
		// until the binding has actual data.

		this.context.bindValue(SWTObservables.observeEnabled(okButton),
				new ComputedValue(this.context.getValidationRealm(),
						Boolean.class) {
					// OK stays disabled until a real NavigationCaseType is selected. The value is
					// null initially and after clearing the selection.
					protected Object calculate() {
						return SelectNavigationCaseDialog.this.intermediateValue
								.getValue() instanceof NavigationCaseType;
					}
				}, new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
				null);

	}

	@Override
	protected Control createEditingArea(Composite parent) {
		final Composite localParent = new Composite(parent, SWT.NONE);
		GridLayoutFactory.fillDefaults().applyTo(localParent);
		GridDataFactory.fillDefaults().grab(true, true).hint(400, 200)
				.applyTo(localParent);

		// separate composite to "force" the table column sizing to work as
		// desired
		final Composite tableComposite = new Composite(localParent, SWT.NONE);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(tableComposite);

		final Table table = new Table(tableComposite, SWT.SINGLE | SWT.BORDER
				| SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);

		// override the default measuring of items
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				// size each cell to its (possibly multi-line) text
				TableItem item = (TableItem) event.item;
				String text = item.getText(event.index);
				Point size = event.gc.textExtent(text);
				// The +2 width and +1 height add a small margin around the measured text. The
				// height only ever grows, so multi-line second-column cells get taller rows while
				// single-line rows keep the default height.
				event.width = size.x + 2;
				event.height = Math.max(event.height, size.y + 1);
			}
		});

		// suppress the default foreground drawing; the text is drawn by the
		// PaintItem listener
		table.addListener(SWT.EraseItem, new Listener() {
			public void handleEvent(Event event) {
				// Clearing only the FOREGROUND bit keeps the selection and background painting,
				// while PaintItem draws the text so multi-line cells render.
				event.detail &= ~SWT.FOREGROUND;
			}
		});

		// override the default painting of the table cells
		table.addListener(SWT.PaintItem, new Listener() {
			public void handleEvent(Event event) {
				TableItem item = (TableItem) event.item;
				String text = item.getText(event.index);
				Point size = event.gc.textExtent(text);
				// Centres the text vertically in the row. The offset is clamped at 0 so text
				// taller than the row starts at the top instead of above it.
				int offset = Math.max(0, (event.height - size.y) / 2);
				event.gc.drawText(text, event.x + 1, event.y + offset, true);
			}
		});

		this.tableViewer = new TableViewer(table);

		// manage the table columns with proportional column widths
		final TableColumnLayout layout = new TableColumnLayout();
		tableComposite.setLayout(layout);
		// The two columns share the width in a 35:75 ratio. On a 440-pixel-wide table that gives
		// about 140 pixels to the outcome and 300 to the targets.
		layout.setColumnData(new TableViewerColumn(this.tableViewer, SWT.NONE)
				.getColumn(), new ColumnWeightData(35, true));
		layout.setColumnData(new TableViewerColumn(this.tableViewer, SWT.NONE)
				.getColumn(), new ColumnWeightData(75, true));

		final List<NavigationCaseType> navigationCaseTypes = new ArrayList<NavigationCaseType>();
		final Map<String, List<Pair<NavigationCaseType, String>>> map = this
				.computeNavigationCaseMap(navigationCaseTypes);
		this.tableViewer.setContentProvider(new ArrayContentProvider());
		this.tableViewer.setLabelProvider(new NavigationCaseMapLabelProvider()
				.setMap(map));
		this.tableViewer.setSorter(new ViewerSorter());
		this.tableViewer.setInput(navigationCaseTypes.toArray());

		// Only an AbstractObservableValue exposes getValue here, so for any other observable no
		// initial row is preselected. The first case whose label equals the current model value
		// wins.
		if (this.modelObservable instanceof AbstractObservableValue) {
			final Object key = ((AbstractObservableValue)this.modelObservable).getValue();
			if (key != null){
				for (final NavigationCaseType navigationCaseType : navigationCaseTypes) {
					if (key.equals(this.getLabel(navigationCaseType))){
						// special handling: store a structured selection on the viewer
						// this selection will be used to initialize the viewer.
						this.tableViewer.setData(IStructuredSelection.class.getName(), 
								new StructuredSelection(navigationCaseType));
						break;
					}
				}
			}
		}

		final GridData viewerGridData = new GridData();
		viewerGridData.grabExcessHorizontalSpace = true;
		viewerGridData.grabExcessVerticalSpace = true;
		viewerGridData.horizontalAlignment = SWT.FILL;
		viewerGridData.verticalAlignment = SWT.FILL;
		viewerGridData.minimumHeight = 300;
		viewerGridData.minimumWidth = 300;
		this.tableViewer.getControl().setLayoutData(viewerGridData);

		// Double-click or Enter on a row confirms the dialog immediately.
		this.tableViewer.addOpenListener(new IOpenListener() {
			public void open(final OpenEvent event) {
				SelectNavigationCaseDialog.this.okPressed();
			}
		});

		table.pack();
		return localParent;
	}

	/**
	 * 
	 * @param navigationCaseTypes
	 * @return map of outcome string to pairs of list items
	 */
	private Map<String, List<Pair<NavigationCaseType, String>>> computeNavigationCaseMap(
			final Collection<NavigationCaseType> navigationCaseTypes) {
		final Map<String, List<Pair<NavigationCaseType, String>>> map = new HashMap<String, List<Pair<NavigationCaseType, String>>>();

		if (baseDoc != null) {
			final Project project = baseDoc.getProject();
			if (project != null) {
				final IProject iProject = project.getEclipseProject();
				if (iProject != null) {
					final IFile pageFile = baseDoc.getFile();

					// Any failure from the provider or while walking its cases is swallowed. The
					// dialog then shows whatever was gathered before the failure, plus the back
					// entry.
					try {
						final INavigationCaseProvider provider = NavigationCaseDocumentServiceFactory
								.getNavigationCaseProvider(pageFile);
						if (provider != null) {
							final Collection<? extends IArtifact> navigationCases = provider
									.getFromNavigationCases();

							for (final IArtifact navigationCase : navigationCases) {
								final IFile file = getFile(navigationCase);

								// only display resources in the workspace
								if (file != null) {
									final NavigationCaseType navigationCaseType = toNavigationRuleType(
											navigationCase, provider);

									if (navigationCaseType != null) {
										// group by label - cases with the
										// same outcome-label are gathered
										// under one entry
										final String label = this
												.getLabel(navigationCaseType);

										List<Pair<NavigationCaseType, String>> list = map
												.get(label);
										// Only the first case seen for a label enters the viewer
										// input, so the table shows one row per outcome label.
										// Later cases with the same label only add rows to that
										// entry's second-column cell.
										if (list == null) {
											list = new ArrayList<Pair<NavigationCaseType, String>>();
											map.put(label, list);

											// also capture the first navigation
											// case of this label-group
											// for convenience - the model
											// binding will be given exactly one
											// of these
											// since they give the same label
											navigationCaseTypes
													.add(navigationCaseType);
										}

										final Pair<NavigationCaseType, String> pair = new Pair<NavigationCaseType, String>(
												navigationCaseType,
												this.computeWebPath(file
														.getProjectRelativePath()));
										list.add(pair);
									}
								}
							}
						}
					} catch (final Exception e) {
						// ignore and continue with whatever has been gathered
					}
				}
			}
		}

		// add an explicit entry for back navigation
		final NavigationCaseType backNavCase = FacesConfigFactory.eINSTANCE
				.createNavigationCaseType();
		final FromOutcomeType fromOutcome = FacesConfigFactory.eINSTANCE
				.createFromOutcomeType();
		fromOutcome.setTextContent(Messages.SelectNavigationCaseDialog_backNavCase);
		backNavCase.setFromOutcome(fromOutcome);

		List<Pair<NavigationCaseType, String>> backList = new ArrayList<Pair<NavigationCaseType, String>>();
		Pair<NavigationCaseType, String> backPair = new Pair<NavigationCaseType, String>(
				backNavCase,
				Messages.SelectNavigationCaseDialog_backNavCaseDescription);
		backList.add(backPair);
		// The back entry is put after the workspace cases, so it replaces any gathered group whose
		// label equals the back-navigation text. That group's first case still stays in the viewer
		// input, where it would display with the back description.
		map.put(Messages.SelectNavigationCaseDialog_backNavCase, backList);
		navigationCaseTypes.add(backNavCase);

		return map;

	}

	private IFile getFile(IArtifact artifact) {
		if (artifact != null && artifact.getLocation() != null) {
			final IResource resource = artifact.getLocation().getResource();
			if (resource instanceof IFile) {
				return (IFile) resource;
			}
		}
		return null;
	}

	/**
	 * compute java model suitable for content provider.
	 * 
	 * @return a navigation case built from the navigation artifact.
	 */
	private NavigationCaseType toNavigationRuleType(
			final IArtifact navigationCase,
			final INavigationCaseProvider provider) {

		FromOutcomeType outcomeType = FacesConfigFactory.eINSTANCE
				.createFromOutcomeType();
		outcomeType.setTextContent(navigationCase.getName());

		ToViewIdType toViewIdType = FacesConfigFactory.eINSTANCE
				.createToViewIdType();

		IArtifact toArtifact = provider.getToArtifact(navigationCase);
		if (toArtifact != null) {
			IResource resource = provider.getToArtifactResource(navigationCase,
					toArtifact);
			// Only a file resource gets a web path. Otherwise the artifact name is used, and with
			// no target artifact at all the to-view-id text stays unset, so the second column
			// omits the " - target" part.
			if (resource instanceof IFile) {
				// map the file's project path to a web-relative path
				IPath toArtifactPath = resource.getProjectRelativePath();
				toViewIdType.setTextContent(this.computeWebPath(toArtifactPath));
			} else {
				// otherwise use the artifact name as the destination
				toViewIdType.setTextContent(toArtifact.getName());
			}

		}

		NavigationCaseType navigationCaseType = FacesConfigFactory.eINSTANCE
				.createNavigationCaseType();
		navigationCaseType.setFromOutcome(outcomeType);
		navigationCaseType.setToViewId(toViewIdType);
		return navigationCaseType;
	}

	// The intermediate-to-model binding uses POLICY_ON_REQUEST, so the model only receives the
	// converted outcome here, when the dialog finishes.
	@Override
	protected void performModelBindingUpdate() {
		// we need to run the update when we finish because a special converter
		// is used
		this.updateModelBinding.updateModelToTarget();

		// and we run the unset manually
		triggerUnsetBindings();
	}

	// compute the absolute project-relative path of the project's web root
	private IPath getBaseDocProjectWebContentPath() {
		// The web root is cached on first success. A null result is not cached, so resolution is
		// retried on every call.
		if (this.webContentPath == null) {
			// Assumes baseDoc and its project are non-null. The callers in this file only reach
			// here after computeNavigationCaseMap has checked both.
			IProject project = this.baseDoc.getProject().getEclipseProject();
			if (project != null) {
				IContainer root = IWebRootResolver.Util
						.getRoot(project);
				if (root != null) {
					this.webContentPath = root.getProjectRelativePath()
							.makeAbsolute();
				}
			}
		}
		return this.webContentPath;
	}

	private String computeWebPath(IPath path) {
		String ret = null;

		IPath webPath = this.getBaseDocProjectWebContentPath();
		if (webPath != null) {
			// Makes the path relative to the web root and forces a leading slash. For example,
			// /WebContent/pages/a.jsp with the web root /WebContent becomes /pages/a.jsp.
			path = path.makeRelativeTo(webPath);
			ret = path.toString();
			if (!ret.startsWith("/")) { //$NON-NLS-1$
				ret = "/" + ret; //$NON-NLS-1$
			}
		}

		return ret;
	}

	// label is the from-outcome text, or a placeholder if there is none
	private String getLabel(NavigationCaseType navigationCaseType) {
		if (navigationCaseType != null
				&& navigationCaseType.getFromOutcome() != null) {
			return navigationCaseType.getFromOutcome().getTextContent();
		}
		return Messages.unknownOutcomeElement;
	}

	// label provider backed by the navigation case map. Needed
	// to show navigation cases in each column of the table
	private class NavigationCaseMapLabelProvider extends LabelProvider implements
			ITableLabelProvider {
		private Map<String, List<Pair<NavigationCaseType, String>>> map;

		public NavigationCaseMapLabelProvider setMap(
				final Map<String, List<Pair<NavigationCaseType, String>>> map) {
			this.map = map;
			return this;
		}

		@Override
		public String getText(Object element) {
			return SelectNavigationCaseDialog.this
					.getLabel((NavigationCaseType) element);
		}

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {
			// Column 0 is the outcome label. Column 1 lists every source web path and its target
			// for that label.
			final String label = this.getText(element);
			switch (columnIndex) {
			case 0:
				return label;
			case 1:
				// Looking up by label relies on getLabel returning the same string that was used
				// as the map key in computeNavigationCaseMap. A case with no from-outcome maps to
				// the unknown-outcome placeholder on both sides.
				final List<String> cellRows = new ArrayList<String>(this.map
						.get(label).size());
				for (final Pair<NavigationCaseType, String> pair : this.map
						.get(label)) {
					final StringBuilder cellRow = new StringBuilder();
					// A null web path comes from computeWebPath when no web root could be
					// resolved, and is then shown as the faces configuration placeholder.
					if (pair.getSecond() == null) {
						cellRow.append(Messages.facesConfiguration);
					} else {
						cellRow.append(pair.getSecond());
					}

					// second part of table cell is the "to-view-id-outcome"
					if (pair.getFirst().getToViewId() != null
							&& pair.getFirst().getToViewId().getTextContent() != null) {
						cellRow.append(" - "); //$NON-NLS-1$
						cellRow.append(pair.getFirst().getToViewId()
								.getTextContent());
					}

					cellRows.add(cellRow.toString());
				}

				// return a sorted, newline delimited string
				// of the rules grouped by outcome
				Collections.sort(cellRows);
				final StringBuilder cellText = new StringBuilder();
				for (final String s : cellRows) {
					cellText.append(" \n").append(s); //$NON-NLS-1$
				}

				// the substring() removes the leading separator
				return cellText.substring(2);
			default:
				return null;
			}
		}
	}

	// writable value typed to NavigationCaseType
	private static class NavigationCaseTypeObservableValue extends
			WritableValue {
		public NavigationCaseTypeObservableValue(NavigationCaseType navCase) {
			super(navCase, NavigationCaseType.class);
		}
	}
}
