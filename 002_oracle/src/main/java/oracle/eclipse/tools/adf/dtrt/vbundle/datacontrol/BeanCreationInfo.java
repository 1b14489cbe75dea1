/*
 * Creation settings for a data control built on a bean: the shared feature flags plus an optional
 * wrapper class, kept both as a name and as a workspace file, with every feature not already
 * supported opened to user choice.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import org.eclipse.core.resources.IFile;

public class BeanCreationInfo extends CreationInfo
{
	private String wrapperClassname;
	private IFile wrapperClassFile;
	
	
	public BeanCreationInfo(BeanSourceInfo sourceInfo,
			boolean supportsQuery,
			boolean supportsManagedDC,
			boolean supportsTransaction,
			boolean supportsUpdateableDC)
	{
		super(sourceInfo, supportsQuery, supportsManagedDC, supportsTransaction, supportsUpdateableDC);

		// Features already supported at construction keep whatever canSet flag CreationInfo gave
		// them; unsupported ones are made settable so the features page can offer them.
		if (!isTransactionalDCSupported())
		{
			canSetTransactionalDCSupported = true;
		}
		if (!isUpdateableDCSupported())
		{
			canSetUpdateableDCSupported = true;
		}
		if (!isManagedDCSupported())
		{
			canSetManagedDCSupported = true;
		}
	}

	@Override
	public BeanSourceInfo getSourceInfo()
	{
		return (BeanSourceInfo) super.getSourceInfo();
	}
	
	public void setWrapperClassName(String wrapperClassname) 
	{
		this.wrapperClassname = wrapperClassname;
	}
	
	public String getWrapperClassname() 
	{
		return wrapperClassname;
	}

	public void setWrapperClassFile(IFile wrapperClassFile) 
	{
		this.wrapperClassFile = wrapperClassFile;
	}
	
	public IFile getWrapperClassFile() 
	{
		return this.wrapperClassFile;
	}
}
