#!/bin/sh
# Stand-in for the common environment script that the domain's start script reads: it sets the server's
# class path, with PRE_CLASSPATH (where given) before the server library, and runs nothing.
WL_HOME=${WL_HOME:-$(cd "$(dirname "$0")/../.." && pwd)}
CLASSPATH="${PRE_CLASSPATH:+$PRE_CLASSPATH:}$WL_HOME/server/lib/weblogic.jar"
export WL_HOME CLASSPATH
