/*
 * Layout content provider over a StructureObjectContentProvider that supports only the
 * uncategorized and by-Java-type layouts. A structure object is placed by Java type through its
 * structure, adapted to a JDT IType, and it never reports a declaration file. The uncategorized
 * folder label can be set, and it falls back to the localized structures label.
 */
package oracle.eclipse.tools.adf.dtrt.ui.provider;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IType;

/** The structure layout based content provider. */
public final class StructureLayoutContentProvider extends LayoutContentProvider {
	private String uncategorizedFolderLabel;

	/** Constructor. */
	public StructureLayoutContentProvider() {
		super( new StructureObjectContentProvider() );
	}

	@Override
	public StructureObjectContentProvider getContentProvider() {
		return (StructureObjectContentProvider) super.getContentProvider();
	}

	@Override
	protected boolean isSupportedLayout( Layout layout ) {
		// Every layout other than these two is rejected.
		if ( layout != Layout.UNCATEGORIZED && layout != Layout.BY_JAVA_TYPE ) {
			return false;
		}

		return true;
	}

	/**
	 * Sets the uncategorized folder label.
	 */
	public void setUncategorizedFolderLabel( String uncategorizedFolderLabel ) {
		this.uncategorizedFolderLabel = uncategorizedFolderLabel;
	}

	@Override
	public String getUncategorizedFolderLabel() {
		// A null label, whether never set or reset to null, falls back to the localized default.
		return this.uncategorizedFolderLabel == null ? Messages.structures : this.uncategorizedFolderLabel;
	}

	@Override
	protected IType getType( Object object ) {
		if ( object instanceof IStructureObject ) {
			// The type is looked up on the structure that owns the object, not on the object
			// itself.
			IStructure structure = DTRTObjectUtil.getStructure( (IStructureObject) object );
			return DTRTUtil.getAdapter( structure, IType.class );
		}

		return null;
	}

	@Override
	protected IFile getDeclarationFile( Object object ) {
		// No declaration file is offered for any object.
		return null;
	}

}
