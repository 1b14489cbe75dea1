/*
 * Describes a marked spot as a map of string attributes plus a project, and turns it lazily into a
 * Location. getLocation asks the shared LocatorFactory for a locator that matches the application
 * type and locator name. It passes this marker to that locator and caches the result. getName
 * falls back to the file name of that location's URL. Set the attributes before the first
 * getLocation call, because later attribute changes do not clear a cached location.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.application.common.services.util.UrlUtil;

public class Marker
{
	/**
	 * The locator name is stored as an ordinary attribute, so getAttributeNames also lists it.
	 */
	public Marker(String locatorName, Project project) {
	  _project = project;
		setLocatorName(locatorName);
	}
	
	public Marker() {
		
	}
	
	public Project getProject() {
	  return _project;
	}
	
	public String getName()
	{		
		// A name set explicitly wins; otherwise the name comes from the resolved location, and it
		// stays null when no location can be found.
		String name = (String)mAttributes.get(MARKER_NAME);
		if (name == null) {
			Location location = getLocation();
			if (location != null)
				name = UrlUtil.getUrlFileName(location.getUrl());
		}
		return name;
	}
	
	public void setName(String name)
	{
		mAttributes.put( MARKER_NAME, name );
	}

	public Set getAttributeNames()
	{
		return mAttributes.keySet();
	}
	
	public String getAttributeValue( String attributeName )
	{
		return (String)mAttributes.get( attributeName );
	}
	
	public void setAttributeValue( String attributeName, String attributeValue )
	{
		mAttributes.put( attributeName, attributeValue );
	}
	
	public String getLocatorName()
	{
		return getAttributeValue( LOCATOR_ATTR );
	}
	
	public void setLocatorName( String locatorName ) {
		setAttributeValue( LOCATOR_ATTR, locatorName );
	}
	
	public String getApplicationType() {
	  return getAttributeValue( APPLICATION_TYPE_ATTR );
	}
	
	public void setApplicationType( String appType ) {
	  setAttributeValue( APPLICATION_TYPE_ATTR, appType );
	}
	
	public void setProjectFolder( File projectFolder )
	{
	  // Stores the folder in its string form, and getProjectFolder rebuilds an equivalent File
	  // from it; passing a null folder throws NullPointerException here.
	  setAttributeValue( PROJECT_FOLDER_ATTR, projectFolder.toString() );
	}
	
	public File getProjectFolder()
	{
		String uri = getAttributeValue( PROJECT_FOLDER_ATTR );
		return uri == null ? null : new File( uri );
	}
	
	public void setWebAppFolder( File webAppFolder )
  {
    setAttributeValue( WEBAPP_FOLDER_ATTR, webAppFolder.toString() );
  }
  
  public File getWebAppFolder()
  {
    String uri = getAttributeValue( WEBAPP_FOLDER_ATTR );
    return uri == null ? null : new File( uri );
  }
  
  public Location getLocation() {
		if( mLocation == null )
		{
			String appType = getApplicationType();
			String locatorName = getLocatorName();
			
			// Without both keys no locator can be chosen and nothing is cached, so a later call
			// tries again once both are set.
			if( appType == null || locatorName == null )
				return null;
			
			Locator locator = LocatorFactory.
				getLocatorFactory().
					getLocator( appType, locatorName );
			
			if( locator == null )
				return null;
			
			mLocation = locator.locate( this );
		}
	
		return mLocation;
  }
  
  protected void setLocation(Location location)
  {
  	// Lets subclasses skip the locator lookup; setting null makes the next getLocation resolve
  	// again.
  	mLocation = location;
  }
	
	public void open() {
	}
	
	/**
	 * Raw map that in practice holds only String values, because every accessor here reads and
	 * writes strings.
	 */
	private Map mAttributes = new HashMap();
	private Project _project;
  private Location mLocation;
  
  private static final String LOCATOR_ATTR = "locator.name"; //$NON-NLS-1$
  private static final String APPLICATION_TYPE_ATTR = "application.type.name"; //$NON-NLS-1$
  private static final String PROJECT_FOLDER_ATTR = "project.folder"; //$NON-NLS-1$
  private static final String WEBAPP_FOLDER_ATTR = "webapp.folder"; //$NON-NLS-1$
  private static final String MARKER_NAME = "marker.name"; //$NON-NLS-1$
}
