/* Stand-in for the WebLogic server library (JAM JamClassPopulator): fills a class when it is first used. */
package com.bea.util.jam.provider;

import com.bea.util.jam.mutable.MClass;

public interface JamClassPopulator {
	void populate(MClass dest);
}
