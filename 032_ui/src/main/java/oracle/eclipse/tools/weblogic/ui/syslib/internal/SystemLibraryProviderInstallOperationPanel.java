package oracle.eclipse.tools.weblogic.ui.syslib.internal;

import oracle.eclipse.tools.common.ui.util.SwtUtil;
import oracle.eclipse.tools.weblogic.syslib.IModuleReferenceSystemLibrary;
import oracle.eclipse.tools.weblogic.syslib.IPathBasedSystemLibrary;
import oracle.eclipse.tools.weblogic.syslib.SystemLibraryProviderOperationConfig;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jst.common.project.facet.ui.libprov.LibraryProviderOperationPanel;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ImageService;
import org.eclipse.sapphire.ui.forms.swt.SwtResourceCache;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;

/**
 * This class provides the installation library consumption panel for the
 * Weblogic Server System Library. It populates the table with the specified
 * entries in the extension point, and displays the correct labels indicating
 * either relative path or component name string.
 */
public class SystemLibraryProviderInstallOperationPanel

    extends LibraryProviderOperationPanel {

    /**
     * Builds a one-column panel listing the system libraries from the operation config in a
     * read-only table.
     */
    @Override
    public Control createControl(final Composite parent) {
        final Composite rootComposite = new Composite(parent, SWT.NONE);

        rootComposite.setLayout(SwtUtil.glayout(1, 0, 0));

        // create a table, and then a viewer to support the table. Note the specified
        // weblogic example does not seem to be using a viewer if any specialization is
        // needed for view, e.g., check box or links

        // parent, style
        final Table systemLibrariesTable = new Table(rootComposite, SWT.BORDER);
        // The table fills the width with a height hint of 60.
        systemLibrariesTable.setLayoutData(SwtUtil.gdhhint(SwtUtil.gdhfill(), 60));

        systemLibrariesTable.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_INFO_BACKGROUND));

        // custom viewer, for setting up the document below, but side effect,
        // does NOT get table selection or table checked, etc.
        final TableViewer systemLibrariesTableViewer = new TableViewer(systemLibrariesTable);

        // need to implement the correct content provider, which allows a
        // viewer instance (e.g., table viewer) to get content info
        final IStructuredContentProvider contentProvider = new IStructuredContentProvider() {
            // The config is read on every call, so the table lists whatever libraries it holds at
            // that time; null gives an empty table.
            public Object[] getElements(final Object inputElement) {
                final SystemLibraryProviderOperationConfig cfg

                    = (SystemLibraryProviderOperationConfig) getOperationConfig();

                if (cfg.getSystemLibraries() != null) {
                    return cfg.getSystemLibraries().toArray();
                }

                return new Object[0];
            }

            public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {
                // none
            }

            public void dispose() {
                // none
            }
        };

        systemLibrariesTableViewer.setContentProvider(contentProvider);

        // need to implement the correct label provider, a label provider
        // allows for the retrieval of an image or label given the elements
        // found from content provider -- note: below a sapphire element is
        // returned (this is based on specialized impl) - check model to see
        // how this is done.
        //
        // Note - this might be done more naturally using a "document" provider,
        //        since elements are supplied, but keep it as is, for now
        final LabelProvider labelProvider = new LabelProvider() {
            // Images made here are held in this cache and released when the label provider is
            // disposed.
            private final SwtResourceCache imageCache = new SwtResourceCache();

            @Override
            public Image getImage(final Object obj) {
                final Element element = (Element) obj;

                // Reads are locked on the model root, and a disposed element gets no image.
                synchronized (element.root()) {
                    if (!element.disposed()) {
                        final ImageService imageService

                            = element.service(ImageService.class);

                        // The image reflects the element's validation severity as well as its base
                        // image.
                        return this.imageCache.image(imageService.image(),
                            element.validation().severity());
                    }
                }

                return null;
            }

            @Override
            public String getText(final Object obj) {
                final Element element = (Element) obj;

                final StringBuilder buf = new StringBuilder();

                // The leading space pads the text away from the image in the cell.
                buf.append(' ');

                synchronized (element.root()) {
                    if (!element.disposed()) {
                        // Any element that is not path-based is cast to a module reference, so a
                        // third kind of library would throw ClassCastException.
                        if (element instanceof IPathBasedSystemLibrary) {
                            buf.append(((IPathBasedSystemLibrary)

                                element).getRelativePath().text());
                        } else {
                            buf.append(((IModuleReferenceSystemLibrary)

                                element).getModuleId().text());
                        }
                    }
                }

                return buf.toString();
            }

            @Override
            public void dispose() {
                this.imageCache.dispose();
            }
        };

        systemLibrariesTableViewer.setLabelProvider(labelProvider);

        // The input is only a placeholder; the content provider ignores it and reads the config
        // instead.
        final Object o = new Object();

        systemLibrariesTableViewer.setInput(o);

        // note: setting input seems to also add the contents to the table;
        //       however nothing is visible, so add a paint listener to have
        //       content displayed in panel
        systemLibrariesTable.addPaintListener

            (new PaintListener() {
                // Each repaint refreshes the labels of all listed libraries, so text and
                // validation icons follow changes in the config.
                public void paintControl(final PaintEvent event) {
                    final SystemLibraryProviderOperationConfig cfg

                        = (SystemLibraryProviderOperationConfig) getOperationConfig();

                    if (cfg.getSystemLibraries() != null) {
                        systemLibrariesTableViewer.update(cfg.getSystemLibraries().toArray(), null);
                    }
                }
            }

        );

        return rootComposite;
    }
}
