/* Stand-in for the WebLogic server library (EJBGen): the EJB generator is a host program; this stand-in
 * generates nothing and reports, in each file info, what it was asked to generate. */
package com.bea.wls.ejbgen;

import java.util.Arrays;

public class EJBGen {
	public static void main(String[] args, GeneratedFileInfo[] infos) throws EJBGenException {
		for (GeneratedFileInfo i : infos)
			if (i != null) i.getResultMap().put("requested", Arrays.asList(args));
	}
}
