/*
 * Binds the JMX settings of a launch-configuration model to named entries of a CoherenceModel,
 * which it reaches through the model's store. Each read and write override forwards to getValue or
 * setValue under a fixed key. The refresh expiry is kept as one combined entry, so its number and
 * unit accessors both parse that entry with NumberWithUnit. The writers rebuild the entry, keeping
 * the part not being changed and filling gaps from the entry's default value.
 */
package oracle.eclipse.tools.coherence.descriptors.launchConfig.internal;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.CoherenceModel;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.ModelStore;

public class JmxConfig extends JmxConfigStub
{
	public JmxConfig(IModelParticle parent, ModelProperty parentProperty) 
	{
		super(parent, parentProperty);
	}

	/**
	 * Returns null unless the model store is a LaunchConfigResource; every accessor below
	 * dereferences the result without a check, so this class only works with that store.
	 */
	public CoherenceModel getCoherenceModel()
	{
        ModelStore model = getModel().getModelStore();   
        if( model instanceof LaunchConfigResource)
        {
        	LaunchConfigResource launchConfigResource = (LaunchConfigResource)model;  
        	return launchConfigResource.getCoherenceModel();
         
        } else
        	return null;        		
		
	}

	/**
	 * These key strings are the only link to CoherenceModel entries, so renaming one changes which
	 * stored entry is read or written.
	 */
	@Override
	protected String readManagement() {
		
		return getCoherenceModel().getValue("Management");
	}

	@Override
	protected String readRemoteManagement() {
		
		return getCoherenceModel().getValue("RemoteManagement");
	}

	@Override
	protected String readReadonlyManagement() {
			
			return getCoherenceModel().getValue("ReadonlyManagement");
	}

	@Override
	protected void writeManagement(String management) {
	
		getCoherenceModel().setValue( "Management",  management ); 	
	}

	@Override
	protected void writeRemoteManagement(String remoteManagement) {
		
		getCoherenceModel().setValue( "RemoteManagement",  remoteManagement ); 	
	}

	@Override
	protected void writeReadonlyManagement(String readonlyManagement) {
		
		getCoherenceModel().setValue( "ReadonlyManagement",  readonlyManagement ); 	
	}
	
	
	@Override
	protected String readHost() {

		return getCoherenceModel().getValue("Host");
	}

	@Override
	protected String readHttpPort() {

		return getCoherenceModel().getValue("HttpPort");
	}

	@Override
	protected String readRefreshOption() {

		return getCoherenceModel().getValue("RefreshOption");

	}

	@Override
	protected String readRegistryConnection() {

		return getCoherenceModel().getValue("RegistryConnection");
	}

	@Override
	protected String readRegistryPort() {

		return getCoherenceModel().getValue("RegistryPort");		
	}

	@Override
	protected void writeHost(String host) {
	
		getCoherenceModel().setValue( "Host",  host ); 	
	}

	@Override
	protected void writeHttpPort(String httpPort) {

		getCoherenceModel().setValue( "HttpPort",  httpPort ); 	
	}

	@Override
	protected void writeRefreshOption(String refreshOption) {

		getCoherenceModel().setValue( "RefreshOption",  refreshOption ); 	
	}

	@Override
	protected void writeRegistryConnection(String registryConnection) {

		getCoherenceModel().setValue( "RegistryConnection",  registryConnection ); 	
	}

	@Override
	protected void writeRegistryPort(String registryPort) {

		getCoherenceModel().setValue( "RegistryPort",  registryPort ); 	
	}
	

	@Override
	protected String readRefreshExpiry() {

		String s = getCoherenceModel().getValue("RefreshExpiry");
		
		// Number and unit share one stored entry, so both readers parse the whole entry and return
		// just their part.
		NumberWithUnit nu = NumberWithUnit.parse( s );
		
		return nu.getNumber();
	
	}
	

	@Override
	protected String readRefreshExpiryUnits() {

		String s = getCoherenceModel().getValue("RefreshExpiry");
		
		NumberWithUnit nu = NumberWithUnit.parse( s );
		
		return nu.getUnit();
	
	}
	
	@Override
	protected void writeRefreshExpiry(String refreshExpiry) {
	
		// A null number clears the entire entry, which drops the stored unit as well.
		if( refreshExpiry == null )
		{
			getCoherenceModel().setValue( "RefreshExpiry",  null );
			
		} else
		{
			
			// Get the current refresh expiry
			
			String s = getCoherenceModel().getValue("RefreshExpiry");
			
			// Update number
			
			NumberWithUnit nu = NumberWithUnit.parse( s );		
			// Only the number is replaced and the parsed unit is kept, so this setter and the unit
			// setter can be called in either order.
			nu.setNumber( refreshExpiry );
			
			// Add defaults if not present
			
			if( nu.getNumber() == null || nu.getUnit() == null)
			{
				// When either part is still absent, the default entry is parsed and handed to
				// addDefault before saving.
				String sdef = getCoherenceModel().getDefaultValue("RefreshExpiry");
				
				NumberWithUnit defNu = NumberWithUnit.parse( sdef);
				nu.addDefault( defNu );
			}
				
			// Save back value
			
			getCoherenceModel().setValue( "RefreshExpiry",  nu.toString() );	
		}
		
	}

	@Override
	protected void writeRefreshExpiryUnits(String refreshExpiryUnit) {
	
		// As with the number writer, a null unit clears the whole combined entry, number included.
		if( refreshExpiryUnit == null )
		{
			getCoherenceModel().setValue( "RefreshExpiry",  null );
			
		} else
		{
			
			// Get the current refresh expiry
			
			String s = getCoherenceModel().getValue("RefreshExpiry");
			
			// Update unit
			
			NumberWithUnit nu = NumberWithUnit.parse( s );		
			// Mirrors writeRefreshExpiry: only the unit changes and the stored number is kept.
			nu.setUnit( refreshExpiryUnit );
			
			// Add defaults if not present
			
			if( nu.getNumber() == null || nu.getUnit() == null)
			{
				String sdef = getCoherenceModel().getDefaultValue("RefreshExpiry");
				
				NumberWithUnit defNu = NumberWithUnit.parse( sdef);
				nu.addDefault( defNu );
			}
				
			// Save back value
			
			getCoherenceModel().setValue( "RefreshExpiry",  nu.toString() );	
		}
		
	}
		
	

}
