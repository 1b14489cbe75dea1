/*
 * Shows file system paths as a tree of DescribableTreeElements, building on
 * DescribableTreeContentProvider. Root paths come from a Path, a collection or an array input, or,
 * when that yields none, from current elements that adapt to Path, keeping their labels. A
 * directory's entries are listed only when computeChildren runs for it, and that step also tags
 * the element as a directory or a file under a data key that isDirectory and isFile read. The
 * viewer's shell, captured in inputChanged, is used to report listing failures.
 */
package oracle.eclipse.tools.adf.dtrt.ui.provider;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.DescribablePath;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Shell;

/** Content provider for file system paths. */
public class PathContentProvider extends DescribableTreeContentProvider {
	private static final String KEY_TYPE = "dtcpathtype"; //$NON-NLS-1$

	private static final String VALUE_DIRECTORY = "dtcdirectory"; //$NON-NLS-1$

	private static final String VALUE_FILE = "dtcfile"; //$NON-NLS-1$

	private Shell shell;

	public static java.nio.file.Path toPath( Object element ) {
		return element instanceof DescribableTreeElement
				? DTRTUtil.getAdapter( (DescribableTreeElement) element,
						java.nio.file.Path.class )
				: null;
	}

	public static boolean isDirectory( Object element ) {
		if ( element instanceof DescribableTreeElement ) {
			// Compared by identity with the constant; the type is set only in computeChildren, so
			// an element not yet expanded is neither a directory nor a file.
			if ( ( (DescribableTreeElement) element ).getData( KEY_TYPE ) == VALUE_DIRECTORY ) {
				return true;
			}
		}

		return false;
	}

	public static boolean isFile( Object element ) {
		if ( element instanceof DescribableTreeElement ) {
			if ( ( (DescribableTreeElement) element ).getData( KEY_TYPE ) == VALUE_FILE ) {
				return true;
			}
		}

		return false;
	}

	/** The constructor. */
	public PathContentProvider() {
	}

	@Override
	public void dispose() {
		shell = null;
		super.dispose();
	}

	@Override
	public void inputChanged( Viewer viewer, Object oldInput, Object newInput ) {
		// Keeps the shell so that errors from later directory listings can be shown to the user.
		if ( viewer != null && viewer.getControl() != null ) {
			shell = viewer.getControl().getShell();
		}
	}

	@Override
	protected Collection<? extends IDescribable> getElements( Object inputElement,
			List<? extends IDescribable> elements ) {

		Collection<java.nio.file.Path> paths;

		if ( inputElement instanceof java.nio.file.Path ) {
			paths = Collections.singletonList( (java.nio.file.Path) inputElement );
		}
		else if ( inputElement instanceof Collection<?> ) {
			// Collections and arrays contribute only their Path members; other entries are
			// ignored.
			paths = DTRTUtil.filter( Path.class, (Collection<?>) inputElement );
		}
		else if ( inputElement instanceof Object[] ) {
			paths = DTRTUtil.filter( Path.class, (Object[]) inputElement );
		}
		else {
			paths = new LinkedList<java.nio.file.Path>();
		}

		final Map<java.nio.file.Path, String> labelMap;
		// Fallback: when the input gives no paths, the paths are rebuilt from the current
		// elements, and each label is recorded under its path.
		if ( paths.isEmpty() && !elements.isEmpty() ) {
			labelMap = new HashMap<java.nio.file.Path, String>( elements.size() );
			for ( IDescribable describable : elements ) {
				if ( describable instanceof IAdaptable ) {
					java.nio.file.Path path = DTRTUtil
							.getAdapter( (IAdaptable) describable, java.nio.file.Path.class );
					if ( path != null ) {
						paths.add( path );

						labelMap.put( path, DTRTUtil.getLabel( describable ) );
					}
				}
			}
		}
		else {
			labelMap = Collections.emptyMap();
		}

		if ( !paths.isEmpty() ) {
			// The LinkedHashSet drops duplicate paths but keeps first-seen order, so [a, b, a]
			// becomes [a, b]; for a duplicate path the label map keeps the last label recorded.
			paths = new java.util.LinkedHashSet<java.nio.file.Path>( paths );
			List<IDescribable> describables = new ArrayList<IDescribable>( paths.size() );
			for ( java.nio.file.Path path : paths ) {
				DescribablePath describablePath = new DescribablePath( path );
				String label = labelMap.get( path );
				if ( label != null ) {
					describablePath.setLabel( label );
				}

				DescribableTreeElement element = new DescribableTreeElement( describablePath );

				describables.add( element );
			}
			return describables;
		}

		// No paths at all gives null rather than an empty collection.
		return null;
	}

	@Override
	protected void computeChildren( final DescribableTreeElement parent ) {
		java.nio.file.Path path = toPath( parent );
		if ( path != null ) {
			// A path that is not a directory, including a path that does not exist, is treated as
			// a file.
			if ( java.nio.file.Files.isDirectory( path ) ) {
				parent.setData( KEY_TYPE, VALUE_DIRECTORY );

				// Try-with-resources closes the directory stream even when iteration fails.
				try (
						java.nio.file.DirectoryStream<java.nio.file.Path> directoryStream = java.nio.file.Files
								.newDirectoryStream( path ); ) {

					for ( java.nio.file.Path child : directoryStream ) {
						DescribablePath describablePath = new DescribablePath( child );
						parent.addChild( new DescribableTreeElement( parent, describablePath ) );
					}
				}
				catch ( Exception ex ) {
					// On any failure the partly listed children are dropped, and the error is
					// reported only while the captured shell is still usable.
					parent.clearChildren();

					if ( DTRTUIUtil.isNotDisposed( shell ) ) {
						new UIExceptionHandler().setShell( shell ).handleException( ex );
					}
				}
			}
			else {
				parent.setData( KEY_TYPE, VALUE_FILE );

				// Files have no children:
				parent.addChildren( Collections.<IDescribable> emptyList() );
			}
		}
	}
}
