/*
 * Names each JSTL taglib by its namespace URI, covering the current URIs, the JSTL 1.0 URIs and
 * the 1.0 runtime variants ending in _rt. It also offers lookups from a URI string back to its
 * constant.
 */
package oracle.eclipse.tools.webtier.jstl.tagsupport;

import java.util.HashSet;
import java.util.Set;

/**
 * JSTL taglib URI constants.
 */
public interface TLDConstants {

    public static enum TAGLIB {

        CORE("http://java.sun.com/jsp/jstl/core"),
        XML("http://java.sun.com/jsp/jstl/xml"),
        FUNCTIONS("http://java.sun.com/jsp/jstl/functions"),
        SQL("http://java.sun.com/jsp/jstl/sql"),
        FORMAT("http://java.sun.com/jsp/jstl/fmt"),

        /* JSTL 1.0 */
        CORE_v10("http://java.sun.com/jstl/core"),
        XML_v10("http://java.sun.com/jstl/xml"),
        FUNCTIONS_v10("http://java.sun.com/jstl/functions"),
        SQL_v10("http://java.sun.com/jstl/sql"),
        FORMAT_v10("http://java.sun.com/jstl/fmt"),

        /* JSTL 1.0 */
        CORE_v10_RT("http://java.sun.com/jstl/core_rt"),
        XML_v10_RT("http://java.sun.com/jstl/xml_rt"),
        SQL_v10_RT("http://java.sun.com/jstl/sql_rt"),
        FORMAT_v10_RT("http://java.sun.com/jstl/fmt_rt");

        private final String uri;


        private TAGLIB(final String uri) {
            this.uri = uri;
        }

        public String getUri() {
            return this.uri;
        }

        /**
         * Builds a new set on each call, holding the URIs of all fourteen constants, so changes a
         * caller makes to it affect no other caller.
         */
        public static Set<String> getAllUris() {

            final Set<String> uris = new HashSet<String>();

            uris.add(CORE.getUri());
            uris.add(CORE_v10.getUri());
            uris.add(CORE_v10_RT.getUri());
            uris.add(FORMAT.getUri());
            uris.add(FORMAT_v10.getUri());
            uris.add(FORMAT_v10_RT.getUri());
            uris.add(SQL.getUri());
            uris.add(SQL_v10.getUri());
            uris.add(SQL_v10_RT.getUri());
            uris.add(XML.getUri());
            uris.add(XML_v10.getUri());
            uris.add(XML_v10_RT.getUri());
            uris.add(FUNCTIONS.getUri());
            uris.add(FUNCTIONS_v10.getUri());

            return uris;

        }

        /**
         * Linear scan with exact, case-sensitive string equality. An unknown or null URI gives
         * null, since equals(null) is false.
         */
        public static TAGLIB forString(final String uri) {

            for(TAGLIB taglib: values()) {
                if(taglib.uri.equals(uri)) {
                    return taglib;
                }
            }

            return null;
        }

        /**
         * True only for the FORMAT, FORMAT_v10 and FORMAT_v10_RT URIs. Every other URI, known or
         * not, gives false.
         */
        public static boolean isFormatTag(final String uri) {

            final TAGLIB taglib = forString(uri);

            if(taglib != null) {
                // FORMAT_v10_RT is counted here as well.
                if(taglib == FORMAT || taglib == FORMAT_v10 || taglib == FORMAT_v10_RT) {
                    return true;
                }
            }

            return false;

        }

    }

}
